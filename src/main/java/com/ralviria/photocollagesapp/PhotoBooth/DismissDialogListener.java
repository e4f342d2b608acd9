package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

/**
 * Closes the dialog without a choice. The targetImage and selectedSlot set by the click stay as
 * they were.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    final PhotoBoothFragment2 fragment;

    DismissDialogListener(PhotoBoothFragment2 photobooth) {
        fragment = photobooth;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
