/*
 * Carries the dragged slot view as drag local state, so the drop handler knows the source slot.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class PhotoBoothThreeDragPayload {
	View view;

	final PhotoBoothThreeFragment owner;

	PhotoBoothThreeDragPayload(PhotoBoothThreeFragment fragment, View draggedView) {
		owner = fragment;
		view = draggedView;
	}
}
