/*
 * Handles the photo-source dialog's cancel button by dismissing the dialog. The tapped slot and
 * its stored URI keep their values.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class PhotoBoothCancelListener29 implements DialogInterface.OnClickListener {
    final PhotoBoothFragment29 fragment;

    PhotoBoothCancelListener29(PhotoBoothFragment29 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
