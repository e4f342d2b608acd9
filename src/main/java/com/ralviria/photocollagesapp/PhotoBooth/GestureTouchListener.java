/*
 * Passes every touch on its view to a GestureDetector and returns whether the detector handled it,
 * so false lets the view's own touch handling run.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {

    GestureTouchListener(PhotoBoothBaseActivity activity, GestureDetector detector)
    {
        this.activity = activity;
        this.detector = detector;
    }

    public boolean onTouch(View view, MotionEvent event)
    {
        return detector.onTouchEvent(event);
    }

    final PhotoBoothBaseActivity activity;
    final GestureDetector detector;
}
