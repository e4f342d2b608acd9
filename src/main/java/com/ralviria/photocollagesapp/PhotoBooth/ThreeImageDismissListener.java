/*
 * Closes the dialog it is attached to whenever its button is tapped, whatever index arrives in
 * which.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class ThreeImageDismissListener implements DialogInterface.OnClickListener {
    final ThreeImagePhotoBoothFragment fragment;

    ThreeImageDismissListener(ThreeImagePhotoBoothFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
