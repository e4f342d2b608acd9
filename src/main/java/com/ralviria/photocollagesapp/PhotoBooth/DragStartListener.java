/*
 * Long-pressing a view starts a platform drag whose local state is a PhotoBooth44DragData holding
 * the fragment and that view. The clip is empty text, so drop handling reads only that local
 * state.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class DragStartListener implements View.OnLongClickListener {
    final PhotoBooth44Fragment fragment;

    DragStartListener(PhotoBooth44Fragment frag) {
        fragment = frag;
    }

    @Override
    public boolean onLongClick(View view) {
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);
        view.startDrag(data, dragShadowBuilder, new PhotoBooth44DragData(fragment, view), 0);
        return true;
    }
}
