/*
 * Holds a drag's local state: the view being dragged, which PhotoBoothLayout1.onDrag reads on a
 * drop.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class DragPayload {
    final PhotoBoothLayout1 fragment;
    View dragView;

    DragPayload(PhotoBoothLayout1 photoBoothLayout1, View view) {
        this.fragment = photoBoothLayout1;
        this.dragView = view;
    }
}
