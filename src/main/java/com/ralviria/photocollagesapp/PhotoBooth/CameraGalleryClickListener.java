/*
 * Dialog click handler for PhotoBooth42Fragment: position 0 calls dispatchCameraIntent, 1 calls
 * openGalleryIntent, and any other value is ignored.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class CameraGalleryClickListener implements DialogInterface.OnClickListener {
    final PhotoBooth42Fragment fragment;

    CameraGalleryClickListener(PhotoBooth42Fragment photobooth) {
        fragment = photobooth;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                fragment.dispatchCameraIntent();
                return;
            case 1:
                fragment.openGalleryIntent();
                return;
            default:
                return;
        }
    }
}
