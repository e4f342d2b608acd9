/*
 * Maps the pick dialog's row index to an action on the three-slot fragment: row 0 opens the
 * camera, row 1 the gallery, and any other index does nothing.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class Photo14ActionListener implements DialogInterface.OnClickListener{
    final PhotoBooth14Fragment fragment;

    Photo14ActionListener(PhotoBooth14Fragment fragment) {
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
