/*
 * Holds PhotoBooth5Fragment2 and the pressed view; PhotoBooth5LongClickListener makes a new one
 * for each drag.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

/**
 * Local state for startDrag, so a drop handler can recover the view being dragged.
 */
class PhotoBooth5DragState
{
	View dragView;
	final PhotoBooth5Fragment2 owner;

	PhotoBooth5DragState(PhotoBooth5Fragment2 fragment, View vw)
	{
		super();
		this.owner = fragment;
		this.dragView = vw;
	}

}
