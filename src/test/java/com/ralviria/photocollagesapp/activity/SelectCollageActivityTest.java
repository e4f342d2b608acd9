/*
 * Robolectric tests that build SelectCollageActivity with setup(), so creation, start and resume
 * have already run, and then inspect its shadow. They check the layout grid, the gallery launch
 * and the handling of a Home result. They also cover the runtime-permission flow: which
 * permissions are requested at start with request code 4, and how a denial is handled depending on
 * whether a rationale may be shown. Each test builds a fresh activity, so any request made during
 * creation is already recorded when the checks run.
 */
package com.ralviria.photocollagesapp.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.GridView;

import com.ralviria.photocollagesapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectCollageActivityTest {
    /**
     * Order matters because assertArrayEquals compares position by position, so storage must be
     * requested before camera.
     */
    private static final String[] BOTH = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Paired index by index with BOTH, so both permissions read as refused.
     */
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    @Test
    public void gridShowsAllLayoutsAndATapOpensTheGalleryForIt() {
        SelectCollageActivity chooser = Robolectric.buildActivity(SelectCollageActivity.class).setup().get();
        GridView grid = (GridView) chooser.findViewById(R.id.gv_photobooth);
        // 44 layouts, and item 43 (the last, counting from 0) must equal the booth44 drawable id,
        // so the adapter's items are drawable ids in order.
        assertEquals(44, grid.getAdapter().getCount());
        assertEquals(R.drawable.booth44, grid.getAdapter().getItem(43));
        // Position and id are both 12, so the extra checked below can't tell which of them the
        // activity forwards; the null view passes only if the click handling never touches the
        // view.
        grid.performItemClick(null, 12, 12);
        // receiveResult below finds the request code by this same intent, so the result must be
        // delivered with the intent that was actually started.
        Intent gallery = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertEquals(PhotoboothGallaryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(12, gallery.getIntExtra("position_selected", -1));

        // The editor's Home, passed up by the gallery, closes this screen too.
        shadowOf(chooser).receiveResult(gallery, SelectCollageActivity.RESULT_OK, new Intent().putExtra("ToHome", true));
        // isFinishing is true only after finish() has been called, so the ToHome extra with
        // RESULT_OK must close the chooser.
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void asksOnlyForMissingPermissions() {
        SelectCollageActivity chooser = Robolectric.buildActivity(SelectCollageActivity.class).setup().get();
        // A fresh Robolectric application has nothing granted, so both permissions are requested.
        assertArrayEquals(BOTH, shadowOf(chooser).getLastRequestedPermission().requestedPermissions);
        assertEquals(4, shadowOf(chooser).getLastRequestedPermission().requestCode);

        // Grants are held by the application, so they apply to the activity built next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BOTH);
        SelectCollageActivity granted = Robolectric.buildActivity(SelectCollageActivity.class).setup().get();
        // Null means no request at all once both permissions are already granted.
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void denialShowsTheRationaleWhenItMayBeShown() {
        SelectCollageActivity chooser = Robolectric.buildActivity(SelectCollageActivity.class).setup().get();
        // Only CAMERA may show a rationale; the storage check keeps Robolectric's default of
        // false.
        shadowOf(chooser.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // Called directly with code 4 and both permissions denied, skipping the system dialog.
        chooser.onRequestPermissionsResult(4, BOTH, DENIED);
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("SMS and Location Services Permission required for this app",
                shadowOf(rationale).getMessage().toString());
        // OK asks again.
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertArrayEquals(BOTH, shadowOf(chooser).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void denialPointsToSettingsWhenNoRationaleMayBeShown() {
        SelectCollageActivity chooser = Robolectric.buildActivity(SelectCollageActivity.class).setup().get();
        // With no rationale flag set, every rationale check reads false, which leads to the
        // settings toast.
        chooser.onRequestPermissionsResult(4, BOTH, DENIED);
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
        // Robolectric clears the latest dialog between tests, so null means this activity showed
        // none.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
