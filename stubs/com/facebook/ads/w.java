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
public class w implements a_2 {
    private i listener;

    public w(Context context, String placementId) {
    }

    public void a(i listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void b() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(w.this);
                }
            }
        });
    }

    /** The ad's icon. */
    public Drawable c() {
        return new ColorDrawable(Color.GRAY);
    }

    /** The ad's title. */
    public String e() {
        return "Ad title";
    }

    /** The ad's body text. */
    public String f() {
        return "Ad body";
    }

    /** The ad's call to action. */
    public String g() {
        return "Install";
    }

    /** The ad's social context. */
    public String h() {
        return "Sponsored";
    }

    /** Makes the views clickable for the ad: the stand-in has nowhere to send a click. */
    public void a(View view, List<View> clickableViews) {
    }

    /** Shows the ad's icon in the view. */
    public static void a(Drawable icon, ImageView view) {
        view.setImageDrawable(icon);
    }
}
