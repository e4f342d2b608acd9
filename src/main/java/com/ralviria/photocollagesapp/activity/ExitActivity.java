/*
 * Shows the promoted-app list that ExitAppLoader fills, and handles Cancel, Home and a double back
 * press. onCreate clears the shared AppData exit lists before it runs the loader. The loader's
 * reply calls showExitItems from another thread, which posts a new ExitAdapter to the UI thread.
 */
package com.ralviria.photocollagesapp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.Toast;

import com.ralviria.photocollagesapp.R;
import com.ralviria.photocollagesapp.adapter.ExitAdapter;
import com.ralviria.photocollagesapp.api.AppData;

/**
 * The exit screen: promoted apps, Cancel back to the app, Home, and back pressed twice to leave.
 */
public class ExitActivity extends AppCompatActivity {
    ListView exitList;
    /**
     * Set by the first back press and cleared by ExitResetFlagTask after 2000 ms; a second press
     * inside that window closes the app.
     */
    boolean backPressedOnce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        getSupportActionBar().hide();
        exitList = findViewById(R.id.exit_list);
        exitList.setOnItemClickListener(new ExitItemClickListener(this));
        findViewById(R.id.exit_cancel).setOnClickListener(new ExitCancelListener(this));
        findViewById(R.id.exit_home).setOnClickListener(new ExitHomeListener(this));
        // The reply appends to the lists, so a new exit screen starts them afresh.
        AppData.exitIcons.clear();
        AppData.exitNames.clear();
        AppData.exitLinks.clear();
        new ExitAppLoader(this).run();
    }

    /** Called from the app-list reply's thread. */
    void showExitItems() {
        // The adapter is built on the calling thread over the live AppData lists; only setting it
        // on the list is posted to the UI thread.
        runOnUiThread(new ExitSetAdapterTask(this,
                new ExitAdapter(this, AppData.exitIcons, AppData.exitNames)));
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            // finishAffinity finishes this activity and the activities below it in the task that
            // share its affinity.
            finishAffinity();
            return;
        }
        backPressedOnce = true;
        Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new ExitResetFlagTask(this), 2000);
    }
}
