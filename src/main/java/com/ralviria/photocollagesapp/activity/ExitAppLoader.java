/*
 * When run, requests the exit screen's app list and passes the reply to an ExitAppResponseHandler
 * that holds this loader.
 */
package com.ralviria.photocollagesapp.activity;

import com.ralviria.photocollagesapp.api.ApiClient;

class ExitAppLoader implements Runnable {
    final ExitActivity activity;

    ExitAppLoader(ExitActivity exitActivity) {
        this.activity = exitActivity;
    }

    @Override
    public void run() {
        // The handler reaches ExitActivity through this loader's activity field.
        ApiClient.fetchData("", "photovideo_splash2/90/2", false,
                new ExitAppResponseHandler(this));
    }
}
