/*
 * Shows a group's job posts in a grid and lets the user pick one, add one by name or delete them,
 * with the screen's mode taken from the launching intent's type extra. Type "1" shows the delete
 * toggle and no picker. Types "2", "10" and "11" hide those controls and pick a post by tapping
 * the grid. Any other type shows everything and picks a post from a bottom popup opened through
 * linearlayout. Grid picks are kept in job_id and postname, popup picks in jobtwo, and flag
 * switches every item between normal and delete mode. Requests are sent with the shared mQueue,
 * and getList, addpost, delectpost, dialog and success_ss_seven are public entry points that
 * update the grid or close the screen.
 */
package com.ralnenor.performancemanage;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.custom.popupwindow.MyPopupWindow;
import com.zenvafen.adapter.CompilePostAdapter;
import com.zenvafen.adapter.StringTwoAdapter;
import com.zenvafen.asyn.NewAddJobasyn;
import com.zenvafen.asyn.NewDeleteJobasyn;
import com.zenvafen.asyn.NewGetAllJobListasyn;
import com.zenvafen.asyn.NewSetMemberJobasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.home.activity.ContentframeActivity;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.MyGridView;
import com.renrolin.util.Util;
import com.galrero.bean.CompilePostBean;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CompilePostActivity extends BaseActivity implements
		View.OnClickListener {

	MyGridView gridview;
	List<CompilePostBean> list = new ArrayList<CompilePostBean>();
	CompilePostAdapter adapter;
	CompilePostBean bean;
	EditText ed_post;
	TextView tv_selectpost;
	String type = "0";

	String job_id = "";// 岗位id

	String jobtwo = "";// 弹窗中选择的岗位id

	TextView submit;
	/**
	 * True while the grid is in delete mode; textview_finish toggles it, and the adapter callback
	 * built in getList deletes only while it is set.
	 */
	boolean flag = false;
	/**
	 * Set by touching the post field and cleared on submit, so the highlight on the field and
	 * submit buttons is reset once per edit.
	 */
	boolean flagtwo = false;
	TextView submit_pic;
	TextView textview;

	TextView post_shezhi;
	TextView textview_finish;
	TextView tv;

	TextView textview_quxiao;
	TextView textview_wancheng; 
	LinearLayout relativelayout;
	Button leftBtn;
	Button rightBtn;
	ImageView imageview;
	ImageView imageviewtwo;
	LinearLayout linearlayout;
	View contentView;
	ListView listview;
	int screenWidth;
	MyPopupWindow myPopupWindow2;
	TextView title_text;

	LinearLayout total;
	/**
	 * Name of the post last tapped in the grid; it goes back to the caller only for type "11".
	 */
	String postname = "";

	RelativeLayout title_bar_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compilepost);

		initView();

		// Loads the group's posts with "0" as the last argument; the linearlayout click sends the
		// same request with "1".
		new NewGetAllJobListasyn(CompilePostActivity.this).postHttp(
				mQueue, getIntent().getStringExtra("group_id"), "0");
		// Must run after initView, because it styles textview and textview_finish, which are
		// assigned there.
		changeColer();

	}

	public void changeColer() {
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());

		ChangeColorUtil.BitmapDra(textview, changeColorUtil.color(), 200);

		textview_finish.setTextColor(changeColorUtil.color());

	}

	/**
	 * The type extra is compared directly in every branch, so the launching intent must supply it.
	 */
	private void initView() {
		post_shezhi = (TextView) findViewById(R.id.post_shezhi);
		total = (LinearLayout) findViewById(R.id.total);
		imageview = (ImageView) findViewById(R.id.imageview);
		imageviewtwo = (ImageView) findViewById(R.id.imageviewtwo);
		linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
		linearlayout.setOnClickListener(this);
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);

		textview = (TextView) findViewById(R.id.textview);
		textview.setOnClickListener(this);

		textview_finish = (TextView) findViewById(R.id.textview_finish);
		textview_finish.setOnClickListener(this);

		tv_selectpost = (TextView) findViewById(R.id.tv_selectpost);
		ed_post = (EditText) findViewById(R.id.ed_post);

		submit = (TextView) findViewById(R.id.submit);
		submit.setOnClickListener(this);
		submit_pic = (TextView) findViewById(R.id.submit_pic);
		submit_pic.setOnClickListener(this);

		// Touching the field highlights it and tints both submit views with the theme colour.
		ed_post.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				flagtwo = true;
				ed_post.setBackgroundResource(R.drawable.huibian_five);
				submit.setTextColor(changeColorUtil.color());
				Util.newColorPic(CompilePostActivity.this, submit_pic,
						R.drawable.feiyes_submit, changeColorUtil.color());
				// Returning false lets the EditText still handle the touch, so it takes focus and
				// places the cursor.
				return false;
			}
		});

		title_text = (TextView) findViewById(R.id.title_text);
		tv = (TextView) findViewById(R.id.tv);
		// For example, type "10" gives the selection title and prompt, and type "0" falls through
		// to the editing title.
		if (getIntent().getStringExtra("type").equals("1")) {
			title_text.setText("设置岗位");
		} else if (getIntent().getStringExtra("type").equals("2")
				|| getIntent().getStringExtra("type").equals("10")
				|| getIntent().getStringExtra("type").equals("11")) {
			title_text.setText("选择岗位");
			post_shezhi.setText("请选择您的岗位");
		} else {
			title_text.setText("编辑岗位");
		}

		if (getIntent().getStringExtra("type").equals("1")) {
			tv.setVisibility(View.GONE);
			linearlayout.setVisibility(View.GONE);
			imageview.setVisibility(View.GONE);
			imageviewtwo.setVisibility(View.GONE);
			textview_finish.setVisibility(View.VISIBLE);
			total.setVisibility(View.VISIBLE);

		} else if (getIntent().getStringExtra("type").equals("2")
				|| getIntent().getStringExtra("type").equals("10")
				|| getIntent().getStringExtra("type").equals("11")) {
			tv.setVisibility(View.GONE);
			linearlayout.setVisibility(View.GONE);
			imageview.setVisibility(View.GONE);
			imageviewtwo.setVisibility(View.GONE);
			textview_finish.setVisibility(View.GONE);
			total.setVisibility(View.GONE);
		} else {
			tv.setVisibility(View.VISIBLE);
			linearlayout.setVisibility(View.VISIBLE);
			imageview.setVisibility(View.VISIBLE);
			imageviewtwo.setVisibility(View.VISIBLE);
			textview_finish.setVisibility(View.VISIBLE);
			total.setVisibility(View.VISIBLE);
		}

		gridview = (MyGridView) findViewById(com.jalvibex.R.id.gridview);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Only the selection modes record a tap; the highlighted position and the stored
				// id and name always come from the same index.
				if (getIntent().getStringExtra("type").equals("2")
						|| getIntent().getStringExtra("type").equals("10")
						|| getIntent().getStringExtra("type").equals("11")) {
					adapter.setSelectItem(position);
					adapter.notifyDataSetChanged();

					job_id = list.get(position).getJob_id();
					postname = list.get(position).getJob_name();

				}

			}
		});

	}

	/**
	 * On back, types "2" and "0" reopen ContentframeActivity with group_id and a chuanzhi of "1"
	 * or "0" before finishing, and other types just finish. The method does not call super and
	 * returns false for every key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == event.KEYCODE_BACK) {

			// Any chuanzhi other than "1" is forwarded as "0", so "1" is the only value that
			// survives the round trip.
			if (getIntent().getStringExtra("chuanzhi").equals("1")) {

				if (getIntent().getStringExtra("type").equals("2")
						|| getIntent().getStringExtra("type").equals("0")) {
					Intent intent = new Intent(CompilePostActivity.this,
							ContentframeActivity.class);
					intent.putExtra("group_id",
							getIntent().getStringExtra("group_id"));
					intent.putExtra("chuanzhi", "1");
					startActivity(intent);
				}

				finish();

			} else {
				if (getIntent().getStringExtra("type").equals("2")
						|| getIntent().getStringExtra("type").equals("0")) {
					Intent intent = new Intent(CompilePostActivity.this,
							ContentframeActivity.class);
					intent.putExtra("group_id",
							getIntent().getStringExtra("group_id"));
					intent.putExtra("chuanzhi", "0");
					startActivity(intent);
				}

				finish();
			}

		}

		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.linearlayout:

			new NewGetAllJobListasyn(CompilePostActivity.this).postHttp(
					mQueue, getIntent().getStringExtra("group_id"), "1");

			break;

		// Same path as the back key in onKeyDown.
		case R.id.leftBtn:

			if (getIntent().getStringExtra("chuanzhi").equals("1")) {

				if (getIntent().getStringExtra("type").equals("2")
						|| getIntent().getStringExtra("type").equals("0")) {
					Intent intent = new Intent(CompilePostActivity.this,
							ContentframeActivity.class);
					intent.putExtra("group_id",
							getIntent().getStringExtra("group_id"));
					intent.putExtra("chuanzhi", "1");
					startActivity(intent);
				}

				finish();

			} else {
				if (getIntent().getStringExtra("type").equals("2")
						|| getIntent().getStringExtra("type").equals("0")) {
					Intent intent = new Intent(CompilePostActivity.this,
							ContentframeActivity.class);
					intent.putExtra("group_id",
							getIntent().getStringExtra("group_id"));
					intent.putExtra("chuanzhi", "0");
					startActivity(intent);
				}

				finish();
			}

			break;
		// Both submit views send the typed name. An empty field sends nothing but still resets the
		// highlight below.
		case R.id.submit_pic:
		case R.id.submit:
			if (!TextUtils.isEmpty(ed_post.getText().toString())) {
				new NewAddJobasyn(CompilePostActivity.this).postHttp(mQueue,
						getIntent().getStringExtra("group_id"), ed_post
								.getText().toString());

			}

			if (flagtwo) {
				flagtwo = false;
				ed_post.setBackgroundResource(R.drawable.huibian_two);
				submit.setTextColor(getResources().getColor(R.color.text));
				submit_pic.setBackgroundResource(R.drawable.feino_submit);
			}

			break;

		// Confirms the choice: type "1" just closes, the grid-selection types send job_id, and the
		// popup mode sends jobtwo.
		case R.id.textview:

			if (getIntent().getStringExtra("type").equals("1")) {
				finish();
			} else if (getIntent().getStringExtra("type").equals("2")
					|| getIntent().getStringExtra("type").equals("10")
					|| getIntent().getStringExtra("type").equals("11")) {

				// job_id is set only by a grid tap, so confirming before any tap only shows the
				// toast.
				if (TextUtils.isEmpty(job_id)) {

					Toast.makeText(this, "请选择岗位", Toast.LENGTH_LONG).show();
					return;
				}
				// Only type "11" sends the memid extra. Types "2" and "10" send an empty member
				// id.
				if (getIntent().getStringExtra("type").equals("11")) {
					new NewSetMemberJobasyn(CompilePostActivity.this)
							.postHttp(mQueue, getIntent().getStringExtra(
									"group_id"), job_id, getIntent()
									.getStringExtra("memid"), getIntent()
									.getStringExtra("type"));
				} else {
					new NewSetMemberJobasyn(CompilePostActivity.this)
							.postHttp(mQueue, getIntent().getStringExtra(
									"group_id"), job_id, "", getIntent()
									.getStringExtra("type"));
				}

			} else {

				// jobtwo is set only by tapping a row in the popup built by grade.
				if (TextUtils.isEmpty(jobtwo)) {
					Toast.makeText(this, "请选择岗位", Toast.LENGTH_LONG).show();
					return;
				}
				new NewSetMemberJobasyn(CompilePostActivity.this).postHttp(
						mQueue, getIntent().getStringExtra("group_id"),
						jobtwo, "", getIntent().getStringExtra("type")

				);
			}

			break;
		// Entering delete mode marks every item "1" and relabels the button; leaving marks them
		// "0". The null check covers a tap before any list has loaded.
		case R.id.textview_finish:
			if (flag) {
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setType("0");
				}
				textview_finish.setText("删除");
				flag = false;
			} else {
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setType("1");
				}
				textview_finish.setText("完成");
				flag = true;
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	/**
	 * Shows a non-cancelable message whose OK button ends the screen. Types "2" and "0" open
	 * ContentframeActivity with the incoming group_id and chuanzhi, and other types return result
	 * code 1000 to the caller.
	 */
	public void dialog(String message) {

		final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8,
				-1);
		alertDialogBase.setMessage(message);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setOK("确定");
		alertDialogBase
				.setOkListner(new AlertDialogBase.OnBtnClickListener() {

					@Override
					public void onBtnClicked() {

						if (getIntent().getStringExtra("type").equals("2")
								|| getIntent().getStringExtra("type").equals(
										"0")) {
							Intent intent = new Intent(CompilePostActivity.this,
									ContentframeActivity.class);
							intent.putExtra("group_id",
									getIntent().getStringExtra("group_id"));
							intent.putExtra("chuanzhi",
									getIntent().getStringExtra("chuanzhi"));
							startActivity(intent);
						} else {

							// Type "11" adds postname to the result. Types "1" and "10" and the
							// other non-matching types return the code alone.
							if (getIntent().getStringExtra("type").equals("11")) {
								Intent intent = new Intent();
								intent.putExtra("postname", postname);
								setResult(1000, intent);
							} else {
								setResult(1000);
							}

						}

						alertDialogBase.dismiss();

						finish();
					}
				});
		alertDialogBase.setCancelable(false);
		alertDialogBase.show();
	}

	/**
	 * An empty list returns early and keeps the current list and adapter. Otherwise the list is
	 * replaced, a new adapter with a delete callback is built, and type "1" also opens the popup
	 * picker over the same items.
	 */
	public void getList(List<CompilePostBean> list, String type) {
		if (list.size() == 0) {
			return;
		}
		// clear empties the old list object before the field is reassigned. A caller that passed
		// this.list itself would end with an empty list, which is why addpost passes a copy.
		this.list.clear();
		this.list = list;

		adapter = new CompilePostAdapter(this, this.list,
				new CompilePostAdapter.updataList() {

					@Override
					public void updataAdapter(int position, TextView tv,
							String job_id) {

						// Deletes only in delete mode. The id is read from this.list when the item
						// is tapped, and the position goes along with the request so delectpost
						// can drop the same index.
						if (flag) {
							new NewDeleteJobasyn(CompilePostActivity.this)
									.postHttp(
											mQueue,
											getIntent().getStringExtra(
													"group_id"),
											CompilePostActivity.this.list.get(
													position).getJob_id(),
											position);
						}

					}

				}, getIntent().getStringExtra("type"));
		gridview.setAdapter(adapter);

		if (type.equals("1")) {
			grade(this.list);
		}

	}

	/**
	 * Reports a successful save through dialog, so OK navigates or returns a result exactly as
	 * dialog decides.
	 */
	public void success_ss_seven() {

		dialog("信息完善成功");

	}

	/**
	 * Builds the adapter through getList when none exists yet. The new item copies the first
	 * item's type, or follows flag when the list is empty, so it shows in the grid's current
	 * mode. Only the name is set on it.
	 */
	public void addpost(String name) {

		CompilePostBean bean = new CompilePostBean();
		bean.setJob_name(name);
		bean.setType(list.isEmpty() ? (flag ? "1" : "0") : list.get(0).getType());
		this.list.add(bean);
		if (adapter == null) {
			// A copy is passed because getList clears this.list before it takes the argument;
			// passing this.list would leave the new grid empty.
			getList(new ArrayList<CompilePostBean>(this.list), "0");
		} else {
			adapter.notifyDataSetChanged();
		}
		// Clearing the field lets the next name be typed without deleting the previous one.
		ed_post.setText("");
	}

	/**
	 * Needs a non-null adapter, which exists only after getList has built one, and a position
	 * inside list.
	 */
	public void delectpost(int position) {
		this.list.remove(position);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Builds a fresh popup on each call: a full-width, 200dp-high list of post names anchored to
	 * textview that slides up from the bottom over a dimmed background.
	 */
	private void grade(final List<CompilePostBean> list) {

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;

		myPopupWindow2 = new MyPopupWindow(this);
		contentView = LayoutInflater.from(this).inflate(
				R.layout.shenfentankuang, null);

		listview = (ListView) contentView.findViewById(R.id.listview);
		textview_quxiao = (TextView) contentView
				.findViewById(R.id.textview_quxiao);
		textview_wancheng = (TextView) contentView
				.findViewById(R.id.textview_wancheng);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Reads from the list passed in, which is the same object getList stored in
				// this.list.
				jobtwo = list.get(position).getJob_id();
				tv_selectpost.setText(list.get(position).getJob_name());

				myPopupWindow2.dismiss();

			}
		});

		// This local adapter shadows the field, so the grid's CompilePostAdapter is left
		// unchanged.
		StringTwoAdapter adapter = new StringTwoAdapter(this, list);
		listview.setAdapter(adapter);
		// With cancel and done hidden, the popup closes by tapping a row, which also records the
		// choice, or by touching outside it.
		textview_quxiao.setVisibility(View.GONE);
		textview_wancheng.setVisibility(View.GONE);

		myPopupWindow2.setParentView(textview);
		myPopupWindow2.setDimBackGroud(true);
		myPopupWindow2.setContentView(contentView);
		// The width is the full screen width in pixels, for example 1080 on a 1080-pixel-wide
		// display, and the height is 200dp converted to pixels for this display's density.
		myPopupWindow2.setWindowSize(screenWidth,
				DensityUtil.dip2px(CompilePostActivity.this, 200));
		myPopupWindow2.setAnimationStyle(R.style.AnimationBottomUp);
		myPopupWindow2.setOutsideTouchable(true);
		myPopupWindow2.showAsLocation(Gravity.BOTTOM, 0, 0);
	}

}
