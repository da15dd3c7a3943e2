/*
 * Glide bitmap transformation that centre-crops the image to the requested size, then rounds each
 * corner with one pixel radius. Corners flagged through setExceptCorner are left square. equals,
 * hashCode and updateDiskCacheKey all take the radius and the four flags, so Glide keeps the
 * cached results of different corner settings apart. Because changing the flags changes that
 * identity, they should be set before the transform is given to a request.
 */
package com.gardavan.jukemovice.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * Glide transformation: crops the image to the target size (centre crop) and rounds its corners
 * with radius (px), except the corners set with setExceptCorner.
 */
public class GlideCornerTransform extends BitmapTransformation {

    /**
     * Starts the disk cache key and feeds the hash, keeping these results apart from other
     * transformations' results.
     */
    private static final String ID = "com.gardavan.jukemovice.util.GlideCornerTransform";

    private final float radius;
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    /**
     * context is not stored; only the radius is used.
     */
    public GlideCornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * Corners passed as true stay square.
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        exceptLeftTop = leftTop;
        exceptRightTop = rightTop;
        exceptLeftBottom = leftBottom;
        exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // roundedCorners takes top-left, top-right, bottom-right and bottom-left in that order,
        // which is why the right bottom flag comes before the left bottom one.
        return TransformationUtils.roundedCorners(pool, cropped,
                exceptLeftTop ? 0 : radius, exceptRightTop ? 0 : radius,
                exceptRightBottom ? 0 : radius, exceptLeftBottom ? 0 : radius);
    }

    // Glide keys its caches on these, so transforms with other corners are not mixed up.
    @Override
    public boolean equals(Object o) {
        // Any other transformation type is unequal, even with matching values.
        if (!(o instanceof GlideCornerTransform)) {
            return false;
        }
        GlideCornerTransform other = (GlideCornerTransform) o;
        // Radii are compared exactly as floats, so 8f and 8.0001f count as different transforms.
        return radius == other.radius && exceptLeftTop == other.exceptLeftTop && exceptRightTop == other.exceptRightTop
                && exceptLeftBottom == other.exceptLeftBottom && exceptRightBottom == other.exceptRightBottom;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ID, radius, exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is ID followed by the radius and the four flags. For example, radius 8 with
        // only the left top kept square appends "8.0truefalsefalsefalse". CHARSET is Glide's UTF-8
        // key charset.
        messageDigest.update((ID + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom).getBytes(CHARSET));
    }
}
