/*
 * Screen that lists every collage layout from the collage_layout resource array in a grid and
 * opens PhotoboothGallaryActivity with the tapped position. On create it asks for camera and
 * storage-write permission on Android M and later, starts loading an AdMob interstitial that is
 * shown once loaded, and then sets up the views. While the user keeps denying and a rationale is
 * offered, the permission flow loops through onRequestPermissionsResult and
 * PermissionDialogListener back into checkAndRequestPermissions. A ToHome result from the gallery
 * is passed further up, which closes this screen too.
 */
package com.ralviria.photocollagesapp.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ralviria.photocollagesapp.R;
import com.ralviria.photocollagesapp.adapter.CollageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCollageActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, InterstitialAdListener {

    private String tag;
    private ImageView backButton;
    private GridView collageGrid;
    private CollageAdapter collageAdapter;

    /**
     * Facebook interstitial; onAdLoaded shows it only when this field holds an ad that reports
     * itself loaded.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * AdMob interstitial created in loadAds and shown by showInterstitial.
     */
    private InterstitialAd adMobInterstitial;

    /**
     * One listener handles both buttons, so it must tell OK from Cancel by the which argument, as
     * PermissionDialogListener does.
     */
    private void showDialog(String message,
                            DialogInterface.OnClickListener buttonClickListener) {
        new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton("OK", buttonClickListener)
                .setNegativeButton("Cancel", buttonClickListener).create()
                .show();
    }

    private void initViews() {
        backButton = findViewById(R.id.back_select_collage);
        backButton.setOnClickListener(this);
        collageGrid = findViewById(R.id.gv_photobooth);
        // The adapter gets the drawable IDs in array order, so a grid position equals the index
        // the gallery later uses for collage_layout and collage_layout_num.
        collageAdapter = new CollageAdapter(this, loadCollageLayouts());
        collageGrid.setAdapter(collageAdapter);
        collageGrid.setOnItemClickListener(this);
    }

    private void loadAds() {
        adMobInterstitial = new InterstitialAd(this);
        // The ad unit ID comes from the interstitial_full_screen string resource.
        adMobInterstitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);
        // InterstitialListener calls showInterstitial once the ad has loaded.
        adMobInterstitial.setAdListener(new InterstitialListener(this));
    }

    /**
     * Shows the ad only once it has loaded.
     */
    final void showInterstitial() {
        if (adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 20 matches the request code in onItemClick; the gallery returns ToHome when its
                // own child asked to go home.
                case 20:
                    Bundle b = data.getExtras();
                    if (b.getBoolean("ToHome")) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("ToHome", true);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * Each entry yields its resource ID, or -1 if it is not a resource. Example: an array of six
     * drawables gives six IDs and six grid cells.
     */
    private ArrayList loadCollageLayouts() {
        ArrayList list = new ArrayList();
        TypedArray collageImages = getResources().obtainTypedArray(R.array.collage_layout);
        for (int i = 0; i < collageImages.length(); i++) {
            list.add(collageImages.getResourceId(i, -1));
        }
        return list;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // When no Facebook ad is held, or it is not loaded, this callback does nothing.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Ad errors and later ad events are ignored; the screen works the same with or without an ad.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_select_collage:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_collage_activity);
        getSupportActionBar().hide();
        // Runtime permission requests exist only from API 23; earlier versions grant at install
        // time, so the check is skipped there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermissions();
        }
        // Ads start loading before the views are set up; the grid works whether or not an ad ever
        // shows.
        loadAds();
        initViews();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(this, PhotoboothGallaryActivity.class);
        // The grid position becomes the layout index that the gallery uses for its preview and its
        // required photo count.
        intent.putExtra("position_selected", position);
        startActivityForResult(intent, 20);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // For request 5, nothing is done if the first result is granted or read-storage is
            // already held; otherwise it asks again with code 5.
            case 5:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                }
                break;
            case 4:
                // Both permissions start as granted, so one left out of the request because it was
                // already held still counts as granted.
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with both permissions
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // Fill with actual results from user
                if (grantResults.length > 0) {
                    // Example: if only CAMERA was requested and denied, the map holds CAMERA
                    // denied and storage granted, so the denied branch runs.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check for CAMERA and WRITE_EXTERNAL_STORAGE permissions
                    if ((perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                            && (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                        // All Permissions Granted
                        Log.d(tag, "sms & location services permission granted");
                    } else {
                        // Permission Denied
                        Log.d(tag, "Some permissions are not granted ask again ");
                        // When shouldShowRequestPermissionRationale returns true for either permission, a
                        // dialog offers to ask again. Otherwise a toast points the user to
                        // settings.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showDialog("SMS and Location Services Permission required for this app", new PermissionDialogListener(this));
                        }
                        else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
                break;
        }
    }
    @TargetApi(Build.VERSION_CODES.M)
    final boolean checkAndRequestPermissions() {
        int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        // Write is added before camera, so when both are missing the request array is
        // {WRITE_EXTERNAL_STORAGE, CAMERA}.
        if (write != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (camera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // Code 4 routes the answer to the matching case in onRequestPermissionsResult;
            // returning false tells the caller that a request is pending.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 4);
            return false;
        }
        // True only when both permissions are already granted and no request is made.
        return true;
    }
}
