/*
 * Closes the image-source dialog when its cancel button is pressed, so no camera or gallery
 * request is started.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class PhotoBoothThreeDismissListener implements
		DialogInterface.OnClickListener {
	final PhotoBoothThreeFragment owner;

	PhotoBoothThreeDismissListener(PhotoBoothThreeFragment fragment) {
		super();
		this.owner = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
