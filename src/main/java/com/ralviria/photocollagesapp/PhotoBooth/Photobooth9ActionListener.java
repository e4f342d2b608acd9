/*
 * Routes a tap in the fragment's pick dialog: position 0, the first entry, starts the camera and
 * position 1 opens the gallery; any other value does nothing.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class Photobooth9ActionListener implements DialogInterface.OnClickListener {
    final Photobooth9Fragment fragment;

    Photobooth9ActionListener(Photobooth9Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                fragment.takePicture();
                break;
            case 1:
                fragment.openGallery();
                break;
        }
    }
}
