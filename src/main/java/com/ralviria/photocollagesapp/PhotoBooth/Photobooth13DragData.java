/*
 * Carries the long-pressed view as drag local state so the fragment's onDrag can find where a drop
 * came from.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class Photobooth13DragData {
    final Photobooth13Fragment fragment;
    View view;

    Photobooth13DragData(Photobooth13Fragment photobooth13Fragment, View view) {
        fragment = photobooth13Fragment;
        this.view = view;
    }
}
