/*
 * Sets up a PopupWindow as full width, content height, focusable and with a transparent
 * background. It also records an anchor view and a dim flag for showAsLocation. Showing with dim
 * set lowers the host activity window's alpha to 0.5, and the dismiss listener registered in the
 * constructor restores it to 1. Both steps read dim when they run.
 */
package com.custom.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * The app's pop-up: shown over a parent view (the screen when none is set), optionally dimming
 * the screen behind it until it is dismissed.
 */
public class MyPopupWindow extends PopupWindow {
	private final Context context;
	private View parentView;
	private boolean dim;

	public MyPopupWindow(Context context) {
		super(context);
		this.context = context;
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				if (dim) {
					setScreenAlpha(1f);
				}
			}
		});
	}

	public void setWindowSize(int width, int height) {
		setWidth(width);
		setHeight(height);
	}

	public void setParentView(View parentView) {
		this.parentView = parentView;
	}

	public void setDimBackGroud(boolean dim) {
		this.dim = dim;
	}

	public void showAsLocation(int gravity, int x, int y) {
		// With no parent view set, the context must be an Activity, because the fallback casts it
		// to reach the window's decor view.
		View parent = parentView != null ? parentView : ((Activity) context).getWindow().getDecorView();
		showAtLocation(parent, gravity, x, y);
		if (dim) {
			setScreenAlpha(0.5f);
		}
	}

	private void setScreenAlpha(float alpha) {
		// The alpha applies to the whole activity window, not just the area behind the popup. A
		// context that is not an activity skips this step.
		if (context instanceof Activity) {
			WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
			lp.alpha = alpha;
			((Activity) context).getWindow().setAttributes(lp);
		}
	}
}
