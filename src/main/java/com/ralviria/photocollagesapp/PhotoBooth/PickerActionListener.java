/*
 * Routes the picker dialog's item taps to the fragment. Index 0 opens the camera and index 1 opens
 * the gallery, matching the order of the items added in showPickerDialog.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class PickerActionListener implements DialogInterface.OnClickListener {
    final PhotoBoothLayout1 fragment;

    PickerActionListener(PhotoBoothLayout1 photoBoothLayout1) {
        this.fragment = photoBoothLayout1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                fragment.openCamera();
                return;
            case 1:
                fragment.openGallery();
                return;
            // Other indexes do nothing. The picker has only two items.
            default:
                return;
        }
    }
}
