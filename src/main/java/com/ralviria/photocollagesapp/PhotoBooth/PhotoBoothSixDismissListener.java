/*
 * Closes the image-source dialog when its cancel button is pressed, leaving every slot and any
 * pending choice unchanged.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class PhotoBoothSixDismissListener implements
		DialogInterface.OnClickListener {
	final PhotoBoothSixFragment owner;

	PhotoBoothSixDismissListener(PhotoBoothSixFragment fragment) {
		super();
		this.owner = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
