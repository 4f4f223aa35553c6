/*
 * Draws a baseline, one numbered mark per value from mMinValue to mMaxValue, and a middle line (or
 * mMiddleImg) fixed at the centre. Marks are placed relative to currentValue minus the unfinished
 * drag offset. Touch moves turn drag distance into whole steps and clamp the value to the range.
 * Each change is reported to the listener as old and new strings, between onScrollingStarted on
 * down and onScrollingFinished on up or cancel. setCurrentValue clamps and redraws without
 * notifying the listener.
 */
package fund;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal scale for picking the risk level (1 to 10, one step a mark): the value under the
 * fixed middle line changes as the user drags the scale; every change goes to the listener as
 * text.
 */
public class RulerView extends View {

    public int mMinValue = 1;
    public int mMaxValue = 10;
    /** Distance between two marks in px. */
    public int mScaleSpace;
    public int mBottomLineColor = Color.GRAY;
    public int mMaxScaleColor = Color.GRAY;
    public int mMidScaleColor = Color.GRAY;
    public int mMinScaleColor = Color.GRAY;
    public int mTextColor = Color.DKGRAY;
    /** Image of the middle line; a plain line is drawn when null. */
    public Bitmap mMiddleImg;

    private int currentValue = 5;
    /**
     * Drag distance in px not yet turned into whole steps; a positive value means the scale has
     * moved toward higher values.
     */
    private float offset;
    private float lastX;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRulerViewScrollListener<String> listener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleSpace = (int) (40 * context.getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCurrentValue(int value) {
        currentValue = Math.max(mMinValue, Math.min(mMaxValue, value));
        offset = 0;
        invalidate();
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public void setScrollingListener(OnRulerViewScrollListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Keeps the parent, such as a ScrollView, from taking the drag away mid-gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left adds to offset and so raises the value.
                offset += lastX - event.getX();
                lastX = event.getX();
                // Counts whole marks passed, rounded toward zero. With 120 px spacing, an offset
                // of 250 gives 2 steps and leaves 10; an offset of -130 gives -1 and leaves -10.
                int steps = (int) (offset / mScaleSpace);
                if (steps != 0) {
                    int old = currentValue;
                    int next = Math.max(mMinValue, Math.min(mMaxValue, currentValue + steps));
                    // The full steps are removed even when clamping used fewer: at 9 with 2 steps
                    // the value becomes 10 and the extra step is dropped.
                    offset -= steps * mScaleSpace;
                    if (next != old) {
                        currentValue = next;
                        if (listener != null) {
                            listener.onChanged(this, String.valueOf(old), String.valueOf(next));
                        }
                    }
                }
                // At either end, leftover drag toward the outside is discarded so the scale cannot
                // drift past the first or last mark.
                if ((currentValue == mMinValue && offset < 0) || (currentValue == mMaxValue && offset > 0)) {
                    offset = 0;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release drops the partial step, so the scale snaps back to the current mark.
                offset = 0;
                invalidate();
                if (listener != null) {
                    listener.onScrollingFinished(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float center = w / 2f;
        paint.setStrokeWidth(2);
        paint.setColor(mBottomLineColor);
        canvas.drawLine(0, h - 1, w, h - 1, paint);
        for (int v = mMinValue; v <= mMaxValue; v++) {
            // With width 400, value 5, spacing 120 and offset 30, mark 6 sits at 200 + 120 - 30 =
            // 290. Marks outside the view are skipped.
            float x = center + (v - currentValue) * mScaleSpace - offset;
            if (x < 0 || x > w) {
                continue;
            }
            // The current mark takes the max colour. Multiples of 5 are drawn half the view
            // height, the others a third.
            paint.setColor(v == currentValue ? mMaxScaleColor : (v % 5 == 0 ? mMidScaleColor : mMinScaleColor));
            float len = v % 5 == 0 ? h / 2f : h / 3f;
            canvas.drawLine(x, h - len, x, h, paint);
            paint.setColor(mTextColor);
            canvas.drawText(String.valueOf(v), x, h - len - 6, paint);
        }
        if (mMiddleImg != null) {
            // The middle image keeps its aspect ratio at full height: a 20x100 image in a 50 px
            // view is 10 px wide. Math.max avoids zero sizes.
            int iw = Math.max(1, mMiddleImg.getWidth() * h / Math.max(1, mMiddleImg.getHeight()));
            canvas.drawBitmap(mMiddleImg, null, new Rect((int) center - iw / 2, 0, (int) center + iw / 2 + 1, h), paint);
        } else {
            paint.setColor(mMaxScaleColor);
            paint.setStrokeWidth(4);
            canvas.drawLine(center, 0, center, h, paint);
        }
    }

    public interface OnRulerViewScrollListener<T> {
        void onChanged(RulerView rulerView, T oldValue, T newValue);

        void onScrollingStarted(RulerView rulerView);

        void onScrollingFinished(RulerView rulerView);
    }
}
