/*
 * Handles the pick dialog's cancel button by dismissing the dialog, leaving the selected slot and
 * its image unchanged.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class Photobooth9CancelListener implements DialogInterface.OnClickListener {
    final Photobooth9Fragment fragment;

    Photobooth9CancelListener(Photobooth9Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
