package com.ralviria.photocollagesapp.activity;

/**
 * This task only ever clears backPressedOnce; it never sets it.
 */
class MainResetFlagTask implements Runnable {
    final MainActivity mainActivity;

    MainResetFlagTask(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        this.mainActivity.backPressedOnce = false;
    }
}
