/*
 * Adds a 56 dp help icon near the lower-right corner of a RelativeLayout and handles its touches
 * itself. A touch that moves more than TOUCH_SLOP becomes a drag that keeps the button inside the
 * container. On release the button slides in 200 ms to whichever side its centre is nearer. A
 * release without a drag counts as a click, and refreshView stays disabled from press to release.
 */
package com.zenvafen.view.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;


/**
 * A round button floating over a screen (the certificate centre's "ask" button): it can be
 * dragged inside its container and snaps to the nearer side when let go; a tap without moving
 * is a click. While it is dragged the pull-to-refresh view behind it is held still.
 */
public class FloatDragView {

    /**
     * Raw pixels, not dp, so on denser screens the threshold is a shorter physical distance.
     */
    private static final int TOUCH_SLOP = 10;

    @SuppressLint("ClickableViewAccessibility")
    public static ImageView addFloatDragView(Activity activity, final RelativeLayout container,
                                             final View refreshView, final View.OnClickListener listener) {
        final ImageView button = new ImageView(activity);
        button.setImageResource(android.R.drawable.ic_menu_help);
        int size = (int) (56 * activity.getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // At density 3 the size is 168 px, which puts the button 42 px from the right and 336 px
        // from the bottom.
        params.rightMargin = size / 4;
        params.bottomMargin = size * 2;
        container.addView(button, params);
        button.setOnTouchListener(new View.OnTouchListener() {
            // Finger position in screen coordinates and the button's position at the press; each
            // move is applied as an offset from these.
            float downX, downY, startX, startY;
            boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = v.getX();
                        startY = v.getY();
                        moved = false;
                        if (refreshView != null) {
                            refreshView.setEnabled(false);
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        // Once past the slop, moved stays true for the rest of the gesture, even
                        // if the finger comes back.
                        if (Math.abs(dx) > TOUCH_SLOP || Math.abs(dy) > TOUCH_SLOP) {
                            moved = true;
                        }
                        if (moved) {
                            v.setX(clamp(startX + dx, 0, container.getWidth() - v.getWidth()));
                            v.setY(clamp(startY + dy, 0, container.getHeight() - v.getHeight()));
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (refreshView != null) {
                            refreshView.setEnabled(true);
                        }
                        if (moved) {
                            float center = v.getX() + v.getWidth() / 2f;
                            v.animate().x(center < container.getWidth() / 2f ? 0 : container.getWidth() - v.getWidth()).setDuration(200).start();
                        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
                            listener.onClick(v);
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
        return button;
    }

    private static float clamp(float value, float min, float max) {
        // The inner max makes the upper bound at least min, so when the container is smaller than
        // the button the button is pinned at 0 and never goes negative.
        return Math.max(min, Math.min(value, Math.max(min, max)));
    }
}
