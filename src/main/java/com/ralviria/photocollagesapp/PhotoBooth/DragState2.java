/*
 * Local state that PhotoBooth2Fragment.onDrag casts each drop's drag to, reading the dragged view
 * from it.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class DragState2 {
    View view;
    final PhotoBooth2Fragment owner;


    DragState2(PhotoBooth2Fragment owner, View view) {
        this.owner = owner;
        this.view = view;

    }

}
