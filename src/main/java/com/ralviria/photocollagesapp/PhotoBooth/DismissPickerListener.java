/*
 * Handles the cancel button of the camera or gallery picker by closing the dialog, so neither
 * openCamera nor openGallery runs.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class DismissPickerListener implements DialogInterface.OnClickListener {
    final PhotoBoothLayout1 fragment;

    DismissPickerListener(PhotoBoothLayout1 photoBoothLayout1) {
        this.fragment = photoBoothLayout1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
