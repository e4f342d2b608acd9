/*
 * Starts a drag when a slot of the four-slot layout is long-pressed, with the pressed view as
 * shadow.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class FourLongClickListener implements View.OnLongClickListener {
    final FourPhotoBoothFragment fragment;

    FourLongClickListener(FourPhotoBoothFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
        // FourDragData as local state lets FourPhotoBoothFragment.onDrag find which view was
        // dragged.
        view.startDrag(data, shadowBuilder, new FourDragData(fragment, view), 0);
        return true;
    }
}
