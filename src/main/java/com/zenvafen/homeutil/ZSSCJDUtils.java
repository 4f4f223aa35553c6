/*
 * Builds a card view from the activity_zs_scjd layout with a title, a logo loaded from a URL and a
 * non-scrolling list of ZSIndexModel.Scjdlist items. The constructor inflates the layout and binds
 * the list to a ZSSCJDAdapter; callers then take the view with getView and fill it with setValue.
 * Tapping the "again" label opens ZSSCJDListActivity with the same title, and tapping an item
 * opens ZSSCJDInformationActivity for that item.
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
import com.zenvafen.adapter.ZSSCJDAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams") public class ZSSCJDUtils {

	View view;
	TextView title_tv;//标题
	ImageView logo_iv;//标志
	NoScrollListView no_scroll_listview;//列表
	ZSSCJDAdapter adapter;
	TextView again_tv;//再看看其他的
	Context context;
	List<ZSIndexModel.Scjdlist> list = new ArrayList<ZSIndexModel.Scjdlist>();
	ChangeColorUtil changeColorUtil;
	
	public ZSSCJDUtils(Context context) {
		this.context = context;
		// Inflated with no parent, so the caller attaches the returned view; the lint warning
		// about a null root is suppressed at class level.
		view = LayoutInflater.from(context).inflate(R.layout.activity_zs_scjd, null);
		changeColorUtil = new ChangeColorUtil(context);
		initVie(view);
	}
	
	public View getView(){
		return view;
	}
	
	/**
	* @Description: 初始化界面

	* @return void
	 */
	public void initVie(View view){
		title_tv = (TextView) view.findViewById(R.id.title_tv);
		logo_iv = (ImageView) view.findViewById(R.id.logo_iv);
		no_scroll_listview = (NoScrollListView) view.findViewById(R.id.no_scroll_listview);
		// Made non-focusable so that the list does not take focus when the card is shown.
		no_scroll_listview.setFocusable(false);
		no_scroll_listview.setDividerHeight(0);
		// Starts bound to the empty field list; setValue later passes the real data in through
		// adapter.setData.
		adapter = new ZSSCJDAdapter(context, list);
		no_scroll_listview.setAdapter(adapter);
		again_tv = (TextView) view.findViewById(R.id.again_tv);
	}
	
	public void setValue(String url,final String title,final List<ZSIndexModel.Scjdlist> list){
		title_tv.setText(title);
		// Loads the logo asynchronously with the application's shared display options and no
		// loading listener.
		ImageLoader.getInstance().displayImage(url, logo_iv, MyApplication.getInstance().getOptions(), null);
		adapter.setData(list);
		// Both listeners are replaced on each call, so the most recent title and list take effect.
		again_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,ZSSCJDListActivity.class);
				intent.putExtra("title", title);
				context.startActivity(intent);
			}
		});
		no_scroll_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				Intent intent = new Intent(context,ZSSCJDInformationActivity.class);
				// Indexes the list passed to setValue rather than the field, so this assumes the
				// adapter shows that list in the same order; the item's type, book_id and
				// course_id go out as extras.
				intent.putExtra("type", list.get(position).getType());
				intent.putExtra("book_id", list.get(position).getBook_id());
				intent.putExtra("course_id", list.get(position).getCourse_id());
				context.startActivity(intent);
				
			}
		});
		
	}

}
