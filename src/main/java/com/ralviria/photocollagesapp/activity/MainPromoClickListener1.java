/*
 * Opens one of two fixed Play Store pages through MainActivity.openStoreLink. The page is chosen
 * by promo1Choice, which MainIconRotator1 sets to the index of the image shown.
 */
package com.ralviria.photocollagesapp.activity;

import android.view.View;

class MainPromoClickListener1 implements View.OnClickListener{
    final MainActivity mainActivity;

    MainPromoClickListener1(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // A choice of 0 opens the first page and 1 opens the second; any other value opens
        // nothing.
        if (this.mainActivity.promo1Choice == 0) {
            MainActivity.openStoreLink(this.mainActivity,
                    "https://play.google.com/store/apps/details?id=com.examplestudio.pipeffect1&hl=en");
        } else if (this.mainActivity.promo1Choice == 1) {
            MainActivity.openStoreLink(this.mainActivity,
                    "https://play.google.com/store/apps/details?id=com.examplestudio.dslr&hl=en");
        }
    }
}
