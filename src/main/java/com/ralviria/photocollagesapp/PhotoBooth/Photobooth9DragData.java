/*
 * Drag local state that names the view being dragged, so a drop can find its source.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class Photobooth9DragData {
    final Photobooth9Fragment fragment;

    View view;

    Photobooth9DragData(Photobooth9Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}
