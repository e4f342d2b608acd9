package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

/**
 * Local state carried by a drag. view is the slot being dragged and is read on drop.
 */
class Photobooth9DragData {
    final Photobooth9Fragment hfra;

    View view;

    Photobooth9DragData(Photobooth9Fragment hh, View view) {
        this.hfra = hh;
        this.view = view;
    }
}
