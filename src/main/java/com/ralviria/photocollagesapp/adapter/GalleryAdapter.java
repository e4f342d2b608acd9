/*
 * Backs a grid with a list it holds by reference, reuses grid_item ImageViews, and loads each file
 * through Glide; an item's id is just its position.
 */
package com.ralviria.photocollagesapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralviria.photocollagesapp.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of photo files (GalleryItem); a picked photo is framed by a padding of 10.
 */
public class GalleryAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<GalleryItem> items;

    public GalleryAdapter(Context context, ArrayList<GalleryItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of grid_item must be an ImageView or this cast throws, and a reused view keeps
        // its old padding until it is set below.
        ImageView image = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false));
        GalleryItem item = items.get(position);
        // The padding is set on every call, so a reused cell never carries a selected item's frame
        // onto an unselected one.
        int padding = item.isSelected() ? 10 : 0;
        image.setPadding(padding, padding, padding, padding);
        // Glide loads the file off the UI thread and replaces any earlier request on a reused
        // view, so a late load does not land in the wrong cell.
        Glide.with(context).load(new File(item.getPath())).into(image);
        return image;
    }
}
