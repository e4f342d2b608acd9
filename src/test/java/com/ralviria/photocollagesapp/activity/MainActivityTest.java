/*
 * Drives the home screen against the promo server: the app list, the banner image loaded through
 * Glide, the promo image, the native ad view, the navigation buttons, the back-press exit flow and
 * the token broadcast. The server is shared through the class rule. startHome waits for three list
 * rows before any test acts. nextStarted reduces the next started intent to a short class name for
 * in-app screens, or to the data string for links.
 */
package com.ralviria.photocollagesapp.activity;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.ralviria.photocollagesapp.AppConstants;
import com.ralviria.photocollagesapp.R;
import com.ralviria.photocollagesapp.Waits;
import com.ralviria.photocollagesapp.api.AppData;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.ralviria.photocollagesapp.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @ClassRule
    public static final ExternalResource SERVER = Waits.promoServer();

    private static MainActivity startHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> home.mainList.getAdapter() != null && home.mainList.getAdapter().getCount() == 3);
        return home;
    }

    private static String nextStarted(MainActivity home) {
        Intent next = shadowOf(home).getNextStartedActivity();
        // An intent with a component is an in-app screen, reported relative to the package with a
        // leading dot. One without a component is a link, reported by its data URI.
        // getNextStartedActivity removes the intent it returns, so consecutive calls see
        // successive starts.
        return next.getComponent() != null ? next.getComponent().getShortClassName() : next.getDataString();
    }

    @Test
    public void appListRowOpensItsLink() {
        MainActivity home = startHome();
        assertEquals("Sketch Lab", home.mainList.getAdapter().getItem(1));
        home.mainList.performItemClick(null, 1, 1);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.sketchlab", nextStarted(home));
    }

    @Test
    public void bannerShowsServersImageAndOpensItsLink() {
        MainActivity home = startHome();
        // Waiting for a GlideBitmapDrawable, not just any drawable, separates the loaded image
        // from anything else the view may hold first.
        waitFor(() -> home.bannerImage.getDrawable() instanceof GlideBitmapDrawable);
        home.bannerImage.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.bannerapp", nextStarted(home));
        // Clicking the banner must also leave its link in the shared AppConstants.appLink.
        assertEquals(AppConstants.appLink, "https://play.google.com/store/apps/details?id=com.example.bannerapp");
    }

    @Test
    public void promoImageOpensTheLinkOfTheImageShown() {
        MainActivity home = startHome();
        // Two seconds of looper time lets delayed main-thread tasks run before the drawable is
        // read. The drawable must then be the resource that promo1Choice selects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        int shown = shadowOf(home.promoImage1.getDrawable()).getCreatedFromResId();
        assertEquals(home.promoResIds1[home.promo1Choice], shown);
        home.promoImage1.performClick();
        // Either of the two promo resources may be showing, so the expected link follows whichever
        // one the test observed.
        assertEquals(shown == R.drawable.promo1_a
                ? "https://play.google.com/store/apps/details?id=com.examplestudio.pipeffect1&hl=en"
                : "https://play.google.com/store/apps/details?id=com.examplestudio.dslr&hl=en", nextStarted(home));
    }

    @Test
    public void nativeAdUnitIsBuilt() {
        MainActivity home = startHome();
        // The container must hold exactly one child, the ad unit view whose title is read next.
        assertEquals(1, home.nativeAdContainer.getChildCount());
        assertEquals("Ad title", ((android.widget.TextView) home.adUnitView.findViewById(R.id.native_ad_title)).getText().toString());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity home = startHome();
        home.findViewById(R.id.btn_start).performClick();
        assertEquals(".activity.SelectCollageActivity", nextStarted(home));
        home.findViewById(R.id.btn_privacy).performClick();
        assertEquals(".activity.PrivacyPolicyActivity", nextStarted(home));
        home.findViewById(R.id.btn_creation).performClick();
        assertEquals(".activity.CreationActivity", nextStarted(home));
    }

    @Test
    public void backOnceHintsAndTwiceOpensExit() {
        MainActivity home = startHome();
        home.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // Null shows that the first press only showed the hint and started nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        // The hint lapses after two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // After the lapse this press counts as a first press again and starts nothing. The next,
        // immediate press opens the exit screen.
        home.onBackPressed();
        assertNull(shadowOf(home).getNextStartedActivity());
        home.onBackPressed();
        assertEquals(".activity.ExitActivity", nextStarted(home));
    }

    @Test
    public void tokenBroadcastCopiesSavedTokenOnlyOnceSent() {
        MainActivity home = startHome();
        // deviceToken is static, so it is cleared first; otherwise a value left by another test
        // could satisfy the final check.
        AppData.deviceToken = null;
        PreferenceManager.getDefaultSharedPreferences(home).edit().putString("device_token", "token-1").commit();
        home.sendBroadcast(new Intent(MainActivity.TOKEN_BROADCAST));
        // Idling delivers the broadcast to the activity's receiver. commit() has already written
        // the preference synchronously.
        shadowOf(Looper.getMainLooper()).idle();
        // With a token saved but sentTokenToServer unset, the broadcast must leave deviceToken
        // untouched.
        assertNull(AppData.deviceToken);
        PreferenceManager.getDefaultSharedPreferences(home).edit().putBoolean("sentTokenToServer", true).commit();
        home.sendBroadcast(new Intent(MainActivity.TOKEN_BROADCAST));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("token-1", AppData.deviceToken);
    }
}
