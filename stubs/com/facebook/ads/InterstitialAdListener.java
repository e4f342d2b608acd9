package com.facebook.ads;

/**
 * Stand-in for the ad network's interstitial listener: the ad listener, told also when the ad is
 * shown and closed.
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
