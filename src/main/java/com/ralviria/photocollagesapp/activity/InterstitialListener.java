package com.ralviria.photocollagesapp.activity;

import com.google.android.gms.ads.a_2;

/**
 * Relays ad callback a() to SelectCollageActivity.showInterstitial.
 */
class InterstitialListener extends a_2 {
    final SelectCollageActivity activity;

    InterstitialListener(SelectCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.showInterstitial();
    }
}
