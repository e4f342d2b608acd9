package com.ralviria.photocollagesapp.activity;

import android.view.View;

/**
 * Click listener that closes the ExitActivity it holds when any view bound to it is tapped.
 */
class ExitCancelListener implements View.OnClickListener {
    final ExitActivity activity;

    ExitCancelListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
