/*
 * Turns a long press on a PhotoBooth19Fragment slot into a drag, with an empty plain-text clip,
 * the view itself as shadow and a DragState19 as local state.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class LongClickDragStarter19 implements View.OnLongClickListener {

    final PhotoBooth19Fragment owner;

    LongClickDragStarter19(PhotoBooth19Fragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        // The clip carries nothing because the drop handler reads only the local state.
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                v);
        v.startDrag(data, shadowBuilder, new DragState19(owner, v), 0);
        // Returning true consumes the long press, so the same view's click listener does not also
        // fire.
        return true;
    }
}
