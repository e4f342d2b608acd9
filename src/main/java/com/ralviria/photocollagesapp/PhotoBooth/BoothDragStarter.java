/*
 * Starts a drag of the long-pressed view and passes a BoothDragState as local state, which
 * PhotoBoothFragment2.onDrag reads to find the source view. Returning true consumes the long
 * press.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class BoothDragStarter implements View.OnLongClickListener {
    final PhotoBoothFragment2 fragment;

    BoothDragStarter(PhotoBoothFragment2 photobooth) {
        fragment = photobooth;
    }

    @Override
    public boolean onLongClick(View view) {
        view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new BoothDragState(fragment, view),
                0);
        return true;
    }
}
