/*
 * Local state carried by a drag that starts from a slot: the fragment and the view being dragged.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class Photo32DragState {
    final PhotoBooth32Fragment fragment;
    View view;

    Photo32DragState(PhotoBooth32Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}
