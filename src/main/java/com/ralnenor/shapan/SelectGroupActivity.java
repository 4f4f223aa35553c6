/*
 * Lets the user pick one group from a list loaded from the server and submit it for a member.
 * initView starts a GetGroupListasyn request with the class_id extra, and jjxz later binds the
 * groups it receives through a SelectGroupAdapter. Tapping a row stores that group's id in
 * group_id and highlights the row. The confirm button sends that id with the member_id extra
 * through ChooseGroupasyn. jjxz_two returns the chosen id to the calling screen and closes this
 * one.
 */
package com.ralnenor.shapan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.view.util.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: SelectGroupActivity.java <br>
 * @Description: 选择分组
 * 
 */
public class SelectGroupActivity extends BaseActivity implements View.OnClickListener {
	// 返回按钮
	Button leftBtn;
	// 标题
	TextView title_text;
	// 确认
	TextView tv_select_sure;
	NoScrollListView select_listview;
	/**
	 * Starts empty and is replaced as a whole by jjxz. Row taps index into it, so it must be the
	 * same list the adapter draws.
	 */
	List<GetGroupListBean> list = new ArrayList<GetGroupListBean>();
	SelectGroupAdapter adapter;
	 RelativeLayout title_bar_layout;

	/**
	 * @Title: onCreate <br>
	 * @Description: 创建
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectgroupactivity);
		initView();
		// Runs after initView because it colours tv_select_sure, which initView binds.
		changeColer();
	}
	
	/**
	 * 动态设置颜色
	 */
	public void changeColer() {
        title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        // 动态生成图片,并设置颜色
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
        changeColorUtil.BitmapDra(tv_select_sure,changeColorUtil.color(),30);
    }

	private void initView() {
		// 进入页面
		String class_id=getIntent().getStringExtra("class_id");
		// Uses the inherited mQueue. jjxz writes to select_listview, so the list callback must not
		// run before this method has bound that view.
		new GetGroupListasyn(this).postHttp(mQueue,class_id);
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		leftBtn.setVisibility(View.VISIBLE);
		
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("选择分组");
		
		tv_select_sure = (TextView) findViewById(R.id.tv_select_sure);
		tv_select_sure.setOnClickListener(this);
		
		select_listview = (NoScrollListView) findViewById(R.id.select_listview);
		select_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position comes from the adapter built on this same list, so the tapped row and
				// the stored id agree.
				group_id=list.get(position).getGroup_id().toString();
				adapter.setSelectItem(position);
				// Redraws every row, so getView moves the selected marker from the old row to the
				// new one.
				adapter.notifyDataSetInvalidated();
			}
		});
		
	}

	/**
	 * @Title: onClick <br>
	 * @Description: 按钮，点击事件
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			// 返回
			finish();
			break;
		// group_id stays null until a row is tapped. TextUtils.isEmpty blocks submission in that
		// case and shows a prompt instead.
		case R.id.tv_select_sure:
			// 提交所选分组
			if(!TextUtils.isEmpty(group_id)){
				String member_id = this.getIntent().getStringExtra("member_id");
				new ChooseGroupasyn(this).postHttp(mQueue,group_id,member_id);
			}else{
				Toast.makeText(this, "请选择分组",Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			finish();
			// Returning true consumes the back key after closing the screen. Other keys fall
			// through to the default handling.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * @Title: jjxz <br>
	 * @Description: list赋值
	 * @param model
	 */
	public void jjxz(List<GetGroupListBean> model) {
		// Keeps the passed list itself, not a copy. The new adapter starts with no highlighted
		// row.
		this.list=model;
		adapter = new SelectGroupAdapter(this, model);
		select_listview.setAdapter(adapter);
	}
	
	/**
	 * Id of the tapped group as a string. Only row taps set it.
	 */
	String group_id;

	/**
	 * @Title: jjxz_two <br>
	 * @Description: 返回所选分组
	 * @param class_id
	 */
	public void jjxz_two(String class_id) {
		Intent intent = new Intent();  
		intent.putExtra("group_id",group_id);
        // The calling screen receives result code 1001 with the group_id extra. finish then closes
        // this screen.
        setResult(1001, intent);  
        finish();
	}
}
