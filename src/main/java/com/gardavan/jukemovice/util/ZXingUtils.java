/*
 * Turns strings into bitmaps. Create2DCode encodes a QR code with fixed hints, crops it with
 * deleteWhite and paints it black on white. encodeAsBitmap encodes any ZXing format at the
 * requested size without cropping. creatCodeBitmap draws the string as plain text through a
 * TextView's drawing cache. The two encoders return null when encoding fails.
 */
package com.gardavan.jukemovice.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class ZXingUtils {

    /**
     * 生成二维码
     *
     * @param content 内容
     * @param width   宽
     * @param height  高
     * @return 二维码图片，失败时为 null
     */
    public static Bitmap Create2DCode(String content, int width, int height) {
        try {
            // UTF-8 lets non-ASCII content encode, level H is the highest error correction level,
            // and a margin of 1 narrows the quiet zone before cropping.
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hst.put(EncodeHintType.MARGIN, 1);
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hst);
            // width and height now hold the cropped size, so the bitmap is usually smaller than
            // requested and callers should not assume the requested dimensions.
            matrix = deleteWhite(matrix);
            width = matrix.getWidth();
            height = matrix.getHeight();

            // Pixels are row-major: with width 5, the module at x=2, y=3 lands at index 3*5+2 =
            // 17.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        //设置黑色
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        //设置白色
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 删除二维码空白区域
     *
     * @param matrix
     * @return
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // The rectangle is {left, top, width, height} of the set modules. The copy is one larger
        // in each direction: with {4, 4, 29, 29} the result is 30 by 30, reading source columns
        // and rows 4 through 33.
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }


    /**
     * 用字符串生成二维码
     *
     * @param str
     * @param width
     * @param height
     * @return Bitmap
     */
    protected static Bitmap encodeAsBitmap(String str, BarcodeFormat format,
                                           int width, int height) {
        BitMatrix result = null;
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            // With null hints ZXing's defaults apply, including its default margin, and nothing is
            // cropped afterwards.
            result = writer.encode(str, format, width, height,
                    null);
        } catch (WriterException e) {
            // On failure the stack trace is printed and null returned, so result is non-null
            // below.
            e.printStackTrace();
            return null;
        }

        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE; // 黑色部分为文件内容
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }


    /**
     * 生成条形码的Bitmap
     *
     * @param contents 需要生成的内容
     * @param desiredWidth 生成条形码的宽带
     * @param desiredHeight 生成条形码的高度
     * @return 生成条形码的Bitmap
     */
    protected static Bitmap creatCodeBitmap(String contents, int desiredWidth,
                                            int desiredHeight, Context context) {
        // No barcode is encoded here: the contents are drawn as black, horizontally centered text.
        // setWidth and setHeight fix the view's size, so the UNSPECIFIED measure yields
        // desiredWidth by desiredHeight. layout must run before buildDrawingCache, or the cache
        // has no size.
        TextView tv = new TextView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(layoutParams);
        tv.setText(contents);
        tv.setHeight(desiredHeight);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setWidth(desiredWidth);
        tv.setDrawingCacheEnabled(true);
        tv.setTextColor(Color.BLACK);
        tv.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());

        tv.buildDrawingCache();
        // The returned bitmap is the TextView's own drawing cache, not a separate copy.
        Bitmap bitmapCode = tv.getDrawingCache();
        return bitmapCode;
    }


}
