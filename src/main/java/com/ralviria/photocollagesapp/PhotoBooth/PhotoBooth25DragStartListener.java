package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class PhotoBooth25DragStartListener implements View.OnLongClickListener {
    final PhotoBooth25Fragment fragment;

    PhotoBooth25DragStartListener(PhotoBooth25Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        // The clip data is empty, because the dragged view travels in the local state instead.
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
        view.startDrag(data, shadowBuilder, new PhotoBooth25DragPayload(fragment,view), 0);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
