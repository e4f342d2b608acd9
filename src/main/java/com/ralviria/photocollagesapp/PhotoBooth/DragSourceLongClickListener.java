/*
 * Starts a drag from a long-pressed slot of PhotoBoothFragment, putting the owner and the pressed
 * view into a DragSource as the drag's local state.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.ClipData;
import android.view.View;

final class DragSourceLongClickListener implements View.OnLongClickListener {
    final PhotoBoothFragment owner;

    DragSourceLongClickListener(PhotoBoothFragment owner) {
        this.owner = owner;
    }

    /**
     * The clip data is empty because the drop handler uses only the local state. Returning true
     * stops the tap click from also firing.
     */
    public boolean onLongClick(View view) {
        // The shadow draws the pressed view as it looks now, and the drop handler reads the
        // DragSource to find the source slot.
        view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new DragSource(this.owner, view), 0);
        return true;
    }
}
