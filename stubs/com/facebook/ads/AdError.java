package com.facebook.ads;

/**
 * Stand-in for the ad network's ad error.
 */
public class AdError {
}
