/*
 * Carries the dragged slot view as drag local state, so onDrag can swap its drawable.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class DragState5 {

    final PhotoBooth5Fragment fragment;
    View view;

    DragState5(PhotoBooth5Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

}
