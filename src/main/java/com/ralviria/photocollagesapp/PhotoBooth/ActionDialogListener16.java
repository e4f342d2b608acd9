/*
 * Routes a tap in the photo-source dialog's list to PhotoBoothFragment16. Item 0 opens the camera,
 * item 1 opens the gallery, and any other index does nothing.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class ActionDialogListener16
        implements DialogInterface.OnClickListener {

    final PhotoBoothFragment16 fragment;

    ActionDialogListener16(PhotoBoothFragment16 photoBoothFragment) {
        fragment = photoBoothFragment;
    }

    public void onClick(DialogInterface dialog, int which) {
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
