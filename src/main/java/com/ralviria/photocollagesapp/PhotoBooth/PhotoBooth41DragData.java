/*
 * Holds the dragged slot's view as the drag's local state, which the drop handler reads back.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class PhotoBooth41DragData {

    View view;
    final PhotoBooth41Fragment fragment;

    PhotoBooth41DragData(PhotoBooth41Fragment fragment, View v) {
        this.fragment = fragment;
        view = v;
    }
}
