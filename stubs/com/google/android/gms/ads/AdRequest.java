package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad request. It carries nothing: no ad is ever fetched.
 */
public class AdRequest {

    /** Stand-in for the ad SDK's request builder. */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
