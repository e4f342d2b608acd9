/*
 * Carries the long-pressed image view as a drag's local state, so the drop handler knows which
 * view to swap with.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class FourImageDragData {
    View view;
    final FourImagePhotoBoothFragment2 owner;

    FourImageDragData(FourImagePhotoBoothFragment2 fourImagePhotoBoothFragment2, View v) {
        owner = fourImagePhotoBoothFragment2;
        view = v;
    }
}
