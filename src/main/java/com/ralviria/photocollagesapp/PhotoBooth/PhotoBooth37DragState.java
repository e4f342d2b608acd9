/*
 * Carries the view a long press started dragging, so the drop handler can swap drawables with it.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class PhotoBooth37DragState {
    final PhotoBooth37Fragment fragment;
    View view;

    PhotoBooth37DragState(PhotoBooth37Fragment photoBooth37Fragment, View view) {
        this.fragment = photoBooth37Fragment;
        this.view = view;
    }
}
