package com.ralviria.photocollagesapp;

import java.util.ArrayList;

/**
 * State shared between the screens of one collage.
 */
public class AppState {
    /** Paths of the photos picked in the gallery, in pick order; the booths read them. */
    public static ArrayList<String> selectedImagePaths = new ArrayList<>();
    /** Folder on external storage that holds camera shots and saved collages. */
    public static String appFolderName = "PhotoCollages";
}
