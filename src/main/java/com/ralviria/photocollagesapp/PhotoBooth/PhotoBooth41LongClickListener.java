/*
 * Starts a slot drag on long press, passing the pressed view to the fragment's drop handler inside
 * the drag's local state.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class PhotoBooth41LongClickListener implements View.OnLongClickListener {

    final PhotoBooth41Fragment fragment;

    PhotoBooth41LongClickListener(PhotoBooth41Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        // The ClipData is empty because the drop handler reads only the local state.
        view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new PhotoBooth41DragData(fragment, view), 0);
        // Returning true consumes the long press.
        return true;
    }
}
