/*
 * Holds the view a drag started on, so onDrag can swap its drawable.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class DragSource {
    final PhotoBoothFragment owner;
    View view;

    DragSource(PhotoBoothFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }
}
