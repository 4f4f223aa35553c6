/*
 * Shows a two-column table with a header row and eight labelled rows, and fills the right column
 * from a result. onCreateView reads group_id and round_order from the arguments, sends them in a
 * request through the application's shared Volley queue and builds the table in initData. initData
 * records every right-column cell in list_textview, header included. success_two then writes the
 * parsed answer values into those cells, starting after the header.
 */
package com.ralnenor.activity.vip.resultform;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ralnenor.shapan.VipModel;
import com.ralnenor.shapan.WangDianKeHuasynResult;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ResultFromTwoFragment extends Fragment {

	View view;
	RequestQueue mQueue;
	// 表格标题行数据
	String[] headers = {"余额","客户数"};

	/**
	 * These are the left-column labels for data rows 1 to 8, where row i shows sss[i-1]. The array
	 * therefore has to keep eight entries to match the nine rows built in initData.
	 */
	String[] sss = {"0","0~5W","5W~20W","20W~50W","50W~300W","300W~1000W",">1000W","总数"};


	TableLayout tablelayout_second;
	String group_id, round_order;
/**
 * Holds the right-column cells in row order: index 0 is the header cell and indices 1 to 8 are the
 * data rows.
 */
List<TextView> list_textview=new ArrayList<TextView>();
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.resultformtwofragment, null);
		mQueue = ((MyApplication) getActivity()
				.getApplicationContext()).getRequestQueue();
		Bundle arguments = getArguments();
		// The arguments Bundle must be present, since getString is called on it directly.
		group_id =  arguments.getString("group_id");
		round_order=  arguments.getString("round_order");
		// 请求接口
		WangDianKeHuasynResult loginandregister = new WangDianKeHuasynResult(getActivity());
		loginandregister.postHttp(mQueue,group_id,round_order);




		tablelayout_second = (TableLayout) view.findViewById(R.id.second);

		initData();
		return view;
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void initData() {
		// 表格每行数据
		list_textview.clear();
		// Builds nine rows. Row 0 takes both texts from headers with wider padding. Rows 1 to 8
		// take their left text from sss and leave the right cell empty for success_two.
		for (int i = 0; i < 9; i++) {
			TableRow row = new TableRow(getActivity());
			for (int j = 0; j < 2; j++) {
				TextView tv = new TextView(getActivity());
				tv.setSingleLine(true);
				tv.setEnabled(true);
				tv.setHeight(DensityUtil.dip2px(getActivity(), 30));
				tv.setGravity(Gravity.CENTER);
				if (i == 0) {
					tv.setBackground(getResources().getDrawable(R.drawable.table_three));
					tv.setPadding(30, 0, 30, 0);
					tv.setText(headers[j]);
				} else {
					tv.setBackground(getResources().getDrawable(R.drawable.table));
					tv.setPadding(10, 0, 10, 0);
				}
				if (j==0&&i>0){
					tv.setText(sss[i-1]);
				}
				tv.setTextSize(10);
				tv.setTextColor(getResources().getColor(R.color.black));
				row.addView(tv);
				// The right cell is added for every row, including row 0, which is why success_two
				// writes at index i+1.
				if(j==1){
					list_textview.add(tv);
				}
			}
			tablelayout_second.addView(row);
		}
	}


	/**
	 * The answers are split first on ';' and then on ',', and all pieces are collected in order.
	 * For example, "3,5;7" yields 3, 5 and 7, which are shown in data rows 1, 2 and 3. Empty
	 * answers return early and leave the column blank.
	 */
	public void success_two(VipModel vipModel){
		if (TextUtils.isEmpty(vipModel.getAnswers().toString())) return;
		String string= vipModel.getAnswers().toString();
		String[] split = string.split(";");
		List<String> list=new ArrayList<>();
		for (int i = 0; i < split.length; i++) {
			 String s= split[i];
			String[] split1 = s.split(",");
			for (int j = 0; j < split1.length; j++) {
				list.add(split1[j]);
			}
		}
		// index 0 is the header cell, values start at the first data row
		for (int i = 0; i < list.size(); i++) {
			list_textview.get(i+1).setText(list.get(i).toString());
		}
	}
}
