package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.ralviria.photocollagesapp.R;

class AdHideClickListener implements View.OnClickListener {

    final PhotoBoothBaseActivity activity;

    AdHideClickListener(PhotoBoothBaseActivity photoboothbaseactivity) {
        super();
        activity = photoboothbaseactivity;
    }

    /**
     * The second startAnimation replaces the first on the same view, and GONE then takes ad out of
     * layout at once.
     */
    public void onClick(View view) {
        activity.ad.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_in));
        activity.ad.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_out));
        activity.ad.setVisibility(View.GONE);
    }
}
