/*
 * Confirms the text-entry panel of a PhotoBoothBaseActivity: it closes input on the edit field,
 * hides the text options layout, shows the tools layout, and passes any typed text, together with
 * the activity's current frame, colour and font, to addText. The listener keeps no state of its
 * own; everything it reads or writes lives on the activity.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.ralviria.photocollagesapp.R;

class AddTextClickListener implements View.OnClickListener {
    final PhotoBoothBaseActivity activity;

    AddTextClickListener(PhotoBoothBaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        PhotoBoothBaseActivity.closeInput(this.activity.textEditField);
        this.activity.textOptionsLayout.setVisibility(View.GONE);
        this.activity.toolsLayout.setVisibility(View.VISIBLE);
        this.activity.textOptionsLayout.startAnimation(AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.push_up_in));
        this.activity.textOptionsLayout.startAnimation(AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.push_up_out));
        // An empty field only shows a toast, and addText is not called.
        if (this.activity.textEditField.getText().toString().equals("")) {
            Toast.makeText(this.activity, "add text first", Toast.LENGTH_SHORT).show();
        } else {
            this.activity.addedText = this.activity.textEditField.getText().toString();
            this.activity.addText(this.activity.addedText, this.activity.textFrame, this.activity.textColor, this.activity.textFont);
        }
        // Runs in both branches, so the field is empty the next time the panel is used.
        this.activity.textEditField.setText("");
    }
}
