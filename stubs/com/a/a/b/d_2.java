/*
 * Stand-in for Universal Image Loader's ImageLoader under the short name the app calls; it hands
 * on to com.nostra13.universalimageloader 1.9.5.
 */
package com.a.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    /** The shared loader. */
    public static d_2 a() {
        return INSTANCE;
    }

    /** Displays the image at uri in the view. */
    public void a(String uri, ImageView imageView, c_2 options, com.a.a.b.f.c listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, options.options, listener);
    }

    /** Stops loading. */
    public void b() {
        ImageLoader.getInstance().stop();
    }
}
