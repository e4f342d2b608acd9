/*
 * Sends the choice picked in a list dialog to PhotoBooth5Fragment2, the fragment it holds from
 * construction.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class PhotoBooth5ChoiceListener implements DialogInterface.OnClickListener
{
	final PhotoBooth5Fragment2 owner;

	PhotoBooth5ChoiceListener(PhotoBooth5Fragment2 fragment)
	{
		super();
		this.owner = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// which is the tapped item's position: 0 calls openCamera, 1 calls openGallery, and
		// anything else does nothing.
		switch (which)
		{
		// The order of the dialog's items must match these cases, or the camera and gallery
		// choices would swap.
		case 0:
			owner.openCamera();
			break;
		case 1:
			owner.openGallery();
			break;
		}
		
	}

}
