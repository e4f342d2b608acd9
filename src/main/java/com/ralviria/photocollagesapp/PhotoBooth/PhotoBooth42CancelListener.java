/*
 * Dismisses the source dialog when its cancel button is pressed, leaving the tapped slot and its
 * image unchanged.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class PhotoBooth42CancelListener implements DialogInterface.OnClickListener {

    final PhotoBooth42Fragment fragment;

    PhotoBooth42CancelListener(PhotoBooth42Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
