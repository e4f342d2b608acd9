/*
 * Closes the image-source dialog when its cancel button is pressed, using only the dialog handed
 * to onClick.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class PhotoBooth24CancelListener implements DialogInterface.OnClickListener {
    final PhotoBooth24Fragment fragment;

    PhotoBooth24CancelListener(PhotoBooth24Fragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
