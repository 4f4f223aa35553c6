/*
 * Shows a list of months. Each row has a year/month header above a MyGridView of day cells whose
 * data is list_bean.get(position), and list, list_bean and list_int are indexed in parallel by
 * row. A cell click records a preference flag. When the cell's date is not after nowtimetwo, that
 * cell becomes the selected one (type "1") and its date, year, month and day are stored for the
 * getters. number and numberRow remember the last selected cell so a repeat click skips the reset
 * pass, and compare_date supplies the date test.
 */
package com.zenvafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.MyGridView;
import com.galrero.bean.Bean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class ListAdapter extends BaseAdapter {

	Context context;
	List<Bean> list;
	String group_id;
	String title;
	int type;
	String nowtime;
	List<List<Bean>> list_bean = new ArrayList<List<Bean>>();
	GridViewAdapter adapter;
	Calendar calendar;
	String date;
	String year;
	String month;
	String day;
	List<Integer> list_int = new ArrayList<>();
	List<Bean> liststring;
	List<String> liststringtwo = new ArrayList<>();
	String sb = "";
	String monthttwo = "";
	ChangeColorUtil changeColorUtil;
	boolean flag;
	String nowtimetwo;

	public ListAdapter(Context context, List<Bean> list, String group_id,
			String title, int type, String nowtime,
			List<List<Bean>> list_bean, String date, List<Integer> list_int,
			List<String> liststringtwo, String sb, String nowtimetwo) {
		this.context = context;
		this.list = list;
		this.group_id = group_id;
		this.title = title;
		this.type = type;
		this.nowtime = nowtime;
		this.list_bean = list_bean;
		this.date = date;
		this.list_int = list_int;
		this.liststringtwo = liststringtwo;
		this.sb = sb;
		this.nowtimetwo = nowtimetwo;
		calendar = Calendar.getInstance();
		changeColorUtil = new ChangeColorUtil(context);
	}

	/**
	 * date starts as the constructor value, while year, month and day stay null until a click
	 * records a day; callers read the current selection through these getters.
	 */
	public String getDate() {
		return date;
	}

	public String getYear() {
		return year;
	}

	public String getMonth() {
		return month;
	}

	public String getDay() {
		return day;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {

		final ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.rili_listview,
					null);
			holder = new ViewHolder();
			holder.month = (TextView) view.findViewById(R.id.month);
			holder.gridview = (MyGridView) view.findViewById(com.jalvibex.R.id.gridview);
			holder.monthtwo = (TextView) view.findViewById(R.id.monthtwo);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.month.setTextColor(changeColorUtil.color());
		holder.month.setText(list.get(position).getYear() + "年"
				+ list.get(position).getMonth() + "月");

		// A new GridViewAdapter is built on every bind and stored in the adapter field, which
		// therefore refers to the most recently bound row.
		adapter = new GridViewAdapter(context, list_bean.get(position), nowtime,
				holder.month.getText().toString(), sb,
				list.get(position).getYear() + "", list.get(position)
						.getMonth() + "", nowtimetwo);
		holder.gridview.setAdapter(adapter);

		holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int number, long l) {

				// Every click, whether or not it is in range, stores "code" as "1000" in the
				// "rili" preferences with a synchronous commit and sets type to 1000, which
				// getType returns.
				SharedPreferences s = context.getSharedPreferences("rili",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor ed = s.edit();
				ed.putString("code", 1000 + "");
				ed.commit();
				type = 1000;

				// only days up to nowtimetwo can be selected
				if (compare_date(list.get(position).getYear() + "-"
						+ list.get(position).getMonth() + "-"
						+ (number - list_int.get(position) + 2), nowtimetwo) == -1) {

						// Only cells whose getOne is non-empty can be marked selected.
						if (!TextUtils
								.isEmpty(list_bean.get(position).get(number)
										.getOne())) {
							// Choosing a different cell or month resets every cell in every month
							// to "0" before marking this one "1", so after the click exactly one
							// cell is marked; re-clicking the same cell only re-marks it.
							if (ListAdapter.this.number != number
									|| numberRow != position) {
								for (int i = 0; i < list_bean.size(); i++) {
									for (int j = 0; j < list_bean.get(i)
											.size(); j++) {
										list_bean.get(i).get(j).setType("0");
									}
								}
								list_bean.get(position).get(number)
										.setType("1");

							} else {
								list_bean.get(position).get(number)
										.setType("1");
							}

							// Stores the grid index and the month row.
							ListAdapter.this.number = number;
							numberRow = position;
						}

						// The day is derived from the grid index. With list_int.get(position) = 3,
						// cell 1 gives day 0 and is skipped, while cell 4 gives day 3 and is
						// recorded.
						if (number - list_int.get(position) + 2 > 0) {
							date = list.get(position).getYear()
									+ "-"
									+ list.get(position).getMonth()
									+ "-"
									+ (number - list_int.get(position) + 2);
							year = list.get(position).getYear() + "";
							month = list.get(position).getMonth() + "";
							day = (number - list_int.get(position) + 2) + "";
						}

				}
				// adapter is whatever the field held at click time. The outer notifyDataSetChanged
				// rebinds the visible rows, rebuilding their grid adapters from the updated
				// list_bean.
				adapter.notifyDataSetChanged();
				ListAdapter.this.notifyDataSetChanged();
			}
		});
		return view;
	}

	int number = -1;

	/**
	 * Month row of the chosen cell; -1 means none yet.
	 */
	private int numberRow = -1;

	public int getType() {
		return type;
	}

	class ViewHolder {
		TextView month;
		MyGridView gridview;
		TextView monthtwo;
	}

	/**
	 * Forwards its stored position and TextView to the updataList held in lists, with type "1".
	 */
	class setOnClickListener implements View.OnClickListener {

		Context context;
		int position;
		TextView textView;

		public setOnClickListener(Context context, int position,
				TextView textView) {
			this.context = context;
			this.position = position;
			this.textView = textView;
		}

		@Override
		public void onClick(View v) {
			lists.updataAdapter(position, textView, "1");
		}
	}

	public interface updataList {
		public void updataAdapter(int position, TextView textview, String type);
	}

	updataList lists;

	/**
	 * Parses both strings as yyyy-MM-dd and returns 1 when DATE1 is later, -1 when it is equal or
	 * earlier, and 0 if either fails to parse. Lenient default parsing also accepts unpadded
	 * months and days and rolls a day of 0 back into the previous month.
	 */
	public static int compare_date(String DATE1, String DATE2) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date dt1 = df.parse(DATE1);
			Date dt2 = df.parse(DATE2);
			if (dt1.getTime() > dt2.getTime()) {
				return 1;
			} else if (dt1.getTime() <= dt2.getTime()) {
				return -1;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return 0;
	}

}
