/*
 * Closes the slot picker dialog when its negative button is pressed, leaving the slot and any
 * pending request untouched.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class PhotoBooth38CancelListener implements DialogInterface.OnClickListener {
    final PhotoBooth38Fragment fragment;

    PhotoBooth38CancelListener(PhotoBooth38Fragment photoBooth38Fragment) {
        this.fragment = photoBooth38Fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
