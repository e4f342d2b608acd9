/*
 * Turns a long press on a slot into a drag whose local state names that slot.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class PhotoBoothThreeLongClickListener implements View.OnLongClickListener {

	final PhotoBoothThreeFragment owner;

	PhotoBoothThreeLongClickListener(PhotoBoothThreeFragment fragment) {
		owner = fragment;
	}

	@Override
	public boolean onLongClick(View view) {
		view.startDrag(ClipData.newPlainText("", ""),
				new View.DragShadowBuilder(view),
				new PhotoBoothThreeDragPayload(owner, view), 0);
		// Returning true consumes the long press, so lifting the finger does not also run the
		// slot's click handler.
		return true;
	}
}
