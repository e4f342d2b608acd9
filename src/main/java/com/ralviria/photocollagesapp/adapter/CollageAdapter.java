/*
 * Adds nothing to PhotoGridAdapter: the thumbnail ids pass through unchanged, so grid position
 * equals layout index.
 */
package com.ralviria.photocollagesapp.adapter;

import android.content.Context;

import com.ralviria.photocollagesapp.adapters.PhotoGridAdapter;

import java.util.ArrayList;

/**
 * Grid of the collage layouts' thumbnails, given as drawable ids in layout order.
 */
public class CollageAdapter extends PhotoGridAdapter {

    public CollageAdapter(Context context, ArrayList thumbnails) {
        super(context, thumbnails);
    }
}
