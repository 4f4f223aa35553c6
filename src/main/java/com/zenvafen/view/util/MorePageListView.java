/*
 * A ListView with a header row shown during a refresh and a footer row for loading more. A drag
 * that starts while the first row is visible and ends more than a fifth of the list's height lower
 * calls the refresh listener. A scroll that stops with the last row visible, or a tap on the
 * footer, calls the load-more listener. Each request blocks the other until the caller calls
 * onRefreshComplete or onLoadMoreComplete.
 */
package com.zenvafen.view.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A paged list: pulling down at the top asks its listener to refresh; reaching the last row (or
 * tapping the footer) asks for the next page while more may be loaded.
 */
public class MorePageListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;
	private boolean canRefresh = true, canLoadMore = true;
	/**
	 * Both stay true until the completion methods are called; if the caller never calls them, no
	 * further refresh or load is requested.
	 */
	private boolean refreshing, loading;
	/**
	 * -1 marks a gesture that didn't start at the top, so it can't trigger a refresh.
	 */
	private float downY = -1;
	private final TextView footer;
	/** The pull-to-refresh row: always the list's first row (callers take position - 1). */
	private final TextView header;

	public MorePageListView(Context context) {
		this(context, null);
	}

	public MorePageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setText("正在刷新...");
		android.widget.FrameLayout headerRow = new android.widget.FrameLayout(context);
		headerRow.addView(header);
		// The text is wrapped in a non-selectable row, so the row stays in the list while the text
		// inside it is hidden.
		addHeaderView(headerRow, null, false);
		header.setVisibility(View.GONE);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		header.setPadding(0, pad, 0, pad);
		footer.setPadding(0, pad, 0, pad);
		footer.setText("点击加载更多");
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		addFooterView(footer, null, false);
		footer.setVisibility(View.GONE);
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public void setCanRefresh(boolean canRefresh) {
		this.canRefresh = canRefresh;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
		footer.setVisibility(canLoadMore ? View.VISIBLE : View.GONE);
		footer.setText("点击加载更多");
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(View.GONE);
	}

	public void onLoadMoreComplete() {
		loading = false;
		footer.setText("点击加载更多");
	}

	private void loadMore() {
		// Prevents a second request for the same page, since the footer tap and the idle-scroll
		// check can both fire.
		if (canLoadMore && !loading && !refreshing && loadMoreListener != null) {
			loading = true;
			footer.setText("正在加载...");
			loadMoreListener.onLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer rows, so this compares against the footer's
		// position.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			// On a 1000 px tall list, for example, the finger must move more than 200 px down.
			if (downY >= 0 && ev.getY() - downY > getHeight() / 5f && canRefresh && !refreshing
					&& !loading && refreshListener != null) {
				refreshing = true;
				header.setVisibility(View.VISIBLE);
				refreshListener.onRefresh();
			}
			downY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}
}
