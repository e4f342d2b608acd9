package com.ralviria.photocollagesapp.activity;

import com.bumptech.glide.Glide;
import com.ralviria.photocollagesapp.AppConstants;

class MainLoadImageTask implements Runnable {
    final MainActivity mainActivity;

    MainLoadImageTask(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        // Loads the banner image that the banner reply named into bannerImage.
        Glide.with(this.mainActivity).load(AppConstants.bannerImage).centerCrop().dontAnimate().into(this.mainActivity.bannerImage);
    }
}
