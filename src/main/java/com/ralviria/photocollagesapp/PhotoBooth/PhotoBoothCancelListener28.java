/*
 * Handles the photo-source dialog's cancel button by dismissing the dialog. The tapped slot and
 * its stored URI keep their values.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class PhotoBoothCancelListener28 implements DialogInterface.OnClickListener {
    final PhotoBoothFragment28 fragment;

    PhotoBoothCancelListener28(PhotoBoothFragment28 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
