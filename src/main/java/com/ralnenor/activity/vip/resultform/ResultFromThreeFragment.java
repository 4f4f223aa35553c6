/*
 * Shows a single-row table that pairs one fixed label with a value cell, and fills that cell when
 * a result arrives. onCreateView takes group_id and round_order from the arguments, sends them in
 * a request through the application's shared Volley queue, then builds the row in initData.
 * initData keeps the value cell in textview, and success_sex overwrites it with the answers text,
 * so success_sex depends on the view having been created.
 */
package com.ralnenor.activity.vip.resultform;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.ralnenor.shapan.BranchPCIProductasynResult;
import com.ralnenor.shapan.VipModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.DensityUtil;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ResultFromThreeFragment extends Fragment {

	View view;
	RequestQueue mQueue;
	// 表格标题行数据
	 String[] labels  = {"普通信用卡"};

	TableLayout tablelayout_three;

	String group_id, round_order;
	/**
	 * This is the value cell of the single row. It stays null until initData runs.
	 */
	TextView textview;
	TextView tview;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.resultfromthreefragment, null);
		mQueue = ((MyApplication) getActivity()
				.getApplicationContext()).getRequestQueue();

		Bundle arguments = getArguments();
		// The arguments Bundle must be present, since getString is called on it directly.
		group_id =  arguments.getString("group_id");
		round_order=  arguments.getString("round_order");
		// 请求接口
		BranchPCIProductasynResult loginandregister = new BranchPCIProductasynResult(getActivity());
		loginandregister.postHttp(mQueue,group_id,round_order);

		tablelayout_three = (TableLayout) view.findViewById(R.id.three);

		initData();
		return view;
	}

	/**
	 * The outer loop runs once and the inner loop twice, giving one row. Column 0 shows labels[0]
	 * on the white-text style, and column 1 is the empty value cell kept in textview.
	 */
	private void initData() {
// 表格每行数据
		for (int i = 0; i < 1; i++) {
			TableRow row = new TableRow(getActivity());
			for (int j = 0; j < 2; j++) {
				if (j==0){
					TextView tv = new TextView(getActivity());
					tv.setSingleLine(true);
					tv.setWidth(DensityUtil.dip2px(getActivity(), 100));
					tv.setHeight(DensityUtil.dip2px(getActivity(), 30));
					tv.setGravity(Gravity.CENTER);
					tv.setTextColor(getResources().getColor(R.color.white));
					tv.setTextSize(10);
					tv.setBackground(getResources().getDrawable(R.drawable.table_two));
					tv.setText(labels[i]);
					row.addView(tv);
				}
				if (j==1){
					textview = new TextView(getActivity());
					textview.setSingleLine(true);
					textview.setWidth(DensityUtil.dip2px(getActivity(), 100));
					textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
					textview.setGravity(Gravity.CENTER);
					textview.setTextColor(getResources().getColor(R.color.black));
					textview.setTextSize(10);
					textview.setBackground(getResources().getDrawable(R.drawable.table));
					row.addView(textview);
				}
			}
			tablelayout_three.addView(row);
		}

	}
/**
 * Shows the answers text exactly as it comes, with no splitting and no unit added. Empty answers
 * simply clear the cell.
 */
public void success_sex(VipModel vipModel){
	textview.setText(vipModel.getAnswers().toString());
}
}
