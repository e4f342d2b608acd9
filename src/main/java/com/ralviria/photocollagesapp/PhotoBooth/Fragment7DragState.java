/*
 * Holds the view a drag started from, which the fragment's drop handler reads back.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class Fragment7DragState
{
	View dragView;
	final PhotoBoothFragment7 owner;

	Fragment7DragState(PhotoBoothFragment7 fragment, View vw)
	{
		super();
		this.owner = fragment;
		this.dragView = vw;
	}

}
