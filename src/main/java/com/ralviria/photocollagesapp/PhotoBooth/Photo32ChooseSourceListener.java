/*
 * Turns a tap on a row of PhotoBooth32Fragment's picker dialog into a camera capture or a gallery
 * pick.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class Photo32ChooseSourceListener implements DialogInterface.OnClickListener {
    final PhotoBooth32Fragment fragment;

    Photo32ChooseSourceListener(PhotoBooth32Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The value of which is the list position: 0 is "From Camera" and 1 is "From Gallery", in
        // the order showPickerDialog adds them, and any other value does nothing.
        switch (which) {
            case 0:
                fragment.takePhoto();
                break;

            case 1:
                fragment.pickFromGallery();
                break;

            default:
                break;
        }
    }
}
