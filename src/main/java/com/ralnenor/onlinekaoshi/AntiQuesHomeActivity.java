/*
 * Shows the home screen for a question-practice set. Each time the screen resumes it sends an
 * AntiQuseHomeAsyn request, and that request's success callback calls firstpage with the answered
 * count, total count, tip text and wrong-question count. firstpage then enables or greys the
 * wrong-question row, picks the continue button's label, sizes the progress bar and shows or hides
 * the tip area. initView looks up the views once in onCreate, before any request is sent, so
 * firstpage can rely on those fields being set. Clicks on the two rows open PostCollectActivity
 * with different type extras, and the continue button opens AntiAnswerQuesActivity.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.base.BaseOtherActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

public class AntiQuesHomeActivity extends BaseOtherActivity implements View.OnClickListener{
	Context context;
	RelativeLayout relative_wrong,relative_collect;
	Button leftBtn;
	TextView title_text,tv_wrong,tv_collect,tv_num,tv_total_num,tv_tips,tv_continue;
	View view_progress,view_progress_background,view_tips,view_title_bg;
	LinearLayout title_bar_layout;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_anti_ques_home);
        // Kept as a field so the request helper and the click handler can use this activity as
        // their Context; the helper casts it back to AntiQuesHomeActivity to call firstpage.
        context = this;        
        initView();
	}
    @Override
    protected void onResume() {
    	// Runs on every return to the screen, not only the first start, so the counts and progress
    	// are reloaded after the user comes back from answering.
    	super.onResume();
        //请求首页数据
        new AntiQuseHomeAsyn(context).postHttp(mQueue);
    }
	@SuppressLint("NewApi")
	private void initView() {
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText(getIntent().getStringExtra("title"));
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		tv_wrong = (TextView) findViewById(R.id.tv_wrong);
		tv_collect = (TextView) findViewById(R.id.tv_collect);
		relative_wrong = (RelativeLayout) findViewById(R.id.relative_wrong);
		relative_collect= (RelativeLayout) findViewById(R.id.relative_collect);
		relative_wrong.setOnClickListener(this);
		relative_collect.setOnClickListener(this);
		// The wrong-question row starts with grey text and the wrong_p icon; firstpage switches it
		// to black text and the wrong icon only once the server reports a non-zero wrong count.
		tv_wrong.setTextColor(ContextCompat.getColor(this, R.color.nine_six));
		drawableLeft(tv_wrong, R.drawable.wrong_p);
		tv_num = (TextView) findViewById(R.id.tv_num);
		tv_total_num = (TextView) findViewById(R.id.tv_total_num);
		
		tv_tips = (TextView) findViewById(R.id.tv_tips);
		
		tv_continue = (TextView) findViewById(R.id.tv_continue);
		tv_continue.setOnClickListener(this);
		view_progress = findViewById(R.id.view_progress);
		view_progress_background = findViewById(R.id.view_progress_background);
		view_tips = findViewById(R.id.view_tips);
		view_title_bg = findViewById(R.id.view_title_bg);
		view_title_bg.setBackgroundResource(R.drawable.exam_helptitle);
	}
	/**   
	 * 上图下文字
	 *   
	 * @param tv 
	 * @param drawableId 
	 */ 
	public void drawableTop(TextView tv, int drawableId){
		// Bounds are set from the drawable's minimum size because setCompoundDrawables, unlike the
		// WithIntrinsicBounds variant, draws nothing for a drawable without bounds.
		Drawable drawable = getResources().getDrawable(drawableId);
		//对drawable进行大小设置
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		//将该图片设置在button上
		tv.setCompoundDrawables(null, drawable, null, null);
	}
	/**
	 * 左图
	 * 
	 * @param tv
	 * @param drawableId
	 */
	public void drawableLeft(TextView tv, int drawableId){
		// Same sizing as drawableTop but places the image left of the text; initView and firstpage
		// use it to swap the wrong-question icon.
		Drawable drawable = getResources().getDrawable(drawableId);
		//对drawable进行大小设置
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		//将该图片设置在button上
		tv.setCompoundDrawables(drawable, null, null, null);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.relative_wrong:
			// Both rows open the same PostCollectActivity; only the type extra differs, "1" here
			// and "2" for the collect row, while zs and subject_id are fixed strings.
			Intent intent_collect = new Intent(
					AntiQuesHomeActivity.this, PostCollectActivity.class);
			intent_collect.putExtra("type", "1");
			intent_collect.putExtra("zs", "2");
			intent_collect.putExtra("subject_id", "1");
			startActivity(intent_collect);
			break;
		case R.id.relative_collect:
			Intent intent = new Intent(AntiQuesHomeActivity.this,
					PostCollectActivity.class);
			intent.putExtra("type", "2");
			intent.putExtra("zs", "2");
			intent.putExtra("subject_id", "1");
			startActivity(intent);
			break;
		case R.id.tv_continue:
			Intent intent_ques = new Intent(context, AntiAnswerQuesActivity.class);
			context.startActivity(intent_ques);
			break;

		default:
			break;
		}
	}
	public void firstpage(String answeredNum, String totalNum, String tips,String wrongNum) {
		// The row is clickable only when wrongNum is non-empty and not exactly "0"; e.g. "3"
		// enables it, "" or "0" greys and disables it, and text such as "00" counts as non-zero.
		if (!TextUtils.isEmpty(wrongNum) && !"0".equals(wrongNum)) {
			tv_wrong.setTextColor(ContextCompat.getColor(this, R.color.black));
			drawableLeft(tv_wrong, R.drawable.wrong);
			relative_wrong.setEnabled(true);
		}else {
			tv_wrong.setTextColor(ContextCompat.getColor(this, R.color.nine_six));
			drawableLeft(tv_wrong, R.drawable.wrong_p);
			relative_wrong.setEnabled(false);
		}
		tv_num.setText("已答"+answeredNum+"题");
		tv_total_num.setText("共"+totalNum+"题");
		// The start label is used when answeredNum is empty, or when it is "0" and no tip came
		// back; e.g. ("0", "") gives 答题, while ("0", "some tip") or ("5", "") gives 继续答题.
		if (TextUtils.isEmpty(answeredNum)||("0".equals(answeredNum)&&TextUtils.isEmpty(tips))) {
			tv_continue.setText("答题");
		}else {
			tv_continue.setText("继续答题");
		}
		try {
			// Both counts must parse as integers; a non-numeric value, or a total of 0 in the
			// division below, throws, and the empty catch skips the width and colour updates,
			// leaving the bar as it was.
			int num_finish = Integer.parseInt(answeredNum);
			int num_total = Integer.parseInt(totalNum);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_progress.getLayoutParams();
			// Bar width is the background's current pixel width times answered, then divided by
			// total with integer division; e.g. a 300 px background with 30 of 120 answered gives
			// 300*30/120 = 75 px. getWidth is 0 before the background is laid out, which yields a
			// zero-width bar.
			layoutParams.width = (view_progress_background.getWidth()
					* num_finish) / num_total;
			view_progress.setLayoutParams(layoutParams);
			// Colours the filled bar with changeColorUtil's colour and the track with the
			// background colour, passing 5 dp converted to pixels in both calls.
			ChangeColorUtil.BitmapDra(view_progress, changeColorUtil.color(),
					DensityUtil.dip2px(context, 5));// 设置进度条颜色
			ChangeColorUtil.BitmapDra(view_progress_background,
					ContextCompat.getColor(context, R.color.background), DensityUtil.dip2px(context, 5));// 设置进度条背景颜色
		} catch (Exception e) {
		}
		// The tip area is hidden for null or empty tips and shown with the text otherwise.
		if (TextUtils.isEmpty(tips)) {
			view_tips.setVisibility(View.GONE);
		}else {
			tv_tips.setText(tips);
			view_tips.setVisibility(View.VISIBLE);
		}
		
	}
}
