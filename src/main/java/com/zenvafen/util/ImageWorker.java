/*
 * Each loadBitmap call hands a url and a target view to the shared ImageLoader singleton with this
 * instance's fixed options, then relays the library's callbacks to an OnImageLoadedListener.
 * cancelWork stops a pending display for a view. The singleton must be initialised with a
 * configuration before either method is called.
 */
package com.zenvafen.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loads images by url into ImageViews in the background (through Universal Image Loader, with
 * memory and disk cache) and tells a listener when loading starts and ends.
 */
public class ImageWorker {

    /**
     * onImageLoaded fires on both success and failure, so it marks the end of loading, not a
     * successful result.
     */
    public interface OnImageLoadedListener {
        void onImageLoadingStarted();

        void onImageLoaded();
    }

    /**
     * RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, so a 1000×1000 bitmap takes about 2
     * MB instead of 4 MB, at the cost of alpha.
     */
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

    public void loadBitmap(String url, ImageView imageView, final OnImageLoadedListener listener) {
        // Builds a new listener on each call that captures listener; a null listener is allowed,
        // because each callback checks it.
        ImageLoader.getInstance().displayImage(url, imageView, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (listener != null) {
                    listener.onImageLoadingStarted();
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (listener != null) {
                    listener.onImageLoaded();
                }
            }

            // Failure also reports onImageLoaded, so a caller that hides a progress indicator on
            // that call does so on error too.
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (listener != null) {
                    listener.onImageLoaded();
                }
            }
        });
    }

    /**
     * Static, so it needs no ImageWorker instance. A cancelled task reaches none of the overridden
     * completion callbacks, so onImageLoaded may never follow onImageLoadingStarted.
     */
    public static void cancelWork(ImageView imageView) {
        if (imageView != null) {
            ImageLoader.getInstance().cancelDisplayTask(imageView);
        }
    }
}
