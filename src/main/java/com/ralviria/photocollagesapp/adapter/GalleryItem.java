/*
 * Holds one gallery photo's file path together with a picked flag; the path is fixed once built,
 * while setSelected changes the flag in place.
 */
package com.ralviria.photocollagesapp.adapter;

/**
 * A photo in a grid, and whether the user has picked it.
 */
public class GalleryItem {
    private final String path;
    /**
     * Starts as the constructor's value and is the only field that changes afterwards.
     */
    private boolean selected;

    /**
     * @param isImage every item the grids list is an image file
     */
    public GalleryItem(String path, boolean selected, boolean isImage) {
        this.path = path;
        this.selected = selected;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
