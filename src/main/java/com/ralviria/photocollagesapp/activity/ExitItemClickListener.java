/*
 * Opens the tapped exit-list app: the row position indexes AppData.exitLinks, and that link is
 * launched from ExitActivity as a VIEW intent.
 */
package com.ralviria.photocollagesapp.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ralviria.photocollagesapp.api.AppData;

class ExitItemClickListener implements AdapterView.OnItemClickListener{
    final ExitActivity exitActivity;

    ExitItemClickListener(ExitActivity exitActivity) {
        this.exitActivity = exitActivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position must follow the order in which links were appended. A position past the
        // list end throws IndexOutOfBoundsException.
        Uri uri = Uri.parse(AppData.exitLinks.get(position));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            this.exitActivity.startActivity(intent);
        } catch(ActivityNotFoundException e) {
            Toast.makeText(this.exitActivity, "You don't have Google Play installed",
                    Toast.LENGTH_LONG).show();
        }
    }
}
