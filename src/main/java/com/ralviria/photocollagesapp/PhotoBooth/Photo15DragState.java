/*
 * Carries the view a drag started from, so the drop handler can swap images with it.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class Photo15DragState {
    final PhotoBooth15Fragment fragment;
    View view;
    Photo15DragState(PhotoBooth15Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}
