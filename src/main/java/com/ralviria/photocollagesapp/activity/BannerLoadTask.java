/*
 * Runnable that asks ApiClient for the banner data at a fixed path and hands the reply to a
 * BannerResponseHandler. The handler is bound to this task, which is how it reaches the
 * MainActivity.
 */
package com.ralviria.photocollagesapp.activity;

import com.ralviria.photocollagesapp.api.ApiClient;

class BannerLoadTask implements Runnable {
    final MainActivity activity;

    BannerLoadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient.fetchData("", "photovideo_banner/193", false, new BannerResponseHandler(this));
    }
}
