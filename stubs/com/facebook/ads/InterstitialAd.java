package com.facebook.ads;

/**
 * Stand-in for the ad network's interstitial ad. It never loads, so there is nothing to show.
 */
public class InterstitialAd implements Ad {

    /**
     * The SDK's returns true once loaded.
     */
    public boolean isAdLoaded() {
        return false;
    }

    /** Shows the ad: the stand-in has nothing to show. */
    public void show() {
    }
}
