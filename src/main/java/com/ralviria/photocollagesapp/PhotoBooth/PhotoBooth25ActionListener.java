package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class PhotoBooth25ActionListener implements DialogInterface.OnClickListener {
    final PhotoBooth25Fragment fragment;

    PhotoBooth25ActionListener(PhotoBooth25Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Indices 0 and 1 follow the order in which "From Camera" and "From Gallery" were added to
        // the adapter. Any other index does nothing.
        switch (which) {
            case 0:
                fragment.launchCamera();
                break;
            case 1:
                fragment.pickFromGallery();
                break;
        }
    }
}
