/*
 * Builds a seven-row, one-column table in the inflated layout: a header reading 营销费用分配 above six
 * blank editable cells, each 150 by 40 dp. onCreateView finds the table and calls initData once,
 * and the cells are kept in no field.
 */
package com.ralnenor.activity.vip.form;

import android.annotation.TargetApi;
import android.os.Build;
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

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class TenActivity extends Fragment {
	View view;
	TableLayout ten_table;
	String[] string={};
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_ten, null);
		ten_table=(TableLayout) view.findViewById(R.id.ten_table);
		initData();
		return view;
	}

	private void initData() {
		for (int i = 0; i <7; i++) {
			TableRow tableRow=new TableRow(getActivity());
			for(int k=0;k<1;k++){
				// Row 0 becomes the header; with k limited to 0, rows 1 to 6 take the else branch
				// and become inputs the same width as the header.
				if(i==0&&k==0||i==0&&k==1){
					TextView textView=new TextView(getActivity());
					textView.setWidth(DensityUtil.dip2px(getActivity(), 150));
					textView.setHeight(DensityUtil.dip2px(getActivity(), 40));
					textView.setText("营销费用分配");
					textView.setGravity(Gravity.CENTER);
					textView.setTextColor(getResources().getColor(R.color.black));
					textView.setBackground(getResources().getDrawable(R.drawable.table_three));
					tableRow.addView(textView);
				}else{
					EditText editText=new EditText(getActivity());
					editText.setWidth(DensityUtil.dip2px(getActivity(), 150));
					editText.setHeight(DensityUtil.dip2px(getActivity(), 40));
					editText.setBackground(getResources().getDrawable(R.drawable.table));
					tableRow.addView(editText);
				}
			}
			ten_table.addView(tableRow);
		}
	}
}
