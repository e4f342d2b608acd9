/*
 * Local state of a four-slot drag: the pressed view and its owning fragment.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class FourDragData {
    View view;
    final FourPhotoBoothFragment fragment;

    FourDragData(FourPhotoBoothFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}
