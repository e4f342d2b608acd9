package android.support.percent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Stand-in for the percent support library's relative layout: before measuring, each child with a
 * percent size gets that fraction of this layout's width or height.
 */
public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public e generateLayoutParams(AttributeSet attrs) {
        return new e(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            e params = (e) child.getLayoutParams();
            if (params.widthPercent >= 0) {
                params.width = Math.round(width * params.widthPercent);
            }
            if (params.heightPercent >= 0) {
                params.height = Math.round(height * params.heightPercent);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
