package com.facebook.ads;

/**
 * Stand-in for the ad network's interstitial listener: the ad listener plus c(ad) and d(ad) for
 * the ad being shown and closed.
 */
public interface v extends i {
    void c(a_2 ad);

    void d(a_2 ad);
}
