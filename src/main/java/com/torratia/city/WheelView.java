/*
 * Draws up to seven rows around the centre, starting from initPosition shifted by totalScrollY,
 * and marks the middle band with two divider lines. Touch input changes totalScrollY: drags move
 * it directly, and scrollBy runs an InertiaTimerTask every 10 ms on a daemon Timer. settle rounds
 * the offset to whole items, clamps it unless isLoop is set, and reports a changed centre index.
 * setAdapter and setCurrentItem stop any running timer and reset the offset to 0.
 */
package com.torratia.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

/**
 * A wheel of items drawn on the canvas: the middle row between the two divider lines is the
 * selected one. Dragging scrolls it, a fling keeps it turning (InertiaTimerTask, message 1000
 * redraws, 2000 ends the fling), and it always settles on a whole item, then tells the
 * OnItemSelectedListener. totalScrollY is the offset from initPosition in pixels.
 */
public class WheelView extends View {

    /**
     * Rows fully shown; onMeasure makes the view this many item heights tall, and onDraw paints
     * one extra row above and below for rows that are partly scrolled in.
     */
    static final int VISIBLE_ITEMS = 5;

    WheelAdapter adapter;
    OnItemSelectedListener onItemSelectedListener;
    boolean isLoop;
    float itemHeight;
    int initPosition;
    int totalScrollY;

    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();
    private final GestureDetector gestureDetector;
    private Timer timer;
    private float lastY;
    /**
     * Stays -1 until setCurrentItem runs; getCurrentItem reports that as 0.
     */
    private int selectedItem = -1;

    /**
     * Bound to the main looper, so messages sent from the timer thread are handled on the UI
     * thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                invalidate();
            } else if (msg.what == 2000) {
                settle();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        paintOuter.setColor(0xffa8a8a8);
        paintCenter.setColor(0xff2a2a2a);
        paintDivider.setColor(0xffd5d5d5);
        setTextSize(18);
    }

    /** Text size in sp. */
    public void setTextSize(float sp) {
        float px = sp * getResources().getDisplayMetrics().scaledDensity;
        paintOuter.setTextSize(px);
        paintCenter.setTextSize(px);
        // Each row is 2.2 text heights tall: 18 sp at scaledDensity 2.0 gives 36 px text and 79.2
        // px rows; requestLayout follows because the measured height depends on this.
        itemHeight = px * 2.2f;
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCurrentItem(int index) {
        cancelFuture();
        // Clamped to the item range; with no items count - 1 is -1, and the max keeps the index at
        // 0.
        initPosition = Math.max(0, Math.min(index, getItemsCount() - 1));
        totalScrollY = 0;
        // Set directly without calling the listener, so replacing an adapter does not fire
        // onItemSelected.
        selectedItem = initPosition;
        invalidate();
    }

    public int getCurrentItem() {
        return selectedItem < 0 ? 0 : selectedItem;
    }

    int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** Starts a fling with this vertical velocity (pixels per second). */
    void scrollBy(float velocityY) {
        cancelFuture();
        timer = new Timer(true);
        // Runs with delay 0 and a 10 ms period; the daemon timer does not keep the process alive.
        timer.schedule(new InertiaTimerTask(this, velocityY), 0, 10);
    }

    void cancelFuture() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** The item index at the centre for the current scroll offset. */
    private int centreIndex() {
        int count = getItemsCount();
        if (count == 0) return -1;
        // Rounds to the nearest row: initPosition 3, totalScrollY 130 and itemHeight 50 give 3 +
        // round(2.6) = 6.
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        if (isLoop) {
            // The double modulo keeps negative values in range: -1 with 5 items gives 4.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(index, count - 1));
        }
        return index;
    }

    /** Snaps to the nearest whole item and reports it. */
    private void settle() {
        cancelFuture();
        int count = getItemsCount();
        if (count == 0) return;
        int steps = Math.round(totalScrollY / itemHeight);
        if (!isLoop) {
            // Without looping, the step count is bounded so the centre stays on an item:
            // initPosition 1 with 5 items allows steps from -1 to 3.
            steps = Math.max(-initPosition, Math.min(steps, count - 1 - initPosition));
        }
        // The offset becomes a whole number of rows, truncated to int, so centreIndex below rounds
        // back to the same step count.
        totalScrollY = (int) (steps * itemHeight);
        invalidate();
        int index = centreIndex();
        // Only a changed index is reported, so settling on the same row calls no listener.
        if (index != selectedItem) {
            selectedItem = index;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(index);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows of 79.2 px ask for 396 px, which resolveSize limits by the parent's spec.
        int height = (int) (itemHeight * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float centreTop = (getHeight() - itemHeight) / 2f;
        canvas.drawLine(0, centreTop, getWidth(), centreTop, paintDivider);
        canvas.drawLine(0, centreTop + itemHeight, getWidth(), centreTop + itemHeight, paintDivider);
        if (count == 0) return;
        // Uses floor rather than truncation, so a negative scroll still leaves an offset between 0
        // and itemHeight: totalScrollY -30 with itemHeight 50 gives steps -1 and offset 20.
        int steps = (int) Math.floor(totalScrollY / itemHeight);
        float offset = totalScrollY - steps * itemHeight;
        for (int row = -VISIBLE_ITEMS / 2 - 1; row <= VISIBLE_ITEMS / 2 + 1; row++) {
            int index = initPosition + steps + row;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = text(adapter.getItem(index));
            float top = centreTop + row * itemHeight - offset;
            // A row counts as the centre one when its middle lies strictly inside the divider
            // band.
            boolean centre = top + itemHeight / 2 > centreTop && top + itemHeight / 2 < centreTop + itemHeight;
            Paint paint = centre ? paintCenter : paintOuter;
            float x = (getWidth() - paint.measureText(text)) / 2f;
            // This baseline centres the text vertically in its row; ascent is negative, so
            // subtracting it moves the baseline down.
            float y = top + (itemHeight - paint.ascent() - paint.descent()) / 2f;
            canvas.drawText(text, x, y, paint);
        }
    }

    private static String text(Object item) {
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        // Null items draw as empty text.
        return item == null ? "" : item.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the gesture detector consumes end here, so the drag handling below does not also
        // run for them.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                // Only the whole pixels applied to the scroll are taken from lastY, so the
                // fractional remainder carries into the next move.
                lastY -= (int) dy;
                totalScrollY += (int) dy;
                if (!isLoop) {
                    // Without looping, the drag stops at the ends: top is the offset that centres
                    // item 0, and bottom the one that centres the last item.
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = (int) Math.max(top, Math.min(totalScrollY, bottom));
                }
                invalidate();
                break;
            default:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // a tap on a row above or below the centre turns the wheel to it
                    float rowsFromCentre = (event.getY() - getHeight() / 2f) / itemHeight;
                    // Counts as a tap only when the press lasts under 200 ms and lands at least
                    // half a row from the centre; e.g. 1.4 rows below the centre moves one row.
                    if (Math.abs(rowsFromCentre) >= 0.5f && event.getEventTime() - event.getDownTime() < 200) {
                        totalScrollY += (int) (Math.round(rowsFromCentre) * itemHeight);
                    }
                }
                // Up, cancel and any other action end in settle, which snaps to a whole row and
                // may report a new item.
                settle();
                break;
        }
        return true;
    }
}
