/*
 * Carries the view a drag started from, so the drop handler can swap images with it.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class Photo14DragState {
    final PhotoBooth14Fragment fragment;
    View view;
    Photo14DragState(PhotoBooth14Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}
