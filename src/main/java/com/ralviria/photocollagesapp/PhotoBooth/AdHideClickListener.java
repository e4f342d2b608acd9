package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.ralviria.photocollagesapp.R;

class AdHideClickListener implements View.OnClickListener {

    final PhotoBoothBaseActivity activity;

    AdHideClickListener(PhotoBoothBaseActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The second startAnimation replaces the first on the same view, and GONE then takes adPanel out
     * of layout at once.
     */
    public void onClick(View view) {
        activity.adPanel.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_in));
        activity.adPanel.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_out));
        activity.adPanel.setVisibility(View.GONE);
    }
}
