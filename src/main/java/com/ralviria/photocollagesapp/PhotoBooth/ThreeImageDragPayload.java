/*
 * Carries the dragged view as a drag's local state, letting onDrag find the source image.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class ThreeImageDragPayload {
    final ThreeImagePhotoBoothFragment fragment;
    View view;

    ThreeImageDragPayload(ThreeImagePhotoBoothFragment fragment, View view)
    {
        this.fragment = fragment;
        this.view = view;
    }
}
