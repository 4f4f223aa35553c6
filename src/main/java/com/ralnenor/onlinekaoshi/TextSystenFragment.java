/*
 * Activity that serves as the home screen of one exam subject. It shows tiles for single choice,
 * multiple choice, true/false and short-answer questions, plus rows for continuing practice, mock
 * tests, wrong answers, collected questions and submission records. initView starts every question
 * tile greyed. onResume posts a first-page request through ExamFirstPageasyn on each resume.
 * firstpage recolours the tiles and attaches or removes their click listeners from the values
 * passed in. onClick opens the matching activity and forwards this screen's "subject_id" and "zs"
 * extras, with "type" and "title" added on some routes.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.base.BaseOtherActivity;
import com.zenvafen.common.ConstGloble;

/**
 * 新的考试体系首页
 */
public class TextSystenFragment extends BaseOtherActivity implements
		View.OnClickListener {
	private Button leftBtn;
	LinearLayout title_bar_layout;
	TextView title_text;
	TextView tv_shortanswer, tv_checkmore, tv_radio;
	RelativeLayout relative_collect, relativemoni_test;
	TextView tv_collect;
	TextView tv_wrong;
	RelativeLayout relative_wrong;
	TextView tv_proceed;
	RelativeLayout relative_proceed;
	TextView tv_postrecord;
	RelativeLayout relative_postrecord;
	TextView moni_test;
	TextView tv_pd;
	TextView tttt;
	String yizuo = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newtestsystem);
		// Views are bound and greyed once here; their enabled state only changes later, through
		// firstpage.
		initView();

	}

	@Override
	protected void onResume() {
		// The request runs on every resume, not only on creation, so coming back from a child
		// screen fetches the first page again.
		super.onResume();
		
			//首页接口
			
				if (getIntent().getStringExtra("zs").equals("2")) {
					
					// An extra "zs" of exactly "2" picks the zs_examFirstPage endpoint; any other
					// value, such as "1", uses examFirstPage. Both send the "subject_id" extra on
					// the inherited mQueue.
					new ExamFirstPageasyn(TextSystenFragment.this).postHttp(mQueue,
							getIntent().getStringExtra("subject_id"),
							ConstGloble.zs_examFirstPage);
				} else {
					new ExamFirstPageasyn(TextSystenFragment.this).postHttp(mQueue,
							getIntent().getStringExtra("subject_id"),
							ConstGloble.examFirstPage);
				}

	}

	/**
	 * Binds views, sets the title from the "title" extra, and gives every question tile the greyed
	 * look (colour nine_six, icons ending in _p) with no listener.
	 */
	@SuppressLint("NewApi")
	private void initView() {
		tv_pd= (TextView) findViewById(R.id.tv_pd);
		tv_shortanswer = findViewById(R.id.tv_shortanswer); tv_checkmore = findViewById(R.id.tv_checkmore); tv_radio = findViewById(R.id.tv_radio);
		relative_collect = findViewById(R.id.relative_collect); relativemoni_test = findViewById(R.id.relativemoni_test); tv_collect = findViewById(R.id.tv_collect);
		tv_wrong = findViewById(R.id.tv_wrong); relative_wrong = findViewById(R.id.relative_wrong); tv_proceed = findViewById(R.id.tv_proceed);
		relative_proceed = findViewById(R.id.relative_proceed); tv_postrecord = findViewById(R.id.tv_postrecord); relative_postrecord = findViewById(R.id.relative_postrecord);
		moni_test = findViewById(R.id.moni_test); tttt = findViewById(R.id.tttt);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText(getIntent().getStringExtra("title"));
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		tv_wrong = (TextView) findViewById(R.id.tv_wrong);
		tv_proceed = (TextView) findViewById(R.id.tv_proceed);
		tv_radio = (TextView) findViewById(R.id.tv_radio);
		tv_checkmore = (TextView) findViewById(R.id.tv_checkmore);
		tv_shortanswer = (TextView) findViewById(R.id.tv_shortanswer);
		tv_collect = (TextView) findViewById(R.id.tv_collect);
		tv_postrecord = (TextView) findViewById(R.id.tv_postrecord);
		moni_test = (TextView) findViewById(R.id.moni_test);
		relative_wrong = (RelativeLayout) findViewById(R.id.relative_wrong);
		relative_postrecord = (RelativeLayout) findViewById(R.id.relative_postrecord);
		relative_collect = (RelativeLayout) findViewById(R.id.relative_collect);
		relative_proceed = (RelativeLayout) findViewById(R.id.relative_proceed);
		relativemoni_test = (RelativeLayout) findViewById(R.id.relativemoni_test);
		tttt = (TextView) findViewById(R.id.tttt);

		// Only these two rows and leftBtn get listeners unconditionally; every other tile waits
		// for firstpage to enable it.
		relative_postrecord.setOnClickListener(this);
		relative_collect.setOnClickListener(this);

		// This greyed look is the same as the "0" branch of firstpage, so tiles look disabled
		// until firstpage is called.
		tv_radio.setTextColor(ContextCompat.getColor(TextSystenFragment.this, R.color.nine_six));
		drawableTop(tv_radio, R.drawable.dan_three_p);

		tv_checkmore.setTextColor(ContextCompat.getColor(TextSystenFragment.this, R.color.nine_six));
		drawableTop(tv_checkmore, R.drawable.duo_three_p);

		tv_shortanswer.setTextColor(ContextCompat.getColor(TextSystenFragment.this, R.color.nine_six));
		drawableTop(tv_shortanswer, R.drawable.jianda_three_p);

		tv_proceed.setTextColor(ContextCompat.getColor(TextSystenFragment.this, R.color.nine_six));
		drawableLeft(tv_proceed, R.drawable.begin_exam_p);

		moni_test.setTextColor(ContextCompat.getColor(TextSystenFragment.this, R.color.nine_six));
		drawableLeft(moni_test, R.drawable.simulate_exam_p);

		tv_wrong.setTextColor(ContextCompat.getColor(TextSystenFragment.this, R.color.nine_six));
		drawableLeft(tv_wrong, R.drawable.wrong_p);

		tv_pd.setTextColor(ContextCompat.getColor(TextSystenFragment.this, R.color.nine_six));
		drawableTop(tv_pd, R.drawable.panduan_p);
		
		//新体系判断 学习体系隐藏立即继续练习按钮
		
		if(getIntent().getStringExtra("type").equals("1")){
			// Type "1" shows the proceed row with the online_examtitle background. Any other type
			// hides the row with GONE, so it takes no space, and uses exam_helptitle.
			relative_proceed.setVisibility(View.VISIBLE);
			tttt.setBackgroundResource(R.drawable.online_examtitle);
		}else{
			
			relative_proceed.setVisibility(View.GONE);
			tttt.setBackgroundResource(R.drawable.exam_helptitle);
		}

	}

	/**
	 * setCompoundDrawables does not size the drawable itself, so the bounds are set first from the
	 * drawable's minimum width and height. Passing null for the other three sides clears any left,
	 * right or bottom drawable.
	 */
	public void drawableTop(TextView textView, int imgid) {
		Drawable textDraw = getResources().getDrawable(imgid);
		textDraw.setBounds(0, 0, textDraw.getMinimumWidth(),
				textDraw.getMinimumHeight());
		textView.setCompoundDrawables(null, textDraw, null, null);
	}
	/**
	 * Same sizing as drawableTop, but the icon goes on the left and the top, right and bottom
	 * drawables are cleared.
	 */
	public void drawableLeft(TextView textView, int imgid) {
		Drawable textDraw = getResources().getDrawable(imgid);
		textDraw.setBounds(0, 0, textDraw.getMinimumWidth(),
				textDraw.getMinimumHeight());
		textView.setCompoundDrawables(textDraw, null, null, null);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id. Clicks only arrive from views given this listener in initView or
		// firstpage, so a greyed tile never reaches its case.
		switch (v.getId()) {
		case R.id.leftBtn:
			// Only type "2" returns result code 1000 with an empty Intent; other types finish with
			// the default result.
			if (getIntent().getStringExtra("type").equals("2")) {
				setResult(1000, new Intent());
			}

			finish();
			break;
		case R.id.relative_collect:
			// Collected questions and wrong answers both open PostCollectActivity and are told
			// apart by "type": "2" here, "1" in the relative_wrong case.
			Intent in = new Intent(TextSystenFragment.this,
					PostCollectActivity.class);
			in.putExtra("type", "2");
			in.putExtra("zs", getIntent().getStringExtra("zs"));
			in.putExtra("subject_id", getIntent().getStringExtra("subject_id"));
			startActivity(in);
			break;

		case R.id.relative_postrecord:
			Intent inten = new Intent(TextSystenFragment.this,
					PostPostRecordActivity.class);
			// Submission records pass this screen's own "type" through, while collect, wrong and
			// proceed set a fixed type.
			inten.putExtra("type", getIntent().getStringExtra("type"));
			inten.putExtra("subject_id", getIntent().getStringExtra("subject_id"));
			inten.putExtra("zs", getIntent().getStringExtra("zs"));
			startActivity(inten);
			break;
		case R.id.relative_proceed:
			Intent proceedIntent = new Intent(TextSystenFragment.this,
					PostProceedActivity.class);
			proceedIntent.putExtra("subject_id", getIntent().getStringExtra("subject_id"));
			// Proceed always sends type "1" and also forwards the title, which no other route
			// does.
			proceedIntent.putExtra("type", "1");
			proceedIntent.putExtra("zs", getIntent().getStringExtra("zs"));
			proceedIntent.putExtra("title", getIntent().getStringExtra("title"));
			startActivity(proceedIntent);

			break;
		case R.id.relative_wrong:
			Intent in1 = new Intent(TextSystenFragment.this,
					PostCollectActivity.class);
			in1.putExtra("type", "1");
			in1.putExtra("zs", getIntent().getStringExtra("zs"));
			in1.putExtra("subject_id", getIntent().getStringExtra("subject_id"));
			startActivity(in1);
			break;
		case R.id.relativemoni_test:
			Intent moni_a = new Intent(TextSystenFragment.this,
					getPaperListActivity.class);
			moni_a.putExtra("subject_id", getIntent().getStringExtra("subject_id"));
			moni_a.putExtra("zs", getIntent().getStringExtra("zs"));
			startActivity(moni_a);
			break;
		case R.id.tv_checkmore:
			Intent checkmore = new Intent(TextSystenFragment.this,
					PostCheckMoreActivity.class);
			checkmore
					.putExtra("subject_id", getIntent().getStringExtra("subject_id"));
			checkmore.putExtra("zs", getIntent().getStringExtra("zs"));
			startActivity(checkmore);
			break;
		case R.id.tv_radio:
			Intent ra = new Intent(TextSystenFragment.this,
					PostRadiochoicequestionActivity.class);
			ra.putExtra("subject_id", getIntent().getStringExtra("subject_id"));
			// Single choice and true/false share PostRadiochoicequestionActivity. "subject_type"
			// "1" or "4" selects which kind it is asked to show.
			ra.putExtra("subject_type", "1");
			ra.putExtra("zs", getIntent().getStringExtra("zs"));
			startActivity(ra);
			break;
			case R.id.tv_pd:
				Intent intent = new Intent(TextSystenFragment.this,
					PostRadiochoicequestionActivity.class);
			intent.putExtra("subject_id", getIntent().getStringExtra("subject_id"));
			intent.putExtra("subject_type", "4");
			intent.putExtra("zs", getIntent().getStringExtra("zs"));
			startActivity(intent);
			 break;
		case R.id.tv_shortanswer:
			Intent short_tv = new Intent(TextSystenFragment.this,
					PostShortAnswerActivity.class);
			short_tv
					.putExtra("subject_id", getIntent().getStringExtra("subject_id"));
			short_tv.putExtra("zs", getIntent().getStringExtra("zs"));
			startActivity(short_tv);
			break;

		}
	}

	/**
	 * Arguments are positional in this order: proceed, multiple choice, single choice, mock test,
	 * true/false, short answer, wrong answers. A value of exactly "0" greys a tile. Any other
	 * value, including an empty string, enables it. None may be null. Listeners are only ever
	 * set here. A later "0" restyles a tile and removes a listener attached by an earlier call.
	 */
	public void firstpage(String proceed1, String checkmore1, String radio1,
			String moni_test1, String pd, String shortanswer1,
			String wrong1) {
		// In every branch a "0" gives nine_six text and the _p icon, and any other value gives
		// black text and the plain icon. For proceed, mock test and wrong answers, the listener
		// goes on the RelativeLayout row while the colour and icon go on the TextView inside it.
		// For example, firstpage("1", "0", …) makes the proceed row clickable and greys multiple
		// choice.
		if (proceed1.equals("0")) {
			tv_proceed.setTextColor(ContextCompat.getColor(TextSystenFragment.this, R.color.nine_six));
			relative_proceed.setOnClickListener(null);
			drawableLeft(tv_proceed, R.drawable.begin_exam_p);
		} else {
			tv_proceed.setTextColor(ContextCompat.getColor(TextSystenFragment.this, R.color.black));
			drawableLeft(tv_proceed, R.drawable.begin_exam);
			relative_proceed.setOnClickListener(this);
		}
		// Multiple choice, single choice, true/false and short answer make the TextView itself the
		// click target, matching their onClick cases.
		if (checkmore1.equals("0")) {
			tv_checkmore.setTextColor(ContextCompat.getColor(TextSystenFragment.this, R.color.nine_six));
			tv_checkmore.setOnClickListener(null);
			drawableTop(tv_checkmore, R.drawable.duo_three_p);

		} else {
			tv_checkmore.setTextColor(ContextCompat.getColor(TextSystenFragment.this, R.color.black));
			drawableTop(tv_checkmore, R.drawable.duo_three);
			tv_checkmore.setOnClickListener(this);

		}
		if (radio1.equals("0")) {
			tv_radio.setTextColor(ContextCompat.getColor(TextSystenFragment.this, R.color.nine_six));
			tv_radio.setOnClickListener(null);
			drawableTop(tv_radio, R.drawable.dan_three_p);
		} else {
			tv_radio.setTextColor(ContextCompat.getColor(TextSystenFragment.this, R.color.black));
			drawableTop(tv_radio, R.drawable.dan_three);
			tv_radio.setOnClickListener(this);
		}
		if (moni_test1.equals("0")) {
			moni_test.setTextColor(ContextCompat.getColor(TextSystenFragment.this, R.color.nine_six));
			relativemoni_test.setOnClickListener(null);
			drawableLeft(moni_test, R.drawable.simulate_exam_p);

		} else {
			moni_test.setTextColor(ContextCompat.getColor(TextSystenFragment.this, R.color.black));
			drawableLeft(moni_test, R.drawable.simulate_exam);
			relativemoni_test.setOnClickListener(this);
		}
		if (pd.equals("0")) { //判断题
			tv_pd.setTextColor(ContextCompat.getColor(TextSystenFragment.this, R.color.nine_six));
			tv_pd.setOnClickListener(null);
			drawableTop(tv_pd, R.drawable.panduan_p);

		} else {
			tv_pd.setTextColor(ContextCompat.getColor(TextSystenFragment.this, R.color.black));
			drawableTop(tv_pd, R.drawable.panduan);
			tv_pd.setOnClickListener(this);
		}
		if (shortanswer1.equals("0")) {
			tv_shortanswer.setTextColor(ContextCompat.getColor(TextSystenFragment.this, R.color.nine_six));
			tv_shortanswer.setOnClickListener(null);
			drawableTop(tv_shortanswer, R.drawable.jianda_three_p);

		} else {
			tv_shortanswer.setTextColor(ContextCompat.getColor(TextSystenFragment.this, R.color.black));
			drawableTop(tv_shortanswer, R.drawable.jianda_three);
			tv_shortanswer.setOnClickListener(this);

		}
		// relative_wrong, not tv_wrong, receives the listener because onClick routes wrong answers
		// by the row's id.
		if (wrong1.equals("0")) {
			tv_wrong.setTextColor(ContextCompat.getColor(TextSystenFragment.this, R.color.nine_six));
			relative_wrong.setOnClickListener(null);
			drawableLeft(tv_wrong, R.drawable.wrong_p);
		} else {
			tv_wrong.setTextColor(ContextCompat.getColor(TextSystenFragment.this, R.color.black));
			drawableLeft(tv_wrong, R.drawable.wrong);
			relative_wrong.setOnClickListener(this);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Mirrors the leftBtn case: a back press with type "2" sets result 1000 before finishing.
		// The method returns false for every key without calling super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getIntent().getStringExtra("type").equals("2")) {
				setResult(1000, new Intent());
			}
			finish();

		}
		return false;
	}

}
