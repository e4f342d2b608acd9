/*
 * Starts a drag of the long-pressed image, passing an empty plain-text ClipData and a
 * ThreeImageDragPayload that onDrag reads; returning true consumes the long press.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class ThreeImageLongClickListener implements View.OnLongClickListener {
    final ThreeImagePhotoBoothFragment fragment;

    ThreeImageLongClickListener(ThreeImagePhotoBoothFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onLongClick(View view) {
        view.startDrag(ClipData.newPlainText("", ""),
                new View.DragShadowBuilder(view),
                new ThreeImageDragPayload(fragment, view), 0);
        return true;
    }
}
