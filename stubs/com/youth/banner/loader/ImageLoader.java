/* Stand-in for Banner 1.x's ImageLoader (not served; Banner 2.x has no loader package): the base of
 * the app's banner image loaders, which show a banner's picture in an ImageView. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
