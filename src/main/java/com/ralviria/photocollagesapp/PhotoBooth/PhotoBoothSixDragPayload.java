/*
 * Carries the dragged slot view as drag local state, so the drop handler can find the slot the
 * drag began on.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class PhotoBoothSixDragPayload {
	View view;

	final PhotoBoothSixFragment owner;

	PhotoBoothSixDragPayload(PhotoBoothSixFragment fragment, View draggedView) {
		owner = fragment;
		view = draggedView;
	}
}
