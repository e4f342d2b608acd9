/*
 * Starts a drag of the long-pressed slot view, passing it as local state so the fragment's drop
 * handler knows which view to swap with.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class PhotoBooth37LongClickListener implements View.OnLongClickListener {
    final PhotoBooth37Fragment fragment;

    PhotoBooth37LongClickListener(PhotoBooth37Fragment photoBooth37Fragment) {
        fragment = photoBooth37Fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the long press, so it is not also delivered as a click that
        // would open the picker.
        view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new PhotoBooth37DragState(fragment, view), 0);
        return true;
    }
}
