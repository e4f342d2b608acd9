/*
 * When run, creates a Handler on the current thread's looper and schedules MainIconRotator1's
 * first switch 2000 ms later.
 */
package com.ralviria.photocollagesapp.activity;

import android.os.Handler;

class MainRotatorStarter1 implements Runnable {
    final MainActivity mainActivity;

    MainRotatorStarter1(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        Handler handler = new Handler();
        handler.postDelayed(new MainIconRotator1(this, handler), 2000L);
    }
}
