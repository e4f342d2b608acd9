/*
 * WebView client for PrivacyPolicyActivity. A load error shows its description in a short toast,
 * and a link with any scheme other than http or https is handed to another app.
 */
package com.ralviria.photocollagesapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyWebViewClient extends WebViewClient {
    final PrivacyPolicyActivity activity;

    PrivacyWebViewClient(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String weburl){
        // A scheme such as mailto: goes to an ACTION_VIEW intent, and returning true stops the
        // WebView loading it. Returning false lets http and https pages load in place.
        if(!weburl.startsWith("http:")&&!weburl.startsWith("https:")){
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(weburl));
            in.addCategory(Intent.CATEGORY_BROWSABLE);
            // Component and selector are cleared and BROWSABLE is added, so only activities that
            // accept browsable links can receive the intent.
            in.setComponent(null);
            in.setSelector(null);
            activity.startActivity(in);
            return true;
        }
        return false;
    }
}
