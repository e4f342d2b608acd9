/*
 * Starts a drag from a long-pressed slot of PhotoBoothFragment7, wrapping the fragment and the
 * pressed view in a Fragment7DragState that becomes the drag's local state.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class Fragment7LongClickListener implements View.OnLongClickListener
{
	final PhotoBoothFragment7 owner;
	Fragment7LongClickListener(PhotoBoothFragment7 fragment)
	{
		super();
		this.owner = fragment;
	}
	@Override
	public boolean onLongClick(View v)
	{
		// The clip is empty; the source view travels in the local state instead.
		ClipData data = ClipData.newPlainText("", "");
		// The shadow draws the pressed slot as it currently looks.
		View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
		v.startDrag(data, shadowBuilder, new Fragment7DragState(owner, v), 0);
		// Returning true consumes the long press, so onClick does not also fire.
		return true;
	}
}
