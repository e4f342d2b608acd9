/*
 * Routes a tap on the image-source dialog's list to PhotoBooth21Fragment: position 0 opens the
 * camera, position 1 opens the gallery, and any other position does nothing.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class PhotoBooth21ActionListener implements DialogInterface.OnClickListener {
    final PhotoBooth21Fragment fragment;

    PhotoBooth21ActionListener(PhotoBooth21Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // These positions follow the order in which showImageSourceDialog adds its two items.
        switch (which) {
            case 0:
                this.fragment.openCamera();
                return;
            case 1:
                this.fragment.openGallery();
                return;
            default:
                return;
        }
    }
}
