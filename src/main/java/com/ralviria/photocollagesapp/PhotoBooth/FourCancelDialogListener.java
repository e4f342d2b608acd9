/*
 * Handles the dialog's cancel button by dismissing it; no slot field or picture is changed.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class FourCancelDialogListener implements DialogInterface.OnClickListener {
    final FourPhotoBoothFragment fragment;

    FourCancelDialogListener(FourPhotoBoothFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
