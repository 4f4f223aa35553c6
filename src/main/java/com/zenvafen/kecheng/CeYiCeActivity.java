/*
 * Runs a short quiz in which each question fetched for a course or a gateway becomes one fragment
 * page in a ViewPager, and the previous and next buttons step through the pages while wrong
 * answers are counted. The intent extra type picks the flow, "0" for the gateway and "1" for the
 * course, and it must be present because every branch calls equals on it. Fragments report back
 * through SendMessage for a wrong answer and SendMessagetwo to move the answered boundary, and
 * committed answers go to the fragment at index m. Pressing next past the last page requests the
 * pass result, and infer_info or infer2_info turn the returned counts into a dialog that finishes
 * the activity.
 */
package com.zenvafen.kecheng;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.zenvafen.adapter.MainFragmentPagerAdapter;
import com.zenvafen.base.BaseFragmentActivity;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;

import java.util.ArrayList;
import java.util.List;

public class CeYiCeActivity extends BaseFragmentActivity implements View.OnClickListener,
		CeYiCeActivityFragment.CallBackValue, CeYiCeActivityFragment.CallBackValueTWo {
	

	private Fragment mContent;
	Button leftBtn;
	TextView title_text, abvoe, next;
	List<Fragment> fragmentList = new ArrayList<Fragment>();
	List<Fragment> list_fragment = new ArrayList<Fragment>();
	MyViewPagerTwo cyc_viewpger;
	MainFragmentPagerAdapter pagerAdapter;
	/**
	 * One-based number of the page being shown; tv_above and tv_next change it and derive the
	 * pager index from it.
	 */
	int n = 1;
	CeYiCeActivityFragment cycfragment;
	int position;
	/**
	 * Set once the user has gone back to an earlier page; while it is set, tv_next compares the
	 * page with max to decide whether the buttons stay visible.
	 */
	boolean flag = false;
	/**
	 * Index of the furthest page reached by tv_next on a first visit.
	 */
	int max;
	LinearLayout view;
	String correctNums = "",courseQuesNums = "";
	String gatewayQuesNums = "",gatewayNums = "";
	
	// 开始随堂测时的题数
	String question_num = "";
	// 答题完毕，到时间提交时的用时
	String time = "";
	// 答错题数
	int cuo = 0;
	// 答错题数占总题数的比例
	float wrong_num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Drops the saved fragment state before super.onCreate so the fragment manager does not
		// restore old quiz pages, which would not be in the new list_fragment; the pages are
		// rebuilt from the server data instead.
		if (savedInstanceState != null) {
			Bundle state = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
			if (state != null) state.remove("android:support:fragments");
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ceyice);
		initView();
        changeColor();// 改变主题颜色 
	}
	
	public void changeColor(){
		((RelativeLayout)findViewById(R.id.title_bar_layout)).setBackgroundColor(changeColorUtil.color());
		ChangeColorUtil.BitmapDra(abvoe, changeColorUtil.color(),20 );
		ChangeColorUtil.BitmapDra(next, changeColorUtil.color(),20 );
	}

	


	private void initView() {

		// One request is started for each known type value; any type other than "0" or "1" never
		// reaches infer or infer2, so the pager stays without an adapter.
		if (getIntent().getStringExtra("type").equals("0")) {// 活动
			new GetGatewayQuesAsyn(this).postHttp(mQueue,
					getIntent().getStringExtra("projectId"),
					getIntent().getStringExtra("route_id"),
					getIntent().getStringExtra("gateway_id"));
		}
		if (getIntent().getStringExtra("type").equals("1")) {
			new GetCourseQuesAsyn(this).postHttp(mQueue,
					getIntent().getStringExtra("course_id"));
		}
		abvoe = (TextView) findViewById(R.id.tv_above);
		next = (TextView) findViewById(R.id.tv_next);
		abvoe.setOnClickListener(this);
		next.setOnClickListener(this);

		cyc_viewpger = (MyViewPagerTwo) findViewById(R.id.cyc_viewpger);
		
	
		
		cyc_viewpger.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				
				// The last page shows the submit label instead of the next-question label.
				if (position != list_fragment.size()-1) {
					next.setText("下一题");
				} else {
					next.setText("交卷");
				}
				next.equals("交卷");

				// Pages before xs_position are already answered, so both buttons show for review,
				// except previous on the first page; the page at xs_position hides both until
				// SendMessagetwo moves the boundary.
				if (position < xs_position) {
					abvoe.setVisibility(View.VISIBLE);
					next.setVisibility(View.VISIBLE);
					flag = true;
					if (position == 0) {
						abvoe.setVisibility(View.GONE);
					}
				}
				if (position == xs_position) {
					abvoe.setVisibility(View.GONE);
					next.setVisibility(View.GONE);
					flag = true;
				}

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);

		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("测一测");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;

		case R.id.tv_above:
			// Steps back one page: with n at 3, n becomes 2 and the pager shows index 1. m is
			// reused here and is also the index that infer_commit and infer2_commit write to, so
			// this navigation changes which fragment receives the next answer.
			n--;
			m = n;
			cyc_viewpger.setCurrentItem(m - 1);
			if (m == 1) {
				abvoe.setVisibility(View.GONE);
			}
			if (m != list_fragment.size()) {
				next.setText("下一题");
			}
			flag = true;

			break;

		case R.id.tv_next:
			// flagtwo means the wrong-answer limit was already reached, so next shows the failure
			// dialog instead of moving on, rechecking the same thresholds as SendMessage.
			if (flagtwo) {
				if (getIntent().getStringExtra("type").equals("0")) {// 活动
					if (TextUtils.isEmpty(question_num)) {
						return;
					}

					// Example: 10 questions with 3 wrong gives 0.3, which is above the 0.2 limit.
					wrong_num = cuo / Float.parseFloat(question_num);

					if (wrong_num > 0.2) {
						popnum("本关卡共" + question_num + "道题，您答错了" + cuo
								+ "道，没有通过测试。继续学习吧，期待您更好的表现！", "很遗憾", "0");
					}
				}
				if (getIntent().getStringExtra("type").equals("1")) {
					if (cuo == 2) {
						popnum("本关卡共" + question_num + "道题，您答错了" + cuo
								+ "道，没有通过测试。继续学习吧，期待您更好的表现！", "很遗憾", "0");
					}
				}
			} else {
				// With 5 pages and n at 4, the label becomes submit, the pager moves to index 4
				// and n becomes 5; the next press finds n equal to the size and submits.
				if (n < list_fragment.size()) {
					if (n == list_fragment.size() - 1) {
						next.setText("交卷");
					}

					m = n;
					n++;
					cyc_viewpger.setCurrentItem(m);
					// After going back, pages below max were seen before and keep both buttons;
					// reaching max again clears flag.
					if (flag) {
						if (max > m) {
							next.setVisibility(View.VISIBLE);
							abvoe.setVisibility(View.VISIBLE);
						} else {
							flag = false;
						}
					} else {
						// A first visit records this page as the new furthest one.
						max = m;

						if (next.equals("交卷")) {
							next.setVisibility(View.VISIBLE);
							abvoe.setVisibility(View.VISIBLE);
						} else {
							next.setVisibility(View.GONE);
							abvoe.setVisibility(View.GONE);
						}
						flag = false;
					}

				} else {
					// The record id kept in time is sent with the submission.
					if (getIntent().getStringExtra("type").equals("0")) {// 活动
						new GetGateWayPassInfoAsyn(this).postHttp(mQueue,
								getIntent().getStringExtra("projectId"),
								getIntent().getStringExtra("route_id"),
								getIntent().getStringExtra("gateway_id"), time);
					} else {

						new GetCoursePassInfoAsyn(this).postHttp(mQueue, time,
								getIntent().getStringExtra("course_id"));
					}
				}

			}
			break;

		default:
			break;
		}

	}

	/**
	 * Index of the fragment that receives the next committed answer; each commit increments it.
	 */
	int m = 0;

	/**
	 * Builds one fragment per question of type "1", "2" or "3", tagged "guanka". Other types get
	 * no page, but the index i passed to each fragment is the list position, so the page number
	 * and i differ after a skipped question.
	 */
	public void infer2(String recordid,
			String question_num, List<GetQuesBean> list) {
		this.question_num = question_num;

		// Although the field comment says elapsed time, time holds the record id here, and tv_next
		// later sends it with the submission.
		this.time = recordid;
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getQsttype().equals("1")) {
					cycfragment = new CeYiCeActivityFragment(i, "1",
							list.get(i), question_num, recordid, "guanka",
							getIntent().getStringExtra("projectId"),
							getIntent().getStringExtra("route_id"),
							getIntent().getStringExtra("gateway_id"),
							getIntent().getStringExtra("course_id"), list,
							getIntent().getStringExtra("type"));
					list_fragment.add(cycfragment);
				} else if (list.get(i).getQsttype().equals("2")) {
					cycfragment = new CeYiCeActivityFragment(i, "2",
							list.get(i), question_num, recordid, "guanka",
							getIntent().getStringExtra("projectId"),
							getIntent().getStringExtra("route_id"), getIntent()
									.getStringExtra("gateway_id"), getIntent()
									.getStringExtra("course_id"), list,getIntent().getStringExtra("type"));
					list_fragment.add(cycfragment);
				} else if (list.get(i).getQsttype().equals("3")) {
					cycfragment = new CeYiCeActivityFragment(i, "3",
							list.get(i), question_num, recordid, "guanka",
							getIntent().getStringExtra("projectId"),
							getIntent().getStringExtra("route_id"),
							getIntent().getStringExtra("gateway_id"),
							getIntent().getStringExtra("course_id"), list,
							getIntent().getStringExtra("type"));
					list_fragment.add(cycfragment);
				}
			}
		}
		pagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(),
				list_fragment);
		// Keeping every page offscreen stops the pager from destroying fragments and losing their
		// answers.
		cyc_viewpger.setOffscreenPageLimit(list_fragment.size());
		cyc_viewpger.setAdapter(pagerAdapter);
	}

	/**
	 * Works like infer2 but tags each fragment "keti"; the pages are appended to list_fragment.
	 */
	public void infer(String recordid,String question_num,
			List<GetQuesBean> list) {

		this.question_num = question_num;

		this.time = recordid;
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getQsttype().equals("1")) {
					cycfragment = new CeYiCeActivityFragment(i, "1",
							list.get(i), question_num, recordid, "keti",
							getIntent().getStringExtra("projectId"),
							getIntent().getStringExtra("route_id"),
							getIntent().getStringExtra("gateway_id"),
							getIntent().getStringExtra("course_id"), list,getIntent().getStringExtra("type"));
					list_fragment.add(cycfragment);
				} else if (list.get(i).getQsttype().equals("2")) {
					cycfragment = new CeYiCeActivityFragment(i, "2",
							list.get(i), question_num, recordid, "keti",
							getIntent().getStringExtra("projectId"),
							getIntent().getStringExtra("route_id"), getIntent()
									.getStringExtra("gateway_id"), getIntent()
									.getStringExtra("course_id"), list,getIntent().getStringExtra("type"));
					list_fragment.add(cycfragment);
				} else if (list.get(i).getQsttype().equals("3")) {
					cycfragment = new CeYiCeActivityFragment(i, "3",
							list.get(i), question_num, recordid, "keti",
							getIntent().getStringExtra("projectId"),
							getIntent().getStringExtra("route_id"),
							getIntent().getStringExtra("gateway_id"),
							getIntent().getStringExtra("course_id"), list,getIntent().getStringExtra("type"));
					list_fragment.add(cycfragment);
				}
			}
		}
		pagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(),
				list_fragment);
		cyc_viewpger.setOffscreenPageLimit(list_fragment.size());
		cyc_viewpger.setAdapter(pagerAdapter);

	}

	/**
	 * Hands the answer to the fragment at m and then advances m; m must stay below
	 * list_fragment.size(), or get throws.
	 */
	public void infer2_commit(String selected, String optionid) {

		((CeYiCeActivityFragment) list_fragment.get(m)).infer2_commit(selected,
				optionid);
		m++;
	}

	public void infer_commit(String selected, String optionid) {

		((CeYiCeActivityFragment) list_fragment.get(m)).infer_commit(selected,
				optionid);
		m++;
	}

	/**
	 * Shows a result dialog that can only be closed with OK. Type "1", used by the pass dialogs,
	 * sets result code 1 before finishing, and any other type just finishes.
	 */
	public void popnum(String message, String title, final String type) {

		final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8,
				-1);
		alertDialogBase.setTitle(title);

		alertDialogBase.setMessage(message);
		alertDialogBase.setCanceledOnTouchOutside(false);

		alertDialogBase.show();
		alertDialogBase.setOK("确定");
		alertDialogBase
				.setOkListner(new AlertDialogBase.OnBtnClickListener() {

					@Override
					public void onBtnClicked() {
						alertDialogBase.dismiss();
						if (type.equals("1")) {
							setResult(1);
						}
						finish();
					}
				});

		alertDialogBase.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Consumes the first back press so the dialog cannot be dismissed without OK;
				// repeated key events fall through.
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0) {
					return true;
				} else {
					return false;
				}

			}
		});

	}

	
	/**
	 * period is not read. The method returns without a dialog when either count is empty, and a
	 * non-numeric count makes parseFloat throw.
	 */
	public void infer2_info(String period, String correctNums, String gatewayQuesNums) {
		
		this.gatewayNums = correctNums;
		this.gatewayQuesNums = gatewayQuesNums;
		if (TextUtils.isEmpty(gatewayQuesNums)) {
			return;
		}
		if (TextUtils.isEmpty(this.gatewayNums)) {
			return;
		}


		Float flashtime = Float.parseFloat(gatewayNums)
				/ Float.parseFloat(gatewayQuesNums);
		
		// Passing needs strictly more than 80% correct: 9 of 10 gives 0.9 and passes, while 8 of
		// 10 gives 0.8 and fails.
		if (flashtime > 0.8) {
			popnum("本关卡共" + gatewayQuesNums + "道题，您答对了" + gatewayNums
							+ "道，知识掌握的非常好！继续加油吧！", "恭喜你", "1");

		}else{
			popnum("本关卡共" + gatewayQuesNums + "道题，您答对了" + gatewayNums
					+ "道，没有通过测试。继续学习吧，期待您更好的表现！", "很遗憾", "0");

		}
		
	}

	
	
	public void infer_info(String period, String correctNums, String courseQuesNums) {
	
		this.correctNums = correctNums;
		this.courseQuesNums = courseQuesNums;
		
		if (TextUtils.isEmpty(this.courseQuesNums)) {
			return;
		}
		if (TextUtils.isEmpty(this.correctNums)) {
			return;
		}

	
		// The course test passes on at least two correct answers whatever the total: 2 of 3 passes
		// and 1 of 3 fails.
		if (Integer.parseInt(correctNums)>=2) {
			
			popnum("本关卡共" + courseQuesNums + "道题，您答对了" + this.correctNums
							+ "道，知识掌握的非常好！继续加油吧！", "恭喜你", "1");
		}else{
			popnum("本关卡共" + courseQuesNums + "道题，您答对了" + this.correctNums
					+ "道，没有通过测试。继续学习吧，期待您更好的表现！", "很遗憾", "0");
		}
		
	}
	
	
	/**
	 * Index of the first unanswered page; pages before it can be revisited.
	 */
	int xs_position = 0;
	/**
	 * Set when the wrong-answer limit is reached; it makes tv_next show the failure dialog.
	 */
	boolean flagtwo = false;
	@Override
	public void SendMessage(int message) {
		// Called once for each wrong answer.
		cuo++;

		if (getIntent().getStringExtra("type").equals("1")) {
			// Course tests fail at exactly two wrong answers.
			if (cuo == 2) {
				flagtwo = true;
		
			}
		} else if (getIntent().getStringExtra("type").equals("0")){
			if (TextUtils.isEmpty(question_num)) {
				return;
			}

			// Example: with 5 questions, 1 wrong gives 0.2, which is not above the limit; 2 wrong
			// gives 0.4 and sets flagtwo.
			wrong_num = cuo / Float.parseFloat(question_num);

			if (wrong_num > 0.2) {
				flagtwo = true;
			}
		}
	}

	@Override
	public void SendMessagetwo(int message) {
		// Only message 2 moves the answered boundary forward one page.
		if (message == 2) {
			xs_position++;
		}
		
	}

}
