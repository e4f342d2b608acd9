package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

/**
 * Dialog button listener that dismisses the dialog whatever button index it receives.
 */
class PhotoBooth25CancelListener implements DialogInterface.OnClickListener {
    final PhotoBooth25Fragment fragment;

    PhotoBooth25CancelListener(PhotoBooth25Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
