/*
 * Dismisses the image source dialog of Photobooth12Fragment when its cancel button is pressed,
 * leaving the selected slot unchanged.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class Photobooth12CancelListener implements DialogInterface.OnClickListener {
    final Photobooth12Fragment fragment;

    Photobooth12CancelListener(Photobooth12Fragment photobooth12Fragment) {
        fragment = photobooth12Fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
