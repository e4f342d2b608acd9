/*
 * Forwards the row chosen in the three-image pick dialog to the fragment's camera or gallery
 * launcher.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class ThreeImagePickListener implements DialogInterface.OnClickListener {
    final ThreeImagePhotoBoothFragment2 owner;

    ThreeImagePickListener(ThreeImagePhotoBoothFragment2 threeImagePhotoBoothFragment2) {
        owner = threeImagePhotoBoothFragment2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 is "From Camera" and 1 is "From Gallery", in the order showPickDialog adds them.
        // Other indexes are ignored.
        switch (which) {
            case 0:
                owner.openCamera();
                break;
            case 1:
                owner.openGallery();
                break;
        }
    }
}
