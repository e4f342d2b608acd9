/*
 * Applies the color tapped in the option list to the edited text, then re-applies the text layer
 * through the activity's state.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.view.View;
import android.widget.AdapterView;

class TextColorItemClickListener implements AdapterView.OnItemClickListener {
    final TextToolToggleListener toggleListener;

    TextColorItemClickListener(TextToolToggleListener listener) {
        this.toggleListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {
        // A shader on the paint overrides the text color, so it is cleared first; otherwise the
        // new color would not show.
        toggleListener.activity.textEditField.getPaint().setShader(null);
        toggleListener.activity.textEditField.setTextColor(PhotoBoothBaseActivity.textColors[pos]);
        toggleListener.activity.applyTextChanges(toggleListener.activity.textLayer, toggleListener.activity.textFrame,
                toggleListener.activity.textFrame, toggleListener.activity.textBounds);
    }
}
