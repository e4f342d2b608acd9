package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

/**
 * Drag local state; view is the slot the drag started from.
 */
class FourImageDragPayload {
    final FourImagePhotoBoothFragment fragment;
    View view;

    FourImageDragPayload(FourImagePhotoBoothFragment fourimagephotoboothfragment, View view1)
    {
        fragment = fourimagephotoboothfragment;
        view = view1;
    }
}
