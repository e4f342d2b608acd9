package com.ralviria.photocollagesapp.activity;

/**
 * This task only ever clears mainFlag; it never sets it.
 */
class MainResetFlagTask implements Runnable {
    final MainActivity mainActivity;

    MainResetFlagTask(MainActivity mainActivity1) {
        this.mainActivity = mainActivity1;
    }

    @Override
    public void run() {
        this.mainActivity.mainFlag = false;
    }
}
