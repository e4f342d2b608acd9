/*
 * Hides the activity's panelView on a click by starting its slide animations and then taking the
 * panel out of the layout.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.ralviria.photocollagesapp.R;

class HidePanelClickListener implements View.OnClickListener {
    final PhotoBoothBaseActivity activity;

    HidePanelClickListener(PhotoBoothBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.panelView.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_in));
        activity.panelView.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_out));
        // GONE also frees the panel's space in the layout, which INVISIBLE would keep.
        activity.panelView.setVisibility(View.GONE);
    }
}
