/*
 * Closes the dialog for any button index. PhotoBooth44Fragment attaches it as the cancel button of
 * its image source dialog, and the stored fragment is not read.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class PhotoBooth44DismissListener implements DialogInterface.OnClickListener {
    final PhotoBooth44Fragment fragment;

    PhotoBooth44DismissListener(PhotoBooth44Fragment frag) {
        fragment = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
