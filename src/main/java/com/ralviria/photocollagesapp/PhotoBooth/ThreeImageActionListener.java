package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class ThreeImageActionListener implements DialogInterface.OnClickListener {
    final ThreeImagePhotoBoothFragment fragment;

    ThreeImageActionListener(ThreeImagePhotoBoothFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * which is the tapped item's position: 0 is "From Camera" and 1 is "From Gallery", as added in
     * showSourceDialog. Any other value does nothing.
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
