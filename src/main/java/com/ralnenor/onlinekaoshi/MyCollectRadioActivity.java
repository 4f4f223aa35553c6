/*
 * Shows a user's collected single-choice or true/false questions as a swipeable pager with one
 * fragment per question. initView sends the list request, choosing its endpoint by the "zs" extra.
 * join receives the parsed beans, builds a MyCollectRadioFragment for each one, and installs a
 * RadioAdapter over the shared fragment list. The page listener keeps num equal to the visible
 * page. The collect button and quxiao both use num as an index into list_bean. After a removal,
 * quxiao rebuilds every fragment so that page numbers and the total stay consistent.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.zenvafen.base.BaseFragmentActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.view.util.MyViewPager;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收藏题目浏览 单选 判断
 */
@TargetApi(16)
public class MyCollectRadioActivity extends BaseFragmentActivity implements View.OnClickListener{
	
	Button rightBtnfour;
	
	MyViewPager myradio_viewpager;
	
	/**
	 * Holds one fragment per page in the same order as list_bean. RadioAdapter reads this list
	 * directly, so any change to it must be followed by notifyDataSetChanged or a new adapter.
	 */
	List<Fragment> list=new ArrayList<Fragment>();
	
	Button leftBtn;
	TextView title_text;
	TextView tv_collectradio_number;
	
	/**
	 * Stays 0 when the "collect_num" extra is missing or not an integer, because the parse
	 * exception is swallowed. quxiao decrements it and passes it to the rebuilt pages as their
	 * total.
	 */
	int collect_num;
	
	int num =0;//viewpager 位置
	
	LinearLayout linear_radioselect_ti;
	
	int [] image_id = {R.drawable.yisc_tao,com.weltevel.R.drawable.sc_two};
	/**
	 * join replaces this with the fetched list. Index i here matches page i of the pager, which
	 * lets list_bean.get(num) find the visible question.
	 */
	List<GetQuesListByTypeBean> list_bean = new ArrayList<GetQuesListByTypeBean>();
	
	String type = "0";
	
	TextView tv_no;//没有数据时的提示文字
	ScrollView sl;
	boolean flag = false;
	DialogLeader dia;
	
	int count = 0;//数据条数
	
	RadioAdapter radioAdapter;
	MyCollectRadioFragment radiofragment;
	private RelativeLayout title_bar_layout;//头部标题栏
	@Override
	protected void onCreate(Bundle arg0) {
		// This has to run before super.onCreate, because super reads this bundle to restore
		// fragments. Without it, old pages would be reattached alongside the ones rebuilt from the
		// network response.
		if (arg0 != null) {
			// 取消fragment的自动存储机制
			Bundle state = arg0.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
			if (state != null) state.remove("android:support:fragments");
		}
		super.onCreate(arg0);
		setContentView(R.layout.activity_mycollectradio);
		initView();
		
		changeColor();
	}
	
	public void changeColor(){
		title_bar_layout = (RelativeLayout)findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	
	private void initView() {
		try {
			
			// A null extra and a non-numeric extra both land in the catch block, leaving
			// collect_num at its default of 0.
			collect_num = Integer.parseInt(getIntent().getStringExtra("collect_num"));
		} catch (Exception e) {
		}
		
		myradio_viewpager = (MyViewPager)findViewById(R.id.myradio_viewpager);
		//接口调用
		if(getIntent().getStringExtra("zs").equals("2")){
			// The "zs" and "question_type" extras must be present, because equals is called on
			// them directly. The two branches send identical arguments and differ only in the
			// ConstGloble endpoint.
			new GetQuesListByTypeasyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"),"1000", "1",getIntent().getStringExtra("question_type"), ConstGloble.zs_getQuesListByType);
		}else{
			new GetQuesListByTypeasyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"),"1000", "1",getIntent().getStringExtra("question_type"), ConstGloble.getQuesListByType);
		}
		
		rightBtnfour = (Button)findViewById(com.weltevel.R.id.rightBtnfour);
		rightBtnfour.setVisibility(View.VISIBLE);
		rightBtnfour.setOnClickListener(this);
		rightBtnfour.setBackgroundResource(R.drawable.new_examscy);
		
		title_text = (TextView)findViewById(R.id.title_text);
		// A question_type of "4" gives the true/false title; every other value gives the
		// single-choice title.
		if(getIntent().getStringExtra("question_type").equals("4")){
			title_text.setText("判断题");
		}else{
			title_text.setText("单项选择题");
		}
		leftBtn = (Button)findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		tv_no = (TextView)findViewById(R.id.tv_noshou);
		sl = (ScrollView)findViewById(R.id.sl);
		linear_radioselect_ti = (LinearLayout)findViewById(R.id.linear_radioselect_ti);
		
		// num is the only link between the pager and the data. onClick and quxiao both read it to
		// pick a bean.
		myradio_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				//标记当前viewpager 位置
				num=arg0;
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
	}
	
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		// Acts on the question of the visible page, list_bean.get(num). The endpoint again follows
		// the "zs" extra.
		case com.weltevel.R.id.rightBtnfour:
			//收藏
			if(flag){
				if(getIntent().getStringExtra("zs").equals("2")){
					new ZSCollectOperateasyn(MyCollectRadioActivity.this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), list_bean.get(num).getQstid().toString(), type);
				}else{
					new CollectOperateasyn(MyCollectRadioActivity.this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), list_bean.get(num).getQstid().toString(), type);
				}
				
			}else{
				
				if(getIntent().getStringExtra("zs").equals("2")){
					new ZSCollectOperateasyn(MyCollectRadioActivity.this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), list_bean.get(num).getQstid().toString(), type);
				}else{
					new CollectOperateasyn(MyCollectRadioActivity.this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), list_bean.get(num).getQstid().toString(), type);
				}
			}
			break;

		default:
			break;
		}
		
	}
	
	//试题解析之后的主体方法
	public void join(List<GetQuesListByTypeBean> list_beans){
		// With no questions, the scroll area and the collect button are hidden and only the
		// empty-state text shows.
		if(list_beans.size()<=0){//没有数据时显示提示文字
			sl.setVisibility(View.GONE);
			rightBtnfour.setVisibility(View.GONE);
			tv_no.setVisibility(View.VISIBLE);
		}else{
			//首次进入时弹出收藏操作提示
			String collect = SPFUtile.getSharePreferensFinals("collect", MyCollectRadioActivity.this);
			// The hint appears only while the "collect" preference is empty. Saving "true" right
			// afterwards keeps it from showing on any later load.
			if(TextUtils.isEmpty(collect)){
				//弹出收藏操作按钮提示
				dia = new DialogLeader(3, MyCollectRadioActivity.this,"0","100");
				dia.show();
				HashMap<String,String> map = new HashMap<>();
				map.put("collect", "true");
				SPFUtile.saveSharePreferensFinals(map, MyCollectRadioActivity.this);
			}
			
			list_bean = list_beans;
			count = list_beans.size();
				// Each page receives its bean, the total from the extra, a 1-based number, the
				// subject id, the whole list, and its 0-based index. For example, the third bean
				// becomes page number 3 at index 2.
				for(int i = 0 ; i<list_beans.size();i++){
					//每一页添加一个fragment
					radiofragment = new MyCollectRadioFragment(list_beans.get(i),getIntent().getStringExtra("collect_num"),i+1,getIntent().getStringExtra("subject_id"),list_beans,i);
					list.add(radiofragment);
					
				}
				radioAdapter = new RadioAdapter(getSupportFragmentManager());
				// Setting the limit to the item count keeps every page on either side alive, so
				// the state pager adapter does not destroy fragments during swipes.
				myradio_viewpager.setOffscreenPageLimit(list_beans.size());//缓存页面
				myradio_viewpager.setAdapter(radioAdapter);
		}
	}
	//取消收藏
	public void quxiao(){
		// Clearing list and notifying while the old adapter is still attached makes it see zero
		// pages. Together with POSITION_NONE, this drops the existing fragments before the bean at
		// num is removed.
		list.clear();
		collect_num--;
		radioAdapter.notifyDataSetChanged();
		list_bean.remove(num);
		if(list_bean.size()>0){
			for(int i = 0 ; i<list_bean.size();i++){
				//每一个添加一个fragment
				radiofragment = new MyCollectRadioFragment(list_bean.get(i),collect_num+"",i+1,getIntent().getStringExtra("subject_id"),list_bean,i);
					list.add(radiofragment);
				
			}
			
			// A fresh adapter over the rebuilt list replaces the old one, so no fragment from
			// before the removal is reused.
			radioAdapter = new RadioAdapter(getSupportFragmentManager());
			myradio_viewpager.setAdapter(radioAdapter);
			// Keeps num in range after the last page is removed. For example, with 5 questions and
			// num 4, 4 remain, so num becomes 3 and the new last page is shown.
			if(num>=list_bean.size()){
				--num;
			}
			myradio_viewpager.setCurrentItem(num);
		}else{
			// Removing the last remaining question gives the same empty state as an empty initial
			// load.
			sl.setVisibility(View.GONE);
			rightBtnfour.setVisibility(View.GONE);
			tv_no.setVisibility(View.VISIBLE);
		}
		
		
	}
	
	
	//主  viewpager 
	public class RadioAdapter extends FragmentStatePagerAdapter{

		public RadioAdapter(FragmentManager fm) {
			super(fm);
		}
		/**
		 * The empty body ignores any state the pager hands back, so pages only ever come from
		 * list.
		 */
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			
		}

		@Override
		public Fragment getItem(int position) {
			// Returns a fragment built in advance instead of creating one, so a page's content is
			// whatever join or quxiao put at that index.
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}
		/**
		 * POSITION_NONE makes each notifyDataSetChanged treat every page as removed and recreate
		 * it. quxiao relies on this to discard the old pages.
		 */
		@Override
	    public int getItemPosition(Object object){
	        return PagerAdapter.POSITION_NONE;
	    } 	

	}
}
