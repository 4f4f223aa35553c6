/*
 * Shows the lecturer certification status with a paged row of recommended lecturers. The
 * is_authorised extra picks the layout: "0" shows the under-review text and hides apply and
 * invite, while "-1" shows them. The recommended list is requested in initView and delivered to
 * getInfor, which keeps the full list in list and a window of up to four entries in listbean for
 * the grid. The left and right buttons slide that window by one entry, apply opens the form
 * activity, and invite opens a share dialog.
 */
package com.weltevel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.weltevel.R;
import com.weltevel.adapter.LecturerApproveAdapter;
import com.weltevel.model.getRecommendTeacherListBean;
import com.weltevel.net.getRecommendTeacherListAsyn;
import com.weltevel.utils.ShareDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class LectureRapproveActivity extends BaseFragmentActivity implements View.OnClickListener {
	TextView title_text;// 标题
	Button leftBtn;// 返回
	ViewPager diagnose_viewPager;
	List<Fragment> list_fragment = new ArrayList<Fragment>();
	RelativeLayout linearlayout_below;
	TextView textview_rappove,textview_invite;//申请1 邀请2
	TextView textview,ok_textview;//认证中
	TextView textview_left,textview_right;//左右按钮
	GridView gridview;
	LecturerApproveAdapter adapter;
	/**
	 * The visible window, at most four entries, that the grid adapter displays.
	 */
	List<getRecommendTeacherListBean> listbean=new ArrayList<getRecommendTeacherListBean>();
	
	
	/**
	 * Index in list of the first visible entry.
	 */
	int pageOffset=0; //分页起始地址
	/**
	 * One past the last visible entry, so windowEnd minus pageOffset stays 4 while paging is
	 * active.
	 */
	int windowEnd=4;      //分页窗口中的最终位置
	/**
	 * The full recommended list; replaced by getInfor.
	 */
	List<getRecommendTeacherListBean> list=new ArrayList<getRecommendTeacherListBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lecturerapprove);
		initView();
		changeColor();
	}

	@SuppressWarnings("deprecation")
	public void changeColor(){
		RelativeLayout rel_top=(RelativeLayout) findViewById(R.id.title_bar_layout);
		rel_top.setBackgroundColor(changeColorUtil.color());
	}
	
	//初始化控件
	private void initView() {
		
		new getRecommendTeacherListAsyn(this).postHttp(mQueue);//推荐讲师
		
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("讲师认证");
		
		linearlayout_below=(RelativeLayout) findViewById(R.id.linearlayout_below);
		// Alpha 100 out of 255 makes the bottom section's background partly transparent.
		linearlayout_below.getBackground().setAlpha(100);
		
		textview_rappove=(TextView) findViewById(R.id.textview_rappove);//申请认证
		textview_invite=(TextView) findViewById(R.id.textview_invite);//邀请认证
		textview_rappove.setOnClickListener(this);
		textview_invite.setOnClickListener(this);
		textview=(TextView) findViewById(R.id.textview);//认证中
		
		ok_textview=(TextView) findViewById(R.id.ok_textview);//申请认证中
		textview_left=(TextView) findViewById(R.id.textview_left);
		textview_right=(TextView) findViewById(R.id.textview_right);
		textview_left.setOnClickListener(this);
		textview_right.setOnClickListener(this);
		
		// Any other value leaves the visibilities set in the layout.
		if(getIntent().getStringExtra("is_authorised").equals("0")){
			
			ok_textview.setVisibility(View.VISIBLE);
			textview.setVisibility(View.GONE);
			textview_invite.setVisibility(View.GONE);
			textview_rappove.setVisibility(View.GONE);
			
		}else if(getIntent().getStringExtra("is_authorised").equals("-1")){
			ok_textview.setVisibility(View.GONE);
			textview.setVisibility(View.VISIBLE);
			textview_invite.setVisibility(View.VISIBLE);
			textview_rappove.setVisibility(View.VISIBLE);
		}
		
		gridview=(GridView) findViewById(R.id.gridview);
		adapter=new LecturerApproveAdapter(this, listbean);
		gridview.setAdapter(adapter);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.leftBtn) {// 返回
			finish();
		} else if (id == R.id.textview_rappove) {//申请
			startActivity(new Intent(this,FillInLectureRapproveActivity.class));
		} else if (id == R.id.textview_invite) {//邀请
			ShareDialogUtil.shareDialog(this, "作为银行人，我已经离不开讲堂宝了!", "http://www.company.example/live_module/appIndex/teacherAuth.php?type=9", "讲堂宝", "2");
		} else if (id == R.id.textview_left) {//上一个
			// Drops the last slot and puts list[windowEnd-5], which equals list[pageOffset-1], in
			// front; e.g. window 2..5 (offset 2, end 6) inserts list[1] and becomes 1..4 with
			// offset 1 and end 5.
			if(pageOffset>0){
				listbean.remove(3);
				listbean.add(0, list.get(windowEnd-5));
				adapter.setData(listbean);
				pageOffset--;
				windowEnd--;
			}
		} else if (id == R.id.textview_right) {//下一个
			// Drops the first slot and appends list[windowEnd]; with six entries, the window 0..3
			// (end 4) adds list[4], then list[5], and stops once windowEnd reaches 6.
			if (windowEnd<list.size()) {
				listbean.remove(0);
				listbean.add(3, list.get(windowEnd));
				adapter.setData(listbean);
				pageOffset++;
				windowEnd++;		
			}
		}
		
	}
	
	public void getInfor(List<getRecommendTeacherListBean> listBean){
		// An empty result returns before the bottom section is made visible.
		if(listBean.size()==0)return;
		list=listBean;
		linearlayout_below.setVisibility(View.VISIBLE);
		// Four or fewer entries fit without paging, so the arrows are hidden but INVISIBLE keeps
		// their space.
		if (listBean.size()<=4) {
			listbean.addAll(listBean); 
			textview_left.setVisibility(View.INVISIBLE);
			textview_right.setVisibility(View.INVISIBLE);
			adapter.setData(listbean);
		}else{
			// The first four entries form the starting window, matching pageOffset 0 and windowEnd
			// 4.
			listbean.add(listBean.get(0));
			listbean.add(listBean.get(1));
			listbean.add(listBean.get(2));
			listbean.add(listBean.get(3));
			textview_left.setVisibility(View.VISIBLE);
			textview_right.setVisibility(View.VISIBLE);
			adapter.setData(listbean);
		}
	}
	
}
