package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the ad network's "ad choices" view: a small label marking the ad.
 */
public class b extends TextView {

    public b(Context context, w ad, boolean expandable) {
        super(context);
        setText("AdChoices");
    }
}
