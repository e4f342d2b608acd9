/*
 * Immutable holder for one sticker's drawable resource id, read back through getImageResource.
 */
package com.ralviria.photocollagesapp.adapters;

/**
 * An image the user can lay over the collage, given by its drawable id; 0 stands for none.
 */
public class StickerItem {
    private final int imageResource;

    public StickerItem(int imageResource) {
        this.imageResource = imageResource;
    }

    public int getImageResource() {
        return imageResource;
    }
}
