/*
 * Holds the long-pressed view as drag local state so the three-image drop handler can find the
 * source view.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class ThreeImageDragData {
    View view;
    final ThreeImagePhotoBoothFragment2 owner;

    ThreeImageDragData(ThreeImagePhotoBoothFragment2 threeImagePhotoBoothFragment2, View v) {
        owner = threeImagePhotoBoothFragment2;
        view = v;
    }
}
