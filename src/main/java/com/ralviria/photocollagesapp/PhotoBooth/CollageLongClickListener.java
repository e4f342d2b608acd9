/*
 * Starts a drag of the long-pressed view, drawing the shadow from the view itself and passing a
 * DragState2 that holds the owner fragment and that view as local state.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class CollageLongClickListener implements View.OnLongClickListener {
    final PhotoBooth2Fragment owner;

    CollageLongClickListener(PhotoBooth2Fragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
        v.startDrag(data, shadowBuilder, new DragState2(this.owner, v), 0);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
