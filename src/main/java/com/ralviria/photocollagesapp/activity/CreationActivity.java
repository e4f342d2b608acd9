/*
 * Builds a grid of every plain file directly inside the app folder on external storage, in
 * listFiles order, by wrapping each path in a GalleryItem for GalleryAdapter.
 */
package com.ralviria.photocollagesapp.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import com.ralviria.photocollagesapp.AppState;
import com.ralviria.photocollagesapp.R;
import com.ralviria.photocollagesapp.adapter.GalleryAdapter;
import com.ralviria.photocollagesapp.adapter.GalleryItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the collages saved in the app folder.
 */
public class CreationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        getSupportActionBar().hide();
        findViewById(R.id.back_creation).setOnClickListener(new BackClickListener(this));
        ArrayList<GalleryItem> collages = new ArrayList<>();
        File[] files = new File(Environment.getExternalStorageDirectory(), AppState.appFolderName).listFiles();
        // listFiles returns null when the folder is missing or cannot be read, and then the grid
        // is simply left empty.
        if (files != null) {
            for (File file : files) {
                // The Camera folder beside the collages holds the shots taken for them.
                if (file.isFile()) {
                    collages.add(new GalleryItem(file.getPath(), false, true));
                }
            }
        }
        ((GridView) findViewById(R.id.creation_grid)).setAdapter(new GalleryAdapter(this, collages));
    }
}
