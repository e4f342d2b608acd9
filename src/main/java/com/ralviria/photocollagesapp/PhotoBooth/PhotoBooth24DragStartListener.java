/*
 * Starts a drag from a long-pressed slot, with an empty clip and a payload that holds the pressed
 * view, which the fragment's onDrag reads back on drop.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class PhotoBooth24DragStartListener implements View.OnLongClickListener {
    final PhotoBooth24Fragment fragment;

    PhotoBooth24DragStartListener(PhotoBooth24Fragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
        view.startDrag(data, shadowBuilder, new PhotoBooth24DragPayload(fragment,view), 0);
        // Returning true marks the long press as consumed, so releasing the finger does not also
        // fire the slot's click and open the dialog.
        return true;
    }
}
