/*
 * Runs the answer screen for an exam or a course quiz. onCreate chooses the question request from
 * the "type" extra ("2" means course paper, anything else means exam). getValues then takes the
 * loaded model and builds one ZSPostProceedFragment page per question, plus a GridView answer
 * sheet. Fragments report each answer through SendMessage, which updates the two per-question
 * status lists and the map of question id to answer. Submitting from the confirm dialogs, or
 * automatically when the exam countdown reaches zero, sends map as JSON. firstpage_four or
 * getSubmit then opens the result screen and finishes this one.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.zenvafen.asyn.ZSCommitCourseQuesasyn;
import com.zenvafen.asyn.ZSGetExamQuestionasyn;
import com.zenvafen.base.BaseFragmentActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.StudyWebViewtActivity;
import com.zenvafen.homeutil.ZSWKValueActivity;
import com.zenvafen.model.ZSCommitCourseQuesModel;
import com.zenvafen.model.ZSGetExamQuestionModel;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.MyViewPager;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements CallBackValue so that every question fragment can push its answer changes into
 * SendMessage.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
@SuppressLint("WorldReadableFiles")
public class ZSPostProceedActivity extends BaseFragmentActivity implements

		View.OnClickListener, ZSPostProceedFragment.CallBackValue{
	Button leftBtn;
	TextView title_text;
	Button rightBtn;
	TextView tv_popxianshi;
	TextView tv_jiaojuan;
	TextView tv_time;
	ZSPostProceedFragment fragment_dan;
	ZSPostProceedFragment fragment_duo;
	ZSPostProceedFragment fragment_jian;
	GridView postpop_gridview;
	RelativeLayout relative_popxianshi;
	RelativeLayout relative_jiaojuan;
	PostPopWindowAdapter windowAdapter;
	LinearLayout linearlayout;
	LinearLayout.LayoutParams linearParams;
	MyViewPager viewpager;
	View grid_line;
	View gone_view;

	/**
	 * Pager pages in question order, one fragment per question whose qsttype is "1" to "4".
	 */
	List<Fragment> list = new ArrayList<Fragment>();
	/**
	 * Per-question status shown by the answer-sheet grid: "0" means unanswered, otherwise it holds
	 * the answer string from SendMessage.
	 */
	List<String> list_string = new ArrayList<String>();
	/**
	 * Holds the same values as list_string; the submit handler counts its non-"0" entries to find
	 * how many questions are answered.
	 */
	List<String> list_stringtwo = new ArrayList<String>();
	List<String> list_stringthree = new ArrayList<String>();
	/**
	 * True while the answer-sheet grid and its divider are visible.
	 */
	boolean flag = false;
	List<String> list_map = new ArrayList<String>();
	StringBuffer sb = new StringBuffer();
	/**
	 * Maps each question id (getQstid) to its current answer; Gson turns it into the mem_answer
	 * JSON on every submit path.
	 */
	Map<String, Object> map = new HashMap<String, Object>();
	List<String> list_item = new ArrayList<String>();
	RelativeLayout relative_time;
	int type;
	private RelativeLayout title_bar_layout;
	int num;
	/**
	 * Question count set in getValues; the submit handler subtracts the answered count from it.
	 */
	int total;
	String exam_id = "";
	Gson gson = new Gson();
	TextView paper;
	ChangeColorUtil changeColorUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Drops the saved fragment state before super.onCreate so that FragmentManager restores no
		// old pages; the pager is rebuilt from freshly loaded questions instead.
		if (savedInstanceState != null) {
			Bundle state = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
			if (state != null) state.remove("android:support:fragments");
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_postproceed);
		changeColorUtil = new ChangeColorUtil(this);
		exam_id = getIntent().getStringExtra("exam_id");
		initView();
		changeColor();

		// The "type" extra must be present, since equals is called on it; course mode sends an
		// empty exam id with paper_id, and exam mode sends exam_id with cert_id.
		if (getIntent().getStringExtra("type").equals("2")) {

			// 加载考试列表数据
			new ZSGetExamQuestionasyn(this).postHttp(mQueue, "",
					getIntent().getStringExtra("paper_id"),
					ConstGloble.zs_getCourseQues);
		} else {

			// 加载考试列表数据
			new ZSGetExamQuestionasyn(this).postHttp(mQueue, exam_id,
					getIntent().getStringExtra("cert_id"),
					ConstGloble.zs_getExamQuestion);
		}
	}

	/**
	 * Must run after initView, because tv_jiaojuan and paper are bound there and are tinted here
	 * with the theme color.
	 */
	public void changeColor() {

		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		title_bar_layout.setVisibility(View.VISIBLE);
		tv_jiaojuan.setTextColor(changeColorUtil.color());
		Util.newColorPic(this, paper, R.drawable.paper,
				changeColorUtil.color());

	}
	/**
	 * 初始化控件
	 */
	private void initView() {

		rightBtn = (Button) findViewById(R.id.rightBtn);
		rightBtn.setOnClickListener(this);

		linearlayout = (LinearLayout) findViewById(R.id.li_linearlayout);
		viewpager = (MyViewPager) findViewById(R.id.proceed_viewpager);
		// Keeps the grid highlight in step with swiping; windowAdapter exists by then because the
		// pager adapter is only set at the end of getValues, after the grid adapter is created.
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				windowAdapter.setSelectItem(position);
				windowAdapter.notifyDataSetChanged();

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// nba is 1-based and backNumber is the 0-based index as text, e.g. position 2
				// gives nba 3 and backNumber "2".
				nba = position + 1;
				backNumber = position + "";
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		paper = (TextView) findViewById(R.id.paper);
		gone_view = findViewById(R.id.gone_view);
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		tv_jiaojuan = (TextView) findViewById(R.id.tv_jiaojuan);
		tv_time = (TextView) findViewById(R.id.tv_time);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText(getIntent().getStringExtra("title"));
		title_text.setVisibility(View.VISIBLE);
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		leftBtn.setVisibility(View.VISIBLE);
		tv_popxianshi = (TextView) findViewById(R.id.tv_popxianshi);
		postpop_gridview = (GridView) findViewById(R.id.postpop_gridview);
		// Tapping a grid cell jumps the pager to that question and highlights the cell.
		postpop_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				nba = position + 1;
				backNumber = position + "";
				viewpager.setCurrentItem(position);
				windowAdapter.setSelectItem(position);
				windowAdapter.notifyDataSetChanged();
			}
		});
		linearParams = (LinearLayout.LayoutParams) postpop_gridview
				.getLayoutParams(); // 取控件当前的布局参数
		// Sizes the grid to the full screen width and a third of the height, e.g. 1920 px tall
		// gives 640 px.
		linearParams.width = DensityUtil.getScreenWidth(this);// 宽设成屏幕宽度

		linearParams.height = DensityUtil.getScreenHeight(this) / 3;// 高设成屏幕高度的三分之一

		postpop_gridview.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件上
		grid_line = findViewById(R.id.grid_line);
		relative_popxianshi = (RelativeLayout) findViewById(R.id.relative_popxianshi);
		relative_jiaojuan = (RelativeLayout) findViewById(R.id.relative_jiaojuan);
		relative_time = (RelativeLayout) findViewById(R.id.relative_time);
		// The countdown stays hidden until getValues shows it, which happens in exam mode only.
		relative_time.setVisibility(View.INVISIBLE);
		relative_popxianshi.setOnClickListener(this);
		relative_jiaojuan.setOnClickListener(this);
		relative_time.setOnClickListener(this);

	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.leftBtn) {
			finish();
		} else if (id == R.id.relative_popxianshi) {

			// Toggles the answer sheet; the adapter refresh is skipped when no questions have
			// loaded yet.
			if (flag == true) {
				flag = false;
				postpop_gridview.setVisibility(View.GONE);
				grid_line.setVisibility(View.GONE);
			} else {
				flag = true;
				postpop_gridview.setVisibility(View.VISIBLE);
				grid_line.setVisibility(View.VISIBLE);
			}
			if (windowAdapter != null) {
				windowAdapter.notifyDataSetChanged();
			}
		} else if (id == R.id.relative_jiaojuan) {
			// Rebuilds the answered list from scratch on each tap so repeated taps don't
			// double-count.
			list_stringthree.clear();

			for (int i = 0; i < list_stringtwo.size(); i++) {
				if (!list_stringtwo.get(i).equals("0")) {
					list_stringthree.add(list_stringtwo.get(i));
				}
			}

			// Unanswered count, e.g. total 10 with 7 answered gives zn 3 and the warning dialog;
			// zn 0 gives the plain confirm.
			int zn = total - list_stringthree.size();
			if (zn == 0) {
				dialogNum("    您确定要交卷吗");
			} else {
				dialog("      您有" + zn + "道题没做，您确定要交卷吗", 2, "是", "否");
			}
		}
	}

	/**
	 * Confirm dialog for a fully answered paper; OK posts map through the course or exam commit
	 * request, chosen by the same "type" test as onCreate.
	 */
	public void dialogNum(String str) {

		final AlertDialogBase alertDialogBase = new AlertDialogBase(
				ZSPostProceedActivity.this, 0.8, -1.0);
		// 自定义弹出框样式
		alertDialogBase.setTitle("提示");
		alertDialogBase.setMessage(str);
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
				if (getIntent().getStringExtra("type").equals("2")) {
					new ZSCommitCourseQuesasyn(ZSPostProceedActivity.this)
							.postHttp(
									mQueue,
									getIntent().getStringExtra("course_id"),
									getIntent().getStringExtra("paper_id"),
									getIntent().getStringExtra("test_type"), ""
											+ gson.toJson(map));

				} else {
					new ZScommitQuestionnaireAsyn(ZSPostProceedActivity.this)
							.postHttp(mQueue, exam_id, "" + gson.toJson(map),
									getIntent().getStringExtra("cert_id"));

				}

				alertDialogBase.dismiss();

			}
		});

	}
	/**
	 * Same submission as dialogNum but with caller-given button labels and a warning message; it
	 * also stores the given code in the type field.
	 */
	public void dialog(String str, int type, String okStr, String cancleStr) {
		this.type = type;
		final AlertDialogBase alertDialogBase = new AlertDialogBase(
				ZSPostProceedActivity.this, 0.8,
				-1.0);
		// 自定义弹出框样式
		alertDialogBase.setTitle("提示");
		alertDialogBase.setMessage(str);
		alertDialogBase.setCanceledOnTouchOutside(false);
		alertDialogBase.show();
		alertDialogBase.setCancle(cancleStr);
		alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setOK(okStr);
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				if (getIntent().getStringExtra("type").equals("2")) {
					new ZSCommitCourseQuesasyn(ZSPostProceedActivity.this)
							.postHttp(
									mQueue,
									getIntent().getStringExtra("course_id"),
									getIntent().getStringExtra("paper_id"),
									getIntent().getStringExtra("test_type"), ""
											+ gson.toJson(map).toString());

				} else {
					new ZScommitQuestionnaireAsyn(ZSPostProceedActivity.this)
							.postHttp(mQueue, exam_id, "" + gson.toJson(map),
									getIntent().getStringExtra("cert_id"));
				}
				alertDialogBase.dismiss();
			}
		});
	}

	/**
	 * type is the answer text (empty means the answer was cleared), index is the question position
	 * as text, and number is the mode code the page was built with in getValues ("0" to "3").
	 */
	@Override
	public void SendMessage(final String type, final String index,
			String number, String backT, final ZSGetExamQuestionModel.QuesList quesI, String autoNext) {
		if (!TextUtils.isEmpty(type)) {
			// Remove then add at the same index replaces the entry in place, so both lists keep
			// one entry per question.
			list_string.remove(Integer.parseInt(index));
			list_string.add(Integer.parseInt(index), type);
			windowAdapter.notifyDataSetChanged();
			list_stringtwo.remove(Integer.parseInt(index));
			list_stringtwo.add(Integer.parseInt(index), type);

			backNumber = index;
			this.backT = backT;
			if (TextUtils.isEmpty(index)) {
				return;
			}

			if ("1".equals(number)) {
				// For mode "1" with autoNext "1", the last character is cut before storing, e.g.
				// "ABC" is stored as "AB"; with autoNext "2" the text is stored as is.
				if (autoNext.equals("1")) {
					// 去掉答案末尾的一个字符后保存
					String replaceStr = type.substring(0,type.length() - 1);
					map.put(quesI.getQstid(), replaceStr);
				} else if (autoNext.equals("2")) {
					map.put(quesI.getQstid(), type);
				}
			} else if ("2".equals(number)) {
				map.put(quesI.getQstid(), type);
			}else{
				// Modes "0" and "3" store the answer and, when autoNext is "1", move to the next
				// page after 500 ms.
				map.put(quesI.getQstid(), type);
				// 自动跳到下一题
				if (autoNext.equals("1")) {
					new Handler().postDelayed(new Runnable() {
						public void run() {
							viewpager.setCurrentItem(Integer
									.parseInt(index) + 1);
						}
					}, 500);
				}
			}
		} else {
			// Clearing removes the map entry only in modes "1" and "2"; both status lists are
			// reset to "0" in every mode.
			if ("1".equals(number)||"2".equals(number)) {
				map.remove(quesI.getQstid());
			}

			list_string.remove(Integer.parseInt(index));
			list_string.add(Integer.parseInt(index), "0");
			windowAdapter.notifyDataSetChanged();
			list_stringtwo.remove(Integer.parseInt(index));
			list_stringtwo.add(Integer.parseInt(index), "0");
		}

		// The 500 ms delay lets any auto-advance land first, so the grid highlights the page
		// actually shown.
		if ("0".equals(number) || "3".equals(number)) {
			if (viewpager.getCurrentItem() == 0) {
				windowAdapter.setSelectItem(0);
			} else {
				new Handler().postDelayed(new Runnable() {
					public void run() {
						windowAdapter.setSelectItem(viewpager.getCurrentItem());
					}
				}, 500);
			}
			windowAdapter.notifyDataSetChanged();
		}
	}


	/**
	 * Bound to the main looper so that MyThread's text updates and repeated posts run on the UI
	 * thread.
	 */
	Handler myHandler = new Handler(Looper.getMainLooper());
	/**
	 * Remaining countdown seconds, parsed from getQues_time.
	 */
	private int time = 0;
	private MyThread threads;

	public void getValues(final ZSGetExamQuestionModel quesL) {
		list.clear();
		// With no questions the submit control is hidden and the method returns before any pager
		// adapter is set.
		if (quesL.getQuesList().size() == 0) {

			tv_jiaojuan.setVisibility(View.GONE);
			return;
		} else {
			tv_time.setVisibility(View.VISIBLE);
			if (!getIntent().getStringExtra("type").equals("2")) {
				relative_time.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(quesL.getQues_time())) {
					time = Integer.valueOf(quesL.getQues_time());
				} else {
					tv_time.setText("倒计时 无");
				}
				// 开启倒计时
				if (!TextUtils.isEmpty(quesL.getQues_time())) {
					// One runnable is reused, and removeCallbacks before post keeps a single tick
					// chain running if getValues is called again.
					if (threads == null) {
						threads = new MyThread();
					}
					myHandler.removeCallbacks(threads);
					myHandler.post(threads);
				}
			}

			tv_jiaojuan.setVisibility(View.VISIBLE);

			leftBtn.setVisibility(View.VISIBLE);

			if (quesL.getQuesList().size() >= 0) {
				total = Integer.parseInt("" + quesL.getQuesList().size());
				// Seeds every question as unanswered ("0") in both status lists before the grid
				// adapter is built on list_string.
				for (int i = 0; i < total; i++) {
					list_string.add("0");
					list_stringtwo.add("0");
				}
				windowAdapter = new PostPopWindowAdapter(this, list_string);
				postpop_gridview.setAdapter(windowAdapter);
			}

			if (quesL.getQuesList().size() > 0) {
				for (int i = 0; i < quesL.getQuesList().size(); i++) {
					// Maps qsttype to the fragment's mode code: "1"→"0", "2"→"1", "3"→"2",
					// "4"→"3"; SendMessage later receives this code as number.
					if (quesL.getQuesList().get(i).getQsttype().equals("1")) {
						fragment_dan = new ZSPostProceedFragment("" + i, "0",
								quesL.getQuesList().get(i), quesL.getQuesList()
										.size(), windowAdapter, exam_id);
						list.add(fragment_dan);
					} else if (quesL.getQuesList().get(i).getQsttype()
							.equals("2")) {
						fragment_duo = new ZSPostProceedFragment("" + i, "1",
								quesL.getQuesList().get(i), quesL.getQuesList()
										.size(), windowAdapter, exam_id);
						list.add(fragment_duo);
					} else if (quesL.getQuesList().get(i).getQsttype()
							.equals("3")) {
						fragment_jian = new ZSPostProceedFragment("" + i, "2",
								quesL.getQuesList().get(i), quesL.getQuesList()
										.size(), windowAdapter, exam_id);
						list.add(fragment_jian);

					} else if (quesL.getQuesList().get(i).getQsttype()
							.equals("4")) {
						fragment_dan = new ZSPostProceedFragment("" + i, "3",
								quesL.getQuesList().get(i), quesL.getQuesList()
										.size(), windowAdapter, exam_id);
						list.add(fragment_dan);
					}
				}
			}

		}
		viewpager.setOffscreenPageLimit(0);// viewpager的缓存页数
		// The pager adapter is attached only after list is filled, because ProceedAdapter reads
		// list directly.
		viewpager.setAdapter(new ProceedAdapter(getSupportFragmentManager()));// 关联fragment适配器以及fragment
		linearlayout.setVisibility(View.VISIBLE);

	}

	/**
	 * Ticks once a second as h:m:s, e.g. time 3725 becomes 3724 and shows 1:2:4. At 0 it
	 * auto-submits the exam and steps to -1, so the submit runs once while the chain keeps
	 * reposting.
	 */
	public class MyThread implements Runnable {
		public void run() {
			try {
				if (time > 0) {
					time--;
					tv_time.setText("倒计时" + time / 60 / 60 + ":" + time / 60 % 60
							+ ":" + time % 60);

				} else if (time == 0) {
					Toast.makeText(ZSPostProceedActivity.this,
							"时间已到，试卷已自动提交。", Toast.LENGTH_LONG).show();
					new ZScommitQuestionnaireAsyn(ZSPostProceedActivity.this)
							.postHttp(mQueue, exam_id, "" + gson.toJson(map),
									getIntent().getStringExtra("cert_id"));
					time--;
				}

			} catch (Exception e) {

			}
			// Reposts itself every second until onDestroy clears myHandler.
			myHandler.postDelayed(this, 1000);
		}

	}

	@Override
	public void onDestroy() {
		// Clearing all callbacks on myHandler stops the countdown chain once the activity is gone.
		super.onDestroy();
		// 删除线程
		myHandler.removeCallbacksAndMessages(null);

	}

	/**
	 * Serves pages straight from list, so list must not change while the pager is showing it.
	 */
	public class ProceedAdapter extends FragmentPagerAdapter {

		public ProceedAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}
	}

	/**
	 * Written by the page and grid listeners: nba is 1-based, backNumber 0-based; backT is copied
	 * from SendMessage.
	 */
	int nba;
	String backNumber = "";
	String backT = "";

	/**
	 * Called by ZScommitQuestionnaireAsyn on success: it sends the "zs_st" broadcast, then opens
	 * the web result page built from the exam_id extra and the stored cert_token, and finishes.
	 */
	public void firstpage_four() {

		Intent intenttwo = new Intent("zs_st");
		sendBroadcast(intenttwo);
		Intent intent = new Intent(this, StudyWebViewtActivity.class);
		intent.putExtra("title", getIntent().getStringExtra("title"));
		intent.putExtra("type", "10");
		intent.putExtra(
				"url",
				ConstGloble.zs_url
						+ "learnexam/result.php?exam_id="+getIntent().getStringExtra("exam_id")+"&cert_token="
						+ SPFUtile.getSharePreferensFinals("cert_token",
								ZSPostProceedActivity.this));
		startActivity(intent);
		finish();

	}
	/**
	 * Takes a course commit result and forwards its fields to ZSWKValueActivity with type "2",
	 * then finishes this screen.
	 */
	public void getSubmit(ZSCommitCourseQuesModel model) {
		Intent intent = new Intent(this, ZSWKValueActivity.class);
		intent.putExtra("score", model.getScore());
		intent.putExtra("ispass", model.getIspass());
		intent.putExtra("result_id", model.getResult_id());
		intent.putExtra("paper_id", model.getPaper_id());
		intent.putExtra("test_type", model.getTest_type());
		intent.putExtra("course_id", model.getCourse_id());
		intent.putExtra("hasreult", model.getHasreult());
		intent.putExtra("is_show", getIntent().getStringExtra("is_show"));
		intent.putExtra("type", "2");

		startActivity(intent);

		finish();
	}
}
