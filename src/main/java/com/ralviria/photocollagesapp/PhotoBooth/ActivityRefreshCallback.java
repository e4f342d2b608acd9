/*
 * Passes sticker refresh requests from the sticker package to the photo booth activity by calling
 * its refreshStickers method.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

class ActivityRefreshCallback implements com.ralviria.photocollagesapp.sticker.ActivityRefreshListener {
    /**
     * The activity whose refreshStickers is called; it is fixed at construction.
     */
    final PhotoBoothBaseActivity activity;

    ActivityRefreshCallback(PhotoBoothBaseActivity photoBoothBaseActivity) {
        this.activity = photoBoothBaseActivity;
    }

    @Override
    public void onRefresh() {
        activity.refreshStickers();

    }
}
