/*
 * Deferred adapter binding: when run, sets the MainAdapter captured at construction on
 * MainActivity's mainList.
 */
package com.ralviria.photocollagesapp.activity;

import com.ralviria.photocollagesapp.adapter.MainAdapter;

class MainSetAdapterTask implements Runnable {
    final MainActivity mainActivity;
    final MainAdapter adapter;

    MainSetAdapterTask(MainActivity mainActivity, MainAdapter mainAdapter) {
        this.mainActivity = mainActivity;
        this.adapter = mainAdapter;
    }

    @Override
    public void run() {
        // Replaces any adapter mainList already had.
        this.mainActivity.mainList.setAdapter(this.adapter);
    }
}
