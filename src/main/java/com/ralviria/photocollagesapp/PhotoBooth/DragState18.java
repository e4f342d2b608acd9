/*
 * Drag local state for PhotoBooth18Fragment: the view being dragged, which onDrag reads back on
 * drop.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class DragState18 {
    View view;
    final PhotoBooth18Fragment owner;


    DragState18(PhotoBooth18Fragment owner, View view) {
        this.owner = owner;
        this.view = view;

    }

    }
