/*
 * Renders one already-answered exam question in review mode: the question text and image, its
 * options, the correct answer beside the member's answer, a right/wrong banner and the analysis.
 * The caller passes in a zero-based index string, a type code, the question bean and the total
 * count through the four-argument constructor. onCreateView inflates the layout once and calls
 * initView, which does all the binding and branches on type: "0"/"3" single choice, "1" multiple
 * choice, "2" short answer. Option numbers "1" to "6" map to letters A to F and to positions 0 to
 * 5 in the option marker list, which is how answers get highlighted.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.home.activity.ImgDetailsActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 卷子
 * */
@SuppressLint("ValidFragment")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class PapersReviewFragment extends Fragment implements View.OnClickListener {
	/**
	 * Cached root view, so that later onCreateView calls reuse it instead of inflating again.
	 */
	View view;
	//试题类型
	String type ;
	TextView exercise_type;
	//图片
	ImageView imageview,imageviewtwo;
	//正误图标
	TextView tv_mywrongimage;
	/**
	 * Supplies the theme colour for the question number and for tinted markers; created in
	 * onCreateView before initView runs.
	 */
	ChangeColorUtil changeColorUtil;
	TextView exercise_number;
	//试题注释
	TextView tv_textview;
	//回答正确 / 回答错误
	TextView tv_mywrong;
	//单选布局
	LinearLayout linear_select;
	//简单布局
	LinearLayout linear_short;
	//显示 正确 错误
	LinearLayout linear_my;

	//题目标题
	TextView tv_proceed_title;
	//多选题布局
	LinearLayout linear_a,linear_b,linear_c,linear_d,linear_e,linear_f;
	/**
	 * Option marker views; they are added to list in A to F order.
	 */
	TextView tv_a,tv_b,tv_c,tv_d,tv_e,tv_f;
	//解析
	TextView tv_checkmore_analysis_content;
	MyApplication application;
	boolean flag = false, flag_two = false, flag_three = false, flag_four = false;
	//in order to judgement APPEARANCE NUMBER
	String string;
	//simple answerS
	TextView tv_proceed_short_content;
	//简答题作答内容
	TextView et_proceed_content;

	/**
	 * Option text views for options 1 to 6, in order; the last one holds option 6.
	 */
	TextView tv_proceed_choose_one,tv_proceed_choose_two,tv_proceed_choose_three,tv_proceed_choose_four,tv_proceed_choose_five,tv_proceed_choose_sex;
	//TOTAL NUMBER
	int total_number;
	/**
	 * Replaced by the constructor argument; the default instance only serves the no-argument
	 * constructor.
	 */
	GetQuesListByTypeBean gBean = new GetQuesListByTypeBean();
	/**
	 * Marker views tv_a to tv_f, so index i belongs to option number i + 1; both highlighting
	 * branches depend on this order.
	 */
	List<TextView> list = new ArrayList<TextView>();
	// mem_answer选项卡
	String my_answer;
	// answer标准答案
	String ss;
	//选项字母拼接
	StringBuffer sb_my_answer = new StringBuffer();
	/**
	 * Letters of the correct options, each followed by "、", built in the multiple-choice branch
	 * and compared against sb_my_answer.
	 */
	StringBuffer sb_ss = new StringBuffer();
	LinearLayout content_lineat;
	/**
	 * Sets no fields, so string, type and total_number keep their defaults; initView reads all
	 * three.
	 */
	public PapersReviewFragment(){
		
	}
	/**
	 * string is the zero-based position as decimal text: it is parsed and incremented for the
	 * counter and also serves as the first title.
	 */
	public PapersReviewFragment(String string, String type, GetQuesListByTypeBean gBean, int total_number) {
		this.string = string;
		this.type = type;
		this.gBean = gBean;
		this.total_number = total_number;
	}
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated only once. A later call detaches the cached view from its old
		// parent, because a view can have only one parent and adding it again would throw
		// IllegalStateException.
		if (view == null) {
			changeColorUtil = new ChangeColorUtil(getActivity());
			application = (MyApplication) getActivity().getApplicationContext();
			// Inflated with a null root, so the container is used neither as parent nor for layout
			// params.
			view = inflater.inflate(R.layout.paperreviewfragment, null);
			initView(view);
		}else{
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
		return view;
	}
	/**
	 * Looks up every widget, then fills them from gBean; the type check at the end chooses how
	 * answers, images and markers are shown.
	 */
	private void initView(View view) {
        imageview = view.findViewById(R.id.imageview);
        imageviewtwo = view.findViewById(R.id.imageviewtwo);
		tv_mywrongimage = view.findViewById(R.id.tv_mywrongimage);
		exercise_type = view.findViewById(R.id.exercise_type);
		exercise_number = view.findViewById(R.id.exercise_number);
		content_lineat = view.findViewById(R.id.content_lineat);
		content_lineat.setVisibility(View.VISIBLE);
		tv_checkmore_analysis_content = view.findViewById(R.id.tv_checkmore_analysis_content);
		tv_checkmore_analysis_content.setVisibility(View.VISIBLE);
		tv_textview = view.findViewById(R.id.tv_textview);
		linear_select = view.findViewById(R.id.linear_select);
		linear_short = view.findViewById(R.id.linear_short);
		// 初始化控件
		tv_proceed_title = view.findViewById(R.id.tv_proceed_title);
		tv_proceed_short_content = view.findViewById(R.id.tv_proceed_short_content);
		et_proceed_content = view.findViewById(R.id.et_proceed_content);
		// Temporary title; each type branch replaces it with row number, ".", and the question
		// description.
		tv_proceed_title.setText(string);

		tv_proceed_choose_one = view.findViewById(R.id.tv_proceed_choose_one);
		tv_proceed_choose_two = view.findViewById(R.id.tv_proceed_choose_two);
		tv_proceed_choose_three = view.findViewById(R.id.tv_proceed_choose_three);
		tv_proceed_choose_four = view.findViewById(R.id.tv_proceed_choose_four);
		tv_proceed_choose_five = view.findViewById(R.id.tv_proceed_choose_five);
		tv_proceed_choose_sex = view.findViewById(R.id.tv_proceed_choose_sex);

		linear_my = view.findViewById(R.id.linear_my);
		tv_mywrongimage = view.findViewById(R.id.tv_mywrongimage);
		tv_mywrong = view.findViewById(R.id.tv_mywrong);

		linear_a = view.findViewById(R.id.linear_a);
		linear_b = view.findViewById(R.id.linear_b);
		linear_c = view.findViewById(R.id.linear_c);
		linear_d = view.findViewById(R.id.linear_d);
		linear_e = view.findViewById(R.id.linear_e);
		linear_f = view.findViewById(R.id.linear_f);

		linear_a.setOnClickListener(this);
		linear_b.setOnClickListener(this);
		linear_c.setOnClickListener(this);
		linear_d.setOnClickListener(this);
		linear_e.setOnClickListener(this);
		linear_f.setOnClickListener(this);

		tv_a = view.findViewById(R.id.tv_a);
		tv_b = view.findViewById(R.id.tv_b);
		tv_c = view.findViewById(R.id.tv_c);
		tv_d = view.findViewById(R.id.tv_d);
		tv_e = view.findViewById(R.id.tv_e);
		tv_f = view.findViewById(R.id.tv_f);
		list.add(tv_a);
		list.add(tv_b);
		list.add(tv_c);
		list.add(tv_d);
		list.add(tv_e);
		list.add(tv_f);

		// The member's answer: one option number for single choice, a comma-separated list for
		// multiple choice, free text for short answer.
		my_answer = gBean.getMem_answer().toString();

		ss = gBean.getAnswer();
		// Option rows 1 to 4 are hidden when their text is empty; rows 5 and 6 also clear their
		// text when hidden.
		if (TextUtils.isEmpty(gBean.getOption1().toString())) {
			linear_a.setVisibility(View.GONE);
		} else {
			tv_proceed_choose_one.setText(gBean.getOption1().toString());
			linear_a.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(gBean.getOption2().toString())) {
			linear_b.setVisibility(View.GONE);
		} else {
			tv_proceed_choose_two.setText(gBean.getOption2().toString());
			linear_b.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(gBean.getOption3().toString())) {
			linear_c.setVisibility(View.GONE);
		} else {
			tv_proceed_choose_three.setText(gBean.getOption3().toString());
			linear_c.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(gBean.getOption4().toString())) {
			linear_d.setVisibility(View.GONE);
		} else {
			tv_proceed_choose_four.setText(gBean.getOption4().toString());
			linear_d.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(gBean.getOption5())){
			linear_e.setVisibility(View.VISIBLE);
			tv_proceed_choose_five.setText(gBean.getOption5());
		}else{
			linear_e.setVisibility(View.GONE);
			tv_proceed_choose_five.setText("");
		}
		if (!TextUtils.isEmpty(gBean.getOption6())){
			linear_f.setVisibility(View.VISIBLE);
			tv_proceed_choose_sex.setText(gBean.getOption6());
		}else{
			linear_f.setVisibility(View.GONE);
			tv_proceed_choose_sex.setText("");
		}

		exercise_type.setTextColor(changeColorUtil.color());
		// The 1-based position in theme colour, then "/" and the total; for example string "4"
		// with total 20 shows 5/20.
		exercise_number.setText(
				Html.fromHtml("<font color='" + changeColorUtil.getColors() + "'>" + (Integer.parseInt(string) + 1) + "" + "</font>" + "/" + String.valueOf(total_number)));
		// Types 0 and 3 share the single-choice layout; an empty correct answer returns at once,
		// leaving the result area unfilled.
		if (type.equals("0") || type.equals("3")) {//类型 0 和 3 共用单选布局
			if (TextUtils.isEmpty(ss)) {
				return;
			}
			// Maps option numbers 1 to 6 to letters; any other value leaves myself at "", which
			// later counts as unanswered.
			if (my_answer.equals("1")) {
				myself = "A";
			} else if (my_answer.equals("2")) {
				myself = "B";
			} else if (my_answer.equals("3")) {
				myself = "C";
			} else if (my_answer.equals("4")) {
				myself = "D";
			} else if (my_answer.equals("5")) {
				myself = "E";
			} else if (my_answer.equals("6")) {
				myself = "F";
			}
			if (ss.equals("1")) {
				correct = "A";
			} else if (ss.equals("2")) {
				correct = "B";
			} else if (ss.equals("3")) {
				correct = "C";
			} else if (ss.equals("4")) {
				correct = "D";
			} else if (ss.equals("5")){
				correct = "E";
			}else if (ss.equals("6")){
				correct = "F";
			}
			imageviewtwo.setVisibility(View.GONE);
			// The image is shown only when the picture path is not blank; tapping it opens
			// ImgDetailsActivity with the full address.
			if (TextUtils.isEmpty(Util.removeBlanks(gBean.getQstpic()))) {
				imageview.setVisibility(View.GONE);
			} else {
				imageview.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage("http://images.example/" + gBean.getQstpic(), imageview, application.getOptions(),
						null);
				imageview.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(), ImgDetailsActivity.class);
						intent.putExtra("imgPath","http://images.example/" + gBean.getQstpic());
						startActivity(intent);
						getActivity().overridePendingTransition(R.anim.anim_activity_center_in, R.anim.anim_activity_center_out);
					}
				});
			}
			// Compares letters, not raw strings: ss "2" and my_answer "2" both give "B", so the
			// green right banner and message are shown.
			if (correct.equals(myself)) {
				tv_mywrongimage.setBackground(getResources().getDrawable(R.drawable.new_examdui));
				tv_mywrong.setText("回答正确");
				linear_my.setBackground(getResources().getDrawable(R.drawable.newexam_right));
				tv_textview.setText(Html.fromHtml("正确答案是 " + "<font color='#64ba62'>" + correct + "</font>" + ", 您的选项是 " + "<font color='#64ba62'>" + myself + "</font>"));
			} else {
				// An empty letter means no mapped answer, so the message says the question was not
				// done instead of naming a choice.
				if (TextUtils.isEmpty(myself)){
					tv_textview.setText(Html.fromHtml("正确答案是 " + "<font color='#64ba62'>" + correct + "</font>" + " ,您此题未做 "));
				}else{
					tv_textview.setText(Html.fromHtml("正确答案是 " + "<font color='#64ba62'>" + correct + "</font>" + " ,您的选项是 " + "<font color='#ff3434'>" + myself + "</font>"));
				}
				tv_mywrongimage.setBackground(getResources().getDrawable(R.drawable.new_examcuo));
				tv_mywrong.setText("回答错误");
				linear_my.setBackground(getResources().getDrawable(R.drawable.newexam_wong));
			}
			tv_textview.setVisibility(View.VISIBLE);
			tv_proceed_title.setText(gBean.getRow_num() + "." + gBean.getQstdesc());
			if (!TextUtils.isEmpty(gBean.getAnalysis())) {
				tv_checkmore_analysis_content.setText(gBean.getAnalysis());
			} else {
				tv_checkmore_analysis_content.setText("暂无解析");
			}
			// Resets all six markers to drawable[0] before the correct and chosen ones are marked.
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setBackgroundResource(drawable[0]);
			}
			if (TextUtils.isEmpty(ss)) {
				return;
			}
			// Right answer: only the correct marker gets a tinted dui_three; for answer "3" that
			// is index 2, tv_c.
			if (my_answer.equals(ss)) {
				for (int i = 0; i < list.size(); i++) {
					if (Integer.parseInt(gBean.getAnswer().toString()) - 1 == i) {
						list.get(i).setBackground(Util.ChangeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dui_three), changeColorUtil.rgb()[0], changeColorUtil.rgb()[1],
								changeColorUtil.rgb()[2]));
					}
				}
			} else if (TextUtils.isEmpty(my_answer)){
				// Unanswered: only the correct option is marked, using drawable[3].
				for (int i = 0; i < list.size(); i++) {
					if (Integer.parseInt(gBean.getAnswer().toString()) - 1 == i) {
						list.get(i).setBackgroundResource(drawable[3]);
					}
				}
			}else {
				// Wrong answer: the correct option gets drawable[3] and the member's choice gets
				// register_radiobutton tinted in the theme colour.
				for (int i = 0; i < list.size(); i++) {
					// 标出正确答案
					if (Integer.parseInt(gBean.getAnswer().toString()) - 1 == i) {
						list.get(i).setBackgroundResource(drawable[3]);
					}
					if (Integer.parseInt(gBean.getMem_answer().toString()) - 1 == i) {
						// 用户所选项变色（自定义颜色）
						Util.newColorPic(getContext(), list.get(i), R.drawable.register_radiobutton, changeColorUtil.color());
					}
				}
			}
			if (type.equals("4")) {
				exercise_type.setText("判断题");
			} else {
				exercise_type.setText("单项选择题");
			}

		} else if (type.equals("1")) {//多选题布局    1是多选题
			exercise_type.setText("多项选择题");
			if (TextUtils.isEmpty(ss)) {
				return;
			}
			// Letters come from digit checks in fixed order, so input order does not matter: "3,1"
			// and "1,3" both give "A、C、", which lets the later string comparison ignore order.
			if (my_answer.contains("1")) {
				sb_my_answer.append("A、");
			}
			if (my_answer.contains("2")) {
				sb_my_answer.append("B、");
			}
			if (my_answer.contains("3")) {
				sb_my_answer.append("C、");
			}
			if (my_answer.contains("4")) {
				sb_my_answer.append("D、");
			}
			if (my_answer.contains("5")) {
				sb_my_answer.append("E、");
			}
			if (my_answer.contains("6")) {
				sb_my_answer.append("F、");
			}

			if (ss.contains("1")) {
				sb_ss.append("A、");
			}
			if (ss.contains("2")) {
				sb_ss.append("B、");
			}
			if (ss.contains("3")) {
				sb_ss.append("C、");
			}
			if (ss.contains("4")) {
				sb_ss.append("D、");
			}
			if (ss.contains("5")) {
				sb_ss.append("E、");
			}
			if (ss.contains("6")){
				sb_ss.append("F、");
			}
			imageviewtwo.setVisibility(View.GONE);
			if (TextUtils.isEmpty(Util.removeBlanks(gBean.getQstpic()))) {
				imageview.setVisibility(View.GONE);
			} else {
				imageview.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage("http://images.example/" + gBean.getQstpic(), imageview, application.getOptions(),
						null);
				imageview.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(), ImgDetailsActivity.class);
						intent.putExtra("imgPath", "http://images.example/" + gBean.getQstpic());
						startActivity(intent);
						getActivity().overridePendingTransition(R.anim.anim_activity_center_in, R.anim.anim_activity_center_out);
					}
				});
			}
			// Equal letter strings mean the same set of options; substring drops the trailing "、"
			// before display.
			if (sb_ss.toString().equals(sb_my_answer.toString())) {
				tv_mywrongimage.setBackground(getResources().getDrawable(R.drawable.new_examdui));
				tv_mywrong.setText("回答正确");
				linear_my.setBackground(getResources().getDrawable(R.drawable.newexam_right));
				tv_textview.setText(Html.fromHtml("正确答案是 " + "<font color='#64ba62'>" + sb_ss.substring(0, sb_ss.length() - 1) + "</font>" + ", 您的选项是 " + "<font color='#64ba62'>"
						+ sb_my_answer.substring(0, sb_my_answer.length() - 1) + "</font>"));
			} else {
				tv_mywrongimage.setBackground(getResources().getDrawable(R.drawable.new_examcuo));
				tv_mywrong.setText("回答错误");
				linear_my.setBackground(getResources().getDrawable(R.drawable.newexam_wong));
				// No letters collected from the member's answer, so it is reported as not done.
				if (TextUtils.isEmpty(sb_my_answer)) {
					tv_textview.setText(Html.fromHtml("正确答案是 " + "<font color='#64ba62'>" + sb_ss.substring(0, sb_ss.length() - 1) + "</font>" + " ,您此题未做 "));
				} else {
					tv_textview.setText(Html.fromHtml("正确答案是 " + "<font color='#64ba62'>" + sb_ss.substring(0, sb_ss.length() - 1) + "</font>" + " ,您的选项是 " + "<font color='#ff3434'>"
							+ sb_my_answer.substring(0, sb_my_answer.length() - 1) + "</font>"));
				}

			}
			tv_textview.setVisibility(View.VISIBLE);
			tv_proceed_title.setText(gBean.getRow_num() + "." + gBean.getQstdesc());
			if (!TextUtils.isEmpty(gBean.getAnalysis().toString())) {
				tv_checkmore_analysis_content.setText(gBean.getAnalysis());
			} else {
				tv_checkmore_analysis_content.setText("暂无解析");
			}
			// Resets all markers to drawable_two[0] before marking.
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setBackgroundResource(drawable_two[0]);
			}
			// Splits the correct answer on commas; each piece is parsed as a 1-based option number
			// and turned into a list index.
			String[] ans = gBean.getAnswer().toString().split(",");
			if (!TextUtils.isEmpty(gBean.getMem_answer().toString())) {
				String[] mem_ans = gBean.getMem_answer().toString().split(",");
				// Each option the member chose is tinted: duo_cuo_three when the raw answer string
				// contains it, otherwise duo_dui_three in the theme colour.
				for (int i = 0; i < mem_ans.length; i++) {
					if (gBean.getAnswer().toString().contains(mem_ans[i])) {
						list.get(Integer.parseInt(mem_ans[i]) - 1).setBackground(
								Util.ChangeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.duo_cuo_three), changeColorUtil.rgb()[0], changeColorUtil.rgb()[1],
										changeColorUtil.rgb()[2]));
					} else {
						Util.newColorPic(getContext(), list.get(Integer.parseInt(mem_ans[i]) - 1), R.drawable.duo_dui_three, changeColorUtil.color());
					}
				}
				// Correct options the member missed get drawable_two[2]; the check is a substring
				// test on the raw member answer.
				for (int i = 0; i < ans.length; i++) {
					if (!gBean.getMem_answer().toString().contains(ans[i])) {
						list.get(Integer.parseInt(ans[i]) - 1).setBackgroundResource(drawable_two[2]);
					}
				}
			} else {
				// Nothing answered: every correct option gets drawable_two[2].
				for (int i = 0; i < ans.length; i++) {
					list.get(Integer.parseInt(ans[i]) - 1).setBackgroundResource(drawable_two[2]);
				}
			}

		} else if (type.equals("2")) {
			// 简单题目布局
			tv_mywrongimage.setVisibility(View.GONE);
			// Short answer hides the choice layout and shows the member's text and the analysis;
			// there is no right or wrong check.
			exercise_type.setText("简答题");
			tv_proceed_short_content.setVisibility(View.GONE);
			tv_checkmore_analysis_content.setVisibility(View.VISIBLE);
			linear_select.setVisibility(View.GONE);
			linear_short.setVisibility(View.VISIBLE);
			tv_proceed_title.setText(gBean.getRow_num() + "." + gBean.getQstdesc());
			if (!TextUtils.isEmpty(gBean.getMem_answer().toString())) {
				// 用户选项卡
				et_proceed_content.setText(gBean.getMem_answer());
			} else {
				et_proceed_content.setText("");
			}
			// This branch shows the picture in imageviewtwo, while the choice branches use
			// imageview.
			imageview.setVisibility(View.GONE);
			if (TextUtils.isEmpty(Util.removeBlanks(gBean.getQstpic()))) {
				imageviewtwo.setVisibility(View.GONE);
			} else {
				imageviewtwo.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage("http://images.example/" + gBean.getQstpic(), imageviewtwo, application.getOptions(),
						null);
				imageviewtwo.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(), ImgDetailsActivity.class);
						intent.putExtra("imgPath", "http://images.example/" + gBean.getQstpic());
						startActivity(intent);
						getActivity().overridePendingTransition(R.anim.anim_activity_center_in, R.anim.anim_activity_center_out);
					}
				});
			}
			if (!TextUtils.isEmpty(gBean.getAnalysis().toString())) {
				tv_checkmore_analysis_content.setText(gBean.getAnalysis());
			} else {
				tv_checkmore_analysis_content.setText("暂无解析");
			}

		}
	}
	/**
	 * All six option rows send their clicks here, but every id falls to default, so review mode
	 * does nothing on a click.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
	//单选为0 多选为1 简答为2
	int[] drawable = { R.drawable.register_radiobuttons, R.drawable.register_radiobutton, R.drawable.dui_three, R.drawable.cuo_three };
	/**
	 * Multiple-choice marker drawables: index 0 is the reset state, index 2 marks missed correct
	 * options.
	 */
	int[] drawable_two = { R.drawable.duo_mothree, R.drawable.duo_dui_three, R.drawable.duo_aa_three, R.drawable.duo_cuo_three,R.drawable.lvse };
	/**
	 * Letters A to F for the single-choice branch; the default "" stands for no answer.
	 */
	String correct ="", myself="";
}
