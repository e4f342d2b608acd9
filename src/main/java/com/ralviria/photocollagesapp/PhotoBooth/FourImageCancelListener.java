/*
 * Negative-button handler for the four-image pick dialog. Its only action is to close the dialog,
 * so the fragment's slot state stays as it was.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class FourImageCancelListener implements DialogInterface.OnClickListener {
    final FourImagePhotoBoothFragment2 owner;

    FourImageCancelListener(FourImagePhotoBoothFragment2 fourImagePhotoBoothFragment2) {
        owner = fourImagePhotoBoothFragment2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
