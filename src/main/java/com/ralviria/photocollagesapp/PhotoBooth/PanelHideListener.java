/*
 * Hides the activity's margin panel when its view is tapped, starting a push-up animation on it
 * first.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.ralviria.photocollagesapp.R;

class PanelHideListener implements View.OnClickListener {

    final PhotoBoothBaseActivity activity;

    PanelHideListener(PhotoBoothBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.marginPanel.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_in));
        // Each startAnimation call replaces the panel's current animation, so push_up_out is the
        // one kept.
        activity.marginPanel.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_out));
        // GONE also frees the panel's space in the layout.
        activity.marginPanel.setVisibility(View.GONE);
    }
}
