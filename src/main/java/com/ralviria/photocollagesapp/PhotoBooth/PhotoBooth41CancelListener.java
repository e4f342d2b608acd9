/*
 * Dismisses the source dialog when its cancel button is pressed, leaving the tapped slot and its
 * image unchanged.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class PhotoBooth41CancelListener implements DialogInterface.OnClickListener {

    final PhotoBooth41Fragment fragment;

    PhotoBooth41CancelListener(PhotoBooth41Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
