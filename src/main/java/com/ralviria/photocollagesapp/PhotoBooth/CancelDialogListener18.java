/*
 * Closes PhotoBooth18Fragment's source picker when its cancel button is pressed; the button index
 * passed in is not looked at.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class CancelDialogListener18 implements DialogInterface.OnClickListener {

    final  PhotoBooth18Fragment owner;

    CancelDialogListener18(PhotoBooth18Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
