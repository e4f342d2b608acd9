/*
 * Result screen that shows the finished collage from PhotoBoothBaseActivity's static
 * collageBitmap, with back, home and share buttons. Every tap first builds an ACTION_SEND image
 * intent with the file at PhotoBoothBaseActivity.collagePath and a credit line from AppConstants.
 * The share buttons then point that intent at one app package or at a chooser. Back and home
 * ignore the intent, and home restarts MainActivity in a fresh task.
 */
package com.ralviria.photocollagesapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralviria.photocollagesapp.AppConstants;
import com.ralviria.photocollagesapp.PhotoBooth.PhotoBoothBaseActivity;
import com.ralviria.photocollagesapp.R;

import java.io.File;

public class SaveCollageActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView backButton;
    private ImageView showImage;
    private ImageView homeButton;
    private ImageView instagramButton;
    private ImageView whatsappButton;
    private ImageView facebookButton;
    private ImageView shareButton;


    private void initViews() {
        backButton = findViewById(R.id.iv_Back_Save);
        backButton.setOnClickListener(this);
        homeButton = findViewById(R.id.iv_Home);
        homeButton.setOnClickListener(this);
        instagramButton = findViewById(R.id.iv_instagram);
        instagramButton.setOnClickListener(this);
        whatsappButton = findViewById(R.id.iv_whatsapp);
        whatsappButton.setOnClickListener(this);
        facebookButton = findViewById(R.id.iv_facebook);
        facebookButton.setOnClickListener(this);
        shareButton = findViewById(R.id.iv_Share_More);
        shareButton.setOnClickListener(this);
        showImage = findViewById(R.id.iv_Show_Image);
        // Reads the bitmap left in PhotoBoothBaseActivity's static field, so that screen must set
        // it before this one opens.
        showImage.setImageBitmap(PhotoBoothBaseActivity.collageBitmap);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Built before the switch for every button, including back and home, which do not use it.
        String shareBody = AppConstants.appName + " Create By : " + AppConstants.developerName;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // Uri.fromFile gives a file URI from the stored path; collagePath must be set before any
        // tap, since new File throws on null.
        sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(PhotoBoothBaseActivity.collagePath)));
        switch (v.getId()) {
            case R.id.iv_Back_Save:
                finish();
                break;
            case R.id.iv_Home:
                Intent homeIntent = new Intent(this, MainActivity.class);
                // NEW_TASK with CLEAR_TASK removes every activity in the task, so MainActivity
                // becomes its only screen.
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeIntent);
                finish();
                break;
            case R.id.iv_instagram:
                try {
                    // setPackage limits the send to that one app; if the app is not installed,
                    // startActivity throws and the toast appears instead.
                    sharingIntent.setPackage("com.instagram.android");
                    startActivity(sharingIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_whatsapp:
                try {
                    sharingIntent.setPackage("com.whatsapp");
                    startActivity(sharingIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_Share_More:
                // The intent is rebuilt on each tap, so a package set by an earlier tap never
                // carries over; the chooser lists every app that accepts an image send.
                startActivity(Intent.createChooser(sharingIntent, "Share Image using"));
                break;
            case R.id.iv_facebook:
                try {
                    sharingIntent.setPackage("com.facebook.katana");
                    startActivity(sharingIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_collage);
        getSupportActionBar().hide();
        initViews();
    }
}
