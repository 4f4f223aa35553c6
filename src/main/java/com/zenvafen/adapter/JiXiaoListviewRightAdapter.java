/*
 * Binds each PerformancerankingLeftBean to one row of seven TextViews. total_jifen and total_day
 * are shown as plain formatted numbers. total_yeji, total_week, total_month, total_season and
 * total_year are each shown as the value, then a "/" colored by changeColorUtil, then that value
 * as a percentage of pro_plan_total rounded to two places, or 0% when the plan formats as "0".
 * Every number goes through a default-locale NumberFormat with grouping off, and parseFormatted
 * makes the division use the same rounded figures the row displays. reloadData swaps the backing
 * list and triggers a rebind.
 */
package com.zenvafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;
import com.galrero.bean.PerformancerankingLeftBean;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;

/**
 * Suppresses the lint warning on the new Double(...) boxing calls in getView; it does not change
 * behavior.
 */
@SuppressLint("UseValueOf")
public class JiXiaoListviewRightAdapter extends BaseAdapter {

	Context context;
	List<PerformancerankingLeftBean> list;
	/**
	 * Created once from the constructor's context; getView asks it for the color string wrapped
	 * around each "/" separator.
	 */
	ChangeColorUtil changeColorUtil;

	public JiXiaoListviewRightAdapter(Context context,
			List<PerformancerankingLeftBean> list) {
		this.context = context;
		this.list = list;
		changeColorUtil = new ChangeColorUtil(context);
	}

	@Override
	public int getCount() {
		// A null list shows no rows, so getItem and getView are only reached with an index below
		// list.size().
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
	public View getView(int i, View view, ViewGroup viewGroup) {

		ViewHolder holder = null;
		if (view == null) {
			// Inflating with a null parent means the row root's layout_ attributes from XML are
			// not applied. The holder is built once and kept as the view's tag, so recycled rows
			// skip findViewById.
			view = LayoutInflater.from(context).inflate(R.layout.right_listview,
					null);
			holder = new ViewHolder();

			holder.total_yeji = (TextView) view.findViewById(R.id.total_yeji);
			holder.total_jifen = (TextView) view.findViewById(R.id.total_jifen);
			holder.total_day = (TextView) view.findViewById(R.id.total_day);
			holder.total_week = (TextView) view.findViewById(R.id.total_week);
			holder.total_month = (TextView) view.findViewById(R.id.total_month);
			holder.total_season = (TextView) view
					.findViewById(R.id.total_season);
			holder.total_year = (TextView) view.findViewById(R.id.total_year);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		PerformancerankingLeftBean b = list.get(i);

		Double total_jifen = new Double(b.getTotal_jifen());
		// plain digits, without grouping separators
		NumberFormat nf_total_jifen = NumberFormat.getInstance();
		nf_total_jifen.setGroupingUsed(false);
		holder.total_jifen.setText(nf_total_jifen.format(total_jifen));

		Double total_day = new Double(b.getTotal_day());
		NumberFormat nf_total_day = NumberFormat.getInstance();
		nf_total_day.setGroupingUsed(false);
		holder.total_day.setText(nf_total_day.format(total_day));

		// pro_plan_total is the divisor for all five ratio fields below, and its formatter is
		// built once and reused by each zero test.
		Double pro_plan_total = new Double(b.getPro_plan_total());
		NumberFormat nf_pro_plan_total = NumberFormat.getInstance();
		nf_pro_plan_total.setGroupingUsed(false);
		Double total_yeji = new Double(b.getTotal_yeji());
		NumberFormat nf_total_yeji = NumberFormat.getInstance();
		nf_total_yeji.setGroupingUsed(false);
		// The zero test compares formatted text, so a plan that rounds to "0" under the
		// formatter's fraction-digit limit also takes the 0% branch and is never divided by.
		if (!nf_pro_plan_total.format(pro_plan_total).equals("0")) {
			// Both operands pass through parseFormatted first. Example: yeji 50 and plan 200 give
			// 50 / 200 * 100 = 25.0, shown as "50/25.0%".
			Double d = (parseFormatted(nf_total_yeji, total_yeji) / parseFormatted(
					nf_pro_plan_total, pro_plan_total)) * 100;

			// Rounds half up to two places, e.g. 1 / 3 * 100 = 33.333... becomes 33.33. Converting
			// back to double prints whole percents with one decimal, such as 25.0.
			double percent = new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			holder.total_yeji.setText(Html.fromHtml(nf_total_yeji.format(total_yeji) + 
					"<font color='"+changeColorUtil.getColors()+"'>/</font>" + percent + "%"));
		} else {
			holder.total_yeji.setText(Html.fromHtml(nf_total_yeji.format(total_yeji) + 
					"<font color='"+changeColorUtil.getColors()+"'>/</font>" + 0 + "%"));
		}

		// total_week, total_month, total_season and total_year repeat the yeji pattern, each
		// re-running the same zero test on pro_plan_total.
		Double total_week = new Double(b.getTotal_week());
		NumberFormat nf_total_week = NumberFormat.getInstance();
		nf_total_week.setGroupingUsed(false);
		if (!nf_pro_plan_total.format(pro_plan_total).equals("0")) {
			Double d = (parseFormatted(nf_total_week, total_week) / parseFormatted(
					nf_pro_plan_total, pro_plan_total)) * 100;

			double percent = new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

			holder.total_week.setText(Html.fromHtml(nf_total_week.format(total_week) + 
					"<font color='"+changeColorUtil.getColors()+"'>/</font>" + percent + "%"));
		} else {
			holder.total_week.setText(Html.fromHtml(nf_total_week.format(total_week) + 
					"<font color='"+changeColorUtil.getColors()+"'>/</font>" + 0 + "%"));
		}

		Double total_month = new Double(b.getTotal_month());
		NumberFormat nf_total_month = NumberFormat.getInstance();
		nf_total_month.setGroupingUsed(false);
		if (!nf_pro_plan_total.format(pro_plan_total).equals("0")) {
			Double d = (parseFormatted(nf_total_month, total_month) / parseFormatted(
					nf_pro_plan_total, pro_plan_total)) * 100;

			double percent = new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

			holder.total_month.setText(Html.fromHtml(nf_total_month.format(total_month) + 
					"<font color='"+changeColorUtil.getColors()+"'>/</font>" + percent + "%"));
		} else {
			holder.total_month.setText(Html.fromHtml(nf_total_month.format(total_month) + 
					"<font color='"+changeColorUtil.getColors()+"'>/</font>" + 0 + "%"));
		}

		Double total_season = new Double(b.getTotal_season());
		NumberFormat nf_total_season = NumberFormat.getInstance();
		nf_total_season.setGroupingUsed(false);
		if (!nf_pro_plan_total.format(pro_plan_total).equals("0")) {
			Double d = (parseFormatted(nf_total_season, total_season) / parseFormatted(
					nf_pro_plan_total, pro_plan_total)) * 100;

			double percent = new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

			holder.total_season.setText(Html.fromHtml(nf_total_season.format(total_season) + 
					"<font color='"+changeColorUtil.getColors()+"'>/</font>" + percent + "%"));
		} else {
			holder.total_season.setText(Html.fromHtml(nf_total_season.format(total_season) + 
					"<font color='"+changeColorUtil.getColors()+"'>/</font>" + 0 + "%"));
		}

		Double total_year = new Double(b.getTotal_year());
		NumberFormat nf_total_year = NumberFormat.getInstance();
		nf_total_year.setGroupingUsed(false);
		if (!nf_pro_plan_total.format(pro_plan_total).equals("0")) {
			Double d = (parseFormatted(nf_total_year, total_year) / parseFormatted(
					nf_pro_plan_total, pro_plan_total)) * 100;

			double percent = new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

			holder.total_year.setText(Html.fromHtml(nf_total_year.format(total_year) + 
					"<font color='"+changeColorUtil.getColors()+"'>/</font>" + percent + "%"));
		} else {
			holder.total_year.setText(Html.fromHtml(nf_total_year.format(total_year) + 
					"<font color='"+changeColorUtil.getColors()+"'>/</font>" + 0 + "%"));
		}

		return view;
	}

	/**
	 * Stores the given list reference without copying it, then notifies so every visible row
	 * rebinds; passing null empties the list.
	 */
	public void reloadData(List<PerformancerankingLeftBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Formats value and parses the text back, giving the number as displayed. If parsing fails,
	 * the unrounded value is returned instead.
	 */
	private static double parseFormatted(NumberFormat nf, Double value) {
		try {
			return nf.parse(nf.format(value)).doubleValue();
		} catch (ParseException e) {
			return value;
		}
	}

	class ViewHolder {
		TextView total_yeji;
		TextView total_jifen;
		TextView total_day;
		TextView total_week;
		TextView total_month;
		TextView total_season;
		TextView total_year;
	}

}
