package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for the ad network's native ad. Nothing is fetched: a load reports loaded to the
 * listener on the main thread, with plain placeholder fields.
 */
public class NativeAd implements Ad {
    private AdListener listener;

    /**
     * Context and placement id are ignored; the SDK uses the id to choose the ad.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The listener never gets onError here, unlike with the SDK, whose loads can fail.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public Drawable getAdIcon() {
        return new ColorDrawable(Color.GRAY);
    }

    public String getAdTitle() {
        return "Ad title";
    }

    public String getAdBody() {
        return "Ad body";
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getAdSocialContext() {
        return "Sponsored";
    }

    /** Makes the views clickable for the ad: the stand-in has nowhere to send a click. */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    /** Shows the ad's icon in the view. */
    public static void downloadAndDisplayImage(Drawable icon, ImageView view) {
        view.setImageDrawable(icon);
    }
}
