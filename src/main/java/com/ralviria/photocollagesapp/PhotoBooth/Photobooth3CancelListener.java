/*
 * Handles the pick dialog's cancel button by dismissing the dialog, leaving the selected slot and
 * its image unchanged.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class Photobooth3CancelListener implements DialogInterface.OnClickListener {
    final Photobooth3Fragment fragment;

    Photobooth3CancelListener(Photobooth3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
