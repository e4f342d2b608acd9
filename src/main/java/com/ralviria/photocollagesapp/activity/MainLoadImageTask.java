package com.ralviria.photocollagesapp.activity;

import com.a.a.f_2;
import com.ralviria.photocollagesapp.AppConstants;

class MainLoadImageTask implements Runnable {
    final MainActivity mainActivity;

    MainLoadImageTask(MainActivity mainActivity1) {
        this.mainActivity = mainActivity1;
    }

    @Override
    public void run() {
        // Loads the banner image that the banner reply named into bannerImage.
        f_2.a(this.mainActivity).a(AppConstants.bannerImage).a().c().a(this.mainActivity.bannerImage);
    }
}
