/*
 * Closes PhotoBooth3Fragment's picker dialog when cancel is tapped, so no camera or gallery
 * request is started.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class DialogDismissListener3 implements DialogInterface.OnClickListener {
    final PhotoBooth3Fragment fragment;

    DialogDismissListener3(PhotoBooth3Fragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
