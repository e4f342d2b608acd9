/*
 * Consumes double taps by returning true from onDoubleTap. Every other gesture keeps the default
 * SimpleOnGestureListener behaviour.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapIgnoreListener extends GestureDetector.SimpleOnGestureListener {
    final PhotoBoothBaseActivity activity;

    DoubleTapIgnoreListener(PhotoBoothBaseActivity photoBoothBaseActivity) {
        this.activity = photoBoothBaseActivity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        // Returning true marks the double tap as handled, so the detector reports it as consumed.
        return true;
    }
}
