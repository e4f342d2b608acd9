/*
 * Starts a drag of the long-pressed view for PhotoBooth42Fragment with a CollageDragState as local
 * state. The clip data is empty text, so a drop handler must get the source view from that state.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class CollageDragStarter implements View.OnLongClickListener {
    final PhotoBooth42Fragment fragment;

    CollageDragStarter(PhotoBooth42Fragment photobooth42fragment) {
        fragment = photobooth42fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new CollageDragState(fragment, view),
                0);
        return true;
    }
}
