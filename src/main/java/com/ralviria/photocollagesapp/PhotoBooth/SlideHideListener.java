/*
 * On a click, plays the push_up_in and then the push_up_out animation on the activity's slidePanel
 * and sets the panel GONE.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.ralviria.photocollagesapp.R;

class SlideHideListener implements View.OnClickListener {
    final PhotoBoothBaseActivity activity;

    SlideHideListener(PhotoBoothBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.slidePanel.startAnimation(AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.push_up_in));
        this.activity.slidePanel.startAnimation(AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.push_up_out));
        // GONE takes effect at once, without waiting for the animation, and removes the panel from
        // layout.
        this.activity.slidePanel.setVisibility(View.GONE);
    }
}
