/*
 * Starts a drag from a long-pressed slot; the payload travels as local state, so the clip data is
 * left empty.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class PhotoBoothSixLongClickListener implements View.OnLongClickListener {

	final PhotoBoothSixFragment owner;

	PhotoBoothSixLongClickListener(PhotoBoothSixFragment fragment) {
		owner = fragment;
	}

	@Override
	public boolean onLongClick(View view) {
		view.startDrag(ClipData.newPlainText("", ""),
				new View.DragShadowBuilder(view),
				new PhotoBoothSixDragPayload(owner, view), 0);
		// Returning true consumes the long press, so releasing it does not also fire the slot's
		// click handler.
		return true;
	}
}
