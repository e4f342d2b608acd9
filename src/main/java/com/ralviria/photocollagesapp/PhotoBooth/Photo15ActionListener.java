/*
 * Maps the pick dialog's row index to an action on the five-slot fragment: row 0 opens the camera,
 * row 1 the gallery, and any other index does nothing.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class Photo15ActionListener implements DialogInterface.OnClickListener{
    final PhotoBooth15Fragment fragment;

    Photo15ActionListener(PhotoBooth15Fragment fragment) {
        this.fragment = fragment;


    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: // camera


                fragment.openCamera();

                break;


            case 1: // gallery
                fragment.openGallery();
                break;

        }
    }
}
