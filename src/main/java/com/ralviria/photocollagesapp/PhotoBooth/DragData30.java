/*
 * Carries the dragged slot view as drag local state, so PhotoBooth30Fragment.onDrag can swap
 * drawables with it.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class DragData30 {
    View view;
    final PhotoBooth30Fragment fragment;

    DragData30(PhotoBooth30Fragment fragment,View view){
        this.fragment = fragment;
        this.view = view;
    }
}
