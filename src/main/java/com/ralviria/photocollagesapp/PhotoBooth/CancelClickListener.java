/*
 * Negative-button handler for PhotoBoothFragment's image-source dialog; it only dismisses the
 * dialog, leaving every slot unchanged.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final PhotoBoothFragment owner;

    CancelClickListener(PhotoBoothFragment owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
