/*
 * Handles a tap in the sticker picker grid. It builds a StickerImageView from the tapped drawable
 * resource and gives it a random non-negative view id, which it also records in stickerIds. It
 * adds the sticker to stickerContainer with a click listener that shows its controls again,
 * refreshes the stickers and leaves the new sticker's controls showing. It then empties
 * stickerResources and closes the picker dialog.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.ralviria.photocollagesapp.sticker.StickerImageView;

import java.util.Random;

class AddImageItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoBoothBaseActivity activity;
    /**
     * The picker dialog that holds the grid; it is dismissed once a sticker has been added.
     */
    final Dialog dialog;

    AddImageItemClickListener(PhotoBoothBaseActivity photoBoothBaseActivity, Dialog dialog) {
        this.activity = photoBoothBaseActivity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.currentSticker = new StickerImageView(activity.getApplicationContext(), activity.stickerChangeListener);
        // The resource is read here, before stickerResources is cleared further down. Clearing
        // first would make get(position) fail.
        activity.selectedSticker = (Integer) activity.stickerResources.get(position);
        activity.currentSticker.setImageResource(activity.selectedSticker);
        Random random = new Random();
        activity.currentStickerId = random.nextInt();
        // make the view id non-negative
        if (activity.currentStickerId < 0) {
            // For example, -5 becomes -5 - (-10) = 5.
            activity.currentStickerId = activity.currentStickerId - (activity.currentStickerId * 2);
        }
        activity.currentSticker.setId(activity.currentStickerId);
        // The id is kept in stickerIds as well as set on the view, so the activity keeps a list of
        // every sticker it has added.
        activity.stickerIds.add(activity.currentStickerId);
        activity.currentSticker.setOnClickListener(new ShowControlsClickListener(this));
        activity.stickerContainer.addView(activity.currentSticker);
        activity.refreshStickers();
        // This runs after addView and refreshStickers, so the new sticker is already in the
        // container when its controls are shown.
        activity.currentSticker.setControlItemsHidden(false);
        // This leaves the grid's backing list empty; ReloadGridClickListener and
        // ResetGridClickListener refill it.
        activity.stickerResources.clear();
        dialog.dismiss();

    }
}
