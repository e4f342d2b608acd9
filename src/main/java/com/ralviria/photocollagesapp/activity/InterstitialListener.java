/*
 * Load callback for SelectCollageActivity's AdMob interstitial; every other AdListener callback
 * keeps the base class behaviour.
 */
package com.ralviria.photocollagesapp.activity;

import com.google.android.gms.ads.AdListener;

/**
 * Relays the loaded ad to SelectCollageActivity.showInterstitial.
 */
class InterstitialListener extends AdListener {
    final SelectCollageActivity activity;

    InterstitialListener(SelectCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.showInterstitial();
    }
}
