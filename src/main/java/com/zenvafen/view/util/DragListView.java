package com.zenvafen.view.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose rows can be dragged into a new order: press a row, move, release over another row;
 * the adapter (DragListAdapter) moves the row and the listener hears from where to where. As tall
 * as its rows, like the lists around it.
 */
public class DragListView extends ListView {

	public interface MyDragListener {
		void onDragFinish(int start, int end);
	}

	private MyDragListener myDragListener;
	private int dragStart = INVALID_POSITION;

	public DragListView(Context context) {
		super(context);
	}

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMyDragListener(MyDragListener listener) {
		myDragListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			dragStart = pointToPosition((int) ev.getX(), (int) ev.getY());
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP && dragStart != INVALID_POSITION) {
			int end = pointToPosition((int) ev.getX(), (int) ev.getY());
			int start = dragStart;
			dragStart = INVALID_POSITION;
			if (end != INVALID_POSITION && end != start) {
				ListAdapter adapter = getAdapter();
				if (adapter instanceof DragListAdapter) {
					((DragListAdapter) adapter).move(start, end);
				}
				if (myDragListener != null) {
					myDragListener.onDragFinish(start, end);
				}
				return true;
			}
		}
		return super.onTouchEvent(ev);
	}
}
