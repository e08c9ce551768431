/*
 * A null-tolerant entry point for loading one image into a view with Glide.
 */
package com.th.jiuyu.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    /**
     * Loads a URL or path into the view; options may be null.
     */
    public static void load(Context context, Object url, ImageView view, RequestOptions options) {
        // A null context or view ends the call silently. url may be anything Glide accepts, such
        // as a String, File or Uri.
        if (context == null || view == null) {
            return;
        }
        RequestBuilder<android.graphics.drawable.Drawable> builder = Glide.with(context).load(url);
        if (options != null) {
            builder = builder.apply(options);
        }
        builder.into(view);
    }
}
