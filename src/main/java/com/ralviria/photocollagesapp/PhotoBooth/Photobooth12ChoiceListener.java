/*
 * Turns the item picked in Photobooth12Fragment's image source dialog into an action: position 0
 * opens the camera and position 1 the gallery.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class Photobooth12ChoiceListener implements DialogInterface.OnClickListener {
    final Photobooth12Fragment fragment;

    Photobooth12ChoiceListener(Photobooth12Fragment photobooth12Fragment) {
        fragment = photobooth12Fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // `which` is the item's position in the adapter built by showImageSourceDialog, so these
        // cases must follow its order; any other value does nothing.
        switch (which) {
            case 0:
                fragment.launchCamera();
                return;
            case 1:
                fragment.openGallery();
                return;
            default:
                return;
        }
    }
}
