/*
 * Deferred adapter binding: when run, sets the ExitAdapter captured at construction on
 * ExitActivity's exitList.
 */
package com.ralviria.photocollagesapp.activity;

import com.ralviria.photocollagesapp.adapter.ExitAdapter;

class ExitSetAdapterTask implements Runnable {
    final ExitActivity exitActivity;
    final ExitAdapter adapter;

    ExitSetAdapterTask(ExitActivity exitActivity, ExitAdapter exitAdapter) {
        this.exitActivity = exitActivity;
        this.adapter = exitAdapter;
    }

    @Override
    public void run() {
        // Replaces any adapter exitList already had.
        this.exitActivity.exitList.setAdapter(this.adapter);
    }
}
