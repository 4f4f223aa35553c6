/*
 * Shows one multiple-choice practice question at a time, lets the user toggle up to six options,
 * submits the picked digits and then marks each option as chosen-and-correct, chosen-but-wrong or
 * missed. initView requests a question, using the zs_ endpoints when the zs extra is "2";
 * join_more fills the screen from a GetPracQuesBean, and joinstring puts a message in place of the
 * question. The submit button joins the chosen digits into ss, and commit_more compares ss with
 * the correct answer, locks the options and reveals the analysis and the next button. The next
 * button clears all per-question state and fetches another question, while the sure field lets the
 * collect toggle work only after an answer has been checked.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.home.activity.ImgDetailsActivity;
import com.zenvafen.kecheng.GetPracQuesBean;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.AlertDialogUtil;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi")
public class PostCheckMoreActivity extends BaseActivity implements
		View.OnClickListener {
	Context mContext;
	TextView title_text;
	Button leftBtn;
	Button rightBtnfour;
	TextView tv_checkmore_pattern_content;
	TextView tv_checkmore_choose_one;
	TextView tv_checkmore_choose_two;
	TextView tv_checkmore_choose_three;
	TextView tv_checkmore_choose_four;
	TextView tv_checkmore_choose_five;
	TextView tv_checkmore_choose_sex;
	LinearLayout linear_a;
	LinearLayout linear_b;
	LinearLayout linear_c;
	LinearLayout linear_d;
	LinearLayout linear_e;
	LinearLayout linear_f;
	TextView tv_checkmore_sure;
	TextView tv_checkmore_next;
	TextView tv_checkmore_analysis;
	TextView tv_checkmore_analysis_content;
	// 选项背景图片
	int[] drawable = new int[] { R.drawable.duo_mothree,
			R.drawable.duo_dui_three, R.drawable.duo_aa_three,
			R.drawable.duo_cuo_three, R.drawable.lvse };
	/**
	 * Letter of the option toggled last: it is emptied when that option is unselected and set to
	 * null by the next button.
	 */
	String num = "";
	/**
	 * Selection flags: flag to flag_four track options A to D, flag_sex tracks E, flag_seven
	 * tracks F, and flag_five tracks whether the current question is collected.
	 */
	boolean flag = false;
	boolean flag_two = false;
	boolean flag_three = false;
	boolean flag_four = false;
	boolean flag_five = false;
	boolean flag_sex = false;
	boolean flag_seven = false;
	int[] image_id = new int[] { R.drawable.yisc_tao, com.weltevel.R.drawable.sc_two };
	/**
	 * "2" once a question is shown and "1" after its answer has been checked; the collect button
	 * works only at "1".
	 */
	String sure = "";
	/**
	 * Digit string for each option ("1" to "6" for A to F, with sex holding F's "6"), empty while
	 * that option is unselected.
	 */
	String one = "";
	String two = "";
	String three = "";
	String four = "";
	String five = "";
	String sex = "";
	/**
	 * Submitted answer as comma-separated digits such as "1,3", kept so commit_more can compare it
	 * with the correct answer.
	 */
	String ss = "";
	/**
	 * Index i holds the letter view of the option whose digit is i + 1, so commit_more turns digit
	 * "3" into index 2 (tv_c).
	 */
	List<TextView> list_textview = new ArrayList<TextView>();

	TextView tv_a, tv_b, tv_c, tv_d, tv_e, tv_f;
	LinearLayout linearlayout;
	StringBuffer sb = new StringBuffer();
	/**
	 * Letters of the user's own choices, appended by commit_more and emptied only by the next
	 * button.
	 */
	StringBuffer sb_my_answer = new StringBuffer();
	/**
	 * Letters of the correct answer, built the same way as sb_my_answer and emptied at the same
	 * point.
	 */
	StringBuffer sb_ss = new StringBuffer();
	int n = 0;
	TextView tv_my;
	TextView tv_mywrong;
	TextView tv_mywrongimage;
	ImageView imageview;
	/**
	 * Analysis text of the current question, shown after submission or replaced by a placeholder
	 * when empty.
	 */
	String analysis_content = "";
	/**
	 * Id of the current question, sent with both the answer submission and the collect requests.
	 */
	String qstid;
	String isLastQues = "";
	LinearLayout linear_my;
	LinearLayout post_checkmore_isshow_ll;
	TextView tv_no;
	ScrollView sl;
	// 间隙
	View gone_view;
	private RelativeLayout title_bar_layout;

	/**
	 * initView must run before changeColor, because changeColor tints tv_checkmore_sure and
	 * tv_checkmore_next, which are bound only inside initView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_postcheckmore);
		mContext = PostCheckMoreActivity.this;
		initView();
		changeColor();
	}

	/**
	 * 改变主题色
	 */
	public void changeColor() {
		// Paints the title bar and the submit and next buttons with the theme colour from
		// changeColorUtil.
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		ChangeColorUtil.BitmapDra(tv_checkmore_sure, changeColorUtil.color(), 10);
		ChangeColorUtil.BitmapDra(tv_checkmore_next, changeColorUtil.color(), 10);
	}

	private void initView() {
		// The zs extra picks the endpoint: "2" uses ConstGloble.zs_getPracQues and any other
		// value, null included, uses ConstGloble.getPracQues.
		if ("2".equals(getIntent().getStringExtra("zs"))) {
			new PostRadiochoicequesttionasyn(PostCheckMoreActivity.this)
					.postHttp(mQueue, getIntent().getStringExtra("subject_id"),
							"2", PostCheckMoreActivity.this,
							ConstGloble.zs_getPracQues);
		} else {
			new PostRadiochoicequesttionasyn(PostCheckMoreActivity.this)
					.postHttp(mQueue, getIntent().getStringExtra("subject_id"),
							"2", PostCheckMoreActivity.this,
							ConstGloble.getPracQues);
		}
		sl = (ScrollView) findViewById(R.id.sl);
		gone_view = findViewById(R.id.gone_view);
		imageview = (ImageView) findViewById(R.id.imageview);
		post_checkmore_isshow_ll = (LinearLayout) findViewById(R.id.post_checkmore_isshow_ll);
		tv_no = (TextView) findViewById(R.id.tv_no);
		rightBtnfour = (Button) findViewById(com.weltevel.R.id.rightBtnfour);
		rightBtnfour.setVisibility(View.VISIBLE);
		rightBtnfour.setOnClickListener(this);
		linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("多项选择题");
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		tv_checkmore_pattern_content = (TextView) findViewById(R.id.tv_checkmore_pattern_content);
		tv_checkmore_choose_one = (TextView) findViewById(R.id.tv_checkmore_choose_one);
		tv_checkmore_choose_two = (TextView) findViewById(R.id.tv_checkmore_choose_two);
		tv_checkmore_choose_three = (TextView) findViewById(R.id.tv_checkmore_choose_three);
		tv_checkmore_choose_four = (TextView) findViewById(R.id.tv_checkmore_choose_four);
		tv_checkmore_choose_five = (TextView) findViewById(R.id.tv_checkmore_choose_five);
		tv_checkmore_choose_sex = (TextView) findViewById(R.id.tv_checkmore_choose_sex);
		linear_a = (LinearLayout) findViewById(R.id.linear_a);
		linear_b = (LinearLayout) findViewById(R.id.linear_b);
		linear_c = (LinearLayout) findViewById(R.id.linear_c);
		linear_d = (LinearLayout) findViewById(R.id.linear_d);
		linear_e = (LinearLayout) findViewById(R.id.linear_e);
		linear_f = (LinearLayout) findViewById(R.id.linear_f);
		linear_a.setOnClickListener(this);
		linear_b.setOnClickListener(this);
		linear_c.setOnClickListener(this);
		linear_d.setOnClickListener(this);
		linear_e.setOnClickListener(this);
		linear_f.setOnClickListener(this);
		tv_a = (TextView) findViewById(R.id.tv_a);
		tv_b = (TextView) findViewById(R.id.tv_b);
		tv_c = (TextView) findViewById(R.id.tv_c);
		tv_d = (TextView) findViewById(R.id.tv_d);
		tv_e = (TextView) findViewById(R.id.tv_e);
		tv_f = (TextView) findViewById(R.id.tv_f);
		tv_checkmore_sure = (TextView) findViewById(R.id.tv_checkmore_sure);
		tv_checkmore_analysis = (TextView) findViewById(R.id.tv_checkmore_analysis);
		tv_checkmore_analysis_content = (TextView) findViewById(R.id.tv_checkmore_analysis_content);
		tv_checkmore_next = (TextView) findViewById(R.id.tv_checkmore_next);
		tv_checkmore_sure.setOnClickListener(this);
		tv_checkmore_next.setOnClickListener(this);
		list_textview.add(tv_a);
		list_textview.add(tv_b);
		list_textview.add(tv_c);
		list_textview.add(tv_d);
		list_textview.add(tv_e);
		list_textview.add(tv_f);
		tv_my = (TextView) findViewById(R.id.tv_my);
		linear_my = (LinearLayout) findViewById(R.id.linear_my);
		tv_mywrongimage = (TextView) findViewById(R.id.tv_mywrongimage);
		tv_mywrong = (TextView) findViewById(R.id.tv_mywrong);
		// Every option letter starts on drawable[0], the unselected background.
		for (int i = 0; i < list_textview.size(); i++) {
			list_textview.get(i).setBackgroundResource(drawable[0]);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen with result code 1000, the same code the title bar's left button
		// sets.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(1000);
			finish();
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			setResult(1000);
			finish();
			break;

		// Each option row toggles on its own: selecting tints its letter with drawable[1] in the
		// theme colour and stores its digit, and unselecting restores drawable[0] and empties the
		// digit, so any mix of the six can be picked.
		case R.id.linear_a:
			if (flag) {
				tv_a.setBackgroundResource(drawable[0]);
				one = "";
				flag = false;
				num = "";
			} else {
				Util.newColorPic(this, tv_a, drawable[1],
						changeColorUtil.color());
				one = "1";
				flag = true;
				num = "a";
			}

			break;
		case R.id.linear_b:
			if (flag_two) {
				tv_b.setBackgroundResource(drawable[0]);
				flag_two = false;
				two = "";
				num = "";
			} else {
				Util.newColorPic(this, tv_b, drawable[1],
						changeColorUtil.color());
				two = "2";
				flag_two = true;
				num = "b";
			}

			break;
		case R.id.linear_c:

			if (flag_three) {
				tv_c.setBackgroundResource(drawable[0]);
				three = "";
				flag_three = false;
				num = "";
			} else {
				Util.newColorPic(this, tv_c, drawable[1],
						changeColorUtil.color());
				three = "3";
				flag_three = true;
				num = "c";
			}

			break;
		case R.id.linear_d:
			if (flag_four) {
				tv_d.setBackgroundResource(drawable[0]);
				four = "";
				flag_four = false;
				num = "";
			} else {
				Util.newColorPic(this, tv_d, drawable[1],
						changeColorUtil.color());
				four = "4";
				flag_four = true;
				num = "d";
			}

			break;
		// Option E keeps its state in flag_sex and its digit in the field five.
		case R.id.linear_e:
			if (flag_sex) {
				tv_e.setBackgroundResource(drawable[0]);
				five = "";
				flag_sex = false;
				num = "";
			} else {
				Util.newColorPic(this, tv_e, drawable[1],
						changeColorUtil.color());
				five = "5";
				flag_sex = true;
				num = "e";
			}
			break;
		// Option F keeps its state in flag_seven and its digit in the field sex.
		case R.id.linear_f:
			if (flag_seven) {
				tv_f.setBackgroundResource(drawable[0]);
				sex = "";
				flag_seven = false;
				num = "";
			} else {
				Util.newColorPic(this, tv_f, drawable[1],
						changeColorUtil.color());
				sex = "6";
				flag_seven = true;
				num = "f";
			}
			break;

		// Collect toggle: flag_five true means the question is collected, so it sends "0" to
		// remove it and "1" to add it, through the zs or the regular request class depending on
		// the zs extra.
		case com.weltevel.R.id.rightBtnfour:// 收藏
			if (this.sure.equals("1")) {
				if (flag_five) {
					if (this.getIntent().getStringExtra("zs").equals("2")) {
						new ZSCollectOperateasyn(PostCheckMoreActivity.this)
								.postHttp(mQueue, this.getIntent()
										.getStringExtra("subject_id"),
										this.qstid, "0");
					} else {
						new CollectOperateasyn(PostCheckMoreActivity.this)
								.postHttp(mQueue, this.getIntent()
										.getStringExtra("subject_id"),
										this.qstid, "0");
					}
					// The icon and flag_five change right after the request object is created and
					// posted.
					rightBtnfour.setBackgroundResource(R.drawable.new_eaxmscn);
					flag_five = false;
				} else {
					if (this.getIntent().getStringExtra("zs").equals("2")) {
						new ZSCollectOperateasyn(PostCheckMoreActivity.this)
								.postHttp(mQueue, this.getIntent()
										.getStringExtra("subject_id"),
										this.qstid, "1");
					} else {
						new CollectOperateasyn(PostCheckMoreActivity.this)
								.postHttp(mQueue, this.getIntent()
										.getStringExtra("subject_id"),
										this.qstid, "1");
					}
					rightBtnfour.setBackgroundResource(R.drawable.new_examscy);
					flag_five = true;
				}
			} else {
				Toast.makeText(this, "请先选择答案进行提交后再收藏", Toast.LENGTH_LONG)
						.show();
			}
			break;

		case R.id.tv_checkmore_next:
			// Next question: clears every selection flag, the collected state and all option
			// backgrounds, so the new question starts unselected.
			rightBtnfour.setBackgroundResource(R.drawable.new_eaxmscn);
			flag = false;
			flag_two = false;
			flag_three = false;
			flag_four = false;
			flag_five = false;
			flag_sex = false;
			flag_seven = false;
			num = null;
			for (int i = 0; i < list_textview.size(); i++) {
				list_textview.get(i).setBackgroundResource(drawable[0]);
			}
			// commit_more disabled these rows, so they must be made clickable again before the
			// user can answer.
			linear_a.setClickable(true);
			linear_b.setClickable(true);
			linear_c.setClickable(true);
			linear_d.setClickable(true);
			linear_e.setClickable(true);
			linear_f.setClickable(true);
			tv_checkmore_sure.setVisibility(View.VISIBLE);
			tv_checkmore_analysis.setVisibility(View.GONE);
			tv_checkmore_analysis_content.setVisibility(View.GONE);
			tv_checkmore_analysis_content.setText("");
			tv_checkmore_next.setVisibility(View.GONE);
			tv_my.setText("");
			linear_my.setVisibility(View.GONE);
			// commit_more appends to these buffers, so they must be emptied here or the next
			// result line would also carry the letters of this question.
			sb_my_answer.setLength(0);
			sb_ss.setLength(0);
			ss = "";
			// Requests a new question; join_more later fills the screen with it.
			if (this.getIntent().getStringExtra("zs").equals("2")) {
				new PostRadiochoicequesttionasyn(PostCheckMoreActivity.this)
						.postHttp(mQueue, this.getIntent()
								.getStringExtra("subject_id"), "2",
								PostCheckMoreActivity.this,
								ConstGloble.zs_getPracQues);
			} else {
				new PostRadiochoicequesttionasyn(PostCheckMoreActivity.this)
						.postHttp(mQueue, this.getIntent()
								.getStringExtra("subject_id"), "2",
								PostCheckMoreActivity.this,
								ConstGloble.getPracQues);
			}
			break;
		// Each chosen option adds its digit and a comma in fixed order 1..6, whatever the click
		// order, so picking C then A submits "1,3". sb is emptied here before each submit and
		// again in commit_more.
		case R.id.tv_checkmore_sure:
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
				// Drops the trailing comma, so "1,3," becomes "1,3"; sb is never empty here
				// because at least one digit and comma were appended.
				ss = sb.toString().substring(0, sb.length() - 1);
				if (!TextUtils.isEmpty(ss)) {
					if (this.getIntent().getStringExtra("zs").equals("2")) {
						new CommitPracQuesasyn(PostCheckMoreActivity.this)
								.postHttp(mQueue, this.getIntent()
										.getStringExtra("subject_id"),
										this.qstid, this.ss,
										PostCheckMoreActivity.this,
										ConstGloble.zs_commitPracQues);
					} else {
						new CommitPracQuesasyn(PostCheckMoreActivity.this)
								.postHttp(mQueue, this.getIntent()
										.getStringExtra("subject_id"),
										this.qstid, this.ss,
										PostCheckMoreActivity.this,
										ConstGloble.commitPracQues);
					}
				}
			} else {
				// With no option selected nothing is sent and only a toast is shown.
				Toast.makeText(this, "请选择答案", Toast.LENGTH_LONG).show();
			}

			break;

		default:
			break;
		}

	}

	/**
	 * 成功回调
	 * 
	 * @param sumbean
	 */
	public void join_more(final GetPracQuesBean sumbean) {
		// A newly shown question has not been checked yet, so collect stays blocked until
		// commit_more sets "1".
		this.sure = "2";
		this.isLastQues = sumbean.getIsLastQues();
		// The guide dialog is shown only while the "postradio" preference is empty; storing "true"
		// right after keeps it from appearing again.
		if (TextUtils.isEmpty(SPFUtile
				.getSharePreferensFinals("postradio", this))) {
			new DialogLeader(1, this, "0", "100")
					.show();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("postradio", "true");
			SPFUtile.saveSharePreferensFinals(map, this);
		}
		rightBtnfour.setVisibility(View.VISIBLE);
		sl.setVisibility(View.VISIBLE);
		tv_no.setVisibility(View.GONE);
		tv_checkmore_pattern_content.setText(sumbean.getQstdesc().toString());
		// A row is shown only when its option text is non-empty, so a question with four options
		// hides rows E and F.
		if (!TextUtils.isEmpty(sumbean.getOption1().toString())) {
			linear_a.setVisibility(View.VISIBLE);
			tv_checkmore_choose_one.setText(sumbean.getOption1().toString());
		} else {
			linear_a.setVisibility(View.GONE);
			tv_checkmore_choose_one.setText("");
		}
		if (!TextUtils.isEmpty(sumbean.getOption2().toString())) {
			linear_b.setVisibility(View.VISIBLE);
			tv_checkmore_choose_two.setText(sumbean.getOption2().toString());
		} else {
			linear_b.setVisibility(View.GONE);
			tv_checkmore_choose_two.setText("");
		}
		if (!TextUtils.isEmpty(sumbean.getOption3().toString())) {
			linear_c.setVisibility(View.VISIBLE);
			tv_checkmore_choose_three
					.setText(sumbean.getOption3().toString());
		} else {
			linear_c.setVisibility(View.GONE);
			tv_checkmore_choose_three.setText("");
		}
		if (!TextUtils.isEmpty(sumbean.getOption4().toString())) {
			linear_d.setVisibility(View.VISIBLE);
			tv_checkmore_choose_four.setText(sumbean.getOption4().toString());
		} else {
			linear_d.setVisibility(View.GONE);
			tv_checkmore_choose_four.setText("");
		}
		if (!TextUtils.isEmpty(sumbean.getOption5())) {
			linear_e.setVisibility(View.VISIBLE);
			tv_checkmore_choose_five.setText(sumbean.getOption5().toString());
		} else {
			linear_e.setVisibility(View.GONE);
			tv_checkmore_choose_five.setText("");
		}
		if (!TextUtils.isEmpty(sumbean.getOption6())) {
			linear_f.setVisibility(View.VISIBLE);
			tv_checkmore_choose_sex.setText(sumbean.getOption6().toString());
		} else {
			linear_f.setVisibility(View.GONE);
			tv_checkmore_choose_sex.setText("");
		}

		// After blanks are removed, an empty picture name hides the image; otherwise the image is
		// loaded from the base URL plus qstpic, and tapping it opens ImgDetailsActivity with that
		// same path.
		if (TextUtils.isEmpty(Util.removeBlanks(sumbean.getQstpic()))) {
			imageview.setVisibility(View.GONE);
		} else {
			imageview.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(
					"http://images.example/" + sumbean.getQstpic(), imageview,
					MyApplication.getInstance().getOptions(), null);
			imageview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,ImgDetailsActivity.class);
					intent.putExtra("imgPath", "http://images.example/" + sumbean.getQstpic());
					startActivity(intent);
					overridePendingTransition(R.anim.anim_activity_center_in, R.anim.anim_activity_center_out);
				}
			});
		}

		linearlayout.setVisibility(View.VISIBLE);
		// Kept for the later steps: the analysis for commit_more and the id for the submit and
		// collect requests.
		this.analysis_content = sumbean.getAnalysis().toString();
		this.qstid = sumbean.getQstid().toString();
		// is_collect "0" shows the uncollected icon and clears flag_five; any other value counts
		// as collected.
		if ("0".equals(sumbean.getIs_collect())) {
			rightBtnfour.setBackgroundResource(R.drawable.new_eaxmscn);
			flag_five = false;
		} else {
			rightBtnfour.setBackgroundResource(R.drawable.new_examscy);
			flag_five = true;
		}
		// An isLastQues value of "1" also shows the dialog saying this type's round is done and a
		// new round has begun.
		if (isLastQues.equals("1")) {
			dialogs();
		}
	}

	/**
	 * 提交成功回调
	 * 
	 * @param string
	 * @param answer
	 */
	public void commit_more(String string, String answer) {
		// The digit strings and option backgrounds are cleared on every call, even when one of the
		// early returns below ends it.
		one = "";
		two = "";
		three = "";
		four = "";
		five = "";
		sex = "";
		sb.setLength(0);
		for (int i = 0; i < list_textview.size(); i++) {
			list_textview.get(i).setBackgroundResource(drawable[0]);
		}
		// With an empty ss or answer the result is not shown, the options stay clickable and sure
		// stays "2".
		if (TextUtils.isEmpty(ss))
			return;
		if (TextUtils.isEmpty(answer))
			return;
		if (!TextUtils.isEmpty(ss)) {
			/* 是否包含用户选错的选项 */
			String[] cc = answer.split(",");
			String[] pp = ss.split(",");
			for (int i = 0; i < pp.length; i++) {
				if (answer.contains(pp[i])) {
					list_textview.get(Integer.parseInt(pp[i]) - 1)
							.setBackground(
									Util.ChangeBitmap(BitmapFactory.decodeResource(
											getResources(),
											R.drawable.duo_cuo_three),
											changeColorUtil.rgb()[0],
											changeColorUtil.rgb()[1],
											changeColorUtil.rgb()[2]));
				} else {
					Util.newColorPic(this,
							list_textview.get(Integer.parseInt(pp[i]) - 1),
							drawable[1], changeColorUtil.color());
				}
			}
			// Correct options the user left out get drawable[2]; in the example above, "2" is
			// missing from ss, so tv_b changes.
			for (int j = 0; j < cc.length; j++) {
				if (!ss.contains(cc[j])) {
					list_textview.get(Integer.parseInt(cc[j]) - 1)
							.setBackgroundResource(drawable[2]);
				}
			}
		}

		// Turns digits into letters in fixed order A to F, so ss "1,3" yields "A、C、" and answer
		// "1,2" yields "A、B、".
		if (ss.contains("1"))
			sb_my_answer.append("A" + "、");
		if (ss.contains("2"))
			sb_my_answer.append("B" + "、");
		if (ss.contains("3"))
			sb_my_answer.append("C" + "、");
		if (ss.contains("4")) 
			sb_my_answer.append("D" + "、");
		if (ss.contains("5"))
			sb_my_answer.append("E" + "、");
		if (ss.contains("6"))
			sb_my_answer.append("F" + "、");

		if (answer.contains("1"))
			sb_ss.append("A" + "、");
		if (answer.contains("2"))
			sb_ss.append("B" + "、");
		if (answer.contains("3"))
			sb_ss.append("C" + "、");
		if (answer.contains("4"))
			sb_ss.append("D" + "、");
		if (answer.contains("5"))
			sb_ss.append("E" + "、");
		if (answer.contains("6"))
			sb_ss.append("F" + "、");

		// A result string of "0" shows the wrong-answer badge with the user's letters in red; any
		// other value shows the correct badge with both in green.
		if (string.equals("0")) {
			tv_mywrongimage.setBackgroundResource(R.drawable.new_examcuo);
			tv_mywrong.setText("回答错误");
			linear_my.setBackgroundResource(R.drawable.newexam_wong);
			// Each substring cuts the final "、", so "A、B、" is shown as "A、B".
			tv_my.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>"
					+ sb_ss.substring(0, sb_ss.length() - 1)
					+ "</font> ,您的选项是 <font color='#ff3434'>"
					+ sb_my_answer.substring(0, sb_my_answer.length() - 1)
					+ "</font>"));
		} else {
			tv_mywrongimage.setBackgroundResource(R.drawable.new_examdui);
			tv_mywrong.setText("回答正确");
			linear_my.setBackgroundResource(R.drawable.newexam_right);
			tv_my.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>"
					+ sb_ss.substring(0, sb_ss.length() - 1)
					+ "</font>, 您的选项是 <font color='#64ba62'>"
					+ sb_my_answer.substring(0, sb_my_answer.length() - 1)
					+ "</font>"));
		}

		linear_my.setVisibility(View.VISIBLE);

		if (TextUtils.isEmpty(analysis_content)) {
			tv_checkmore_analysis_content.setText("暂无数据");
		} else {
			tv_checkmore_analysis_content.setText(analysis_content);
		}

		// After the check the options are locked and the submit button is hidden, so the only ways
		// forward are next, collect or back.
		linear_a.setClickable(false);
		linear_b.setClickable(false);
		linear_c.setClickable(false);
		linear_d.setClickable(false);
		linear_e.setClickable(false);
		linear_f.setClickable(false);
		tv_checkmore_sure.setVisibility(View.GONE);
		tv_checkmore_analysis_content.setVisibility(View.VISIBLE);
		tv_checkmore_analysis.setVisibility(View.VISIBLE);
		tv_checkmore_next.setVisibility(View.VISIBLE);
		// Marking the question as checked enables the collect toggle.
		this.sure = "1";
	}

	/**
	 * 提示语
	 * 
	 * @param string
	 */
	public void joinstring(String string) {
		// Replaces the question area with a plain message and hides the collect button, so no
		// question state can be used while it is shown.
		sl.setVisibility(View.GONE);
		post_checkmore_isshow_ll.setVisibility(View.GONE);
		tv_no.setVisibility(View.VISIBLE);
		tv_no.setText(string);
		rightBtnfour.setVisibility(View.GONE);
	}

	/**
	 * 提交完所有题目后的提示
	 */
	public void dialogs() {

		// Shows a prompt with one confirm button through AlertDialogUtil, telling the user this
		// question type is finished and a new round has started.
		AlertDialogUtil.dialogShow(PostCheckMoreActivity.this, 2,
				"此类型练习题做完了，新的一轮已经开始!", "提示", "确定");
	}

}
