/*
 * Checks that the privacy screen loads its policy page into the WebView, and that its
 * PrivacyWebViewClient keeps https links in the view while handing other schemes to another app.
 * The client is taken from the WebView's shadow, so shouldOverrideUrlLoading is called directly
 * and nothing is loaded.
 */
package com.ralviria.photocollagesapp.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.ralviria.photocollagesapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void loadsThePolicyPage() {
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        WebView page = (WebView) privacy.findViewById(R.id.wvPrivacyPolicy);
        assertEquals("https://policy-host.example/admin/policy.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void onlyNonHttpLinksGoToAnotherApp() {
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        WebView page = (WebView) privacy.findViewById(R.id.wvPrivacyPolicy);
        PrivacyWebViewClient client = (PrivacyWebViewClient) shadowOf(page).getWebViewClient();
        // False lets the WebView load the https link itself, and no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(page, "https://policy-host.example/more.html"));
        assertNull(shadowOf(privacy).getNextStartedActivity());
        // True means the client handled the link by starting a BROWSABLE ACTION_VIEW intent with
        // the link as its data.
        assertTrue(client.shouldOverrideUrlLoading(page, "mailto:privacy@policy-host.example"));
        Intent mail = shadowOf(privacy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:privacy@policy-host.example", mail.getDataString());
        assertTrue(mail.hasCategory(Intent.CATEGORY_BROWSABLE));
    }
}
