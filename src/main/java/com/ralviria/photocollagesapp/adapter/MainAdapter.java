/*
 * Binds two parallel lists, icon addresses and names, to inflated app_item rows, with Glide
 * loading each row's icon into its image view; the row count follows the names list.
 */
package com.ralviria.photocollagesapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralviria.photocollagesapp.R;

import java.util.List;

/**
 * Rows of the promoted apps on the home screen: each shows the app's icon and name. Row i is entry
 * i of the lists, so it matches the link at the same index.
 */
public class MainAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> icons;
    private final List<String> names;

    public MainAdapter(Context context, List<String> icons, List<String> names) {
        this.context = context;
        this.icons = icons;
        this.names = names;
    }

    @Override
    public int getCount() {
        // Counts names only, so icons must hold at least as many entries, or binding a row past
        // its end throws IndexOutOfBoundsException.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given, otherwise inflates app_item without attaching
        // it, because the list view attaches returned rows itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.app_item, parent, false);
        ((TextView) row.findViewById(R.id.app_name)).setText(names.get(position));
        Glide.with(context).load(icons.get(position)).into((ImageView) row.findViewById(R.id.app_icon));
        return row;
    }
}
