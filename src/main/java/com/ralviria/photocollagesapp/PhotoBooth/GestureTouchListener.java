package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements android.view.View.OnTouchListener {

    GestureTouchListener(PhotoBoothBaseActivity photoboothbaseactivity, GestureDetector gesturedetector)
    {
        activity = photoboothbaseactivity;
        detector = gesturedetector;
    }

    /**
     * Every touch is handed to the detector, and its result decides whether the view consumes the
     * event.
     */
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        return detector.onTouchEvent(motionevent);
    }

    final PhotoBoothBaseActivity activity;
    final GestureDetector detector;
}
