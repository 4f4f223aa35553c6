/*
 * Shows an eight-row, two-column table of product labels and their values, and fills the value
 * column from a server answer. onCreateView reads class_id from the fragment arguments, sends it
 * through ProductEncqListasyn on the application's shared request queue, then builds the table
 * with initData. initData records each empty value cell in list_textview, and success_eleven later
 * writes the ';'-separated answer into those cells in row order, so initData must have run before
 * success_eleven can show anything.
 */
package com.ralnenor.activity.vip.form;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.ralnenor.shapan.ProductEncqListasyn;
import com.ralnenor.shapan.VipModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class DecisionRepoetOneTwoFragment extends Fragment {
	View view;
	/**
	 * Table that initData fills with one TableRow per entry of string.
	 */
	TableLayout one_tablelayout;
	// 网络链接请求的队列
	RequestQueue mQueue;
	String or_look;
	String columns;
	String class_id;
	String round_order;
	String group_id;
	
	/**
	 * Row labels for the first column; index 0 is the header row, so rows 1 to 7 are the product
	 * rows that receive values.
	 */
	String[] string={"产品","储蓄卡","电子产品 ","理财产品","商户POS","对公网银开户 ","对公结算卡","个人贷款"};
	String[] string_two={"中间收入","2","30","20","1500","100","50","800"};
	/**
	 * Value cells of rows 1 to 7 in top-to-bottom order, seven in all; index k is shown in row
	 * k+1.
	 */
	List<TextView> list_textview = new ArrayList<TextView>();
	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.decisirepoetonefragment, null);
		mQueue = ((MyApplication) getActivity().getApplicationContext()).getRequestQueue();
		// The fragment must be created with arguments: getArguments returns null otherwise and the
		// next line would throw.
		Bundle bundle = getArguments();
		or_look =bundle.getString("or_look");
		class_id = bundle.getString("class_id");
		new ProductEncqListasyn(getActivity()).postHttp(mQueue, class_id);
		one_tablelayout = (TableLayout) view.findViewById(R.id.one_tablelayout);
        initData();
		return view;

	}
	
	private void initData(){
		// Cleared first so that a second call to onCreateView does not leave cells from a
		// discarded view at the front of the list.
		list_textview.clear();
		for(int i=0;i<string.length;i++){
			TableRow tableRow = new TableRow(getActivity());
			for(int j=0;j<2;j++){
				if(j==0){
					TextView textView = new TextView(getActivity());
					textView.setSingleLine(true);
					textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
					textView.setPadding(0, DensityUtil.dip2px(getActivity(), 5f), 0, DensityUtil.dip2px(getActivity(), 5f));
					textView.setPadding(10, 0, 10, 0);
					textView.setGravity(Gravity.CENTER);
					textView.setText(string[i]);
					textView.setTextSize(10f);
					textView.setTextColor(getResources().getColor(R.color.white));
					textView.setBackground(getResources().getDrawable(R.drawable.table_two));
					tableRow.addView(textView);
				}else if(i==0&&j==1){
					TextView textView = new TextView(getActivity());
					textView.setSingleLine(true);
					textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
					textView.setTextSize(10f);
					textView.setPadding(10, 0, 10, 0);
					textView.setGravity(Gravity.CENTER);
					textView.setText(string_two[i]);
					textView.setTextColor(getResources().getColor(R.color.black));
					textView.setBackground(getResources().getDrawable(R.drawable.table_three));
					tableRow.addView(textView);
				}else{
					TextView textView = new TextView(getActivity());
					textView.setSingleLine(true);
					textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
					textView.setTextSize(10f);
					textView.setPadding(5, 0, 5, 0);
					textView.setGravity(Gravity.CENTER);
					textView.setTextColor(getResources().getColor(R.color.black));
					textView.setBackground(getResources().getDrawable(R.drawable.table));
					tableRow.addView(textView);
					list_textview.add(textView);
				}
			}
			one_tablelayout.addView(tableRow);
		}
	}

	// Answers are ';'-separated; a "0" is shown as an empty cell
	public void success_eleven(VipModel model) {
		if (TextUtils.isEmpty(model.getAnswers().toString())) {
			return;
		}
		String str = model.getAnswers().toString();
		String[] string = str.split(";", -1);
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < string.length; i++) {
			if (string[i].equals("0")) {
				list.add("");
			} else {
				list.add(string[i]);
			}
		}
		// Fills one cell per value; cells without a value are left as they are, and extra values
		// are ignored. The -1 limit keeps trailing empty fields, so "1;2;;;;;;" yields eight values.
		for (int i = 0; i < list_textview.size() && i < list.size(); i++) {
			// For example, the answer "5;0;3" gives row 1 the text 5, row 2 an empty cell and row
			// 3 the text 3, while rows 4 to 7 keep their text.
			list_textview.get(i).setText(list.get(i).toString());
		}
	}

}
