/*
 * Stand-in for BGAQRCode 1.3.x's QRCodeView (not served): the camera is a device, so the camera
 * and live-scan calls do nothing here. decodeQRCode(path) really decodes a picture file (in a
 * background thread, through decode(Bitmap)) and reports on the main thread through
 * Delegate.onScanQRCodeSuccess, with null when no code is found.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class QRCodeView extends RelativeLayout {

    private Delegate delegate;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** No camera in the stand-in. */
    public void startCamera() {
    }

    /** No camera in the stand-in. */
    public void stopCamera() {
    }

    /** No camera in the stand-in. */
    public void startSpot() {
    }

    /** No camera in the stand-in. */
    public void startSpotAndShowRect() {
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    public void decodeQRCode(final String picturePath) {
        new Thread(() -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            read(picturePath, options);
            // Large photos are read scaled down to at most about 1500 px a side.
            int sampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > 1500) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap = read(picturePath, options);
            final String result = bitmap == null ? null : decode(bitmap);
            mainHandler.post(() -> {
                if (delegate != null) {
                    delegate.onScanQRCodeSuccess(result);
                }
            });
        }).start();
    }

    private static Bitmap read(String path, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The text of the QR code in the bitmap, or null. */
    protected abstract String decode(Bitmap bitmap);

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
