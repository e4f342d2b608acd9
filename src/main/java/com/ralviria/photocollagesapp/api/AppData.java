/*
 * Static, mutable lists shared by every screen; each starts empty, so an adapter built on them
 * shows no rows until they are filled, and deviceToken stays null until assigned.
 */
package com.ralviria.photocollagesapp.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Apps that the promo server lists on the home and exit screens; one index names one app across
 * the icon, name and link lists.
 */
public class AppData {
    public static List<String> mainIcons = new ArrayList<>();
    public static List<String> mainNames = new ArrayList<>();
    public static List<String> mainLinks = new ArrayList<>();
    public static List<String> exitIcons = new ArrayList<>();
    public static List<String> exitNames = new ArrayList<>();
    public static List<String> exitLinks = new ArrayList<>();
    public static String deviceToken;
}
