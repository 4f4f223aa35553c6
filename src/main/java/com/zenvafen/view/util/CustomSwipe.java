package com.zenvafen.view.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Pull-to-refresh frame of the tab pages, coloured like the app's title. */
public class CustomSwipe extends SwipeRefreshLayout {

	public CustomSwipe(Context context) {
		this(context, null);
	}

	public CustomSwipe(Context context, AttributeSet attrs) {
		super(context, attrs);
		setColorSchemeColors(0xffd8b852);
	}
}
