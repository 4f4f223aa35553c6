/*
 * Fragment showing one question from a wrong-answer list as four single-choice options and
 * submitting the chosen one. The constructor takes the question bean, the total count, this
 * question's position, class_id and zs. onCreateView fetches the application's Volley
 * RequestQueue, then initView fills the question text and marks all options unselected. onClick
 * keeps one selection at a time in num. On the confirm button it posts that choice through
 * CommitPracQuesasyn to an endpoint chosen by zs.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.zenvafen.application.MyApplication;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class WrongTitleRadioDoFragment extends Fragment implements
		View.OnClickListener {

	View view;
	TextView tv_collectradio_number, tv_shoucang, tv_collectradio_pattern_content,
			tv_collectradio_choose_one, tv_collectradio_choose_three,
			tv_collectradio_choose_two, tv_collectradio_choose_four,
			tv_collectradio_analysis, tv_collectradio_analysis_content;

	/**
	 * leftimage uses index 0 for an unselected option and index 1 for the selected one.
	 */
	int[] drawable = { R.drawable.register_radiobuttons,
			R.drawable.register_radiobutton, R.drawable.dui_three,
			R.drawable.cuo_three };

	/**
	 * Holds the chosen option as "1" to "4". An empty value means nothing is chosen, which the
	 * confirm case checks before posting.
	 */
	String num = "";
	int number;
	TextView title_text;
	Button leftBtn;
	String sure = "";
	List<TextView> list_textview = new ArrayList<TextView>();
	/**
	 * setimage uses index 1 together with the label "收藏" when the next-question case resets the
	 * screen.
	 */
	int image_id[] = new int[] { R.drawable.yisc_tao,
			com.weltevel.R.drawable.sc_two };

	boolean flag = false;
	String answer;
	String analysis_content;
	TextView tv_post_pattern_content;
	TextView tv_post_number;
	String yizuo;
	String jj;
	getWrongListByTypeBean type_bean = new getWrongListByTypeBean();
	LinearLayout linear_sure;
	TextView tv_post_sure;
	List<TextView> list = new ArrayList<TextView>();
	RequestQueue mQueue;
	String qstid;
	String num_total;
	int s;
	String class_id;
	String zs = "";

	/**
	 * Fields are stored as given and read later in onCreateView and onClick. For example, number 3
	 * with num_total "10" shows "3/10" in the counter.
	 */
	@SuppressLint("ValidFragment")
	public WrongTitleRadioDoFragment(getWrongListByTypeBean type_bean,
			String num_total, int number, String class_id, String zs) {

		this.type_bean = type_bean;
		this.num_total = num_total;
		this.number = number;
		this.class_id = class_id;
		this.zs = zs;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.mycollectradiofragment, null);
		// The application object must be MyApplication, whose queue carries the submit request.
		mQueue = ((MyApplication) getActivity().getApplicationContext())
				.getRequestQueue();
		initView(view);

		return view;
	}

	private void initView(View view) {
		linear_sure = (LinearLayout) view.findViewById(R.id.linear_sure);

		tv_post_sure = (TextView) view.findViewById(R.id.tv_post_sure);
		tv_post_sure.setOnClickListener(this);
		tv_collectradio_number = (TextView) view
				.findViewById(R.id.tv_collectradio_number);
		tv_collectradio_number.setText(number + "/" + num_total);

		tv_collectradio_pattern_content = (TextView) view
				.findViewById(R.id.tv_collectradio_pattern_content);
		tv_collectradio_choose_one = (TextView) view
				.findViewById(R.id.tv_collectradio_choose_one);
		tv_collectradio_choose_two = (TextView) view
				.findViewById(R.id.tv_collectradio_choose_two);
		tv_collectradio_choose_three = (TextView) view
				.findViewById(R.id.tv_collectradio_choose_three);
		tv_collectradio_choose_four = (TextView) view
				.findViewById(R.id.tv_collectradio_choose_four);
		tv_collectradio_analysis = (TextView) view
				.findViewById(R.id.tv_collectradio_analysis);
		tv_collectradio_analysis_content = (TextView) view
				.findViewById(R.id.tv_collectradio_analysis_content);

		// Question and option texts come straight from the bean through toString.
		tv_collectradio_pattern_content.setText(type_bean.getQstdesc()
				.toString());
		tv_collectradio_choose_one.setText(type_bean.getOption1().toString());
		tv_collectradio_choose_two.setText(type_bean.getOption2().toString());
		tv_collectradio_choose_three
				.setText(type_bean.getOption3().toString());
		tv_collectradio_choose_four.setText(type_bean.getOption4().toString());
		// The list order one to four matches the option numbers "1" to "4" that onClick stores in
		// num.
		list_textview.add(tv_collectradio_choose_one);
		list_textview.add(tv_collectradio_choose_two);
		list_textview.add(tv_collectradio_choose_three);
		list_textview.add(tv_collectradio_choose_four);
		// Every option starts clickable and shows the unselected drawable[0] icon.
		for (int i = 0; i < list_textview.size(); i++) {
			list_textview.get(i).setOnClickListener(this);
			leftimage(drawable[0], list_textview.get(i));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each option case marks its own view with drawable[1] and the other three with
		// drawable[0], so at most one shows as selected. Tapping the third option, for example,
		// sets num to "3".
		case R.id.tv_collectradio_choose_one:
			leftimage(drawable[1], tv_collectradio_choose_one);
			leftimage(drawable[0], tv_collectradio_choose_two);
			leftimage(drawable[0], tv_collectradio_choose_three);
			leftimage(drawable[0], tv_collectradio_choose_four);
			num = "1";
			break;
		case R.id.tv_collectradio_choose_two:

			leftimage(drawable[0], tv_collectradio_choose_one);
			leftimage(drawable[1], tv_collectradio_choose_two);
			leftimage(drawable[0], tv_collectradio_choose_three);
			leftimage(drawable[0], tv_collectradio_choose_four);
			num = "2";
			break;
		case R.id.tv_collectradio_choose_three:
			leftimage(drawable[0], tv_collectradio_choose_one);
			leftimage(drawable[0], tv_collectradio_choose_two);
			leftimage(drawable[1], tv_collectradio_choose_three);
			leftimage(drawable[0], tv_collectradio_choose_four);
			num = "3";
			break;
		case R.id.tv_collectradio_choose_four:
			leftimage(drawable[0], tv_collectradio_choose_one);
			leftimage(drawable[0], tv_collectradio_choose_two);
			leftimage(drawable[0], tv_collectradio_choose_three);
			leftimage(drawable[1], tv_collectradio_choose_four);
			num = "4";
			break;
		case R.id.tv_post_sure:
			// With no choice made, only the toast "请选择答案" appears and nothing is sent. Otherwise
			// class_id, the bean's question id and num go to zs_commitPracQues when zs is "2",
			// else to commitPracQues.
			if (!TextUtils.isEmpty(num)) {
				if (zs.equals("2")) {
					new CommitPracQuesasyn(getActivity()).postHttp(mQueue,
							class_id, type_bean.getQstid(), num,
							getActivity(), ConstGloble.zs_commitPracQues);
				} else {
					new CommitPracQuesasyn(getActivity()).postHttp(mQueue,
							class_id, type_bean.getQstid(), num,
							getActivity(), ConstGloble.commitPracQues);
				}
			} else {
				Toast.makeText(getActivity(), "请选择答案", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tv_post_next:
			// Resets the screen for another answer: the "收藏" label, flag false, num cleared, the
			// confirm button shown and all four options clickable again.
			setimage(image_id[1], "收藏");
			flag = false;
			num = "";
			tv_post_sure.setVisibility(View.VISIBLE);
			tv_collectradio_choose_one.setClickable(true);
			tv_collectradio_choose_two.setClickable(true);
			tv_collectradio_choose_three.setClickable(true);
			tv_collectradio_choose_four.setClickable(true);
			break;

		}
	}

	/**
	 * Sizes the icon to a fixed 20 dp square, converted to pixels with DensityUtil.dip2px, unlike
	 * setimage, which uses the drawable's own minimum size.
	 */
	public void leftimage(int imgid, TextView textview) {
		Drawable textDraw = getResources().getDrawable(imgid);
		textDraw.setBounds(0, 0, DensityUtil.dip2px(getActivity(), 20),
				DensityUtil.dip2px(getActivity(), 20));
		textview.setCompoundDrawables(textDraw, null, null, null);
	}

	/**
	 * Places the image above the text of tv_shoucang and replaces that view's text with the given
	 * label.
	 */
	public void setimage(int imgid, String context) {
		Drawable textDraw = getResources().getDrawable(imgid);
		textDraw.setBounds(0, 0, textDraw.getMinimumWidth(),
				textDraw.getMinimumHeight());
		tv_shoucang.setCompoundDrawables(null, textDraw, null, null);
		tv_shoucang.setText(context);
	}

	public void commit_short(String qstid2, String commit_content) {

	}

}
