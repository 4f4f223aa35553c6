/*
 * Shows short-answer practice questions one at a time and lets the user type an answer, reveal the
 * analysis, favourite the question and move to the next one. Each question request uses
 * PostRadiochoicequesttionasyn with type "3", and the answer comes back through join_short, which
 * fills the screen, or joinstring, which replaces the content with a message. Every network call
 * uses the zs_ endpoints or zs operate classes when the intent extra "zs" is "2", and the plain
 * ones otherwise. qstid and flag hold the current question and its favourite state between the
 * load, collect and submit actions.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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

import java.util.HashMap;

@TargetApi(16)
public class PostShortAnswerActivity extends BaseActivity implements
		View.OnClickListener {
	TextView title_text;// 标题
	Button leftBtn;// 返回按钮
	Button rightBtnfour;// 收藏

	Context mContext;

	TextView tv_short_number;
	TextView tv_short_content;
	/**
	 * Mirrors the favourite state shown on rightBtnfour. It is set from is_collect when a question
	 * loads and flipped on each tap.
	 */
	boolean flag = false;// 是否收藏

	TextView tv_short_rightanswer;
	TextView tv_short_sure;
	TextView tv_short_next;
	TextView tv_consultanswer;
	TextView tv_no;
	EditText et_my_content;
	/**
	 * "1" means the server has started a new round.
	 */
	String isLastQues;
	LinearLayout linear;
	LinearLayout linearlayout;
	View gone_view;
	String analysis_content;// 解析

	/**
	 * Stays null until the first question loads; the favourite handler ignores taps while it is
	 * null.
	 */
	String qstid;// 题目id

	ImageView imageview;
	
	private RelativeLayout title_bar_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_postshortanswer);
		mContext = this;
		initView();
		
		// Has to run after initView, because it styles tv_short_sure and tv_short_next, which
		// initView finds.
		changeColor();
	}

	public void changeColor(){
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		
		ChangeColorUtil.BitmapDra(tv_short_sure, changeColorUtil.color(), 15);
		ChangeColorUtil.BitmapDra(tv_short_next, changeColorUtil.color(), 15);
	}
	ScrollView contentScroll;
	int[] image_id = new int[] { R.drawable.yisc_tao, com.weltevel.R.drawable.sc_two };

	private void initView() {
		
		// The request goes out before the views are found. Volley delivers the response later on
		// the main thread, after initView has finished assigning them.
		if ("2".equals(getIntent().getStringExtra("zs"))) {
			PostRadiochoicequesttionasyn asyn = new PostRadiochoicequesttionasyn(
					PostShortAnswerActivity.this);
			asyn.postHttp(mQueue, getIntent().getStringExtra("subject_id"), "3", PostShortAnswerActivity.this, ConstGloble.zs_getPracQues);
		}else{
			PostRadiochoicequesttionasyn asyn = new PostRadiochoicequesttionasyn(
					PostShortAnswerActivity.this);
			asyn.postHttp(mQueue, getIntent().getStringExtra("subject_id"), "3", this,ConstGloble.getPracQues);
			}
		imageview = (ImageView) findViewById(R.id.imageview);
		contentScroll = (ScrollView) findViewById(R.id.sl);
		tv_no = (TextView) findViewById(R.id.tv_no);
		gone_view = findViewById(R.id.gone_view);
		linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
		rightBtnfour = (Button) findViewById(com.weltevel.R.id.rightBtnfour);// 收藏
		rightBtnfour.setVisibility(View.VISIBLE);
		rightBtnfour.setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("简答");
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);

		tv_short_number = (TextView) findViewById(R.id.tv_short_number);// 题目数字
		tv_short_content = (TextView) findViewById(R.id.tv_short_content);// 题目内容
		
		tv_short_sure = (TextView) findViewById(R.id.tv_short_sure);// 确定按钮
		tv_short_rightanswer = (TextView) findViewById(R.id.tv_short_rightanswer);// 正确答案
		tv_short_next = (TextView) findViewById(R.id.tv_short_next);// 下一个
		tv_consultanswer = (TextView) findViewById(R.id.tv_consultanswer);// 参考答案标记
		et_my_content = (EditText) findViewById(R.id.et_my_content);// 答案输入框

		tv_short_sure.setOnClickListener(this);
		et_my_content.setOnClickListener(this);
		tv_short_next.setOnClickListener(this);

		linear = (LinearLayout) findViewById(R.id.linear);
	}

	String sure = "";// 1是下一个 2是确定

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled like leftBtn, finishing with result code 1000. The method returns false
		// for every key, including back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(1000);
			finish();

		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:// 返回按钮
			setResult(1000);
			finish();
			break;
		case com.weltevel.R.id.rightBtnfour:

			// Taps before any question has loaded do nothing.
			if (qstid == null) {
				break;
			}
			// When the question is already a favourite, "0" is sent and the empty icon is shown;
			// otherwise "1" is sent and the filled icon is shown. The icon and flag change at
			// once, without waiting for the server's reply.
			if (flag) {
				if ("2".equals(getIntent().getStringExtra("zs"))) {
					ZSCollectOperateasyn asyn = new ZSCollectOperateasyn(
							PostShortAnswerActivity.this);
					asyn.postHttp(mQueue, getIntent()
							.getStringExtra("subject_id"), qstid, "0");
				} else {
					CollectOperateasyn asyn = new CollectOperateasyn(
							PostShortAnswerActivity.this);
					asyn.postHttp(mQueue, getIntent()
							.getStringExtra("subject_id"), qstid, "0");
				}

				rightBtnfour.setBackgroundResource(R.drawable.new_eaxmscn);
				flag = false;
			} else {
				if ("2".equals(getIntent().getStringExtra("zs"))) {
					ZSCollectOperateasyn asyn = new ZSCollectOperateasyn(
							PostShortAnswerActivity.this);
					asyn.postHttp(mQueue, getIntent()
							.getStringExtra("subject_id"), qstid, "1");
				} else {
					CollectOperateasyn asyn = new CollectOperateasyn(
							PostShortAnswerActivity.this);
					asyn.postHttp(mQueue, getIntent()
							.getStringExtra("subject_id"), qstid, "1");
				}

				rightBtnfour.setBackgroundResource(R.drawable.new_examscy);

				flag = true;

			}
			break;
		case R.id.et_my_content:
			et_my_content.setCursorVisible(true);
			break;

		case R.id.tv_short_sure:// 确定按钮
			// Submits the current qstid together with whatever text is in the box, even if it is
			// empty.
			if ("2".equals(getIntent().getStringExtra("zs"))) {
				CommitPracQuesasyn asyn = new CommitPracQuesasyn(
						PostShortAnswerActivity.this);
				asyn.postHttp(mQueue, getIntent().getStringExtra("subject_id"),
						qstid, et_my_content.getText().toString(),
						mContext, ConstGloble.zs_commitPracQues);
			} else {
				CommitPracQuesasyn asyn = new CommitPracQuesasyn(
						PostShortAnswerActivity.this);
				asyn.postHttp(mQueue, getIntent().getStringExtra("subject_id"),
						qstid, et_my_content.getText().toString(),
						mContext, ConstGloble.commitPracQues);
			}
			break;
		case R.id.tv_short_next:// 下一个按钮
			// Puts the answer area back into its pre-submit state and clears the favourite icon
			// before the next request. join_short then sets the icon again from the new question's
			// is_collect.
			et_my_content.setText("");
			flag = false;
			rightBtnfour.setBackgroundResource(R.drawable.new_eaxmscn);
			tv_consultanswer.setVisibility(View.GONE);
			tv_short_sure.setVisibility(View.VISIBLE);
			tv_short_next.setVisibility(View.GONE);
			tv_short_rightanswer.setVisibility(View.GONE);
			tv_short_rightanswer.setText("");
			if ("2".equals(getIntent().getStringExtra("zs"))) {
				PostRadiochoicequesttionasyn asyn = new PostRadiochoicequesttionasyn(
						PostShortAnswerActivity.this);
				asyn.postHttp(mQueue, getIntent().getStringExtra("subject_id"),
						"3", PostShortAnswerActivity.this, ConstGloble.zs_getPracQues);
			} else {
				PostRadiochoicequesttionasyn asyn = new PostRadiochoicequesttionasyn(
						PostShortAnswerActivity.this);
				asyn.postHttp(mQueue, getIntent().getStringExtra("subject_id"),
						"3", PostShortAnswerActivity.this, ConstGloble.getPracQues);
			}

			break;
		default:
			break;
		}
	}

	public void join_short(GetPracQuesBean bean) {
		sure = "2";
		isLastQues = bean.getIsLastQues();
		// Shows the guide dialog only while the "postradio" preference is empty. Saving "true"
		// afterwards stops it from appearing on later loads.
		if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("postradio",
				this))) {
			new DialogLeader(1, this, "0", "100").show();

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("postradio", "true");
			SPFUtile.saveSharePreferensFinals(map, this);
		}
		contentScroll.setVisibility(View.VISIBLE);
		tv_no.setVisibility(View.GONE);
		rightBtnfour.setVisibility(View.VISIBLE);
		tv_short_content.setText(bean.getQstdesc().toString());
		analysis_content = bean.getAnalysis().toString();

		qstid = bean.getQstid().toString();

		// Only "0" counts as not collected; any other value, including null, shows the question as
		// collected.
		if ("0".equals(bean.getIs_collect())) {
			rightBtnfour.setBackgroundResource(R.drawable.new_eaxmscn);
			flag = false;
		} else {
			rightBtnfour.setBackgroundResource(R.drawable.new_examscy);
			flag = true;
		}

		// The server marks a question as the last one, and the dialog tells the user that a new
		// round has begun.
		if (isLastQues.equals("1")) {// 等于1已经是最后一个题 需要给个弹框提示

			dialogs();
		}
		
		// Once blanks are removed, an empty picture path hides the image. Otherwise the path is
		// appended to a fixed image host, both for display and for the full-screen view opened on
		// tap.
		if(TextUtils.isEmpty(Util.removeBlanks(bean.getQstpic()))){
			imageview.setVisibility(View.GONE);
		}else {
			imageview.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage("http://img-bucket.example/"+bean.getQstpic(), imageview, MyApplication.getInstance().getOptions(), null);
			
			imageview.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(mContext, ImgDetailsActivity.class);
					intent.putExtra("imgPath", "http://img-bucket.example/"+bean.getQstpic());
					startActivity(intent);
					overridePendingTransition(R.anim.anim_activity_center_in, R.anim.anim_activity_center_out);

				}
			});
		}
	}

	/**
	 * Called once an answer has been submitted. It swaps the sure button for the next button and
	 * shows the analysis, using "暂无解析" when the analysis is null or empty.
	 */
	public void commit_short(String rightanswer, String analysis) {
		tv_consultanswer.setVisibility(View.VISIBLE);
		tv_short_sure.setVisibility(View.GONE);
		tv_short_next.setVisibility(View.VISIBLE);
		tv_short_rightanswer.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(analysis)) {
			tv_short_rightanswer.setText("暂无解析");
		} else {
			tv_short_rightanswer.setText(analysis);
		}
		sure = "1";
	}

	/**
	 * Hides the question area and the favourite button and shows the server message instead. A
	 * later join_short makes the scroll view and the favourite button visible again.
	 */
	public void joinstring(String returnmsg) {
		linearlayout.setVisibility(View.GONE);
		contentScroll.setVisibility(View.GONE);
		tv_no.setVisibility(View.VISIBLE);
		tv_no.setText(returnmsg);
		rightBtnfour.setVisibility(View.GONE);
	}

	public void dialogs() {
		// Tells the user this question type has been finished and a new round has started.
		AlertDialogUtil.dialogShow(this, 2, "此类型练习题做完了，新的一轮已经开始!", "提示", "确定");
	}
}
