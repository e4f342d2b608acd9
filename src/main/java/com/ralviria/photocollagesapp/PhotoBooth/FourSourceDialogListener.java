/*
 * Sends the choice from the tapped slot's source dialog to the camera or gallery flow.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class FourSourceDialogListener implements DialogInterface.OnClickListener {
    final FourPhotoBoothFragment fragment;

    FourSourceDialogListener(FourPhotoBoothFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        // Item indices follow the entry order in showImageSourceDialog; unlisted indices do
        // nothing.
        switch (item) {
            case 0:
                fragment.launchCamera();
                break;
            case 1:
                fragment.pickFromGallery();
        }
    }
}
