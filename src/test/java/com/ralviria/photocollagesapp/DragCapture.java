/*
 * Robolectric shadow that replaces View.startDragAndDrop, storing the drag's local state in a
 * static field and reporting the drag as started; a test then builds a drop event carrying that
 * state.
 */
package com.ralviria.photocollagesapp;

import android.content.ClipData;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

/**
 * Robolectric has no drag and drop: this shadow keeps the local state of the last drag a view
 * started, so that a test can drop it on another view.
 */
@Implements(View.class)
public class DragCapture extends ShadowView {
    /**
     * Static and overwritten by every drag, so a test must read it right after the drag it
     * started.
     */
    public static Object localState;

    @Implementation
    protected boolean startDragAndDrop(ClipData data, View.DragShadowBuilder shadowBuilder,
                                       Object myLocalState, int flags) {
        localState = myLocalState;
        return true;
    }

    /** The same for image views, whose shadow would otherwise stay the one made for them before. */
    @Implements(ImageView.class)
    public static class OfImageView extends DragCapture {
    }
}
