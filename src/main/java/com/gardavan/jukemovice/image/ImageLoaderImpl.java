package com.gardavan.jukemovice.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Loads images with Glide.
 */
public class ImageLoaderImpl {

    /**
     * Builds the Glide request for url; the caller starts it with into(..).
     */
    public RequestBuilder<?> loadImage(Context context, String url, ImageLoaderOptions options) {
        RequestManager manager = Glide.with(context);
        RequestBuilder<?> builder = options.asBitmap ? manager.asBitmap() : manager.asDrawable();
        builder = builder.load(url).placeholder(options.placeholder);
        if (options.thumbnail > 0) {
            builder = builder.thumbnail(options.thumbnail);
        }
        return builder;
    }
}
