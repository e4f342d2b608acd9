/*
 * Starts a drag and drop from a long-pressed photo slot. It uses the view itself as the drag
 * shadow and passes a DragPayload as the local state.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class ImageLongClickListener implements View.OnLongClickListener {
    final PhotoBoothLayout1 fragment;

    ImageLongClickListener(PhotoBoothLayout1 photoBoothLayout1) {
        this.fragment = photoBoothLayout1;
    }

    @Override
    public boolean onLongClick(View view) {
        // The clip data is empty. The drop handler uses only the local state, taking
        // DragPayload.dragView as the image source.
        view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new DragPayload(this.fragment, view), 0);
        // Returning true consumes the long press, so the slot's click listener does not also open
        // the picker.
        return true;
    }
}
