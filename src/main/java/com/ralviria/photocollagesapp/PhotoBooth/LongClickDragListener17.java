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
        // The payload goes through local state, so the ClipData stays empty.
        ClipData clipdata = ClipData.newPlainText("", "");
        android.view.View.DragShadowBuilder dragshadowbuilder = new android.view.View.DragShadowBuilder(v);
        DragData17 dragdata = new DragData17(fragment, v);
        v.startDrag(clipdata, dragshadowbuilder, dragdata, 0);
        // Consuming the long press stops the click listener from also firing.
        return true;
    }
}
