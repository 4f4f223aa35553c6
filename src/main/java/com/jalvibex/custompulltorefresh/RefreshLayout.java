/*
 * Adds a pull-down header above the content and hides it with a negative top padding equal to its
 * measured height, so the padding alone sets how much of the header shows. onInterceptTouchEvent
 * takes the gesture from the children once the finger moves down further than the touch slop.
 * onTouchEvent then turns half the finger distance into header exposure. On release, the layout
 * either starts refreshing (header fully shown, listener called) or collapses the header. While
 * refreshing is set, both touch methods let every event pass until refreshComplete clears the
 * flag.
 */
package com.jalvibex.custompulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvibex.R;

/**
 * Pull-down-to-refresh container: a header (header_qq) above the content; dragging the content
 * down past the header's height and releasing calls onRefresh until refreshComplete(). Only when
 * enabled (the owning screen enables it while its scroll view sits at the top).
 */
public class RefreshLayout extends LinearLayout {

    private View header;
    private TextView hint;
    private View arrowIcon;
    private View loadingIcon;
    private int headerHeight;
    private float downY = -1;
    private boolean dragging;
    private boolean refreshing;
    private final int touchSlop;
    private OnRefreshListener listener;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = LayoutInflater.from(context).inflate(R.layout.header_qq, this, false);
        hint = (TextView) header.findViewById(R.id.tv_hint);
        arrowIcon = header.findViewById(R.id.arrowIcon);
        loadingIcon = header.findViewById(R.id.loadingIcon);
        addView(header, 0);
        // Measuring with zero (UNSPECIFIED) specs gives the header's natural height before any
        // layout pass. The max with 1 keeps the release threshold above zero.
        header.measure(0, 0);
        headerHeight = Math.max(header.getMeasuredHeight(), 1);
        // Starts fully hidden: a padding of minus the header height.
        setHeaderOffset(0);
    }

    public void setRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Called by the screen once its data has arrived. */
    public void refreshComplete() {
        // refreshing is cleared before setHint, because setHint picks the arrow or the loading
        // icon from that flag.
        refreshing = false;
        setHint(R.string.qq_header_completed);
        setHeaderOffset(0);
    }

    private void setHeaderOffset(int visible) {
        // With headerHeight 120, visible 0 gives padding -120 (hidden), 60 gives -60 (half shown)
        // and 120 gives 0 (fully shown).
        header.setPadding(0, visible - headerHeight, 0, 0);
    }

    private void setHint(int res) {
        if (hint != null) {
            hint.setText(res);
        }
        if (loadingIcon != null) {
            // The icons follow the refreshing flag, so callers must set or clear it before calling
            // this method.
            loadingIcon.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        }
        if (arrowIcon != null) {
            arrowIcon.setVisibility(refreshing ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A disabled or refreshing layout never intercepts, so the children keep every touch.
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // downY >= 0 requires a recorded down, since release resets it to -1. Only a
                // downward move larger than the slop steals the gesture; upward moves stay with
                // the child.
                if (downY >= 0 && ev.getY() - downY > touchSlop) {
                    dragging = true;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Returning true on down keeps the rest of the gesture coming here when no child
                // consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Half the finger distance is used: a 300px drag gives pulled 150, which with
                // headerHeight 120 shows the "pull over" hint. Moves upward (pulled <= 0) leave
                // the header as it is.
                int pulled = (int) ((ev.getY() - downY) / 2);
                if (pulled > 0) {
                    dragging = true;
                    setHeaderOffset(pulled);
                    setHint(pulled >= headerHeight ? R.string.qq_header_pull_over : R.string.qq_header_pull);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The threshold is recomputed from the final position with the same half-distance
                // rule. dragging must be set, so a tap never refreshes. A cancel is handled like a
                // release.
                if (dragging && (ev.getY() - downY) / 2 >= headerHeight) {
                    // Set before setHint so that the loading icon replaces the arrow.
                    refreshing = true;
                    setHeaderOffset(headerHeight);
                    setHint(R.string.qq_header_refreshing);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else {
                    setHint(R.string.qq_header_reset);
                    setHeaderOffset(0);
                }
                // Clears the gesture so the next interception needs a fresh down.
                dragging = false;
                downY = -1;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
