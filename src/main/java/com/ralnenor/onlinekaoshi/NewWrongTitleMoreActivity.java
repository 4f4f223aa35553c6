/*
 * Drives a practice screen for wrong multiple-choice questions in two modes: an answer mode, where
 * the user toggles options A to F and submits, and a browse mode, where a pager shows one
 * NewWrongTitleMoreFragment page per question. The questions live in list2_bean, their pages in
 * list and their collect flags in list_string, all kept parallel by index, and position is the one
 * index every handler reads. initView starts the list request through getWrongListByTypeAsyn,
 * passing this activity. The public methods sp_classlist, commit_short, quxiaojianda and delScuess
 * take a question list, a graded answer, a new collect state and a delete result. Wherever the
 * "zs" extra equals "2", each request goes to the zs_ endpoint.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseFragmentActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.home.activity.ImgDetailsActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.MyViewPager;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 错题练习-多选——分页
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class NewWrongTitleMoreActivity extends BaseFragmentActivity implements View.OnClickListener {
	LinearLayout dibu_linearlayout;
	MyViewPager newwrong_viewpager;
	ProceedAdapter proadapter;
	/**
	 * Pager pages, one per entry of list2_bean and in the same order; ProceedAdapter reads this
	 * list directly, so it has to be rebuilt whenever list2_bean changes.
	 */
	List<Fragment> list = new ArrayList<Fragment>();
	NewWrongTitleMoreFragment fragment_dan;
	TextView look, doti;
	Button leftBtn, rightBtnfour, rightBtnthree;
	int page = 1;
	RelativeLayout title_bar_layout;

	LinearLayout linearlayout_one;

	TextView tv_collectradio_choose_one_one, tv_collectradio_choose_two_one, tv_collectradio_choose_three_one,
			tv_collectradio_choose_four_one, tv_collectradio_choose_five_one, tv_collectradio_choose_sex_one,
			tv_collectradio_name, tv_collectmore_number;

	Context mContext;
	DialogLeader dia;

	TextView tv_collectradio_pattern_content;
	LinearLayout linear_a, linear_b, linear_c, linear_d, linear_e, linear_f;
	TextView tv_a, tv_b, tv_c, tv_d, tv_e, tv_f, tv_sure, tv_no;
	ImageView imageview;

	RelativeLayout relative_look, relative_sure;

	/**
	 * The option markers A to F in order; index i stands for answer code i + 1, which commit_short
	 * relies on when it turns a code such as "3" into index 2.
	 */
	List<TextView> listtextviewtwo = new ArrayList<TextView>();

	 /**
	  * This class reads index 0 as the unselected marker, restored on every reset, and index 2 for
	  * an option that is in the answer data but was not picked.
	  */
	 int[] drawable = { R.drawable.duo_mothree, R.drawable.duo_dui_three, R.drawable.duo_aa_three, R.drawable.duo_cuo_three, R.drawable.lvse };

	/**
	 * Id of the question at position; it goes with submit and collect requests and is refreshed
	 * whenever position changes.
	 */
	String qstid = "";
	/**
	 * Index of the question on screen into list2_bean, list and list_string; both modes share it.
	 */
	int position = 0;
	/**
	 * One toggle per option, in order A to F (flag_sex is E, flag_seven is F); each is true while
	 * its option is selected, and all are cleared together on every reset.
	 */
	boolean flag = false, flag_two = false, flag_three = false, flag_four = false, flag_sex = false, flag_seven = false;

	/**
	 * Each holds its option's code "1" to "6" while that option is selected and "" otherwise;
	 * submit joins the non-empty ones.
	 */
	String one = "", two = "", three = "", four = "", five = "", sex = "";// 答案选项

	/**
	 * sb builds the comma-joined selection and ss holds it with the trailing comma removed, for
	 * example "1,3".
	 */
	StringBuffer sb = new StringBuffer();
	String ss = "";

	// 解析
	LinearLayout jiexi_linear;
	TextView tv_collectradio_analysis_content;

	TextView tv_answer;// 正确答案
	/**
	 * Option rows A to F, in the same order as listtextviewtwo; they are made unclickable to
	 * freeze an answer once its result is shown.
	 */
	List<LinearLayout> listtextliner = new ArrayList<LinearLayout>();

	/**
	 * Id of the wrong record at position; it is sent with the delete request.
	 */
	String wrong_id = "";

	/**
	 * Replaced by the list passed to sp_classlist, then shrunk one entry at a time by delScuess.
	 */
	List<getWrongListByTypeBean> list2_bean = new ArrayList<getWrongListByTypeBean>();
	/**
	 * Collect flags copied from each bean, at the same indices as list2_bean; "1" means collected.
	 */
	List<String> list_string = new ArrayList<String>();
	/**
	 * Flag of the current question; "1" makes the collect button send an uncollect request, and
	 * any other value sends a collect request.
	 */
	String collect_flag = "";//收藏的标记

	LinearLayout linear_my;// 我的答案
	TextView tv_mywrongimage, tv_mywrong;// 对错图片、文字

	/**
	 * Letters built by commit_short, for example "A、C、", with the last "、" cut off when shown;
	 * both buffers are cleared after each result.
	 */
	StringBuffer sb_my_answer = new StringBuffer();// 我的答案
	StringBuffer sb_ss = new StringBuffer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Drops saved fragment state before super.onCreate, which is where it would be restored,
		// so no old pager pages come back; the pages are rebuilt from the question list instead.
		if (savedInstanceState != null) {
			// 不恢复保存的Fragment状态
			Bundle state = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
			if (state != null) state.remove("android:support:fragments");
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newwrongtitleradio);
		mContext = NewWrongTitleMoreActivity.this;
		// initView must run before changeColor, because changeColor uses doti, relative_sure and
		// tv_collectradio_name, which initView assigns.
		initView();
		changeColor();
	}

	/** 改变颜色 */
	public void changeColor() {
		// Applies the theme colour from changeColorUtil to the title bar, the doti tab, the submit
		// button background (passing 20 to BitmapDra) and the title text.
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());

		doti.setTextColor(changeColorUtil.color());

		ChangeColorUtil.BitmapDra(relative_sure, changeColorUtil.color(), 20);

		tv_collectradio_name.setTextColor(changeColorUtil.color());
	}

	/***界面控件初始化***/
	private void initView() {

		// The "zs" extra must be present, since equals on a missing extra throws; "2" picks the
		// zs_ endpoint, and every other argument is the same in both branches.
		if (getIntent().getStringExtra("zs").equals("2")) {
			new getWrongListByTypeAsyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), getIntent().getStringExtra("question_type"), "1", "1000", "1", this, ConstGloble.zs_getWrongListByType);
		} else {
			new getWrongListByTypeAsyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), getIntent().getStringExtra("question_type"), "1", "1000", "1", this, ConstGloble.getWrongListByType);
		}

		tv_no = (TextView) findViewById(R.id.tv_no);
		imageview = (ImageView) findViewById(R.id.imageview);
		newwrong_viewpager = (MyViewPager) findViewById(R.id.newwrong_viewpager);
		// The pager saves nothing: its saved pages were dropped in onCreate, and it starts again
		// at the first page, as position does.
		newwrong_viewpager.setSaveEnabled(false);

		relative_look = (RelativeLayout) findViewById(com.weltevel.R.id.relative_look);
		relative_look.setVisibility(View.VISIBLE);
		look = (TextView) findViewById(com.weltevel.R.id.look);
		doti = (TextView) findViewById(com.weltevel.R.id.doti);
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		look.setOnClickListener(this);
		doti.setOnClickListener(this);
		// In browse mode each swipe keeps position, qstid, wrong_id, collect_flag and the collect
		// icon in step with the visible page, so delete and collect act on the page shown;
		// list_string and list2_bean must already be filled at that index.
		newwrong_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int pos) {
				position = pos;
				collect_flag = list_string.get(pos);

				qstid = list2_bean.get(position).getQstid();
				wrong_id = list2_bean.get(position).getWrong_id();
				if (collect_flag.equals("1")) {
					// 已收藏
					rightBtnfour.setBackgroundResource(R.drawable.new_examscy);
				} else {
					// 收藏
					rightBtnfour.setBackgroundResource(R.drawable.new_eaxmscn);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		dibu_linearlayout = (LinearLayout) findViewById(R.id.dibu_linearlayout);
		relative_sure = (RelativeLayout) findViewById(R.id.relative_sure);
		relative_sure.setOnClickListener(this);

		linearlayout_one = (LinearLayout) findViewById(R.id.linearlayout_one);

		tv_collectradio_choose_one_one = (TextView) findViewById(R.id.tv_collectradio_choose_one_one);
		tv_collectradio_choose_two_one = (TextView) findViewById(R.id.tv_collectradio_choose_two_one);
		tv_collectradio_choose_three_one = (TextView) findViewById(R.id.tv_collectradio_choose_three_one);
		tv_collectradio_choose_four_one = (TextView) findViewById(R.id.tv_collectradio_choose_four_one);
		tv_collectradio_choose_five_one = (TextView) findViewById(R.id.tv_collectradio_choose_five_one);
		tv_collectradio_choose_sex_one = (TextView) findViewById(R.id.tv_collectradio_choose_sex_one);

		// rightBtnfour is the collect button and rightBtnthree, given the laji background, is the
		// delete button; onClick handles each.
		rightBtnfour = (Button) findViewById(com.weltevel.R.id.rightBtnfour);
		rightBtnthree = (Button) findViewById(com.weltevel.R.id.rightBtnthree);
		rightBtnthree.setBackgroundResource(R.drawable.laji);
		rightBtnfour.setOnClickListener(this);
		rightBtnthree.setOnClickListener(this);

		linear_a = (LinearLayout) findViewById(R.id.linear_a);
		linear_b = (LinearLayout) findViewById(R.id.linear_b);
		linear_c = (LinearLayout) findViewById(R.id.linear_c);
		linear_d = (LinearLayout) findViewById(R.id.linear_d);
		linear_e = (LinearLayout) findViewById(R.id.linear_e);
		linear_f = (LinearLayout) findViewById(R.id.linear_f);
		tv_a = (TextView) findViewById(R.id.tv_a);
		tv_b = (TextView) findViewById(R.id.tv_b);
		tv_c = (TextView) findViewById(R.id.tv_c);
		tv_d = (TextView) findViewById(R.id.tv_d);
		tv_e = (TextView) findViewById(R.id.tv_e);
		tv_f = (TextView) findViewById(R.id.tv_f);

		tv_collectradio_name = (TextView) findViewById(R.id.tv_collectradio_name);

		tv_collectmore_number = (TextView) findViewById(R.id.tv_collectradio_number);

		// Order matters: index i here and in listtextliner is option letter A + i and answer code
		// i + 1.
		listtextviewtwo.add(tv_a);
		listtextviewtwo.add(tv_b);
		listtextviewtwo.add(tv_c);
		listtextviewtwo.add(tv_d);
		listtextviewtwo.add(tv_e);
		listtextviewtwo.add(tv_f);
		listtextliner.add(linear_a);
		listtextliner.add(linear_b);
		listtextliner.add(linear_c);
		listtextliner.add(linear_d);
		listtextliner.add(linear_e);
		listtextliner.add(linear_f);

		linear_my = (LinearLayout) findViewById(R.id.linear_my);
		tv_mywrongimage = (TextView) findViewById(R.id.tv_mywrongimage);
		tv_mywrong = (TextView) findViewById(R.id.tv_mywrong);

		tv_collectradio_pattern_content = (TextView) findViewById(R.id.tv_collectradio_pattern_content);

		// Every marker starts unselected.
		for (int i = 0; i < listtextviewtwo.size(); i++) {
			listtextviewtwo.get(i).setBackgroundResource(drawable[0]);
		}

		for (int i = 0; i < listtextliner.size(); i++) {
			listtextliner.get(i).setOnClickListener(this);
		}

		jiexi_linear = (LinearLayout) findViewById(R.id.jiexi_linear);
		tv_collectradio_analysis_content = (TextView) findViewById(R.id.tv_collectradio_analysis_content);
		tv_sure = (TextView) findViewById(R.id.tv_sure);
		tv_answer = (TextView) findViewById(R.id.tv_answer);

		tv_collectradio_name.setText("多项选择题");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Switches to answer mode for the current position: shows the question layout, hides the
		// pager, swaps tab styles, reloads the options and stem, and clears all marks, selections,
		// flags and buffers so a new attempt starts clean.
		case com.weltevel.R.id.doti:
			linearlayout_one.setVisibility(View.VISIBLE);
			newwrong_viewpager.setVisibility(View.GONE);
			doti.setTextColor(changeColorUtil.color());
			doti.setBackgroundDrawable(getResources().getDrawable(com.weltevel.R.drawable.lookti_write));
			look.setBackgroundDrawable(getResources().getDrawable(com.weltevel.R.drawable.lookti));
			look.setTextColor(getResources().getColor(R.color.white));

			dibu_linearlayout.setVisibility(View.VISIBLE);
			relative_sure.setVisibility(View.VISIBLE);
			setOption(position);
			tv_collectradio_pattern_content.setText(list2_bean.get(position).getQstdesc());

			for (int i = 0; i < listtextviewtwo.size(); i++) {
				listtextviewtwo.get(i).setBackgroundResource(drawable[0]);
			}

			for (int i = 0; i < listtextliner.size(); i++) {
				listtextliner.get(i).setClickable(true);
			}
			jiexi_linear.setVisibility(View.GONE);
			tv_collectradio_analysis_content.setText("");
			tv_answer.setText("");
			one = "";
			two = "";
			three = "";
			four = "";
			five = "";
			sex = "";
			sb.setLength(0);

			sb_my_answer.setLength(0);
			sb_ss.setLength(0);

			flag = false;
			flag_two = false;
			flag_three = false;
			flag_four = false;
			flag_sex = false;
			flag_seven = false;

			// The counter colours the current number, so position 2 of 10 shows as "3/10" with the
			// 3 in the theme colour.
			tv_collectmore_number.setText(Html.fromHtml("<font color='" + changeColorUtil.getColors() + "'>" + (position + 1) + "</font>/" + list2_bean.size()));

			break;
		// Switches to browse mode. The dialog appears only while the "collect" preference is
		// empty; storing "true" right after keeps it from showing again.
		case com.weltevel.R.id.look:
			/** -------各种状态，显示哪些,,,从做题自动跳转到看题 */
			if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("collect", this))) {
				dia = new DialogLeader(3, this, "0", "100");
				dia.show();
				Map<String, String> map = new HashMap<String, String>();
				map.put("collect", "true");
				SPFUtile.saveSharePreferensFinals(map, this);
			}

			qstid = list2_bean.get(position).getQstid();
			wrong_id = list2_bean.get(position).getWrong_id();

			linearlayout_one.setVisibility(View.GONE);

			look.setTextColor(changeColorUtil.color());
			look.setBackgroundDrawable(getResources().getDrawable(com.weltevel.R.drawable.lookti_write));
			doti.setBackgroundDrawable(getResources().getDrawable(com.weltevel.R.drawable.lookti));
			doti.setTextColor(getResources().getColor(R.color.white));

			dibu_linearlayout.setVisibility(View.GONE);
			newwrong_viewpager.setVisibility(View.VISIBLE);
			// Resetting the label puts the shared button back in submit state for the next return
			// to answer mode.
			tv_sure.setText("确定");

			break;
		// Each option row toggles itself: a first tap draws the theme-tinted duo_dui_three and
		// stores its code, and a second tap restores drawable[0] and clears the code. Row E uses
		// five and flag_sex, and row F uses sex and flag_seven.
		case R.id.linear_a:
			if (flag) {
				tv_a.setBackgroundResource(drawable[0]);
				one = "";
				flag = false;
			} else {
				Util.newColorPic(this, tv_a, R.drawable.duo_dui_three, changeColorUtil.color());
				one = "1";
				flag = true;
			}
			break;
		case R.id.linear_b:

			if (flag_two) {
				tv_b.setBackgroundResource(drawable[0]);
				flag_two = false;
				two = "";
			} else {
				Util.newColorPic(this, tv_b, R.drawable.duo_dui_three, changeColorUtil.color());
				two = "2";
				flag_two = true;
			}

			break;
		case R.id.linear_c:
			if (flag_three) {
				tv_c.setBackgroundResource(drawable[0]);
				three = "";
				flag_three = false;
			} else {
				Util.newColorPic(this, tv_c, R.drawable.duo_dui_three, changeColorUtil.color());
				three = "3";
				flag_three = true;
			}
			break;
		case R.id.linear_d:
			if (flag_four) {
				tv_d.setBackgroundResource(drawable[0]);
				four = "";
				flag_four = false;
			} else {
				Util.newColorPic(this, tv_d, R.drawable.duo_dui_three, changeColorUtil.color());
				four = "4";
				flag_four = true;
			}

			break;
		case R.id.linear_e:
			if (flag_sex) {
				tv_e.setBackgroundResource(drawable[0]);
				five = "";
				flag_sex = false;
			} else {
				Util.newColorPic(this, tv_e, R.drawable.duo_dui_three, changeColorUtil.color());
				five = "5";
				flag_sex = true;
			}

			break;
		case R.id.linear_f:
			if (flag_seven) {
				tv_f.setBackgroundResource(drawable[0]);
				sex = "";
				flag_seven = false;
			} else {
				Util.newColorPic(this, tv_f, R.drawable.duo_dui_three, changeColorUtil.color());
				sex = "6";
				flag_seven = true;
			}
			break;
		case R.id.leftBtn:
			finish();
			break;

		// The icon and collect_flag are not changed here; quxiaojianda updates them once it is
		// called with the new state.
		case com.weltevel.R.id.rightBtnfour:
			if (collect_flag.equals("1")) {
				if (getIntent().getStringExtra("zs").equals("2")) {
					// 取消收藏
					new ZSCollectOperateasyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), this.qstid, "0");
				} else {
					// 取消收藏
					new CollectOperateasyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), this.qstid, "0");
				}

			} else {
				// 收藏
				if (getIntent().getStringExtra("zs").equals("2")) {
					new ZSCollectOperateasyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), this.qstid, "1");
				} else {
					new CollectOperateasyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), this.qstid, "1");
				}

			}
			break;
		// Sends the current wrong_id and position; the question lists themselves change only in
		// delScuess.
		case com.weltevel.R.id.rightBtnthree:
			// 删除错题
			if (getIntent().getStringExtra("zs").equals("2")) {
				new deleteWrongRecordAsyn(this).postHttp(mQueue, wrong_id, this, position, ConstGloble.zs_deleteWrongRecord);
			} else {
				new deleteWrongRecordAsyn(this).postHttp(mQueue, wrong_id, this, position, ConstGloble.deleteWrongRecord);
			}

			break;
		// The same button submits while its label is "确定" and advances while it reads "下一题", the
		// label commit_short sets after a result.
		case R.id.relative_sure:

			if (tv_sure.getText().equals("确定")) {
				// Joins the selected codes in A to F order and cuts the trailing comma: A and C
				// selected gives "1,3," and then "1,3". With nothing selected a toast appears and
				// no request is sent.
				sb.setLength(0);
				if (!TextUtils.isEmpty(one)) {
					sb.append(one + ",");
				}

				if (!TextUtils.isEmpty(two)) {
					sb.append(two + ",");
				}

				if (!TextUtils.isEmpty(three)) {
					sb.append(three + ",");
				}

				if (!TextUtils.isEmpty(four)) {
					sb.append(four + ",");
				}

				if (!TextUtils.isEmpty(five)) {
					sb.append(five + ",");
				}

				if (!TextUtils.isEmpty(sex)) {
					sb.append(sex + ",");
				}

				if (sb.length() > 0) {
					ss = sb.toString().substring(0, sb.length() - 1);

					if (!TextUtils.isEmpty(ss)) {
						if (getIntent().getStringExtra("zs").equals("2")) {
							new CommitPracQuesasyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), qstid, ss, this, ConstGloble.zs_commitPracQues);
						} else {
							new CommitPracQuesasyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), qstid, ss, this, ConstGloble.commitPracQues);
						}

					}

				} else {
					Toast.makeText(this, "请选择答案", Toast.LENGTH_LONG).show();
				}
			} else {
				// 加1,选答案
				if (position + 1 < list2_bean.size()) {
					// Advances only when a next question exists; it moves position and the pager,
					// reloads the options, clears the markers, unlocks the rows and refreshes the
					// collect icon and counter. Selections were already cleared by commit_short.
					tv_sure.setText("确定");
					position = position + 1;
					wrong_id = list2_bean.get(position).getWrong_id();
					qstid = list2_bean.get(position).getQstid();
					newwrong_viewpager.setCurrentItem(position);
					if (position != 0) {
						setOption(position);
						tv_collectradio_pattern_content.setText(list2_bean.get(position).getQstdesc());

						for (int i = 0; i < listtextviewtwo.size(); i++) {
							listtextviewtwo.get(i).setBackgroundResource(drawable[0]);
						}

						for (int i = 0; i < listtextliner.size(); i++) {
							listtextliner.get(i).setClickable(true);
						}
						jiexi_linear.setVisibility(View.GONE);
						tv_collectradio_analysis_content.setText("");
						tv_answer.setText("");
					}

					collect_flag = list_string.get(position);
					if (collect_flag.equals("1")) {
						// 已收藏
						rightBtnfour.setBackgroundResource(R.drawable.new_examscy);
					} else {
						// 收藏
						rightBtnfour.setBackgroundResource(R.drawable.new_eaxmscn);
					}

					tv_collectmore_number.setText(Html.fromHtml("<font color='" + changeColorUtil.getColors() + "'>" + (position + 1) + "</font>/" + list2_bean.size()));
				}

			}

			break;

		default:
			break;
		}
	}

	/**
	 * 根据类型加载数据——我的错题列表
	 */
	public void sp_classlist(List<getWrongListByTypeBean> wrongList) {
		// An empty list returns before any page is built, which keeps list_string.get(0) below
		// from running with no entries.
		if (wrongList.size() == 0)
			return;
		if (wrongList.size() > 0) {
			// Pages and flags are appended, not replaced, so this expects list and list_string to
			// be empty on entry.
			list2_bean = wrongList;

			for (int i = 0; i < wrongList.size(); i++) {
				// Each page gets its bean, its index and the total count.
				fragment_dan = new NewWrongTitleMoreFragment(wrongList.get(i), i, list2_bean.size());
				list.add(fragment_dan);
				list_string.add(wrongList.get(i).getCollect_flag());
			}

		}

		// The collect icon starts from the first question's flag.
		collect_flag = list_string.get(0);
		if (collect_flag.equals("1")) {
			// 已收藏
			rightBtnfour.setBackgroundResource(R.drawable.new_examscy);
		} else {
			// 收藏
			rightBtnfour.setBackgroundResource(R.drawable.new_eaxmscn);
		}

		proadapter = new ProceedAdapter(getSupportFragmentManager());
		// An offscreen limit equal to the page count keeps every page alive while swiping.
		newwrong_viewpager.setOffscreenPageLimit(list.size());
		newwrong_viewpager.setAdapter(new ProceedAdapter(getSupportFragmentManager()));

		// The screen opens in answer mode on question 0.
		setOption(0);
		tv_collectradio_pattern_content.setText(list2_bean.get(0).getQstdesc());

		qstid = list2_bean.get(0).getQstid();
		wrong_id = list2_bean.get(0).getWrong_id();

		linearlayout_one.setVisibility(View.VISIBLE);

		dibu_linearlayout.setVisibility(View.VISIBLE);

		rightBtnfour.setVisibility(View.VISIBLE);
		rightBtnthree.setVisibility(View.VISIBLE);

		// Shows "1/N", with N the number of questions.
		tv_collectmore_number.setText(Html.fromHtml("<font color='" + changeColorUtil.getColors() + "'>1</font>/" + list2_bean.size()));

	}

	// 提交
	public void commit_short(String message, String data, String myanswer) {

		// Clears all markers before drawing the result. message "0" means a wrong answer, data is
		// shown as the correct codes and myanswer as the user's codes, both comma-separated.
		for (int i = 0; i < listtextviewtwo.size(); i++) {
			listtextviewtwo.get(i).setBackgroundResource(drawable[0]);
		}

		// If either string is empty the method returns here, leaving the rows unlocked and the
		// current selections in place.
		if (TextUtils.isEmpty(myanswer))
			return;
		if (TextUtils.isEmpty(data))
			return;
		if (!TextUtils.isEmpty(myanswer)) {
			String[] ss = data.split(",");
			String[] ss1 = myanswer.split(",");
			// Each picked code is looked up in data with String.contains: a match draws
			// duo_cuo_three tinted with the theme RGB, and a miss draws theme-coloured
			// duo_dui_three. With data "1,3" and myanswer "1,2", A gets duo_cuo_three and B gets
			// duo_dui_three.
			for (int i = 0; i < ss1.length; i++) {
				if (data.contains(ss1[i])) {
					listtextviewtwo.get(Integer.parseInt(ss1[i]) - 1).setBackground(Util.ChangeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.duo_cuo_three), changeColorUtil.rgb()[0], changeColorUtil.rgb()[1], changeColorUtil.rgb()[2]));

				} else {
					Util.newColorPic(this, listtextviewtwo.get(Integer.parseInt(ss1[i]) - 1), R.drawable.duo_dui_three, changeColorUtil.color());
				}
			}

			// Codes in data that the user did not pick get drawable[2]; in the example above that
			// is C.
			for (int i = 0; i < ss.length; i++) {
				if (!myanswer.contains(ss[i])) {
					listtextviewtwo.get(Integer.parseInt(ss[i]) - 1).setBackgroundResource(drawable[2]);
				}
			}

		}
		// Maps codes 1 to 6 to letters A to F, so "1,3" becomes "A、C、".
		if (myanswer.contains("1")) {
			sb_my_answer.append("A、");
		}
		if (myanswer.contains("2")) {
			sb_my_answer.append("B、");
		}
		if (myanswer.contains("3")) {
			sb_my_answer.append("C、");
		}
		if (myanswer.contains("4")) {
			sb_my_answer.append("D、");
		}
		if (myanswer.contains("5")) {
			sb_my_answer.append("E、");
		}
		if (myanswer.contains("6")) {
			sb_my_answer.append("F、");
		}

		if (data.contains("1")) {
			sb_ss.append("A、");
		}
		if (data.contains("2")) {
			sb_ss.append("B、");
		}
		if (data.contains("3")) {
			sb_ss.append("C、");
		}
		if (data.contains("4")) {
			sb_ss.append("D、");
		}
		if (data.contains("5")) {
			sb_ss.append("E、");
		}
		if (data.contains("6")) {
			sb_ss.append("F、");
		}

		// Locks the rows so the shown answer cannot be changed until the next reset.
		for (int i = 0; i < listtextliner.size(); i++) {
			listtextliner.get(i).setClickable(false);
		}

		jiexi_linear.setVisibility(View.VISIBLE);
		// Falls back to "暂无解析" when the question has no analysis.
		if (TextUtils.isEmpty(list2_bean.get(position).getAnalysis())) {
			tv_collectradio_analysis_content.setText("暂无解析");
		} else {
			tv_collectradio_analysis_content.setText(list2_bean.get(position).getAnalysis());
		}

		// A wrong answer ("0") shows the user's letters in red; any other message shows both
		// answers in green.
		if (message.equals("0")) {

			tv_mywrongimage.setBackgroundResource(R.drawable.new_examcuo);
			tv_mywrong.setText("回答错误");
			linear_my.setBackgroundResource(R.drawable.newexam_wong);
			// substring(0, length - 1) needs each buffer non-empty, which holds when data and
			// myanswer each contain at least one of the digits 1 to 6.
			tv_answer.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>" + sb_ss.substring(0, sb_ss.length() - 1) + "</font> ," + "您的选项是 <font color='#ff3434'>" + sb_my_answer.substring(0, sb_my_answer.length() - 1) + "</font>"));

		} else {

			tv_mywrongimage.setBackgroundResource(R.drawable.new_examdui);
			tv_mywrong.setText("回答正确");
			linear_my.setBackgroundResource(R.drawable.newexam_right);
			tv_answer.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>" + sb_ss.substring(0, sb_ss.length() - 1) + "</font>, " + "您的选项是 <font color='#64ba62'>" + sb_my_answer.substring(0, sb_my_answer.length() - 1) + "</font>"));
		}
		tv_answer.setVisibility(View.VISIBLE);

		// On the last question the button is hidden; otherwise its label becomes "下一题", so the
		// next click advances.
		if (position == list2_bean.size() - 1) {
			relative_sure.setVisibility(View.GONE);
		} else {
			tv_sure.setText("下一题");
		}

		// Clears the selection state so the next question starts with nothing picked.
		one = "";
		two = "";
		three = "";
		four = "";
		five = "";
		sex = "";
		sb.setLength(0);

		sb_my_answer.setLength(0);
		sb_ss.setLength(0);

		flag = false;
		flag_two = false;
		flag_three = false;
		flag_four = false;
		flag_sex = false;
		flag_seven = false;
	}

	/**
	 * Serves pages straight from list.
	 */
	public class ProceedAdapter extends FragmentStatePagerAdapter {

		public ProceedAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			return list.get(arg0);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager drop and re-request every page on
			// notifyDataSetChanged, so a rebuilt list takes effect.
			return POSITION_NONE;
		}

	}

	/** 设置选项 */
	public void setOption(int position) {

		// Each option row is shown with its text only when that option string is non-empty,
		// otherwise it is hidden and cleared; a question with four options hides rows E and F.
		if (TextUtils.isEmpty(list2_bean.get(position).getOption1())) {
			linear_a.setVisibility(View.GONE);
			tv_collectradio_choose_one_one.setText("");
		} else {
			tv_collectradio_choose_one_one.setText(list2_bean.get(position).getOption1());
			linear_a.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(list2_bean.get(position).getOption2())) {
			linear_b.setVisibility(View.GONE);
			tv_collectradio_choose_two_one.setText("");
		} else {
			tv_collectradio_choose_two_one.setText(list2_bean.get(position).getOption2());
			linear_b.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(list2_bean.get(position).getOption3())) {
			linear_c.setVisibility(View.GONE);
			tv_collectradio_choose_three_one.setText("");
		} else {
			tv_collectradio_choose_three_one.setText(list2_bean.get(position).getOption3());
			linear_c.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(list2_bean.get(position).getOption4())) {
			linear_d.setVisibility(View.GONE);
			tv_collectradio_choose_four_one.setText("");
		} else {
			tv_collectradio_choose_four_one.setText(list2_bean.get(position).getOption4());
			linear_d.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(list2_bean.get(position).getOption5())) {
			linear_e.setVisibility(View.GONE);
			tv_collectradio_choose_five_one.setText("");
		} else {
			tv_collectradio_choose_five_one.setText(list2_bean.get(position).getOption5());
			linear_e.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(list2_bean.get(position).getOption6())) {
			linear_f.setVisibility(View.GONE);
			tv_collectradio_choose_sex_one.setText("");
		} else {
			tv_collectradio_choose_sex_one.setText(list2_bean.get(position).getOption6());
			linear_f.setVisibility(View.VISIBLE);
		}

		// 判断图片是否为空白

		if (TextUtils.isEmpty(Util.removeBlanks(list2_bean.get(position).getQstpic()))) {
			// A picture name that is blank after removeBlanks hides the image; otherwise it is
			// loaded from the fixed URL prefix plus the name through the shared ImageLoader.
			imageview.setVisibility(View.GONE);
		} else {
			imageview.setVisibility(View.VISIBLE);
			ImageLoader imaloader = ImageLoader.getInstance();
			imaloader.displayImage("http://qstpic.example/" + list2_bean.get(position).getQstpic(), imageview, MyApplication.getInstance().getOptions(), null);

			// The listener captures the parameter position, not the field, and is replaced on each
			// call, so a tap opens the picture of the question this method last showed.
			imageview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 点击查看大图
					Intent intent = new Intent(mContext, ImgDetailsActivity.class);
					intent.putExtra("imgPath", "http://qstpic.example/" + list2_bean.get(position).getQstpic());
					startActivity(intent);
					overridePendingTransition(R.anim.anim_activity_center_in, R.anim.anim_activity_center_out);

				}
			});

		}

	}

	/**
	 * 收藏回调
	 */
	public void quxiaojianda(String message, String collec_flag) {
		// Sets collect_flag and the entry at position in list_string to "1" or "0"; remove
		// followed by add at the same index keeps the list's size and order.
		if (collec_flag.equals("1")) {
			collect_flag = "1";
			list_string.remove(position);
			list_string.add(position, "1");
			// 已收藏
			rightBtnfour.setBackgroundResource(R.drawable.new_examscy);

		} else {
			collect_flag = "0";
			list_string.remove(position);
			list_string.add(position, "0");
			// 收藏
			rightBtnfour.setBackgroundResource(R.drawable.new_eaxmscn);
		}
	}

	/** 删除回调 */
	public void delScuess(String message) {
		// Old pages and flags are cleared and the adapter notified before the bean at position is
		// removed; the lists are then rebuilt from what remains, so every later index shifts down
		// by one.
		list.clear();
		list_string.clear();
		proadapter.notifyDataSetChanged();
		list2_bean.remove(position);
		// With questions left, a new adapter is attached and answer mode is fully reset at the
		// clamped position, with the button back to submit and visible.
		if (list2_bean.size() > 0) {
			for (int i = 0; i < list2_bean.size(); i++) {
				fragment_dan = new NewWrongTitleMoreFragment(list2_bean.get(i), i, list2_bean.size());
				list.add(fragment_dan);
				list_string.add(list2_bean.get(i).getCollect_flag());
			}
			proadapter = new ProceedAdapter(getSupportFragmentManager());
			newwrong_viewpager.setAdapter(proadapter);

			// Deleting the last item keeps position in range: with 5 questions at position 4, 4
			// remain, so 4 >= 4 moves position to 3.
			if (position >= list2_bean.size()) {
				position = position - 1;
			}

			tv_sure.setText("确定");
			relative_sure.setVisibility(View.VISIBLE);
			wrong_id = list2_bean.get(position).getWrong_id();
			qstid = list2_bean.get(position).getQstid();
			newwrong_viewpager.setCurrentItem(position);
			setOption(position);
			tv_collectradio_pattern_content.setText(list2_bean.get(position).getQstdesc());

			for (int i = 0; i < listtextviewtwo.size(); i++) {
				listtextviewtwo.get(i).setBackgroundResource(drawable[0]);
			}

			for (int i = 0; i < listtextliner.size(); i++) {
				listtextliner.get(i).setClickable(true);
			}
			jiexi_linear.setVisibility(View.GONE);
			tv_collectradio_analysis_content.setText("");
			tv_answer.setText("");
			one = "";
			two = "";
			three = "";
			four = "";
			five = "";
			sex = "";
			sb.setLength(0);

			sb_my_answer.setLength(0);
			sb_ss.setLength(0);

			flag = false;
			flag_two = false;
			flag_three = false;
			flag_four = false;
			flag_sex = false;
			flag_seven = false;

			collect_flag = list_string.get(position);
			if (collect_flag.equals("1")) {
				// 已收藏
				rightBtnfour.setBackgroundResource(R.drawable.new_examscy);
			} else {
				// 收藏
				rightBtnfour.setBackgroundResource(R.drawable.new_eaxmscn);
			}

			tv_collectmore_number.setText(Html.fromHtml("<font color='" + changeColorUtil.getColors() + "'>" + (position + 1) + "</font>/" + list2_bean.size()));
			// 删除成功提示
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		} else {
			// With no questions left, only the empty notice stays; the answer area, both buttons
			// and both tabs are hidden or disabled.
			tv_no.setVisibility(View.VISIBLE);
			linearlayout_one.setVisibility(View.GONE);
			dibu_linearlayout.setVisibility(View.GONE);

			rightBtnfour.setVisibility(View.GONE);
			rightBtnthree.setVisibility(View.GONE);

			doti.setClickable(false);
			look.setClickable(false);
		}

	}

}
