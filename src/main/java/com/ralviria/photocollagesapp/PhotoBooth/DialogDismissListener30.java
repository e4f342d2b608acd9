/*
 * Closes PhotoBooth30Fragment's picker dialog when cancel is tapped, so no camera or gallery
 * request is started.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class DialogDismissListener30 implements DialogInterface.OnClickListener {
    final PhotoBooth30Fragment fragment;

    DialogDismissListener30(PhotoBooth30Fragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
