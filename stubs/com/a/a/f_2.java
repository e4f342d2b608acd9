package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the image-loading library: f_2.a(context).a(source).a(placeholder).b(error)
 * .a(imageView) shows the placeholder at once, decodes the source (a file, a file:// or
 * content:// Uri, or an http URL) off the main thread, and then sets the image, or the error
 * drawable when it cannot be read.
 */
public class f_2 {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Images are scaled down until neither side exceeds this, to spare memory. */
    private static final int MAX_SIDE = 1024;

    private final Context context;
    private Object source;
    private Drawable placeholder;
    private Drawable error;
    private boolean centerCrop;

    private f_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static f_2 a(Context context) {
        return new f_2(context);
    }

    public f_2 a(File file) {
        source = file;
        return this;
    }

    public f_2 a(Uri uri) {
        source = uri;
        return this;
    }

    public f_2 a(String url) {
        source = url;
        return this;
    }

    /** Placeholder shown while the image loads. */
    public f_2 a(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    /** Drawable shown when the image cannot be loaded. */
    public f_2 b(Drawable drawable) {
        error = drawable;
        return this;
    }

    /** Crops the image to fill the view. */
    public f_2 a() {
        centerCrop = true;
        return this;
    }

    /** Shows the image without a fade; this stand-in never fades. */
    public f_2 c() {
        return this;
    }

    /** Loads the source into the view. */
    public void a(final ImageView view) {
        if (placeholder != null) {
            view.setImageDrawable(placeholder);
        }
        if (centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        view.setTag(source);
        final Object requested = source;
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(requested);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // A later load into the same view wins over this one.
                        if (view.getTag() != requested) {
                            return;
                        }
                        if (bitmap != null) {
                            view.setImageBitmap(bitmap);
                        } else if (error != null) {
                            view.setImageDrawable(error);
                        }
                    }
                });
            }
        });
    }

    private Bitmap decode(Object from) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open(from)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (bounds.outWidth / options.inSampleSize > MAX_SIDE
                    || bounds.outHeight / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = open(from)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private InputStream open(Object from) throws IOException {
        if (from instanceof File) {
            return new FileInputStream((File) from);
        }
        if (from instanceof Uri) {
            return context.getContentResolver().openInputStream((Uri) from);
        }
        return new URL((String) from).openStream();
    }
}
