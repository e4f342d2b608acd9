/*
 * Holds the view a drag started on, with its fragment, as the drag's local state.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class DragData17 {

    final PhotoBoothFragment17 fragment;
    View view;

    DragData17(PhotoBoothFragment17 photoBoothFragment, View imageview) {
        super();
        fragment = photoBoothFragment;
        view = imageview;
    }
}
