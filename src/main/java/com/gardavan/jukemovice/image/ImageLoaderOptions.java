package com.gardavan.jukemovice.image;

/**
 * How ImageLoaderImpl loads an image; made with ImageLoaderOptions.Builder.
 */
public class ImageLoaderOptions {

    final boolean asBitmap;
    final int placeholder;
    final float thumbnail;

    private ImageLoaderOptions(Builder builder) {
        asBitmap = builder.asBitmap;
        placeholder = builder.placeholder;
        thumbnail = builder.thumbnail;
    }

    public static class Builder {
        private boolean asBitmap;
        private int placeholder;
        private float thumbnail;

        /**
         * Decodes to a Bitmap (no animated images).
         */
        public Builder asBitmap() {
            asBitmap = true;
            return this;
        }

        /**
         * Resource shown until the image is loaded.
         */
        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        /**
         * Also loads the image at this fraction of its size (0..1), shown until the full one is in.
         */
        public Builder thumbnail(float thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(this);
        }
    }
}
