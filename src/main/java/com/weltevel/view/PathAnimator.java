/*
 * Adds each heart to the parent at the configured size, builds its path with createPath, and moves
 * it along that path with one linear animator. mCounter counts the hearts in flight: it rises when
 * an animation starts and falls when it ends. createPath reads it, so hearts sent while others are
 * flying rise higher.
 */
package com.weltevel.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Flies each heart along its path over animDuration ms: it grows to full size in the first tenth,
 * fades out on the way, and is taken off the parent at the end.
 */
public class PathAnimator extends AbstractPathAnimator {
    private final AtomicInteger mCounter = new AtomicInteger(0);

    public PathAnimator(Config config) {
        super(config);
    }

    @Override
    public void start(final View child, final ViewGroup parent) {
        parent.addView(child, new ViewGroup.LayoutParams(mConfig.heartWidth, mConfig.heartHeight));
        // Factor 2 doubles animLength; with animLength 100 and three hearts in flight, the rise is
        // 200 + 45 plus the random part.
        final PathMeasure measure = new PathMeasure(createPath(mCounter, parent, 2), false);
        final float length = measure.getLength();
        final float rotation = randomRotation();
        final float[] pos = new float[2];
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(1, mConfig.animDuration));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                // f maps linearly to distance along the path, and the point found there becomes
                // the child's translation.
                measure.getPosTan(length * f, pos, null);
                child.setTranslationX(pos[0]);
                child.setTranslationY(pos[1]);
                child.setRotation(rotation * f);
                // Scale climbs over the first tenth of the flight (f 0.05 gives 0.5) and then
                // stays at 1, while alpha falls linearly to 0 at the end.
                float scale = f < 0.1f ? f * 10f : 1f;
                child.setScaleX(scale);
                child.setScaleY(scale);
                child.setAlpha(1f - f);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mCounter.incrementAndGet();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removal is posted, so it runs after the animator's end callback rather than
                // inside it.
                parent.post(new Runnable() {
                    @Override
                    public void run() {
                        parent.removeView(child);
                    }
                });
                mCounter.decrementAndGet();
            }
        });
        animator.start();
    }
}
