package com.weltevel.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.weltevel.R;

/**
 * Display options for the live module's pictures (covers, head pictures): the default head
 * picture while loading, for an empty address and on failure; cached in memory and on disk.
 */
public class ImageloaderUtil {
    private static DisplayImageOptions options;

    public static DisplayImageOptions getOptions(Context context) {
        if (options == null) {
            options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.moren_touxiang)
                    .showImageForEmptyUri(R.drawable.moren_touxiang).showImageOnFail(R.drawable.moren_touxiang)
                    .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        return options;
    }
}
