/*
 * Starts a drag when a slot image is long-pressed and hands the pressed view to
 * PhotoBoothFragment16.onDrag through a DragData16.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class LongClickDragListener16 implements View.OnLongClickListener {

    final PhotoBoothFragment16 fragment;

    LongClickDragListener16(PhotoBoothFragment16 photoBoothFragment) {
        super();
        fragment = photoBoothFragment;
    }

    public boolean onLongClick(View v) {
        // The clip carries only empty text, because the drop handler reads the local state
        // instead.
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
        DragData16 dragData = new DragData16(fragment, v);
        v.startDrag(data, shadowBuilder, dragData, 0);
        return true;
    }
}
