/*
 * Holds the long-pressed slot view as the drag's local state, so the drop handler can find where
 * the drag started.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class PhotoBooth33DragState {
	
	final PhotoBooth33Fragment fragment;
	View dragView;
	PhotoBooth33DragState(PhotoBooth33Fragment fragment,View view) {
	    this.fragment = fragment;
	    this.dragView = view;
	}

}
