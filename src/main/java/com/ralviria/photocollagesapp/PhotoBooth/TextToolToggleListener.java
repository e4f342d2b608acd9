/*
 * Toggles the activity's color grid on each click and puts the other text tools back into their
 * idle state. A hidden grid is shown and a visible one hidden. In both cases the color button gets
 * its hover icon, the other tool buttons their plain icons, and the size, pattern, option list and
 * blur panels are hidden. A fresh adapter and item listener are set on the grid every time.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.ralviria.photocollagesapp.R;
import com.ralviria.photocollagesapp.adapters.PhotoBoothListAdapter;

class TextToolToggleListener implements View.OnClickListener {
    final PhotoBoothBaseActivity activity;

    TextToolToggleListener(PhotoBoothBaseActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {

        if (activity.colorGrid.getVisibility() == View.GONE) {
            // The two animations start back to back on the same view, and the second replaces the
            // first. So push_up_in plays when the grid opens and push_up_out when it closes.
            activity.colorGrid.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_out));
            activity.colorGrid.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_in));
            activity.colorGrid.setVisibility(LinearLayout.VISIBLE);
        } else {
            activity.colorGrid.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_in));
            activity.colorGrid.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_out));
            activity.colorGrid.setVisibility(LinearLayout.GONE);
        }
        activity.addTextButton.setImageResource(R.mipmap.btn_add_text);

        activity.colorButton.setImageResource(R.mipmap.btn_color_hover);
        activity.textSizeButton.setImageResource(R.mipmap.btn_text_size);
        activity.patternButton.setImageResource(R.mipmap.btn_pattern);
        activity.styleButton.setImageResource(R.mipmap.btn_style);
        activity.blurButton.setImageResource(R.drawable.ic_blur);

        activity.textSizePanel.setVisibility(LinearLayout.GONE);
        activity.patternPanel.setVisibility(LinearLayout.GONE);
        activity.optionListView.setVisibility(LinearLayout.GONE);
        activity.blurPanel.setVisibility(LinearLayout.GONE);

        // The adapter is rebuilt over the static PhotoBoothBaseActivity.colors on each click. The
        // item listener is constructed with this toggle listener.
        activity.colorGrid.setAdapter(new PhotoBoothListAdapter(activity, PhotoBoothBaseActivity.colors));
        activity.colorGrid.setOnItemClickListener(new TextColorItemClickListener(this));


    }
}
