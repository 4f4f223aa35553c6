/*
 * Shows a bonus-split form for up to ten members: ten name labels plus an 11-row, 2-column table
 * whose first row holds headings and whose other 20 cells are numeric EditTexts, two per member.
 * On creation it reads group, round, view mode, job code and member id from the fragment
 * arguments, sends two queries, and builds the table. Public methods then fill the names and the
 * comma-separated member ids (infer5), restore earlier answers and the group total
 * (success_three), and react to save or submit results. Save and submit both validate each field,
 * pack the 20 fields into one answer string, and compare their sum with the group total before
 * posting.
 */
package com.ralnenor.activity.vip.form;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.ralnenor.shapan.PersonPerFormanceasyn_query;
import com.ralnenor.shapan.PersonPerformanceasyn;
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
 * 激励绩效与网点奖金分配表
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class NineActivity extends Fragment implements OnClickListener {
	View view;
	ImageView iamge;
	TextView confirm_image;
	/**
	 * Holds the 20 input cells in creation order: index 2k is member k's first column and 2k+1 its
	 * second, e.g. indices 0 and 1 belong to the first member row.
	 */
	ArrayList<EditText> arrayList = new ArrayList<EditText>();

	LinearLayout search_layout;
	TextView textview_save;
	TextView textview_deal;
	TextView text2;
	
	List<VipModel> list_model;
	// 网点总绩效金额
	double number = 0;
	/**
	 * Comma-separated member ids, set only by infer5 and sent with every post.
	 */
	String columns;
	/**
	 * Names the two answer columns, in the same order as the two headings in string[].
	 */
	String rows = "excite_perform_divided,bonus_share";
	/**
	 * Rebuilt on each save or submit click and read later by the dialog OK handlers, so a dialog
	 * posts the string built by the click that opened it.
	 */
	String answers;
	ChangeColorUtil changeColorUtil;
	String group_id;
	String round_order;
	/**
	 * The value "look" switches the form to read-only display.
	 */
	String or_look;
	String member_job;
	String member_id;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_nine, null);
		// One request queue from the application object is passed to every request this fragment
		// sends.
		mQueue = ((MyApplication) getActivity().getApplicationContext())
				.getRequestQueue();
		changeColorUtil=new ChangeColorUtil(getActivity());
		
		// The arguments must carry these keys; or_look and member_job are dereferenced with equals
		// in initView and initData, so they must be non-null.
		Bundle bundle=getArguments();
		group_id=bundle.getString("group_id");
		round_order=bundle.getString("round_order");
		or_look=bundle.getString("or_look");
		member_job=bundle.getString("member_job");
		member_id=bundle.getString("member_id");
		// initView must run first because initData adds rows to nine_table, which initView binds.
		initView();
		initData();
		return view;
	}

	private void initView() {

		// Both queries are sent with the group and round before any view is bound.
		new PersonPerFormanceasyn_query(getActivity()).postHttp(mQueue,
				group_id , round_order);
		new QueryMarketMemberasyn(getActivity()).postHttp(mQueue,
				group_id , round_order, "3");

		text2=(TextView)view.findViewById(R.id.text2);
		search_layout = (LinearLayout) view.findViewById(R.id.search_layout);
		// Cleared before filling so the list holds the ten labels exactly once, in a-to-j order;
		// infer3 writes names by that index.
		list_textview.clear();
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
		textview_save = (TextView) view.findViewById(R.id.textview_save);
		textview_deal = (TextView) view.findViewById(R.id.textview_deal);
		// Both buttons start with the color supplied by ChangeColorUtil.
		textview_deal.setBackgroundColor(changeColorUtil.color());
		textview_save.setBackgroundColor(changeColorUtil.color());
		textview_save.setOnClickListener(this);

		nine_table=(TableLayout)view.findViewById(R.id.nine_table);
		
		iamge=(ImageView)view.findViewById(R.id.iamge);
		iamge.setOnClickListener(this);
		confirm_image=(TextView)view.findViewById(R.id.confirm_image);
		confirm_image.setOnClickListener(this);
		
		// Look mode hides the search area, both buttons and the total note; initData also makes
		// the fields non-focusable.
		if (or_look.equals("look")) {
			search_layout.setVisibility(View.GONE);
			textview_save.setVisibility(View.GONE);
			textview_deal.setVisibility(View.GONE);
			text2.setVisibility(View.GONE);
		}
		// Only job codes "10" and "09" get a submit listener; for any other code the submit button
		// is greyed with color f and tapping it does nothing.
		if(member_job.equals("10")||member_job.equals("09")){
			textview_deal.setOnClickListener(this);
		}else{
			textview_deal.setBackgroundColor(getActivity().getResources().getColor(
					R.color.f));
		}
	}

	private void initData() {
		// Both lists are cleared so a recreated view does not append to cells left from an earlier
		// one.
		arrayList.clear();
		list_textview_two.clear();
		// Row 0 gets two headings from string[]; rows 1..10 get two EditTexts each, giving the 20
		// inputs.
		for (int i = 0; i < 11; i++) {
			TableRow tableRow = new TableRow(getActivity());
			for (int j = 0; j < 2; j++) {
				if((i==0&&j==0)||(i==0&&j==1)){
					TextView textView=new TextView(getActivity());
					textView.setSingleLine(true);
					textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
					textView.setPadding(30, 0, 30, 0);
	                textView.setTextSize(10);
					textView.setText(string[j]);
					textView.setGravity(Gravity.CENTER);
					textView.setTextColor(getResources().getColor(
							R.color.black));
					textView.setBackground(getResources().getDrawable(
							R.drawable.table_three));
					tableRow.addView(textView);
					list_textview_two.add(textView);
				}else{
					EditText editText=new EditText(getActivity());
					if (or_look.equals("look")) {
						editText.setGravity(Gravity.CENTER);
						editText.setFocusable(false);
					}
					// The number-with-decimal input type only shapes the keyboard; the format is
					// still checked by startCheck on each click.
					editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
					editText.setSingleLine(true);
					editText.setHeight(DensityUtil.dip2px(getActivity(), 30));
					editText.setPadding(5, 0, 5, 0);
					editText.setTextSize(10);
					editText.setTextColor(getResources().getColor(
							R.color.black));
					editText.setBackground(getResources().getDrawable(
							R.drawable.selector));
					// The tag records "row,col", e.g. "3,1" for the second field of the third
					// member row.
					editText.setTag(i+","+j);
					arrayList.add(editText);
					tableRow.addView(editText);
				}
			}
			nine_table.addView(tableRow);
		}
	}

	@Override
	public void onClick(View v) {
			switch (v.getId()) {
			
			// Save posts directly, after the format and total checks, with "0" as the seventh
			// argument.
			case R.id.textview_save: {
				StringBuffer buffer = new StringBuffer();
				// Empty fields become "0"; each value is followed by "," at even indices and ";"
				// at odd ones, except the last index 19, which gets nothing, so fields 5, empty,
				// 2.5, 3 start the string as "5,0;2.5,3;".
				for (int j = 0; j < arrayList.size(); j++) {
					String string = arrayList.get(j).getText().toString();
	
					// A non-empty field failing startCheck aborts the whole click with a toast, so
					// nothing is posted and answers keeps its earlier value.
					if (!TextUtils.isEmpty(string) && !startCheck(string)) {
						Toast.makeText(getActivity(), "输入格式不正确",
								Toast.LENGTH_LONG).show();
						return;
					}
					if (TextUtils.isEmpty(string)) {
						if (j == 1 || j == 3 || j == 5 || j == 7 || j == 9
								|| j == 11 || j == 13 || j == 15 || j == 17) {
							buffer.append("0;");
						} else {
							if (j == arrayList.size() - 1) {
								buffer.append(0);
							} else {
								buffer.append("0,");
							}
						}
					} else {
						if (j == 1 || j == 3 || j == 5 || j == 7 || j == 9 || j == 11
								|| j == 13 || j == 15 || j == 17) {
							buffer.append(string + ";");
						} else {
							if (j == arrayList.size() - 1) {
								buffer.append(string);
							} else {
								buffer.append(string + ",");
							}
						}
					}
				}
				
				answers = buffer.toString();
				double number_two = 0;
				// The sum covers both columns of all 20 fields; Double.valueOf cannot fail here
				// because each non-empty field already passed startCheck.
				for (int i = 0; i < arrayList.size(); i++) {
	
					number_two += TextUtils.isEmpty(arrayList.get(i).getText()
							.toString()) ? 0 : Double.valueOf(arrayList.get(i)
							.getText().toString());
				}
				// A total of 0 skips the limit check; otherwise a sum above the total only shows
				// the notice and posts nothing.
				if (number == 0) {
					new PersonPerformanceasyn(getActivity()).postHttp(
							mQueue, group_id, round_order, columns,
							rows, answers, "0", member_id, "1", "5");

				} else {
					if (number_two > number) {
						showDialog();
					} else {
						new PersonPerformanceasyn(getActivity()).postHttp(
								mQueue, group_id, round_order, columns,
								rows, answers, "0", member_id, "1", "5");
					}
				}
				break;
			}
			// Submit packs and checks exactly as save does, but instead of posting it opens the
			// confirmation dialog, whose OK posts with "1" as the seventh argument.
			case R.id.textview_deal: {
				StringBuffer buffer_three = new StringBuffer();
				for (int j = 0; j < arrayList.size(); j++) {
					String string = arrayList.get(j).getText().toString();
					if (!TextUtils.isEmpty(string) && !startCheck(string)) {
						Toast.makeText(getActivity(), "输入格式不正确",
								Toast.LENGTH_LONG).show();
						return;
					}
					if (TextUtils.isEmpty(string)) {
						if (j == 1 || j == 3 || j == 5 || j == 7 || j == 9
								|| j == 11 || j == 13 || j == 15 || j == 17) {
							buffer_three.append("0;");
						} else {
							if (j == arrayList.size() - 1) {
								buffer_three.append(0);
							} else {
								buffer_three.append("0,");
							}
						}
					} else {
						if (j == 1 || j == 3 || j == 5 || j == 7 || j == 9
								|| j == 11 || j == 13 || j == 15 || j == 17) {
							buffer_three.append(string + ";");
						} else {
							if (j == arrayList.size() - 1) {
								buffer_three.append(string);
							} else {
								buffer_three.append(string + ",");
							}
						}
					}
			}
			answers = buffer_three.toString();
			double number_two = 0;
	
			for (int i = 0; i < arrayList.size(); i++) {
				number_two += TextUtils.isEmpty(arrayList.get(i).getText()
						.toString()) ? 0 : Double.valueOf(arrayList.get(i)
						.getText().toString());
			}
	
			if (number == 0) {
				dialog();
			
			} else {

				if (number_two > number) {
					showDialog();
				} else {
					dialog();
				}
			}
			break;
			}
		}
	}

	TableLayout nine_table;
	List<TextView> list_textview_two = new ArrayList<TextView>();
	/**
	 * Headings for row 0, indexed by column.
	 */
	String[] string = { "激励分配绩效(元)", "网点奖金分配(元)" };

	/**
	 * Shows the group total in the notice, e.g. number 5000.0 gives "本组网点总绩效金额5000.0元".
	 */
	public void showDialog() {
		AlertDialogUtil.dialogShow(getActivity(), 2, "注："
				+ "本组网点总绩效金额" + number + "元", "提示", "确定");
	}

	/**
	 * Accepts 0 or an integer without a leading zero, optionally followed by a dot and up to two
	 * digits: "0", "12", "12.5" and "3." pass, while "012", "1.234" and "-1" fail.
	 */
	public boolean startCheck(String str) {
		Pattern p = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
		Matcher m = p.matcher(str);
		return m.matches();
	}

	List<TextView> list_textview = new ArrayList<TextView>();
	RequestQueue mQueue;

	/**
	 * Splits the stored answers on ";" and then "," into a flat list in the order save wrote them,
	 * turning "0" into blank so zero fields show empty: "5,0;2.5,3" becomes ["5","","2.5","3"],
	 * and field i gets entry i.
	 */
	public void success_three(VipModel vipModel) {
		if (!TextUtils.isEmpty(vipModel.getAnswers().toString())) {
			String[] string_two = vipModel.getAnswers().toString().split(";");
			List<String> list=new ArrayList<String>();
			for (int mm = 0; mm < string_two.length; mm++) {
				
				String[] string=string_two[mm].split(",");
				for (int i = 0; i < string.length; i++) {
					if (string[i].equals("0")) {
						list.add("");
					} else {
						list.add(string[i]);
					}
				}
			}
		
			for (int i = 0; i < arrayList.size(); i++) {
				arrayList.get(i).setText(list.get(i).toString());
					
			}

		}
		// The parsed group total becomes the limit the click handlers check against.
		if (!TextUtils.isEmpty(vipModel.getGroup_total_perform().toString())) {
			number = Double.valueOf(vipModel.getGroup_total_perform()
					.toString());
		}
		text2.setText("注："
				+ "本组网点总绩效金额" + vipModel.getGroup_total_perform().toString() + "元");
		
		// An is_commit of "1" means already submitted: submit is relabelled, and both buttons stop
		// responding and are greyed.
		if(vipModel.getIs_commit().toString().equals("1")){
			textview_deal.setText("已提交");
			textview_deal.setClickable(false);
			textview_deal.setBackgroundColor(getActivity().getResources().getColor(
					R.color.f));
			textview_save.setClickable(false);
			textview_save.setBackgroundColor(getActivity().getResources().getColor(
					R.color.f));
		}

	}

	/**
	 * Writes names into the first labels by index, capped at ten even when more members arrive.
	 */
	public void infer3(List<VipModel> model_list, List<TextView> textViews) {
		if (model_list.size() > 10) {
			for (int i = 0; i < 10; i++) {
				textViews.get(i).setText(model_list.get(i).getMember_name().toString());
			}
		} else {
			for (int i = 0; i < model_list.size(); i++) {
				textViews.get(i).setText(model_list.get(i).getMember_name().toString());
			}
		}
	}

	/**
	 * After a successful submit, both buttons are locked the same way as the already-committed
	 * state in success_three.
	 */
	public void success_ss_ninetwo(VipModel vipModel) {
		Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_LONG).show();
		textview_deal.setText("已提交");
		textview_deal.setClickable(false);
		textview_deal.setBackgroundColor(getActivity().getResources().getColor(
				R.color.f));
		textview_save.setClickable(false);
		textview_save.setBackgroundColor(getActivity().getResources().getColor(
				R.color.f));
	}

	public void success_ss_ninetwo_two(VipModel vipModel) {
		Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_LONG).show();

	}

	TextView textview_a;
	TextView textview_b;
	TextView textview_c;
	TextView textview_d;
	TextView textview_e;
	TextView textview_f;
	TextView textview_g;
	TextView textview_h;
	TextView textview_i;
	TextView textview_j;

	/**
	 * Stores the members, fills the names, and builds columns from the first ten ids at most, in
	 * label order, so each answer group belongs to the member shown on the matching label; ids 7
	 * and 9 give "7,9".
	 */
	public void infer5(List<VipModel> match) {
		list_model = match;
		infer3(list_model, list_textview);
		StringBuffer buffer = new StringBuffer();
		if (list_model.size() > 10) {
			for (int i = 0; i < 10; i++) {
				if (i == 9) {
					buffer.append(list_model.get(i).getMember_id());
				} else {
					buffer.append(list_model.get(i).getMember_id() + ",");
				}
			}
		} else {
			for (int i = 0; i < list_model.size(); i++) {
				if (i == list_model.size() - 1) {
					buffer.append(list_model.get(i).getMember_id());
				} else {
					buffer.append(list_model.get(i).getMember_id() + ",");
				}
			}

		}
		columns = buffer.toString();
	}
	/**
	 * Confirms before submit; OK posts the current answers with "1" and final argument "5", then
	 * dismisses, while cancel only dismisses.
	 */
	public void dialog(){
		final AlertDialogBase dialogBase = new AlertDialogBase(
				getActivity(), 0.8, -1);
		dialogBase.setTitle("提示");
		dialogBase.setMessage("是否确定提交");
		dialogBase.setCanceledOnTouchOutside(false);
		dialogBase.show();
		dialogBase.setCancle("取消");
		dialogBase
				.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

					@Override
					public void onBtnClicked() {
						dialogBase.dismiss();
					}

				});
		dialogBase.setOK("确定");
		dialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {

				new PersonPerformanceasyn(getActivity()).postHttp(
						mQueue, group_id, round_order, columns,
						rows, answers, "1", member_id, "1", "5");
				
				dialogBase.dismiss();
			}

		});
	}
	/**
	 * These two methods open the message dialog, passing "0" and "1" respectively as the flag its
	 * OK handler posts.
	 */
	public void success_fugai_ten(String message) {
		dialog(message, "0");
	}

	public void success_fugai_ten_ten(String message) {
		dialog(message, "1");
	}
	
	/**
	 * Shows the given message; OK reposts the current answers with num as the seventh argument and
	 * "4" instead of "5" as the last.
	 */
	public void dialog(String message,final String num){
		final AlertDialogBase dialogBase = new AlertDialogBase(
				getActivity(), 0.8, -1);
		dialogBase.setTitle("提示");
		dialogBase.setMessage(message);
		dialogBase.setCanceledOnTouchOutside(false);
		dialogBase.show();
		dialogBase.setCancle("取消");
		dialogBase
				.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

					@Override
					public void onBtnClicked() {
						dialogBase.dismiss();
					}

				});
		dialogBase.setOK("确定");
		dialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {

				new PersonPerformanceasyn(getActivity()).postHttp(
						mQueue, group_id, round_order, columns,
						rows, answers, num, member_id, "1", "4");
				dialogBase.dismiss();
			}

		});
	}
}
