package com.ralviria.photocollagesapp.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ralviria.photocollagesapp.api.AppData;

/**
 * Broadcast receiver for MainActivity. On any broadcast it copies the stored device token from the
 * default shared preferences into AppData, but only when the sentTokenToServer flag is true.
 */
class DeviceTokenReceiver extends BroadcastReceiver {
    final MainActivity activity;

    DeviceTokenReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        boolean sentToken = sharedPreferences
                .getBoolean("sentTokenToServer", false);
        // When the flag is false or absent the receiver does nothing, and AppData.deviceToken
        // keeps its previous value.
        if (sentToken) {
            // Can set null if the flag is true but no device_token string is stored.
            AppData.deviceToken = sharedPreferences.getString("device_token", null);
            Log.d(activity.tag, "onReceive() called with: DEVICE_ID[ " + AppData.deviceToken + " ]");
        }
    }
}
