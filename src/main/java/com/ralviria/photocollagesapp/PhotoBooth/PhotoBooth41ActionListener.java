/*
 * Routes a pick in the source dialog to the fragment: item 0 starts the camera and item 1 the
 * gallery picker, while any other index does nothing.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class PhotoBooth41ActionListener implements DialogInterface.OnClickListener {

    final PhotoBooth41Fragment fragment;

    PhotoBooth41ActionListener(PhotoBooth41Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                fragment.dispatchCameraIntent();
                break;
            case 1:
                fragment.openGalleryIntent();
                break;
        }
    }
}
