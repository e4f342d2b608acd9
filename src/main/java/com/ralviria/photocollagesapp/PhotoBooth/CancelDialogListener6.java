/*
 * Closes the image-source dialog of PhotoBooth6Fragment when its cancel button is pressed, leaving
 * the tapped slot's picture unchanged.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class CancelDialogListener6 implements DialogInterface.OnClickListener {

    final PhotoBooth6Fragment fragment;

    CancelDialogListener6(PhotoBooth6Fragment fragment){

        this.fragment = fragment;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

    }
}
