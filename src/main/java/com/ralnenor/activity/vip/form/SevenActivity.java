/*
 * Builds a fixed one-column table in the inflated layout: a header cell reading 分配值 above six
 * blank editable cells. onCreateView finds the table by id and calls initData once; the cells are
 * kept in no field, so nothing here reads their values back.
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

public class SevenActivity extends Fragment {
	View view;
	TableLayout seven_table;
	String[] string={"岗位","封闭柜员","开放柜员","大堂经理","对私客户经理","对公客户经理","外拓团队"};
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_seven, null);
		seven_table=(TableLayout) view.findViewById(R.id.seven_table);
		initData();
		return view;
	}

	@SuppressLint("NewApi")
	private void initData() {
		// Seven rows with k taking only the value 0 give a single column: row 0 is the 150 by 40
		// dp header and rows 1 to 6 are 100 by 40 dp inputs.
		for(int i=0;i<7;i++){
			TableRow tableRow=new TableRow(getActivity());
			for(int k=0;k<1;k++){
				if(i==0&&k==0){
					TextView textView=new TextView(getActivity());
					textView.setWidth(DensityUtil.dip2px(getActivity(), 150));
					textView.setHeight(DensityUtil.dip2px(getActivity(), 40));
					textView.setTextColor(getResources().getColor(R.color.black));
					textView.setGravity(Gravity.CENTER);
					textView.setText("分配值");
					textView.setBackground(getActivity().getResources().getDrawable(R.drawable.table_three));
					tableRow.addView(textView);
				}else {
					EditText editText=new EditText(getActivity());
					editText.setWidth(DensityUtil.dip2px(getActivity(), 100));
					editText.setHeight(DensityUtil.dip2px(getActivity(), 40));
					editText.setBackground(getResources().getDrawable(R.drawable.table));
					tableRow.addView(editText);
				}
			}
			seven_table.addView(tableRow);
		}
	}
}
