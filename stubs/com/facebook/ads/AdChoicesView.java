package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the ad network's "ad choices" view: a small label marking the ad.
 */
public class AdChoicesView extends TextView {

    /**
     * The ad and the expandable flag are ignored; the SDK's view shows the AdChoices icon for the
     * ad.
     */
    public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
        super(context);
        setText("AdChoices");
    }
}
