/*
 * Drag local state holding the fragment and the dragged view, which onDrag swaps drawables with.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class BoothDragState {
    final PhotoBoothFragment2 fragment;
    View view;

    BoothDragState(PhotoBoothFragment2 photobooth, View view) {
        fragment = photobooth;
        this.view = view;
    }
}
