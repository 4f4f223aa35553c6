/*
 * Runs a timed online exam session. initView reads the subject and exam ids from the intent and
 * sends the paper request. firstpage takes the question list, builds one PostProceedFragment per
 * question, seeds the answer-status lists behind the question-number grid, and may start a
 * one-second countdown on the main-looper handler. Fragments report each answer through
 * SendMessage, which keeps the map of question id to answer that KeepPaperAsyn saves and
 * CommitPaperAsyn submits as JSON. onStop and onResume count how often the screen is left while
 * anti-cheat is on, storing the count per member and exam so it survives a reopen.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.base.BaseFragmentActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.AlertDialogUtil;
import com.zenvafen.view.util.MyViewPager;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts the exam pager; implementing CallBackValue lets the question fragments push answers back
 * through SendMessage.
 */
@SuppressLint("WorldReadableFiles")
@TargetApi(16)
public class PostExamSubjectActivity extends BaseFragmentActivity implements View.OnClickListener,
		PostProceedFragment.CallBackValue {

	private RelativeLayout title_bar_layout;
	Button leftBtn, rightBtn;
	TextView title_text, tv_baocun_two, tv_jiaojuan, tv_time, tv_popxianshi, paper;
	MyViewPager viewpager;
	WindowManager wm;
	List<Fragment> list = new ArrayList<Fragment>();
	View gone_view;
	View grid_line;
	/**
	 * nba is the 1-based index of the current question, set on page scroll and grid click; width
	 * and height are the screen size used to size the grid.
	 */
	int nba, width, height;
	PostProceedFragment fragment_duo, fragment_jian, fragment_dan;
	RelativeLayout relative_jiaojuan, relative_popxianshi, relative_time;
	/**
	 * Per-question grid status: "0" for unanswered, otherwise the answer text; the grid adapter
	 * reads this same list instance.
	 */
	List<String> list_string = new ArrayList<String>();
	/**
	 * Starts as all "0" even for questions with a saved answer, so only answers reported through
	 * SendMessage count as done when handing in.
	 */
	List<String> list_stringtwo = new ArrayList<String>();
	/**
	 * Scratch list, rebuilt on each hand-in tap from the non-"0" entries of list_stringtwo.
	 */
	List<String> list_stringthree = new ArrayList<String>();
	/**
	 * True while the question-number grid is shown.
	 */
	boolean flag = false;
	PostPopWindowAdapter windowAdapter;
	GridView postpop_gridview;
	List<GetQuesListByTypeBean> list2_bean = new ArrayList<GetQuesListByTypeBean>();
	/**
	 * Number of questions in the loaded paper.
	 */
	int total;
	LinearLayout linearlayout;
	String exam_id = "";
	String cert_exam_id = "";
	/**
	 * Question id to answer; serialised with Gson as the payload of every save and submit.
	 */
	Map<String, Object> map = new HashMap<String, Object>();
	String member_id;
	DialogLeader dia;
	/**
	 * 记录剩余时间
	 **/
	private int time = 0;
	@SuppressLint("HandlerLeak")
	Handler myHandler = new Handler(Looper.getMainLooper());
	LinearLayout.LayoutParams linearParams;
	PostBean postbean = new PostBean();
	List<String> list_item = new ArrayList<String>();
	/**
	 * Empty until firstpage loads a non-empty paper, then "1"; while empty, back and the left
	 * button just close the screen.
	 */
	private String stringnub = "";
	private MyThread threads;
	Gson gson = new Gson();
	String subject_id = "";
	boolean isActive = true;
	ChangeColorUtil changeColorUtil;
	/**
	 * Times the exam screen has been left with anti-cheat on, starting at 1 and restored from
	 * preferences in firstpage.
	 */
	int ischeatNum = 1;
	private String ischeat = "";// 判断是否开启防作弊
	boolean flagtwo = true;
	String shareTitle = "";
	String shareContent = "";
	// 判断提交是否成功
	String submit = "";

	// 当前题的位置
	String backNumber = "";

	String backT = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 防止一闪退出
		if (savedInstanceState != null) {
			// Dropping the saved fragments entry before super.onCreate keeps the fragment manager
			// from recreating the question fragments, which are built only through constructor
			// arguments in firstpage.
			String FRAGMENTS_TAG = "android:support:fragments";
			Bundle state = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
			if (state != null) state.remove(FRAGMENTS_TAG);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_postproceed);
		wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		member_id = SPFUtile.getSharePreferensFinals("memid", this);
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();
		// Must run before changeColor, which tints tv_jiaojuan and paper that initView looks up.
		initView();
		changeColorUtil = new ChangeColorUtil(PostExamSubjectActivity.this);
		changeColor();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Each time the unsubmitted exam goes to the background, ischeatNum + 1 is stored under
		// member_id + exam_id so a reopened exam resumes the count; after the first leave, 1 is
		// held and "2" is stored.
		if (ischeat.equals("1")) {// 开启防作弊
			if (TextUtils.isEmpty(submit)) {// 判断已经提交过试卷
				// 退到后台
				isActive = false;
				HashMap<String, String> map2 = new HashMap<String, String>();
				map2.put(member_id + exam_id, (ischeatNum + 1) + "");
				SPFUtile.saveSharePreferensFinals(map2, this);
				AlertDialogUtil.dismiss();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only a return after onStop cleared isActive is treated as having left the exam.
		if (isActive == false) {
			isActive = true;
			// 返回到前台

			if (ischeat.equals("1")) {// 开启防作弊
				if (TextUtils.isEmpty(submit)) {// 判断已经提交过试卷
					// Trace from 1: the first return warns and sets 2, the second warns and sets
					// 3, the third return forces a submit with the current answers and remaining
					// seconds.
					if (ischeatNum < 3) {
						AlertDialogUtil.dialogShow(PostExamSubjectActivity.this, 2, "您已退出考试界面" + ischeatNum + "次,再退出" + (3 - ischeatNum) + "次将自动提交试卷",
								"提示", "确定");
						ischeatNum = ischeatNum + 1;
					} else if (ischeatNum >= 3) {
						new CommitPaperAsyn(PostExamSubjectActivity.this).postHttp(mQueue, subject_id, exam_id,
								"" + gson.toJson(map), "" + time, ConstGloble.zs_commitPaper);
						Toast.makeText(PostExamSubjectActivity.this, "您已被强制交卷,本场考试结束!", Toast.LENGTH_SHORT).show();
					}

				}
			}
		}

	}

	/**
	 * Tints the title bar, the hand-in text and the paper icon with the colour from
	 * ChangeColorUtil; needs initView to have run.
	 */
	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		title_bar_layout.setVisibility(View.VISIBLE);
		tv_jiaojuan.setTextColor(changeColorUtil.color());
		Util.newColorPic(this, paper, R.drawable.paper, changeColorUtil.color());

	}

	/**
	 * Reads the ids from the intent, sends the paper request, and wires the pager, question grid
	 * and bottom bar.
	 */
	private void initView() {
		rightBtn = (Button) findViewById(R.id.rightBtn);
		rightBtn.setOnClickListener(this);
		subject_id = getIntent().getStringExtra("subject_id");
		exam_id = getIntent().getStringExtra("exam_id");
		cert_exam_id = getIntent().getStringExtra("cert_exam_id");
		// 获得试卷的请求
		new DoZXExamPaperAsyn(PostExamSubjectActivity.this).postHttp(mQueue, subject_id, cert_exam_id, exam_id, "1000",
				"1", ConstGloble.doZXKSPaper);
		linearlayout = (LinearLayout) findViewById(R.id.li_linearlayout);
		viewpager = (MyViewPager) findViewById(R.id.proceed_viewpager);
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Highlights the number of the selected page in the grid.
				windowAdapter.setSelectItem(position);
				windowAdapter.notifyDataSetChanged();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Tracks the page left of the scroll position as the current question, 1-based in
				// nba and 0-based in backNumber.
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
		tv_baocun_two = (TextView) findViewById(R.id.tv_baocun_two);
		tv_baocun_two.setVisibility(View.GONE);
		tv_jiaojuan = (TextView) findViewById(R.id.tv_jiaojuan);
		tv_time = (TextView) findViewById(R.id.tv_time);
		// 标题布局
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("在线考试");
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		leftBtn.setVisibility(View.VISIBLE);
		tv_baocun_two.setOnClickListener(this);
		tv_popxianshi = (TextView) findViewById(R.id.tv_popxianshi);
		postpop_gridview = (GridView) findViewById(R.id.postpop_gridview);
		postpop_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping a number jumps the pager to that question and highlights it.
				nba = position + 1;
				backNumber = position + "";
				viewpager.setCurrentItem(position);
				windowAdapter.setSelectItem(position);
				windowAdapter.notifyDataSetChanged();
			}
		});
		linearParams = (LinearLayout.LayoutParams) postpop_gridview.getLayoutParams(); // 取题号网格当前的布局参数
		linearParams.width = width;// 宽设为屏幕宽度
		linearParams.height = height / 3;// 高设为屏幕高度的三分之一
		postpop_gridview.setLayoutParams(linearParams);
		grid_line = findViewById(R.id.grid_line);
		relative_popxianshi = (RelativeLayout) findViewById(R.id.relative_popxianshi);
		relative_jiaojuan = (RelativeLayout) findViewById(R.id.relative_jiaojuan);
		relative_time = (RelativeLayout) findViewById(R.id.relative_time);

		relative_popxianshi.setOnClickListener(this);
		relative_jiaojuan.setOnClickListener(this);
		relative_time.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Before a paper is loaded this closes at once; with anti-cheat on, leaving means
		// confirming hand-in; otherwise progress is saved.
		case R.id.leftBtn:
			if (TextUtils.isEmpty(stringnub)) {
				finish();
			} else {
				if (ischeat.equals("1")) {
					dialogNum("    您确定要交卷吗");
				} else {
					new KeepPaperAsyn(PostExamSubjectActivity.this).postHttp(mQueue, subject_id, exam_id,
							"" + gson.toJson(map), "" + time, ConstGloble.zs_keepPaper);
				}
			}
			break;
		case R.id.relative_jiaojuan:
			// Counts answered questions; with total 10 and 7 non-"0" entries, number1 is 3 and the
			// unanswered warning is shown.
			list_stringthree.clear();
			for (int i = 0; i < list_stringtwo.size(); i++) {
				if (!list_stringtwo.get(i).equals("0")) {
					list_stringthree.add(list_stringtwo.get(i));
				}
			}
			int number1 = total - list_stringthree.size();
			if (number1 == 0) {
				dialogNum("    您确定要交卷吗");
			} else {
				dialog("      您有" + number1 + "道题没做，您确定要交卷吗", 2, "是", "否");
			}
			break;
		case R.id.rightBtn:
			// The share link is ConstGloble.url plus the share page with the exam and subject ids
			// as query parameters.
			ShareDialogUtil.shareDialog(PostExamSubjectActivity.this, shareContent, ConstGloble.url
					+ "share/shareQuestionPaper.php?exam_id=" + exam_id + "&subject_id=" + subject_id, shareTitle, "");
			break;
		case R.id.relative_popxianshi:
			// Toggles the grid and its divider line together, then refreshes the grid.
			if (flag) {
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
			break;
		case R.id.tv_baocun_two:
			dialog("    是否保存目前进度？", 0, "确定", "取消");
			break;
		}
	}

	/**
	 * Confirmation dialog: cancel only dismisses, OK submits the paper and dismisses.
	 */
	public void dialogNum(String string) {
		final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8, -1.0);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setMessage(string);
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
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {// btn的监听

					@Override
					public void onBtnClicked() {
						new CommitPaperAsyn(PostExamSubjectActivity.this).postHttp(mQueue, subject_id, exam_id,
								"" + gson.toJson(map), "" + time, ConstGloble.zs_commitPaper);
						alertDialogBase.dismiss();
					}
				});
	}

	// 提示框
	// 0:保存进度
	// 2: 交卷
	public void dialog(String string, final int i, String okText, String cancelText) {
		final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8, -1.0);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setMessage(string);
		alertDialogBase.setCanceledOnTouchOutside(false);
		alertDialogBase.show();
		alertDialogBase.setCancle(cancelText);
		alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setOK(okText);
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {// btn的监听

					@Override
					public void onBtnClicked() {
						// Mode 2 submits, mode 0 saves progress; any other mode only closes the
						// dialog.
						if (i == 2) {
							new CommitPaperAsyn(PostExamSubjectActivity.this).postHttp(mQueue, subject_id, exam_id,
									"" + gson.toJson(map), "" + time, ConstGloble.zs_commitPaper);
						} else if (i == 0) {
							new KeepPaperAsyn(PostExamSubjectActivity.this).postHttp(mQueue, subject_id, exam_id,
									"" + gson.toJson(map), "" + time, ConstGloble.zs_keepPaper);
						}
						alertDialogBase.dismiss();
					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Until a paper is loaded, keys get default handling.
		if (TextUtils.isEmpty(stringnub)) {
			return super.onKeyDown(keyCode, event);
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (ischeat.equals("1")) {
					dialogNum("    您确定要交卷吗");
				} else {
					// 保存进度
					new KeepPaperAsyn(PostExamSubjectActivity.this).postHttp(mQueue, subject_id, exam_id,
							"" + gson.toJson(map), "" + time, ConstGloble.zs_keepPaper);

				}

				// Consuming back keeps the screen open while the save or submit request runs.
				return true; // 已处理
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * One-button notice dialog titled with a prompt.
	 */
	public void dialogTs(String string) {
		AlertDialogUtil.dialogShow(PostExamSubjectActivity.this, 2, string, "提示", "确定");
	}

	// 错误的提示语
	public void errorMsg(String stringnetwrok) {
		// Lays a full-screen centred message over the window's decor view, cast to FrameLayout;
		// any exception is swallowed and the screen is left unchanged.
		try {
			TextView textView = new TextView(PostExamSubjectActivity.this);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT);
			textView.setLayoutParams(layoutParams);
			textView.setGravity(Gravity.CENTER);
			textView.setText(stringnetwrok);
			((FrameLayout) this.getWindow().getDecorView()).addView(textView);
		} catch (Exception e) {
		}
	}

	/**
	 * Builds the exam from the question list: grid status, one fragment per question, saved
	 * answers in map, restored leave count, notice dialogs and countdown; an empty list only hides
	 * the save and hand-in controls.
	 */
	@SuppressLint("WorldWriteableFiles")
	public void firstpage(final List<GetQuesListByTypeBean> list2,String showintroduction,String membersrecords,String usedtime,String lasttime,String exam_id,String member_id,String ischeat,String title) {
		list.clear();
		if (list2.size() == 0) {
			tv_baocun_two.setVisibility(View.GONE);
			tv_jiaojuan.setVisibility(View.GONE);
		} else {
			// 设置标题
			title_text.setText(title);
			tv_time.setVisibility(View.VISIBLE);
			tv_jiaojuan.setVisibility(View.VISIBLE);
			this.ischeat = ischeat;
			// The intent's exam_id is kept when the passed one is empty.
			if (!TextUtils.isEmpty(exam_id)) {
				this.exam_id = exam_id;
			}
			// 判断是否进退过此页面
			if (!TextUtils.isEmpty(this.exam_id)) {
				String noticeTest = SPFUtile.getSharePreferensFinals(this.member_id + this.exam_id, this);
				if (!TextUtils.isEmpty(noticeTest)) {
					ischeatNum = Integer.valueOf(SPFUtile.getSharePreferensFinals(this.member_id + this.exam_id, this));
					// A stored 3 becomes 2, so after a reopen onResume warns once more before
					// forcing submission; other stored values are used as they are.
					if (ischeatNum == 3) {
						ischeatNum = 2;
					}
				}
			}

			if (!TextUtils.isEmpty(list2.size() + "")) {
				total = Integer.parseInt(list2.size() + "");
				// list_string gets each saved answer or "0"; list_stringtwo gets "0" for every
				// question.
				for (int j = 0; j < total; j++) {
					if (TextUtils.isEmpty(list2.get(j).getMem_answer())) {
						list_string.add("0");
					} else {
						list_string.add(list2.get(j).getMem_answer());
						flagtwo = false;
					}
					list_stringtwo.add("0");
				}
				windowAdapter = new PostPopWindowAdapter(PostExamSubjectActivity.this, list_string);
				postpop_gridview.setAdapter(windowAdapter);
			}
			if (list2.size() > 0) {
				list2_bean = list2;
				for (int n = 0; n < list2.size(); n++) {
					// Question types "1" to "4" map to fragment modes "0" to "3"; other types add
					// no page.
					if (list2.get(n).getQsttype().equals("1")) {
						fragment_dan = new PostProceedFragment(n + "", "0", list2.get(n), list2.size(), windowAdapter,
								this.exam_id, subject_id);
						list.add(fragment_dan);
					} else if (list2.get(n).getQsttype().equals("2")) {
						fragment_duo = new PostProceedFragment(n + "", "1", list2.get(n), list2.size(), windowAdapter,
								this.exam_id, subject_id);
						list.add(fragment_duo);
					} else if (list2.get(n).getQsttype().equals("3")) {
						fragment_jian = new PostProceedFragment(n + "", "2", list2.get(n), list2.size(), windowAdapter,
								this.exam_id, subject_id);
						list.add(fragment_jian);
					} else if (list2.get(n).getQsttype().equals("4")) {
						fragment_dan = new PostProceedFragment(n + "", "3", list2.get(n), list2.size(), windowAdapter,
								this.exam_id, subject_id);
						list.add(fragment_dan);
					}
					if (!TextUtils.isEmpty(list2.get(n).getMem_answer())) {
						// Saved answers go into map up front so a submit without new edits still
						// sends them.
						map.put(list2.get(n).getQstid(), list2.get(n).getMem_answer());
					}
					// Keeps every question page alive; the same limit is set on each pass.
					viewpager.setOffscreenPageLimit(list2.size());
				}
			}
			// Remaining seconds come from the intent extra sy_time; zero or less shows no
			// countdown text.
			time = getIntent().getIntExtra("sy_time", 0);
			if (time <= 0) {
				tv_time.setText("倒计时 无");
			}
			if (ischeat.equals("1")) {
				tv_baocun_two.setVisibility(View.INVISIBLE);
			}
			dia = new DialogLeader(2, this, ischeat, "1");
			// The DialogLeader intro is shown only while the textSysten preference is empty, then
			// that preference is set; later papers show the anti-cheat or hand-in reminder
			// instead.
			if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("textSysten", this))) {
				dia.show();
				HashMap<String, String> map2 = new HashMap<String, String>();
				map2.put("textSysten", "true");
				SPFUtile.saveSharePreferensFinals(map2, this);
			} else {
				if (ischeat.equals("1")) {
						tv_baocun_two.setVisibility(View.INVISIBLE);
						dialogTs("本场考试已开启防作弊功能,退出考试界面三次将自动交卷");
				} else {
						dialogTs("考试结束前请您点击交卷按钮提交试卷，否则本次考试无效");
				}
			}
			// 判断是否进入倒计时
			if (!TextUtils.isEmpty(usedtime)) {
				// Removing before posting keeps repeated calls from running two tick chains.
				if (threads == null)
					threads = new MyThread();
				myHandler.removeCallbacks(threads);
				myHandler.post(threads);
			}

			// The adapter is set only after list is filled, since ProceedAdapter reads it
			// directly.
			viewpager.setAdapter(new ProceedAdapter(getSupportFragmentManager()));
			linearlayout.setVisibility(View.VISIBLE);
			stringnub = "1";
		}
	}

	/**
	 * Clears the per-exam preferences file named subject_id + exam_id + member_id and closes the
	 * screen.
	 */
	public void firstpage_two(String showintroduction, String membersrecords, String usedtime,String lasttime) {
		clear(subject_id + exam_id + member_id);
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops MyThread, which otherwise reschedules itself every second.
		myHandler.removeCallbacksAndMessages(null);
	}

	public void firstpage_three() {
		// A non-empty submit makes onStop and onResume skip the anti-cheat count; the caller
		// receives result code 1.
		submit = "succes";
		myHandler.removeCallbacksAndMessages(null);
		Toast.makeText(PostExamSubjectActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
		clear(subject_id + exam_id + member_id);
		PostExamSubjectActivity.this.setResult(1);
		finish();
	}

	/**
	 * 1:题的答案 2：第N题 3：题的类型 4:这道题是否做了，0否，1是
	 **/
	@Override
	public void SendMessage(final String string, final String number, String type, String mode, final GetQuesListByTypeBean item,String exam_id) {
		// A non-empty string is an answer: slot number in both status lists is replaced, and map
		// gets the answer keyed by question id; here exam_id is the parameter, compared with "1"
		// and "2", not the field.
		if (!TextUtils.isEmpty(string)) {
			list_string.remove(Integer.parseInt(number));
			list_string.add(Integer.parseInt(number), string);
			windowAdapter.notifyDataSetChanged();
			list_stringtwo.remove(Integer.parseInt(number));
			list_stringtwo.add(Integer.parseInt(number), string);
			backNumber = number;
			backT = mode;
			if (TextUtils.isEmpty(number)) {
				return;
			} else {
				if ("1".equals(type)) {
					if (exam_id.equals("1")) {
						// For type "1" with exam_id "1" the final character of the answer is
						// dropped before storing.
						String string2 = string.substring(0, string.length() - 1);
						map.put(item.getQstid(), string2);
					} else if (exam_id.equals("2")) {
						map.put(item.getQstid(), string);
					}
				} else if ("2".equals(type)) {
					map.put(item.getQstid(), string);
				} else {
					map.put(item.getQstid(), string);
					if (exam_id.equals("1")) {
						// For other types with exam_id "1", the pager moves to the next question
						// after 500 ms.
						new Handler().postDelayed(new Runnable() {
							public void run() {
								viewpager.setCurrentItem(Integer.parseInt(number) + 1);
							}
						}, 500);
					}
				}
			}
		} else {
			// An empty answer removes the map entry only for types "1" and "2", and resets the
			// grid slot to "0" in both lists.
			if ("1".equals(type) || "2".equals(type)) {
				map.remove(item.getQstid());
			}
			list_string.remove(Integer.parseInt(number));
			list_string.add(Integer.parseInt(number), "0");
			windowAdapter.notifyDataSetChanged();
			list_stringtwo.remove(Integer.parseInt(number));
			list_stringtwo.add(Integer.parseInt(number), "0");

		}
		// 判断是否变化
		if ("0".equals(type) || "3".equals(type)) {
			// For types "0" and "3" the highlight follows the pager; off the first page it is read
			// after 500 ms, so it sees the page after the delayed advance posted above.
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

	@SuppressLint("SdCardPath")
	public void clear(String filename) {
		// Empties the named SharedPreferences, then deletes its XML file under the app's
		// shared_prefs directory; an empty name does nothing.
		if (!TextUtils.isEmpty(filename)) {
			SharedPreferences prefs = getSharedPreferences(filename, Context.MODE_PRIVATE);
			if (prefs != null) {
				prefs.edit().clear().commit();
			}
			File mFile = new File("/data/data/" + getPackageName().toString() + "/shared_prefs", filename + ".xml");
			if (mFile.exists()) {
				mFile.delete();
			}
		}
	}

	// 倒计时的功能
	public class MyThread implements Runnable {
		@Override
		public void run() {
			try {

				// Each tick drops one second and shows h:m:s unpadded, e.g. 3725 becomes 3724,
				// shown as "1:2:4"; at 0 it submits once and moves to -1, so later ticks only
				// reschedule.
				if (time > 0) {
					time--;
					// 显示剩余时间
					tv_time.setText("倒计时" + time / 60 / 60 + ":" + time / 60 % 60 + ":" + time % 60);
				} else if (time == 0) {
					Toast.makeText(PostExamSubjectActivity.this, "时间已到，试卷已自动提交。", Toast.LENGTH_LONG).show();
					new CommitPaperAsyn(PostExamSubjectActivity.this).postHttp(mQueue, subject_id, exam_id,
							"" + gson.toJson(map), "" + time, ConstGloble.zs_commitPaper);
					time--;
					// 时间结束
				}
			} catch (Exception e) {
				// 空指针的异常
			}
			// Reposted even after an exception, so ticking continues until the handler is cleared.
			myHandler.postDelayed(this, 1000);
		}
	}

	/**
	 * Serves the fragments built in firstpage, one page per entry of list in the same order.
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
}
