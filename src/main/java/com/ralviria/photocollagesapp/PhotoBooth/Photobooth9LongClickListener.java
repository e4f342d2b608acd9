/*
 * Starts a drag from a long-pressed slot, using the view's own shadow and passing the view as
 * local state for the fragment's drop handler.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;
import android.view.View.DragShadowBuilder;

final class Photobooth9LongClickListener implements View.OnLongClickListener {
    final Photobooth9Fragment fragment;

    Photobooth9LongClickListener(Photobooth9Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipData data = ClipData.newPlainText("", "");
        DragShadowBuilder dragShadowBuilder = new DragShadowBuilder(v);
        Photobooth9DragData dragData = new Photobooth9DragData(fragment, v);
        v.startDrag(data, dragShadowBuilder, dragData, 0);
        // Returning true consumes the long press, so the slot's click does not also open the pick
        // dialog.
        return true;
    }
}
