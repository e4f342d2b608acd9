/*
 * Builds a 120dp sticker centred in its FrameLayout with the controls drawable as its foreground,
 * moves it by shifting its translation as the finger drags, and ties the controls to the view's
 * selected state.
 */
package com.ralviria.photocollagesapp.sticker;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralviria.photocollagesapp.R;

/**
 * A sticker over the collage. A finger moves it; touching it shows its controls, a frame drawn over
 * its art, after its listener has had the other stickers hide theirs.
 */
public class StickerImageView extends ImageView {
    private final ActivityRefreshListener listener;
    private float lastX;
    private float lastY;

    public StickerImageView(Context context, ActivityRefreshListener listener) {
        super(context);
        this.listener = listener;
        int size = (int) (120 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        setForeground(context.getDrawable(R.drawable.sticker_controls));
    }

    /** Hides or shows the sticker's controls. */
    public void setControlItemsHidden(boolean hidden) {
        setSelected(!hidden);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The listener runs first and may hide every sticker's controls, this one
                // included; showing them afterwards leaves only this sticker selected.
                listener.onRefresh();
                setControlItemsHidden(false);
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the view itself moves under the finger;
                // a drag from rawX 100 to 130 adds 30 to translationX.
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                break;
        }
        // Updated on every event, touch-down included, so the first move is measured from the
        // point where the finger came down.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return super.onTouchEvent(event);
    }
}
