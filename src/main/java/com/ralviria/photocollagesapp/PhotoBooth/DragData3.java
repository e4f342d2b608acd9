/*
 * Carries the dragged slot view as drag local state, so PhotoBooth3Fragment.onDrag can swap
 * drawables with it.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class DragData3 {
    View view;
    final PhotoBooth3Fragment fragment;

    DragData3(PhotoBooth3Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}
