/*
 * Serves prepared views as pager pages: instantiateItem adds a position's view to the container
 * and returns that same view as its key, isViewFromObject matches by identity, and destroyItem
 * removes it.
 */
package com.zenvafen.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of a tile grid: each page is one ready-made view (a GridView of that page's tiles).
 */
public class ViewPager_GridView_Adapter extends PagerAdapter {
	private List<View> list_Views;

	public ViewPager_GridView_Adapter(List<View> list_Views) {
		this.list_Views = list_Views;
	}

	@Override
	public int getCount() {
		return list_Views == null ? 0 : list_Views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = list_Views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removing the view when its page leaves lets it be added again later, because a view can
		// have only one parent.
		container.removeView((View) object);
	}
}
