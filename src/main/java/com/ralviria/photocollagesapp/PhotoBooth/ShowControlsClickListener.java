/*
 * Brings back a sticker's controls when it is tapped. AddImageItemClickListener gives each sticker
 * it creates its own instance.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

import com.ralviria.photocollagesapp.sticker.StickerImageView;

/**
 * Shows the controls of the clicked sticker.
 */
class ShowControlsClickListener implements View.OnClickListener {
    final AddImageItemClickListener owner;

    ShowControlsClickListener(AddImageItemClickListener addImageItemClickListener) {
        this.owner = addImageItemClickListener;
    }

    @Override
    public void onClick(View view) {
        ((StickerImageView) view).setControlItemsHidden(false);
    }
}
