/*
 * Starts a drag of the long-pressed slot and passes the view and fragment as local state, which
 * PhotoBooth3Fragment.onDrag reads on drop.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class ImageLongClickListener3 implements View.OnLongClickListener {

    final PhotoBooth3Fragment fragment;

    ImageLongClickListener3(PhotoBooth3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                v);
        v.startDrag(data, shadowBuilder, new DragData3(fragment, v), 0);
        // Returning true consumes the long press, so releasing the finger does not also fire the
        // slot's click.
        return true;
    }

}
