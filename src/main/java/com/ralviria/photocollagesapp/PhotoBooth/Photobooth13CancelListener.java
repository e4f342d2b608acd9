/*
 * Dismisses the image source dialog of Photobooth13Fragment when its cancel button is pressed,
 * leaving the selected slot unchanged.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class Photobooth13CancelListener implements DialogInterface.OnClickListener {
    final Photobooth13Fragment fragment;

    Photobooth13CancelListener(Photobooth13Fragment photobooth13Fragment) {
        fragment = photobooth13Fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
