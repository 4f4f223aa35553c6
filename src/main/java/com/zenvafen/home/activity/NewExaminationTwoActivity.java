/*
 * Exam second-level screen that shows one of three lists, chosen by the "type" extra: certificate
 * groups with their subjects in an expandable list (type 1), exams (type 2) or survey
 * questionnaires (type 3). shuaxin sends the matching request on every onResume. firstpage, online
 * and survey_questionnaire take the results, install adapters and switch which list and empty-text
 * view is visible. Tapping a paid subject that has not been bought stores its positions in
 * parentPo and childPo and starts a gold check. getType later reads those positions to build a
 * purchase dialog. Leaving a type 3 screen returns the survey list with result code 4.
 */
package com.zenvafen.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.baidu.mobstat.StatService;
import com.ralnenor.onlinekaoshi.BuySubjectAsyn;
import com.ralnenor.onlinekaoshi.GetKzSubjectListAsyn;
import com.ralnenor.onlinekaoshi.NewExaminationAdapter;
import com.ralnenor.onlinekaoshi.OnlineexamAdapter;
import com.ralnenor.onlinekaoshi.PostProceedActivity;
import com.ralnenor.onlinekaoshi.SurveyQuestionnaireAdapter;
import com.ralnenor.onlinekaoshi.TextSystenFragment;
import com.ralnenor.onlinekaoshi.getCertificateListAsyn;
import com.ralnenor.onlinekaoshi.getCertificateListBean;
import com.ralnenor.onlinekaoshi.getClassKZBAsyn;
import com.ralnenor.onlinekaoshi.getExamListAsyn;
import com.ralnenor.onlinekaoshi.getQuestionnaireListAsyn;
import com.zenvafen.asyn.ValidGoldAsyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.GoldenricestrategyActivity;
import com.zenvafen.model.QuestionnaireListModel;
import com.renrolin.util.RechargeDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 考试二级页面
 */
public class NewExaminationTwoActivity extends BaseActivity implements
		View.OnClickListener {

	TextView title_text, no_text;

	Button leftBtn;
	TextView tv_examhelp, tv_onlineexam, tv_survey_questionnaire;

	ExpandableListView expandable_listview;
	ListView onlineexam_listview, survey_questionnaire_listview;

	/**
	 * Group rows of the expandable list. firstpage replaces this list wholesale, and the group
	 * click handler writes each group's expanded state into it with setType.
	 */
	List<getCertificateListBean> list_beantwo = new ArrayList<getCertificateListBean>();
	List<getCertificateListBean> list_beanonline = new ArrayList<getCertificateListBean>();
	/**
	 * Children of each group, indexed [group][child] in step with list_beantwo.
	 */
	List<List<getCertificateListBean>> list_listtwo = new ArrayList<List<getCertificateListBean>>();
	/**
	 * Survey rows. backFinish also sends this list back to the caller as a Serializable extra.
	 */
	List<QuestionnaireListModel> list_beansurvey = new ArrayList<QuestionnaireListModel>();
	NewExaminationAdapter adapter;
	OnlineexamAdapter online_adapter;
	SurveyQuestionnaireAdapter survey_adapter;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newexamination);
		initView();
		changeColer();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "考试页面");
	}

	// 标题栏颜色改变
	public void changeColer() {
		RelativeLayout title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	@SuppressLint("NewApi")
	private void initView() {
		no_text = (TextView) findViewById(R.id.no_text);
		title_text = (TextView) findViewById(R.id.title_text);
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);

		tv_examhelp = (TextView) findViewById(R.id.tv_examhelp);
		tv_onlineexam = (TextView) findViewById(R.id.tv_onlineexam);
		tv_survey_questionnaire = (TextView) findViewById(R.id.tv_survey_questionnaire);
		expandable_listview = (ExpandableListView) findViewById(R.id.expandable_listview);
		expandable_listview
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {
						// Returning false lets the default toggle run after this handler. So a
						// group that is expanded now gets type "1" as it collapses, and a
						// collapsed one gets "0" as it opens. The adapter is then refreshed so it
						// redraws with the new value.
						if (expandable_listview.isGroupExpanded(groupPosition)) {
							list_beantwo.get(groupPosition).setType("1");
						} else {
							list_beantwo.get(groupPosition).setType("0");
						}
						adapter.notifyDataSetChanged();
						return false;
					}
				});
		expandable_listview
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {

						// A purchase is needed only when buy_flag is not "1" and price is not "0".
						// For example, buy_flag "0" with price "20" goes to the gold check, while
						// a bought or free subject opens directly with type "0".
						if (!list_listtwo.get(groupPosition).get(childPosition)
								.getBuy_flag().equals("1")
								&& !list_listtwo.get(groupPosition)
										.get(childPosition).getPrice()
										.equals("0")) {

							// Saved for getType, which runs after the gold check replies; a later
							// tap overwrites them.
							childPo = childPosition;
							parentPo = groupPosition;
							new ValidGoldAsyn(NewExaminationTwoActivity.this)
									.postHttp(
											NewExaminationTwoActivity.this.mQueue,
											list_listtwo.get(groupPosition)
													.get(childPosition)
													.getPrice());
						} else {
							Intent intent = new Intent(
									NewExaminationTwoActivity.this,
									TextSystenFragment.class);
							intent.putExtra(
									"subject_id",
									list_listtwo.get(groupPosition)
											.get(childPosition).getSubject_id());
							intent.putExtra(
									"title",
									list_listtwo.get(groupPosition)
											.get(childPosition)
											.getSubject_name());
							intent.putExtra("type", "0");
							intent.putExtra("zs", getIntent()
									.getStringExtra("zs"));
							// Every subject, exam and survey launch here uses request code 1000;
							// lists are reloaded by shuaxin in onResume on return.
							startActivityForResult(intent, 1000);
						}
						return true;
					}
				});
		onlineexam_listview = (ListView) findViewById(R.id.onlineexam_listview);
		onlineexam_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(NewExaminationTwoActivity.this,
						TextSystenFragment.class);
				intent.putExtra("subject_id", list_beanonline.get(position)
						.getSubject_id());
				intent.putExtra("type", "1");
				intent.putExtra("zs", getIntent().getStringExtra("zs"));
				intent.putExtra("title", list_beanonline.get(position)
						.getSubject_name());
				startActivityForResult(intent, 1000);
			}
		});
		survey_questionnaire_listview = (ListView) findViewById(R.id.survey_questionnaire_listview);
		survey_questionnaire_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Only a questionnaire whose hasdone is "0" can be opened; any other value
						// just shows a toast.
						if (list_beansurvey.get(position).getHasdone().equals("0")) {
							Intent intent = new Intent(
									NewExaminationTwoActivity.this,
									PostProceedActivity.class);
							intent.putExtra("subject_id",
									list_beansurvey.get(position).getSubject_id());
							intent.putExtra("type", "2");
							intent.putExtra("zs", getIntent()
									.getStringExtra("zs"));
							intent.putExtra("title", list_beansurvey.get(position)
									.getExam_name());
							intent.putExtra("exam_id", list_beansurvey
									.get(position).getExam_id());
							startActivityForResult(intent, 1000);
						} else {
							Toast.makeText(NewExaminationTwoActivity.this,
									"您该调查问卷已提交", Toast.LENGTH_SHORT).show();
						}
					}
				});

	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume means returning from a subject, survey or purchase screen
		// fetches fresh data, such as buy flags or survey done state.
		shuaxin();
		StatService.onPageStart(this, "考试页面");
	}

	public void shuaxin() {
		// For type 1: name "1" fetches the certificate list; otherwise item "0" fetches classes by
		// last_class_id, and any other item fetches subjects by item and kz_name.
		if (getIntent().getStringExtra("type").equals("1")) {
			title_text.setText("考证帮");
			if (getIntent().getStringExtra("name").equals("1")) {
				new getCertificateListAsyn(this).postHttp(mQueue, "");
			} else {
				if (getIntent().getStringExtra("item").equals("0")) {
					new getClassKZBAsyn(this).postHttp(mQueue, getIntent()
							.getStringExtra("last_class_id"));
				} else {
					new GetKzSubjectListAsyn(this).postHttp(mQueue, getIntent()
							.getStringExtra("item"),
							getIntent().getStringExtra("kz_name"));
				}

			}

		} else if (getIntent().getStringExtra("type").equals("2")) {
			title_text.setText(getIntent().getStringExtra("title"));
			// zs "2" selects the zs exam-list URL; any other zs uses the normal one, and both send
			// last_class_id.
			if (getIntent().getStringExtra("zs").equals("2")) {
				new getExamListAsyn(this).postHttp(mQueue, getIntent()
						.getStringExtra("last_class_id"),
						ConstGloble.zs_getExamList);
			} else {
				new getExamListAsyn(this).postHttp(mQueue, getIntent()
						.getStringExtra("last_class_id"),
						ConstGloble.getExamList);
			}

		} else if (getIntent().getStringExtra("type").equals("3")) {
			title_text.setText("调查问卷");
			new getQuestionnaireListAsyn(this).postHttp(mQueue, getIntent()
					.getStringExtra("last_class_id"));
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.leftBtn) {
			backFinish();
		}
	}

	public void backFinish() {
		// Only survey screens report back. The survey list, carrying each row's hasdone value,
		// leaves as "diaocha" with result code 4 before finish.
		if (getIntent().getStringExtra("type").equals("3")) {

			Intent intent = new Intent();
			intent.putExtra("diaocha", (Serializable) list_beansurvey);
			setResult(4, intent);
		}
		finish();
	}

	/** 设置点击返回键的操作 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backFinish();
		}
		return false;

	}

	public void firstpage(List<getCertificateListBean> beans,
			List<List<getCertificateListBean>> list_beanstwo) {
		// The lists are stored as given, not copied, so the click handlers index the same objects
		// the adapter receives.
		this.list_beantwo = beans;
		this.list_listtwo = list_beanstwo;
		if (list_beantwo.size() <= 0) {
			no_text.setVisibility(View.VISIBLE);
			no_text.setText("暂无数据");
		} else {
			no_text.setVisibility(View.GONE);
		}
		expandable_listview.setVisibility(View.VISIBLE);
		onlineexam_listview.setVisibility(View.GONE);
		survey_questionnaire_listview.setVisibility(View.GONE);
		// The exam-help tab is highlighted and the other two are reset to black to match the
		// visible list.
		tv_examhelp.setTextColor(getResources().getColor(R.color.exam_help));
		tv_onlineexam.setTextColor(getResources().getColor(R.color.black));
		tv_survey_questionnaire.setTextColor(getResources().getColor(
				R.color.black));
		adapter = new NewExaminationAdapter(this, beans, list_beanstwo);
		expandable_listview.setAdapter(adapter);
		// The count is taken before any group is expanded, while every group of the new adapter is
		// collapsed. So it equals the group count, and the loop opens each group once.
		int count = expandable_listview.getCount();
		for (int i = 0; i < count; i++) {
			expandable_listview.expandGroup(i);
		}

	}

	public void online(List<getCertificateListBean> beans) {
		if (beans.size() == 0) {
			no_text.setVisibility(View.VISIBLE);
			no_text.setText("暂无数据");
		} else {
			no_text.setVisibility(View.GONE);
		}
		// Stored so that item clicks read the rows this adapter shows.
		this.list_beanonline = beans;
		online_adapter = new OnlineexamAdapter(this, beans);
		onlineexam_listview.setAdapter(online_adapter);
		survey_questionnaire_listview.setVisibility(View.GONE);
		onlineexam_listview.setVisibility(View.VISIBLE);
		expandable_listview.setVisibility(View.GONE);
	}

	public void survey_questionnaire(List<QuestionnaireListModel> list_beansurvey) {
		if (list_beansurvey.size() <= 0) {
			no_text.setVisibility(View.VISIBLE);
			no_text.setText("暂无数据");
		} else {
			no_text.setVisibility(View.GONE);
		}
		this.list_beansurvey = list_beansurvey;
		survey_adapter = new SurveyQuestionnaireAdapter(this, list_beansurvey);
		survey_questionnaire_listview.setAdapter(survey_adapter);
		survey_questionnaire_listview.setVisibility(View.VISIBLE);
		onlineexam_listview.setVisibility(View.GONE);
		expandable_listview.setVisibility(View.GONE);
	}

	/**
	 * money_type "0" labels the action button "购买" (buy) and a purchase follows; any other value
	 * labels it "去充值" (recharge) and opens the recharge strategy page. On RechargeDialog the
	 * "cancle" slot carries this action, while the "OK" slot carries the "取消" (cancel) button.
	 */
	public void showDia(final String title, final String money_type,
			String message, final String price, final String subject_name,
			final String subject_id) {
			final RechargeDialog dialog = new RechargeDialog(this, 0.8, -1.0);
			dialog.setMessage(message);
			dialog.setViewVisite(true, title, money_type);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			if (money_type.equals("0")) {
				dialog.setCancle("购买");
			} else {
				dialog.setCancle("去充值");
			}
			// Either branch dismisses the dialog after acting. Buying sends the subject id, price
			// and name.
			dialog.setCancleListner(new RechargeDialog.OnBtnClickListener() {
				@Override
				public void onBtnClicked() {
					if (money_type.equals("0")) {
						new BuySubjectAsyn(NewExaminationTwoActivity.this)
								.postHttp(mQueue, subject_id, price,
										subject_name);
					} else {
						Intent intent = new Intent(
								NewExaminationTwoActivity.this,
								GoldenricestrategyActivity.class);
						startActivity(intent);
					}
					dialog.dismiss();
				}
			});
			dialog.setOK("取消");
			dialog.setOkListner(new RechargeDialog.OnBtnClickListener() {
				@Override
				public void onBtnClicked() {
					dialog.dismiss();
				}
			});

	}

	/**
	 * Opens a subject with type "2". Owned or free subjects open with "0", and online exams open
	 * with "1".
	 */
	public void buy(String subject_id, String title) {
		Intent intent = new Intent(this, TextSystenFragment.class);
		intent.putExtra("subject_id", subject_id);
		intent.putExtra("type", "2");
		intent.putExtra("title", title);
		intent.putExtra("zs", getIntent().getStringExtra("zs"));
		startActivityForResult(intent, 1000);
	}

	/**
	 * Only the list is hidden; no_text keeps whatever state it had.
	 */
	public void onlineerror() {
		onlineexam_listview.setVisibility(View.GONE);
	}

	/**
	 * Unlike onlineerror, this also shows its own empty message.
	 */
	public void survey_questionnaireerror() {
		no_text.setVisibility(View.VISIBLE);
		no_text.setText("暂无调查问卷");
		survey_questionnaire_listview.setVisibility(View.GONE);
	}

	/**
	 * Default to the first group and child until a paid subject is tapped.
	 */
	int childPo = 0;
	int parentPo = 0;

	/**
	 * The message is the price followed by the prompt, so price "20" gives "20积分购买该试题?". The
	 * branches differ only in the money_type passed on: "0" stays "0", and any other value becomes
	 * "1".
	 */
	public void getType(String title, String money_type) {

		if (money_type.equals("0")) {
			showDia(
					title,
					"0",
					list_listtwo.get(parentPo).get(childPo).getPrice()
							+ "积分购买该试题?",
					list_listtwo.get(parentPo).get(childPo).getPrice(),
					list_listtwo.get(parentPo).get(childPo).getSubject_name(),
					list_listtwo.get(parentPo).get(childPo).getSubject_id());
		} else {
			showDia(
					title,
					"1",
					list_listtwo.get(parentPo).get(childPo).getPrice()
							+ "积分购买该试题?",
					list_listtwo.get(parentPo).get(childPo).getPrice(),
					list_listtwo.get(parentPo).get(childPo).getSubject_name(),
					list_listtwo.get(parentPo).get(childPo).getSubject_id());
		}
	}
}
