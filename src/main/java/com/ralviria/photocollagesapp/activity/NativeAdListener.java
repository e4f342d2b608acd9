/*
 * Facebook native ad callback that fills MainActivity's native ad slot. It stores the inflated
 * unit in activity fields and copies the ad's title, text, icon and media into the unit's views.
 * It then adds the AdChoices view and, last, registers the container for clicks. It reads
 * activity.nativeAd rather than the Ad argument, so that field must hold the ad that just loaded.
 */
package com.ralviria.photocollagesapp.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.ralviria.photocollagesapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the native ad view inside MainActivity's container when the ad has loaded. The other
 * two callbacks do nothing.
 */
class NativeAdListener implements AdListener {
    final MainActivity activity;

    NativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Create native UI using the ad metadata.
        activity.nativeAdContainer = activity.findViewById(R.id.native_ad_container);
        // Inflate the Ad view.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with attachToRoot false so the container's layout params apply; the next line
        // attaches it exactly once.
        activity.adUnitView = (LinearLayout) inflater.inflate(R.layout.ad_unit, activity.nativeAdContainer, false);
        activity.nativeAdContainer.addView(activity.adUnitView);

        // These lookups run on adUnitView, so each ID must exist in the ad_unit layout, or the
        // setText calls below get a null view.
        ImageView nativeAdIcon = activity.adUnitView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.adUnitView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.adUnitView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = activity.adUnitView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.adUnitView.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = activity.adUnitView.findViewById(R.id.native_ad_call_to_action);
        // Setting the Text.
        nativeAdTitle.setText(activity.nativeAd.getAdTitle());
        nativeAdSocialContext.setText(activity.nativeAd.getAdSocialContext());
        nativeAdBody.setText(activity.nativeAd.getAdBody());
        nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());

        // Setting the ad icon.
        NativeAd.downloadAndDisplayImage(activity.nativeAd.getAdIcon(), nativeAdIcon);

        // Setting the media view.
        nativeAdMedia.setNativeAd(activity.nativeAd);

        // Add adChoices icon
        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(activity, activity.nativeAd, true);
        // The container comes from activity.findViewById, which searches the whole window,
        // including the unit just added to nativeAdContainer.
        adChoicesContainer.addView(adChoicesView);

        // Register the title and CTA button with the ad.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are clickable; the icon, body, media and
        // social context views are left out of the list.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Runs after every view has its content; it ties taps on the two listed views inside the
        // container to the ad.
        activity.nativeAd.registerViewForInteraction(activity.nativeAdContainer, clickableViews);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
}
