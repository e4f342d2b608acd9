/*
 * Replaces the sticker grid's contents with the activity's second sticker set. It empties
 * stickerResources, refills it through loadSecondStickerSet, builds a new PhotoGridAdapter over
 * that list and puts it on the grid.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;
import android.widget.GridView;

import com.ralviria.photocollagesapp.adapters.PhotoGridAdapter;

class ReloadGridClickListener implements View.OnClickListener {
    final PhotoBoothBaseActivity activity;
    final GridView gridView;

    ReloadGridClickListener(PhotoBoothBaseActivity photoBoothBaseActivity, GridView gridView) {
        this.activity = photoBoothBaseActivity;
        this.gridView = gridView;
    }

    @Override
    public void onClick(View view) {
        // Clearing first leaves the list holding only what loadSecondStickerSet adds.
        // AddImageItemClickListener reads this list by grid position.
        activity.stickerResources.clear();
        activity.loadSecondStickerSet();
        activity.stickerAdapter = new PhotoGridAdapter(activity.getApplicationContext(), activity.stickerResources);
        gridView.setAdapter(activity.stickerAdapter);

    }
}
