/*
 * Closes the slot picker dialog when its negative button is pressed, leaving the slot and any
 * pending request untouched.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class PhotoBooth37CancelListener implements DialogInterface.OnClickListener {
    final PhotoBooth37Fragment fragment;

    PhotoBooth37CancelListener(PhotoBooth37Fragment photoBooth37Fragment) {
        fragment = photoBooth37Fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
