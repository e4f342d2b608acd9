/*
 * Starts a drag of the long-pressed slot view, passing it as local state so the fragment's drop
 * handler knows which view to swap with.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class PhotoBooth38LongClickListener implements View.OnLongClickListener {
    final PhotoBooth38Fragment fragment;

    PhotoBooth38LongClickListener(PhotoBooth38Fragment photoBooth38Fragment) {
        fragment = photoBooth38Fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the long press, so it is not also delivered as a click that
        // would open the picker.
        view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new PhotoBooth38DragState(fragment, view), 0);
        return true;
    }
}
