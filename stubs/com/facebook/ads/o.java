package com.facebook.ads;

/**
 * Stand-in for the ad network's interstitial ad. It never loads, so there is nothing to show.
 */
public class o implements a_2 {

    /** Whether an ad has loaded. */
    public boolean b() {
        return false;
    }

    /** Shows the ad: the stand-in has nothing to show. */
    public void c() {
    }
}
