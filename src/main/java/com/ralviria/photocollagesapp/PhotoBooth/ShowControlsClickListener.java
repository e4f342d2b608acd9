package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

/**
 * Shows the controls of the activity's current sticker. The clicked view itself is not consulted.
 */
class ShowControlsClickListener implements android.view.View.OnClickListener {
    final AddImageItemClickListener owner;

    ShowControlsClickListener(AddImageItemClickListener addImageItemClickListener) {
        this.owner = addImageItemClickListener;
    }

    @Override
    public void onClick(View view) {
        owner.activity.currentSticker.setControlItemsHidden(false);
    }
}
