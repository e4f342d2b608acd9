/*
 * Restores the sticker grid to the activity's first sticker set. It empties stickerResources,
 * refills it through loadFirstStickerSet and sets a new PhotoGridAdapter over it on the grid.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;
import android.widget.GridView;

import com.ralviria.photocollagesapp.adapters.PhotoGridAdapter;

class ResetGridClickListener implements View.OnClickListener {
    final PhotoBoothBaseActivity activity;
    final GridView gridView;

    ResetGridClickListener(PhotoBoothBaseActivity photoBoothBaseActivity, GridView gridView) {
        this.activity = photoBoothBaseActivity;
        this.gridView = gridView;
    }

    @Override
    public void onClick(View view) {
        activity.stickerResources.clear();
        activity.loadFirstStickerSet();
        // The new adapter also replaces activity.stickerAdapter, so later code sees the rebuilt
        // one.
        activity.stickerAdapter = new PhotoGridAdapter(activity.getApplicationContext(), activity.stickerResources);
        gridView.setAdapter(activity.stickerAdapter);

    }
}
