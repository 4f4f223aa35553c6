/*
 * Inflates a policy notice card with a title, an icon, a non-scrolling list and a "more" link.
 * setValue passes the list to the adapter and sets the title and icon. It also rebinds both click
 * listeners, capturing this call's list and ids. A tapped row opens a web view for that row's info
 * id. The link opens an information list with the title and ids.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.adapter.AntiPolicyListAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class AntiPolicyUtils {
	Context context;
	View view;
	TextView title_tv, again_tv;// 标题
	ImageView logo_iv;//logo
	AntiPolicyListAdapter adapter;
	NoScrollListView no_scroll_listview;
	/**
	 * An empty list handed to the adapter when it is created; setValue then supplies data through
	 * adapter.setData.
	 */
	List<ZSIndexModel.ZSlist> list = new ArrayList<ZSIndexModel.ZSlist>();
	LinearLayout linear;
	ChangeColorUtil changeColorUtil;

	public AntiPolicyUtils(Context context) {
		this.context = context;
		this.view = LayoutInflater.from(context).inflate(R.layout.activity_anti_policy, null);
		changeColorUtil = new ChangeColorUtil(context);
		initVie(view);
	}

	public View getView() {
		return view;
	}

	public void initVie(View view) {
		this.linear = (LinearLayout) view.findViewById(R.id.linear);
		changeColorUtil.BitmapDra(linear, ContextCompat.getColor(context,R.color.white),DensityUtil.dip2px(context, 5));
		this.title_tv = (TextView) view.findViewById(R.id.title_tv);
		this.logo_iv = (ImageView) view.findViewById(R.id.logo_iv);
		this.no_scroll_listview = (NoScrollListView) view.findViewById(R.id.no_scroll_listview);
		// Keeps the embedded list from taking focus inside the page that scrolls around it.
		this.no_scroll_listview.setFocusable(false);
		this.no_scroll_listview.setDividerHeight(0);
		adapter = new AntiPolicyListAdapter(context, list);
		no_scroll_listview.setAdapter(adapter);
		this.again_tv = (TextView) view.findViewById(R.id.again_tv);
	}

	public void setValue(final String title, String bottom_img, final List<ZSIndexModel.ZSlist> mList,final String cert_id, final  String class_id) {
		this.title_tv.setText(title);
		adapter.setData(mList);
		ImageLoader.getInstance().displayImage(bottom_img, logo_iv, MyApplication.getInstance().getOptions(), null);
		// Rebound on every call, so position indexes into the mList passed most recently.
		no_scroll_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				// Opens the web view in type 2 mode with the tapped row's info id.
				Intent intent = new Intent(context, ZSWebViewtActivity.class);
				intent.putExtra("type", "2");
				intent.putExtra("id", mList.get(position).getInfo_id());
				context.startActivity(intent);
			}
		});
		again_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { // 点击更多
				// Passes the card title and both ids so the full list can be opened for the same
				// class.
				Intent intent = new Intent(context,ZSInformationActivity.class);
				intent.putExtra("title", title);
				intent.putExtra("cert_id", cert_id);
				intent.putExtra("class_id", class_id);
				context.startActivity(intent);
			}
		});
	}
}
