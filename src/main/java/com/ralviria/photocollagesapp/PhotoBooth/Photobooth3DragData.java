/*
 * Drag local state that names the view being dragged, so a drop can find its source.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class Photobooth3DragData {
    final Photobooth3Fragment fragment;

    View view;

    Photobooth3DragData(Photobooth3Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}
