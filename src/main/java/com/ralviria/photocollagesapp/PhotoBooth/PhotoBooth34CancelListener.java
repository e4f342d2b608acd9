/*
 * Closes the image-source dialog when its cancel button is pressed, so the tapped slot keeps
 * whatever image it had.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class PhotoBooth34CancelListener implements DialogInterface.OnClickListener {
	
    final PhotoBooth34Fragment fragment;

	
	 PhotoBooth34CancelListener(PhotoBooth34Fragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
	}

}
