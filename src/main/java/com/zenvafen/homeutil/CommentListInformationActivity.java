/*
 * Shows one comment thread, lets the user like, reply to and delete comments in it, and reports
 * back whether anything changed. On start, GetChildCommentasyn requests the thread from an
 * endpoint chosen by the "type" extra. getComment then installs the fetched list into list2 and a
 * new PLlistAdapter, and every later step indexes into list2. The two Handlers are passed to that
 * adapter and react to message codes by storing the row, view or reply target in fields. Those
 * fields are read later by onClick, dianzhan and addComment. Likes, deletions and added replies
 * set change to "1", which is returned to the caller on exit.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.zenvafen.asyn.AddCommentLayerasyn;
import com.zenvafen.asyn.DeleteCommentlayerasyn;
import com.zenvafen.asyn.GetChildCommentasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.kecheng.PLlistAdapter;
import com.zenvafen.model.childCommentModel;
import com.zenvafen.model.getCourseCommentlayerModel;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.view.util.NoScrollListView;
import com.renrolin.util.SPFUtile;
import com.fenvilor.activity.ClickGoodasyn;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CommentListInformationActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * tv is the like view from the most recent code-11 message; dianzhan restyles it, so it is
	 * null until a like has been tapped.
	 */
	private TextView title, tv;
	private Button leftBtn;
	Button commentButton;
	/**
	 * change stays "0" until a like, deletion or added reply sets it to "1". comment holds the
	 * trimmed text captured by isEditEmply. The two ids are the reply targets set by handler codes
	 * 10 and 12, and they stay null if neither code has arrived.
	 */
	String comment, main_comment_id, to_comment_id, change = "0";
	EditText commentEdit;
	/**
	 * posi is the row being replied to, set by codes 10 and 12 and overwritten by addComment; ps
	 * is the row of the last like tap, read by dianzhan.
	 */
	private int posi, ps;
	LinearLayout commentLinear;
	NoScrollListView pinglun_list;
	/**
	 * Until getComment replaces this list it is empty, so any list2.get call before then throws
	 * IndexOutOfBoundsException.
	 */
	List<getCourseCommentlayerModel> list2 = new ArrayList<getCourseCommentlayerModel>();
	private PLlistAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this call
		// must come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.comment_list_information);
		initView();
		changeColor();
	}

	public void changeColor() {
		RelativeLayout titlerelative = (RelativeLayout) findViewById(R.id.title_bar_layout);
		// changeColorUtil is not declared in this class, so it comes from BaseActivity.
		titlerelative.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {
		title = (TextView) findViewById(R.id.title_text);
		title.setText("评论详情");
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
		pinglun_list = (NoScrollListView) findViewById(R.id.pinglun_list);
		pinglun_list.setFocusable(false);
		commentLinear = (LinearLayout) findViewById(R.id.commentLinear);
		commentEdit = (EditText) findViewById(R.id.commentEdit);
		commentButton = (Button) findViewById(R.id.commentButton);
		commentButton.setOnClickListener(this);
		// "anti" selects getChildComment_anti, "0" selects getChildComment, and any other value
		// selects getCommentDetail. The "type" extra must be present, because equals is called on
		// it directly.
		if (getIntent().getStringExtra("type").equals("anti")) {
			// 反思我的评论详情
			new GetChildCommentasyn(this).postHttp(mQueue, getIntent()
					.getStringExtra("comment_id"),
					ConstGloble.getChildComment_anti);
		} else if (getIntent().getStringExtra("type").equals("0")) {
			// 普通用户获取子评论
			new GetChildCommentasyn(this).postHttp(mQueue, getIntent()
					.getStringExtra("comment_id"), ConstGloble.getChildComment);
		} else {
			// 根据评论列表获取指定子评论
			new GetChildCommentasyn(this).postHttp(mQueue, getIntent()
					.getStringExtra("comment_id"),
					ConstGloble.getCommentDetail);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns the same result code 1 and "change" extra as leftBtn, so the caller
		// can tell whether to refresh.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.putExtra("change", change);
			setResult(1, intent);
			finish();
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			Intent intent = new Intent();
			intent.putExtra("change", change);
			setResult(1, intent);
			finish();
			break;
		case R.id.commentButton:
			// isEditEmply returns true only when there is text to send; it also stores that text
			// in comment and clears the field.
			if (isEditEmply()) {
				commentLinear.setVisibility(View.GONE);
				onFocusChange(false);
				// Type "0" posts to addCommentLayer, and every other type, including "anti", posts
				// to addSeriesComment. The module id is always taken from the first row, so list2
				// must be non-empty.
				if (getIntent().getStringExtra("type").equals("0")) {
					// 普通评论
					new AddCommentLayerasyn(this).postHttp(mQueue, list2.get(0)
							.getModule_id(), "1", "0", comment, to_comment_id,
							"", "0", main_comment_id, "2", "2",
							ConstGloble.addCommentLayer);
				} else {
					// 系列课程评论
					new AddCommentLayerasyn(this).postHttp(mQueue, list2.get(0)
							.getModule_id(), "1", "0", comment, to_comment_id,
							"", "0", main_comment_id, "2", "2",
							ConstGloble.addSeriesComment);
				}
			}
			break;
		}
	}

	/**
	 * Only type "1" has any effect. The method relies on ps and tv from the last code-11 message.
	 * State "1" marks the row liked and raises the count, for example "5" to "6". Any other state
	 * lowers it, for example "5" to "4". A count that is not numeric throws NumberFormatException.
	 */
	public void dianzhan(String state, String type) {
		if (type.equals("1")) {
			change = "1";
			if (state.equals("1")) {
				// 点赞
				list2.get(ps).setIsclickgood("1");
				tv.setBackgroundResource(R.drawable.newgood_h);
				list2.get(ps).setClickgoodcount("" + (Integer.valueOf(list2.get(ps).getClickgoodcount()).intValue() + 1));
				adapter.notifyDataSetChanged();
			} else {
				tv.setBackgroundResource(R.drawable.newgood_hui);
				list2.get(ps).setIsclickgood("0");
				// 反赞
				list2.get(ps).setClickgoodcount("" + (Integer.valueOf(list2.get(ps).getClickgoodcount()).intValue() - 1));
				adapter.notifyDataSetChanged();
			}
		}
	}

	private boolean isEditEmply() {
		comment = commentEdit.getText().toString().trim();
		if (comment.equals("")) {
			Toast.makeText(getApplicationContext(), "评论不能为空", Toast.LENGTH_SHORT).show();
			return false;
		} else {
			commentEdit.setText("");
			return true;
		}
	}

	/**
	 * Each call builds a fresh adapter around the same list object that list2 now refers to, so
	 * in-place edits to list2 show up after notifyDataSetChanged.
	 */
	public void getComment(List<getCourseCommentlayerModel> pingluns) {
		list2 = pingluns;
		adapter = new PLlistAdapter(this, pingluns, R.layout.comment_item_pl,
				handler, handlers, "1", "2");
		pinglun_list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 延时显示或隐藏软键盘
	 * 
	 * @param hasFocus
	 */
	private void onFocusChange(final boolean hasFocus) {
		// After 100 ms, true toggles the soft keyboard and false hides it from commentEdit's
		// window.
		final boolean isFocus = hasFocus;
		(new Handler()).postDelayed(new Runnable() {
			public void run() {
				InputMethodManager imm = (InputMethodManager) commentEdit
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				if (isFocus) {
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
				}
			}
		}, 100);
	}

	@SuppressLint("HandlerLeak")
	private Handler handlers = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Code 100 opens the input bar without touching to_comment_id or main_comment_id, so a
			// send reuses whatever reply target was set last.
			if (msg.what == 100) {
				commentLinear.setVisibility(View.VISIBLE);
				onFocusChange(true);
				commentEdit.setFocusable(true);
				commentEdit.requestFocus();
			}
		};
	};
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Code 11 is a like tap: arg1 is the row, obj is its like view, and arg2 == 1 sends
			// "0" to ClickGoodasyn while any other value sends "1".
			if (msg.what == 11) {
				ps = msg.arg1;
				tv = (TextView) msg.obj;
				if (msg.arg2 == 1) {
					new ClickGoodasyn(CommentListInformationActivity.this).postHttp(
							mQueue, "1", "0", "",
							list2.get(msg.arg1).getComment_id(), "");

				} else {
					new ClickGoodasyn(CommentListInformationActivity.this).postHttp(
							mQueue, "1", "1", "",
							list2.get(msg.arg1).getComment_id(), "");
				}
			} else if (msg.what == 10) {
				// Code 10 replies to a top-level row, so the target and the main comment are the
				// same id.
				posi = msg.arg1;
				commentLinear.setVisibility(View.VISIBLE);
				onFocusChange(true);
				to_comment_id = list2.get(msg.arg1).getComment_id();
				main_comment_id = list2.get(msg.arg1).getComment_id();
				commentEdit.setHint("回复" + list2.get(msg.arg1).getMemno() + ":");
				commentEdit.setFocusable(true);
				commentEdit.requestFocus();
			} else if (msg.what == 12) {
				// Code 12 replies to child arg2 under row arg1: main_comment_id is the parent and
				// to_comment_id is the child.
				posi = msg.arg1;
				commentLinear.setVisibility(View.VISIBLE);
				onFocusChange(true);
				main_comment_id = list2.get(msg.arg1).getComment_id();
				to_comment_id = list2.get(msg.arg1).getChildComment()
						.get(msg.arg2).getComment_id();
				commentEdit.setHint("回复"
						+ list2.get(msg.arg1).getChildComment().get(msg.arg2)
								.getMemno() + ":");
				commentEdit.setFocusable(true);
				commentEdit.requestFocus();
			} else if (msg.what == 13) {
				// 删除子评论
				if (SPFUtile.getSharePreferensFinals("memid",
						CommentListInformationActivity.this).equals(list2.get(msg.arg1).getChildComment().get(msg.arg2).getMemid())) {
					// 登录用户
					delDialog(list2.get(msg.arg1).getChildComment()
							.get(msg.arg2).getComment_id(), msg.arg1, msg.arg2,
							"2");
				} else if ("1".equals(list2.get(msg.arg1).getChildComment().get(msg.arg2).getIsme())) {
					// 反思用户
					delDialog(list2.get(msg.arg1).getChildComment()
							.get(msg.arg2).getComment_id(), msg.arg1, msg.arg2,
							"2");
				}
			}
		}
	};

	/**
	 * 删除评论
	 * 
	 * @param comment_id
	 * @param position
	 * @param posi
	 * @param layer_type
	 */
	public void delDialog(final String comment_id, final int position,
			final int posi, final String layer_type) {
		final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8,
				-1);
		alertDialogBase.setTitle("提示");
		// layer_type "2" gets the short confirmation, and any other value warns that all replies
		// will be removed too.
		if (layer_type.equals("2")) {
			alertDialogBase.setMessage("是否确定删除此评论?");
		} else {
			alertDialogBase.setMessage("删除评论后,评论下所有的回复都会被删除.");
		}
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
				String s = ConstGloble.deleteCommentlayer;
				// The "anti" type uses its own delete endpoint, mirroring the fetch choice in
				// initView.
				if (getIntent().getStringExtra("type").equals("anti")) {
					// 反思
					s = ConstGloble.deleteCommentlayer_anti;
				}
				new DeleteCommentlayerasyn(CommentListInformationActivity.this)
						.postHttp(mQueue, comment_id, position, posi,
								layer_type, s);
				alertDialogBase.dismiss();
			}
		});
	}

	/**
	 * 删除成功后的操作
	 * 
	 * @param position
	 * @param childPosition
	 */
	public void delSuccess(int position, int childPosition) {
		// Both indexes must still point at the same child, because the list is not re-checked
		// between the dialog and this removal.
		list2.get(position).getChildComment().remove(childPosition);
		adapter.notifyDataSetChanged();
		change = "1";
	}

	/***
	 * 评论成功后更新列表
	 * 
	 * @param model
	 * @param module_type
	 * @param layer_type 
	 */
	public void addComment(getCourseCommentlayerModel model, String module_type, String layer_type) {
		// This overwrites row posi with the returned model. If no reply target was chosen, posi is
		// still 0 and the first row is replaced.
		list2.set(posi, model);
		adapter.setData(list2);
		change = "1";
	}
}
