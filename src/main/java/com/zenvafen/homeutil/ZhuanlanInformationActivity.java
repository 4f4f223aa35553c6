/*
 * Shows one column's details: a header image, a title, up to three section tabs and a paged list
 * of the chosen section's items. onCreate builds the views and sends the column request, and
 * success() receives the column data, fills the tabs, creates the LiveAdapter and loads page 1 of
 * the first section through asynValues(). Section pages come back through successSectionDetail(),
 * which replaces list_model on page 1 and appends to it otherwise. Tab clicks, pull-to-refresh and
 * load-more each set position and page before calling asynValues(), because that call reads both
 * fields.
 */
package com.zenvafen.homeutil;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.baidu.mobstat.StatService;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.ColumnDetailasyn;
import com.zenvafen.asyn.SectionDetailasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.kecheng.KechengListModel;
import com.zenvafen.model.ColumnDetailModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.MorePageListView;
import com.weltevel.adapter.LiveAdapter;
import com.weltevel.model.LiveListModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ZhuanlanInformationActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private Button leftBtn;
	private TextView title;
	ImageView  pic_image;
	TextView textview_share;
	// 文字
			TextView[] textViews = new TextView[3];
			/**
			 * The three id arrays are parallel: index i in each is tab i. initView pairs them by
			 * index, so their order must match.
			 */
			int[] textId = {R.id.one_text,R.id.two_text,R.id.three_text};
	// 下划线图片
			 ImageView[] imageViews = new ImageView[3];
			 int[] imageId = {R.id.one_line,R.id.two_line,R.id.three_line};;
	//线性布局
			LinearLayout[] linearLayouts = new LinearLayout[3];
			int[]  linearId = {R.id.one_linear,R.id.two_linear,R.id.three_linear};
	//标签
			LinearLayout biaoqian;
			MorePageListView no_scroll_listview;
			int page=1;
			LiveAdapter adapter;
			String columnId="";
			/**
			 * Index into model of the selected section tab, and the section that asynValues()
			 * requests.
			 */
			int position=0;
			/**
			 * Sections returned by the column request. The list is empty until success() replaces
			 * it, and asynValues() sends no section request while it is empty.
			 */
			List<ColumnDetailModel>	model=new ArrayList<ColumnDetailModel>();
			String class_id="0";
			String column_name="";
			String pic_path="";
			/**
			 * Items shown in the list. The same list is handed to the adapter, so clearing or
			 * appending here changes what the adapter holds.
			 */
			List<LiveListModel> list_model =new ArrayList<LiveListModel>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuanlan_information);
		initView();
		changeColor();
	}
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "专栏详情页面");
	}
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "专栏详情页面");
	}
	public void changeColor(){
		RelativeLayout layout=(RelativeLayout)findViewById(R.id.title_bar_layout);
		layout.setBackgroundColor(changeColorUtil.color());
	}
	private void initView() {
		for(int i=0;i<3;i++){
			textViews[i]=(TextView)findViewById(textId[i]);
			imageViews[i]=(ImageView)findViewById(imageId[i]);
			linearLayouts[i]=(LinearLayout)findViewById(linearId[i]);
		}
		
		textview_share=(TextView)findViewById(R.id.textview_share);
		// The share button is made visible and clickable only when the launching intent carries
		// type "2". ZhuanlanListActivity passes "1", so this code does not enable it for launches
		// from there.
		if("2".equals(getIntent().getStringExtra("type"))){
			textview_share.setVisibility(View.VISIBLE);
			textview_share.setOnClickListener(this);
		}
		
		
		
		
		
		
		title = (TextView) findViewById(R.id.title_text);
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
		pic_image=(ImageView)findViewById(R.id.pic_image);
		DensityUtil.setParams(ZhuanlanInformationActivity.this, 750, 374, pic_image);
		
		columnId=getIntent().getStringExtra("column_id");
		// The column request's answer arrives through success(), which also starts the first
		// section load.
		new ColumnDetailasyn(ZhuanlanInformationActivity.this).postHttp(mQueue, columnId);
		
		no_scroll_listview=(MorePageListView)findViewById(R.id.no_scroll_listview);
		no_scroll_listview.setOnItemClickListener(this);
		no_scroll_listview.setCanRefresh(true);
		no_scroll_listview.setCanLoadMore(true);
		no_scroll_listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Advancing page before the request makes successSectionDetail() append the new
				// items instead of replacing them.
				page++;
				asynValues();
			}
		});
		
		no_scroll_listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				asynValues();
			}
		});
		biaoqian=(LinearLayout)findViewById(R.id.biaoqian);
	}
	
	@SuppressWarnings("rawtypes")
	protected void asynValues() {
		// With no sections there is no section id to send. This covers calls before success() and
		// columns with no sections. Completing refresh and load-more here stops the list from
		// staying in its loading state.
		if(model.isEmpty()){
			overRefresh();
			return;
		}
		new SectionDetailasyn(ZhuanlanInformationActivity.this).postHttp(mQueue, model.get(position).getSection_id(),page);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		// Resetting page to 1 makes the new section's results replace the previous tab's items
		// rather than append to them.
		case R.id.one_linear:
			position=0;
			setVisi(position);
			page =1;
			asynValues();
			break;
		case R.id.two_linear:
			position=1;
			setVisi(position);
			page =1;
			asynValues();
			break;
		case R.id.three_linear:
			position=2;
			setVisi(position);
			page =1;
			asynValues();
			break;
		case R.id.textview_share:
			// column_name and pic_path are filled by success(), so a share opened before the
			// column loads passes their empty initial values.
			ShareDialogUtil.shareDialog(ZhuanlanInformationActivity.this, "专业营销教练,金融职业导师", ConstGloble.url+"geniiCustom/columnShare.php?column_id="+getIntent().getStringExtra("column_id")+"&type=13", column_name, pic_path);
			break;
		default:
			break;
		}
		
	}
	/**
	 * Gives tab p the theme colour and a visible, coloured underline, and gives every other tab
	 * the grey colour with its underline hidden.
	 */
	public void setVisi(int p){
		for(int i=0;i<3;i++){
			if(p==i){
				textViews[i].setTextColor(changeColorUtil.color());
				imageViews[i].setVisibility(View.VISIBLE);
				imageViews[i].setBackgroundColor(changeColorUtil.color());
			}else{
				textViews[i].setTextColor(getResources().getColor(R.color.b_six));
				imageViews[i].setVisibility(View.GONE);
			}
		}
	}

	@SuppressWarnings("deprecation")
	public void success(String class_id,String column_name,String pic_path,List<ColumnDetailModel> model){
		this.model=model;
		this.class_id=class_id;
		this.column_name=column_name;
		this.pic_path=pic_path;
		title.setText(column_name);
		ImageLoader.getInstance().displayImage("http://images.example/"+pic_path, pic_image,MyApplication.getInstance().getOptions());
		
		adapter=new LiveAdapter(ZhuanlanInformationActivity.this,list_model,"3","0",class_id);
		no_scroll_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		// Shows and labels one tab per section. It indexes the three-element tab arrays, so the
		// section count must not exceed three.
		for(int i=0;i<model.size();i++){
			linearLayouts[i].setVisibility(View.VISIBLE);
			linearLayouts[i].setOnClickListener(this);
			textViews[i].setText(model.get(i).getSection_name());
			// Only the first section is highlighted and loaded. It uses whatever position holds,
			// which is 0 on first load.
			if(i==0){
				textViews[i].setTextColor(changeColorUtil.color());
				imageViews[i].setVisibility(View.VISIBLE);
				imageViews[i].setBackgroundColor(changeColorUtil.color());
				page =1;
				asynValues();
			}
		}
		// A single section needs no tab strip, so the label row is hidden.
		if(model.size()==1){
			biaoqian.setVisibility(View.GONE);
		}
	}
	public void successSectionDetail(List<LiveListModel> list){
		overRefresh();
		if(page==1){
			list_model.clear();
		}
		list_model.addAll(list);
		
		// A page with fewer than 10 items is treated as the last one. For example, 7 items turns
		// load-more off, while exactly 10 leaves it on.
		if(list.size()<10){
			no_scroll_listview.setCanLoadMore(false);
		}else{
			no_scroll_listview.setCanLoadMore(true);
		}
		adapter.setData(list_model,"","");
		adapter.notifyDataSetChanged();
	}
	public void overRefresh() {
		no_scroll_listview.onRefreshComplete();
		no_scroll_listview.onLoadMoreComplete();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions are one ahead of list_model, so row 1 maps to list_model index 0. The
		// shifted index is also what gets passed on.
		KechengListModel.listVaules(ZhuanlanInformationActivity.this, list_model.get(position-1).getKc_course_type(), list_model.get(position-1).getKc_course_id(), position-1,class_id,"true");
	}
}
