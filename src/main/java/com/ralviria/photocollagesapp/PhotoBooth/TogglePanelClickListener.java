/*
 * Handles a tap on the text panel toggle by animating textOptionsLayout. Whatever its visibility
 * was at the start, the panel ends up GONE and closeInput is called on it.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.ralviria.photocollagesapp.R;

class TogglePanelClickListener implements View.OnClickListener {
    final PhotoBoothBaseActivity activity;

    TogglePanelClickListener(PhotoBoothBaseActivity photoBoothBaseActivity) {
        this.activity = photoBoothBaseActivity;
    }

    @Override
    public void onClick(View view) {
        // When the panel starts out GONE, it is first made VISIBLE here, and the unconditional
        // steps below then run in the same click.
        if (activity.textOptionsLayout.getVisibility() == View.GONE) {
            activity.textOptionsLayout.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_out));
            activity.textOptionsLayout.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_in));
            activity.textOptionsLayout.setVisibility(View.VISIBLE);
        }
        activity.textOptionsLayout.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_in));
        activity.textOptionsLayout.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_out));
        activity.textOptionsLayout.setVisibility(View.GONE);
        // closeInput is given the panel view; ToolbarResetClickListener passes addTextButton
        // instead.
        PhotoBoothBaseActivity.closeInput(activity.textOptionsLayout);
    }
}
