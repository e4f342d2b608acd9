/*
 * Tests the screen shown after a collage is saved. It displays the collage bitmap, shares the
 * saved file to particular apps or through the system chooser, and leads home or back. The collage
 * arrives through static fields on PhotoBoothBaseActivity, so @Before sets them before building
 * the activity. checkActivities(true) makes Robolectric refuse starts that no registered activity
 * resolves. install then registers a share activity, so the same button succeeds.
 */
package com.ralviria.photocollagesapp.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.ralviria.photocollagesapp.PhotoBooth.PhotoBoothBaseActivity;
import com.ralviria.photocollagesapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveCollageActivityTest {
    private SaveCollageActivity saved;

    @Before
    public void openSavedCollage() {
        PhotoBoothBaseActivity.collageBitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        // The share intents must carry this path as a file URI stream.
        PhotoBoothBaseActivity.collagePath = "/sdcard/PhotoCollages/Collage_1.jpg";
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        saved = Robolectric.buildActivity(SaveCollageActivity.class).setup().get();
    }

    private static void install(String packageName) {
        ComponentName share = new ComponentName(packageName, packageName + ".Share");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // addDataType declares a checked exception, which cannot occur for this fixed,
            // well-formed type.
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(share, filter);
    }

    @Test
    public void showsTheCollage() {
        ImageView shown = (ImageView) saved.findViewById(R.id.iv_Show_Image);
        // assertSame requires the exact bitmap object from the static field, not an equal copy.
        assertSame(PhotoBoothBaseActivity.collageBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void eachShareButtonSendsTheImageToItsAppOrSaysItIsAbsent() {
        int[] buttons = {R.id.iv_instagram, R.id.iv_whatsapp, R.id.iv_facebook};
        String[] apps = {"com.instagram.android", "com.whatsapp", "com.facebook.katana"};
        String[] absent = {"Instagram doesn't installed", "WhatsApp doesn't installed", "Facebook doesn't installed"};
        for (int i = 0; i < 3; i++) {
            saved.findViewById(buttons[i]).performClick();
            assertEquals(absent[i], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(saved).getNextStartedActivity());

            install(apps[i]);
            saved.findViewById(buttons[i]).performClick();
            Intent share = shadowOf(saved).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(apps[i], share.getPackage());
            assertEquals("image/*", share.getType());
            assertEquals(Uri.parse("file:///sdcard/PhotoCollages/Collage_1.jpg"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void shareMoreOffersEveryApp() {
        // The system's chooser is always there.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // With checks off, the chooser start is recorded even though nothing resolves it. The
        // wrapped share intent has no package, so any app may take it.
        saved.findViewById(R.id.iv_Share_More).performClick();
        Intent chooser = shadowOf(saved).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNull(share.getPackage());
    }

    @Test
    public void homeLeadsBackHomeAndBackCloses() {
        saved.findViewById(R.id.iv_Home).performClick();
        Intent home = shadowOf(saved).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // assertEquals on the whole flags value requires exactly NEW_TASK and CLEAR_TASK and
        // nothing else.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(saved.isFinishing());

        // A fresh activity is needed because the first one has finished. The statics set in
        // @Before still feed it.
        SaveCollageActivity again = Robolectric.buildActivity(SaveCollageActivity.class).setup().get();
        again.findViewById(R.id.iv_Back_Save).performClick();
        assertTrue(again.isFinishing());
    }
}
