/*
 * Starts a drag from a long-pressed slot. The source view reaches the fragment's drop handler
 * through the drag's local state.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class FourImageLongClickListener2 implements View.OnLongClickListener {
    final FourImagePhotoBoothFragment2 owner;

    FourImageLongClickListener2(FourImagePhotoBoothFragment2 fourImagePhotoBoothFragment2) {
        owner = fourImagePhotoBoothFragment2;
    }

    @Override
    public boolean onLongClick(View v) {
        // The clip data is empty because drops read the source view from the local state instead.
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
        v.startDrag(data, shadowBuilder, new FourImageDragData(owner, v), 0);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
