/*
 * Starts a drag from the long-pressed slot and attaches a Photo32DragState, which the fragment's
 * onDrag reads on drop to swap images.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class Photo32LongClickListener implements View.OnLongClickListener {
    final PhotoBooth32Fragment fragment;

    Photo32LongClickListener(PhotoBooth32Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        // The clip data is empty because the drop handler reads only the local state.
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
        v.startDrag(data, shadowBuilder, new Photo32DragState(fragment, v), 0);
        // Returning true consumes the long press, so the platform runs no click when the finger
        // lifts.
        return true;
    }
}
