/*
 * Starts a drag from a long-pressed slot of PhotoBoothFragment6, wrapping the fragment and the
 * pressed view in a Fragment6DragState that the drop handler receives as local state.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class Fragment6LongClickListener implements View.OnLongClickListener
{
	final PhotoBoothFragment6 owner;
	Fragment6LongClickListener(PhotoBoothFragment6 fragment)
	{
		super();
		this.owner = fragment;
	}
	@Override
	public boolean onLongClick(View v)
	{
		// The clip stays empty because the source view travels in the local state instead.
		ClipData data = ClipData.newPlainText("", "");
		// The shadow draws the pressed slot as it currently looks, so the user sees the photo
		// being moved.
		View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
		v.startDrag(data, shadowBuilder, new Fragment6DragState(owner, v), 0);
		// Returning true consumes the long press, so onClick does not also open the source dialog.
		return true;
	}
}
