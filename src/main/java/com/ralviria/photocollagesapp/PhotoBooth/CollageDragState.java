/*
 * Drag local state for PhotoBooth42Fragment: the owning fragment and the view being dragged.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class CollageDragState {
    final PhotoBooth42Fragment fragment;
    View view;

    CollageDragState(PhotoBooth42Fragment photobooth, View view) {
        fragment = photobooth;
        this.view = view;
    }
}
