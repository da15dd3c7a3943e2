/*
 * Glide loader for the banner that loads any path into the ImageView and shows the default shape
 * drawable until loading finishes.
 */
package com.gardavan.jukemovice.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gardavan.jukemovice.R;
import com.youth.banner.loader.ImageLoader;

public class GlideRoundedImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The application context keeps this request independent of any single activity's
        // lifecycle.
        Glide.with(context.getApplicationContext())
                .load(path)
                .placeholder(R.drawable.shape_image_default)
                .into(imageView);
    }

}
