/*
 * Clips the photo to an oval path that is rebuilt on each size change, so only the part inside the
 * ellipse that fills the view is drawn.
 */
package com.ralviria.photocollagesapp.CustomeShapeImage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A collage slot drawn as an oval: the photo is clipped to the ellipse that fills the view.
 */
public class CustomShapeImageView extends ImageView {
    private final Path shape = new Path();

    public CustomShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reset drops the previous oval; without it each resize would add one more ellipse to the
        // same path.
        shape.reset();
        shape.addOval(0, 0, w, h, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore bracket the clip, so drawing that happens after this view on the same
        // canvas is not clipped to the oval.
        canvas.save();
        canvas.clipPath(shape);
        super.onDraw(canvas);
        canvas.restore();
    }
}
