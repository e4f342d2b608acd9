/*
 * Screen that shows the privacy policy in a WebView with JavaScript turned on. Load errors and
 * links outside the web go to PrivacyWebViewClient, and back simply closes the screen.
 */
package com.ralviria.photocollagesapp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ralviria.photocollagesapp.R;

public class PrivacyPolicyActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        getSupportActionBar().hide();
        webView = findViewById(R.id.wvPrivacyPolicy);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The client is set before loadUrl, so the very first load already goes through its error
        // and link handling.
        webView.setWebViewClient(new PrivacyWebViewClient(this));
        webView.loadUrl("https://policy-host.example/admin/policy.html");
    }
}
