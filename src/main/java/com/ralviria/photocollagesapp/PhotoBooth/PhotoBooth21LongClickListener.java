/*
 * Starts a drag of a long-pressed slot, drawing the shadow from the view itself and passing a
 * PhotoBooth21DragState naming that view, which PhotoBooth21Fragment.onDrag reads on drop.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class PhotoBooth21LongClickListener implements View.OnLongClickListener {
    final PhotoBooth21Fragment fragment;

    PhotoBooth21LongClickListener(PhotoBooth21Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
        v.startDrag(data, shadowBuilder, new PhotoBooth21DragState(this.fragment, v), 0);
        // Returning true consumes the long press, so the slot's tap dialog does not open as well.
        return true;
    }
}
