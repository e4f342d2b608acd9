/*
 * Closes the source dialog when its cancel button is clicked, whatever button index is passed in.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class Fragment7DismissListener implements DialogInterface.OnClickListener
{
	final PhotoBoothFragment7 owner;

	Fragment7DismissListener(PhotoBoothFragment7 fragment)
	{
		super();
		this.owner = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
