/*
 * Turns a tap on a picker dialog item into a camera or gallery request on the fragment that built
 * the dialog.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class PhotoBooth38ActionListener implements DialogInterface.OnClickListener {
    final PhotoBooth38Fragment fragment;

    PhotoBooth38ActionListener(PhotoBooth38Fragment photoBooth38Fragment) {
        this.fragment = photoBooth38Fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the item position: 0 is the first entry added to the adapter, 1 the second; any
        // other value is ignored.
        switch (which) {
            case 0:
                this.fragment.dispatchTakePicture();
                break;
            case 1:
                this.fragment.pickFromGallery();
                break;
            default:
                break;
        }
    }
}
