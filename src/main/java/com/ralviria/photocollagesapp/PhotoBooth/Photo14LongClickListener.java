/*
 * Starts a drag when an image slot is long-pressed, with empty clip data, the view itself as
 * shadow and a Photo14DragState naming the source view as local state.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class Photo14LongClickListener implements View.OnLongClickListener {
    final PhotoBooth14Fragment fragment;

    Photo14LongClickListener(PhotoBooth14Fragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public boolean onLongClick(View v) {

        v.startDrag(ClipData.newPlainText("", ""),
                    new  View.DragShadowBuilder(v), // create the drag
                                                              // shadow
                    new Photo14DragState(fragment, v), // sending data
                    0 // no needed flags
            );
        // True consumes the long press, so no click follows it.
        return true;
    }
}
