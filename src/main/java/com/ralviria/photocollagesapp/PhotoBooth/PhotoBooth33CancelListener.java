/*
 * Closes the image-source dialog when its cancel button is pressed, so the tapped slot keeps its
 * current image.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class PhotoBooth33CancelListener implements DialogInterface.OnClickListener {
	
    final PhotoBooth33Fragment fragment;

	
	 PhotoBooth33CancelListener(PhotoBooth33Fragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
	}

}
