/*
 * Handles the photo-source dialog's cancel button by dismissing the dialog, which leaves the
 * fragment's tapped slot and its images untouched.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class CancelDialogListener16 implements DialogInterface.OnClickListener {

    final PhotoBoothFragment16 fragment;

    CancelDialogListener16(PhotoBoothFragment16 photoBoothFragment) {
        fragment = photoBoothFragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
