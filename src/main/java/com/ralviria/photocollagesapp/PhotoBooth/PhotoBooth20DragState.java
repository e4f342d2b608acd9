/*
 * Carries the fragment and the dragged view as a drag's local state, so the drop handler can find
 * the source view.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class PhotoBooth20DragState {
    final PhotoBooth20Fragment fragment;
    View view;

    PhotoBooth20DragState(PhotoBooth20Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}
