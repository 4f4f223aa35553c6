/*
 * Lets the user pick one or more teachers or group members and returns their ids and names to the
 * caller. initView wires the clicks and requests either a class's teachers or a group's members,
 * depending on the "type" extra; getTeacher_two or sp_classlist then installs the fetched list.
 * Tapping a row toggles its selection and updates two parallel lists of chosen ids and names. The
 * finish button joins those lists into comma-separated strings for setResult.
 */
package com.ralnenor.zuoye;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.base.BaseActivity;
import com.renrolin.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CaisiTiJiaoObjectActivity extends BaseActivity implements
		View.OnClickListener {

	
	ImageView leftBtn;
	TextView title_text,tv_post_name;
	ListView teacher_listview;
	CaisiZuoyeTIjiaoAdapter adapter;
	/**
	 * Ids of the chosen rows, kept index-aligned with list_name so that entry i of each list
	 * describes the same person.
	 */
	ArrayList<Integer> list_string = new ArrayList<Integer>();
	ArrayList<String> list_name = new ArrayList<String>();
	boolean flag = false;
    /**
     * Builders for the comma-joined result; they are filled only when the finish button is
     * pressed.
     */
    StringBuffer sb=new StringBuffer();
    
    StringBuffer sb_name=new StringBuffer();
	/**
	 * Beans currently shown. Each bean's type field is its selection flag, "1" for chosen and "0"
	 * otherwise, and the adapter is given this same list object.
	 */
	List<TeacherListBean> list_teacher = new ArrayList<TeacherListBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caisitijiaoobject);
		initView();
		changeColer();
	}
	
	public void changeColer() {
		findViewById(R.id.title_bar_layout).setBackgroundColor(
				Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
		Util.newColorPicIV(this, leftBtn, R.drawable.img_back,
				Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
		TextView title = (TextView) findViewById(R.id.title_text);
		title.setTextColor(Color.parseColor(SkinPackageUtil
				.getFund_title_fontcolor()));
	}
	private void initView(){
		title_text=(TextView)findViewById(R.id.title_text);
		title_text.setText("选择提交对象");
		leftBtn=(ImageView)findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		
		tv_post_name=(TextView)findViewById(com.weltevel.R.id.tv_post_name_three);
		tv_post_name.setVisibility(View.VISIBLE);
		
		tv_post_name.setText("完成");
		tv_post_name.setOnClickListener(this);
		teacher_listview=(ListView)findViewById(R.id.teacher_listview);
		teacher_listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// Toggle the selection and keep the chosen ids/names in sync
				if (list_teacher.get(position).getType().equals("1")) {
					list_teacher.get(position).setType("0");
					for (int i = 0; i < list_string.size(); i++) {
						if(list_string.get(i)==list_teacher.get(position).getMemid()){
							list_name.remove(i);
							list_string.remove(i);
						}
					}
				} else {
					// Selecting appends to the end of both lists, so results come out in the order
					// the rows were chosen.
					list_teacher.get(position).setType("1");
					list_string.add(list_teacher.get(position).getMemid());
					list_name.add(list_teacher.get(position).getTeacher_name());
				}
				adapter.notifyDataSetChanged();
			}
		});
		// The "type" extra picks the source: "true" loads teachers for "class_id", and anything
		// else, including a missing extra, loads members for "group_id".
		if("true".equals(getIntent().getStringExtra("type"))){
			new GetWorkTeacherAsyn(this)
			.postHttp(mQueue,getIntent().getStringExtra("class_id"));
		}else{
			new GetAllMembersTwoAsyn(this)
			.postHttp(mQueue, getIntent().getStringExtra("group_id"));
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn: 
			finish();
			break;
		case com.weltevel.R.id.tv_post_name_three: 
			// With nothing chosen, no result is set and the activity stays open; the toast wording
			// depends on the same "type" extra.
			if(list_string.size()>0){
				for (int i = 0; i < list_string.size(); i++) {
					sb.append(list_string.get(i)+",");
					sb_name.append(list_name.get(i)+",");
				}
				Intent intent =new Intent();
				// Drops the trailing comma, so ids 3 and 7 give "3,7"; the caller reads the ids as
				// "value" and the names as "name" under result code 100.
				intent.putExtra("value", sb.deleteCharAt(sb.length()-1).toString());
				intent.putExtra("name", sb_name.deleteCharAt(sb_name.length()-1).toString());
				setResult(100, intent);
				finish();
			}else {
				if("true".equals(getIntent().getStringExtra("type"))){
					Toast.makeText(CaisiTiJiaoObjectActivity.this, "请选择老师", Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(CaisiTiJiaoObjectActivity.this, "请选择提交对象", Toast.LENGTH_LONG).show();
				}
			}
			
			break;
		}
	}
	
	public void getTeacher_two(List<TeacherListBean> list_Bean) {
		// Empties the previously held list before adopting the new one, then binds a fresh adapter
		// to the new list.
		list_teacher.clear();
		list_teacher = list_Bean;
		adapter = new CaisiZuoyeTIjiaoAdapter(list_Bean,CaisiTiJiaoObjectActivity.this);
		teacher_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
    
	/**
	 * Returns the first key whose mapped value equals value, or null when none does; with several
	 * matches, which key is found first follows HashMap iteration order, which is unspecified.
	 */
	public static Integer keyString(HashMap<Integer, Boolean> map, Boolean value) {
		for (Integer key : map.keySet()) {
			if (map.get(key).equals(value))
				return key;
		}
		return null;

	}
	
	/**
	 * Behaves like getTeacher_two: the old list is emptied and a new adapter replaces the old one.
	 */
	public void sp_classlist(List<TeacherListBean> list) {
		list_teacher.clear();
		list_teacher = list;
		adapter=new CaisiZuoyeTIjiaoAdapter(list, CaisiTiJiaoObjectActivity.this);
		teacher_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
}
