/*
 * Maps a tapped item position in the source dialog to an action: 0 (From Camera) calls openCamera,
 * 1 (From Gallery) calls openGallery, and any other value does nothing. The positions follow the
 * order of the adds in showImageSourceDialog.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class CameraGalleryChoiceListener implements DialogInterface.OnClickListener {
    final PhotoBoothFragment2 fragment;

    CameraGalleryChoiceListener(PhotoBoothFragment2 photobooth) {
        fragment = photobooth;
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
            default:
                return;
        }
    }
}
