/*
 * Holds the long-pressed view and its fragment as a drag's local state.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class DragData {
    View view;
    final FivePhotoBoothFragment fragment;

    DragData(FivePhotoBoothFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}
