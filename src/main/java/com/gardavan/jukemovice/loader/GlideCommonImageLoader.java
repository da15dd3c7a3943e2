/*
 * Glide loader for the banner that loads any path into the ImageView and shows the default shape
 * drawable until the image arrives.
 */
package com.gardavan.jukemovice.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gardavan.jukemovice.R;
import com.youth.banner.loader.ImageLoader;

public class GlideCommonImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Using the application context ties the request to the app's lifecycle rather than to an
        // activity's.
        Glide.with(context.getApplicationContext())
                .load(path)
                .placeholder(R.drawable.shape_image_default)
                .into(imageView);
    }

}
