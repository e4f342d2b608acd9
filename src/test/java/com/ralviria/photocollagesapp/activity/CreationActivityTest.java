/*
 * Checks that the creations screen lists the files saved in the app folder on external storage,
 * and that its back button finishes it. Each test builds a fresh activity, and the empty-grid test
 * relies on no file being left by the other test.
 */
package com.ralviria.photocollagesapp.activity;

import android.os.Environment;
import android.widget.GridView;

import com.ralviria.photocollagesapp.AppState;
import com.ralviria.photocollagesapp.R;
import com.ralviria.photocollagesapp.adapter.GalleryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CreationActivityTest {

    private static GridView grid(CreationActivity creations) {
        return (GridView) creations.findViewById(R.id.creation_grid);
    }

    @Test
    public void listsTheSavedCollages() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), AppState.appFolderName);
        // The Camera subfolder sits next to the saved file, so the count of one shows that
        // subfolders are not listed.
        new File(folder, "Camera").mkdirs();
        File saved = new File(folder, "Collage_1.jpg");
        // createNewFile returns false for an existing file, so this also asserts that the folder
        // started without it.
        assertTrue(saved.createNewFile());
        CreationActivity creations = Robolectric.buildActivity(CreationActivity.class).setup().get();
        assertEquals(1, grid(creations).getAdapter().getCount());
        assertEquals(saved.getPath(), ((GalleryItem) grid(creations).getAdapter().getItem(0)).getPath());
    }

    @Test
    public void opensWithNoneAndBackCloses() {
        CreationActivity creations = Robolectric.buildActivity(CreationActivity.class).setup().get();
        assertEquals(0, grid(creations).getAdapter().getCount());
        creations.findViewById(R.id.back_creation).performClick();
        assertTrue(creations.isFinishing());
    }
}
