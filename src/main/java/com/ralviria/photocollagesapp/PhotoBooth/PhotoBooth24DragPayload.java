/*
 * Carries the view being dragged, as the drag's local state, from the long press to the fragment's
 * drop handler.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class PhotoBooth24DragPayload {
    View view;
    final PhotoBooth24Fragment fragment;

    PhotoBooth24DragPayload(PhotoBooth24Fragment fragment, View view) {
        this.view = view;
        this.fragment=fragment;
    }
}
