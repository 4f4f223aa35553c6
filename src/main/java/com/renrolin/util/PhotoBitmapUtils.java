/*
 * Saves bitmaps as JPEG files with random names in a MyPhoto folder under the app's cache
 * directory, and reads them back downsampled. savePhotoToSD gets its path from getPhotoFileName,
 * which picks the root through getPhoneRootPath and creates the folder when needed;
 * getCompressPhoto decodes such a file at reduced size.
 */
package com.renrolin.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

@SuppressLint("NewApi")
public class PhotoBitmapUtils {

    public static final String IMAGE_TYPE = ".jpeg";
    private static final String FILES_NAME = "/MyPhoto";


    private PhotoBitmapUtils() {
    }


    /**
     * Uses the external cache when storage is mounted or not removable, otherwise the internal
     * cache directory.
     */
    private static String getPhoneRootPath(Context context) {
        final String cachePath;
        //判断SD卡是否可用
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                || !Environment.isExternalStorageRemovable()) {
             cachePath = context.getExternalCacheDir().getPath();
        } else {
             cachePath = context.getCacheDir().getPath();
         }
        return cachePath;
    }


    /**
     * 获取保存图片的目录名
     *
     * @return fileName
     */
    public static String getPhotoFileName(Context context) {
        File file = new File(getPhoneRootPath(context) + FILES_NAME);
        if (file.exists()) {

        } else {
            file.mkdirs();
        }
        // A random UUID keeps each call's path distinct, giving <root>/MyPhoto/<uuid>.jpeg.
        String fileN = "/" + UUID.randomUUID().toString() + IMAGE_TYPE;
        return file + fileN;
    }


    /**
     * 保存图片为JPEG
     */
    public static String savePhotoToSD(Bitmap bitmap,  Context context) {
        // The bitmap is recycled in the finally block whether or not saving worked, so callers
        // must not use it afterwards. The result is the path on success and null on failure.
        FileOutputStream fileOutputStream = null;
        boolean saved = false;
        String fileName = getPhotoFileName(context);
        try {
            fileOutputStream = new FileOutputStream(fileName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (bitmap != null) {
                    bitmap.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (saved) { //如果保存成功
            return fileName;
        } else {
            return null;
        }
    }

    /**
     * 获取压缩版图片
     *
     * @param fileName 指定路径的文件名
     * @return bitmap
     */
    public static Bitmap getCompressPhoto(String fileName) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // BitmapFactory rounds a sample size down to a power of two, so 5 acts as 4: a 4000x3000
        // image decodes to about 1000x750.
        options.inSampleSize = 5;
        return BitmapFactory.decodeFile(fileName, options);
    }

}
