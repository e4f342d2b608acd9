package com.ralviria.photocollagesapp.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click listener that leaves ExitActivity for MainActivity and then finishes the exit screen.
 */
class ExitHomeListener implements View.OnClickListener {
    final ExitActivity activity;

    ExitHomeListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext() , MainActivity.class);
        // With CLEAR_TOP, an existing MainActivity in the task comes forward and the activities
        // above it are removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
