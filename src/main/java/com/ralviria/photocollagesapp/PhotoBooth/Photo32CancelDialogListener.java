/*
 * Handles the negative button of PhotoBooth32Fragment's picker dialog by dismissing the dialog,
 * which leaves the tapped slot and its stored image unchanged.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class Photo32CancelDialogListener implements DialogInterface.OnClickListener {
    final PhotoBooth32Fragment fragment;

    Photo32CancelDialogListener(PhotoBooth32Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
