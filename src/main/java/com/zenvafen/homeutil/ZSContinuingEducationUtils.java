/*
 * Builds a standalone continuing-education block from activity_zs_jxjy for a caller to place
 * through getView. The constructor inflates the layout and attaches a ZSJXJYListAdapter to the
 * list before any data exists. setValue then sets the title, hands the rows to the adapter and
 * loads the logo with the application's shared image options.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.adapter.ZSJXJYListAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.view.util.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class ZSContinuingEducationUtils {
	Context context;
	View view;
	TextView title_tv;
	ImageView logo_iv;
	NoScrollListView no_scroll_listview;
	ZSJXJYListAdapter adapter;
	List<ZSIndexModel.Jxjylist> list = new ArrayList<ZSIndexModel.Jxjylist>();

	public ZSContinuingEducationUtils(Context context) {
		this.context = context;
		// Inflated with no parent, so the view stays detached until the caller adds the result of
		// getView to a container.
		view = LayoutInflater.from(context).inflate(R.layout.activity_zs_jxjy,
				null);
		initVie(view);
	}

	public View getView() {
		return view;
	}

	public void initVie(View view) {
		title_tv = (TextView) view.findViewById(R.id.title_tv);
		logo_iv = (ImageView) view.findViewById(R.id.logo_iv);
		no_scroll_listview = (NoScrollListView) view
				.findViewById(R.id.no_scroll_listview);
		no_scroll_listview.setFocusable(false);
		no_scroll_listview.setDividerHeight(0);
		adapter = new ZSJXJYListAdapter(context, list);
		no_scroll_listview.setAdapter(adapter);
	}

	public void setValue(String title, String img_url, List<ZSIndexModel.Jxjylist> listdata) {
		title_tv.setText(title);
		// Rows go to the adapter's setData rather than into the field list, which only seeds the
		// adapter at construction.
		adapter.setData(listdata);
		ImageLoader.getInstance().displayImage(img_url, logo_iv,
				MyApplication.getInstance().getOptions(), null);
	}
}
