/*
 * Closes the image-source dialog from its cancel button, leaving the fragment's slot, image and
 * Uri as they were.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class PhotoBooth20CancelListener implements DialogInterface.OnClickListener {
    final PhotoBooth20Fragment fragment;

    PhotoBooth20CancelListener(PhotoBooth20Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
