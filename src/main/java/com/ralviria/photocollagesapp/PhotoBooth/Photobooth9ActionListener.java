package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

/**
 * Maps the pick dialog's list position to an action: 0 is "From Camera", 1 is "From Gallery".
 * Other positions do nothing.
 */
class Photobooth9ActionListener implements DialogInterface.OnClickListener {
    final Photobooth9Fragment hfra;

    Photobooth9ActionListener(Photobooth9Fragment hh) {
        this.hfra = hh;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                hfra.takePicture();
                break;
            case 1:
                hfra.openGallery();
                break;
        }
    }
}
