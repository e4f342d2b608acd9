/*
 * Closes PhotoBooth19Fragment's source picker when its cancel button is pressed; the button index
 * passed in is not looked at.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class CancelDialogListener19 implements DialogInterface.OnClickListener {

    final PhotoBooth19Fragment owner;

    CancelDialogListener19(PhotoBooth19Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
