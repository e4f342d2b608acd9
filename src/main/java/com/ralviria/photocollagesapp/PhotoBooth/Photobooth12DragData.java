/*
 * Carries the long-pressed view as drag local state so the fragment's onDrag can find where a drop
 * came from.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class Photobooth12DragData {
    final Photobooth12Fragment fragment;
    View view;

    Photobooth12DragData(Photobooth12Fragment photobooth12Fragment, View view) {
        fragment = photobooth12Fragment;
        this.view = view;
    }
}
