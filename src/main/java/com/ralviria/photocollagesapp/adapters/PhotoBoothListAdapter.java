/*
 * Supplies square swatch views for a grid of colours, one per string in the array, each painted
 * with the parsed colour of its position.
 */
package com.ralviria.photocollagesapp.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Colour swatches, one per colour string ("#RRGGBB"), in the array's order.
 */
public class PhotoBoothListAdapter extends BaseAdapter {
    private final Activity activity;
    private final String[] colors;

    public PhotoBoothListAdapter(Activity activity, String[] colors) {
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View swatch = convertView;
        if (swatch == null) {
            swatch = new View(activity);
            // 36dp in pixels, e.g. 72px at density 2; set only on new views, so recycled swatches
            // keep their size.
            int size = (int) (36 * activity.getResources().getDisplayMetrics().density);
            swatch.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        // Set on every bind because a recycled view still carries its previous colour;
        // Color.parseColor throws IllegalArgumentException for an unparseable string.
        swatch.setBackgroundColor(Color.parseColor(colors[position]));
        return swatch;
    }
}
