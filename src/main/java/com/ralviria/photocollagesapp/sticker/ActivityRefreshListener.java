/*
 * StickerImageView calls onRefresh on every touch-down, before showing its own controls.
 */
package com.ralviria.photocollagesapp.sticker;

/**
 * Told when a sticker is touched, so that the other stickers can hide their controls.
 */
public interface ActivityRefreshListener {
    void onRefresh();
}
