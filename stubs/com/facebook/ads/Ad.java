package com.facebook.ads;

/**
 * Stand-in for the ad network's ad type, which the listeners receive.
 */
public interface Ad {
}
