/*
 * Sets the activity's overlay image from a tapped item in the overlay list.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;
import android.widget.AdapterView;

import com.ralviria.photocollagesapp.adapters.StickerItem;

class StickerSelectListener implements AdapterView.OnItemClickListener {
    final PhotoBoothBaseActivity activity;

    StickerSelectListener(PhotoBoothBaseActivity photoBoothBaseActivity) {
        this.activity = photoBoothBaseActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            // Position 0 clears the overlay, because resource id 0 removes the image, so the
            // StickerItem at index 0 of overlayItems is never read.
            activity.overlayImageView.setImageResource(0);
        } else {
            // Grid positions must match indexes in overlayItems, since the item is fetched by the
            // same position.
            activity.overlayImageView.setImageResource(((StickerItem) activity.overlayItems.get(position)).getImageResource());
        }
    }
}
