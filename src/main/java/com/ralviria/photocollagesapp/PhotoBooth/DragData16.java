/*
 * Holds the view a drag started on, with its fragment, as the drag's local state.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class DragData16 {

    final PhotoBoothFragment16 fragment;
    View view;

    DragData16(PhotoBoothFragment16 photoBoothFragment, View imageview) {
        super();
        fragment = photoBoothFragment;
        view = imageview;
    }
}
