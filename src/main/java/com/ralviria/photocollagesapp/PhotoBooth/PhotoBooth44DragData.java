/*
 * Pairs the PhotoBooth44Fragment with the dragged view; fragment is fixed at construction, while
 * view can be reassigned.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

/**
 * Local state carried by a drag. view is the source slot that onDrag swaps with.
 */
class PhotoBooth44DragData {
    final PhotoBooth44Fragment fragment;
    View view;

    PhotoBooth44DragData(PhotoBooth44Fragment frag, View v) {
        fragment = frag;
        view = v;
    }
}
