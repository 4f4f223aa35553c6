/*
 * Shows a table of percentage inputs with ten member rows and six role columns, lets the user save
 * or submit it, and reloads earlier answers into it. onCreateView builds the labels and the 60
 * input cells, then sends two query requests. infer4 fills in up to ten member names and joins
 * their ids into columns, and success_eight fills the cells from a stored answer string. Save and
 * submit both check each cell's format, turn the table into the answers string, and pass through
 * getDialog, which refuses any row whose sum is over 100. Save then posts at once, while submit
 * posts only after a confirmation dialog.
 */
package com.ralnenor.activity.vip.form;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.ralnenor.shapan.PersonAllocationSheetasyn;
import com.ralnenor.shapan.PersonAllocationSheetasyn_query;
import com.ralnenor.shapan.QueryMarketMemberasyn;
import com.ralnenor.shapan.VipModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.AlertDialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 第七题
 */
@TargetApi(16)
public class DecisionReportSevenFragment extends Fragment implements View.OnClickListener {

	public static int flag = -1;
	View view;
	RequestQueue mQueue;
	ChangeColorUtil changeColorUtil;
	/**
	 * group_id, member_id, round_order, or_look and member_job come from the fragment arguments;
	 * answers and columns are filled in later, and every post sends them as they stand at that
	 * moment, so columns is null until infer4 has run.
	 */
	String group_id, member_id, round_order, or_look, member_job,
			answers, columns, columns_name;
	HorizontalScrollView horizontalscrollView;
	TextView textview_a, textview_b, textview_c, textview_d,
			textview_e, textview_f, textview_g, textview_h, textview_i,
			textview_j, tt;
	TableLayout nine_table;
	TextView textview_deal, textview_save;
	TextView confirm_image;
	String s;
	LinearLayout search_layout;
	EditText textview;
	ImageView iamge;
	public float Down_x = 0, diff = 2;
	public long Down_t = 0, timeout = 100;
	/**
	 * Header titles, one per column; their count of six sets how many cells each data row gets in
	 * initData and how many cells each row sum in getDialog covers.
	 */
	String string[] = { "封闭柜员", "开放柜员", "大堂经理", "对私客户经理", "对公客户经理",
			"外拓团队" };
	String note = "注:一行之和不能大于100";
	List<VipModel> list_model = new ArrayList<VipModel>();
	List<TextView> list_textview = new ArrayList<TextView>();
	/**
	 * Sent unchanged as the rows argument of every post; it lists six codes, as many as the header
	 * titles.
	 */
	String rows = "01,02,03,04,05,06";
	StringBuffer sbBuffer = new StringBuffer();
	String number = "1";
	List<String> list_string = new ArrayList<String>();
	/**
	 * Every input cell in row-major order: ten data rows of six, so 60 cells. Data row r and
	 * column c (both counted from 0) sit at index r*6+c, so row 2, column 3 is index 15.
	 */
	ArrayList<EditText> arrayList = new ArrayList<EditText>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.resultfromfourfragment, null);
		mQueue = ((MyApplication) getActivity().getApplicationContext())
				.getRequestQueue();
		changeColorUtil = new ChangeColorUtil(getActivity());
		// The arguments must carry or_look and member_job, because initView and initData call
		// equals on them directly.
		Bundle bundle = getArguments();
		group_id = bundle.getString("group_id");
		round_order = bundle.getString("round_order");
		or_look = bundle.getString("or_look");
		member_job = bundle.getString("member_job");
		member_id = bundle.getString("member_id");
		// The labels and cells are built before either request is sent, so success_eight and
		// infer4, which write into arrayList and list_textview, find those lists filled if they
		// run afterwards.
		initView();
		initData();
		new PersonAllocationSheetasyn_query(getActivity()).postHttp(mQueue,
				group_id, round_order);
		new QueryMarketMemberasyn(getActivity()).postHttp(mQueue, group_id,
				round_order, "1");
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
	}

	/*
	 * **********************************************************初始化控件*******
	 * **********************************************************
	 */
	private void initView() {
		// Clearing keeps the label list at ten entries when onCreateView runs again on the same
		// fragment instance, because the field outlives the view.
		list_textview.clear();
		horizontalscrollView = (HorizontalScrollView) view
				.findViewById(R.id.horizontalscrollView);
		textview_a = (TextView) view.findViewById(R.id.textview_a);
		textview_b = (TextView) view.findViewById(R.id.textview_b);
		textview_c = (TextView) view.findViewById(R.id.textview_c);
		textview_d = (TextView) view.findViewById(R.id.textview_d);
		textview_e = (TextView) view.findViewById(R.id.textview_e);
		textview_f = (TextView) view.findViewById(R.id.textview_f);
		textview_g = (TextView) view.findViewById(R.id.textview_g);
		textview_h = (TextView) view.findViewById(R.id.textview_h);
		textview_i = (TextView) view.findViewById(R.id.textview_i);
		textview_j = (TextView) view.findViewById(R.id.textview_j);
		list_textview.add(textview_a);
		list_textview.add(textview_b);
		list_textview.add(textview_c);
		list_textview.add(textview_d);
		list_textview.add(textview_e);
		list_textview.add(textview_f);
		list_textview.add(textview_g);
		list_textview.add(textview_h);
		list_textview.add(textview_i);
		list_textview.add(textview_j);
		nine_table = (TableLayout) view.findViewById(R.id.nine_table);
		tt = (TextView) view.findViewById(R.id.tt);
		tt.setText(note);
		textview_save = (TextView) view.findViewById(R.id.textview_save);
		textview_deal = (TextView) view.findViewById(R.id.textview_deal);
		textview_save.setBackgroundColor(changeColorUtil.color());
		textview_deal.setBackgroundColor(changeColorUtil.color());
		textview_save.setOnClickListener(this);
		search_layout = (LinearLayout) view.findViewById(R.id.search_layout);
		iamge = (ImageView) view.findViewById(R.id.iamge);
		iamge.setOnClickListener(this);
		confirm_image = (TextView) view.findViewById(R.id.confirm_image);
		confirm_image.setOnClickListener(this);
		// 判断是否是点击查看
		if (or_look.equals("look")) {
			search_layout.setVisibility(View.GONE);
			textview_save.setVisibility(View.GONE);
			textview_deal.setVisibility(View.GONE);
			tt.setVisibility(View.GONE);
		}
		// 只有职务为 10 或 09 时才能提交
		if (member_job.equals("10") || member_job.equals("09")) {
			textview_deal.setOnClickListener(this);
		} else {
			// Jobs other than 10 and 09 get no click listener on this button, so tapping it does
			// nothing, and the grey colour shows that.
			textview_deal.setBackgroundColor(getActivity().getResources()
					.getColor(R.color.f));
		}
	}

	/*
	 * **********************************************************初始化控件*******
	 * **********************************************************
	 */
	private void initData() {
		// Cleared for the same reason as list_textview, so the list stays at exactly 60 cells
		// across view recreation.
		arrayList.clear();
		// Row 0 is the header; rows 1 to 10 each add six EditTexts, which gives the 60 cells in
		// arrayList.
		for (int i = 0; i < 11; i++) {
			final TableRow row = new TableRow(getActivity());
			for (int j = 0; j < string.length; j++) {
				if (i == 0) {
					final TextView Tv_title = new TextView(getActivity());
					Tv_title.setSingleLine(true);
					Tv_title.setEnabled(true);
					Tv_title.setHeight(DensityUtil.dip2px(getActivity(), 30));
					Tv_title.setText(string[j]);
					Tv_title.setTextSize(10);
					Tv_title.setPadding(30, 0, 30, 0);
					Tv_title.setGravity(Gravity.CENTER);
					Tv_title.setTextColor(getResources().getColor(R.color.black));
					Tv_title.setBackground(getResources().getDrawable(
							R.drawable.table_three));
					row.addView(Tv_title);
				} else {
					final EditText textview = new EditText(
							getActivity());
					// Look mode centres the text and blocks focus, so reloaded values can be read
					// but not edited.
					if (or_look.equals("look")) {
						textview.setGravity(Gravity.CENTER);
						textview.setFocusable(false);
					}
					textview.setSingleLine(true);
					// The keyboard offers only digits and a decimal point, yet startCheck still
					// checks the format on save or submit.
					textview.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
					textview.setTextColor(getResources().getColor(R.color.black));
					textview.setTextSize(10);
					textview.setPadding(5, 0, 5, 0);
					textview.setSingleLine(true);
					textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
					textview.setBackground(getResources().getDrawable(R.drawable.selector));
					row.addView(textview);
					arrayList.add(textview);
				}
			}
			nine_table.addView(row);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 提交
		case R.id.textview_deal:
			// Each cell is checked and then joined: commas go between cells, a semicolon follows
			// each sixth cell (indices 5, 11 up to 53), and nothing follows the last one (59).
			// Blank cells are written as 0, so a row holding 10, blank, 5, blank, blank, blank
			// becomes "10,0,5,0,0,0;".
			StringBuffer buffers = new StringBuffer();
			for (int j = 0; j < arrayList.size(); j++) {
				String str = arrayList.get(j).getText().toString();
				// Every "%" is removed before checking, so "25%" is taken as 25.
				String strs = str.replace("%", "");
				// A single badly formatted cell stops the whole action with a toast, and nothing
				// is sent.
				if (TextUtils.isEmpty(strs)
						|| startCheck(strs)) {
				} else {
					Toast.makeText(getActivity(), "输入格式不正确", Toast.LENGTH_LONG)
							.show();
					return;
				}
				if (TextUtils.isEmpty(strs)) {
					if (j == 5 || j == 11 || j == 17 || j == 23
							|| j == 29 || j == 35 || j == 41 || j == 47
							|| j == 53) {
						buffers.append("0;");
					} else if (j == arrayList.size() - 1) {
						buffers.append(0);
					} else {
						buffers.append("0,");
					}
				} else {
					if (j == 5 || j == 11 || j == 17 || j == 23
							|| j == 29 || j == 35 || j == 41 || j == 47
							|| j == 53) {
						buffers.append(strs + ";");
					} else if (j == arrayList.size() - 1) {
						buffers.append(strs);
					} else {
						buffers.append(strs + ",");
					}
				}
			}
			answers = buffers.toString();
			// The confirmation dialog opens only if every row sum passes in getDialog.
			getDialog(1);
			break;
		// 保存
		case R.id.textview_save:
			// Builds answers exactly as the submit branch does; getDialog(2) then posts it with no
			// confirmation step.
			StringBuffer buffer_whrite = new StringBuffer();
			for (int j = 0; j < arrayList.size(); j++) {
				String str = arrayList.get(j).getText().toString();
				String strs = str.replace("%", "");
				if (TextUtils.isEmpty(strs)
						|| startCheck(strs)) {
				} else {
					Toast.makeText(getActivity(), "输入格式不正确", Toast.LENGTH_LONG)
							.show();
					return;
				}
				if (TextUtils.isEmpty(strs)) {
					if (j == 5 || j == 11 || j == 17 || j == 23
							|| j == 29 || j == 35 || j == 41 || j == 47
							|| j == 53) {
						buffer_whrite.append("0;");
					} else if (j == arrayList.size() - 1) {
						buffer_whrite.append(0);
					} else {
						buffer_whrite.append("0,");
					}
				} else {
					if (j == 5 || j == 11 || j == 17 || j == 23
							|| j == 29 || j == 35 || j == 41 || j == 47
							|| j == 53) {
						buffer_whrite.append(strs + ";");
					} else if (j == arrayList.size() - 1) {
						buffer_whrite.append(strs);
					} else {
						buffer_whrite.append(strs + ",");
					}
				}
			}
			answers = buffer_whrite.toString();
			getDialog(2);
			break;

		default:
			break;
		}

	}

	/**
	 * Sums each row of six cells, ignoring "%" and counting blanks as 0, and stops at the first
	 * cell that lifts its row total over 100, showing which row failed. For example, 60 then 50 in
	 * row one gives 110 after the second cell, so the first-row message appears and nothing is
	 * posted, while a total of exactly 100 passes. When every row passes, number 1 opens the
	 * submit confirmation and number 2 posts at once with "0" in the argument where submit passes
	 * "1".
	 */
	public void getDialog(int number) {
		double one = 0;
		double two = 0;
		double three = 0;
		double four = 0;
		double five = 0;
		double six = 0;
		double seven = 0;
		double eight = 0;
		double nine = 0;
		double ten = 0;
		// The values are read again from the widgets rather than from answers; each block of six
		// indices belongs to one row, in the same order as arrayList.
		for (int i = 0; i < arrayList.size(); i++) {
			if (i < 6) {
				one += TextUtils
						.isEmpty(arrayList.get(i).getText().toString()
								.replace("%", "")) ? 0 : Double
						.valueOf(arrayList.get(i).getText().toString()
								.replace("%", ""));
				if (one > 100) {
					showDialog("第一行之和不能大于100");
					return;
				}
			}
			if (i >= 6 && i < 12) {
				two += TextUtils
						.isEmpty(arrayList.get(i).getText().toString()
								.replace("%", "")) ? 0 : Double
						.valueOf(arrayList.get(i).getText().toString()
								.replace("%", ""));
				if (two > 100) {
					showDialog("第二行之和不能大于100");
					return;
				}
			}
			if (i >= 12 && i < 18) {
				three += TextUtils
						.isEmpty(arrayList.get(i).getText().toString()
								.replace("%", "")) ? 0 : Double
						.valueOf(arrayList.get(i).getText().toString()
								.replace("%", ""));
				if (three > 100) {
					showDialog("第三行之和不能大于100");
					return;
				}
			}
			if (i >= 18 && i < 24) {
				four += TextUtils
						.isEmpty(arrayList.get(i).getText().toString()
								.replace("%", "")) ? 0 : Double
						.valueOf(arrayList.get(i).getText().toString()
								.replace("%", ""));
				if (four > 100) {
					showDialog("第四行之和不能大于100");
					return;
				}
			}
			if (i >= 24 && i < 30) {
				five += TextUtils
						.isEmpty(arrayList.get(i).getText().toString()
								.replace("%", "")) ? 0 : Double
						.valueOf(arrayList.get(i).getText().toString()
								.replace("%", ""));
				if (five > 100) {
					showDialog("第五行之和不能大于100");
					return;
				}
			}
			if (i >= 30 && i < 36) {
				six += TextUtils
						.isEmpty(arrayList.get(i).getText().toString()
								.replace("%", "")) ? 0 : Double
						.valueOf(arrayList.get(i).getText().toString()
								.replace("%", ""));
				if (six > 100) {
					showDialog("第六行之和不能大于100");
					return;
				}
			}
			if (i >= 36 && i < 42) {
				seven += TextUtils
						.isEmpty(arrayList.get(i).getText().toString()
								.replace("%", "")) ? 0 : Double
						.valueOf(arrayList.get(i).getText().toString()
								.replace("%", ""));
				if (seven > 100) {
					showDialog("第七行之和不能大于100");
					return;
				}
			}
			if (i >= 42 && i < 48) {
				eight += TextUtils
						.isEmpty(arrayList.get(i).getText().toString()
								.replace("%", "")) ? 0 : Double
						.valueOf(arrayList.get(i).getText().toString()
								.replace("%", ""));
				if (eight > 100) {
					showDialog("第八行之和不能大于100");
					return;
				}
			}
			if (i >= 48 && i < 54) {
				nine += TextUtils
						.isEmpty(arrayList.get(i).getText().toString()
								.replace("%", "")) ? 0 : Double
						.valueOf(arrayList.get(i).getText().toString()
								.replace("%", ""));
				if (nine > 100) {
					showDialog("第九行之和不能大于100");
					return;
				}
			}
			if (i >= 54 && i < 60) {
				ten += TextUtils
						.isEmpty(arrayList.get(i).getText().toString()
								.replace("%", "")) ? 0 : Double
						.valueOf(arrayList.get(i).getText().toString()
								.replace("%", ""));
				if (ten > 100) {
					showDialog("第十行之和不能大于100");
					return;
				}
			}
		}
		if (number == 1) {
			dialog();
		} else if (number == 2) {
			new PersonAllocationSheetasyn(getActivity()).postHttp(mQueue,
					group_id, round_order, columns, rows, answers, "0",
					member_id, "1", "5");
		}
	}

	public void showDialog(String message) {
		AlertDialogUtil.dialogShow(getActivity(), 2, message, "提示", "确定");
	}

	/**
	 * Accepts a non-negative number with no leading zero and at most two decimals: "0", "12",
	 * "0.25" and "12." match, while "012", "1.234", "-1" and "" do not.
	 */
	public boolean startCheck(String str) {
		Pattern p = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
		Matcher m = p.matcher(str);
		return m.matches();
	}

	/**
	 * Copies the first ten member names at most into the ten labels, in list order. Members past
	 * the tenth are ignored, and when there are fewer than ten, the remaining labels keep their
	 * current text.
	 */
	public void infer3(List<VipModel> model_list, List<TextView> textview_list) {
		if (model_list.size() > 10) {
			for (int i = 0; i < 10; i++) {
				textview_list.get(i).setText(
						model_list.get(i).getMember_name().toString());
			}
		} else {
			for (int i = 0; i < model_list.size(); i++) {
				textview_list.get(i).setText(
						model_list.get(i).getMember_name().toString());
			}
		}
	}

	// 保存成功
	public void success_ss_seven_two(VipModel model) {
		// Only shows a toast; both buttons stay active, so the table can be saved again or
		// submitted.
		Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
	}

	// 获取成功
	public void success_eight(VipModel model) {
		// Splits the stored answers by ";" into rows and by "," into cells, which flattens them in
		// the same order as arrayList, and shows each "0" as a blank cell, undoing the 0 that save
		// writes for blanks. In look mode a "%" is added after every value. The flat list is read
		// for all 60 cells, so the answer string has to hold 60 values.
		if (!TextUtils.isEmpty(model.getAnswers().toString())) {
			String a[] = model.getAnswers().toString().split(";");
			ArrayList<String> arraylist = new ArrayList<String>();
			for (int i = 0; i < a.length; i++) {
				String b[] = a[i].split(",");
				for (int j = 0; j < b.length; j++) {
					if (b[j].equals("0")) {
						arraylist.add("");
					} else {
						arraylist.add(b[j]);
					}
				}
			}
			for (int i = 0; i < arrayList.size(); i++) {
				if(!or_look.equals("look")){
					arrayList.get(i).setText(arraylist.get(i).toString());
				}else{
					arrayList.get(i).setText(arraylist.get(i).toString()+"%");
				}
			}
		}
		// 判断是否提交过
		if (model.getIs_commit().toString().equals("1")) {
			textview_deal.setText("已提交");
			textview_deal.setClickable(false);
			textview_deal.setBackgroundColor(getActivity().getResources()
					.getColor(R.color.f));
			textview_save.setClickable(false);
			textview_save.setBackgroundColor(getActivity().getResources()
					.getColor(R.color.f));
		}
	}

	// 提交成功回调
	public void success_ss_seven(VipModel model) {
		Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
		// Greys out both buttons and turns off their clickable state, so this view can no longer
		// save or submit the answer.
		textview_deal.setText("已提交");
		textview_deal.setClickable(false);
		textview_deal.setBackgroundColor(getActivity().getResources().getColor(
				R.color.f));
		textview_save.setClickable(false);
		textview_save.setBackgroundColor(getActivity().getResources().getColor(
				R.color.f));
	}

	// 拼接数据
	public void infer4(List<VipModel> model_list) {
		// Keeps the list and updates the labels first, then builds columns from the same ten
		// members at most, so the label order and the id order match.
		list_model = model_list;
		infer3(list_model, list_textview);
		StringBuffer buffer = new StringBuffer();
		// The last id (the tenth, or the last of fewer) skips the comma; for example, three ids
		// give "a,b,c".
		if (model_list.size() > 10) {
			for (int i = 0; i < 10; i++) {
				if (i == 9) {
					buffer.append(model_list.get(i).getMember_id());
				} else {
					buffer.append(model_list.get(i).getMember_id() + ",");
				}
			}
		} else {
			for (int i = 0; i < model_list.size(); i++) {
				if (i == model_list.size() - 1) {
					buffer.append(model_list.get(i).getMember_id());
				} else {
					buffer.append(model_list.get(i).getMember_id() + ",");
				}
			}
		}
		columns = buffer.toString();
	}

	// /*************************************************提交
	// dialog************************************************************/
	public void dialog() {
		// On OK, posts the answers with "1" in the place where save passes "0" and the same
		// trailing "5"; cancel only closes the dialog and leaves answers as built.
		final AlertDialogBase alertDialogBase = new AlertDialogBase(
				getActivity(), 0.8, -1);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setMessage("是否确定提交");
		alertDialogBase.setCanceledOnTouchOutside(false);
		alertDialogBase.show();
		alertDialogBase.setCancle("取消");
		alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setOK("确定");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				new PersonAllocationSheetasyn(getActivity()).postHttp(mQueue,
						group_id, round_order, columns, rows, answers, "1",
						member_id, "1", "5");
				alertDialogBase.dismiss();
			}
		});
	}

	/**
	 * Both variants show the given message through dialog(String, String); this one passes "0" as
	 * the flag, while success_fugai_two_two passes "1".
	 */
	public void success_fugai_two(String string) {
		dialog(string, "0");
	}

	public void success_fugai_two_two(String string) {
		dialog(string, "1");
	}

	/**
	 * On "是", posts the current columns, rows and answers again with the chosen flag and "4" as
	 * the last argument, in place of the "5" that save and submit use; "否" only closes the dialog.
	 */
	public void dialog(String string, final String number) {
		final AlertDialogBase alertDialogBase = new AlertDialogBase(
				getActivity(), 0.8, -1);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setMessage(string);
		alertDialogBase.setCanceledOnTouchOutside(false);
		alertDialogBase.show();
		alertDialogBase.setCancle("否");
		alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setOK("是");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				new PersonAllocationSheetasyn(getActivity()).postHttp(mQueue,
						group_id, round_order, columns, rows, answers, number,
						member_id, "1", "4");
				alertDialogBase.dismiss();
			}
		});
	}

}
