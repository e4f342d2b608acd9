/*
 * Routes a pick in PhotoBoothFragment's image-source list by row position: 0 opens the camera and
 * 1 the gallery, matching the order showImageSourceDialog adds them; any other position does
 * nothing.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class SourceChoiceListener implements DialogInterface.OnClickListener {
    final PhotoBoothFragment owner;

    SourceChoiceListener(PhotoBoothFragment owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: {
                this.owner.openCamera();
                break;
            }
            case 1: {
                this.owner.openGallery();
                break;
            }
        }
    }
}
