/*
 * Hosts heart views that move along paths inside a RelativeLayout. Every constructor routes to
 * init, which reads the HeartLayout styled attributes into a config for a PathAnimator. Each
 * addHeart call builds a new HeartView with the given colors and passes it, with this layout, to
 * the current animator's start. Replacing the animator first stops and removes every child.
 */
package com.weltevel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.weltevel.R;

public class HeartLayout extends RelativeLayout {

    private AbstractPathAnimator mAnimator;

    public HeartLayout(Context context) {
        super(context);
        init(null, 0);
    }


    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }


    public HeartLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * attrs is null when the single-argument constructor is used, so values then come from the
     * style and theme. The TypedArray is recycled only after the config has read it.
     */
    private void init(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HeartLayout, defStyle, 0);
        mAnimator = new PathAnimator(AbstractPathAnimator.Config.fromTypeArray(a));
        a.recycle();
    }
    public AbstractPathAnimator getAnimator() {
        return mAnimator;
    }

    /**
     * Clearing first drops the hearts started by the old animator, so none stay on screen under
     * the new one.
     */
    public void setAnimator(AbstractPathAnimator animator) {
        clearAnimation();
        mAnimator = animator;
    }

    /**
     * This clears each child's animation and then removes every child, so it empties the layout
     * rather than only stopping motion.
     */
    @Override
    public void clearAnimation() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            v.clearAnimation();
        }
        removeAllViews();
    }

    public void addHeart(int color) {
        final HeartView heart = new HeartView(getContext());
        heart.setColor(color);
        mAnimator.start(heart, this);
    }
    /**
     * normal and highlight are passed along with the color to setColorAndDrawables.
     */
    public void addHeart(int color, int normal, int highlight) {
        final HeartView heart = new HeartView(getContext());
        heart.setColorAndDrawables(color, normal, highlight);
        mAnimator.start(heart, this);
    }

}
