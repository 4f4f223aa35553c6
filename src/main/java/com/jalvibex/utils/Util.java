/*
 * Recolors a bitmap resource and sets it as a view's background: newColorPic decodes the resource
 * with bitmap, recolors it with produceSpecifyColorBitmap and wraps the result in a
 * BitmapDrawable.
 */
package com.jalvibex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class Util {
    public static void newColorPic(Context context, View imageView, int picID, int color) {
        // picID must name a decodable image. If decoding returns null, produceSpecifyColorBitmap
        // fails on src.getWidth().
        Bitmap bitmap = bitmap(context, picID);
        Bitmap bitmapY = produceSpecifyColorBitmap(bitmap, color);
        imageView.setBackgroundDrawable(new BitmapDrawable(bitmapY));
    }

    /**
     * Output is always ARGB_8888, whatever the source's config. Example: color 0xFF3366CC on a
     * pixel of alpha 200 gives red 0x33, green 0x66, blue 0xCC, alpha 200. The color's own alpha
     * is ignored because the last matrix row copies only the source alpha.
     */
    public static Bitmap produceSpecifyColorBitmap(Bitmap src, int color) {
        int width, height;
        width = src.getWidth();
        height = src.getHeight();

        Bitmap colorBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvasTmp = new Canvas(colorBitmap);
        // Replaces RGB with the given color while keeping the source alpha
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                0, 0, 0, 0, Color.red(color),
                0, 0, 0, 0, Color.green(color),
                0, 0, 0, 0, Color.blue(color),
                0, 0, 0, 1, 0
        });

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(filter);
        canvasTmp.drawBitmap(src, 0, 0, paint);
        return colorBitmap;
    }

    public static Bitmap bitmap(Context context, int id) {
        // The finally block closes the stream whether decoding succeeds, returns null or throws.
        // An IOException while closing is ignored, so it cannot replace the decoded result.
        InputStream is = context.getResources().openRawResource(id);
        try {
            return BitmapFactory.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

}
