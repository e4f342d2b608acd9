/*
 * Callback for the banner request. It reads the first entry of the reply's data array into the
 * shared AppConstants banner image and app link, then asks the MainActivity reached through the
 * task to show the banner. Client errors are ignored.
 */
package com.ralviria.photocollagesapp.activity;

import com.ralviria.photocollagesapp.AppConstants;
import com.ralviria.photocollagesapp.api.ApiCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BannerResponseHandler implements ApiCallback {
    final BannerLoadTask task;

    BannerResponseHandler(BannerLoadTask task) {
        this.task = task;
    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onResponse(int code, String body) {
        System.out.println("Response-" + body);
        System.out.println("Code-" + code);
        try {
            JSONArray jsonArray = new JSONObject(body).getJSONArray("data");
            // getJSONObject(0) throws JSONException when the data array is empty, so an empty
            // reply leaves both constants unchanged and skips showBanner.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            AppConstants.bannerImage = jsonObject.getString("banner_image");
            // Stored in a static field so that GooglePlayClickListener can later open this same
            // link.
            AppConstants.appLink = jsonObject.getString("app_link");
            System.out.println("banner" + AppConstants.bannerImage);
            System.out.println("vv" + AppConstants.appLink);

            task.activity.showBanner();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
