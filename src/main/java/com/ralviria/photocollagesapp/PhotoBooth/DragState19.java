/*
 * Drag local state for PhotoBooth19Fragment: the view being dragged, which onDrag reads back on
 * drop.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class DragState19 {
    View view;
    final PhotoBooth19Fragment owner;


    DragState19(PhotoBooth19Fragment owner, View view) {
        this.owner = owner;
        this.view = view;

    }

    }
