/*
 * Applies the font tapped in the option list to the text being edited. All shared state is reached
 * through the activity held by the toolbar listener.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

class FontItemClickListener implements AdapterView.OnItemClickListener {
    final ToolbarToggleClickListener toggleListener;

    FontItemClickListener(ToolbarToggleClickListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {
        // The tapped position indexes fontPaths directly. This works because
        // ToolbarToggleClickListener fills the list from that same array, in the same order.
        toggleListener.activity.selectedTypeface = Typeface.createFromAsset(toggleListener.activity.getAssets(), toggleListener.activity.fontPaths[pos]);
        toggleListener.activity.textEditField.setTypeface(toggleListener.activity.selectedTypeface);
        toggleListener.activity.applyTextChanges(toggleListener.activity.textLayer, toggleListener.activity.textFrame,
                toggleListener.activity.textFrame, toggleListener.activity.textBounds);
    }
}
