package android.support.percent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for the percent support library's layout params: RelativeLayout params that may also
 * give the child's width and height as a fraction of the parent's (app:layout_widthPercent,
 * app:layout_heightPercent). PercentRelativeLayout makes them.
 */
public class e extends RelativeLayout.LayoutParams {
    float widthPercent = -1f;
    float heightPercent = -1f;

    public e(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("layout_widthPercent".equals(attrs.getAttributeName(i))) {
                widthPercent = attrs.getAttributeFloatValue(i, -1f);
            } else if ("layout_heightPercent".equals(attrs.getAttributeName(i))) {
                heightPercent = attrs.getAttributeFloatValue(i, -1f);
            }
        }
    }
}
