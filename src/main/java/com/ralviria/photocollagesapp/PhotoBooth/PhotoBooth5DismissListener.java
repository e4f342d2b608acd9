/*
 * Closes the dialog for any button index. PhotoBooth5Fragment2 attaches it as the cancel button of
 * its image source dialog, and the stored fragment is not read.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.content.DialogInterface;

class PhotoBooth5DismissListener implements DialogInterface.OnClickListener {
    final PhotoBooth5Fragment2 fragment;

    PhotoBooth5DismissListener(PhotoBooth5Fragment2 frag) {
        fragment = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
