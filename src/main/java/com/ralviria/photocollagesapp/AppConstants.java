/*
 * Holds the app and developer names used in share text, and the banner's image URL and store link,
 * which stay null until the banner reply sets them.
 */
package com.ralviria.photocollagesapp;

/**
 * Names used in the share text, and the banner that the promo server sends.
 */
public class AppConstants {
    public static String appName = "Photo Collages";
    public static String developerName = "Ralviria";
    /** URL of the banner image, set from the banner reply. */
    public static String bannerImage;
    /** Store link the banner opens, set from the banner reply. */
    public static String appLink;
}
