/*
 * Stand-in for jingchen pulltorefresh (com.jingchen.pulltorefresh), which Maven Central does not
 * serve. A RelativeLayout around a Pullable content view: a drag down of at least 60 dp while the
 * content is at its top asks the listener to refresh, a drag up of 60 dp while it is at its end
 * asks it to load more. One request at a time, until refreshFinish / loadmoreFinish (0 succeeded,
 * 1 failed) ends it. The pull header and footer animations are not drawn.
 */
package com.jingchen.pulltorefresh.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class PullToRefreshLayout extends RelativeLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private static final int DONE = 0, REFRESHING = 1, LOADING = 2;

    private OnRefreshListener listener;
    private int state = DONE;
    private float downY;
    private boolean tracking;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void refreshFinish(int result) {
        if (state == REFRESHING) state = DONE;
    }

    public void loadmoreFinish(int result) {
        if (state == LOADING) state = DONE;
    }

    private Pullable content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Pullable) return (Pullable) child;
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                tracking = true;
                break;
            case MotionEvent.ACTION_UP:
                if (tracking && state == DONE && listener != null) {
                    float dy = ev.getY() - downY;
                    float threshold = 60 * getResources().getDisplayMetrics().density;
                    Pullable content = content();
                    if (dy >= threshold && (content == null || content.canPullDown())) {
                        state = REFRESHING;
                        listener.onRefresh(this);
                    } else if (dy <= -threshold && (content == null || content.canPullUp())) {
                        state = LOADING;
                        listener.onLoadMore(this);
                    }
                }
                tracking = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
            default:
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }
}
