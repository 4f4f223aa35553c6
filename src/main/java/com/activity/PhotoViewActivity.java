/*
 * Displays one image full screen and lets the user zoom and pan it. Glide loads the image into an
 * ImageView that fills the screen. One touch listener passes every event to a
 * ScaleGestureDetector, then to a GestureDetector, and then pans the image itself with one finger.
 * That listener and zoom() share matrix, scale, lastX and lastY, and scale always tracks the zoom
 * level held in matrix.
 */
package com.activity;

import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.zenvafen.base.BaseActivity;

/**
 * Shows the tapped question image (extra "url") full screen. Two fingers zoom it (1x to 5x), one
 * finger moves it while zoomed, a tap closes the screen.
 */
public class PhotoViewActivity extends BaseActivity {
    private ImageView imageView;
    /**
     * Used only in MATRIX mode. zoom() seeds it from the view's fitted matrix, so the first pinch
     * starts from the image as it is shown.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Zoom level relative to the fitted image. onScale's clamp and zoom()'s reset keep it at or
     * above 1.
     */
    private float scale = 1f;
    /**
     * Pointer position from the previous event. Every event updates it, so a pan moves the image
     * by the distance since the last event, not since the gesture began.
     */
    private float lastX, lastY;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String url = getIntent().getStringExtra("url");
        // With a null or empty url nothing loads, so the screen stays black but can still be
        // closed.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(imageView);
        }
        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the target level first, then gives zoom() the ratio to the current level.
                // For example, scale 4 and a factor of 1.5 give next = 5, so zoom() gets 1.25 and
                // scale ends at 5 instead of 6.
                float next = Math.max(1f, Math.min(5f, scale * detector.getScaleFactor()));
                zoom(next / scale, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        final GestureDetector tapDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                finish();
                return true;
            }
        });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scaleDetector.onTouchEvent(event);
                tapDetector.onTouchEvent(event);
                // Pans only with a single finger and only while zoomed in. At 1x the image stays
                // fitted.
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && scale > 1f) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    imageView.setImageMatrix(matrix);
                }
                // When the first pointer lifts, pointer 0 is the finger leaving, so the position
                // is read from pointer 1, the finger that stays. Without this, the next move would
                // jump by the gap between the two fingers.
                int keep = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                return true;
            }
        });
    }

    /** Scales the image by factor around (x, y); back at 1x it fits the screen again. */
    void zoom(float factor, float x, float y) {
        // The first zoom copies the fitted matrix before switching to MATRIX. Switching first
        // would make the image jump to the identity transform.
        if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            matrix.set(imageView.getImageMatrix());
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
        // scale and matrix are multiplied by the same factor, so they stay in step. For example,
        // scale 2 with factor 0.5 gives 1.
        scale *= factor;
        matrix.postScale(factor, factor, x, y);
        // Back at 1x, or just under it from float rounding, FIT_CENTER takes over again and any
        // pan is dropped. The next zoom then reseeds matrix through the check above.
        if (scale <= 1f) {
            scale = 1f;
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return;
        }
        imageView.setImageMatrix(matrix);
    }
}
