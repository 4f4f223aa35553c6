/*
 * Lets a member enter a loan plan amount for each of 18 firms and then save or submit it.
 * onCreateView reads the group, round, view mode and member job from the arguments and asks for
 * the stored plan. initData then builds a name column and a matching column of numeric EditTexts,
 * kept in arrayList. success_seven fills those cells, stores the loan limit in number and locks
 * the buttons if the plan was already committed. onClick validates the cells, joins them into
 * answers and checks their sum against number, then posts directly (save) or after a confirm
 * dialog (submit); the overwrite dialogs resend the same answers with a cover flag.
 */
package com.ralnenor.activity.vip.form;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.ralnenor.shapan.VipModel;
import com.ralnenor.shapan.WaiTuoFirmHatePlanasyn;
import com.ralnenor.shapan.WaiTuoFirmHatePlanasyn_query;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.AlertDialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@TargetApi(16)
public class DecisionRepoetFiveteenFragment extends Fragment implements OnClickListener{
	View view;
	/**
	 * Firm names for the left column. Their order must match the codes in columns and the cell
	 * order in arrayList, since cell i holds the amount for string[i].
	 */
	String[] string = new String[] { "恒兴地产", "永泰煤业", "红旗餐饮","金陵酒店", "生益电子", 
			"华丰造纸", "华强环保", "金山电缆", "星光农机","玉华美食", "永新家装", "新界养牛", "田园养鸡", "宜家家装", "三力仪器",
			"川华仪器","食香阁餐饮","友鹏海鲜餐饮"
			};
	String group_id;
	String round_order;
	String or_look;
	TextView button_save;
	TextView button_deal;
	TextView confirm_image;
	EditText edittext;
	LinearLayout search_layout;
	RequestQueue mQueue;
	ImageView iamge;
	String string_two="放贷计划(万)";
	EditText textview;
	String member_job;
	String member_id;
	TableLayout t_leftlayout;
	TableLayout t_rightlayout;
	TextView text1;
	ChangeColorUtil changeColorUtil;
	/**
	 * Amount cells in top-to-bottom order; index i is the i-th firm.
	 */
	ArrayList<EditText> arrayList=new ArrayList<EditText>();
	/**
	 * Codes sent with every post, one per firm in the same order as string, so 18 codes pair with
	 * the 18 joined answer values.
	 */
	String columns="HXDC,YTMY,HQCY,JLJD,SYDZ,HFZZ,HQHB,JSDL,XGNJ,YHMS,YXJZ,XJYN,TYYJ,YJJZ,SLYQ,CHYQ,SXGCY,YPHXCY";
	String answers;
	/**
	 * Loan limit set by success_seven; while it stays 0, no total check is made before posting.
	 */
	double number=0;
	String rows="loan_plan";
	String a;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.resultfromsexfragment_two, null);
		mQueue = ((MyApplication)getActivity().getApplicationContext()).getRequestQueue();
		changeColorUtil=new ChangeColorUtil(getActivity());
		Bundle bundle=getArguments();
		group_id=bundle.getString("group_id");
		round_order=bundle.getString("round_order");
		or_look=bundle.getString("or_look");
		member_job=bundle.getString("member_job");
		member_id=bundle.getString("member_id");
		new WaiTuoFirmHatePlanasyn_query(getActivity()).postHttp(mQueue, group_id, round_order); //贷款计划
		search_layout=(LinearLayout) view.findViewById(R.id.search_layout);
		t_leftlayout=(TableLayout) view.findViewById(R.id.t_leftlayout);
		t_rightlayout=(TableLayout) view.findViewById(R.id.t_rightlayout);		
		button_save=(TextView) view.findViewById(R.id.button_save);
		button_deal=(TextView) view.findViewById(R.id.button_deal);
		button_save.setBackgroundColor(changeColorUtil.color());
		button_deal.setBackgroundColor(changeColorUtil.color());
		button_save.setOnClickListener(this);
		text1=(TextView) view.findViewById(R.id.text1);
		edittext=(EditText) view.findViewById(R.id.edittext);
		iamge=(ImageView) view.findViewById(R.id.iamge);
		iamge.setOnClickListener(this);
		confirm_image=(TextView) view.findViewById(R.id.confirm_image);
		confirm_image.setOnClickListener(this);
		// In look mode the search bar, both buttons and the limit note are hidden, and initData
		// also makes the cells non-focusable.
		if(or_look.equals("look")){
			search_layout.setVisibility(View.GONE);
			button_save.setVisibility(View.GONE);
			button_deal.setVisibility(View.GONE);
			text1.setVisibility(View.GONE);
		}
		// Only job codes "10" and "09" get a submit listener; for anyone else the submit button is
		// greyed and does nothing when tapped.
		if(member_job.equals("10")||member_job.equals("09")){
			button_deal.setOnClickListener(this);
		}else{
			button_deal.setBackgroundColor(getActivity().getResources().getColor(R.color.f));	
		}
		
		initData();
		return view;
	}

	/**
	 * Builds both tables row by row. The left table gets one name cell per firm; the right table
	 * gets a header cell, then one EditText per firm, so right row i+1 lines up with left row i.
	 * arrayList is cleared first so it refers only to this view's cells.
	 */
	private void initData() {
		arrayList.clear();
		for (int i = 0; i < string.length; i++) {
			TableRow tableRow = new TableRow(getActivity());
			for (int j = 0; j < 1; j++) {
					TextView textView = new TextView(getActivity());
					textView.setWidth(DensityUtil.dip2px(getActivity(), 100));
					textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
					textView.setGravity(Gravity.CENTER);
					textView.setText(string[i]);
					textView.setTextSize(10);
					textView.setTextColor(getResources().getColor(R.color.white));
					textView.setBackground(getResources().getDrawable(R.drawable.table_two));
					tableRow.addView(textView);
			}
			t_leftlayout.addView(tableRow);
		}
		
		for (int i = 0; i < string.length+1; i++) {
			TableRow tableRow = new TableRow(getActivity());
			for (int j = 0; j < 1; j++) {
				if(i==0){
					TextView textView = new TextView(getActivity());
					textView.setWidth(DensityUtil.dip2px(getActivity(), 100));
					textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
					textView.setTextSize(10);
					textView.setGravity(Gravity.CENTER);
					textView.setText(string_two);
					textView.setTextColor(getResources().getColor(R.color.black));
					textView.setBackground(getResources().getDrawable(R.drawable.table_three));
					tableRow.addView(textView);
				}else{
					textview = new EditText(getActivity());
					if(or_look.equals("look")){
						textview.setGravity(Gravity.CENTER);
						textview.setFocusable(false);
					}
					// Number keyboard with a decimal point; the keyboard doesn't limit decimals,
					// startCheck does that on click.
					textview.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
					textview.setWidth(DensityUtil.dip2px(getActivity(), 100));
					textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
					textview.setTextColor(getResources().getColor(R.color.black));
					textview.setTextSize(10);
					textview.setBackground(getResources().getDrawable(R.drawable.selector));
					// Tag holds row and column, e.g. "1,0" for the first firm; the column part is
					// always 0.
					textview.setTag(i + "," + j);
					tableRow.addView(textview);
					arrayList.add(textview);	
				}
			}
			t_rightlayout.addView(tableRow);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_save:
			// Save: every cell must pass startCheck, or the method returns with a toast and
			// nothing is sent. Empty cells are written as 0 and values are joined by ';' with no
			// trailing one, so cells "100", empty, "20.5" and then empties give
			// "100;0;20.5;0;...;0".
			StringBuffer buffer=new StringBuffer();
			for(int i=0;i<arrayList.size();i++){//遍历表格
				String text=arrayList.get(i).getText().toString();
				if (!TextUtils.isEmpty(text)&&!startCheck(text)) {
					Toast.makeText(getActivity(), "输入格式不正确", Toast.LENGTH_LONG).show();
					return;
				}
				if(TextUtils.isEmpty(text)){
					if (i==arrayList.size()-1) {
						buffer.append(0);
					} else {
						if (i==arrayList.size()-1) {
							buffer.append(0);
						} else {
							buffer.append("0;");	
						}
					}
				}else{
					if (i==arrayList.size()-1) {
						buffer.append(text);
					} else {
						if (i==arrayList.size()-1) {
							buffer.append(text);
						} else {
							buffer.append(text+";");	
						}
					}
				}

			}
			answers=buffer.toString();
			// Every non-empty cell passed startCheck above, so Double.valueOf can parse it here.
			double total=0;
			for(int j=0;j<arrayList.size();j++){
				total=total+(TextUtils.isEmpty(arrayList.get(j).getText().toString())?0:Double.valueOf(arrayList.get(j).getText().toString()));
			}
			// With limit 500 and total 520, the limit message is shown and nothing is saved; a
			// total of exactly 500 is allowed.
			if(number==0){
				new WaiTuoFirmHatePlanasyn(getActivity()).postHttp(mQueue, group_id, round_order, columns, rows, answers, "0", member_id,"1","5");
			}else{
				if(total>number){
					showDialog();
				}else{
					new WaiTuoFirmHatePlanasyn(getActivity()).postHttp(mQueue, group_id, round_order, columns, rows, answers, "0", member_id,"1","5");
				}
			}
			break;
		// Submit: the same validation and joining as save, but the post only happens through the
		// confirm dialog.
		case R.id.button_deal:
			StringBuffer buffer_two=new StringBuffer();
			for(int i=0;i<arrayList.size();i++){//遍历表格
				String text=arrayList.get(i).getText().toString();
				if (!TextUtils.isEmpty(text)&&!startCheck(text)) {
					Toast.makeText(getActivity(), "输入格式不正确", Toast.LENGTH_LONG).show();
					return;
				}
				if(TextUtils.isEmpty(text)){//为空时填0
					if (i==arrayList.size()-1) {
						buffer_two.append(0);
					} else {
							buffer_two.append("0;");
					}
				}else{
					if (i==arrayList.size()-1) {
						buffer_two.append(text);
					} else {
							buffer_two.append(text+";");
					}
				}
			}
			answers=buffer_two.toString();
			double total_two=0;
			for(int j=0;j<arrayList.size();j++){
				total_two=total_two+(TextUtils.isEmpty(arrayList.get(j).getText().toString())?0:Double.valueOf(arrayList.get(j).getText().toString()));
			}
			// No limit known, so the total isn't checked and the confirm dialog opens at once.
			if(number==0)
				dialog(); 
			else{
				if(total_two>number){
					showDialog();
				}else{
					dialog(); //判断是否确定按扭
				}
			}
			break;
		}
	}
	
    /**
     * Accepts a non-negative number without leading zeros and with at most two decimals: "0",
     * "12", "12.50" and "5." pass, while "012", "-1" and "1.234" fail.
     */
    public boolean startCheck(String a) {//判断是否为最多两位小数的非负数
        Pattern p = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
        Matcher m = p.matcher(a);
        if(m.matches()){
            return true;
        }
        return false;
    }
	/**
	 * Opens the soft keyboard for the search field.
	 */
	public void getshow(){
		InputMethodManager imm = (InputMethodManager) edittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(edittext, 0);
	}
	/**
	 * Fills the cells in order from answers, showing 0 as blank, then takes the loan limit into
	 * number and the note. If is_commit is "1", both buttons are greyed. Example: "100;0;50" shows
	 * "100", "", "50" in the first three cells.
	 */
	public void success_seven(VipModel model){
		if(!TextUtils.isEmpty(model.getAnswers().toString())){
			String	answers=model.getAnswers().toString();//answers
			String[] answers_arry=answers.split(";");
			List<String> a=new ArrayList<String>();
			for(int i=0;i<answers_arry.length;i++){
				String[] abs=answers_arry[i].split(",");
				for(int j=0;j<abs.length;j++){
					if(abs[j].equals("0")){
						a.add("");
					}else{
						a.add(abs[j]);
					}
				}
			}
			for(int j=0;j<a.size();j++){
				arrayList.get(j).setText(a.get(j).toString());
			}
		}
		// An empty limit leaves number unchanged, so the total check stays off while it is 0.
		if(!TextUtils.isEmpty(model.getLoan_limit().toString())){
			number=Double.valueOf(model.getLoan_limit().toString());
			text1.setText("注：放贷的总额是"+model.getLoan_limit().toString()+"万");
		}else{
			text1.setText("注：放贷的总额是"+"万");
		}
		if(model.getIs_commit().toString().equals("1")){
			button_deal.setText("已提交");
			button_save.setClickable(false);
			button_save.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
			button_deal.setClickable(false);
			button_deal.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
		}
	}
	/**
	 * After a submit: shows a toast, labels the submit button as submitted and disables both
	 * buttons.
	 */
	public void success_ss_fiveteen(VipModel model){
		Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
		button_deal.setText("已提交");
		button_save.setClickable(false);
		button_save.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
		button_deal.setClickable(false);
		button_deal.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
	}
	public void success_ss_fiveteen_two(VipModel model){
		Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
	}
	/**
	 * Confirm dialog for submit. Only its OK button posts, passing "1" where save passes "0" and
	 * using the answers built by the last onClick.
	 */
	public void dialog(){
		final AlertDialogBase alertDialogBase=new AlertDialogBase(getActivity(), 0.8,-1);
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
				new WaiTuoFirmHatePlanasyn(getActivity()).postHttp(mQueue, group_id, round_order, columns, rows, answers, "1", member_id,"1","5");
				alertDialogBase.dismiss();
			}
		});
	}
	/**
	 * With number 500.0 the message reads "放贷计划总额不能大于500.0万", since the double is concatenated as
	 * is.
	 */
	public void showDialog(){
		AlertDialogUtil.dialogShow(getActivity(), 2, "放贷计划总额不能大于"+number+"万", "提示", "确定");
	}
	/**
	 * Both overwrite prompts show the given message and differ only in the cover flag they pass
	 * on: "0" here and "1" in the next.
	 */
	public void success_fugai_seven(String model){//判断是否覆盖
		dialog(model,"0");
	}
	public void success_fugai_seven_seven(String model){//判断是否覆盖
		dialog(model,"1");
	}
	/**
	 * On "是" this resends the current answers field with is_cover and a last argument of "4"
	 * instead of "5"; "否" only closes the dialog. answers holds whatever the last save or submit
	 * click built.
	 */
	public void dialog(String msg,final String is_cover){
		final AlertDialogBase alertDialogBase=new AlertDialogBase(getActivity(), 0.8,-1);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setMessage(msg);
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
				new WaiTuoFirmHatePlanasyn(getActivity()).postHttp(mQueue, group_id, round_order, columns, rows, answers, is_cover, member_id,"1","4");
				alertDialogBase.dismiss();
			}
		});
	}
}
