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
        // Passes AppConstants.IMAGE_URL through the f_2 chain, ending at bannerImage.
        f_2.a(this.mainActivity).a(AppConstants.IMAGE_URL).a().c().a(this.mainActivity.bannerImage);
    }
}
