package com.ralviria.photocollagesapp.activity;

/**
 * This task only ever clears exitFlag; it never sets it.
 */
class ExitResetFlagTask implements Runnable {
    final ExitActivity exitActivity;

    ExitResetFlagTask(ExitActivity exitActivity1) {
        this.exitActivity = exitActivity1;
    }

    @Override
    public void run() {
        this.exitActivity.exitFlag = false;
    }
}
