/*
 * Starts a drag from a long-pressed slot and passes the view inside a Photobooth12DragData, so the
 * fragment's onDrag can swap images on drop.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class Photobooth12LongClickListener implements View.OnLongClickListener {
    final Photobooth12Fragment fragment;

    Photobooth12LongClickListener(Photobooth12Fragment photobooth12Fragment) {
        fragment = photobooth12Fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        // The clip data is empty text and only the local state is read; returning true consumes
        // the long press.
        v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new Photobooth12DragData(fragment, v), 0);
        return true;
    }
}
