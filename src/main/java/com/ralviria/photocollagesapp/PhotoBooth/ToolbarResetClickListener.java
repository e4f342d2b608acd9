/*
 * Handles the toolbar reset tap, but only while textEditField is empty. In that case it shows
 * textOptionsLayout if it was GONE, or otherwise hides it and closes input. It then puts the
 * toolbar icons back to their resting images, with add-text shown in its hover image, and hides
 * the colour grid, text size panel, pattern panel and option list. When the field holds any text,
 * the tap changes nothing.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.ralviria.photocollagesapp.R;

class ToolbarResetClickListener implements View.OnClickListener {
    final PhotoBoothBaseActivity activity;

    ToolbarResetClickListener(PhotoBoothBaseActivity photoBoothBaseActivity) {
        this.activity = photoBoothBaseActivity;
    }

    @Override
    public void onClick(View view) {
        // equalsIgnoreCase("") is true only for an empty string, so even a single space skips the
        // whole reset.
        if (activity.textEditField.getText().toString().equalsIgnoreCase("")) {
            if (activity.textOptionsLayout.getVisibility() == View.GONE) {
                activity.textOptionsLayout.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_out));
                activity.textOptionsLayout.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_in));
                activity.textOptionsLayout.setVisibility(View.VISIBLE);
            } else {
                activity.textOptionsLayout.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_in));
                activity.textOptionsLayout.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_out));
                activity.textOptionsLayout.setVisibility(View.GONE);
                // closeInput gets addTextButton here, where TogglePanelClickListener passes the
                // panel itself.
                PhotoBoothBaseActivity.closeInput(activity.addTextButton);
            }
            // Only add-text gets the hover image. The other buttons go back to their plain images,
            // and blur uses a drawable instead of a mipmap.
            activity.addTextButton.setImageResource(R.mipmap.btn_add_text_hover);
            activity.colorButton.setImageResource(R.mipmap.btn_color);
            activity.textSizeButton.setImageResource(R.mipmap.btn_text_size);
            activity.patternButton.setImageResource(R.mipmap.btn_pattern);
            activity.styleButton.setImageResource(R.mipmap.btn_style);
            activity.blurButton.setImageResource(R.drawable.ic_blur);
            // All four option panels are hidden whichever branch ran above, so no sub-panel stays
            // open after the reset.
            activity.colorGrid.setVisibility(View.GONE);
            activity.textSizePanel.setVisibility(View.GONE);
            activity.patternPanel.setVisibility(View.GONE);
            activity.optionListView.setVisibility(View.GONE);
        }
    }
}
