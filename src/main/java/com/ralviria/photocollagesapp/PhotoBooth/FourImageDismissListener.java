/*
 * Closes the dialog it is attached to when its button is tapped, whatever button index arrives in
 * which.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class FourImageDismissListener implements DialogInterface.OnClickListener {
    final FourImagePhotoBoothFragment fragment;

    FourImageDismissListener(FourImagePhotoBoothFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
