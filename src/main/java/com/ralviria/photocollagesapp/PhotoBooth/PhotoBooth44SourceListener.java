/*
 * Routes the image source dialog's choice to the fragment: item 0 opens the camera, item 1 the
 * gallery, and any other index does nothing. These positions must match the order in which
 * showImageSourceDialog adds its entries.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class PhotoBooth44SourceListener implements DialogInterface.OnClickListener {
    final PhotoBooth44Fragment fragment;

    PhotoBooth44SourceListener(PhotoBooth44Fragment frag) {
        fragment = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int option) {
        switch (option) {
            case 0:
                fragment.openCamera();
                break;
            case 1:
                fragment.openGallery();
                break;
            default:
                break;
        }
    }
}
