/*
 * Starts a drag when a slot image is long-pressed and hands the pressed view to
 * PhotoBoothFragment17.onDrag through a DragData17.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class LongClickDragListener17 implements View.OnLongClickListener {

    final PhotoBoothFragment17 fragment;

    LongClickDragListener17(PhotoBoothFragment17 photoBoothFragment) {
        super();
        fragment = photoBoothFragment;
    }

    public boolean onLongClick(View v) {
        // The clip carries only empty text, because the drop handler reads the local state
        // instead.
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
        DragData17 dragData = new DragData17(fragment, v);
        v.startDrag(data, shadowBuilder, dragData, 0);
        return true;
    }
}
