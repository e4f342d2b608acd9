/*
 * Turns the item picked in Photobooth13Fragment's image source dialog into an action: position 0
 * opens the camera and position 1 the gallery.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class Photobooth13ChoiceListener implements DialogInterface.OnClickListener {
    final Photobooth13Fragment fragment;

    Photobooth13ChoiceListener(Photobooth13Fragment photobooth13Fragment) {
        fragment = photobooth13Fragment;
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
