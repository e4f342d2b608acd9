package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

/**
 * Local drag state that hands the dragged view to the drop handler.
 */
class PhotoBooth25DragPayload {
    View view;
    final PhotoBooth25Fragment fragment;

    PhotoBooth25DragPayload(PhotoBooth25Fragment fragment, View view) {
        this.view = view;
        this.fragment = fragment;
    }
}
