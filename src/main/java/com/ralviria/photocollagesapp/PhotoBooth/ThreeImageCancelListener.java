/*
 * Negative-button handler for the three-image pick dialog. It only closes the dialog, so the slot
 * choice and images stay as they were.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class ThreeImageCancelListener implements DialogInterface.OnClickListener {
    final ThreeImagePhotoBoothFragment2 owner;

    ThreeImageCancelListener(ThreeImagePhotoBoothFragment2 threeImagePhotoBoothFragment2) {
        owner = threeImagePhotoBoothFragment2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
