/*
 * Holds the view a drag started from, which the fragment's drop handler reads back.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class Fragment6DragState
{
	View dragView;
	final PhotoBoothFragment6 owner;

	Fragment6DragState(PhotoBoothFragment6 fragment, View vw)
	{
		super();
		this.owner = fragment;
		this.dragView = vw;
	}

}
