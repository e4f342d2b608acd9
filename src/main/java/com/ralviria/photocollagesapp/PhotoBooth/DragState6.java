/*
 * Carries the dragged slot view as drag local state, so onDrag can swap its drawable.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class DragState6 {

    final PhotoBooth6Fragment fragment;
    View view;

    DragState6(PhotoBooth6Fragment fragment,View view){
        this.fragment = fragment;
        this.view = view;
    }
}
