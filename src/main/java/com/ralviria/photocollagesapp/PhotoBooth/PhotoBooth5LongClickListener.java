/*
 * Starts a drag from a long-pressed slot of PhotoBooth5Fragment2, passing the fragment and the
 * pressed view to the drop handler in a PhotoBooth5DragState.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class PhotoBooth5LongClickListener implements View.OnLongClickListener
{
	final PhotoBooth5Fragment2 owner;
	PhotoBooth5LongClickListener(PhotoBooth5Fragment2 fragment)
	{
		super();
		this.owner = fragment;
	}
	@Override
	public boolean onLongClick(View v)
	{
		// The clip is empty; the source view travels in the local state instead.
		ClipData data = ClipData.newPlainText("", "");
		// The shadow draws the pressed slot as it currently looks, so the user sees the photo
		// being moved.
		View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
		v.startDrag(data, shadowBuilder, new PhotoBooth5DragState(owner, v), 0);
		// Returning true consumes the long press, so a click listener on the same view does not
		// also fire.
		return true;
	}
}
