/*
 * Lists font asset paths as plain text rows, each showing the file's base name drawn in the
 * typeface loaded from that same asset.
 */
package com.ralviria.photocollagesapp.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of the fonts in the assets, each naming its font in that font, in the paths' order.
 */
public class FontAdapter extends BaseAdapter {
    private final Activity activity;
    private final String[] fontPaths;

    public FontAdapter(Activity activity, String[] fontPaths) {
        this.activity = activity;
        this.fontPaths = fontPaths;
    }

    @Override
    public int getCount() {
        return fontPaths.length;
    }

    @Override
    public Object getItem(int position) {
        return fontPaths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        // Styles a row only when it is first made: padding in pixels, 18sp text, black; recycled
        // rows keep this and only get new text and typeface below.
        if (row == null) {
            row = new TextView(activity);
            row.setPadding(16, 12, 16, 12);
            row.setTextSize(18);
            row.setTextColor(Color.BLACK);
        }
        String path = fontPaths[position];
        // Takes the text between the last '/' and the last '.', so "fonts/Lobster.ttf" shows
        // "Lobster"; a path whose last dot does not follow its last slash makes substring throw.
        row.setText(path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.')));
        row.setTypeface(Typeface.createFromAsset(activity.getAssets(), path));
        return row;
    }
}
