/*
 * Handles the pick dialog's cancel button by dismissing the dialog, so the fragment's tapped slot
 * and stored images stay as they were.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class Photo14CancelListener implements DialogInterface.OnClickListener{
    final PhotoBooth14Fragment fragment;

    Photo14CancelListener(PhotoBooth14Fragment fragment) {
        this.fragment = fragment;


    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
