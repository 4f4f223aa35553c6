/*
 * Shows an insurance planning report in one of two modes, chosen by the "to_activity" intent
 * extra. When it is "true", the page is built after a short delayed tick, and an animated gif with
 * a countdown covers it while the InsurePlanasyn and GetSignasyn requests run. The report appears
 * only once the countdown has ended and success has delivered data, and the user can then save or
 * share it. Otherwise a saved report is requested by "info_id" and the report area is visible at
 * once. Both modes share mQueue, the two Handlers that onDestroy clears, and a floating image
 * whose popup panel follows scrolling and the isClose flag.
 */
package fund;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalvibex.utils.SkinPackageUtil;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.ObservableScrollView;
import com.jalvibex.utils.ToastUtils;
import com.renrolin.util.Util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InsurancePlanningActivity extends BaseActivity implements View.OnClickListener{
	private ImageView leftBtn;
	private TextView title;
	private TextView gif_tv;
	private GifView gif;
	Context mContext;
	private TextView tzgh_tv,bxgh_tv, right_pic,right_share_pic;
	private LinearLayout insurance_scheme_linear;
	private LinearLayout analysis_purchased_policy_linear;
	String to_activity = "";
	int pos = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_insurance_planning);
		mContext = InsurancePlanningActivity.this;
		mQueue = Volley.newRequestQueue(this);
		applacation = (MyApplication) getApplicationContext();
		applacation.addActivity(this);

		to_activity = getIntent().getStringExtra("to_activity");

		// Only the exact string "true" takes the generate path, and in that mode initView waits
		// for the runnables tick instead of running now.
		if (to_activity.equals("true")) {
			handlers.postDelayed(runnables, 10);
		} else {
			initView();
		}

	}

	@Override
	protected void onDestroy() {
		// Both handlers are cleared so that no pending tick touches views after the activity is
		// gone, and the request queue stops dispatching.
		handlers.removeCallbacks(runnables);
		handler.removeCallbacks(runnable);
		mQueue.stop();
		super.onDestroy();
	}

	private ImageView top_iv;
	private ImageView pup_top_iv;
	private LinearLayout button_linear;
	private LinearLayout infor_linear;
	private RelativeLayout gif_rl;

	RelativeLayout pic_rl;
	MoveImage dv_mian;
	TextView close_tv;

	/**
	 * Drives a one-off delay before initView in generate mode: with pos starting at 1 there is one
	 * decrement tick, then the init tick, about 20 ms after onCreate.
	 */
	Handler handlers = new Handler();
	Runnable runnables = new Runnable() {
		@Override
		public void run() {

			// pos is 0 on the second tick, which runs initView once and stops the ticks.
			if (pos == 0) {
				handlers.removeCallbacks(runnables);
				initView();
				return;
			}

			pos--;
			handlers.postDelayed(this, 10);
		}
	};

	/**
	 * isHandler records that the countdown ended before data arrived, and recLen counts the
	 * one-second ticks still to go.
	 */
	boolean isHandler = false;
	int recLen = 4;
	Handler handler = new Handler();
	/**
	 * Runs once per second, starting about 1 s after initView. The ticks at 1 s to 4 s lower
	 * recLen from 4 to 0, and the tick at 5 s checks isSucceed. If data has arrived, it reveals
	 * the report and stops. If not, it sets isHandler and keeps reposting while recLen goes
	 * negative, so the zero check never fires again and success has to do the reveal.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (recLen == 0) {
				if (isSucceed) {
					gif.setPaused(true);
					handler.removeCallbacks(runnable);
					scroll.setVisibility(View.VISIBLE);
					gif_rl.setVisibility(View.GONE);
					title.setText("保险规划报告");
					right_pic.setVisibility(View.VISIBLE);
					right_share_pic.setVisibility(View.VISIBLE);
					return;
				} else {
					isHandler = true;
				}
			}
			gif_tv.setText("计算中...");
			recLen -= 1;
			handler.postDelayed(this, 1000);
		}
	};

	/**
	 * Looks up and wires every view, and it must run before changeColor, success or the click
	 * handlers, because they all use the fields assigned here.
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "ClickableViewAccessibility" })
	public void initView() {

		close_tv = (TextView) findViewById(R.id.close_tv);
		close_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resets isClose so that the next tap on dv_mian opens the panel again.
				isClose = false;
				pic_rl.setVisibility(View.GONE);
			}
		});

		pic_rl = (RelativeLayout) findViewById(R.id.pic_rl);
		dv_mian = (MoveImage) findViewById(R.id.dv_mian);
		dv_mian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the panel, and isClose mirrors whether it is open, which the scroll
				// listener reads before showing it again.
				if (!isClose) {
					isClose = true;
					pic_rl.setVisibility(View.VISIBLE);
				} else {
					isClose = false;
					pic_rl.setVisibility(View.GONE);
				}
			}
		});
		top_iv = (ImageView) findViewById(R.id.top_iv);
		pup_top_iv = (ImageView) findViewById(R.id.pup_top_iv);

		// Tablets and phones size the panel and the two top images from different reference
		// dimensions, and the same pair goes to getwidthOrheight below to get the scroll
		// threshold.
		if (DensityUtil.isTabletDevice(this)) {
			DensityUtil.widthOrheightr(this, pic_rl, (double) 640, 300, 0);
			DensityUtil.widthOrheight(this, top_iv, (double) 640, 300, 0);
			DensityUtil.widthOrheightr(this, pup_top_iv, (double) 640, 300, 0);
		} else {
			DensityUtil.widthOrheightr(this, pic_rl, (double) 1125, 802, 0);
			DensityUtil.widthOrheight(this, top_iv, (double) 1125, 802, 0);
			DensityUtil.widthOrheightr(this, pup_top_iv, (double) 1125, 802, 0);
		}

		right_pic = (TextView) findViewById(com.jalvibex.R.id.right_pic);
		right_pic.setOnClickListener(this);
		right_share_pic = (TextView) findViewById(R.id.right_share_pic);
		right_share_pic.setOnClickListener(this);
		button_linear = (LinearLayout) findViewById(R.id.button_linear);
		gif_rl = (RelativeLayout) findViewById(R.id.gif_rl);
		gif_tv = (TextView) findViewById(R.id.gif_tv);

		gif = (GifView) findViewById(R.id.gif1);
		scroll = (ObservableScrollView) findViewById(R.id.scroll);
		infor_linear = (LinearLayout) findViewById(R.id.infor_linear);
		title = (TextView) findViewById(R.id.title_text);
		leftBtn = (ImageView) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		tzgh_tv = (TextView) findViewById(R.id.tzgh_tv);
		tzgh_tv.setOnClickListener(this);
		bxgh_tv = (TextView) findViewById(R.id.bxgh_tv);
		bxgh_tv.setOnClickListener(this);

		// Gives bxgh_tv and tzgh_tv their colored backgrounds using 5 dp converted to pixels;
		// Success later repaints tzgh_tv gray with the same value.
		DensityUtil.BitmapDra(bxgh_tv, getResources().getColor(R.color.black),
				DensityUtil.dip2px(this, 5.0F));
		DensityUtil.BitmapDra(tzgh_tv,
				getResources().getColor(R.color.color_826025),
				DensityUtil.dip2px(this, 5.0F));
		analysis_purchased_policy_linear = (LinearLayout) findViewById(R.id.analysis_purchased_policy_linear);

		if (to_activity.equals("true")) {

			// In generate mode the gif overlay covers the page and the countdown is scheduled one
			// second out, while the plan request for user_id and the sign request are queued.
			gif_rl.setVisibility(View.VISIBLE);
			title.setText("开始规划");
			gif.setMovieResource(R.raw.kitty);
			handler.postDelayed(runnable, 1000);

			new InsurePlanasyn(this).postHttp(mQueue,getIntent().getStringExtra("user_id"));
			new GetSignasyn(this).postHttp(mQueue);
		} else {
			// View mode has no save or plan buttons and no countdown, so the report area is made
			// visible at once.
			button_linear.setVisibility(View.GONE);

			title.setText("保险报告");
			scroll.setVisibility(View.VISIBLE);

			new InsureViewReportasyn(this).postHttp(mQueue, getIntent().getStringExtra("info_id"));
		}

		// 监听滚动
		if (DensityUtil.isTabletDevice(this)) {
			// The threshold passed here is the top image's computed height for the device class,
			// and initListeners compares the scroll offset against it.
			initListeners(scroll, dv_mian,
					DensityUtil.getwidthOrheight(this, top_iv, (double) 640, 300, 0),
					pic_rl);
		} else {
			initListeners(scroll, dv_mian,
					DensityUtil.getwidthOrheight(this, top_iv, (double) 1125, 802, 0),
					pic_rl);
		}
		// Runs last because it sets backgrounds on right_pic and right_share_pic, which are
		// assigned only above.
		changeColor();
	}
	@SuppressLint("NewApi")
	public void changeColor(){
		// Applies the skin's title colors to the bar, the back icon and the title text, and gives
		// the two right-hand buttons white-tinted icons.
		findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(
				SkinPackageUtil.getFund_title_bgcolor()));
		Util.newColorPicIV(InsurancePlanningActivity.this, leftBtn,
				R.drawable.img_back,Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
		TextView title = (TextView) findViewById(R.id.title_text);
		title.setTextColor(Color.parseColor(SkinPackageUtil
				.getFund_title_fontcolor()));
		Drawable d=ImageUtil.BitmapToDrawable(ImageUtil.changeBackgroundColor(mContext, R.drawable.back_home,
				getResources().getColor(R.color.white)), mContext);
		right_pic.setBackground(d);
		Drawable d2=ImageUtil.BitmapToDrawable(ImageUtil.changeBackgroundColor(mContext,
				com.jalvibex.R.drawable.jxglq_share, getResources().getColor(R.color.white)), mContext);
		right_share_pic.setBackground(d2);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.tzgh_tv:
			dialog("是否确定生成报告?");
			break;
		case R.id.bxgh_tv:
			Intent intent = new Intent(this,InvestmentPlanningActivity.class);
			intent.putExtra("user_id", getIntent().getStringExtra("user_id"));
			startActivity(intent);
			break;
		case com.jalvibex.R.id.right_pic:
			Intent intent1 = new Intent(mContext,
					ActivityInsurancePlan.class);
			startActivity(intent1);
			break;
		case R.id.right_share_pic:
			// Focusable is turned off while the share request runs, and success_share or
			// error_share turns it back on.
			right_share_pic.setFocusable(false);
			// Generate mode shares the URI-encoded jo2 data with user_id and a last argument of
			// "1". View mode shares the saved report by info_id with a last argument of "2".
			if (to_activity.equals("true")) {
				new ShareReportasyn(this).postHttp(applacation.getRequestQueue(),
						"2", getIntent().getStringExtra("user_id")
						,Uri.encode(jo2.toString()), "", "1");
			} else {
				new ShareReportasyn(this).postHttp(applacation.getRequestQueue(),
						"2", "", "", getIntent().getStringExtra("info_id"), "2");
			}
			break;
		}
	}

	/**
	 * The button set through setOK is labelled 取消 and only dismisses the dialog. The one set
	 * through setCancle is labelled 确定 and saves jo for user_id, so jo should already hold the
	 * data from success when it is tapped.
	 */
	private void dialog(String str) {
		AlertDialogBase alertDialog = new AlertDialogBase(
				InsurancePlanningActivity.this, 0.8, -1.0);
		alertDialog.setTitle("提示");
		alertDialog.setMessage(str);
		alertDialog.setOK("取消");
		alertDialog
				.setOkListner(new AlertDialogBase.OnBtnClickListener() {
					@Override
					public void onBtnClicked() {
						alertDialog.dismiss();
					}
				});
		alertDialog.setCancle("确定");
		alertDialog.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				alertDialog.dismiss();
				new SaveReportBXasyn(InsurancePlanningActivity.this).postHttp(
						mQueue,
						getIntent().getStringExtra("user_id"), jo);
			}
		});
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}

	boolean isClose = false;
	RequestQueue mQueue;
	JSONObject jo = new JSONObject();
	JSONObject jo2 = new JSONObject();
	MyApplication applacation;
	int start = 1;

	ObservableScrollView scroll;

	boolean isSucceed = false;

	String sign = "";
	public void success(JSONObject jo, String age,String family_income,String user_name, String family_expend,
			String remark, List<FamilyModer> listFamily,
			List<InsureListModer> listPlan, List<RecommendModer> listScheme,
			JSONArray jsonarray, String conclusion,JSONObject jo2) {
		// isSucceed lets the countdown reveal the report at its zero tick, and jo and jo2 are kept
		// for the save dialog and for sharing.
		isSucceed = true;
		this.jo = jo;
		this.jo2 = jo2;
		button_linear.setVisibility(View.VISIBLE);
		// If the countdown has already run out (isHandler), no later tick will reveal the report,
		// so it is revealed here; otherwise the tick at about 5 s does it.
		if (isHandler) {
			gif.setPaused(true);
			handler.removeCallbacks(runnable);
			scroll.setVisibility(View.VISIBLE);
			gif_rl.setVisibility(View.GONE);
			title.setText("保险规划报告");
			right_pic.setVisibility(View.VISIBLE);
			right_share_pic.setVisibility(View.VISIBLE);
		}
		// Sections are appended to their containers, and nothing here removes earlier ones.
		InsurancePlanningInformationUtil information = new InsurancePlanningInformationUtil(
				this, listFamily, age, family_income,user_name,family_expend);
		infor_linear.addView(information.getView());

		// The analysis section is added only when there is at least one purchased plan or one
		// entry in jsonarray; when both are empty, the container is left untouched.
		if (listPlan.size() > 0 || jsonarray.length() > 0) {
			InsurancePlanningUtil util = new InsurancePlanningUtil(this,
					listPlan, jsonarray, conclusion);
			analysis_purchased_policy_linear.addView(util.getView());
		}
		insurance_scheme_linear = (LinearLayout) findViewById(R.id.insurance_scheme_linear);
		// The scheme section needs at least one recommendation or a non-empty remark.
		if (listScheme.size() > 0 || !TextUtils.isEmpty(remark)) {
			InsuranceSchemeUtil making_program = new InsuranceSchemeUtil(this,
					listScheme, remark);
			insurance_scheme_linear.addView(making_program.getView());
		}
	}

	public void getSign(CosSignBean bean) {
		sign = bean.getSign();
	}

	/**
	 * Marks the report as saved: the generate button turns gray, is disabled and gets a new label,
	 * so it cannot be pressed again.
	 */
	public void Success() {
		DensityUtil.BitmapDra(tzgh_tv, getResources().getColor(com.weltevel.R.color.color_dddddd),
				DensityUtil.dip2px(this, 5.0F));
		tzgh_tv.setEnabled(false);
		tzgh_tv.setText("已生成报告");
	}

	/**
	 * Stops the gif and the countdown and hides the overlay, so no later tick can reveal the
	 * report, then shows the error message.
	 */
	public void errorSuccess(String code_msg) {
		title.setText("保险规划报告");
		gif.setPaused(true);
		handler.removeCallbacks(runnable);
		gif_rl.setVisibility(View.GONE);
		ToastUtils.show(this, code_msg);
	}

	/**
	 * Builds the same three sections as success, but for a saved report: it leaves the countdown
	 * alone and stores neither jo nor jo2, and it shows only the share button.
	 */
	public void viewsuccess(String age,String family_income,String user_name, String family_expend,
			String remark, List<FamilyModer> listFamily,
			List<InsureListModer> listPlan, List<RecommendModer> listScheme,
			JSONArray jsonarray, String conclusion) {
		right_share_pic.setVisibility(View.VISIBLE);
		InsurancePlanningInformationUtil information = new InsurancePlanningInformationUtil(
				this, listFamily, age, family_income,user_name,family_expend);
		infor_linear.addView(information.getView());

		if (listPlan.size() > 0 || jsonarray.length() > 0) {
			InsurancePlanningUtil util = new InsurancePlanningUtil(this,
					listPlan, jsonarray, conclusion);
			analysis_purchased_policy_linear.addView(util.getView());
		}

		insurance_scheme_linear = (LinearLayout) findViewById(R.id.insurance_scheme_linear);
		if (listScheme.size() > 0 || !TextUtils.isEmpty(remark)) {
			InsuranceSchemeUtil making_program = new InsuranceSchemeUtil(this,
					listScheme, remark);
			insurance_scheme_linear.addView(making_program.getView());
		}
	}

	/**
	 * Waits for the first layout pass of top_pic and then removes itself, so the scroll listener
	 * is installed only once.
	 */
	public void initListeners(final ObservableScrollView scrollview,
			final ImageView top_pic, final int height,
			final RelativeLayout pic_rl) {
		ViewTreeObserver vto = top_pic.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// 移除监听
				top_pic.getViewTreeObserver().removeGlobalOnLayoutListener(
						this);
				scrollview
						.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
							@Override
							public void onScrollChanged(
									ObservableScrollView scrollView, int x,
									int y, int oldx, int oldy) {
								// At the top, both the floating image and its panel hide and
								// isClose resets. Between 1 and height, nothing changes except at
								// exactly height, where they show. Beyond height they show. With a
								// height of 500, a y of 300 leaves them as they were, while a y of
								// 500 or 600 shows the image, and also the panel if isClose is
								// set.
								if (y <= 0) {
									top_pic.setVisibility(View.GONE);
									isClose = false;
									pic_rl.setVisibility(View.GONE);
								} else if (y > 0 && y <= height) {
									if (y == height) {
										top_pic.setVisibility(View.VISIBLE);
										if (isClose)
											pic_rl.setVisibility(View.VISIBLE);
									}
								} else if (y > 0) {
									top_pic.setVisibility(View.VISIBLE);
									if (isClose)
										pic_rl.setVisibility(View.VISIBLE);
								}
							}
						});
			}
		});
	}

	/**
	 * Makes the share button focusable again and opens the share dialog with a link built by
	 * appending filename to a fixed base address.
	 */
	public void success_share(String filename,String share_title,String share_abstract){
		right_share_pic.setFocusable(true);
		ShareDialogUtil.shareDialog(InsurancePlanningActivity.this, share_abstract,
				"http://www.fundapp.example/fund_module/"+filename, share_title, "");
	}
	/**
	 * Restores focus on the share button so that sharing can be tried again.
	 */
	public void error_share(){
		right_share_pic.setFocusable(true);
	}
}
