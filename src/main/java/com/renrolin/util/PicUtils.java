/*
 * Copies, resizes and saves images and other files into a ds folder under the external storage
 * directory, each under a random UUID name. saveFile copies an existing file and
 * saveFileToInnerStorage writes given bytes. saveBitmap decodes an image near screen size through
 * decodeSampledBitmapFromPath and caculateInSampleSize, then re-encodes it as JPEG, stepping
 * quality down toward 2 MB. MaxBitMap separately scales a bitmap in memory to fit a box chosen by
 * orientation.
 */
package com.renrolin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class PicUtils {
    /**
     * 复制文件到存储目录
     *
     * @param ctx
     * @param url
     * @param type
     */
    public static String saveFile(Context ctx, String url, String type) throws IOException {
        // The whole source is buffered in memory before the copy is written; the input is closed
        // even if reading fails, and IOException reaches the caller.
        FileInputStream in = new FileInputStream(url);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];

        int n = 0;
        try {
            while (-1 != (n = in.read(buffer))) {
                output.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        // byte转文件
        byte[] byt = output.toByteArray();

        String path = Environment.getExternalStorageDirectory() + "/ds";
        String actfile_name = UUID.randomUUID().toString() + "." + type;

        FileOutputStream out = null;
        File file = new File(path);
        //判断是否存在此文件夹，没有就创建
        if (!file.exists()) {
            // mkdir creates only the last folder, which is enough here since its parent is the
            // storage root.
            file.mkdir();
        }
        file = new File(file, actfile_name);
        out = new FileOutputStream(file);
        out.write(byt);
        out.close();
        return file.getAbsolutePath();
    }


    /**
     * 校验图片比列
     *
     * @param mBitmap
     * @return
     */
    public static Bitmap MaxBitMap(Bitmap mBitmap, boolean is_verticalImage) {
        //获取图片宽高
        int h = mBitmap.getHeight();
        int w = mBitmap.getWidth();
        //横图片 w长宽 h宽，竖图片 h长 w宽。
        int key_w = 800;//图片默认的最大宽度
        int key_h = 480;//图片默认最大高度
        // With is_verticalImage false, the longer side is capped at 600 and the aspect ratio is
        // kept: 1200x900 gives a 600x450 box and 900x1200 a 450x600 box. With true, the box is a
        // fixed 800x480 or 480x800, so the ratio can change.
        if (!is_verticalImage) {
            //当前是竖屏
            //宽比高大就是横图，宽小于等于高就是竖图
            if (w > h) {
                //横图
                key_h = h * 600 / w;
                key_w = 600;
            } else {
                //竖图
                key_w = w * 600 / h;
                key_h = 600;
            }
        } else {
            //当前是横屏
            //宽比高大就是横图，宽小于高就是竖图
            if (w > h) {
                //横图
                key_h = 480;
                key_w = 800;
            } else {
                key_w = 480;
                key_h = 800;

            }
        }


        // Scales only when the width exceeds the box width, even if only the height is larger. A
        // scaled copy replaces the input, which is recycled; otherwise the input is returned as
        // is. Example: 1200x900 with false gives sx = sy = 0.5 and a 600x450 result.
        if (w > key_w) {
            // 计算缩放比例,这个比例与Matrix中的比例一致.
            float sx = (float) key_w / (float) w;
            float sy = (float) key_h / (float) h;
            // 放大缩小图像的可在Matrix中实现.
            Matrix matrix = new Matrix();
            matrix.postScale(sx, sy); // 长和宽放大缩小的比例
            Bitmap resizeBmp = Bitmap.createBitmap(mBitmap, 0, 0, w, h, matrix, true);
            mBitmap.recycle();
            return resizeBmp;
        } else {
            return mBitmap;
        }

    }

    //存图片到本地的手机的内置存储位置
    public static String saveBitmap(Context ctx, String url_at) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        // Decoding is sampled against the screen size first, so large photos are not loaded at
        // full resolution.
        Bitmap bit = decodeSampledBitmapFromPath(url_at, dm.widthPixels, dm.heightPixels);

        String actfile_name = UUID.randomUUID().toString() + ".jpg";
        String path = Environment.getExternalStorageDirectory() + "/ds";
        File file = new File(path);
        //判断是否存在此文件夹，没有就创建
        if (!file.exists()) {
            file.mkdir();
        }

        File file1 = new File(path, actfile_name);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int option = 100;//这里是质量压缩 0-100 此处数值越小质量越差
        //先压缩一次
        bit.compress(Bitmap.CompressFormat.JPEG, option, baos);
        // Quality drops by 10 from 100 while the JPEG is over 2048 KB. At 10 it compresses once
        // more and stops, so the file can still exceed 2 MB. Example: an image that first fits at
        // quality 70 is compressed at 100, 90, 80 and 70.
        while (baos.toByteArray().length / 1024 > 2048) {//超过2M时继续压缩
            //再重复压缩
            baos.reset();
            option -= 10;
            if (option < 11) {//当option小于11时，压缩最后一次后退出循环
                bit.compress(Bitmap.CompressFormat.JPEG, option, baos);
                break;
            }
            bit.compress(Bitmap.CompressFormat.JPEG, option, baos);
        }
        try {
            //将重复压缩的流写到文件下
            FileOutputStream fo = new FileOutputStream(file1);
            try {
                fo.write(baos.toByteArray());
                fo.flush();
            } finally {
                fo.close();
            }
            return file1.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // Returns an empty string, not null, when writing fails.
            return "";
        }
    }


    /**
     * Two passes: the first, with inJustDecodeBounds, only fills outWidth and outHeight; the
     * second decodes pixels with the computed sample size.
     */
    private static Bitmap decodeSampledBitmapFromPath(String url_at, int ms, int ms1) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url_at, options);

        //4.调用上面定义的方法计算inSampleSize
        options.inSampleSize = caculateInSampleSize(options, ms, ms1);

        //5.使用获取到的inSampleSize值在此解析图片
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(url_at, options);
    }

    private static int caculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        //为了方便计算，先肯定不会进行采样
        int inSampleSize = 1;
        //获取原生图片的宽高
        int width = options.outWidth;
        int height = options.outHeight;

        // Skips sampling only when both sides are below the request; otherwise the larger rounded
        // ratio wins. Since one side is then at least its request, the result is never below 1.
        // Example: 4000x3000 against 1080x1920 gives 3.70 and 1.56, rounded to 4 and 2, so 4.
        if (width < reqWidth && height < reqHeight) {
            //不进行采样
        } else {
            // 计算最大比例值
            float maxRatio = (width * 1.0f) /reqWidth;
            float maxRatio1 = (height * 1.0f) /reqHeight;
            //把最大比例值赋值给要采样的尺寸
            inSampleSize = Math.max(Math.round(maxRatio), Math.round(maxRatio1));
        }
        return inSampleSize;
    }

    //存文件到本地的手机的内置存储位置
    public static String saveFileToInnerStorage(Context ctx, String type, byte[] byt) {
        String actfile_name = UUID.randomUUID().toString() + "." + type;
        String path = Environment.getExternalStorageDirectory() + "/ds";
        File file = new File(path);
        //判断是否存在此文件夹，没有就创建
        if (!file.exists()) {
            file.mkdir();
        }
        File file1 = new File(path, actfile_name);
        // Stays empty if writing fails, so an empty result means nothing was saved.
        String head_pic = "";
        try {
            //将数据写到文件下
            FileOutputStream fo = new FileOutputStream(file1);
            fo.write(byt);
            fo.flush();
            fo.close();
            head_pic = file1.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return head_pic;
    }
}
