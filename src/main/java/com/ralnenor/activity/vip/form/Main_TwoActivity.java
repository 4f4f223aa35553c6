/*
 * Builds a 7-by-4 staffing table in code inside a fragment: the layout is inflated, its
 * TableLayout is looked up, and init() fills that table row by row. The top-left cell and the
 * whole first column hold white row labels on the table_two background, the rest of the first row
 * holds black column headings on table_three, and every other cell is an empty EditText. Each
 * column has a fixed width shared by its heading and its inputs, so the grid lines up.
 */
package com.ralnenor.activity.vip.form;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.zenvafen.util.DensityUtil;

/**
 *  人力资源配置
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class Main_TwoActivity extends Fragment {
	/**
	 * Root of the inflated layout, returned from onCreateView to the fragment manager.
	 */
	View view;
	Button button;
	/**
	 * Bound in onCreateView and must be set before init() runs, because init adds every built row
	 * to it.
	 */
	TableLayout table;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so root layout params from the XML are not resolved against
		// the container; the fragment manager attaches the returned view itself.
		view=inflater.inflate(R.layout.activity_one, null);
		table=(TableLayout)view.findViewById(R.id.table);
		// Must follow the table lookup, since init dereferences the table field.
		init();
		return view;
	}

	/**
	 * Loops rows 0..6 and columns 0..3, and exactly one condition below matches each (i, j) pair,
	 * so every row gets four cells in column order; for example row 2 gets its label at j=0, then
	 * three EditTexts at j=1..3.
	 */
	public void init() {
		for (int i = 0; i < 7; i++) {
			TableRow tableRow = new TableRow(getActivity());
			for (int j = 0; j < 4; j++) {
				// The corner cell (0,0) is a heading but uses the same white-on-table_two style as
				// the row labels beneath it.
				if(i==0&&j==0){
					TextView textView=new TextView(getActivity());
					// All sizes go through DensityUtil.dip2px; column 0 uses 100 wide and 40 high
					// in every row so the labels align.
					textView.setWidth(DensityUtil.dip2px(getActivity(), 100));
					textView.setHeight(DensityUtil.dip2px(getActivity(), 40));
					textView.setTextColor(getResources().getColor(R.color.white));
					textView.setGravity(Gravity.CENTER);
					textView.setText("人力资源配置");
					textView.setBackground(getResources().getDrawable(R.drawable.table_two));
					tableRow.addView(textView);
				}
				// Rows 1 to 6 of column 0 each get one row label; only the text differs from the
				// corner cell.
				if(j==0&&i==1){
					TextView textView=new TextView(getActivity());
					textView.setWidth(DensityUtil.dip2px(getActivity(), 100));
					textView.setHeight(DensityUtil.dip2px(getActivity(), 40));
					textView.setGravity(Gravity.CENTER);
					textView.setText("封闭柜台");
					textView.setTextColor(getResources().getColor(R.color.white));
					textView.setBackground(getResources().getDrawable(R.drawable.table_two));
					tableRow.addView(textView);
				}
				if(j==0&&i==2){
					TextView textView=new TextView(getActivity());
					textView.setWidth(DensityUtil.dip2px(getActivity(), 100));
					textView.setHeight(DensityUtil.dip2px(getActivity(), 40));
					textView.setTextColor(getResources().getColor(R.color.white));
					textView.setGravity(Gravity.CENTER);
					textView.setText("大堂经理");
					textView.setBackground(getResources().getDrawable(R.drawable.table_two));
					tableRow.addView(textView);
				}
				if(j==0&&i==3){
					TextView textView=new TextView(getActivity());
					textView.setWidth(DensityUtil.dip2px(getActivity(), 100));
					textView.setHeight(DensityUtil.dip2px(getActivity(), 40));
					textView.setTextColor(getResources().getColor(R.color.white));
					textView.setGravity(Gravity.CENTER);
					textView.setText("低柜柜台");
					textView.setBackground(getResources().getDrawable(R.drawable.table_two));
					tableRow.addView(textView);
				}
				if(j==0&&i==4){
					TextView textView=new TextView(getActivity());
					textView.setWidth(DensityUtil.dip2px(getActivity(), 100));
					textView.setHeight(DensityUtil.dip2px(getActivity(), 40));
					textView.setTextColor(getResources().getColor(R.color.white));
					textView.setGravity(Gravity.CENTER);
					textView.setText("对私客户经理");
					textView.setBackground(getResources().getDrawable(R.drawable.table_two));
					tableRow.addView(textView);
				}
				if(j==0&&i==5){
					TextView textView=new TextView(getActivity());
					textView.setWidth(DensityUtil.dip2px(getActivity(), 100));
					textView.setHeight(DensityUtil.dip2px(getActivity(), 40));
					textView.setGravity(Gravity.CENTER);
					textView.setText("对公客户经理");
					textView.setTextColor(getResources().getColor(R.color.white));
					textView.setBackground(getResources().getDrawable(R.drawable.table_two));
					tableRow.addView(textView);
				}
				if(j==0&&i==6){
					TextView textView=new TextView(getActivity());
					textView.setWidth(DensityUtil.dip2px(getActivity(), 100));
					textView.setHeight(DensityUtil.dip2px(getActivity(), 40));
					textView.setTextColor(getResources().getColor(R.color.white));
					textView.setGravity(Gravity.CENTER);
					textView.setText("外拓营销团队");
					textView.setBackground(getResources().getDrawable(R.drawable.table_two));
					tableRow.addView(textView);
				}
				// Row 0, columns 1..3 are headings in black on table_three, with widths 50, 200
				// and 150 that the input cells below repeat.
				if(i==0&&j==1){
					TextView textView=new TextView(getActivity());
					textView.setWidth(DensityUtil.dip2px(getActivity(), 50));
					textView.setHeight(DensityUtil.dip2px(getActivity(), 40));
					textView.setTextColor(getResources().getColor(R.color.black));
					textView.setGravity(Gravity.CENTER);
					textView.setText("人数");
					textView.setBackground(getResources().getDrawable(R.drawable.table_three));
					tableRow.addView(textView);
				}
				if(i==0&&j==2){
					TextView textView=new TextView(getActivity());
					textView.setWidth(DensityUtil.dip2px(getActivity(), 200));
					textView.setHeight(DensityUtil.dip2px(getActivity(), 40));
					textView.setTextColor(getResources().getColor(R.color.black));
					textView.setGravity(Gravity.CENTER);
					textView.setText("时间分配(服务或维护/营销)");
					textView.setBackground(getResources().getDrawable(R.drawable.table_three));
					tableRow.addView(textView);
				}
				if(i==0&&j==3){
					TextView textView=new TextView(getActivity());
					textView.setWidth(DensityUtil.dip2px(getActivity(), 150));
					textView.setHeight(DensityUtil.dip2px(getActivity(), 40));
					textView.setTextColor(getResources().getColor(R.color.black));
					textView.setGravity(Gravity.CENTER);
					textView.setText("营销费用分配");
					textView.setBackground(getResources().getDrawable(R.drawable.table_three));
					tableRow.addView(textView);
				}
				// For rows 1..6 the data columns are EditTexts matching their heading widths (50,
				// 200, 150); no input type is set, so any text can be typed.
				if(i!=0&&j==1){
					EditText textView=new EditText(getActivity());
					textView.setWidth(DensityUtil.dip2px(getActivity(), 50));
					textView.setHeight(DensityUtil.dip2px(getActivity(), 40));
					textView.setBackground(getResources().getDrawable(R.drawable.table));
					tableRow.addView(textView);
				}
				if(i!=0&&j==2){
					EditText textView=new EditText(getActivity());
					textView.setWidth(DensityUtil.dip2px(getActivity(), 200));
					textView.setHeight(DensityUtil.dip2px(getActivity(), 40));
					textView.setBackground(getResources().getDrawable(R.drawable.table));
					tableRow.addView(textView);
				}
				if(i!=0&&j==3){
					EditText textView=new EditText(getActivity());
					textView.setWidth(DensityUtil.dip2px(getActivity(), 150));
					textView.setHeight(DensityUtil.dip2px(getActivity(), 40));
					textView.setBackground(getResources().getDrawable(R.drawable.table));
					tableRow.addView(textView);
				}
			}
			// A row is attached only after all four of its cells have been added.
			table.addView(tableRow);
		}
	}
}
