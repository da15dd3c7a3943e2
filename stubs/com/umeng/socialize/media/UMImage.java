/* Stand-in for the Umeng share SDK (not served; a share service): a picture to share, by URL, bitmap or resource; the stand-in shares nothing. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, int resId) {
    }
}
