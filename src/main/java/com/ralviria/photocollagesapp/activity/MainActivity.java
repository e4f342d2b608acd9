/*
 * Runs the home screen: it wires the start, privacy and creations buttons, the banner and four
 * promo images to listener classes. It also starts four image rotators and loads the promoted-app
 * list, the banner and a native ad. The loaders' replies arrive off the UI thread and call
 * showMainItems or showBanner, which pass the view work to runOnUiThread. A receiver for the token
 * broadcast lives from onCreate to onDestroy.
 */
package com.ralviria.photocollagesapp.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.facebook.ads.NativeAd;
import com.ralviria.photocollagesapp.R;
import com.ralviria.photocollagesapp.adapter.MainAdapter;
import com.ralviria.photocollagesapp.api.AppData;

/**
 * The home screen: the start button, the promoted apps, the banner, four rotating promo images and
 * a native ad. Back pressed twice opens the exit screen.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /** Action of the broadcast that announces a new device token. */
    static final String TOKEN_BROADCAST = "registrationComplete";

    String tag = "MainActivity";
    ListView mainList;
    boolean backPressedOnce;
    ImageView bannerImage;
    ImageView promoImage1;
    ImageView promoImage2;
    ImageView promoImage3;
    ImageView promoImage4;
    // Entry i of each pair goes with the link of choice i in MainPromoClickListener1-4.
    int[] promoResIds1 = {R.drawable.promo1_a, R.drawable.promo1_b};
    int[] promoResIds2 = {R.drawable.promo2_a, R.drawable.promo2_b};
    int[] promoResIds3 = {R.drawable.promo3_a, R.drawable.promo3_b};
    int[] promoResIds4 = {R.drawable.promo4_a, R.drawable.promo4_b};
    /**
     * Which entry of each promoResIds pair is in use; since each pair has two entries, the value
     * must stay 0 or 1.
     */
    int promo1Choice;
    int promo2Choice;
    int promo3Choice;
    int promo4Choice;
    NativeAd nativeAd;
    LinearLayout nativeAdContainer;
    LinearLayout adUnitView;
    private DeviceTokenReceiver tokenReceiver;

    /**
     * Opens the link with ACTION_VIEW, or toasts when no app can open it.
     */
    static void openStoreLink(Context context, String url) {
        try {
            // Any URL goes through ACTION_VIEW, and the toast mentions Google Play no matter which
            // link failed to open.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        mainList = findViewById(R.id.main_list);
        mainList.setOnItemClickListener(new MainItemClickListener(this));
        bannerImage = findViewById(R.id.banner_image);
        bannerImage.setOnClickListener(new GooglePlayClickListener(this));
        promoImage1 = findViewById(R.id.promo_image1);
        promoImage1.setOnClickListener(new MainPromoClickListener1(this));
        promoImage2 = findViewById(R.id.promo_image2);
        promoImage2.setOnClickListener(new MainPromoClickListener2(this));
        promoImage3 = findViewById(R.id.promo_image3);
        promoImage3.setOnClickListener(new MainPromoClickListener3(this));
        promoImage4 = findViewById(R.id.promo_image4);
        promoImage4.setOnClickListener(new MainPromoClickListener4(this));
        findViewById(R.id.btn_start).setOnClickListener(new MainClickListener(this));
        findViewById(R.id.btn_privacy).setOnClickListener(this);
        findViewById(R.id.btn_creation).setOnClickListener(this);

        // runOnUiThread runs each starter at once, in this order, because onCreate is already on
        // the UI thread.
        runOnUiThread(new MainRotatorStarter1(this));
        runOnUiThread(new MainRotatorStarter2(this));
        runOnUiThread(new MainRotatorStarter3(this));
        runOnUiThread(new MainRotatorStarter4(this));

        // The reply appends to the lists, so a new home screen starts them afresh.
        AppData.mainIcons.clear();
        AppData.mainNames.clear();
        AppData.mainLinks.clear();
        // Both loaders are started by a direct call to run(); their replies come back through
        // showMainItems and showBanner.
        new MainAppLoader(this).run();
        new BannerLoadTask(this).run();

        nativeAd = new NativeAd(this, "native_ad");
        nativeAd.setAdListener(new NativeAdListener(this));
        // loadAd only starts the request, and NativeAdListener gets the result later.
        nativeAd.loadAd();

        tokenReceiver = new DeviceTokenReceiver(this);
        // Registered here for the activity's whole life; the unregister in onDestroy must stay
        // paired with it.
        registerReceiver(tokenReceiver, new IntentFilter(TOKEN_BROADCAST));
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws if the receiver was never registered, so this relies on
        // onCreate having reached registerReceiver.
        unregisterReceiver(tokenReceiver);
        super.onDestroy();
    }

    /** Called from the app-list reply's thread. */
    void showMainItems() {
        // The adapter is built on the calling thread over the live AppData lists; only setting it
        // on the list is posted to the UI thread.
        runOnUiThread(new MainSetAdapterTask(this,
                new MainAdapter(this, AppData.mainIcons, AppData.mainNames)));
    }

    /** Called from the banner reply's thread. */
    void showBanner() {
        runOnUiThread(new MainLoadImageTask(this));
    }

    void openSelectCollage() {
        startActivity(new Intent(this, SelectCollageActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_privacy:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
            case R.id.btn_creation:
                startActivity(new Intent(this, CreationActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            // The second press opens ExitActivity without finishing this one, so this screen stays
            // below it in the back stack.
            startActivity(new Intent(this, ExitActivity.class));
            return;
        }
        backPressedOnce = true;
        Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();
        // The 2000 ms delay is the window in which a second press counts.
        new Handler().postDelayed(new MainResetFlagTask(this), 2000);
    }
}
