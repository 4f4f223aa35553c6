/*
 * Builds a LinearLayout that inflates a custom ViewPager plus two labels, then fills the pager
 * with a single page holding a four-column grid of module entries. Only the four-argument
 * constructor attaches that page. It passes list to the grid adapter and wires the grid click
 * handler, which uses cert_id and class_id. Tapping cell 0 to 3 opens a fixed screen for that
 * slot. The XML constructor leaves list null and never calls setAdapter, so that instance shows an
 * empty pager.
 */
package com.zenvafen.view.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.adapter.ViewPager_GridView_Adapter;
import com.zenvafen.adapter.ViewPager_ZS_ItemAdapter;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.EmptyActivity;
import com.zenvafen.homeutil.ZSInformationActivity;
import com.zenvafen.homeutil.ZSWDListActivity;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.ChangeColorUtil;
import com.weltevel.activity.CaisiNowLiveActivity;

import java.util.ArrayList;
import java.util.List;

public class AntiGridViewGallery extends LinearLayout {
	/**
	 * Cell order matters: the click switch picks the target screen by grid position, not by what
	 * the entry holds.
	 */
	private List<ZSIndexModel.Top_modlist> list=new ArrayList<>();
	List<ZSIndexModel.CertZt> zt_list=new ArrayList<>();
	List<View> list_Views;
	private int pageItemCount = 8; // 每页最大摆放图标
	private TextView one, two;
	private Context context;
	private CustomViewPager viewPager;
	String cert_id="",class_id="";
	ChangeColorUtil changeColorUtil;

	public AntiGridViewGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// With no data, setAdapter is skipped below, so the grid and its click handler are never
		// built for this instance.
		this.list=null;
		this.changeColorUtil = new ChangeColorUtil(context);
		initView();
	}

	public AntiGridViewGallery(Context context, List<ZSIndexModel.Top_modlist> list,String cert_id,String class_id) {
		super(context);
		this.context = context;
		this.list=list;
		this.cert_id=cert_id;
		this.class_id=class_id;
		this.changeColorUtil = new ChangeColorUtil(context);
		initView();
		setAdapter();
	}

	/**
	 * Must run after initView, which assigns viewPager. The pager gets exactly one page view, so
	 * there is nothing to swipe to.
	 */
	private void setAdapter() {
		list_Views=new ArrayList<>();
		list_Views.add(getViewPagerItem());
		ViewPager_GridView_Adapter adapter;
		adapter = new ViewPager_GridView_Adapter(list_Views);
		viewPager.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private void initView() {
		// Inflating with a null root means the layout params on the XML root are not applied
		// before addView.
		View convertView = LayoutInflater.from(context).inflate(R.layout.channel_activity_zs, null);//viewpage
		viewPager = (CustomViewPager) convertView.findViewById(R.id.vPager);
		one = (TextView) convertView.findViewById(R.id.one);
		two = (TextView) convertView.findViewById(R.id.two);
		// Both labels are tinted here but set to GONE just below, so they take no space until
		// something makes them visible.
		ChangeColorUtil.BitmapDra(one, changeColorUtil.color(), 200);
		ChangeColorUtil.BitmapDra(two, ContextCompat.getColor(context,R.color.text), 200);
		two.setVisibility(GONE);
		one.setVisibility(GONE);
		addView(convertView);
	}
	private View getViewPagerItem() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layoutView = inflater.inflate(R.layout.channel_viewpage_gridview_zs, null);

		MyGridView gridView = (MyGridView) layoutView.findViewById(R.id.vp_gv);
		// A ColorDrawable with color 0 is fully transparent, which removes the default highlight
		// when a cell is pressed.
		gridView.setSelector(new ColorDrawable(0));
		// With four columns, the eight-item page size given to the adapter would fill two rows.
		gridView.setNumColumns(4);
		
		// Start index 0 and pageItemCount are passed together, so this single page covers entries
		// from the start of list.
		ViewPager_ZS_ItemAdapter adapter = new ViewPager_ZS_ItemAdapter(context,list,0, pageItemCount);
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Cases 0 to 2 read list.get(position), so list needs an entry at that index. Case
				// 3 uses a fixed title instead, and positions above 3 do nothing.
				switch (position) {
					case 0:
						// Cell 0 opens the live list with live_type "1", source "sjw" and the URL
						// constant from ConstGloble, plus class_id.
						Intent intent = new Intent(context, CaisiNowLiveActivity.class);
						intent.putExtra("title", list.get(position).getModule_name());
						intent.putExtra("class_id", class_id);
						intent.putExtra("live_type", "1");
						intent.putExtra("source", "sjw");
						intent.putExtra("url_path", ConstGloble.getLiveList_livelist);
						context.startActivity(intent);
						break;
					case 1:
						// Cell 1 passes only cert_id, while cell 2 below passes both cert_id and
						// class_id.
						Intent intent1 = new Intent(context, ZSWDListActivity.class);
						intent1.putExtra("title", list.get(position).getModule_name());
						intent1.putExtra("cert_id", cert_id);
						context.startActivity(intent1);
						break;
					case 2:
						Intent intent2 = new Intent(context, ZSInformationActivity.class);
						intent2.putExtra("title", list.get(position).getModule_name());
						intent2.putExtra("cert_id", cert_id);
						intent2.putExtra("class_id", class_id);
						context.startActivity(intent2);
						break;
					case 3:
						Intent intent3 = new Intent(context, EmptyActivity.class);
						intent3.putExtra("title", "精选商城");
						context.startActivity(intent3);
						break;
				}
			}
		});
		return layoutView;
	}


}
