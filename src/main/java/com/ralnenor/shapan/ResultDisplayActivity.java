/*
 * Shows a two-pane result screen: a left list of report titles and a right container holding the
 * fragment for the selected title. onCreate reads group, round, type and title from the Intent and
 * builds title and fragment lists that depend on round and type. It then gives every fragment one
 * shared argument Bundle and shows the first fragment. Tapping a title replaces the right pane
 * with the fragment at the same index. The public success_* and infer3 methods are callbacks from
 * the network helpers, and each forwards its data to a fixed fragment.
 */
package com.ralnenor.shapan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.Quarovex.R;
import com.ralnenor.activity.vip.resultform.ResultFormOneFragment;
import com.ralnenor.activity.vip.resultform.ResultFormOneTwoFragment;
import com.ralnenor.activity.vip.resultform.ResultFromEightFragmentg;
import com.ralnenor.activity.vip.resultform.ResultFromFiveFragment;
import com.ralnenor.activity.vip.resultform.ResultFromFourFragment;
import com.ralnenor.activity.vip.resultform.ResultFromSevenFragment;
import com.ralnenor.activity.vip.resultform.ResultFromSexFragment;
import com.ralnenor.activity.vip.resultform.ResultFromThreeFragment;
import com.ralnenor.activity.vip.resultform.ResultFromTwoFragment;
import com.zenvafen.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class ResultDisplayActivity extends BaseFragmentActivity implements View.OnClickListener {
	ListView left_listview;
	LinearLayout result_right_layout;
	Button leftBtn;
	TextView title_text;
	RelativeLayout title_bar_layout;
	ResultDiaplayLeftAdapter adapter;// 左侧适配器
	/**
	 * Three title sets are kept: six titles for any round other than 2, 3 or 4, seven for round 2,
	 * and eight for rounds 3 and 4.
	 */
	String[] string_one = { "营销业绩表", "网点客户结构表", "网点卡类产品配比表", "人员能力值表", "管理人员能力值表", "结果汇总" };
	String[] string = { "营销业绩表", "网点客户结构表", "网点卡类产品配比表", "人员能力值表", "管理人员能力值表", "周边资源占比", "结果汇总" };
	String[] string_two = { "营销业绩表", "网点客户结构表", "网点卡类产品配比表", "人员能力值表", "管理人员能力值表", "周边资源占比", "外拓企业最终贷款表", "结果汇总" };
	List<String> list = new ArrayList<String>();// 左侧数据
	ResultFormOneFragment resultFormOneFragment = new ResultFormOneFragment();
	ResultFormOneTwoFragment resultFormOneTwo = new ResultFormOneTwoFragment();
	ResultFromTwoFragment resultFromTwoFragment = new ResultFromTwoFragment();
	ResultFromThreeFragment resultFromThreeFragment = new ResultFromThreeFragment();
	ResultFromFourFragment resultFromFourFragment = new ResultFromFourFragment();
	ResultFromFiveFragment resultFromFiveFragment = new ResultFromFiveFragment();
	ResultFromSexFragment resultFromSexFragment = new ResultFromSexFragment();
	ResultFromSevenFragment reFromSevenFragment = new ResultFromSevenFragment();
	ResultFromEightFragmentg reFromEightFragment = new ResultFromEightFragmentg();
	/**
	 * Runs parallel to list: the fragment at index i must belong to title i, because item clicks
	 * index this list by position.
	 */
	List<Fragment> list_gragment = new ArrayList<Fragment>();// fragment集合
	// 传递参数
	String type, group_id, roudn_order, num;
	Bundle bundle;

	@SuppressLint("WorldReadableFiles")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 不恢复已保存的fragment状态
		if (savedInstanceState != null) {
			// Removing the saved fragment entry before super.onCreate keeps the FragmentManager
			// from restoring old fragments after a recreate, so only the fresh instances held in
			// the fields are used.
			Bundle state = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
			if (state != null) state.remove("android:support:fragments");
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resultdisplay_activity_two);
		// These extras must be present, since initData and joinFragment call equals on type and
		// roudn_order. The round arrives under the key "roudn_order" but is passed on to fragments
		// as "round_order".
		type = getIntent().getStringExtra("class_id");
		num = getIntent().getStringExtra("num");
		group_id = getIntent().getStringExtra("group_id");
		roudn_order = getIntent().getStringExtra("roudn_order");
		initData();
		initView();
		// 传递参数
		bundle = new Bundle();
		bundle.putString("group_id", group_id);
		bundle.putString("round_order", roudn_order);
		resultFormOneTwo.setArguments(bundle);
		resultFormOneFragment.setArguments(bundle);
		resultFromTwoFragment.setArguments(bundle);
		resultFromThreeFragment.setArguments(bundle);
		resultFromFourFragment.setArguments(bundle);
		resultFromFiveFragment.setArguments(bundle);
		resultFromSexFragment.setArguments(bundle);
		reFromSevenFragment.setArguments(bundle);
		reFromEightFragment.setArguments(bundle);
		// Runs after every setArguments call, so the first fragment is committed with its
		// arguments already in place.
		joinFragment();
		changeColer();
	}

	/**
	 * 跟换颜色
	 */
	public void changeColer() {
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	private void initData() {
		list_gragment.clear();
		// Example for round "3" with type "1": eight titles map to One, Two, Three, Four, Five,
		// Sex, Eight, Seven. Title 6 therefore shows the Eight fragment, and the last title, the
		// summary, shows Seven.
		if (roudn_order.equals("3") || roudn_order.equals("4")) {
			for (int i = 0; i < string_two.length; i++) {
				list.add(string_two[i]);
			}
			// The index alignment holds only for type "1" or "2". With any other value no first
			// fragment is added, and each title points one fragment ahead.
			if (type.equals("1")) {
				list_gragment.add(resultFormOneFragment);
			} else if (type.equals("2")) {
				list_gragment.add(resultFormOneTwo);
			}
			list_gragment.add(resultFromTwoFragment);
			list_gragment.add(resultFromThreeFragment);
			list_gragment.add(resultFromFourFragment);
			list_gragment.add(resultFromFiveFragment);
			list_gragment.add(resultFromSexFragment);
			list_gragment.add(reFromEightFragment);
			list_gragment.add(reFromSevenFragment);
		} else if (roudn_order.equals("2")) {
			for (int i = 0; i < string.length; i++) {
				list.add(string[i]);
			}
			if (type.equals("1")) {
				list_gragment.add(resultFormOneFragment);
			} else if (type.equals("2")) {
				list_gragment.add(resultFormOneTwo);
			}
			list_gragment.add(resultFromTwoFragment);
			list_gragment.add(resultFromThreeFragment);
			list_gragment.add(resultFromFourFragment);
			list_gragment.add(resultFromFiveFragment);
			list_gragment.add(resultFromSexFragment);
			list_gragment.add(reFromSevenFragment);
		} else {
			for (int i = 0; i < string_one.length; i++) {
				list.add(string_one[i]);
			}
			if (type.equals("1")) {
				list_gragment.add(resultFormOneFragment);
			} else if (type.equals("2")) {
				list_gragment.add(resultFormOneTwo);
			}
			list_gragment.add(resultFromTwoFragment);
			list_gragment.add(resultFromThreeFragment);
			list_gragment.add(resultFromFourFragment);
			list_gragment.add(resultFromFiveFragment);
			list_gragment.add(reFromSevenFragment);
		}
	}

	private void joinFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();// 开启一个碎片事务,
		// Shows the first-title fragment for the type, matching the index 0 that initView marks as
		// selected.
		if (type.equals("1")) {
			fragmentTransaction.replace(R.id.result_right_layout, resultFormOneFragment);
		} else if (type.equals("2")) {
			fragmentTransaction.replace(R.id.result_right_layout, resultFormOneTwo);
		}
		fragmentTransaction.commit();// 提交
	}

	private void initView() {
		left_listview = (ListView) findViewById(R.id.left_listview);
		result_right_layout = (LinearLayout) findViewById(R.id.result_right_layout);
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText(num);
		adapter = new ResultDiaplayLeftAdapter(this, list);
		left_listview.setAdapter(adapter);
		adapter.setSelectItem(0);// 点击项
		// Invalidating forces every row to redraw, so the selection highlight from setSelectItem
		// shows.
		adapter.notifyDataSetInvalidated();// 强制Listview数据源更新，列表框就会刷新。
		left_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				// The clicked position indexes list_gragment directly and relies on the parallel
				// order built in initData.
				transaction.replace(R.id.result_right_layout, list_gragment.get(position));
				transaction.commit();
				adapter.setSelectItem(position);
				adapter.notifyDataSetInvalidated();
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.leftBtn) {
			finish();
		}
	}

	/***************************************************
	 * 结果表第六个
	 *************************************************/
	public void success_sex(VipModel model) {
		// Each success_* method forwards to one fixed fragment field. The suffix does not always
		// match the field name; for example, success_sex goes to resultFromThreeFragment and
		// success_one to resultFromFiveFragment.
		resultFromThreeFragment.success_sex(model);
	}
	
	public void success_five(VipModel model) {
		resultFromFourFragment.success_five(model);
	}
	public void success_two(VipModel model) {
		resultFromTwoFragment.success_two(model);
	}
	public void success_one(VipModel model) {
		resultFromFiveFragment.success_one(model);
	}
	public void success_three(VipModel model) {
		resultFormOneFragment.success_three(model);
	}
	
	public void success_four(VipModel model) {
		resultFromSexFragment.success_four(model);
	}
	/***************************************************
	 * 结果表第七个
	 *************************************************/
	public void success_seven(VipModel model) {
		// Receives the summary answers delivered by ResultCollectasynResult.
		reFromSevenFragment.success_seven(model);
	}
	
	/***************************************************
	 * 结果表第八个
	 *************************************************/
	public void success_eight(VipModel model) {
		reFromEightFragment.success_eight(model);
	}
	
	/**
	 * Has an empty body, so calls to success change nothing on this screen.
	 */
	public void success(VipModel model){}

	/****************************************************
	 * 企业列表
	 *****************************************************/
	public void infer3(List<VipModel> model) {
		// Receives the member list parsed by QueryMarketMemberasyn and passes it to
		// resultFromFourFragment.
		resultFromFourFragment.infer3(model);
	}
	
	public void success_result(VipModel model ){
		// Sends the model to the type "2" first fragment through its success_three method.
		resultFormOneTwo.success_three(model);
	}


}
