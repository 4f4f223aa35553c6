/*
 * Lets a member enter the day's results for each project in a group and submit them. onCreate
 * picks the date, either the time extra or today as yyyy-MM-dd. initView then requests the project
 * list for group_id and that date. sp_classlist receives the models, builds one input map per row
 * for the right list, and shows names, units and terms in the left list. The submit button pairs
 * each adapter row with listmodel by index and posts one map per project. submit shows the reply
 * in a dialog, and its OK button returns result 1000 with the date. Leaving any other way returns
 * 2000.
 */
package com.ralnenor.performancemanage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.adapter.JiXiaoListviewAdapter;
import com.zenvafen.adapter.SubmitgradeRightAdapter;
import com.zenvafen.asyn.NewCommitProFinishasyn;
import com.zenvafen.asyn.NewGetMyProListasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.view.util.CustomListview;
import com.renrolin.util.SPFUtile;
import com.galrero.bean.PerformancerankingLeftBean;
import com.galrero.bean.SubmitgradeBean;
import com.galrero.model.NewGetMyProListModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("SimpleDateFormat")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SubmitgradeActivity extends BaseActivity implements View.OnClickListener{

	CustomListview left_listview,right_listview;
	Button leftBtn,rightBtn;
	TextView title_text;
	JiXiaoListviewAdapter jx_Adapter;
	List<PerformancerankingLeftBean> jx_list=new ArrayList<PerformancerankingLeftBean>();
	List<SubmitgradeBean> list=new ArrayList<SubmitgradeBean>();
	List<Map<String, String>>list_map=new ArrayList<Map<String, String>>();
	SubmitgradeRightAdapter adapter;
	private List<Map<String, String>> mData=new ArrayList<Map<String, String>>();
	private List<Map<String, String>> mList=new ArrayList<Map<String, String>>();
	SimpleDateFormat date;
	Date now;
	/**
	 * This is the result code handed back to the caller. It is 2000 for a plain exit and becomes
	 * 1000 only after the confirmation dialog's OK.
	 */
	int number=2000;
	String time="";
	List<NewGetMyProListModel> listmodel=new ArrayList<NewGetMyProListModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submitgrade);

		date=new SimpleDateFormat("yyyy-MM-dd");
		now=new Date();
		// An empty or missing time extra falls back to today's date. For example, a value of
		// "2000-01-05" would instead be used exactly as it is given.
		if(TextUtils.isEmpty(getIntent().getStringExtra("time"))){
			time=date.format(now);
		}else{
			time=getIntent().getStringExtra("time");
		}
		initView();
		 changeColer();
		}
	 public void changeColer() {
		   RelativeLayout    title_bar_layout=((RelativeLayout) findViewById(R.id.title_bar_layout));
			title_bar_layout.setBackgroundColor(changeColorUtil.color());
			
		}
	private void initView() {
		// Both branches post the same request, using the time already chosen in onCreate.
		if(TextUtils.isEmpty(getIntent().getStringExtra("time"))){
			new NewGetMyProListasyn(this).postHttp(mQueue,getIntent().getStringExtra("group_id"),time);
		}else{
			new NewGetMyProListasyn(this).postHttp(mQueue,getIntent().getStringExtra("group_id"),time);
		}
		leftBtn=(Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		title_text=(TextView) findViewById(R.id.title_text);
		title_text.setText("业绩提交");
		rightBtn=(Button) findViewById(R.id.rightBtn);
		rightBtn.setBackground(null);
		rightBtn.setText("提交");
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setTextSize(14);
		rightBtn.setOnClickListener(this);

		left_listview=(CustomListview) findViewById(R.id.left_listview);
		right_listview=(CustomListview) findViewById(R.id.right_li);
		left_listview.setFocusable(false);
		right_listview.setFocusable(false);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			setResult(number);
			finish();
			break;

		case R.id.rightBtn:
			// adapter is only created by sp_classlist when it receives a non-empty list, so
			// tapping submit before then does nothing.
			if(adapter==null){
				break;
			}
			list_map.clear();
			mList.clear();
			// Row i of the adapter list is matched with listmodel.get(i) for pro_id and finish_id,
			// so both lists must keep the same order and length.
			mList=adapter.getList();
			for(int i=0;i<mList.size();i++){
				Map<String, String> map=mList.get(i);
				Map<String, String>list=new HashMap<String, String>();
				list.put("group_id", getIntent().getStringExtra("group_id"));
				list.put("pro_id", listmodel.get(i).getPro_id());
				list.put("finish_id", listmodel.get(i).getFinish_id());
				list.put("perform_time", time);
				// memid is read from shared preferences rather than from the intent.
				list.put("memid", SPFUtile.getSharePreferensFinals("memid", SubmitgradeActivity.this));
				list.put("day_pro_score", map.get("day_pro_score").toString());
				// Empty input is sent as "0". For example, a row with an input of "" posts
				// perform_finish "0", and a row with "12" posts "12". day_pro_score is copied from
				// the row map unchanged.
				if(TextUtils.isEmpty(""+map.get("list_item_inputvalue").toString())){
					list.put("perform_finish", "0");
				}else{
					list.put("perform_finish", ""+map.get("list_item_inputvalue").toString());
				}	
				list_map.add(list);
				}
			new       NewCommitProFinishasyn(this)          .postHttp(mQueue, list_map);
			break;

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(number);
			finish();
		}
		// Back sets result 2000 and finishes, and super.onKeyDown is not called for any key.
		return false;
	}
	 public void dialogtwo(String content) {
		 final AlertDialogBase 	alertDialogBase = new AlertDialogBase(SubmitgradeActivity.this, 0.8, -1);
		 alertDialogBase.setTitle("提示");
		 alertDialogBase.setMessage(content);
		 alertDialogBase.setOK("好的");
		 alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			public void onBtnClicked() {
				// 1000 marks a confirmed submission, and the time extra tells the caller which
				// date was submitted.
				number=1000;
				Intent intent=new Intent();
				intent.putExtra("time", time);
				setResult(number,intent);
				finish();
				alertDialogBase.dismiss();
			}
		});

		 alertDialogBase.setCancelable(false);
		 alertDialogBase.show();
		}
	public void sp_classlist(List<NewGetMyProListModel> listmodel2) {
		listmodel.clear();
		mData.clear();
		// An empty reply clears listmodel and mData but leaves the adapters as they were.
		if(listmodel2.size()==0){
			return;
			
		}
		// listmodel now refers to the list that was passed in, and the right adapter is built on
		// that same reference.
		listmodel=listmodel2;
		for(int i=0;i<listmodel2.size();i++){
			Map<String, String> map=new HashMap<String, String>();
			// String concatenation turns perform_finish into text, so whatever value the model
			// holds becomes the row's initial input.
			map.put("list_item_inputvalue",""+listmodel2.get(i).getPerform_finish());
			map.put("day_pro_score", listmodel2.get(i).getDay_pro_score());
			mData.add(map);
		}
		adapter=new SubmitgradeRightAdapter(this, listmodel, mData);
		right_listview.setAdapter(adapter);
		// The left list gets a bean with name, unit and short term for each model, in the same
		// order as the right list.
		for(int i=0;i<listmodel2.size();i++){
			PerformancerankingLeftBean jx_bean=new PerformancerankingLeftBean();
			jx_bean.setPro_name(listmodel2.get(i).getPro_name());
			jx_bean.setUnit(listmodel2.get(i).getUnit());
			jx_bean.setShort_term(listmodel2.get(i).getShort_term());
			jx_list.add(jx_bean);
		}
		jx_Adapter=new JiXiaoListviewAdapter(this, jx_list,"0");
		left_listview.setAdapter(jx_Adapter);
	}
	 public void submit(String getErrordesc) {
		 dialogtwo(getErrordesc);
		}
}
