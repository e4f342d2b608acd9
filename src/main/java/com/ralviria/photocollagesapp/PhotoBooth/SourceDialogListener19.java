/*
 * Passes a choice from PhotoBooth19Fragment's picker list to the fragment: position 0, "From
 * Camera", calls openCamera, position 1, "From Gallery", calls openGallery, and other values do
 * nothing.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class SourceDialogListener19 implements DialogInterface.OnClickListener {

    final PhotoBooth19Fragment owner;

    SourceDialogListener19(PhotoBooth19Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){
            case 0:
                owner.openCamera();
                break;

            case 1:
                owner.openGallery();
                break;
        }
    }

}
