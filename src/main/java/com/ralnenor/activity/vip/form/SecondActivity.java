/*
 * Shows a one-column grid with a header and six numeric cells, lets the user save or submit the
 * six values to the server, and locks the form once a commit is reported. onCreateView reads the
 * arguments, initView wires the buttons and sends a query request, and init builds the cells into
 * arrayList, which onClick, success_ten and the dialogs all read or write. Save and submit both
 * turn the cells into one semicolon-joined string kept in answers, stop on a badly formed number,
 * and refuse to send when the total is above 500. The public success_ methods update the screen
 * from a VipModel or message passed to them.
 */
package com.ralnenor.activity.vip.form;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.ralnenor.shapan.Traindistributionlistasyn;
import com.ralnenor.shapan.Traindistributionlistasyn_query;
import com.ralnenor.shapan.VipModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.AlertDialogBase.OnBtnClickListener;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.AlertDialogUtil;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SecondActivity extends Fragment implements OnClickListener {
	View view;
	String group_id;
	String round_order;
	TableLayout table ;
	String[] string={"岗位","封闭柜员","开放柜员","大堂经理","对私客户经理","对公客户经理","外拓团队"};
	String string_two="分配值(总值500k)";
	EditText edittext;
	ImageView iamge;
	LinearLayout search_layout;
	String or_look;
	TextView textview_save;
	TextView textview_deal;
	String member_job;
	EditText textview;
	String group_status;
	String answers;
	String member_id;
	RequestQueue mQueue;
	ChangeColorUtil changeColorUtil;
	TextView confirm_image;
	Button button;

	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_one, null);
		// The request queue comes from the application object, so every request this fragment
		// sends goes through that one shared queue.
		mQueue=((MyApplication)getActivity().getApplicationContext()).getRequestQueue();
		changeColorUtil=new ChangeColorUtil(getActivity());
		// The arguments bundle must carry all five keys; or_look and member_job are compared with
		// equals in initView and init, so they must not be null.
		Bundle bundle=getArguments();
		group_id=bundle.getString("group_id");
		round_order=bundle.getString("round_order");
		or_look=bundle.getString("or_look");
		member_job=bundle.getString("member_job");
		member_id=bundle.getString("member_id");
		// initView has to run before init, because init adds rows to the table that initView looks
		// up.
		initView();
		init();
		return view;
	}

	private void initView() {
		// The query goes out before any view is looked up, carrying only group_id and round_order.
		new Traindistributionlistasyn_query(getActivity()).postHttp(mQueue, group_id, round_order);//查询
		table = (TableLayout) view.findViewById(R.id.table);
		edittext = (EditText) view.findViewById(R.id.edittext);
		iamge = (ImageView) view.findViewById(R.id.iamge);
		search_layout = (LinearLayout) view.findViewById(R.id.search_layout);
		textview_save = (TextView) view.findViewById(R.id.textview_save);//保存
		textview_deal = (TextView) view.findViewById(R.id.textview_deal);//提交
		textview_save.setBackgroundColor(changeColorUtil.color());
		textview_deal.setBackgroundColor(changeColorUtil.color());
		textview_save.setOnClickListener(this);
		iamge.setOnClickListener(this);
		confirm_image = (TextView) view.findViewById(R.id.confirm_image);
		confirm_image.setOnClickListener(this);
		// In look mode the search bar and both buttons are hidden, and init also makes every cell
		// non-focusable, so the values can only be read.
		if(or_look.equals("look")){//查看
			search_layout.setVisibility(View.GONE);
			textview_save.setVisibility(View.GONE);
			textview_deal.setVisibility(View.GONE);
		}
		// Only member_job "10" or "09" gets a listener on the submit button; any other value
		// leaves it unwired and greyed, so tapping it does nothing, while save is wired for
		// everyone.
		if(member_job.equals("10")||member_job.equals("09")){//只有这两种岗位可以提交
			textview_deal.setOnClickListener(this);
		}else{
			
			textview_deal.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
		}
	}
	/**
	 * Builds seven rows of one column: row 0 is a fixed header holding string_two, rows 1 to 6 are
	 * numeric EditTexts. Each EditText is appended to arrayList in row order, so row i sits at
	 * index i - 1 and the last cell is index 5, which the save and submit code use to leave off
	 * the trailing separator. arrayList is cleared first so it only ever holds the cells of the
	 * latest build.
	 */
	public void init(){
		arrayList.clear();
		for (int i = 0; i < 7; i++) {
			TableRow tableRow = new TableRow(getActivity());
			for(int k=0;k<1;k++){
				if(i==0){
					TextView view=new TextView(getActivity());
					view.setText(string_two);
					view.setSingleLine(true);
					view.setHeight(DensityUtil.dip2px(getActivity(), 30));
				    view.setPadding(30, 0, 30, 0);
					view.setTextSize(10);
					view.setGravity(Gravity.CENTER);
					view.setTextColor(getResources().getColor(R.color.black));
					view.setBackground(getResources().getDrawable(R.drawable.table_three));
					tableRow.addView(view);
				}else{
					textview=new EditText(getActivity());
					if(or_look.equals("look")){
						textview.setGravity(Gravity.CENTER);
						textview.setFocusable(false);
					}
					// The decimal input type brings up a numeric keyboard but does not limit
					// digits after the point; startCheck enforces that on save or submit.
					textview.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
					textview.setSingleLine(true);
					textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
					textview.setPadding(5, 0, 5, 0);
					textview.setTextSize(10);
					textview.setTextColor(getResources().getColor(R.color.black));
					textview.setBackground(getResources().getDrawable(R.drawable.selector));
					// The tag is "row,column", for example "3,0" for the third input row; the
					// column is always 0 here.
					textview.setTag(i+","+k);
					tableRow.addView(textview);
					arrayList.add(textview);
				}
			}
			table.addView(tableRow);
		}
	}
	/**
	 * columns and rows are sent unchanged with every save and submit request, next to answers.
	 */
	String columns="01,02,03,04,05,06";//列编码
	String rows="train_value";//行编码
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textview_save://保存
			// Each cell is checked before it is appended, so the first malformed value shows a
			// toast and returns without sending and without touching answers. Empty cells become
			// "0", and every value except index 5 is followed by ";". Example: 100, empty, 50.5,
			// empty, empty, 20 gives "100;0;50.5;0;0;20" and a total of 170.5.
			StringBuffer stringBuffer=new StringBuffer();
			double dealCount=0;
			for(int i=0;i<arrayList.size();i++){
				String string = arrayList.get(i).getText().toString();
				if(!TextUtils.isEmpty(string)){
					if (!startCheck(string)) {
						Toast.makeText(getActivity(),"输入格式不正确",Toast.LENGTH_LONG).show();
						return;
					}
				}
				if(TextUtils.isEmpty(string)){//为空添加0
					if(i==5){
						stringBuffer.append(0);
					}else{
						stringBuffer.append(0+";");
					}
				}else{
					if(i==5){
						stringBuffer.append(arrayList.get(i).getText().toString());
					}else{
						stringBuffer.append(arrayList.get(i).getText().toString()+";");
					}
				}
				dealCount+=TextUtils.isEmpty(arrayList.get(i).getText().toString())?0:Double.valueOf(arrayList.get(i).getText().toString());//判断总值多少
			}
			
			answers	 = stringBuffer.toString();//答案
			// The limit is strict, so a total of exactly 500 is still saved; saving sends flag "0"
			// with no confirmation step.
			if(dealCount>500){//大于500报警条输出
				showDialog();
			}else{
				new Traindistributionlistasyn(getActivity()).postHttp(mQueue, group_id, round_order, columns, rows, answers,"0",member_id, "1","5");
			}
			break;
		case R.id.textview_deal://提交
					// Builds the same string as save, then sums the cells in a second pass; over
					// 500 shows the warning, otherwise dialog() asks for confirmation before
					// sending.
					StringBuffer stringBuffer_two=new StringBuffer();
					for(int i=0;i<arrayList.size();i++){
						String string = arrayList.get(i).getText().toString();
						if(!TextUtils.isEmpty(string)){
							if (!startCheck(string)) {
								Toast.makeText(getActivity(),"输入格式不正确",Toast.LENGTH_LONG).show();
								return;
							}
						}
						if(TextUtils.isEmpty(string)){//为空添加0
							if(i==5){
								stringBuffer_two.append(0);
							}else{
								stringBuffer_two.append(0+";");
							}
						}else{
							if(i==5){
								stringBuffer_two.append(arrayList.get(i).getText().toString());
							}else{
								stringBuffer_two.append(arrayList.get(i).getText().toString()+";");
							}
						}
					}
					answers	 = stringBuffer_two.toString();//答案
					double ii=0;
					for(int i=0;i<arrayList.size();i++){
						ii+=TextUtils.isEmpty(arrayList.get(i).getText().toString())?0:Double.valueOf(arrayList.get(i).getText().toString());//判断总值多少
					}
					if(ii>500){//大于500报警条输出
						showDialog();
					}else{
						dialog();
					}
			break;
		case R.id.iamge:
			break;
		case R.id.confirm_image:
			break;
		default:
			break;
		}
	}
	  /**
	   * Accepts 0 or a whole number without a leading zero, optionally followed by a point and at
	   * most two digits: "12.34", "0.5" and "7." pass, "012", ".5" and "1.234" fail. Empty strings
	   * never get here because both callers skip them.
	   */
	  public boolean startCheck(String str) { 
		  if(str.matches("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$")){ //判断小数点后2位的数字的正则表达式 
		  return true; 
		  }else{ return false; } 
		  }
	  
		//弹出软键盘
		public void getshow(){
			// Asks the input method service to show the soft keyboard for the search field
			// edittext.
			InputMethodManager m = (InputMethodManager)edittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);        
			m.showSoftInput(edittext,0);
		}	  
	
		/**
		 * Fills the cells from the answers string: it splits on ";" and then on ",", turns each
		 * "0" into an empty string so unused cells stay blank, and writes the values into the
		 * cells in order. Example: "100;0;50" sets cell 0 to "100", leaves cell 1 empty and sets
		 * cell 2 to "50". Whether or not answers is empty, an is_commit of "1" then locks both
		 * buttons.
		 */
		public void success_ten(VipModel vipModel) {
			if(!TextUtils.isEmpty(vipModel.getAnswers().toString())){
			String[] split = vipModel.getAnswers().toString().split(";");
			ArrayList<String> arrayList = new ArrayList<String>();
			for(int i=0;i<split.length;i++){
				String[] split2 = split[i].split(",");
				for(int k=0;k<split2.length;k++){
				if(split2[k].equals("0")){
					arrayList.add("");
				}else{
					arrayList.add(split2[k]);
				}
			}
			}
			for(int v=0;v<arrayList.size();v++){
				// The local list shadows the field, so this.arrayList is needed to reach the
				// cells.
				this.arrayList.get(v).setText(arrayList.get(v).toString());
			}
			}
			if(vipModel.getIs_commit().toString().equals("1")){
				textview_deal.setText("已提交");
				textview_deal.setClickable(false);
				textview_deal.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
				textview_save.setClickable(false);
				textview_save.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
			}
		}
		/**
		 * Locks the form after a submit: both buttons stop taking clicks and turn grey, and the
		 * submit button's text changes to the submitted label.
		 */
		public void success_ss(VipModel vipModel) {
			Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_LONG).show();
			textview_deal.setText("已提交");
			textview_deal.setClickable(false);
			textview_deal.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
			textview_save.setClickable(false);
			textview_save.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
		}
		/**
		 * A save only reports success; the form stays editable.
		 */
		public void success_ss_two(VipModel vipModel) {
			Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_LONG).show();
		}
		/**
		 * Confirmation before a submit; answers is read when OK is tapped, so it sends the string
		 * built by the latest save or submit click, with flag "1". Cancel only closes the dialog.
		 */
		public void dialog() {
			final AlertDialogBase alertDialogBase = new AlertDialogBase(getActivity(), 0.8, -1.0);	
			alertDialogBase.setTitle("提示");
			alertDialogBase.setMessage("是否确定提交");
			alertDialogBase.setCanceledOnTouchOutside(false);
			alertDialogBase.show();
			alertDialogBase.setCancle("取消");
			alertDialogBase.setCancleListner(new OnBtnClickListener() {
				@Override
				public void onBtnClicked() {
					alertDialogBase.dismiss();	
				}
			});
			alertDialogBase.setOK("确定");
			alertDialogBase.setOkListner(new OnBtnClickListener() {
				@Override
				public void onBtnClicked() {
					new Traindistributionlistasyn(getActivity()).postHttp(mQueue, group_id, round_order, columns, rows, answers,"1", member_id, "1","5");
					alertDialogBase.dismiss();	
				}
			});		
			}

		/**
		 * Shown in place of any request when the total is above 500.
		 */
		public void showDialog() {
			AlertDialogUtil.dialogShow(getActivity(),
					2, "分配值总值不能大于500", "提示", "确定");
		}
		/**
		 * Both show the given message and, on OK, resend answers; they differ only in the flag,
		 * "0" here and "1" in success_fugai_eight_eight.
		 */
		public void success_fugai_eight(String string) {
			dialog(string,"0");
		}
		public void success_fugai_eight_eight(String string) {
			dialog(string,"1");
		}
		/**
		 * Same prompt as dialog() but with a caller-supplied message and flag, and its request
		 * passes "4" as the last argument where the other sends pass "5".
		 */
		public void dialog(String message,final String string) {
			final AlertDialogBase alertDialogBase = new AlertDialogBase(getActivity(), 0.8, -1.0);	
			alertDialogBase.setTitle("提示");
			alertDialogBase.setMessage(message);
			alertDialogBase.setCanceledOnTouchOutside(false);
			alertDialogBase.show();
			alertDialogBase.setCancle("取消");
			alertDialogBase.setCancleListner(new OnBtnClickListener() {
				@Override
				public void onBtnClicked() {
					alertDialogBase.dismiss();	
				}
			});
			alertDialogBase.setOK("确定");
			alertDialogBase.setOkListner(new OnBtnClickListener() {
				@Override
				public void onBtnClicked() {
					new Traindistributionlistasyn(getActivity()).postHttp(mQueue, group_id, round_order, columns, rows, answers, string, member_id,"1","4");
					alertDialogBase.dismiss();	
				}
			});		
			}
		/**
		 * Holds the six input cells in row order; it is created with the fragment, so it exists
		 * before init fills it.
		 */
		ArrayList<EditText> arrayList=new ArrayList<EditText>();
}
