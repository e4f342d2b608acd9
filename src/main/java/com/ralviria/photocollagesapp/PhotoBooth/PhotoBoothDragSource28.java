/*
 * Drag local state: it holds the view a drag began on, and onDrag reads it back to find which slot
 * to swap with.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class PhotoBoothDragSource28 {
    final PhotoBoothFragment28 fragment;
    View view;
    PhotoBoothDragSource28(PhotoBoothFragment28 photoBoothFragment, View view) {
        this.fragment=photoBoothFragment;
        this.view=view;
    }
}
