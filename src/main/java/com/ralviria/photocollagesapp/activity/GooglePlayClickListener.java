package com.ralviria.photocollagesapp.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ralviria.photocollagesapp.AppConstants;

/**
 * Click listener for MainActivity that opens AppConstants.appLink, filled by
 * BannerResponseHandler, with an ACTION_VIEW intent. It shows a long toast when no installed app
 * can handle the link.
 */
class GooglePlayClickListener implements View.OnClickListener {
    final MainActivity activity;

    GooglePlayClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse(AppConstants.appLink);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // startActivity throws ActivityNotFoundException when nothing handles the link, and
        // catching it keeps the tap from ending the app.
        try {
            activity.startActivity(intent);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
