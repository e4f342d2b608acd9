/*
 * Parses the main-list JSON reply into AppData's three parallel main lists, then has MainActivity,
 * reached through the loader, show them.
 */
package com.ralviria.photocollagesapp.activity;

import com.ralviria.photocollagesapp.api.ApiCallback;
import com.ralviria.photocollagesapp.api.AppData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MainAppResponseHandler implements ApiCallback {

    final MainAppLoader loader;

    MainAppResponseHandler(MainAppLoader mainAppLoader) {
        this.loader = mainAppLoader;
    }

    @Override
    public void onResponse(int code, String body) {
        // The code is only printed. Whatever its value, body must be an object whose "data" array
        // holds objects with app_name, app_link and app_icon strings.
        System.out.println("Response-" + body);
        System.out.println("Code-" + code);
        try {

            JSONObject obj=new JSONObject(body);

            JSONArray array= obj.getJSONArray("data");
            for (int index=0; index<array.length(); index++){
                JSONObject app_obj=array.getJSONObject(index);
                String app_name=app_obj.getString("app_name");
                String app_link=app_obj.getString("app_link");
                String app_icon=app_obj.getString("app_icon");
                System.out.println("photo_url -"+app_name);
                System.out.println("photo_url -"+app_link);
                System.out.println("photo_url -"+app_icon);

                // All three reads finish before any add, so a malformed element throws first.
                // Index i therefore stays the same app in each list, which MainItemClickListener
                // needs.
                AppData.mainIcons.add(app_icon);
                AppData.mainNames.add(app_name);
                AppData.mainLinks.add(app_link);
            }
            this.loader.mainActivity.showMainItems();

        } catch (JSONException e) {
            // A parse failure leaves earlier elements added and skips showMainItems.
            e.printStackTrace();

        }
    }

    /**
     * Errors are ignored: nothing is added or shown.
     */
    @Override
    public void onError(int code, String message) {

    }
}
