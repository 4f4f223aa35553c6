/*
 * Builds a view block for embedding in another screen, showing a header image, a title, a
 * non-scrolling column list and a link to the full listing. The constructor inflates the layout
 * with no parent and binds child views through initVie; setValue then fills them and attaches the
 * click handlers. Tapping the link opens ZSJCZTListActivity with the class and cert ids, and
 * tapping a row opens ZSJCZTActivity for that column.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.adapter.ZSJCZTAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class ZSJCZTUtils {
	View view;
	Context context;
	ImageView logo_iv;
	TextView again_tv;
	TextView title_tv;
	ChangeColorUtil changeColorUtil;
	NoScrollListView no_scroll_listview;
	ZSJCZTAdapter adapter;
	List<ZSIndexModel.Jcztlist> list = new ArrayList<ZSIndexModel.Jcztlist>();

	/**
	 * Inflation happens here, so getView returns a bound view even before setValue is called.
	 */
	public ZSJCZTUtils(Context context) {
		this.context = context;
		view = LayoutInflater.from(context).inflate(
				R.layout.activity_zs_scjd, null);
		changeColorUtil = new ChangeColorUtil(context);
		initVie(view);
	}

	public View getView() {
		return view;
	}

	public void initVie(View view) {
		again_tv = (TextView) view.findViewById(R.id.again_tv);
		title_tv = (TextView) view.findViewById(R.id.title_tv);
		logo_iv = (ImageView) view.findViewById(R.id.logo_iv);
		no_scroll_listview = (NoScrollListView) view.findViewById(R.id.no_scroll_listview);
		no_scroll_listview.setFocusable(false);
		no_scroll_listview.setDividerHeight(0);
		// The adapter starts on the empty field list, and setValue later supplies the real rows.
		adapter = new ZSJCZTAdapter(context, list);
		no_scroll_listview.setAdapter(adapter);
	}

	/**
	 * title, class_id, cert_id and list are captured by the new listeners, so each call replaces
	 * both handlers with the latest values.
	 */
	public void setValue(final String imageUrl, final String title, final List<ZSIndexModel.Jcztlist> list,final String class_id, final String cert_id) {
		title_tv.setText(title);
		ImageLoader.getInstance().displayImage(imageUrl, logo_iv,
				MyApplication.getInstance().getOptions(), null);
		adapter.setData(list);
		
		again_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes the same title shown in the header on as the list screen's title.
				Intent	intent = new Intent(context,ZSJCZTListActivity.class);
				intent.putExtra("class_id", class_id);
				intent.putExtra("cert_id", cert_id);
				intent.putExtra("title", title);
				context.startActivity(intent);
			}
		});
		no_scroll_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				Intent intent = new Intent(context,ZSJCZTActivity.class);
				// Reads from the list parameter, which shadows the field, and indexes it with
				// position directly, with no offset, unlike the activity screens.
				intent.putExtra("column_id", list.get(position).getColumn_id());
				intent.putExtra("title", list.get(position).getColumn_name());
				context.startActivity(intent);
			}
		});
		
	}

}
