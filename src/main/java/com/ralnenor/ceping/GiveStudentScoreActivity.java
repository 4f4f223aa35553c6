/*
 * Lists the members of one class who are to be scored, and lets the user open, add or remove them.
 * On create it requests the member list for the class_id extra through getHasMemListAsyn.
 * delScuess(List) rebuilds the list view from a new member list, and delScuess(int) drops one row
 * by index. Tapping a row opens GiveStudentScoreItemActivity and the add row opens
 * AddStudentActivity; a result from either reloads the whole list. A long press must pass several
 * checks before a confirm dialog sends the delete through delEvaluatedMemAsyn.
 */
package com.ralnenor.ceping;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.view.util.CircleImageView;
import com.zenvafen.view.util.NoScrollListView;
import com.renrolin.util.SPFUtile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GiveStudentScoreActivity extends BaseActivity implements View.OnClickListener{
	RelativeLayout title_bar_layout;
	Button leftBtn;
	TextView title_text,tv_post_name_three;
	RelativeLayout add_student;
	List<StudentBean> list = new ArrayList<StudentBean>();
	List<String> list_string = new ArrayList<>();
	List<String> list_name = new ArrayList<>();
	StudentAdapter adapter;
	NoScrollListView select_listview;
	CircleImageView headImage;
	/**
	 * Backs the list view; the click, long-press and delete handlers index it by row position, so
	 * it must match what the adapter shows.
	 */
	List<getMemListBean> list_b = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_givestudentscore);
		initView();
		changeColer();
	}

	public void changeColer(){
		title_bar_layout = (RelativeLayout) this.findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());//改变背景颜色
	}
	private void initView(){
		getHasMemListAsyn pushAsyn = new getHasMemListAsyn(GiveStudentScoreActivity.this);
		pushAsyn.postHttp(mQueue, getIntent().getStringExtra("class_id"));
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("学员");
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		tv_post_name_three = (TextView) findViewById(R.id.tv_post_name_three);
		// The edit label stays hidden, and its id has no case in onClick, so a click on it does
		// nothing.
		tv_post_name_three.setVisibility(View.GONE);
		tv_post_name_three.setText("编辑");
		tv_post_name_three.setOnClickListener(this);
		select_listview = (NoScrollListView) findViewById(R.id.select_listview);
		add_student = (RelativeLayout) findViewById(R.id.add_student);
		add_student.setOnClickListener(this);
		//item点击事件
		select_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(GiveStudentScoreActivity.this, GiveStudentScoreItemActivity.class);
				intent.putExtra("to_memid", list_b.get(position).getTo_memid());
				intent.putExtra("memno", list_b.get(position).getMemno());
				intent.putExtra("is_evaluate", list_b.get(position).getIs_evaluate());
				intent.putExtra("memimg", list_b.get(position).getMemimg());
				intent.putExtra("class_id", getIntent().getStringExtra("class_id"));
				// Request code 200 marks a return from a member row, and onActivityResult reloads
				// the list for it.
				startActivityForResult(intent, 200);
			}
		});
		//长按事件
		select_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The checks run in order and the first match wins: an evaluated member
				// (is_evaluate "1"), then one with a teacher_memid, then the user's own memid from
				// shared preferences. Only a member who passes all three reaches the confirm
				// dialog.
				if(list_b.get(position).getIs_evaluate().equals("1")){
					Toast.makeText(GiveStudentScoreActivity.this, "该学员已评价过不可删除", Toast.LENGTH_LONG).show();
				}else if(!TextUtils.isEmpty(list_b.get(position).getTeacher_memid())){
					Toast.makeText(GiveStudentScoreActivity.this, "该学员是老师邀请不可删除", Toast.LENGTH_LONG).show();
				}else if(list_b.get(position).getTo_memid().equals(SPFUtile.getSharePreferensFinals("memid", GiveStudentScoreActivity.this))){
					Toast.makeText(GiveStudentScoreActivity.this, "不能删除自己", Toast.LENGTH_LONG).show();
				}else{
					dialog(position);
				}
				// Returning true consumes the long press, so the row's click handler does not also
				// fire.
				return true;
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_student:
			// Caps the list at nine members: with 9 rows the toast shows, and with 8 the add
			// screen opens.
			if(list_b.size()>=9){
				Toast.makeText(this, "最多给9名同学打分", Toast.LENGTH_LONG).show();
			}else{
				Intent intent = new Intent(this, AddStudentActivity.class);
				// list_string goes over as a Serializable extra together with the class id, and
				// request code 100 marks the add flow.
				intent.putExtra("list_string", (Serializable)list_string);
				intent.putExtra("class_id",  getIntent().getStringExtra("class_id") );
				startActivityForResult(intent, 100);
			}
			break;
		case R.id.leftBtn:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child that finishes without a result intent triggers no reload; resultCode is never
		// checked.
		if(data==null){
			return ;
		}
		// Both flows refetch the full list from the server rather than patching list_b in place.
		switch (requestCode) {
		case 100:
			new getHasMemListAsyn(GiveStudentScoreActivity.this).postHttp(mQueue, getIntent().getStringExtra("class_id"));
			break;
		case 200:
			new getHasMemListAsyn(GiveStudentScoreActivity.this).postHttp(mQueue, getIntent().getStringExtra("class_id"));
			break;
		default:
			break;
		}
	
	}
	
	public void delScuess(List<getMemListBean> list_a){
		// The old list object is emptied before list_b is pointed at the new one. A fresh adapter
		// keeps the row positions in step with list_b.
		list_b.clear();
		list_b = list_a;
		adapter = new StudentAdapter(this, list_b);
		select_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	public void dialog(final int num){
		final AlertDialogBase dialog = new AlertDialogBase(this,0.8,-1);
		dialog.setTitle("提示");
        dialog.setMessage("确定要删除改学员");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setCancle("取消");
        dialog.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
    		
    		@Override
    		public void onBtnClicked() {
    			dialog.dismiss();
    		}
    	});
        dialog.setOK("确定");
        dialog.setOkListner(new AlertDialogBase.OnBtnClickListener() {
    		
    		@Override
    		public void onBtnClicked() {
    			delEvaluatedMemAsyn pushAsyn = new delEvaluatedMemAsyn(GiveStudentScoreActivity.this);
    			// num is the row captured at the long press. The class id and that row's to_memid
    			// name the member to delete, and num travels with the request.
    			pushAsyn.postHttp(mQueue, getIntent().getStringExtra("class_id"), list_b.get(num).getTo_memid(),num);
    			dialog.dismiss();
    		}
    	});
	}
	public void delScuess(int num){
		// Removes by index: num 2 in a five-row list drops the third row, and former rows 3 and 4
		// shift to 2 and 3. The adapter is then rebuilt on the shorter list.
		list_b.remove(num);
		adapter = new StudentAdapter(this, list_b);
		select_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		Toast.makeText(this, "删除成功", Toast.LENGTH_LONG).show();
	}
}
