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
        // The ClipData is empty because the source view travels in the local state, which only
        // views of this app receive.
        ClipData clipdata = ClipData.newPlainText("", "");
        android.view.View.DragShadowBuilder dragshadowbuilder = new android.view.View.DragShadowBuilder(v);
        DragData16 dragdata = new DragData16(fragment, v);
        v.startDrag(clipdata, dragshadowbuilder, dragdata, 0);
        // Returning true consumes the long press, so the tap handler does not also open the source
        // dialog.
        return true;
    }
}
