/*
 * When run, creates a Handler on the current thread's looper and schedules MainIconRotator2's
 * first switch 3000 ms later.
 */
package com.ralviria.photocollagesapp.activity;

import android.os.Handler;

class MainRotatorStarter2 implements Runnable {
    final MainActivity mainActivity;

    MainRotatorStarter2(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        Handler handler = new Handler();
        handler.postDelayed(new MainIconRotator2(this, handler), 3000);
    }
}
