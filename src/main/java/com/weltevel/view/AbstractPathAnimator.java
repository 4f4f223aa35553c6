package com.weltevel.view;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import com.weltevel.R;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Moves a heart along a path from the bottom of its parent upwards. The path's shape comes from
 * Config (start point, random sideways drift, length); subclasses do the moving.
 */
public abstract class AbstractPathAnimator {
    private final Random mRandom = new Random();
    protected final Config mConfig;

    public AbstractPathAnimator(Config config) {
        mConfig = config;
    }

    /** A random tilt between -15 and 15 degrees. */
    public float randomRotation() {
        return mRandom.nextFloat() * 30f - 15f;
    }

    /**
     * A path from (initX, bottom - initY) straight up by animLength * factor plus a random part;
     * it sways sideways (up to xRand around xPointFactor) on a cubic curve, and each heart already
     * in flight (counter) makes the next one rise a little higher.
     */
    public Path createPath(AtomicInteger counter, View view, int factor) {
        float startX = mConfig.initX;
        float startY = view.getHeight() - mConfig.initY;
        float rise = mConfig.animLength * factor + counter.get() * 15 + mRandom.nextInt(Math.max(1, mConfig.animLengthRand));
        float endY = startY - rise;
        float sway1 = mConfig.xPointFactor + mRandom.nextInt(Math.max(1, mConfig.xRand));
        float sway2 = mConfig.xPointFactor + mRandom.nextInt(Math.max(1, mConfig.xRand));
        float bend = rise / Math.max(1, mConfig.bezierFactor);
        Path p = new Path();
        p.moveTo(startX, startY);
        p.cubicTo(sway1, startY - bend, sway2, endY + bend, (sway1 + sway2) / 2f, endY);
        return p;
    }

    /** Adds child to parent and sends it up; the child is removed when it arrives. */
    public abstract void start(View child, ViewGroup parent);

    /** How the hearts fly; read from the HeartLayout attributes, with the module's dimens as defaults. */
    public static class Config {
        public int initX;
        public int initY;
        public int xRand;
        public int animLengthRand;
        public int bezierFactor;
        public int xPointFactor;
        public int animLength;
        public int heartWidth;
        public int heartHeight;
        public int animDuration;

        public static Config fromTypeArray(TypedArray typedArray) {
            Config config = new Config();
            Resources res = typedArray.getResources();
            config.initX = (int) typedArray.getDimension(R.styleable.HeartLayout_initX, res.getDimensionPixelOffset(R.dimen.heart_anim_init_x));
            config.initY = (int) typedArray.getDimension(R.styleable.HeartLayout_initY, res.getDimensionPixelOffset(R.dimen.heart_anim_init_y));
            config.xRand = (int) typedArray.getDimension(R.styleable.HeartLayout_xRand, res.getDimensionPixelOffset(R.dimen.heart_anim_bezier_x_rand));
            config.animLength = (int) typedArray.getDimension(R.styleable.HeartLayout_animLength, res.getDimensionPixelOffset(R.dimen.heart_anim_length));
            config.animLengthRand = (int) typedArray.getDimension(R.styleable.HeartLayout_animLengthRand, res.getDimensionPixelOffset(R.dimen.heart_anim_length_rand));
            config.bezierFactor = typedArray.getInteger(R.styleable.HeartLayout_bezierFactor, res.getInteger(R.integer.heart_anim_bezier_factor));
            config.xPointFactor = (int) typedArray.getDimension(R.styleable.HeartLayout_xPointFactor, res.getDimensionPixelOffset(R.dimen.heart_anim_x_point_factor));
            config.heartWidth = (int) typedArray.getDimension(R.styleable.HeartLayout_heart_width, res.getDimensionPixelOffset(R.dimen.heart_size_width));
            config.heartHeight = (int) typedArray.getDimension(R.styleable.HeartLayout_heart_height, res.getDimensionPixelOffset(R.dimen.heart_size_height));
            config.animDuration = typedArray.getInteger(R.styleable.HeartLayout_anim_duration, res.getInteger(R.integer.anim_duration));
            return config;
        }
    }
}
