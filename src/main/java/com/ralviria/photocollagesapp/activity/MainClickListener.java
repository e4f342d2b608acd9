/*
 * Click listener bound to one MainActivity; it holds nothing but that reference.
 */
package com.ralviria.photocollagesapp.activity;

import android.view.View;

/**
 * Forwards a tap to MainActivity.openSelectCollage.
 */
class MainClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openSelectCollage();
    }
}
