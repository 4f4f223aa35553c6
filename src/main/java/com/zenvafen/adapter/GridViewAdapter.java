/*
 * Draws one calendar grid cell per Bean, showing its day text and choosing the text color and
 * background from several date checks. The constructor takes the shown year and month, the date
 * string sb, the cutoff date nowtimetwo and the nowtime/time pair used for a final highlight.
 * getView combines these with each Bean's day text and type. compare_date orders dates, and a code
 * in the "rili" preferences enables the last highlight. The month field is rewritten and the
 * condition field is reset during binding, so both are state shared across getView calls.
 */
package com.zenvafen.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;
import com.galrero.bean.Bean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint({"SimpleDateFormat", "WorldWriteableFiles"})
@TargetApi(16)
public class GridViewAdapter extends BaseAdapter {
	Context context;
	List<Bean> list;
	String type;
	String nowtime;
	String time;
	List<String> liststringtwo = new ArrayList<String>();
	List<Bean> listtwo = new ArrayList<Bean>();
	String sb = "";
	String year = "";
	String month = "";
	String nowtimetwo = "";
	boolean condition = true;
	ChangeColorUtil changeColorUtil;

	public GridViewAdapter(Context context, List<Bean> list, String nowtime,
			String time, String sb, String year, String month,
			String nowtimetwo) {
		this.context = context;
		this.list = list;
		this.nowtime = nowtime;
		this.time = time;
		this.sb = sb;
		this.year = year;
		this.month = month;
		this.nowtimetwo = nowtimetwo;
		changeColorUtil = new ChangeColorUtil(context);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.rili_gridviewtwo, null);
			holder = new ViewHolder();
			holder.one = (TextView) convertView.findViewById(R.id.onetextview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Bean bean = list.get(position);
		// This is reset before each cell, so a type "1" day drawn in an earlier cell does not
		// suppress the highlight check on this one.
		condition = true;
		// Pads a single-digit month in place, so "5" becomes "05" and the built strings match
		// yyyy-MM-dd text in sb. Because the field itself changes, later binds see "05" and skip
		// the padding.
		if (month.equals("1") || month.equals("2") || month.equals("3")
				|| month.equals("4") || month.equals("5") || month.equals("6")
				|| month.equals("7") || month.equals("8") || month.equals("9")) {
			month = "0" + month;
		}
		if (!TextUtils.isEmpty(bean.getOne())) {
			// This branch handles day texts other than "1" to "9", whose sb lookups use the day as
			// is. The else branch prefixes "0", so day "7" is looked up as "07".
			if (!bean.getOne().equals("1") && !bean.getOne().equals("2")
					&& !bean.getOne().equals("3") && !bean.getOne().equals("4")
					&& !bean.getOne().equals("5") && !bean.getOne().equals("6")
					&& !bean.getOne().equals("7") && !bean.getOne().equals("8")
					&& !bean.getOne().equals("9")) {
				// Days after nowtimetwo get the eight_six color and no background. Other days get
				// black text, and a type "1" day among them gets a theme-color fill with white
				// text.
				if (GridViewAdapter.compare_date(year + "-" + month + "-0"
						+ bean.getOne(), nowtimetwo) == 1) {
					holder.one.setBackground(null);
					holder.one.setTextColor(context.getResources().getColor(
							R.color.eight_six));
				} else {
					holder.one.setTextColor(context.getResources().getColor(
							R.color.black));
					if (bean.getType().equals("1")) {
						// condition is reset for each cell. When this day is drawn this way,
						// the nowtime highlight below is skipped for this cell.
						condition = false;
						ChangeColorUtil.BitmapDra(holder.one,changeColorUtil.color(),200);
						holder.one.setTextColor(context.getResources().getColor(R.color.white));
					} else {
						holder.one.setBackground(null);
						holder.one.setTextColor(context.getResources().getColor(R.color.black));
					}
				}
					// Membership in sb is a plain substring check on the joined date string. A
					// match redraws the background with BitmapDraS and sets black text, replacing
					// what the date check drew.
					if(sb.contains(year+"-"+month+"-"+bean.getOne())){
						ChangeColorUtil.BitmapDraS(holder.one, Color.parseColor("#ffffff"), 200, 1,changeColorUtil.color());
						holder.one.setTextColor(context.getResources().getColor(
								R.color.black));
					}
				
				// This runs after the sb redraw, so a day that is both in sb and of type "1" ends
				// with the filled background and white text.
				if (sb.contains(year + "-" + month + "-" + bean.getOne())
						&& bean.getType().equals("1")) {
					ChangeColorUtil.BitmapDra(holder.one, changeColorUtil.color(), 200);
					holder.one.setTextColor(context.getResources().getColor(R.color.white)); 
				}
			} else {

				if (GridViewAdapter.compare_date(year + "-" + month + "-0"
						+ bean.getOne(), nowtimetwo) == 1) {
					holder.one.setBackground(null);
					holder.one.setTextColor(context.getResources().getColor(
							R.color.eight_six));
				} else {
					holder.one.setTextColor(context.getResources().getColor(
							R.color.black));
					if (bean.getType().equals("1")) {
						condition = false;
						ChangeColorUtil.BitmapDra(holder.one,changeColorUtil.color(),200);
						holder.one.setTextColor(context.getResources().getColor(R.color.white));
					} else {
						holder.one.setBackground(null);
						holder.one.setTextColor(context.getResources().getColor(R.color.black));
					}
				}
					if(sb.contains(year+"-"+month+"-0"+bean.getOne())){
						ChangeColorUtil.BitmapDraS(holder.one, Color.parseColor("#ffffff"), 200, 1,changeColorUtil.color());
						holder.one.setTextColor(context.getResources().getColor(
								R.color.black));
					}
				if (sb.contains(year + "-" + month + "-0" + bean.getOne())
						&& bean.getType().equals("1")) {
					ChangeColorUtil.BitmapDra(holder.one, changeColorUtil.color(), 200);
					holder.one.setTextColor(context.getResources().getColor(R.color.white));		
				}

			}
			
			// The nowtime highlight needs the stored code to equal "100" and condition to still be
			// true. A missing key returns the default and draws no highlight.
			SharedPreferences  preferences = context.getSharedPreferences("rili", Context.MODE_PRIVATE);
			String code = preferences.getString("code", "");
			if (condition && code.equals("100")) {
				if (nowtime.equals(time + bean.getOne())) {
					ChangeColorUtil.BitmapDra(holder.one, changeColorUtil.color(), 200);
					holder.one.setTextColor(context.getResources().getColor(R.color.white));
				}
			}
			holder.one.setText(bean.getOne() + "");
		} else {
			// Blank cells clear their background and text because a recycled view may still hold a
			// previous day's drawing.
			holder.one.setBackground(null);
			holder.one.setText("");
		}
		return convertView;
	}

	// Parses both strings as yyyy-MM-dd and returns 1 when the first is later, -1 when it is
	// earlier and 0 when they are equal. A parse failure is printed and also yields 0, so getView
	// treats an unparsable date as not after nowtimetwo.
	public static int compare_date(String DATE1, String DATE2) {

		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date dt1 = df.parse(DATE1);
			Date dt2 = df.parse(DATE2);
			if (dt1.getTime() > dt2.getTime()) {
				return 1;
			} else if (dt1.getTime() < dt2.getTime()) {
				return -1;
			} else {
				return 0;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return 0;
	}

	class ViewHolder {
		TextView one;
	}
}
