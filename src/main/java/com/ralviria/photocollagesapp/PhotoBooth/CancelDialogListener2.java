/*
 * Closes PhotoBooth2Fragment's source picker when its cancel button is pressed; the button index
 * passed in is not looked at.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class CancelDialogListener2 implements DialogInterface.OnClickListener {

    final PhotoBooth2Fragment owner;

    CancelDialogListener2(PhotoBooth2Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
