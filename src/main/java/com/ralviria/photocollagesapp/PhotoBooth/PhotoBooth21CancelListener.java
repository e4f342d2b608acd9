/*
 * Closes the image-source dialog from its cancel button, leaving the fragment's slot, image and
 * Uri as they were.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class PhotoBooth21CancelListener implements DialogInterface.OnClickListener {
    final PhotoBooth21Fragment fragment;

    PhotoBooth21CancelListener(PhotoBooth21Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
