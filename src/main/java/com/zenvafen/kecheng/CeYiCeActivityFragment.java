/*
 * Shows one quiz question, records the user's choice, submits it, and then marks the result once
 * the host reports the correct answer. The twelve-argument constructor stores the question bean,
 * the question list and the ids used for submission. onCreateView inflates the layout and fills
 * the option rows from the bean. onClick collects selections per question type, and the confirm
 * button posts the answer through one of two async committers. The host later calls infer_commit
 * or infer2_commit, and getAnswer colors the icons, counts mistakes, shows the analysis and
 * updates the host's navigation. The host activity must implement both callback interfaces,
 * because onAttach casts it to each.
 */
package com.zenvafen.kecheng;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 三大题型（单选、多选、判断）的Fragment
 */
@SuppressLint({"ValidFragment", "NewApi"})
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CeYiCeActivityFragment extends Fragment implements android.view.View.OnClickListener {
	View view;
	// above and next belong to the host activity's layout, not this fragment's view; initView
	// looks them up through getActivity() and getAnswer toggles them.
	TextView above,  next;
	Button leftBtn;
	TextView title_text;
	TextView tv_number, tv_pattern, tv_pattern_content, tv_analysis, tv_may_answer, tv_analysis_content;
	//单选(四个)
	TextView tv_cyc_choose_one, tv_cyc_choose_two, tv_cyc_choose_three, tv_cyc_choose_four;
	LinearLayout isshow_ll;
	LinearLayout content_lineat;
	LinearLayout linear_cyc_choose_one, linear_cyc_choose_two, linear_cyc_choose_three, linear_cyc_choose_four;
	TextView tv_cyc_choose_five;
	TextView tv_two_image,
				tv_one_image,
				tv_three_image,
				tv_four_image,
				tv_five_image;
	LinearLayout linear_cyc_choose_five,
				 linear_select_ti,
				 linear_my;//我的回答
	RelativeLayout relativelayout;
	TextView tv_mywrong;//错误
	TextView tv_mywrongimage;//错误前面的图片标志
	TextView tv_cyc_sure;
	ChangeColorUtil changeColorUtil;
	RequestQueue mQueue;
    // number is the zero-based index of this question in list; it is also used as the root view id
    // and to pick the question id on submit.
    int number,
    	max;
    int number_add;
    int strings;
    // type "1" is single choice, "2" is multiple choice and any other value is true/false; string
    // equal to "guanka" selects the gateway committer, any other value selects the course
    // committer.
    String type,
    	   times, string;
    String sanswer, zqanswer;
    String course_id;
    String projectId, route_id, gateway_id;
	// Index 0 is the neutral icon used to clear an option; index 3 marks the correct option the
	// user did not get in the marking step.
	int[] drawable = new int[] {R.drawable.register_radiobuttons,
								R.drawable.register_radiobutton,
								R.drawable.dui_three,
								R.drawable.cuo_three,
								R.drawable.duo_moren};
   boolean flag = false;
   String ques_num;
   String num = "";
   int m = 0;
   // The five option icons in option order, so index i belongs to option number i+1; getAnswer
   // relies on this to map an answer digit d to index d-1.
   List<TextView> list_textview = new ArrayList<TextView>();
   GetQuesBean getQuesBean;
   // In multiple choice each slot holds its digit ("1" to "4") while the option is toggled on and
   // "" while it is off; the letter fields below mirror them.
   String one = "", two = "", three = "", four = "";//多选的时候的选项数字
   String one_a = "", two_b = "", three_c = "", four_d = "";//多选的时候的选项字母
   String ss = "";
   // flag_one to flag_four track multi-choice toggles; flag_five, flag_sex, flag_seven and
   // flag_eight are set in getAnswer when the answer is judged wrong.
   boolean flag_one = false,//是否是点击了选项
   		   flag_two = false,
   		   flag_three = false,
   		   flag_four = false,
   		   flag_five = false,
   		   flag_sex = false,
   		   flag_seven = false,
   		   flag_eight = false;
   StringBuffer sb = new StringBuffer();//多选题选项选中后用stringbbuffer拼接起来
   String myAnswer = "";//自己的回答  数字
   String panduan = "";//判断题回答
   String zt = "";//状态
   // Count of wrongly answered questions, passed to the host through CallBackValue.SendMessage
   // after each increment.
   int wrong = 0;
   String dan_num = "";//单选自己的回答  字母
   String duo_num = "";
   String pandan_num = "";//判断题自己的回答  字母
   String myAnswer_num = "";//自己的回答最终拼接的字符串  abc
   StringBuffer ab_num = new StringBuffer();
   int n = 1;
   String save_answer = "";//答案提示文字
   String analysis_content = "";//解析
   String save_zqanswer = "";//正确答案 数字  解析用
   String save_myAnswer_num = "";//自己的答案字母
   String save_sb_answer = "";//正确答案字母
   String aa = "";
   String bb = "";
   StringBuffer save_buffer = new StringBuffer();
   StringBuffer save_mybuffer = new StringBuffer();
   CallBackValue callBackValue;
   CallBackValueTWo callBackValuetwo;
   boolean issee = false;
   int pds = 0;
   // Correct answer as letters, built in getAnswer from the digits of the server result.
   StringBuffer sb_answer = new StringBuffer();
   @Override
   public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Both casts use the same host activity; a host that does not implement either interface
		// throws ClassCastException here.
		callBackValue = (CallBackValue) getActivity();
		callBackValuetwo = (CallBackValueTWo) getActivity();
   }
   CommitGateWayQuesAsyn commitques;
   // Leaves every question field unset, while initView reads getQuesBean and type, so views can
   // only be built after the other constructor has supplied them.
   public CeYiCeActivityFragment() {
        
    }
   public CeYiCeActivityFragment(int number, String type, GetQuesBean getQuesBean, String ques_num, String times, String string, String projectId,
   		String route_id, String gateway_id, String course_id, List<GetQuesBean> list, String string2) {
        super();
        this.number = number;
        this.type = type;
        this.getQuesBean = getQuesBean;
        this.ques_num = ques_num;
        this.times = times;
        this.string = string;
        this.projectId = projectId;
        this.route_id = route_id;
        this.gateway_id = gateway_id;
        this.course_id = course_id;
        this.list = list;
        this.string2 = string2;
    }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_ceyicefragment, null);
		// Each question's root view gets its index as id, so sibling question views have distinct
		// ids.
		view.setId(number);
		mQueue = ((MyApplication) getActivity().getApplicationContext())
				.getRequestQueue();
		changeColorUtil = new ChangeColorUtil(getActivity());
		initView();
		changeColor();
		return view;
	}
	public void changeColor(){
		// Tints the confirm button with the app's theme color and a corner radius of 20.
		ChangeColorUtil.BitmapDra(tv_cyc_sure, changeColorUtil.color(), 20.0F);
	}
	
	private void initView() {//初始化控件
		content_lineat = (LinearLayout) view.findViewById(R.id.content_lineat);
		tv_mywrong = (TextView) view.findViewById(R.id.tv_mywrong);
		tv_mywrongimage = (TextView) view.findViewById(R.id.tv_mywrongimage);
		linear_my = (LinearLayout) view.findViewById(R.id.linear_my);
		linear_cyc_choose_one = (LinearLayout) view.findViewById(R.id.linear_cyc_choose_one);
		linear_cyc_choose_one.setOnClickListener(this);
		tv_one_image = (TextView) view.findViewById(R.id.tv_one_image);
		linear_cyc_choose_two = (LinearLayout) view.findViewById(R.id.linear_cyc_choose_two);
		linear_cyc_choose_two.setOnClickListener(this);
		tv_two_image = (TextView) view.findViewById(R.id.tv_two_image);
		linear_cyc_choose_three = (LinearLayout) view.findViewById(R.id.linear_cyc_choose_three);
		linear_cyc_choose_three.setOnClickListener(this);
		tv_three_image = (TextView) view.findViewById(R.id.tv_three_image);
		linear_cyc_choose_four = (LinearLayout) view.findViewById(R.id.linear_cyc_choose_four);
		linear_cyc_choose_four.setOnClickListener(this);
		tv_four_image = (TextView) view.findViewById(R.id.tv_four_image);
		linear_cyc_choose_five = (LinearLayout) view.findViewById(R.id.linear_cyc_choose_five);
		linear_cyc_choose_five.setOnClickListener(this);
		linear_cyc_choose_one.setClickable(true);
		linear_cyc_choose_two.setClickable(true);
		linear_cyc_choose_three.setClickable(true);
		linear_cyc_choose_four.setClickable(true);
		tv_five_image = (TextView) view.findViewById(R.id.tv_five_image);
		
		isshow_ll = (LinearLayout) view.findViewById(R.id.isshow_ll);//解析
		// These two views are found in the activity, so they are shared by every question fragment
		// it hosts.
		above = (TextView) getActivity().findViewById(R.id.tv_above);
		next = (TextView) getActivity().findViewById(R.id.tv_next);
		tv_cyc_sure = (TextView) view.findViewById(R.id.tv_cyc_sure);//确定
		tv_cyc_sure.setOnClickListener(this);
		tv_pattern = (TextView) view.findViewById(R.id.tv_pattern);//题型--多选题，单选题
		relativelayout = (RelativeLayout) view.findViewById(com.jalvibex.R.id.relativelayout);
		// Focus is moved to the container on creation.
		relativelayout.setFocusable(true);
		relativelayout.setFocusableInTouchMode(true);
		relativelayout.requestFocus();
		relativelayout.requestFocusFromTouch();
		tv_number = (TextView) view.findViewById(R.id.tv_number);//题号/总数
		tv_pattern_content = (TextView) view.findViewById(R.id.tv_pattern_content);//题目内容
		//单选(四个)
		tv_cyc_choose_one = (TextView) view.findViewById(R.id.tv_cyc_choose_one);
		tv_cyc_choose_two = (TextView) view.findViewById(R.id.tv_cyc_choose_two);
		tv_cyc_choose_three = (TextView) view.findViewById(R.id.tv_cyc_choose_three);
		tv_cyc_choose_four = (TextView) view.findViewById(R.id.tv_cyc_choose_four);
		tv_cyc_choose_five = (TextView) view.findViewById(R.id.tv_cyc_choose_five);
		tv_analysis = (TextView) view.findViewById(R.id.tv_analysis);//解析
		tv_may_answer = (TextView) view.findViewById(R.id.tv_may_answer);
		tv_analysis_content = (TextView) view.findViewById(R.id.tv_analysis_content);//解析内容
		//选项前的图标
		list_textview.clear();
		list_textview.add(tv_one_image);
		list_textview.add(tv_two_image);
		list_textview.add(tv_three_image);
		list_textview.add(tv_four_image);
		list_textview.add(tv_five_image);
		// Every option starts with the neutral icon before anything is selected.
		for (int i = 0; i < list_textview.size(); i++) {
			list_textview.get(i).setBackgroundResource(drawable[0]);
		}
		//设置选项和题是什么类型
		if (!TextUtils.isEmpty(getQuesBean.getOption1().toString())) {
			tv_cyc_choose_one.setText(getQuesBean.getOption1());
			linear_cyc_choose_one.setVisibility(View.VISIBLE);
		}else {
			linear_cyc_choose_one.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(getQuesBean.getOption2().toString())) {
			tv_cyc_choose_two.setText(getQuesBean.getOption2());
			linear_cyc_choose_two.setVisibility(View.VISIBLE);
		}else {
			linear_cyc_choose_two.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(getQuesBean.getOption3().toString())) {
			tv_cyc_choose_three.setText(getQuesBean.getOption3());
			linear_cyc_choose_three.setVisibility(View.VISIBLE);
		}else {
			linear_cyc_choose_three.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(getQuesBean.getOption4().toString())) {
			tv_cyc_choose_four.setText(getQuesBean.getOption4());
			linear_cyc_choose_four.setVisibility(View.VISIBLE);
		}else {
			linear_cyc_choose_four.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(getQuesBean.getAnalysis().toString())) {//相关分析
			tv_analysis_content.setText(getQuesBean.getAnalysis());
		}
		if (!TextUtils.isEmpty(getQuesBean.getQstdesc().toString())) {//具体题目
			tv_pattern_content.setText(getQuesBean.getQstdesc());
		}
		// The label follows the type passed in, while submission in onClick dispatches on the
		// bean's own qsttype.
		if (type.equals("1")) {//判断题型，题型是什么
			tv_pattern.setText("单选题");
		}else if (type.equals("2")) {
			tv_pattern.setText("多选题");
		}else {
			tv_pattern.setText("判断题");
		}
		// Shows the 1-based position over the total, e.g. number 0 with ques_num "10" gives
		// "1/10".
		tv_number.setText((number+1)+"/"+ques_num);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_cyc_choose_one://如果点的是第一个
			// Single choice behaves like a radio group: the clicked icon is tinted, the other
			// three are reset, and num/dan_num are overwritten by every click.
			if (type.equals("1")) {
				Util.newColorPic(getContext(), list_textview.get(0), R.drawable.register_radiobutton, changeColorUtil.color());
				setImage(list_textview.get(1), drawable[0]);
				setImage(list_textview.get(2), drawable[0]);
				setImage(list_textview.get(3), drawable[0]);
				num = "1";
				dan_num = "A";
			}else if (type.equals("2")) {
				// Multiple choice toggles: a second click on the same option clears its digit and
				// letter.
				if (flag_one) {
					setImage(list_textview.get(0), drawable[0]);
					one = "";
					one_a = "";
					flag_one = false;
				}else {
					Util.newColorPic(getContext(), list_textview.get(0), R.drawable.register_radiobutton, changeColorUtil.color());
					one = "1";
					one_a = "A";
					flag_one = true;
				}
			}else {
				// True/false uses only the first two icons; choosing one resets the other.
				Util.newColorPic(getContext(), list_textview.get(0), R.drawable.register_radiobutton, changeColorUtil.color());
				setImage(list_textview.get(1), drawable[0]);
				panduan = "1";
				pandan_num = "A";
			}
			zt = "a";
			break;
		case R.id.linear_cyc_choose_two://如果点的是第二个
			if (type.equals("1")) {
				Util.newColorPic(getContext(), list_textview.get(1), R.drawable.register_radiobutton, changeColorUtil.color());
				setImage(list_textview.get(0), drawable[0]);
				setImage(list_textview.get(2), drawable[0]);
				setImage(list_textview.get(3), drawable[0]);
				num = "2";
				dan_num = "B";
			}else if (type.equals("2")) {
				if (flag_two) {
					setImage(list_textview.get(1), drawable[0]);
					two_b = "";
					two = "";
					flag_two = false;
				}else {
					Util.newColorPic(getContext(), list_textview.get(1), R.drawable.register_radiobutton, changeColorUtil.color());
					two = "2";
					two_b = "B";
					flag_two = true;
				}
			}else {
				setImage(list_textview.get(0), drawable[0]);
				Util.newColorPic(getContext(), list_textview.get(1), R.drawable.register_radiobutton, changeColorUtil.color());
				panduan = "2";
				pandan_num = "B";
			}
			zt = "a";
			break;
		// The third and fourth rows have no true/false branch, so for that type a click only sets
		// zt.
		case R.id.linear_cyc_choose_three://如果点的是第三个
			if (type.equals("1")) {
				setImage(list_textview.get(0), drawable[0]);
				setImage(list_textview.get(1), drawable[0]);
				Util.newColorPic(getContext(), list_textview.get(2), R.drawable.register_radiobutton, changeColorUtil.color());
				setImage(list_textview.get(3), drawable[0]);
				num = "3";
				dan_num = "C";
			}else if (type.equals("2")) {
				if (flag_three) {
					setImage(list_textview.get(2), drawable[0]);
					three = "";
					three_c = "";
					flag_three = false;
				}else {
					Util.newColorPic(getContext(), list_textview.get(2), R.drawable.register_radiobutton, changeColorUtil.color());
					three = "3";
					three_c = "C";
					flag_three = true;
				}
			}
			zt = "a";
			break;
		case R.id.linear_cyc_choose_four://如果点的是第四个
			if (type.equals("1")) {
				setImage(list_textview.get(0), drawable[0]);
				setImage(list_textview.get(1), drawable[0]);
				setImage(list_textview.get(2), drawable[0]);
				Util.newColorPic(getContext(), list_textview.get(3), R.drawable.register_radiobutton, changeColorUtil.color());
				num = "4";
				dan_num = "D";
			}else if (type.equals("2")) {
				if (flag_four) {
					setImage(list_textview.get(3), drawable[0]);
					four = "";
					four_d = "";
					flag_four = false;
				}else {
					Util.newColorPic(getContext(), list_textview.get(3), R.drawable.register_radiobutton, changeColorUtil.color());
					four = "4";
					four_d = "D";
					flag_four = true;
				}
			}
			zt = "a";
			break;
		case R.id.tv_cyc_sure://点击确定上传答案
			// Each type reads its own selection fields; if nothing was chosen a toast asks for an
			// answer and nothing is sent.
			if (getQuesBean.getQsttype().equals("1")) {//单选
				if (TextUtils.isEmpty(num)) {
					Toast.makeText(getActivity(), "请选择答案", Toast.LENGTH_LONG).show();
				}else {
					myAnswer = num;//自己的答案
					myAnswer_num = dan_num;
					
					// Both committers receive the question id from list at this index plus times;
					// only the course committer also gets course_id.
					if (string.equals("guanka")) {
						commitques = new CommitGateWayQuesAsyn(getActivity());
						commitques.postHttp(mQueue, projectId, route_id, gateway_id, list.get(number).getQstid(), myAnswer, times);
					}else {
						new CommitCourseQuesAsyn(getActivity()).postHttp(mQueue, projectId, route_id, gateway_id, course_id, list.get(number).getQstid(), myAnswer, times);
					}
				}
			}else if (getQuesBean.getQsttype().equals("2")) {
				// Rebuilt from scratch on every press, so options toggled off since the last press
				// drop out.
				sb.setLength(0);
				ab_num.setLength(0);
				// The order is always 1 to 4 whatever the click order; picking C then A gives sb
				// "1,3," and ab_num "AC".
				if (!TextUtils.isEmpty(one)) {
					sb.append(one+",");
					ab_num.append(one_a);
				}
				if (!TextUtils.isEmpty(two)) {
					sb.append(two+",");
					ab_num.append(two_b);
				}
				if (!TextUtils.isEmpty(three)) {
					sb.append(three+",");
					ab_num.append(three_c);
				}
				if (!TextUtils.isEmpty(four)) {
					sb.append(four+",");
					ab_num.append(four_d);
				}
				if (sb.length() <= 0) {
					Toast.makeText(getActivity(), "请选择答案", Toast.LENGTH_LONG).show();
				}else{
					// Drops the trailing comma, turning "1,3," into "1,3".
					ss = sb.toString().substring(0, sb.length() - 1);
					myAnswer_num = ab_num.toString();
					myAnswer = ss;
					if (string.equals("guanka")) {
						commitques = new CommitGateWayQuesAsyn(getActivity());
						commitques.postHttp(mQueue, projectId, route_id, gateway_id, list.get(number).getQstid(), myAnswer, times);
					}else {
						new CommitCourseQuesAsyn(getActivity()).postHttp(mQueue, projectId, route_id, gateway_id, course_id, list.get(number).getQstid(), myAnswer, times);
					}
				}
			}else if (getQuesBean.getQsttype().equals("3")) {
				if (TextUtils.isEmpty(panduan)) {
					Toast.makeText(getActivity(), "请选择答案", Toast.LENGTH_LONG).show();
				}else{
					myAnswer = panduan;
					myAnswer_num = pandan_num;
					if (string.equals("guanka")) {
						commitques = new CommitGateWayQuesAsyn(getActivity());
						commitques.postHttp(mQueue, projectId, route_id, gateway_id, list.get(number).getQstid(), myAnswer, times);
					}else {
						new CommitCourseQuesAsyn(getActivity()).postHttp(mQueue, projectId, route_id, gateway_id, course_id, list.get(number).getQstid(), myAnswer, times);
					}
				}
			}
			break;
		}
	}
	// Both entry points behave the same: string is the host's correctness flag ("0" means wrong)
	// and result is the correct answer as option digits.
	public void infer2_commit(String string, String result) {
		getAnswer(string, result);
	}
	public void infer_commit(String string, String result) {
		getAnswer(string, result);
	}
	@SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void getAnswer(String string, String result){
		// An empty result returns before any icon or view is changed.
		if (TextUtils.isEmpty(result)) {
			return;
		}
		setImage(list_textview.get(0), drawable[0]);
		setImage(list_textview.get(1), drawable[0]);
		setImage(list_textview.get(2), drawable[0]);
		setImage(list_textview.get(3), drawable[0]);
		save_zqanswer = result;
		content_lineat.setVisibility(View.VISIBLE);
		// A multi-choice question with a single correct option has no comma, so it is matched by
		// its type as well.
		if (result.contains(",") || list.get(number).getQsttype().equals("2")) {//若包含逗号为多选题
			// Only multiple-choice questions are marked in this branch; a comma result for another
			// type skips straight to the shared steps below.
			if (list.get(number).getQsttype().equals("2")) {
				for (int i = 0; i < list_textview.size(); i++) {
					setImage(list_textview.get(i), drawable[0]);
				}
				if (!TextUtils.isEmpty(myAnswer)) {//当myAnswer不为空的时候
					// Matching uses String.contains, which works because option digits are single
					// characters; e.g. result "1,3" and myAnswer "1,2": "1" gets the tinted check
					// icon, "2" is a wrong pick and is tinted, and "3" is missed and gets
					// drawable[3].
					String[] test = result.split(",");
					String[] dd = myAnswer.split(",");
					for (int i = 0; i < dd.length; i++) {
						if (!result.contains(dd[i])) {
							flag_five = true;
							//我选错的选项
							Util.newColorPic(getContext(), list_textview.get(Integer.parseInt(dd[i])-1), R.drawable.register_radiobutton, changeColorUtil.color());
						}else {
							list_textview.get(Integer.parseInt(dd[i])-1).setBackground(Util.ChangeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dui_three),
									changeColorUtil.rgb()[0],
									changeColorUtil.rgb()[1],
									changeColorUtil.rgb()[2]));
						}
					}
					for (int j = 0; j < test.length; j++) {
						if (!myAnswer.contains(test[j])) {
							flag_sex = true;
							//漏选的正确选项
							setImage(list_textview.get(Integer.parseInt(test[j])-1), drawable[3]);
						}
					}
					// A question counts as at most one mistake however many options were wrong or
					// missed.
					if (flag_sex || flag_five) {//选错了题
						wrong++;
						callBackValue.SendMessage(wrong);
					}
				}
				// Clears the multi-choice selection digits once marking is done.
				one = "";
				two = "";
				three = "";
				four = "";
				sb.setLength(0);
			}
		}else{
			if (list.get(number).getQsttype().equals("1")) {//若不包含逗号为单选题
				if (myAnswer == null) {
					return;
				}
				// Example: myAnswer "2", result "3": the answers differ, so index 2 (the correct
				// option) gets drawable[3] and index 1 (the user's pick) gets the tinted radio
				// icon.
				int me = Integer.parseInt(myAnswer);
				int right = Integer.parseInt(result);
				for (int i = 0; i < list_textview.size(); i++) {
					setImage(list_textview.get(i), drawable[0]);
				}
				// Runs over all five icons, but only indexes me-1 and right-1 change.
				for (int i = 0; i < list_textview.size(); i++) {
					if (result.equals(myAnswer)) {
						if (i == me-1) {
							list_textview.get(i).setBackground(Util.ChangeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dui_three),
									changeColorUtil.rgb()[0],
									changeColorUtil.rgb()[1],
									changeColorUtil.rgb()[2]));
						}
					}else {
						flag_seven = true;
						if (i == right-1) {
							setImage(list_textview.get(i), drawable[3]);
						}else if (i == me-1){
							Util.newColorPic(getContext(), list_textview.get(i), R.drawable.register_radiobutton, changeColorUtil.color());
						}
					}
				}
				if (flag_seven) {//选错了
					wrong++;
					callBackValue.SendMessage(wrong);
				}
			}
			if (list.get(number).getQsttype().equals("3")) {
				if (myAnswer == null) {
					return;
				}
				int mme = Integer.parseInt(myAnswer);//自己的答案
				pds = Integer.parseInt(result);//正确答案
				// True/false has two options, so only the first two icons are checked. When
				// correct, the chosen icon gets the tinted check and the other is reset; when
				// wrong, the correct option gets the tinted radio icon and the user's pick gets
				// drawable[3].
				for (int i = 0; i < 2; i++) {
					if (result.equals(myAnswer)) {
						if (i == mme-1) {
							list_textview.get(i).setBackground(Util.ChangeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dui_three),
									changeColorUtil.rgb()[0],
									changeColorUtil.rgb()[1],
									changeColorUtil.rgb()[2]));
						}else {
							setImage(list_textview.get(i), drawable[0]);
						}
					}else {
						if (i == pds-1) {
							Util.newColorPic(getContext(), list_textview.get(i), R.drawable.register_radiobutton, changeColorUtil.color());
						}else if (i == mme-1){
							setImage(list_textview.get(i), drawable[3]);
						}
						flag_eight = true;
					}
				}
				if (flag_eight) {//选错了
					wrong++;
					callBackValue.SendMessage(wrong);
				}
			}
		}
		// Locks the first four rows after marking so the answer cannot be changed.
		linear_cyc_choose_one.setClickable(false);
		linear_cyc_choose_two.setClickable(false);
		linear_cyc_choose_three.setClickable(false);
		linear_cyc_choose_four.setClickable(false);
		
		// Shows a fallback text when the bean has no analysis.
		if (!TextUtils.isEmpty(getQuesBean.getAnalysis())) {//相关分析
			tv_analysis_content.setText(getQuesBean.getAnalysis());
		}else {
			tv_analysis_content.setText("暂无解析");
		}
		analysis_content = tv_analysis_content.getText().toString();
		tv_analysis_content.setVisibility(View.VISIBLE);
		
		// Maps each digit in result to its letter in A to D order, e.g. "1,3" appends "AC".
		if (result.contains("1")) {
			sb_answer.append("A");
		}if (result.contains("2")) {
			sb_answer.append("B");
		}if (result.contains("3")) {
			sb_answer.append("C");
		}if (result.contains("4")) {
			sb_answer.append("D");
		}
		
		// The wrong styling is used only when the host passes "0"; any other value shows the
		// correct styling, with the right answer and the user's letters in green.
		if (string.equals("0")) {
			tv_mywrongimage.setBackground(getResources().getDrawable(R.drawable.new_examcuo));
			tv_mywrong.setText("回答错误");
			linear_my.setBackground(getResources().getDrawable(R.drawable.newexam_wong));
			tv_may_answer.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>"+sb_answer.toString()+"</font> ,您的选项是 <font color='#ff3434'>"+myAnswer_num+"</font>"));
		}else {
			tv_mywrongimage.setBackground(getResources().getDrawable(R.drawable.new_examdui));
			tv_mywrong.setText("回答正确");
			linear_my.setBackground(getResources().getDrawable(R.drawable.newexam_right));
			tv_may_answer.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>"+sb_answer.toString()+"</font>, 您的选项是 <font color='#64ba62'>"+myAnswer_num+"</font>"));
		}
		// Keeps copies of the texts just shown.
		save_myAnswer_num = myAnswer_num;
		save_sb_answer = sb_answer.toString();
		save_answer = tv_may_answer.getText().toString();
		tv_may_answer.setVisibility(View.VISIBLE);
		
		// The host's previous button is hidden on the first question, and on the last question the
		// next button's label changes to the submit text.
		if (number == 0) {
			above.setVisibility(View.GONE);
		}else {
			above.setVisibility(View.VISIBLE);
		}
		if (number == list.size()-1) {
			next.setText("交卷");
		}
		next.setVisibility(View.VISIBLE);
		tv_cyc_sure.setVisibility(View.GONE);
		// Tells the host, with value 2, that this question has been marked.
		callBackValuetwo.SendMessagetwo(2);
	}
	// Implemented by the host activity; receives the running wrong count.
	public interface CallBackValue{
	     public void SendMessage(int value);
	}
	// Implemented by the host activity; getAnswer calls it with 2 after marking.
	public interface CallBackValueTWo{
	     public void SendMessagetwo(int value);
	}
	public void setImage(TextView tv, int drawablexxx){
		tv.setBackgroundResource(drawablexxx);
	}
	String string2;
	// The full question list for the session; its entry at number gives the question id and type,
	// and its size decides which question is last.
	List<GetQuesBean> list;
}
