package com.ralviria.photocollagesapp.activity;

/**
 * This task only ever clears backPressedOnce; it never sets it.
 */
class ExitResetFlagTask implements Runnable {
    final ExitActivity exitActivity;

    ExitResetFlagTask(ExitActivity exitActivity) {
        this.exitActivity = exitActivity;
    }

    @Override
    public void run() {
        this.exitActivity.backPressedOnce = false;
    }
}
