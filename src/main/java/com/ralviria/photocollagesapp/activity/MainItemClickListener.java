/*
 * Opens the tapped main-list app: the row position indexes AppData.mainLinks, and that link is
 * launched from MainActivity as a VIEW intent.
 */
package com.ralviria.photocollagesapp.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ralviria.photocollagesapp.api.AppData;

class MainItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity mainActivity;

    MainItemClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        // The position must follow the order in which links were appended. A position past the
        // list end throws IndexOutOfBoundsException.
        Uri uri = Uri.parse(AppData.mainLinks.get(position));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // Throws ActivityNotFoundException when no installed app handles the URI; a long toast
            // is shown instead.
            this.mainActivity.startActivity(intent);
        } catch(ActivityNotFoundException e) {
            Toast.makeText(this.mainActivity, "You don't have Google Play installed",
                    Toast.LENGTH_LONG).show();
        }
    }
}
