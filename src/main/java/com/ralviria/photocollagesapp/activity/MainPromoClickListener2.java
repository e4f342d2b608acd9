/*
 * Opens one of two fixed Play Store pages through MainActivity.openStoreLink. The page is chosen
 * by promo2Choice, which MainIconRotator2 sets to the index of the image shown.
 */
package com.ralviria.photocollagesapp.activity;

import android.view.View;

class MainPromoClickListener2 implements View.OnClickListener{
    final MainActivity mainActivity;

    MainPromoClickListener2(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // A choice of 0 opens the first page and 1 opens the second; any other value opens
        // nothing.
        if (this.mainActivity.promo2Choice == 0) {
            MainActivity.openStoreLink(this.mainActivity,
                    "https://play.google.com/store/apps/details?id=com.examplestudio.festivalmagicbrush&hl=en");
        } else if (this.mainActivity.promo2Choice == 1) {
            MainActivity.openStoreLink(this.mainActivity,
                    "https://play.google.com/store/apps/details?id=com.examplestudio.beautyplus&hl=en");
        }

    }

}
