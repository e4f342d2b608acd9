package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

/**
 * Drag local state; view is the slot the drag started from.
 */
class ThreeImageDragPayload {
    final ThreeImagePhotoBoothFragment fragment;
    View view;

    ThreeImageDragPayload(ThreeImagePhotoBoothFragment threeimagephotoboothfragment, View view1)
    {
        fragment = threeimagephotoboothfragment;
        view = view1;
    }
}
