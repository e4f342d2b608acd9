/*
 * Button listener for SelectCollageActivity's permission dialog. OK calls
 * checkAndRequestPermissions to ask again, and Cancel does nothing beyond the dialog closing.
 */
package com.ralviria.photocollagesapp.activity;

import android.content.DialogInterface;

class PermissionDialogListener implements DialogInterface.OnClickListener {
    final SelectCollageActivity activity;

    PermissionDialogListener(SelectCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.checkAndRequestPermissions();
                break;
        }
    }
}
