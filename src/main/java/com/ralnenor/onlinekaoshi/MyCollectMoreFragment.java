/*
 * Shows one collected multiple-choice question: its text, up to six options, an optional picture,
 * the analysis, and a verdict comparing the member's stored answer with the correct one. All work
 * runs from onCreateView through initView. Answers are strings of option digits 1 to 6, turned
 * into letters A to F for the text and into list_textview indices for marking each option's letter
 * badge. The previous and next buttons move the activity's pager, which is looked up in the
 * activity's layout.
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
import com.zenvafen.view.util.MyViewPager;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：多选题
 */
@SuppressLint("ValidFragment")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MyCollectMoreFragment extends Fragment implements
		View.OnClickListener {

	/* 切换换背景颜色的colorUtil */
	ChangeColorUtil changeColorUtil;

	View view;
	/* 题目标题 */
	TextView tv_collectradio_name;
	/* 多项选题题目内容 */
	TextView tv_collectmore_pattern_content;
	/* 多项选择题的答案 */
	TextView tv_collectmore_choose_one, tv_collectmore_choose_two,
			tv_collectmore_choose_three, tv_collectmore_choose_four,
			tv_collectmore_choose_five, tv_checkmore_choose_sex;
	/* 标题上下一题 */
	TextView tv_radioabove, tv_radionext;
	/* 多项选择题的当前编号和总题目数量 */
	TextView tv_collectmore_number;
	/* viewpager */
	MyViewPager myradio_viewpager;
	TextView tv_collectmore_analysis, tv_collectmore_analysis_content;
	LinearLayout jiexi_linear;
	TextView tv_a, tv_b, tv_c, tv_d, tv_e, tv_f;
	LinearLayout linear_a, linear_b, linear_c, linear_d, linear_e, linear_f;
	/* 自己的对错页面和图片，我的答案 */
	LinearLayout content_lineat, linear_my;
	TextView tv_mywrongimage, tv_mywrong, tv_my;
	ImageView imageview;
	/**
	 * Badge backgrounds: index 0 is the default for every option, 1 (tinted) marks a chosen wrong
	 * option, 2 a correct option not chosen, 3 (tinted) a chosen correct option.
	 */
	int[] drawable = { R.drawable.duo_mothree, R.drawable.duo_dui_three,
			R.drawable.duo_aa_three, R.drawable.duo_cuo_three,R.drawable.lvse };


	/**
	 * Replaced by the constructor's bean.
	 */
	GetQuesListByTypeBean type_bean = new GetQuesListByTypeBean();
	/* 存选项的集合 */
	List<TextView> list_textview = new ArrayList<TextView>();
	/* 自己的答案 */
	StringBuffer sb_my_answer = new StringBuffer();
	/**
	 * Letters of the correct answer, each followed by "、"; the trailing separator is cut off when
	 * shown, as it is for sb_my_answer.
	 */
	StringBuffer sb_ss = new StringBuffer();
	/* 当前题号 */
	int number;
	/* 总数 */
	String num_total;



	/**
	 * Takes its data through this constructor instead of arguments; the hosting activity drops
	 * saved fragment state, so the framework does not recreate these pages.
	 */
	@SuppressLint("ValidFragment")
	public MyCollectMoreFragment(GetQuesListByTypeBean type_bean,
			String num_total, int number) {
		this.type_bean = type_bean;
		this.num_total = num_total;
		this.number = number;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.mycollectmorefragment, null);
		changeColorUtil = new ChangeColorUtil(getActivity());
		// Kept for the image-loader options used when the question picture is shown.
		application = (MyApplication) getActivity().getApplicationContext();
		initView(view);
		changeColer();
		return view;
	}
	public void changeColer(){
		tv_radioabove.setBackgroundColor(changeColorUtil.color());
		tv_radionext.setBackgroundColor(changeColorUtil.color());
	}

	/**
	 * 方法说明：初始化页面控件
	 * 
	 */
	private void initView(final View view) {
		// Looked up in the activity, not in this fragment's view, since the pager belongs to the
		// host layout.
		myradio_viewpager = (MyViewPager) getActivity().findViewById(
				R.id.myradio_viewpager);
		tv_collectradio_name = (TextView) view
				.findViewById(R.id.tv_collectradio_name);
		tv_collectradio_name.setText("多项选择题");
		tv_collectmore_number = (TextView) view
				.findViewById(R.id.tv_collectmore_number);
		imageview = (ImageView) view.findViewById(R.id.imageview);
		// Shows the position in the theme colour over the total, e.g. "3/12".
		tv_collectmore_number.setText(Html.fromHtml("<font color='"+changeColorUtil.getColors()+"'>"+number+"</font>"+"/"+num_total));
		tv_collectradio_name.setTextColor(changeColorUtil.color());
		tv_my = (TextView) view.findViewById(R.id.tv_my);
		tv_collectmore_pattern_content = (TextView) view
				.findViewById(R.id.tv_collectmore_pattern_content);
		tv_collectmore_choose_one = (TextView) view
				.findViewById(R.id.tv_collectmore_choose_one);
		tv_collectmore_choose_two = (TextView) view
				.findViewById(R.id.tv_collectmore_choose_two);
		tv_collectmore_choose_three = (TextView) view
				.findViewById(R.id.tv_collectmore_choose_three);
		tv_collectmore_choose_four = (TextView) view
				.findViewById(R.id.tv_collectmore_choose_four);
		tv_collectmore_choose_five = (TextView) view
				.findViewById(R.id.tv_collectmore_choose_five);
		tv_checkmore_choose_sex = (TextView) view.findViewById(R.id.tv_checkmore_choose_sex);
		jiexi_linear = (LinearLayout) view.findViewById(R.id.jiexi_linear);

		tv_a = (TextView) view.findViewById(R.id.tv_a);
		tv_b = (TextView) view.findViewById(R.id.tv_b);
		tv_c = (TextView) view.findViewById(R.id.tv_c);
		tv_d = (TextView) view.findViewById(R.id.tv_d);
		tv_e = (TextView) view.findViewById(R.id.tv_e);
		tv_f = (TextView) view.findViewById(R.id.tv_f);
		linear_a = (LinearLayout) view.findViewById(R.id.linear_a);
		linear_b = (LinearLayout) view.findViewById(R.id.linear_b);
		linear_c = (LinearLayout) view.findViewById(R.id.linear_c);
		linear_d = (LinearLayout) view.findViewById(R.id.linear_d);
		linear_e = (LinearLayout) view.findViewById(R.id.linear_e);
		linear_f = (LinearLayout) view.findViewById(R.id.linear_f);
		content_lineat = (LinearLayout) view.findViewById(R.id.content_lineat);

		tv_mywrongimage = (TextView) view.findViewById(R.id.tv_mywrongimage);
		tv_mywrong = (TextView) view.findViewById(R.id.tv_mywrong);

		linear_my = (LinearLayout) view.findViewById(R.id.linear_my);

		tv_radioabove = (TextView) view.findViewById(R.id.tv_radioabove);
		tv_radionext = (TextView) view.findViewById(R.id.tv_radionext);
		// 点击上下题
		tv_radioabove.setOnClickListener(this);
		tv_radionext.setOnClickListener(this);
		list_textview.add(tv_a);
		list_textview.add(tv_b);
		list_textview.add(tv_c);
		list_textview.add(tv_d);
		list_textview.add(tv_e);
		list_textview.add(tv_f);
		// Every badge starts at drawable[0]; the marking below overrides only the options it
		// touches.
		for (int i = 0; i < list_textview.size(); i++) {
			list_textview.get(i).setBackgroundResource(drawable[0]);
		}
		tv_collectmore_analysis = (TextView) view
				.findViewById(R.id.tv_collectmore_analysis);
		tv_collectmore_analysis_content = (TextView) view
				.findViewById(R.id.tv_collectmore_analysis_content);
		tv_collectmore_pattern_content.setText(type_bean.getQstdesc());
		// Each option row is hidden when its text is empty, so a four-option question hides rows E
		// and F.
		if (TextUtils.isEmpty(type_bean.getOption1())) {
			tv_collectmore_choose_one.setText("");
			linear_a.setVisibility(LinearLayout.GONE);
		} else {
			tv_collectmore_choose_one.setText(type_bean.getOption1());
			linear_a.setVisibility(LinearLayout.VISIBLE);
		}
		if (TextUtils.isEmpty(type_bean.getOption2())) {
			tv_collectmore_choose_two.setText("");
			linear_b.setVisibility(LinearLayout.GONE);
		} else {
			tv_collectmore_choose_two.setText(type_bean.getOption2());
			linear_b.setVisibility(LinearLayout.VISIBLE);
		}

		if (TextUtils.isEmpty(type_bean.getOption3())) {
			tv_collectmore_choose_three.setText("");
			linear_c.setVisibility(LinearLayout.GONE);
		} else {
			tv_collectmore_choose_three.setText(type_bean.getOption3());
			linear_c.setVisibility(LinearLayout.VISIBLE);
		}

		if (TextUtils.isEmpty(type_bean.getOption4())) {
			tv_collectmore_choose_four.setText("");
			linear_d.setVisibility(LinearLayout.GONE);
		} else {
			tv_collectmore_choose_four.setText(type_bean.getOption4());
			linear_d.setVisibility(LinearLayout.VISIBLE);
		}

		if (TextUtils.isEmpty(type_bean.getOption5())) {
			tv_collectmore_choose_five.setText("");
			linear_e.setVisibility(LinearLayout.GONE);
		} else {
			tv_collectmore_choose_five.setText(type_bean.getOption5());
			linear_e.setVisibility(LinearLayout.VISIBLE);
		}

		if(TextUtils.isEmpty(type_bean.getOption6())){
			tv_checkmore_choose_sex.setText("");
			linear_f.setVisibility(LinearLayout.GONE);
		} else{
			tv_checkmore_choose_sex.setText(type_bean.getOption6());
			linear_f.setVisibility(LinearLayout.VISIBLE);
		}

		// The picture appears only when its path is non-blank; tapping it opens ImgDetailsActivity
		// with the same path.
		if (TextUtils.isEmpty(Util.removeBlanks(type_bean.getQstpic()))) {
		imageview.setVisibility(View.GONE);
	} else {
		imageview.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().displayImage("http://question-images.example/" + type_bean.getQstpic(),
				imageview, application.getOptions(), null);
		imageview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(),
						ImgDetailsActivity.class);
				intent.putExtra("imgPath", "http://question-images.example/"
						+ type_bean.getQstpic());
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.anim_activity_center_in,
						R.anim.anim_activity_center_out);
			}
		});
	}
		if(TextUtils.isEmpty(type_bean.getAnalysis())){
			tv_collectmore_analysis_content.setText("暂无解析");
		}else{
			tv_collectmore_analysis_content.setText(type_bean.getAnalysis());
		}
		String mem_answer = type_bean.getMem_answer();
		String answer = type_bean.getAnswer();
		// An empty correct answer returns here, leaving the verdict and analysis areas at their
		// layout visibility.
		if (TextUtils.isEmpty(answer)) {
			return;
		}
		// mem_answer must not be null. Letters are appended in fixed A to F order, so "3,1" and
		// "1,3" both give "A、C、", and the comparison below does not depend on order.
		if (mem_answer.contains("1")) {
			sb_my_answer.append("A"+"、");
		}
		if (mem_answer.contains("2")) {
			sb_my_answer.append("B"+"、");
		}
		if (mem_answer.contains("3")) {
			sb_my_answer.append("C"+"、");
		}
		if (mem_answer.contains("4")) {
			sb_my_answer.append("D"+"、");
		}
		if (mem_answer.contains("5")) {
			sb_my_answer.append("E"+"、");
		}
		if (mem_answer.contains("6")){
			sb_my_answer.append("F"+"、");
		}
		if (answer.contains("1")) {
			sb_ss.append("A"+"、");
		}
		if (answer.contains("2")) {
			sb_ss.append("B"+"、");
		}
		if (answer.contains("3")) {
			sb_ss.append("C"+"、");
		}
		if (answer.contains("4")) {
			sb_ss.append("D"+"、");
		}
		if (answer.contains("5")) {
			sb_ss.append("E"+"、");
		}
		if (answer.contains("6")) {
			sb_ss.append("F"+"、");
		}
		// Equal letter strings mean the member picked exactly the correct set of options.
		if (sb_ss.toString().equals(sb_my_answer.toString())) {
			tv_mywrongimage.setBackground(getResources().getDrawable(R.drawable.new_examdui));
			tv_mywrong.setText("回答正确");
			linear_my.setBackground(getResources().getDrawable(R.drawable.newexam_right));
			if(TextUtils.isEmpty(mem_answer)){
				// The substring cuts the trailing "、", so sb_ss must not be empty here.
				tv_my.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>"
						+ sb_ss.substring(0, sb_ss.length() - 1)+"</font>"+"<font color='#64ba62'>,此题您未做</font>"));
				}else{
			tv_my.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>"
					+ sb_ss.substring(0, sb_ss.length() - 1)+"</font>" + ", 您的选项是 <font color='#64ba62'>"
					+ sb_my_answer.substring(0, sb_my_answer.length() - 1)+"</font>"));
			}
		} else {
			tv_mywrongimage.setBackground(getResources().getDrawable(R.drawable.new_examcuo));
			tv_mywrong.setText("回答错误");
			linear_my.setBackground(getResources().getDrawable(R.drawable.newexam_wong));
			// An unanswered question is reported in red after the correct answer.
			if(TextUtils.isEmpty(mem_answer)){
				tv_my.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>"
						+ sb_ss.substring(0, sb_ss.length() - 1)+"</font>"+"<font color='#ff3434'>,此题您未做</font>"));
				}else{
					 tv_my.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>"
							+ sb_ss.substring(0, sb_ss.length() - 1)+"</font>"
							+ " ,您的选项是 <font color='#ff3434'>"
							+ sb_my_answer.substring(0, sb_my_answer.length() - 1)+"</font>"));
				 }
		}

		// Marks badges only when the member answered. "2,4" against "2,3" sets tv_b to the tinted
		// drawable[3], tv_d to tinted drawable[1], and tv_c to drawable[2] as a missed answer.
		// Each part must be a digit from 1 to 6, or parsing or indexing throws.
		if (!TextUtils.isEmpty(mem_answer)) {
			String[] ss = mem_answer.split(",");
			String[] ss1 = answer.split(",");
			for (int i = 0; i < ss.length; i++) {
				// contains is a substring test on the whole answer string, not a match against its
				// comma-separated parts.
				if (answer.contains(ss[i])) {
					list_textview.get(Integer.parseInt(ss[i]) - 1).setBackground(
							Util.ChangeBitmap(BitmapFactory.decodeResource(
									getResources(), drawable[3]),
									changeColorUtil.rgb()[0],changeColorUtil.rgb()[1],changeColorUtil.rgb()[2]));
				} else {
					Util.newColorPic(getContext(),list_textview.get(Integer.parseInt(ss[i]) - 1),drawable[1],changeColorUtil.color());
				}
			}
			for (int i = 0; i < ss1.length; i++) {
				if (!mem_answer.contains(ss1[i])) {
					list_textview.get(Integer.parseInt(ss1[i]) - 1).setBackgroundResource(
							drawable[2]);
				}
			}
		}
		// The verdict and analysis are shown only once the marking above has finished.
		content_lineat.setVisibility(LinearLayout.VISIBLE);
		jiexi_linear.setVisibility(LinearLayout.VISIBLE);

	}

	MyApplication application;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Moves the host pager one page back; next moves it one page forward.
		case R.id.tv_radioabove:// 上一题
			int current_item = myradio_viewpager.getCurrentItem();
			myradio_viewpager.setCurrentItem(current_item - 1);
			break;
		// 下一题
		case R.id.tv_radionext:
			int current_item_member = myradio_viewpager.getCurrentItem();
			myradio_viewpager.setCurrentItem(current_item_member + 1);
			break;
		}
	}
}
