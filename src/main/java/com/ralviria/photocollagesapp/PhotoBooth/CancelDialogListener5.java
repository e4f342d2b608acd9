/*
 * Closes the image-source dialog of PhotoBooth5Fragment when its cancel button is pressed, leaving
 * the tapped slot's picture unchanged.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class CancelDialogListener5 implements DialogInterface.OnClickListener {

    final PhotoBooth5Fragment fragment;

    CancelDialogListener5(PhotoBooth5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

    }
}
