/*
 * Starts a drag from a long-pressed slot and passes the view inside a Photobooth13DragData, so the
 * fragment's onDrag can swap images on drop.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class Photobooth13LongClickListener implements View.OnLongClickListener {
    final Photobooth13Fragment fragment;

    Photobooth13LongClickListener(Photobooth13Fragment photobooth13Fragment) {
        fragment = photobooth13Fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        // The clip data is empty text and only the local state is read; returning true consumes
        // the long press.
        v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new Photobooth13DragData(fragment, v), 0);
        return true;
    }
}
