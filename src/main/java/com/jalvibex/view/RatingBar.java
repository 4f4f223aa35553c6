/*
 * Builds a horizontal row of star ImageViews once, in the constructor, and repaints them through
 * setStar. The constructor, each star's click listener and outside callers all use setStar. The
 * star count, size, gap, images, starting value and click flag come from XML attributes; the empty
 * and full images have fallbacks. getStar returns the last value passed to setStar. The click flag
 * is read on every tap, so setClickable can change it at any time.
 */
package com.jalvibex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvibex.R;

/**
 * Row of star images showing a score: setStar(3.5f) fills three stars and, with half steps, half
 * of the fourth. Attributes: starCount, starEmpty, starFill, starHalf, starImageSize, starPadding,
 * starStep (Full / Half), clickable.
 */
public class RatingBar extends LinearLayout {

    /**
     * Read on each tap rather than once at setup, so it can be switched after construction.
     */
    private boolean mClickable;
    private int starCount;
    private float starImageSize;
    private float starPadding;
    /**
     * Holds the value last passed to setStar, unclamped. It starts as the starStep attribute,
     * which defaults to 0.
     */
    private float starStep;
    /**
     * When true, any fraction is drawn with the half image; when false, only a fraction of exactly
     * 0.5 is.
     */
    private boolean halfStep;
    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;
    /**
     * Has no fallback and may stay null; fractions are then drawn by clipping the full image.
     */
    private Drawable starHalfDrawable;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        starImageSize = a.getDimension(R.styleable.RatingBar_starImageSize, 0);
        starPadding = a.getDimension(R.styleable.RatingBar_starPadding, 0);
        starStep = a.getFloat(R.styleable.RatingBar_starStep, 0f);
        // A stepSize attribute value of 0 turns half steps on; the default of 1 leaves them off.
        halfStep = a.getInt(R.styleable.RatingBar_stepSize, 1) == 0;
        starCount = a.getInteger(R.styleable.RatingBar_starCount, 5);
        starEmptyDrawable = a.getDrawable(R.styleable.RatingBar_starEmpty);
        starFillDrawable = a.getDrawable(R.styleable.RatingBar_starFill);
        starHalfDrawable = a.getDrawable(R.styleable.RatingBar_starHalf);
        mClickable = a.getBoolean(R.styleable.RatingBar_clickable, true);
        a.recycle();
        // The empty and full images fall back to app drawables so setStar can always draw them;
        // only the half image may be missing.
        if (starEmptyDrawable == null) {
            starEmptyDrawable = context.getResources().getDrawable(R.drawable.pingfen_hui);
        }
        if (starFillDrawable == null) {
            starFillDrawable = context.getResources().getDrawable(R.drawable.pingfen_huang);
        }
        // Stars are added as children 0..starCount-1, and setStar looks them up by that index.
        for (int i = 0; i < starCount; i++) {
            final ImageView imageView = starImageView();
            imageView.setImageDrawable(starEmptyDrawable);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    if (mClickable) {
                        // Tapping the child at index 2 sets a score of 3.0, so taps only ever give
                        // whole stars.
                        setStar(indexOfChild(v) + 1f);
                    }
                }
            });
            addView(imageView);
        }
        // Must run after the stars are added, because setStar fetches them by child index.
        setStar(starStep);
    }

    @Override
    public void setClickable(boolean clickable) {
        // Only the flag changes. The star listeners check it on each tap, so taps stop or resume
        // at once.
        this.mClickable = clickable;
    }

    private ImageView starImageView() {
        ImageView imageView = new ImageView(getContext());
        // A positive size gives a fixed square; otherwise the image decides the size.
        LayoutParams params = starImageSize > 0
                ? new LayoutParams(Math.round(starImageSize), Math.round(starImageSize))
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The gap is a right margin, so the last star carries it too.
        params.setMargins(0, 0, Math.round(starPadding), 0);
        imageView.setLayoutParams(params);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    /** Shows the score: whole stars filled, the fraction as a half star (or a partly filled one). */
    public void setStar(float starCount) {
        // The cast truncates toward zero, and the fraction is taken before clamping. With 3.5 and
        // five stars, fint is 3 and fPoint 0.5: stars 0–2 are filled, 3–4 are emptied, then star 3
        // gets the part image. With 7.5, fint clamps to 5 and no part star is drawn. With -0.5,
        // fint is 0 and fPoint is negative, so all stars stay empty.
        int fint = (int) starCount;
        float fPoint = starCount - fint;
        fint = fint > this.starCount ? this.starCount : fint;
        fint = fint < 0 ? 0 : fint;
        // Stored raw, so getStar can return a value outside 0..starCount.
        this.starStep = starCount;
        for (int i = 0; i < fint; ++i) {
            ((ImageView) getChildAt(i)).setImageDrawable(starFillDrawable);
        }
        for (int i = fint; i < this.starCount; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(starEmptyDrawable);
        }
        if (fPoint > 0 && fint < this.starCount) {
            ImageView part = (ImageView) getChildAt(fint);
            // For example, 3.3 with half steps off: 0.3 is not 0.5, so the clip branch runs even
            // when a half image exists.
            if (starHalfDrawable != null && (halfStep || fPoint == 0.5f)) {
                part.setImageDrawable(starHalfDrawable);
            } else {
                // Both layers are new instances from the constant state, so setting the clip level
                // does not touch the full image drawn on the other stars.
                ClipDrawable clip = new ClipDrawable(starFillDrawable.getConstantState().newDrawable(),
                        Gravity.LEFT, ClipDrawable.HORIZONTAL);
                // ClipDrawable levels run from 0 to 10000, so a fraction of 0.3 gives 3000 and
                // shows the left 30% of a full star over an empty one.
                clip.setLevel((int) (fPoint * 10000));
                part.setImageDrawable(new LayerDrawable(new Drawable[]{
                        starEmptyDrawable.getConstantState().newDrawable(), clip}));
            }
        }
    }

    public float getStar() {
        return starStep;
    }
}
