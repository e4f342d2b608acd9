/*
 * Begins a drag of a long-pressed slot in the three-image fragment. The source view travels as
 * local state to that fragment's drop handler.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class ThreeImageLongClickListener2 implements View.OnLongClickListener {
    final ThreeImagePhotoBoothFragment2 owner;

    ThreeImageLongClickListener2(ThreeImagePhotoBoothFragment2 threeImagePhotoBoothFragment2) {
        owner = threeImagePhotoBoothFragment2;
    }

    @Override
    public boolean onLongClick(View v) {
        // The clip data carries nothing, because the drop reads the view from the local state.
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
        v.startDrag(data, shadowBuilder, new ThreeImageDragData(owner, v), 0);
        // Returning true consumes the long press, so no click fires afterwards.
        return true;
    }
}
