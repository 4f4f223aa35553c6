/*
 * Adds a pull-down header as a non-selectable first row, hidden by negative padding. Touches made
 * while row 0 is at the top move the header through PULL_TO_REFRESH and RELEASE_TO_REFRESH.
 * Release in the second state switches to REFRESHING and calls the refresh listener; the header
 * stays shown until onRefreshComplete. The footer loads the next page from a tap or from scrolling
 * to rest at the last row. isLoading and the refreshing state keep more than one load from
 * starting at once, and onLoadMoreComplete clears the flag. Every touch still reaches ListView's
 * own scrolling.
 */
package com.jalvibex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvibex.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Paged list: a pull-down header (always row 0, so item positions are one ahead of the data) that
 * asks for a refresh, and a footer that asks for the next page when the list is scrolled to its end
 * or the footer is tapped. Both are switched by setCanRefresh / setCanLoadMore.
 */
public class MorePageListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * The header holds exactly one of these states at a time.
     */
    private static final int DONE = 0, PULL_TO_REFRESH = 1, RELEASE_TO_REFRESH = 2, REFRESHING = 3;
    /**
     * The finger moves 3px for each 1px of header exposure.
     */
    private static final int RATIO = 3;

    private LinearLayout headView;
    private TextView tipsTextView, lastUpdatedTextView;
    private ImageView arrowImageView;
    private ProgressBar headProgressBar;
    private int headContentHeight;

    private View endRootView;
    private TextView endLoadTipsTextView;
    private ProgressBar endLoadProgressBar;

    private boolean canRefresh = false;
    private boolean canLoadMore = false;
    private boolean isLoading = false;
    private int state = DONE;
    /**
     * -1 means no pull start has been recorded for this gesture.
     */
    private float startY = -1;
    /**
     * Updated by onScroll; 0 means the header row is the first visible row.
     */
    private int firstItemIndex;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    public MorePageListView(Context context) {
        super(context);
        init(context);
    }

    public MorePageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MorePageListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        headView = (LinearLayout) inflater.inflate(R.layout.listview_header, null);
        arrowImageView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
        headProgressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
        tipsTextView = (TextView) headView.findViewById(R.id.head_tipsTextView);
        lastUpdatedTextView = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);
        headView.measure(0, 0);
        headContentHeight = headView.getMeasuredHeight();
        // Hidden by a top padding of minus its measured height; the pull offset is added to this
        // value.
        headView.setPadding(0, -headContentHeight, 0, 0);
        addHeaderView(headView, null, false);

        endRootView = inflater.inflate(R.layout.listview_footer, null);
        endLoadTipsTextView = (TextView) endRootView.findViewById(R.id.load_more);
        endLoadProgressBar = (ProgressBar) endRootView.findViewById(R.id.pull_to_refresh_progress);
        endRootView.setVisibility(View.GONE);
        endRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        // The footer is always attached and only its visibility is toggled by setCanLoadMore.
        addFooterView(endRootView, null, false);
        setOnScrollListener(this);
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        endRootView.setVisibility(canLoadMore ? View.VISIBLE : View.GONE);
        // Skipped while a load runs, so the loading text is not overwritten.
        if (canLoadMore && !isLoading && endLoadTipsTextView != null) {
            endLoadTipsTextView.setText(R.string.p2refresh_end_click_load_more);
        }
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setOnLoadListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /** Called by the screen once a refreshed first page has arrived. */
    public void onRefreshComplete() {
        // Going back to DONE makes changeHeaderView collapse the header.
        state = DONE;
        if (lastUpdatedTextView != null) {
            lastUpdatedTextView.setText(getResources().getString(R.string.p2refresh_refresh_lasttime)
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        }
        changeHeaderView();
    }

    /** Called by the screen once a further page has arrived. */
    public void onLoadMoreComplete() {
        isLoading = false;
        if (endLoadProgressBar != null) {
            endLoadProgressBar.setVisibility(View.GONE);
        }
        if (endLoadTipsTextView != null) {
            endLoadTipsTextView.setText(R.string.p2refresh_end_click_load_more);
        }
    }

    private void loadMore() {
        // Does nothing when loading is off, a page is already loading, a refresh runs or no
        // listener is set. That keeps each load to a single request.
        if (!canLoadMore || isLoading || state == REFRESHING || loadMoreListener == null) {
            return;
        }
        isLoading = true;
        if (endLoadProgressBar != null) {
            endLoadProgressBar.setVisibility(View.VISIBLE);
        }
        if (endLoadTipsTextView != null) {
            endLoadTipsTextView.setText(R.string.p2refresh_doing_end_refresh);
        }
        loadMoreListener.onLoadMore();
    }

    private void refresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer rows, so this fires when the list comes to rest
        // with the footer row visible.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        firstItemIndex = firstVisibleItem;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While refreshing or loading, the header logic is skipped and the list only scrolls.
        if (canRefresh && state != REFRESHING && !isLoading) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A start point is recorded only when the header row is at the top.
                    startY = firstItemIndex == 0 ? event.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // If the gesture began lower down, the pull starts from the first move seen
                    // after the list reaches the top.
                    if (startY < 0 && firstItemIndex == 0) {
                        startY = event.getY();
                    }
                    if (startY >= 0) {
                        // A 450px drag gives 150. With headContentHeight 120 that means
                        // RELEASE_TO_REFRESH and a padding of 30.
                        int pulled = (int) ((event.getY() - startY) / RATIO);
                        if (pulled > 0) {
                            int newState = pulled >= headContentHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                            // The header texts are only reset when the state actually changes.
                            if (newState != state) {
                                state = newState;
                                changeHeaderView();
                            }
                            headView.setPadding(0, pulled - headContentHeight, 0, 0);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (state == RELEASE_TO_REFRESH) {
                        state = REFRESHING;
                        changeHeaderView();
                        refresh();
                    } else if (state == PULL_TO_REFRESH) {
                        state = DONE;
                        changeHeaderView();
                    }
                    startY = -1;
                    break;
            }
        }
        // Always passes the event on, so the list scrolls during a pull too.
        return super.onTouchEvent(event);
    }

    private void changeHeaderView() {
        switch (state) {
            case RELEASE_TO_REFRESH:
                headProgressBar.setVisibility(View.GONE);
                arrowImageView.setVisibility(View.VISIBLE);
                tipsTextView.setText(R.string.p2refresh_release_refresh);
                break;
            case PULL_TO_REFRESH:
                headProgressBar.setVisibility(View.GONE);
                arrowImageView.setVisibility(View.VISIBLE);
                tipsTextView.setText(R.string.p2refresh_pull_to_refresh);
                break;
            case REFRESHING:
                // Refreshing pins the header fully shown until onRefreshComplete.
                headView.setPadding(0, 0, 0, 0);
                headProgressBar.setVisibility(View.VISIBLE);
                arrowImageView.setVisibility(View.GONE);
                tipsTextView.setText(R.string.p2refresh_doing_head_refresh);
                break;
            default:
                // DONE hides the header again with the same negative padding used at setup.
                headView.setPadding(0, -headContentHeight, 0, 0);
                headProgressBar.setVisibility(View.GONE);
                arrowImageView.setVisibility(View.VISIBLE);
                tipsTextView.setText(R.string.p2refresh_pull_to_refresh);
                break;
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
