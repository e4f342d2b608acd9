/*
 * Starts a drag when a slot is long-pressed, passing the slot itself, wrapped in a drag-source
 * object, as the drag's local state.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class PhotoBoothLongClickListener28 implements View.OnLongClickListener {
    final PhotoBoothFragment28 fragment;

    PhotoBoothLongClickListener28(PhotoBoothFragment28 photoBoothFragment) {
        fragment = photoBoothFragment;
    }

    @Override

    public boolean onLongClick(View v) {


        // The clip carries no data, because the drop handler reads only the local state.
        ClipData data = ClipData.newPlainText("", "");

        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

        v.startDrag(data, shadowBuilder, new PhotoBoothDragSource28(fragment, v), 0);
        // Returning true consumes the long press.
        return true;
    }
}
