/*
 * Click listener that closes the CreationActivity it was given by calling its finish, whichever
 * bound view was tapped.
 */
package com.ralviria.photocollagesapp.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CreationActivity activity;

    BackClickListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
