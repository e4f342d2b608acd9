/*
 * Holds the long-pressed slot view as the drag's local state, so the drop handler can find the
 * drag's source.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class PhotoBooth34DragState {
	
	final PhotoBooth34Fragment fragment;
	View dragView;
	PhotoBooth34DragState(PhotoBooth34Fragment fragment,View view) {
	    this.fragment = fragment;
	    this.dragView = view;
	}

}
