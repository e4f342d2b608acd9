/*
 * Routes a pick in the photo-source dialog back to the fragment that built it, so the camera or
 * the gallery opens for the tapped slot.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class PhotoBoothActionListener28 implements DialogInterface.OnClickListener {
    final PhotoBoothFragment28 fragment;

    PhotoBoothActionListener28(PhotoBoothFragment28 photoBoothFragment) {
        fragment = photoBoothFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Positions follow the order of items added in showSourceDialog: 0 is "From Camera" and 1
        // is "From Gallery". Any other value does nothing.
        switch (which) {
            case 0:
                fragment.openCamera();
                break;
            case 1:
                fragment.openGallery();
                break;
        }
    }
}
