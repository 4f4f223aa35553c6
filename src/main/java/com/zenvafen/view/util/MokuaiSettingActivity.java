/*
 * Lets the user reorder modules and move them between a shown list and a hidden list, then sends
 * the result to the server. The module list arrives in the "moduleList" intent extra, and
 * getValues splits it into no_yinchang (display "1", draggable) and yinchang (every other display
 * value). Two DragListAdapters wrap those same list objects, and tapping an item's image moves a
 * copy into the other list. Submitting posts the shown list and then the hidden list, and
 * success() hands that list back with result code 2. The reset callback refills both lists in
 * place, and back after a drag offers to save first.
 */
package com.zenvafen.view.util;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.asyn.ResetDefaultOrderasyn;
import com.zenvafen.asyn.UpdateModuleOrderasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.ModuleListModel;
import com.zenvafen.util.AlertDialogBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 栏目个性设置（模块排序）Activity
 *
 */
public class MokuaiSettingActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Backs the draggable listview over no_yinchang; no_adapter backs no_listview over yinchang.
	 */
	DragListAdapter adapter;
	DragListAdapter no_adapter;
	/**
	 * Rebuilt on each submit, shown modules first and then hidden ones, and returned to the caller
	 * by success().
	 */
	List<ModuleListModel> tijiaoList = new ArrayList<>();
	DragListView listview;
	TextView huifu;
	private Button left, right;
	TextView title;
	/**
	 * Source list, from the intent or the reset callback, that getValues splits; the first click
	 * handler also reads its size as a bound.
	 */
	List<ModuleListModel> moduleListModels = new ArrayList<>();
	List<ModuleListModel> no_yinchang = new ArrayList<>();
	NoScrollListView no_listview;
	List<ModuleListModel> yinchang = new ArrayList<>();
	TextView top_tv, bottom_tv;
	/**
	 * Set only when a drag finishes; the back key checks it to decide between the save prompt and
	 * finishing at once.
	 */
	boolean isFlag = false;
	float lastX, lastY;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mokuai_setting);
		//接收栏目列表
		moduleListModels = (List<ModuleListModel>) getIntent().getSerializableExtra("moduleList");
		if (moduleListModels == null) {
			moduleListModels = new ArrayList<>();
		}
		initView();
		changeColor();
	}

	//按返回键返回栏目列表页面
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isFlag) {
				showDialog();
			} else {
				finish();
			}
		}

		return false;
	}

	//控件初始化
	public void initView() {
		top_tv = (TextView) findViewById(R.id.top_tv);
		bottom_tv = (TextView) findViewById(R.id.bottom_tv);
		huifu = (TextView) findViewById(R.id.huifu);
		huifu.setOnClickListener(this);
		huifu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		no_listview = (NoScrollListView) findViewById(R.id.no_listview);
		no_listview.setFocusable(false);
		no_listview.setDividerHeight(0);
		listview = (DragListView) findViewById(R.id.listview);
		listview.setFocusable(false);
		listview.setDividerHeight(0);
		left = (Button) findViewById(R.id.leftBtn);
		left.setVisibility(View.GONE);
		right = (Button) findViewById(R.id.rightBtn);
		right.setVisibility(View.VISIBLE);
		right.setBackgroundDrawable(null);
		right.setText("完成");
		right.setTextSize(14);
		right.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title_text);
		title.setText("栏目个性设置");
		// Fills both display lists before the adapters are built around them, then shows or hides
		// the two headers.
		getValues();
		values();

		//第一个显示出来的 栏目适配器（可拖动排序）
		adapter = new DragListAdapter(this, no_yinchang, new DragListAdapter.ClickImage() {
			// Moves the tapped shown item to the end of the hidden list as a copy with display
			// "0". Example: shown [A,B], hidden [] and a tap on B gives shown [A], hidden [B], and
			// bottom_tv becomes visible.
			public void changeTextBack(int position) {
				if (position > moduleListModels.size()) {
					return;
				}
				ModuleListModel model = new ModuleListModel();
				model.setDisplay("0");
				model.setModule_id(no_yinchang.get(position).getModule_id());
				model.setModule_name(no_yinchang.get(position).getModule_name());
				no_yinchang.remove(position);
				yinchang.add(model);
				adapter.notifyDataSetChanged();
				// no_adapter is assigned later in initView, so this handler depends on running
				// only after initView has returned.
				no_adapter.notifyDataSetChanged();
				values();
			}
		}, "1");
		//为ListView注入adapter
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listview.setMyDragListener(new DragListView.MyDragListener() {
			@Override
			public void onDragFinish(int start, int end) {
				isFlag = true;
			}
		});
		//第二个隐藏的栏目的适配器
		no_adapter = new DragListAdapter(this, yinchang, new DragListAdapter.ClickImage() {
			// Reverse move: the hidden item is appended to the end of the shown list with display
			// "1".
			public void changeTextBack(int position) {
				if (position > yinchang.size()) {
					return;
				}
				ModuleListModel model = new ModuleListModel();
				model.setDisplay("1");
				model.setModule_id(yinchang.get(position).getModule_id());
				model.setModule_name(yinchang.get(position).getModule_name());
				yinchang.remove(position);
				no_yinchang.add(model);
				adapter.notifyDataSetChanged();
				no_adapter.notifyDataSetChanged();
				values();
			}
		}, "2");
		no_listview.setAdapter(no_adapter);
		no_adapter.notifyDataSetChanged();
	}

	//初始化数据  按是否显示分到两个列表：显示的栏目和隐藏的栏目
	public void getValues() {
		for (int i = 0; i < moduleListModels.size(); i++) {
			// Keeps the incoming order within each list, and any display other than exactly "1",
			// null included, goes to the hidden list.
			if ("1".equals(moduleListModels.get(i).getDisplay())) {
				ModuleListModel model = new ModuleListModel();
				model.setDisplay(moduleListModels.get(i).getDisplay());
				model.setModule_id(moduleListModels.get(i).getModule_id());
				model.setModule_name(moduleListModels.get(i).getModule_name());
				no_yinchang.add(model);
			} else {
				ModuleListModel model = new ModuleListModel();
				model.setDisplay(moduleListModels.get(i).getDisplay());
				model.setModule_id(moduleListModels.get(i).getModule_id());
				model.setModule_name(moduleListModels.get(i).getModule_name());
				yinchang.add(model);
			}
		}
	}

	//两个listiview的名称（栏目列表和隐藏栏目）
	public void values() {
		// Each header is shown only while its list has at least one item.
		if (yinchang.size() <= 0) {
			bottom_tv.setVisibility(View.GONE);
		} else {
			bottom_tv.setVisibility(View.VISIBLE);
		}
		if (no_yinchang.size() <= 0) {
			top_tv.setVisibility(View.GONE);
		} else {
			top_tv.setVisibility(View.VISIBLE);
		}
	}

	//改变控件颜色
	public void changeColor() {
		RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		titleLayout.setBackgroundColor(changeColorUtil.color());
	}

	//点击事件
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.huifu://恢复默认设置---恢复用户栏目默认设置接口
			// Posts the intent's "class_id"; the new defaults come back through
			// successresetDefaultOrder.
			new ResetDefaultOrderasyn(this).postHttp(mQueue, getIntent().getStringExtra("class_id"));
			break;
		case R.id.rightBtn://提交用户对栏目的设置
			submitValues();
			break;
		}
	}

	// 提交成功回调  返回调整后的栏目列表
	public void success() {
		Intent intent = new Intent();
		intent.putExtra("moduleList", (Serializable) tijiaoList);
		// Returns under the same "moduleList" key this screen reads its input from.
		setResult(2, intent);
		finish();
	}

	// 恢复默认设置接口回调
	public void successresetDefaultOrder(List<ModuleListModel> moduleListModels) {
		// The display lists are cleared in place, not replaced, because both adapters hold these
		// same list objects and the notify calls below depend on that.
		this.moduleListModels.clear();
		no_yinchang.clear();
		yinchang.clear();
		this.moduleListModels = moduleListModels;
		getValues();
		adapter.notifyDataSetChanged();
		no_adapter.notifyDataSetChanged();
		values();
	}

	//弹出提示框  用户是否要保存当前状态
	public void showDialog() {

		final AlertDialogBase alertDialogBase = new AlertDialogBase(MokuaiSettingActivity.this, 0.8, -1);
		alertDialogBase.setTitle("提示");

		alertDialogBase.setMessage("栏目调整后未保存,是否保存?");

		alertDialogBase.setCanceledOnTouchOutside(false);

		alertDialogBase.show();

		alertDialogBase.setCancle("不保存");
		alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
			public void onBtnClicked() {
				alertDialogBase.dismiss();
				finish();
			}
		});
		alertDialogBase.setOK("保存");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			public void onBtnClicked() {
				// Submits without finishing the screen here; closing is left to success().
				submitValues();
				alertDialogBase.dismiss();
			}
		});
	}

	public void submitValues() {
		// Cleared first so a repeated submit does not append a second copy of every module.
		tijiaoList.clear();
		for (int i = 0; i < no_yinchang.size(); i++) {
			ModuleListModel model = new ModuleListModel();
			model.setDisplay(no_yinchang.get(i).getDisplay());
			model.setModule_id(no_yinchang.get(i).getModule_id());
			model.setModule_name(no_yinchang.get(i).getModule_name());
			tijiaoList.add(model);
		}
		for (int i = 0; i < yinchang.size(); i++) {
			ModuleListModel model = new ModuleListModel();
			model.setDisplay(yinchang.get(i).getDisplay());
			model.setModule_id(yinchang.get(i).getModule_id());
			model.setModule_name(yinchang.get(i).getModule_name());
			tijiaoList.add(model);
		}
		// When both lists are empty, no request is posted.
		if (tijiaoList.size() > 0) {
			new UpdateModuleOrderasyn(this).postHttp(mQueue, getIntent().getStringExtra("class_id"), tijiaoList);
		}
	}
}
