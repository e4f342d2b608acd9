/*
 * Sends a pick from the image-source dialog to the fragment. Item 0 opens the camera, item 1 opens
 * the gallery, and any other index does nothing.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class PhotoBooth33ActionListener implements DialogInterface.OnClickListener {
	
    final PhotoBooth33Fragment fragment;

	
	 PhotoBooth33ActionListener(PhotoBooth33Fragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
        case 0:
            fragment.openCamera();
            break;
        case 1:
            fragment.openGallery();
            break;
    }
		
	}

}
