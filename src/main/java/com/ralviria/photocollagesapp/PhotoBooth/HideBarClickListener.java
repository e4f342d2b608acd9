/*
 * Hides the activity's bar view on click: it starts the push_up_in and then the push_up_out
 * animation on the bar and then sets it GONE.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.ralviria.photocollagesapp.R;

class HideBarClickListener implements View.OnClickListener {
    final PhotoBoothBaseActivity activity;

    HideBarClickListener(PhotoBoothBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.barView.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(),
                R.anim.push_up_in));
        activity.barView.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(),
                R.anim.push_up_out));
        // GONE also removes the bar from layout, so the views around it can take its space.
        activity.barView.setVisibility(View.GONE);
    }
}
