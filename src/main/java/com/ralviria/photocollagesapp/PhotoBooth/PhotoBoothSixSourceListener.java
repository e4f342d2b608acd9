/*
 * Routes the image-source dialog choice to the fragment's camera or gallery launcher.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class PhotoBoothSixSourceListener implements
		DialogInterface.OnClickListener {
	final PhotoBoothSixFragment owner;

	PhotoBoothSixSourceListener(PhotoBoothSixFragment fragment) {
		super();
		this.owner = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Positions follow the adapter's add order: 0 is camera and 1 is gallery; any other value
		// does nothing.
		switch (which) {

		case 0:

			this.owner.openCamera();

			break;

		case 1:

			this.owner.openGallery();

			break;

		}
	}
}
