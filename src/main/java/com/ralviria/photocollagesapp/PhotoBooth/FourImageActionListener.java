package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class FourImageActionListener implements DialogInterface.OnClickListener {
    final FourImagePhotoBoothFragment fragment;

    FourImageActionListener(FourImagePhotoBoothFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * which is the tapped item's position: 0 is "From Camera" and 1 is "From Gallery", in the order
     * showSourceDialog adds them. Any other value does nothing.
     */
    public void onClick(DialogInterface dialog, int which)
    {
        switch (which) {
            case 0: 
                fragment.dispatchCameraIntent();
                break;
            case 1:
                fragment.openGalleryPicker();
                break;
        }
    }
}
