/*
 * Adds nothing to MainAdapter; the icon and name lists pass to it unchanged and are paired by
 * index.
 */
package com.ralviria.photocollagesapp.adapter;

import android.content.Context;

import java.util.List;

/**
 * Rows of the promoted apps on the exit screen, shown as on the home screen.
 */
public class ExitAdapter extends MainAdapter {

    public ExitAdapter(Context context, List<String> icons, List<String> names) {
        super(context, icons, names);
    }
}
