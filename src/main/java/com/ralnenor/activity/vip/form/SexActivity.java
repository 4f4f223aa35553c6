/*
 * Builds a twelve-row, two-column table in the inflated layout: row 0 shows the two labels from
 * string, and the eleven rows below are blank editable cells. onCreateView finds the table by id
 * and calls initData once; the cells are not stored, so nothing here reads them back.
 */
package com.ralnenor.activity.vip.form;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.zenvafen.util.DensityUtil;

/**
 * 时间投入
 */

public class SexActivity extends Fragment {
	View view;
	TableLayout tablelayout;
	String[] string={"时间投入","内容说明（策略和产品）"};
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_sex, null);
		tablelayout=(TableLayout) view.findViewById(R.id.aaaaa);
		initData();
		return view;
	}

	@SuppressLint("NewApi")
	private void initData() {
		// Each cell falls into one of four cases by position. Header cells take string[k], so the
		// column index doubles as the index into the label array. Input cells are 150 dp wide in
		// column 0 and 200 dp in column 1, the same widths as the headers above them. Example: row
		// 5, column 1 reaches the last branch and gets a 200 by 40 dp EditText.
		for(int i=0;i<12;i++){
			TableRow tableRow=new TableRow(getActivity());
			for(int k=0;k<2;k++){
				if(i==0&&k==0){
					TextView textView=new TextView(getActivity());
					textView.setWidth(DensityUtil.dip2px(getActivity(), 150));
					textView.setHeight(DensityUtil.dip2px(getActivity(), 40));
					textView.setGravity(Gravity.CENTER);
					textView.setText(string[k]);
					textView.setTextColor(getResources().getColor(R.color.black));
					textView.setBackground(getResources().getDrawable(R.drawable.table_three));
					tableRow.addView(textView);
				}else if(i==0&&k==1){
					TextView textView=new TextView(getActivity());
					textView.setWidth(DensityUtil.dip2px(getActivity(), 200));
					textView.setHeight(DensityUtil.dip2px(getActivity(), 40));
					textView.setGravity(Gravity.CENTER);
					textView.setText(string[k]);
					textView.setTextColor(getResources().getColor(R.color.black));
					textView.setBackground(getResources().getDrawable(R.drawable.table_three));
					tableRow.addView(textView);
				}else if(i!=0&&k==0){
					EditText editText=new EditText(getActivity());
					editText.setWidth(DensityUtil.dip2px(getActivity(), 150));
					editText.setHeight(DensityUtil.dip2px(getActivity(), 40));
					editText.setGravity(Gravity.CENTER);
					editText.setBackground(getResources().getDrawable(R.drawable.table));
					tableRow.addView(editText);
				}else {
					EditText editText=new EditText(getActivity());
					editText.setWidth(DensityUtil.dip2px(getActivity(), 200));
					editText.setHeight(DensityUtil.dip2px(getActivity(), 40));
					editText.setGravity(Gravity.CENTER);
					editText.setBackground(getResources().getDrawable(R.drawable.table));
					tableRow.addView(editText);
				}
			}
			tablelayout.addView(tableRow);
		}
	}
}
