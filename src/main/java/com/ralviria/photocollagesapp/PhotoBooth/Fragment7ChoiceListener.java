/*
 * Routes a tap in the source dialog to the owning three-slot fragment: position 0 opens the
 * camera, position 1 the gallery.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class Fragment7ChoiceListener implements DialogInterface.OnClickListener
{
	final PhotoBoothFragment7 owner;

	Fragment7ChoiceListener(PhotoBoothFragment7 fragment)
	{
		super();
		this.owner = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		switch (which)
		{
		case 0:
			owner.launchCamera();
			break;
		case 1:
			owner.pickFromGallery();
			break;
		}
		
	}

}
