/*
 * Feeds a grid with image views that each show one drawable resource from a raw list, each cell
 * spanning its column and 72dp tall.
 */
package com.ralviria.photocollagesapp.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Grid cells of the images whose drawable ids the list holds, in list order.
 */
public class PhotoGridAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Raw list: entries are cast to Integer when bound, so anything else throws ClassCastException
     * in getView.
     */
    private final ArrayList images;

    public PhotoGridAdapter(Context context, ArrayList images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(context);
            int height = (int) (72 * context.getResources().getDisplayMetrics().density);
            // Height is fixed in pixels from 72dp, e.g. 144px at density 2, and width fills the
            // column; only newly made views get these params.
            image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        }
        image.setImageResource((Integer) images.get(position));
        return image;
    }
}
