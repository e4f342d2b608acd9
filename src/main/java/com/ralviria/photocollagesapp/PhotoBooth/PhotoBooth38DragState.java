/*
 * Carries the view a long press started dragging, so the drop handler can swap drawables with it.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class PhotoBooth38DragState {
    final PhotoBooth38Fragment fragment;
    View view;

    PhotoBooth38DragState(PhotoBooth38Fragment photoBooth38Fragment, View view) {
        this.fragment = photoBooth38Fragment;
        this.view = view;
    }
}
