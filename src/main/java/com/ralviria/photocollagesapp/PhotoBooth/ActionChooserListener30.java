/*
 * Routes a tap in PhotoBooth30Fragment's picker dialog to either the camera or the gallery.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class ActionChooserListener30 implements DialogInterface.OnClickListener {
    final PhotoBooth30Fragment fragment;

    ActionChooserListener30(PhotoBooth30Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Positions follow the adapter order in showPickerDialog, with camera at 0 and gallery at
        // 1. Any other position does nothing.
        switch (which) {
            case 0:
                fragment.dispatchTakePicture();
                break;
            case 1:
                fragment.openGallery();
                break;
        }

    }
}
