/*
 * Starts a drag of the long-pressed image, passing an empty plain-text ClipData and a
 * FourImageDragPayload that onDrag reads; returning true consumes the long press.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class FourImageLongClickListener implements View.OnLongClickListener {
    final FourImagePhotoBoothFragment fragment;

    FourImageLongClickListener(FourImagePhotoBoothFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onLongClick(View view) {
        view.startDrag(ClipData.newPlainText("", ""),
                new View.DragShadowBuilder(view),
                new FourImageDragPayload(fragment, view), 0);
        return true;
    }
}
