/*
 * Starts a drag from a long-pressed slot with an empty plain-text clip, a shadow of the slot, and
 * a drag state naming the slot view for the drop handler; returning true consumes the press.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class PhotoBooth34LongClickListener implements View.OnLongClickListener {

    final PhotoBooth34Fragment fragment;
    
    PhotoBooth34LongClickListener(PhotoBooth34Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder dsb = new View.DragShadowBuilder(v);
        PhotoBooth34DragState ds = new PhotoBooth34DragState(this.fragment,v);
        v.startDrag(data, dsb, ds, 0);
        return true;
    }
}
