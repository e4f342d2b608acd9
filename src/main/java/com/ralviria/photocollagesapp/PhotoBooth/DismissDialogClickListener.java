/*
 * Closes whichever dialog is stored in the activity's activeDialog field at the moment of the
 * click.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final PhotoBoothBaseActivity activity;

    DismissDialogClickListener(PhotoBoothBaseActivity photoBoothBaseActivity) {
        this.activity = photoBoothBaseActivity;
    }

    @Override
    public void onClick(View view) {
        // The field is read at click time, not at construction, so a dialog swapped into
        // activeDialog later is the one that closes.
        activity.activeDialog.dismiss();
    }
}
