/*
 * Shows a user's wrongly answered questions for one subject and question type, fetched from the
 * server when the screen opens, and lets the user review, re-answer, collect or delete them. Two
 * modes share one position index: the look mode pages through one fragment per question, and the
 * answer mode fills a single panel of up to six options. The fetched beans (list2_bean), their
 * collect flags (list_string) and the fragments (list) are kept index-parallel, and position,
 * qstid and wrong_id always describe the question being shown. The intent extra zs equal to "2"
 * routes every request to the zs_ endpoint constants instead of the plain ones.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcelable;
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

/**
 * Screen activity for reviewing wrong answers; handles every click itself through onClick, and its
 * public methods (sp_classlist, commit_short, quxiaojianda, delScuess) apply server data to the
 * shared state and views.
 */
@SuppressLint({ "WorldWriteableFiles", "WorldReadableFiles", "NewApi" })
public class NewWrongTitleRadioActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	// Result icon in the answer summary row, set to a wrong or right image by commit_short.
	TextView tv_mywrongimage; // 图标
	TextView tv_mywrong; // 是否正确
	// linear_my is the result summary row, jiexi_linear the analysis block, and dibu_linearlayout
	// the bottom bar that holds the submit/next button.
	LinearLayout linear_my, jiexi_linear, dibu_linearlayout;
	TextView tv_answer; // 我的答案
	// Label of relative_sure; its text doubles as the mode flag, where "确定" means submit and "下一题"
	// means go to the next question.
	TextView tv_sure; // 下一题

	RelativeLayout relative_sure;
	RelativeLayout relative_look;
	TextView tv_collectradio_name;
	TextView tv_collectradio_number;
	LinearLayout linearlayout_one;
	RelativeLayout title_bar_layout;

	Button leftBtn;
	Button rightBtnfour, rightBtnthree;
	TextView tv_no, look;
	ImageView imageview;
	// 6个选项
	TextView tv_collectradio_choose_one_one, tv_collectradio_choose_two_one,
			tv_collectradio_choose_three_one, tv_collectradio_choose_four_one,
			tv_collectradio_choose_five_one, tv_collectradio_choose_sex_one;

	// Clickable rows for options A to F; each stays hidden when the current question has no text
	// for it.
	LinearLayout linear_a, linear_b, linear_c, linear_d, linear_e, linear_f;
	TextView tv_a, tv_b, tv_c, tv_d, tv_e, tv_f;
	// 题目内容
	TextView tv_collectradio_pattern_content;
	TextView tv_collectradio_analysis_content;// 解析
	TextView tv_post_name;
	MyViewPager newwrong_viewpager;
	// One fragment per fetched question, in the same order as list2_bean; the pager adapter reads
	// from it directly.
	List<Fragment> list = new ArrayList<Fragment>();
	NewWrongTitleRadioFragment fragment_dan;
	int page = 1;
	DialogLeader dia;
	ProceedAdapter proadapter;
	List<TextView> listtextviewtwo = new ArrayList<TextView>();
	List<LinearLayout> listtextliner = new ArrayList<LinearLayout>();
	// Option backgrounds: index 0 is the unselected look used to reset options, index 3 marks the
	// correct option after a wrong answer; the other entries are not read in this class.
	int drawable[] = { R.drawable.register_radiobuttons,
			R.drawable.register_radiobutton, R.drawable.dui_three,
			R.drawable.cuo_three };
	// Correct option as a 1-based number, parsed from the server answer in commit_short.
	int correctIndex;
	Context mContext;

	// The fragment state is removed before super.onCreate, so the FragmentManager does not try to
	// recreate old pages; the fragments here take constructor arguments and are rebuilt from
	// fetched data instead. initView must run before changeColor, which uses views that initView
	// looks up.
	@Override
	protected void onCreate(Bundle arg0) {
		if (arg0 != null) {
			Bundle state = arg0.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
			if (state != null) state.remove("android:support:fragments");
		}
		super.onCreate(arg0);
		setContentView(R.layout.activity_newwrongtitleradio);
		mContext = this;
		initView();
		changeColor();
	}

	// 界面颜色
	public void changeColor() {
		// changeColorUtil is inherited and supplies the theme colour applied to the title bar, the
		// answer-mode tab, the submit button and the question-type label.
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		doti.setTextColor(changeColorUtil.color());
		ChangeColorUtil.BitmapDra(relative_sure, changeColorUtil.color(), 20);
		tv_collectradio_name.setTextColor(changeColorUtil.color());

	}

	// abcdef
	String number = "";
	// 答题id
	String qstid = "";
	// Id of the wrong-answer record for the current question; deletion sends this, while
	// collecting and submitting send qstid.
	String wrong_id = "";
	// 第几题
	int position = 0;
	// Questions returned by the server; position indexes it, and list_string holds the collect
	// flag of each entry at the same index.
	List<getWrongListByTypeBean> list2_bean = new ArrayList<getWrongListByTypeBean>();
	List<String> list_string = new ArrayList<String>();// 是否收藏
	String collect_flag = "";
	TextView doti;

	// Starts the wrong-list request first, then binds every view. Both getStringExtra("zs") and
	// getStringExtra("question_type") are called with equals, so the intent must carry both extras
	// or this throws.
	private void initView() {
		// Same arguments either way; only the endpoint constant differs between the zs_ and plain
		// variants.
		if(getIntent().getStringExtra("zs").equals("2")){
			new getWrongListByTypeAsyn(NewWrongTitleRadioActivity.this)
			.postHttp(mQueue, getIntent().getStringExtra("subject_id"),
					getIntent().getStringExtra("question_type"), "1",
					"1000", "1", this, ConstGloble.zs_getWrongListByType);
		}else{
		new getWrongListByTypeAsyn(NewWrongTitleRadioActivity.this)
				.postHttp(mQueue, getIntent().getStringExtra("subject_id"),
						getIntent().getStringExtra("question_type"), "1",
						"1000", "1", this, ConstGloble.getWrongListByType);
		}
		tv_no = (TextView) findViewById(R.id.tv_no);
		newwrong_viewpager = (MyViewPager) findViewById(R.id.newwrong_viewpager);

		// These ids come from a different R class than the rest of the layout.
		relative_look = (RelativeLayout) findViewById(com.weltevel.R.id.relative_look);
		relative_look.setVisibility(View.VISIBLE);
		look = (TextView) findViewById(com.weltevel.R.id.look);
		doti = (TextView) findViewById(com.weltevel.R.id.doti);
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);

		look.setOnClickListener(this);
		doti.setOnClickListener(this);

		// Keeps position, qstid, wrong_id and the collect button in sync with the page swiped to,
		// so delete and collect act on the visible question. The answer panel is not rebuilt here;
		// the doti tab does that from position.
		newwrong_viewpager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int currentIndex) {
						// currentIndex是第几页
						position = currentIndex;
						// Relies on list_string having an entry for every page, which sp_classlist
						// and delScuess guarantee.
						collect_flag = list_string.get(position);
						qstid = list2_bean.get(position).getQstid();
						wrong_id = list2_bean.get(position).getWrong_id();
						if (collect_flag.equals("1")) {
							rightBtnfour
									.setBackgroundResource(R.drawable.new_examscy);
						} else {
							rightBtnfour
									.setBackgroundResource(R.drawable.new_eaxmscn);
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
		// 一个LinearLayout
		linearlayout_one = (LinearLayout) findViewById(R.id.linearlayout_one);
		// 收藏和删除的Button
		rightBtnfour = (Button) findViewById(com.weltevel.R.id.rightBtnfour);
		// The delete button; rightBtnfour is the collect button, whose image tracks collect_flag.
		rightBtnthree = (Button) findViewById(com.weltevel.R.id.rightBtnthree);
		rightBtnthree.setBackgroundResource(R.drawable.laji);
		rightBtnfour.setOnClickListener(this);
		rightBtnthree.setOnClickListener(this);

		// 六个选项

		tv_collectradio_choose_one_one = (TextView) findViewById(R.id.tv_collectradio_choose_one_one);
		tv_collectradio_choose_two_one = (TextView) findViewById(R.id.tv_collectradio_choose_two_one);
		tv_collectradio_choose_three_one = (TextView) findViewById(R.id.tv_collectradio_choose_three_one);
		tv_collectradio_choose_four_one = (TextView) findViewById(R.id.tv_collectradio_choose_four_one);
		tv_collectradio_choose_five_one = (TextView) findViewById(R.id.tv_collectradio_choose_five_one);
		tv_collectradio_choose_sex_one = (TextView) findViewById(R.id.tv_collectradio_choose_sex_one);
		// 图片
		imageview = (ImageView) findViewById(R.id.imageview);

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

		// Insertion order matters: index i of listtextviewtwo and listtextliner is option i+1,
		// matching the 1-based value stored in number.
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
		// Every option row routes its clicks to onClick, which records the choice.
		for (int i = 0; i < listtextliner.size(); i++) {
			listtextliner.get(i).setOnClickListener(this);
		}

		tv_collectradio_pattern_content = (TextView) findViewById(R.id.tv_collectradio_pattern_content);

		// Starts all six options in the unselected look.
		for (int i = 0; i < listtextviewtwo.size(); i++) {
			listtextviewtwo.get(i).setBackgroundResource(drawable[0]);
		}
		// 点击确定后的解析
		jiexi_linear = (LinearLayout) findViewById(R.id.jiexi_linear);

		tv_collectradio_analysis_content = (TextView) findViewById(R.id.tv_collectradio_analysis_content);
		tv_sure = (TextView) findViewById(R.id.tv_sure);
		tv_answer = (TextView) findViewById(R.id.tv_answer);
		linear_my = (LinearLayout) findViewById(R.id.linear_my);
		tv_mywrongimage = (TextView) findViewById(R.id.tv_mywrongimage);
		tv_mywrong = (TextView) findViewById(R.id.tv_mywrong);
		tv_collectradio_name = (TextView) findViewById(R.id.tv_collectradio_name);
		// Type "4" is labelled as a true/false question; every other type is labelled single
		// choice.
		if (getIntent().getStringExtra("question_type").equals("4")) {
			tv_collectradio_name.setText("判断题");
		} else {
			tv_collectradio_name.setText("单项选择题");
		}

		tv_collectradio_number = (TextView) findViewById(R.id.tv_collectradio_number);
	}

	// Letters A to F for the user's choice and the correct answer, built in commit_short for the
	// summary text and cleared whenever a new question is shown.
	String myself = "";
	String correct = "";

	// Every click is dispatched by view id; option rows only record a choice, while submit, delete
	// and collect start server requests.
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:// 返回
			finish();

			break;

		case com.weltevel.R.id.look:// 看题

			// Both tabs do nothing until at least one question has been fetched, since the code
			// below indexes list2_bean.
			if (list2_bean.size() == 0) {
				return;
			}
			// The dialog is shown only while the stored "collect" preference is empty; saving
			// "true" right after keeps it from appearing again.
			if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("collect", NewWrongTitleRadioActivity.this))) {
				dia = new DialogLeader(3, NewWrongTitleRadioActivity.this,"0",
						"100");
				dia.show();

				HashMap<String, String> FinalsCode2 = new HashMap<String, String>();
				FinalsCode2.put(
						"collect",
						"true");
				SPFUtile.saveSharePreferensFinals(FinalsCode2, NewWrongTitleRadioActivity.this);
			}
			
			// Refreshes the ids from position so the toolbar buttons target the question the pager
			// shows.
			qstid = list2_bean.get(position).getQstid();
			wrong_id = list2_bean.get(position).getWrong_id();
			linearlayout_one.setVisibility(View.GONE);
			look.setTextColor(changeColorUtil.color());
			look.setBackgroundDrawable(getResources().getDrawable(
					com.weltevel.R.drawable.lookti_write));
			doti.setBackgroundDrawable(getResources().getDrawable(
					com.weltevel.R.drawable.lookti));
			doti.setTextColor(getResources().getColor(R.color.white));
			dibu_linearlayout.setVisibility(View.GONE);
			newwrong_viewpager.setVisibility(View.VISIBLE);
			// Resets the button to submit mode and drops any unsubmitted choice, so leaving answer
			// mode never carries a selection over to another question.
			tv_sure.setText("确定");
			number = "";

			break;
		// Rebuilds the answer panel for the current position: option texts and picture, question
		// text, cleared selections, unlocked rows and a hidden analysis.
		case com.weltevel.R.id.doti:// 答题
			if (list2_bean.size() == 0) {
				return;
			}
			linearlayout_one.setVisibility(View.VISIBLE);
			newwrong_viewpager.setVisibility(View.GONE);
			doti.setTextColor(changeColorUtil.color());

			doti.setBackgroundDrawable(getResources().getDrawable(
					com.weltevel.R.drawable.lookti_write));
			look.setBackgroundDrawable(getResources().getDrawable(
					com.weltevel.R.drawable.lookti));
			look.setTextColor(getResources().getColor(R.color.white));
			dibu_linearlayout.setVisibility(View.VISIBLE);
			relative_sure.setVisibility(View.VISIBLE);
			setOption(position);
			tv_collectradio_pattern_content.setText(list2_bean.get(position)
					.getQstdesc());

			for (int i = 0; i < listtextviewtwo.size(); i++) {
				listtextviewtwo.get(i).setBackgroundResource(drawable[0]);
			}
			for (int i = 0; i < listtextliner.size(); i++) {
				listtextliner.get(i).setClickable(true);
			}

			jiexi_linear.setVisibility(View.GONE);
			tv_collectradio_analysis_content.setText("");
			myself = "";
			correct = "";
			tv_answer.setText("");

			// Counter shows the 1-based position in theme colour over the total; position 2 of 10
			// questions renders as a coloured 3 followed by /10.
			tv_collectradio_number.setText(Html.fromHtml("<font color='"
					+ changeColorUtil.getColors() + "'>" + (position + 1)
					+ "</font>" + "/" + list2_bean.size()));

			break;
		// Sends the record id and current position; delScuess removes list2_bean at position, so
		// position must not change before that runs.
		case com.weltevel.R.id.rightBtnthree:// 删除
			if(getIntent().getStringExtra("zs").equals("2")){
				new deleteWrongRecordAsyn(NewWrongTitleRadioActivity.this)
				.postHttp(mQueue, wrong_id,
						NewWrongTitleRadioActivity.this, position,ConstGloble.zs_deleteWrongRecord);
			}else{
				new deleteWrongRecordAsyn(NewWrongTitleRadioActivity.this)
				.postHttp(mQueue, wrong_id,
						NewWrongTitleRadioActivity.this, position,ConstGloble.deleteWrongRecord);
			}

			break;
		// A collected question ("1") sends "0" to uncollect it, anything else sends "1". The
		// button image is not changed here; quxiaojianda updates it and list_string.
		case com.weltevel.R.id.rightBtnfour:// 收藏
			if (collect_flag.equals("1")) {
				if(getIntent().getStringExtra("zs").equals("2")){
					new ZSCollectOperateasyn(NewWrongTitleRadioActivity.this)
					.postHttp(mQueue, getIntent().getStringExtra("subject_id"), qstid, "0");
				}else{
				new CollectOperateasyn(NewWrongTitleRadioActivity.this)
						.postHttp(mQueue,
								getIntent().getStringExtra("subject_id"), qstid,
								"0");
				}
			} else {
				if(getIntent().getStringExtra("zs").equals("2")){
					new ZSCollectOperateasyn(NewWrongTitleRadioActivity.this)
					.postHttp(mQueue, getIntent().getStringExtra("subject_id"), qstid, "1");
				}else{
				new CollectOperateasyn(NewWrongTitleRadioActivity.this)
						.postHttp(mQueue,
								getIntent().getStringExtra("subject_id"), qstid,
								"1");
				}
			}

			break;
		case R.id.relative_sure:
			// The button text decides the action: "确定" submits the chosen option, any other text
			// advances to the next question.
			if (tv_sure.getText().equals("确定")) {

				// 判断不能空
				if (TextUtils.isEmpty(number) || TextUtils.isEmpty(qstid)) {
					Toast.makeText(NewWrongTitleRadioActivity.this, "请选择答案",
							Toast.LENGTH_LONG).show();
					return;
				}
				if(getIntent().getStringExtra("zs").equals("2")){
					new CommitPracQuesasyn(NewWrongTitleRadioActivity.this).postHttp(mQueue,
							getIntent().getStringExtra("subject_id"),
							qstid, number,
							NewWrongTitleRadioActivity.this,ConstGloble.zs_commitPracQues);
				}else{
					new CommitPracQuesasyn(NewWrongTitleRadioActivity.this).postHttp(mQueue,
							getIntent().getStringExtra("subject_id"),
							qstid, number,
							NewWrongTitleRadioActivity.this,ConstGloble.commitPracQues);
				}
			} else {

				// Advances only when a next question exists; on the last one nothing happens, and
				// commit_short hides the button there anyway.
				if (position + 1 < list2_bean.size()) {
					tv_sure.setText("确定");
					position = position + 1;
					qstid = list2_bean.get(position).getQstid();
					wrong_id = list2_bean.get(position).getWrong_id();
					// Moves the pager too, so both modes stay on the same question.
					newwrong_viewpager.setCurrentItem(position);
					if (position != 0) {
						setOption(position);
						tv_collectradio_pattern_content.setText(list2_bean.get(
								position).getQstdesc());
						for (int i = 0; i < listtextviewtwo.size(); i++) {
							listtextviewtwo.get(i).setBackgroundResource(
									drawable[0]);
						}
						for (int i = 0; i < listtextliner.size(); i++) {
							listtextliner.get(i).setClickable(true);
						}

						jiexi_linear.setVisibility(View.GONE);
						tv_collectradio_analysis_content.setText("");
						tv_answer.setText("");
						myself = "";
						correct = "";
					}

					// Reads the collect flag of the new question so the collect button and later
					// toggles reflect it.
					collect_flag = list_string.get(position);
					if (collect_flag.equals("1")) {
						rightBtnfour
								.setBackgroundResource(R.drawable.new_examscy);
					} else {
						rightBtnfour
								.setBackgroundResource(R.drawable.new_eaxmscn);
					}

					tv_collectradio_number.setText(Html
							.fromHtml("<font color='"
									+ changeColorUtil.getColors() + "'>"
									+ (position + 1) + "</font>" + "/"
									+ list2_bean.size()));
				}
			}
			break;
		// Each option row tints its own radio with the theme colour, resets the other five and
		// stores its 1-based index in number, for example row C stores "3".
		case R.id.linear_a:
			Util.newColorPic(NewWrongTitleRadioActivity.this, tv_a,
					R.drawable.register_radiobutton, changeColorUtil.color());
			tv_b.setBackgroundResource(drawable[0]);
			tv_c.setBackgroundResource(drawable[0]);
			tv_d.setBackgroundResource(drawable[0]);
			tv_e.setBackgroundResource(drawable[0]);
			tv_f.setBackgroundResource(drawable[0]);
			number = "1";
			break;
		case R.id.linear_b:
			Util.newColorPic(NewWrongTitleRadioActivity.this, tv_b,
					R.drawable.register_radiobutton, changeColorUtil.color());
			tv_a.setBackgroundResource(drawable[0]);
			tv_c.setBackgroundResource(drawable[0]);
			tv_d.setBackgroundResource(drawable[0]);
			tv_e.setBackgroundResource(drawable[0]);
			tv_f.setBackgroundResource(drawable[0]);
			number = "2";
			break;
		case R.id.linear_c:
			Util.newColorPic(NewWrongTitleRadioActivity.this, tv_c,
					R.drawable.register_radiobutton, changeColorUtil.color());
			tv_a.setBackgroundResource(drawable[0]);
			tv_b.setBackgroundResource(drawable[0]);
			tv_d.setBackgroundResource(drawable[0]);
			tv_e.setBackgroundResource(drawable[0]);
			tv_f.setBackgroundResource(drawable[0]);
			number = "3";
			break;
		case R.id.linear_d:
			Util.newColorPic(NewWrongTitleRadioActivity.this, tv_d,
					R.drawable.register_radiobutton, changeColorUtil.color());
			tv_a.setBackgroundResource(drawable[0]);
			tv_b.setBackgroundResource(drawable[0]);
			tv_c.setBackgroundResource(drawable[0]);
			tv_e.setBackgroundResource(drawable[0]);
			tv_f.setBackgroundResource(drawable[0]);
			number = "4";
			break;
		case R.id.linear_e:
			Util.newColorPic(NewWrongTitleRadioActivity.this, tv_e,
					R.drawable.register_radiobutton, changeColorUtil.color());
			tv_a.setBackgroundResource(drawable[0]);
			tv_b.setBackgroundResource(drawable[0]);
			tv_c.setBackgroundResource(drawable[0]);
			tv_d.setBackgroundResource(drawable[0]);
			tv_f.setBackgroundResource(drawable[0]);
			number = "5";
			break;
		case R.id.linear_f:
			Util.newColorPic(NewWrongTitleRadioActivity.this, tv_f,
					R.drawable.register_radiobutton, changeColorUtil.color());
			tv_a.setBackgroundResource(drawable[0]);
			tv_b.setBackgroundResource(drawable[0]);
			tv_c.setBackgroundResource(drawable[0]);
			tv_d.setBackgroundResource(drawable[0]);
			tv_e.setBackgroundResource(drawable[0]);
			number = "6";
			break;
		}
	}

	// 第一次获取数据后给list_string加入收藏的状态

	public void sp_classlist(List<getWrongListByTypeBean> list2_bean) {

		if (list2_bean.size() == 0) {
			
			return;
		}
		if (list2_bean.size() > 0) {
			this.list2_bean = list2_bean;

			for (int i = 0; i < list2_bean.size(); i++) {
				// Each fragment gets its index as text, "0", its bean, the total count and the
				// question type.
				fragment_dan = new NewWrongTitleRadioFragment(i + "", "0",
						list2_bean.get(i), list2_bean.size(), getIntent()
								.getStringExtra("question_type"));
				list.add(fragment_dan);

				list_string.add(list2_bean.get(i).getCollect_flag());
			}
		}

		// Index 0 exists here because the empty case already returned.
		collect_flag = list_string.get(0);
		if (collect_flag.equals("1")) {
			rightBtnfour.setBackgroundResource(R.drawable.new_examscy);
		} else {
			rightBtnfour.setBackgroundResource(R.drawable.new_eaxmscn);
		}

		// A limit equal to the page count keeps every page alive instead of rebuilding them while
		// swiping.
		newwrong_viewpager.setOffscreenPageLimit(list.size());

		proadapter = new ProceedAdapter(getSupportFragmentManager());
		newwrong_viewpager.setAdapter(proadapter);

		setOption(0);
		tv_collectradio_pattern_content.setText(list2_bean.get(0).getQstdesc());
		qstid = this.list2_bean.get(0).getQstid();
		wrong_id = this.list2_bean.get(0).getWrong_id();

		linearlayout_one.setVisibility(View.VISIBLE);
		dibu_linearlayout.setVisibility(View.VISIBLE);
		rightBtnfour.setVisibility(View.VISIBLE);
		rightBtnthree.setVisibility(View.VISIBLE);

		tv_collectradio_number.setText(Html.fromHtml("<font color='"
				+ changeColorUtil.getColors() + "'>" + 1 + "</font>" + "/"
				+ this.list2_bean.size()));
	}

	// 确定按钮后的数据设置
	public void commit_short(String results, String answers) {

		if (TextUtils.isEmpty(number)) {
			return;
		}
		if(TextUtils.isEmpty(answers)){
			return;
		}
		// 获取我选的是哪个
		int mychoose = Integer.parseInt(number);
		// 获取correct
		correctIndex = Integer.valueOf(answers);

		// Trace: choice "2" and answer "4" paint index 3 with drawable[3], tint index 1 with the
		// theme radio and reset the rest. Choice and answer both "2" paint only index 1 with a
		// theme-tinted copy of the tick image.
		for (int i = 0; i < listtextviewtwo.size(); i++) {
			if (!answers.equals(number)) {
				if (i == correctIndex - 1) {
					listtextviewtwo
							.get(i)
							.setBackgroundResource(drawable[3]);// 答案
				} else if (i == mychoose - 1) {
					Util.newColorPic(NewWrongTitleRadioActivity.this,
							listtextviewtwo.get(i),
							R.drawable.register_radiobutton,
							changeColorUtil.color());
				} else {
					listtextviewtwo.get(i).setBackgroundResource(drawable[0]);
				}
			} else {
				// mychoose是几 number 是 abcdef
				if (i == mychoose - 1) {
					listtextviewtwo
							.get(i)
							.setBackground(
									Util.ChangeBitmap(
											BitmapFactory.decodeResource(
													getResources(),
													R.drawable.dui_three),
											changeColorUtil.rgb()[0],
											changeColorUtil.rgb()[1],
											changeColorUtil.rgb()[2]));
				} else {
					listtextviewtwo.get(i).setBackgroundResource(drawable[0]);
				}
			}
		}
		jiexi_linear.setVisibility(View.VISIBLE);
		// 解析
		if (TextUtils.isEmpty(list2_bean.get(position).getAnalysis())) {
			tv_collectradio_analysis_content.setText("暂无解析");
		} else {
			tv_collectradio_analysis_content.setText(list2_bean.get(position)
					.getAnalysis());
		}
		// Locks all options so the shown result cannot be changed; showing a new question unlocks
		// them.
		for (int i = 0; i < listtextliner.size(); i++) {
			listtextliner.get(i).setClickable(false);
		}

		// On the last question the button is hidden, since there is no next question; otherwise
		// its label switches to next.
		if (position == list2_bean.size() - 1) {
			relative_sure.setVisibility(View.GONE);
		} else {
			tv_sure.setText("下一题");
		}
		// Maps the 1-based choice to a letter; a value outside "1" to "6" leaves myself as it was.
		if (number.equals("1")) {
			myself = "A";
		} else if (number.equals("2")) {
			myself = "B";

		} else if (number.equals("3")) {
			myself = "C";

		} else if (number.equals("4")) {
			myself = "D";

		} else if (number.equals("5")) {
			myself = "E";

		} else if (number.equals("6")) {
			myself = "F";

		}

		if (answers.equals("1")) {
			correct = "A";
		} else if (answers.equals("2")) {
			correct = "B";

		} else if (answers.equals("3")) {
			correct = "C";

		} else if (answers.equals("4")) {
			correct = "D";

		} else if (answers.equals("5")) {
			correct = "E";

		} else if (answers.equals("6")) {
			correct = "F";

		}
		// The summary row shows the correct letter in green, and the user's letter in red when
		// wrong or green when right.
		if (results.equals("0")) {
			tv_mywrongimage.setBackgroundResource(R.drawable.new_examcuo);
			tv_mywrong.setText("回答错误");
			linear_my.setBackgroundResource(R.drawable.newexam_wong);
			tv_answer.setText(Html.fromHtml("正确答案是"+" <font color='#64ba62'>"
					+ correct + "</font>"+" ,"+"您的选项是"+" <font color='#ff3434'>"
					+ myself + "</font>"));
		} else {
			tv_mywrongimage.setBackgroundResource(R.drawable.new_examdui);
			tv_mywrong.setText("回答正确");
			linear_my.setBackgroundResource(R.drawable.newexam_right);
			tv_answer.setText(Html.fromHtml("正确答案是" +" <font color='#64ba62'>"
					+ correct + "</font>,"+" 您的选项是"+" <font color='#64ba62'>" + myself+ "</font>"));
		}
		linear_my.setVisibility(View.VISIBLE);
		
		// Clearing the choice makes a repeated submit fail the empty check until a new option is
		// picked.
		number = "";

	}

	// 设置对应的选项的显示和隐藏
	public void setOption(int positions) {

		if (TextUtils.isEmpty(list2_bean.get(positions).getOption1())) {
			linear_a.setVisibility(View.GONE);
			tv_collectradio_choose_one_one.setText("");
		} else {
			tv_collectradio_choose_one_one.setText(list2_bean.get(positions)
					.getOption1());
			linear_a.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(list2_bean.get(positions).getOption2())) {
			linear_b.setVisibility(View.GONE);
			tv_collectradio_choose_two_one.setText("");
		} else {
			tv_collectradio_choose_two_one.setText(list2_bean.get(positions)
					.getOption2());
			linear_b.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(list2_bean.get(positions).getOption3())) {
			linear_c.setVisibility(View.GONE);
			tv_collectradio_choose_three_one.setText("");
		} else {
			tv_collectradio_choose_three_one.setText(list2_bean.get(positions)
					.getOption3());
			linear_c.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(list2_bean.get(positions).getOption4())) {
			linear_d.setVisibility(View.GONE);
			tv_collectradio_choose_four_one.setText("");
		} else {
			tv_collectradio_choose_four_one.setText(list2_bean.get(positions)
					.getOption4());
			linear_d.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(list2_bean.get(positions).getOption5())) {
			linear_e.setVisibility(View.GONE);
			tv_collectradio_choose_five_one.setText("");
		} else {
			tv_collectradio_choose_five_one.setText(list2_bean.get(positions)
					.getOption5());
			linear_e.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(list2_bean.get(positions).getOption6())) {
			linear_f.setVisibility(View.GONE);
			tv_collectradio_choose_sex_one.setText("");
		} else {
			tv_collectradio_choose_sex_one.setText(list2_bean.get(positions)
					.getOption6());
			linear_f.setVisibility(View.VISIBLE);
		}

		// Blanks are removed before the check, so a picture name made only of whitespace counts as
		// no picture.
		if (TextUtils.isEmpty(Util.removeBlanks(list2_bean.get(positions)
				.getQstpic()))) {
			imageview.setVisibility(View.GONE);
		} else {
			imageview.setVisibility(View.VISIBLE);
			// The picture name is appended to a fixed base address, both for loading it and for
			// the full-size viewer.
			ImageLoader.getInstance().displayImage(
					"http://images.example/" + list2_bean.get(positions).getQstpic(),
					imageview, MyApplication.getInstance().getOptions(), null);
			// A new listener replaces the old one on each call, and it captures positions, so a
			// tap always opens the picture of the question bound last.
			imageview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							ImgDetailsActivity.class);
					intent.putExtra(
							"imgPath",
							"http://images.example/"
									+ list2_bean.get(positions).getQstpic());
					startActivity(intent);
					overridePendingTransition(R.anim.anim_activity_center_in,
							R.anim.anim_activity_center_out);
				}
			});
		}

	}

	// 收藏状态变更
	public void quxiaojianda(String m, String onOrOffString) {
		if (onOrOffString.equals("1")) {
			collect_flag = "1";
			list_string.remove(position);
			list_string.add(position, "1");

			rightBtnfour.setBackgroundResource(R.drawable.new_examscy);
		} else {
			collect_flag = "0";
			list_string.remove(position);
			list_string.add(position, "0");
			rightBtnfour.setBackgroundResource(R.drawable.new_eaxmscn);
		}
	}

	// Removes the current question and rebuilds the pages and the answer panel for the one now at
	// that index, then shows s as a toast. When none remain, it shows the empty notice, hides all
	// controls and disables both tabs.
	public void delScuess(String s) {
		list.clear();
		list_string.clear();
		// The adapter reports POSITION_NONE for every page, so this notification drops all
		// existing pages before the lists are rebuilt.
		proadapter.notifyDataSetChanged();

		// 删除掉当前页
		list2_bean.remove(position);
		if(list2_bean.size()>0){
		for (int i = 0; i < list2_bean.size(); i++) {
			fragment_dan = new NewWrongTitleRadioFragment(i + "", "0",
					list2_bean.get(i), list2_bean.size(), getIntent()
							.getStringExtra("question_type"));

			list.add(fragment_dan);
			list_string.add(list2_bean.get(i).getCollect_flag());
		}

		// A fresh adapter is set so the pager reads the rebuilt list from the start.
		proadapter = new ProceedAdapter(getSupportFragmentManager());
		newwrong_viewpager.setAdapter(proadapter);
		// Deleting the last item moves one step back; with 5 questions at position 4, 4 remain and
		// position becomes 3.
		if (position >= list2_bean.size()) {
			position = position - 1;
		}
		newwrong_viewpager.setCurrentItem(position);
		tv_sure.setText("确定");
		// Shows the submit button again, since commit_short hides it on the last question.
		relative_sure.setVisibility(View.VISIBLE);
		qstid = list2_bean.get(position).getQstid();
		wrong_id = list2_bean.get(position).getWrong_id();

		setOption(position);

		tv_collectradio_pattern_content.setText(list2_bean.get(position)
				.getQstdesc());
		for (int i = 0; i < listtextviewtwo.size(); i++) {
			listtextviewtwo.get(i).setBackgroundResource(drawable[0]);
		}
		for (int i = 0; i < listtextliner.size(); i++) {
			listtextliner.get(i).setClickable(true);
		}

		jiexi_linear.setVisibility(View.GONE);
		tv_collectradio_analysis_content.setText("");
		tv_answer.setText("");
		myself = "";
		correct = "";
		// 0是没收藏 1是收藏
		collect_flag = list_string.get(position);
		if (collect_flag.equals("1")) {
			rightBtnfour.setBackgroundResource(R.drawable.new_examscy);
		} else {
			rightBtnfour.setBackgroundResource(R.drawable.new_eaxmscn);
		}
		tv_collectradio_number.setText(Html.fromHtml("<font color='"
				+ changeColorUtil.getColors() + "'>" + (position + 1) + "</font>"
				+ "/" + list2_bean.size()));
		Toast.makeText(NewWrongTitleRadioActivity.this,
				s, Toast.LENGTH_SHORT).show();
		}else{
			// No questions remain, so everything that indexes list2_bean is hidden or disabled.
			tv_no.setVisibility(View.VISIBLE);
			linearlayout_one.setVisibility(View.GONE);
			dibu_linearlayout.setVisibility(View.GONE);
			rightBtnfour.setVisibility(View.GONE);
			rightBtnthree.setVisibility(View.GONE);
			doti.setClickable(false);
			look.setClickable(false);
		}
	}

	// Serves the fragments in list as pager pages and reads list on every call, so list must be
	// updated before the adapter is notified or replaced.
	public class ProceedAdapter extends FragmentStatePagerAdapter {

		public ProceedAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getItemPosition(Object object) {
			// Treating every page as gone makes notifyDataSetChanged recreate all pages from list.
			return POSITION_NONE;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		/**
		 * The empty body ignores saved page state, in line with onCreate discarding saved
		 * fragments; pages always come from freshly fetched data.
		 */
		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

	}

}
