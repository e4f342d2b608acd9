/*
 * Handles the pick dialog's cancel button by dismissing the dialog, so the fragment's tapped slot
 * and stored images stay as they were.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class Photo15CancelListener implements DialogInterface.OnClickListener{
    final PhotoBooth15Fragment fragment;

    Photo15CancelListener(PhotoBooth15Fragment fragment) {
        this.fragment = fragment;


    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
