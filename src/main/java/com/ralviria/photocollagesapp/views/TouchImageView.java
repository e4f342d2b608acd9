/*
 * Shows a photo through its own Matrix: fitImage resets it to a centred cover fit whenever the
 * drawable or the size changes, a ScaleGestureDetector scales it around the pinch focus with zoom
 * held between 1 and 5 times the fit, and single-finger drags translate it. onTouchEvent also
 * decides whether a gesture was a tap, passing taps on to ImageView's click handling and
 * cancelling the press otherwise.
 */
package com.ralviria.photocollagesapp.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * A collage slot: the photo first fills the slot (centre-cropped); one finger moves it and two
 * fingers zoom it. A tap or long press that does not move still reaches the click listeners.
 */
public class TouchImageView extends ImageView {
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 5f;

    /**
     * Changed in place for the view's whole life; every change is pushed with setImageMatrix.
     */
    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    /**
     * Zoom relative to the fitted scale, which fitImage resets to 1.
     */
    private float zoom = 1f;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    /**
     * True once a gesture has passed the touch slop or used a second finger; it decides between
     * tap and drag.
     */
    private boolean moved;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so zoom stays within 1 to 5: at zoom 4 a factor of 1.5 becomes
                // 1.25, ending at 5; at zoom 1 a factor of 0.8 becomes 1.
                float factor = Math.max(MIN_ZOOM / zoom, Math.min(detector.getScaleFactor(), MAX_ZOOM / zoom));
                zoom *= factor;
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fitImage();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Scales the photo to cover the slot, centred, and forgets any zoom or move. */
    private void fitImage() {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // imageMatrix is checked because ImageView's constructor may call the overridden setters
        // before this class's fields are assigned; a zero size or a drawable without intrinsic
        // size leaves the matrix as it is.
        if (imageMatrix == null || drawable == null || width <= 0 || height <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // The larger ratio covers the slot: a 200x100 slot and a 50x100 photo give scale 4, a
        // 200x400 image shifted up by 150 to centre it.
        float scale = Math.max((float) width / drawable.getIntrinsicWidth(),
                (float) height / drawable.getIntrinsicHeight());
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate((width - drawable.getIntrinsicWidth() * scale) / 2f,
                (height - drawable.getIntrinsicHeight() * scale) / 2f);
        zoom = 1f;
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fed every event first, so pinches are tracked whatever the action.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger makes the gesture a pinch, never a tap.
                moved = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                // Panning only with one finger keeps a pinch from also dragging the photo; the
                // last position still updates so the next pan step starts from the current point.
                if (moved && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(imageMatrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        if (moved) {
            // A move or zoom is not a tap: cancel the press so no click or long click follows.
            cancelLongPress();
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                // Passing a cancel copy to ImageView clears its pressed state without the click
                // that UP would trigger; the copy is recycled and the event consumed.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
