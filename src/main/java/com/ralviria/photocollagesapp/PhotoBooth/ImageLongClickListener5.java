/*
 * Starts a drag of a long-pressed slot, passing the view inside a DragState5 so the drop target
 * can swap pictures with it.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class ImageLongClickListener5 implements View.OnLongClickListener {

    final PhotoBooth5Fragment fragment;

    ImageLongClickListener5(PhotoBooth5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
        v.startDrag(data, shadow, new DragState5(fragment,v), 0);
        // Consumes the long press so no click follows.
        return true;
    }
}
