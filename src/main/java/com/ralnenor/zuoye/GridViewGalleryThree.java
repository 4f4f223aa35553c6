/*
 * A LinearLayout pages a list of ZuoyeDetailGridviewBean through a ViewPager, three items to a
 * page, each page a three-column GridView. The list constructor runs initView, initDots and
 * setAdapter in that order, because the page count must be known before pages are built. A click
 * first sends an "operation" request through Getasyn. Types "5" and "6" then open in
 * WenJianWebViewtActivity through getMedia.php under ConstGloble.zs_url, type "7" opens the raw
 * name in ImageActivity, and any other type goes to an ACTION_VIEW intent, whose
 * ActivityNotFoundException is swallowed.
 */
package com.ralnenor.zuoye;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.zenvafen.adapter.ViewPager_GridView_Adapter;
import com.zenvafen.asyn.Getasyn;
import com.zenvafen.common.ConstGloble;

import java.util.ArrayList;
import java.util.List;

public class GridViewGalleryThree extends LinearLayout {

	private ViewPager viewPager; // 容器
	private Context context; // Activity上下文
	private RequestQueue mQueue;
	private List<ZuoyeDetailGridviewBean> list; // 数据存放
	private String title;
	private String name;
	/**
	 * The click handler computes positions with a literal 3. This value and the column count must
	 * stay equal to it.
	 */
	private int pageItemCount = 3; // 每页有多少个
	private List<View> list_Views;	//每页的gridview
	private int viewPager_size;	//ViewPager的页数
	Intent intent;
	/**
	 * This constructor leaves list null and only inflates the layout. No pages are counted or
	 * built.
	 */
	public GridViewGalleryThree(Context context, AttributeSet attrs, RequestQueue mQueue) {
		super(context, attrs);
		this.context = context;
		this.list = null;
		this.mQueue = mQueue;
		initView();
	}

	public GridViewGalleryThree(Context context, List<ZuoyeDetailGridviewBean> list,String title,
		RequestQueue mQueue,String name) {
		super(context);
		this.context = context;
		this.list = list;
		this.title = title;
		this.mQueue = mQueue;
		this.name = name;
		initView();
		// setAdapter loops over viewPager_size, so initDots must run first. Otherwise the field
		// stays 0 and no page appears.
		initDots();
		setAdapter();
	}
	
	private void setAdapter() {
		// One grid view is created up front for every page.
		list_Views = new ArrayList<View>();
		for (int i = 0; i < viewPager_size; i++) {
			list_Views.add(getViewPagerItem(i));
		}
		viewPager.setAdapter(new ViewPager_GridView_Adapter(list_Views));
	}

	private void initView() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.channel_activity_two, null);
		viewPager = (ViewPager) view.findViewById(R.id.vPager);
		addView(view);
	}
	
	/**
	 * 计算有多少页
	 * */
	private void initDots() {
		// This is a ceiling division. 6 items give 6/3 = 2 pages, 7 items give 7/3 + 1 = 3 pages,
		// and an empty list gives 0 pages.
		if( list.size() % pageItemCount == 0 ){
			viewPager_size = list.size() / pageItemCount;
		}else if(list.size() % pageItemCount != 0){
			viewPager_size = (list.size() / pageItemCount) + 1;
		}
	}

	/**
	 * 把gridview放进vp中
	 * */
	private View getViewPagerItem(final int index) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.channel_viewpage_gridview, null);
		GridView gv = (GridView) view.findViewById(R.id.vp_gv);
		// A transparent selector hides the default press highlight on grid cells.
		gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gv.setNumColumns(3);
		// The adapter receives the whole list along with this page's index and page size.
		ViewPager_GV_ItemTwoAdapter viewPagerItemAdapter = new ViewPager_GV_ItemTwoAdapter(
				context, list, index, pageItemCount);
		gv.setAdapter(viewPagerItemAdapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tracking request goes out on every click, before the file type is checked.
				new Getasyn(context).postHttps(mQueue, "operation",name);
				// The absolute item index is page × 3 + cell, so page 2, cell 1 is item 7.
				if(list.get(index*3+position).getSingle_file_type().equals("5") || list.get(index*3+position).getSingle_file_type().equals("6")){
					intent = new Intent(getContext(), WenJianWebViewtActivity.class);
					intent.putExtra("detail", list.get(index*3+position).getSingle_file_type());
					intent.putExtra("title", title);
					// The file name is passed as the filepath query value of getMedia.php under
					// ConstGloble.zs_url.
					intent.putExtra("url", ConstGloble.zs_url+"cos/getMedia.php"+"?filepath="+list.get(index*3+position).getFile_type_name());
					getContext().startActivity(intent);
				}else{
					if(list.get(index*3+position).getSingle_file_type().equals("7")){
						intent = new Intent(getContext(), ImageActivity.class);
						intent.putExtra("detail", list.get(index*3+position).getSingle_file_type());
						intent.putExtra("url", list.get(index*3+position).getFile_type_name());
						intent.putExtra("title", title);
						getContext().startActivity(intent);
						// return stops a type "7" item from also reaching the generic viewer
						// below.
						return;
					}
					// This local intent shadows the field, which keeps its previous value.
					Intent intent = new Intent();
					intent.setAction(android.content.Intent.ACTION_VIEW);
					Uri content_url = Uri.parse(list.get(index*3+position).getFile_type_name());
					intent.setData(content_url);
					// When no installed app handles the URI, startActivity throws, and the click
					// does nothing.
					try {
						getContext().startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// No app can view this item; the click is ignored.
					}
				}
			}
			
		});
		return gv;
	}
		
}
