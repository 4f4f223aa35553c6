/*
 * Fills the inflated layout's table with a three-row, four-column grid made only of blank editable
 * cells, with no header row. onCreateView finds the table by id and calls initData once; the cells
 * are not kept in fields.
 */
package com.ralnenor.activity.vip.form;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.zenvafen.util.DensityUtil;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class TwelveActivity extends Fragment {
	View view;
	TableLayout eleven_table;
	String[] string={"上级沟通/会议","内部管理","绩效督促","外拓营销"};
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_eleven, null);
		eleven_table=(TableLayout) view.findViewById(R.id.eleven_table);
		initData();
		return view;
	}

	private void initData() {
		for(int i=0;i<3;i++){
			TableRow tableRow=new TableRow(getActivity());
			for(int k=0;k<4;k++){
				// Only the cell at row 0, column 0 is 100 dp wide; every other cell, including
				// column 0 of rows 1 and 2, is 80 dp, and all are 40 dp high.
				if(i==0&&k==0){
					EditText editText=new EditText(getActivity());
					editText.setWidth(DensityUtil.dip2px(getActivity(), 100));
					editText.setHeight(DensityUtil.dip2px(getActivity(), 40));
					editText.setBackground(getResources().getDrawable(R.drawable.table));
					tableRow.addView(editText);
				}else {
					EditText editText=new EditText(getActivity());
					editText.setWidth(DensityUtil.dip2px(getActivity(), 80));
					editText.setHeight(DensityUtil.dip2px(getActivity(), 40));
					editText.setBackground(getResources().getDrawable(R.drawable.table));
					tableRow.addView(editText);
				}
			}
			eleven_table.addView(tableRow);
		}
	}
}
