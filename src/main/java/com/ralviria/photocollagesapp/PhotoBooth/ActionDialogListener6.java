/*
 * Routes a choice in the image-source dialog to PhotoBooth6Fragment: item 0 starts the camera and
 * item 1 opens the gallery picker.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class ActionDialogListener6 implements DialogInterface.OnClickListener {

    final PhotoBooth6Fragment fragment;

    ActionDialogListener6(PhotoBooth6Fragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Indices follow the adapter order built in showImageSourceDialog.
        switch (which) {
            case 0:
                fragment.launchCamera();
                break;
            case 1:
                fragment.openGallery();
                break;
        }
    }
}
