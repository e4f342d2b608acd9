/*
 * When run, creates a Handler on the current thread's looper and schedules MainIconRotator4's
 * first switch 2500 ms later.
 */
package com.ralviria.photocollagesapp.activity;

import android.os.Handler;

class MainRotatorStarter4 implements Runnable {
    final MainActivity mainActivity;

    MainRotatorStarter4(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        Handler handler = new Handler();
        handler.postDelayed(new MainIconRotator4(this, handler), 2500L);
    }
}
