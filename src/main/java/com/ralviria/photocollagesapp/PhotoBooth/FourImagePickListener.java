/*
 * Routes a row chosen in the four-image pick dialog to the fragment's camera or gallery launcher.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class FourImagePickListener implements DialogInterface.OnClickListener {
    final FourImagePhotoBoothFragment2 owner;

    FourImagePickListener(FourImagePhotoBoothFragment2 fourImagePhotoBoothFragment2) {
        owner = fourImagePhotoBoothFragment2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Indexes 0 and 1 follow the order in which the dialog adapter adds "From Camera" and
        // "From Gallery". Any other index does nothing.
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
