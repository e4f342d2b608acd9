/*
 * Handles the negative button of PhotoBooth31Fragment's picker dialog by dismissing the dialog,
 * which leaves the tapped slot and its stored image unchanged.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class Photo31CancelDialogListener implements DialogInterface.OnClickListener {
    final PhotoBooth31Fragment fragment;

    Photo31CancelDialogListener(PhotoBooth31Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
