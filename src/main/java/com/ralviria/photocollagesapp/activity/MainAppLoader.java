/*
 * When run, requests the main screen's app list and passes the reply to a MainAppResponseHandler
 * that holds this loader.
 */
package com.ralviria.photocollagesapp.activity;

import com.ralviria.photocollagesapp.api.ApiClient;

class MainAppLoader implements Runnable {
    final MainActivity mainActivity;

    MainAppLoader(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {

        // The handler reaches MainActivity through this loader's mainActivity field.
        ApiClient.fetchData("", "photovideo_splash2/90/1", false,
                new MainAppResponseHandler(this));
    }
}
