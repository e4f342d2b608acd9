/*
 * Tests the photo picker for a booth layout. It lists media store photos newest first, counts
 * picks against the number the layout needs and refuses extra picks. It hands the picks to the
 * editor in pick order and starts over after the editor returns. Before each test, the media
 * provider is registered and three empty files are made in DCIM with rising modification times.
 * The position_selected extra chooses the layout: position 1 needs three photos and position 0
 * needs two.
 */
package com.ralviria.photocollagesapp.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ralviria.photocollagesapp.AppState;
import com.ralviria.photocollagesapp.PhotoBooth.PhotoBoothBaseActivity;
import com.ralviria.photocollagesapp.R;
import com.ralviria.photocollagesapp.adapter.GalleryItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import mediastore.MediaStoreProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoboothGallaryActivityTest {
    private File[] photos;

    /** Three photos in the camera folder, taken an hour apart: photos[2] is the newest. */
    @Before
    public void takePhotos() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        photos = new File[3];
        for (int i = 0; i < 3; i++) {
            photos[i] = new File(dcim, "photo" + i + ".jpg");
            photos[i].createNewFile();
            // Each photo is one hour later than the one before, so the newest-first order is
            // photos 2, 1, 0. The files are empty because only their paths are checked.
            photos[i].setLastModified(1700000000000L + i * 3600000L);
        }
    }

    /** The gallery for booth 2, which holds three photos. */
    private static PhotoboothGallaryActivity startGallery() {
        // Position 1 is the three-photo layout, as the "0/3" counter in the tests shows.
        Intent intent = new Intent().putExtra("position_selected", 1);
        return Robolectric.buildActivity(PhotoboothGallaryActivity.class, intent).setup().get();
    }

    private static void tap(PhotoboothGallaryActivity gallery, int position) {
        GridView grid = (GridView) gallery.findViewById(R.id.grid_gallary_photobooth);
        // getView builds a real row for the click, and the position doubles as the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private static String counter(PhotoboothGallaryActivity gallery) {
        return ((TextView) gallery.findViewById(R.id.tv_num_photobooth)).getText().toString();
    }

    @Test
    public void listsTheMediaStorePhotosNewestFirst() {
        PhotoboothGallaryActivity gallery = startGallery();
        GridView grid = (GridView) gallery.findViewById(R.id.grid_gallary_photobooth);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(photos[2].getAbsolutePath(), ((GalleryItem) grid.getAdapter().getItem(0)).getPath());
        assertEquals(photos[0].getAbsolutePath(), ((GalleryItem) grid.getAdapter().getItem(2)).getPath());
        // The counter reads picks made out of picks needed.
        assertEquals("0/3", counter(gallery));
    }

    @Test
    public void tapsPickAndUnpickAndSelectNeedsExactlyTheLayoutsCount() {
        PhotoboothGallaryActivity gallery = startGallery();
        // Tapping 1 then 0 makes two picks, and tapping 1 again unpicks it. That leaves 1/3, so
        // Select must refuse with a toast and start nothing.
        tap(gallery, 1);
        tap(gallery, 0);
        assertEquals("2/3", counter(gallery));
        tap(gallery, 1);
        assertEquals("1/3", counter(gallery));
        gallery.findViewById(R.id.btn_Select).performClick();
        assertEquals("Please select 3 Images", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gallery).getNextStartedActivity());

        // The picks are now 0, 2, 1. Unpicking 1 and tapping it again at 2/3 must stay silent,
        // which the reset toast confirms, and the order returns to 0, 2, 1.
        tap(gallery, 2);
        tap(gallery, 1);
        assertEquals("3/3", counter(gallery));
        ShadowToast.reset();
        tap(gallery, 1);
        assertEquals("2/3", counter(gallery));
        tap(gallery, 1);
        assertNull(ShadowToast.getTextOfLatestToast());
        gallery.findViewById(R.id.btn_Select).performClick();
        Intent editor = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(PhotoBoothBaseActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the same layout index, 1, that the gallery was opened with.
        assertEquals(1, editor.getIntExtra("select_collage", -1));
        // In pick order: grid positions 0, 2, 1 are photos 2, 0, 1.
        assertEquals(Arrays.asList(photos[2].getAbsolutePath(), photos[0].getAbsolutePath(),
                photos[1].getAbsolutePath()), AppState.selectedImagePaths);
    }

    @Test
    public void theEditorsHomeClosesTheGalleryToo() {
        PhotoboothGallaryActivity gallery = startGallery();
        tap(gallery, 0);
        tap(gallery, 1);
        tap(gallery, 2);
        gallery.findViewById(R.id.btn_Select).performClick();
        Intent editor = shadowOf(gallery).getNextStartedActivityForResult().intent;
        // A RESULT_OK carrying ToHome must finish the gallery and pass ToHome on in its own
        // result, so each screen below closes in turn.
        shadowOf(gallery).receiveResult(editor, PhotoboothGallaryActivity.RESULT_OK, new Intent().putExtra("ToHome", true));
        assertTrue(gallery.isFinishing());
        assertTrue(shadowOf(gallery).getResultIntent().getBooleanExtra("ToHome", false));
    }

    @Test
    public void backFromTheEditorListsEachPhotoOnceAndStartsThePicksAgain() {
        ActivityController<PhotoboothGallaryActivity> controller = Robolectric.buildActivity(
                PhotoboothGallaryActivity.class, new Intent().putExtra("position_selected", 1)).setup();
        PhotoboothGallaryActivity gallery = controller.get();
        tap(gallery, 0);
        tap(gallery, 1);
        tap(gallery, 2);
        gallery.findViewById(R.id.btn_Select).performClick();
        // Pausing, stopping and restarting acts as the return from the editor. The grid must still
        // hold three photos rather than a second copy, the counter must reset to 0/3, and Select
        // must be hidden.
        controller.pause().stop().restart().start().resume();

        GridView grid = (GridView) gallery.findViewById(R.id.grid_gallary_photobooth);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("0/3", counter(gallery));
        assertEquals(View.GONE, gallery.findViewById(R.id.btn_Select).getVisibility());
        // Because the grid runs newest first, taps on 2, 1, 0 pick photos 0, 1, 2 in that order.
        tap(gallery, 2);
        tap(gallery, 1);
        tap(gallery, 0);
        assertEquals("3/3", counter(gallery));
        gallery.findViewById(R.id.btn_Select).performClick();
        assertEquals(Arrays.asList(photos[0].getAbsolutePath(), photos[1].getAbsolutePath(),
                photos[2].getAbsolutePath()), AppState.selectedImagePaths);
    }

    @Test
    public void aPickBeyondTheLayoutsCountIsRefused() {
        // Position 0 needs two photos. The third tap is refused with a toast and the counter stays
        // at 2/2.
        Intent intent = new Intent().putExtra("position_selected", 0);
        PhotoboothGallaryActivity gallery = Robolectric.buildActivity(PhotoboothGallaryActivity.class, intent).setup().get();
        tap(gallery, 0);
        tap(gallery, 1);
        tap(gallery, 2);
        assertEquals("Sorry... You can not select more than 2 Photoes", ShadowToast.getTextOfLatestToast());
        assertEquals("2/2", counter(gallery));
    }
}
