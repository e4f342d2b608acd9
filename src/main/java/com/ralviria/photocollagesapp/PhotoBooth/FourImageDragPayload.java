/*
 * Carries the dragged view as a drag's local state, so onDrag can find the source image.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class FourImageDragPayload {
    final FourImagePhotoBoothFragment fragment;
    View view;

    FourImageDragPayload(FourImagePhotoBoothFragment fragment, View view)
    {
        this.fragment = fragment;
        this.view = view;
    }
}
