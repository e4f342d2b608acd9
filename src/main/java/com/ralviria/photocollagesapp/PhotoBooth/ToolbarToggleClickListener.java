/*
 * Opens or closes the activity's option list and switches it to choosing a font. Each tap resets
 * the tool buttons so that only style shows its hover icon, and hides the color, size, pattern and
 * blur panels. It also refills the list with fonts handled by FontItemClickListener.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.ralviria.photocollagesapp.R;
import com.ralviria.photocollagesapp.adapters.FontAdapter;

class ToolbarToggleClickListener implements View.OnClickListener {
     final PhotoBoothBaseActivity activity;

    ToolbarToggleClickListener(PhotoBoothBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // GONE counts as closed, so this branch opens the list; VISIBLE and INVISIBLE both close
        // it.
        if (activity.optionListView.getVisibility() == View.GONE) {
            // startAnimation replaces a running animation, so of each pair only the second one
            // plays.
            activity.optionListView.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_out));
            activity.optionListView.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_in));
            activity.optionListView.setVisibility(View.VISIBLE);

        } else {
            activity.optionListView.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_in));
            activity.optionListView.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_out));
            activity.optionListView.setVisibility(View.GONE);

        }
        activity.addTextButton.setImageResource(R.mipmap.btn_add_text);
        activity.colorButton.setImageResource(R.mipmap.btn_color);
        activity.textSizeButton.setImageResource(R.mipmap.btn_text_size);
        activity.patternButton.setImageResource(R.mipmap.btn_pattern);
        activity.styleButton.setImageResource(R.mipmap.btn_style_hover);
        activity.blurButton.setImageResource(R.drawable.ic_blur);
        activity.colorGrid.setVisibility(View.GONE);
        activity.textSizePanel.setVisibility(View.GONE);
        activity.patternPanel.setVisibility(View.GONE);
        activity.blurPanel.setVisibility(View.GONE);

        // The adapter and listener are rebuilt on every tap, including taps that close the list,
        // so list positions always match fontPaths for FontItemClickListener.
        activity.optionListView.setAdapter(new FontAdapter(activity, activity.fontPaths));

        activity.optionListView.setOnItemClickListener(new FontItemClickListener(this));
    }
}
