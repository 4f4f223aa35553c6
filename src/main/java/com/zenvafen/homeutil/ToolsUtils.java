/*
 * Builds the tools panel: a HomeTitleUtil header and five tappable tiles, each opening a different
 * screen. Tile 0 gets the theme background. Tiles 1 to 4 get colours from the color array. For two
 * of the tiles, a Getasyn post is sent before the screen opens. The request queue passed in is
 * kept for those posts.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.jalvibex.activity.DiagnoseActivity;
import com.jalvibex.activity.FundManageActivity;
import com.jalvibex.activity.FundPledgeActivity;
import com.jalvibex.activity.ProductActivity;
import com.zenvafen.asyn.Getasyn;
import com.zenvafen.home.activity.ContentframeActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

public class ToolsUtils implements View.OnClickListener{
	View view;
	LinearLayout add_view;
	Context context;
	String title;
	ChangeColorUtil changeColorUtil;
	/**
	 * Four colours for tiles 1 to 4: tile i uses color[i-1].
	 */
	int[] color = new int[]{R.color.jjdt,R.color.jjzd,R.color.jjgl,R.color.lccp};
	/**
	 * Tile ids in display order. Index 0 gets the theme background and indexes 1 to 4 get the
	 * fixed colours.
	 */
	int[] relative_id = new int[]{
			R.id.relative_jixiaoguanli,
			R.id.relative_jallator,
			R.id.relative_jijinzhenduan,
			R.id.realtive_jijinguanli,
			R.id.realtive_licai
	};
	RelativeLayout[] relativeLayouts = new RelativeLayout[5];
	RequestQueue mQueue;
	public ToolsUtils(Context context, String title,RequestQueue mQueue) {
		this.context = context;
		this.title = title;
		view = LayoutInflater.from(context).inflate(R.layout.tools_utils, null);
		changeColorUtil = new ChangeColorUtil(context);
		this.mQueue = mQueue;
		initVie(view);
	}
	
	public View getView(){
		return view;
	}
	
	public void initVie(View view){
		HomeTitleUtil titleUtil = new HomeTitleUtil(context, title);
		add_view = (LinearLayout)view.findViewById(R.id.add_view);
		add_view.removeAllViews();
		add_view.addView(titleUtil.getView()); 
		for (int i = 0; i < relativeLayouts.length; i++) {
			relativeLayouts[i] = (RelativeLayout)view.findViewById(relative_id[i]);
			relativeLayouts[i].setOnClickListener(this);
			// Only tile 0 receives the theme background. The call runs on every pass but always
			// targets index 0.
			changeColorUtil.setBackColor(context, relativeLayouts[0]);;
		}
		for (int i = 1; i < relativeLayouts.length; i++) {
			// For example, i = 1 (relative_jallator) gets R.color.jjdt. The 5 dp value is
			// converted to pixels first.
			changeColorUtil.BitmapDra(relativeLayouts[i], context.getResources().getColor(color[i-1]), DensityUtil.dip2px(context, 5));
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.realtive_licai:// 理财产品
			// The post with "financialProducts" is sent and the activity starts right away,
			// without waiting for a response. The fund investment tile does the same with
			// "clickFundInvestment".
			new Getasyn(context).postHttps(mQueue, "financialProducts", "class");
			Intent intent5 = new Intent(context,ProductActivity.class);
			context.startActivity(intent5);
			break;
		case R.id.realtive_jijinguanli: // 基金管理
			Intent intent4 = new Intent(context,FundManageActivity.class);
			context.startActivity(intent4);
			break;
		case R.id.relative_jixiaoguanli:// 绩效管理
			Intent intent3 = new Intent(context,ContentframeActivity.class);
			intent3.putExtra("chuanzhi", "0");// 跳到绩效管理界面标识
			context.startActivity(intent3);
			break;
		case R.id.relative_jallator:// 基金定投
			new Getasyn(context).postHttps(mQueue, "clickFundInvestment", "class");
			Intent intent = new Intent(context,FundPledgeActivity.class);
			context.startActivity(intent);
			break;
		case R.id.relative_jijinzhenduan:
			Intent intent2 = new Intent(context,DiagnoseActivity.class);
			context.startActivity(intent2);
			break;
		default:
			break;
		}
	}
	
	
}
