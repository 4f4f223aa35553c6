/*
 * Shows an insurance planning report in one of two modes, chosen by the "to_activity" extra. In
 * planning mode ("true") it plays a calculating animation and requests a new plan for user_id and
 * a sign. It reveals the report once the countdown runnable has reached zero and success() has
 * been called, whichever comes last, and the user can then save or share it. In view mode it
 * requests a saved report by info_id and shows it straight away through viewsuccess(). Both
 * callbacks keep the returned JSON in jo, which the share and save requests send later, and fill
 * three containers with views built by helper classes.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalvibex.utils.SkinPackageUtil;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.ObservableScrollView;
import com.jalvibex.utils.ToastUtils;
import com.renrolin.util.Util;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 保险规划
 */
public class InsurancePlanPlanningActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Title bar text; it moves from the start label to the report label as the stages advance.
     */
    private TextView title;
    private MyApplication mBaseApplication;
    private RequestQueue mQueue;
    Context mContext;
    Gson mGson;
    /**
     * Animation shown while the plan is calculated; it is paused when the report is revealed or an
     * error arrives.
     */
    private GifView gif;


    //title
    private ImageView leftBtn;
    private TextView right_pic;
    private TextView right_share_pic;
    //view
    private RelativeLayout gif_rl;
    /**
     * Holds the generate-report button; success() makes it visible and view mode hides it.
     */
    private LinearLayout button_linear;
    private TextView gif_tv;
    private LinearLayout infor_linear;
    private LinearLayout analysis_purchased_policy_linear;
    private LinearLayout insurance_scheme_linear;

    //刷新界面判断
    String to_activity = "";
    /**
     * Tick counter for runnables. Starting at 1, it adds one extra 10 ms delay, so initView runs
     * on the second tick, about 20 ms after onCreate.
     */
    int pos = 1;
    Handler handlers = new Handler();
    Runnable runnables = new Runnable() {
        public void run() {
            // At zero the wait is over: initView runs once and the loop is not posted again.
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
     * Floating button that toggles the pic_rl popup; the scroll listener also hides and shows it.
     */
    MoveImage dv_mian;
    TextView close_tv;
    RelativeLayout pic_rl;
    /**
     * Its derived height is the scroll threshold at which the floating button appears; success()
     * loads the explain picture into it and into pup_top_iv.
     */
    private ImageView top_iv;
    private ImageView pup_top_iv;
    //滚动界面
    private ObservableScrollView scroll;
    private TextView tzgh_tv;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_plan_planning);
        mBaseApplication = MyApplication.getInstance();
        mBaseApplication.addActivity(this);
        mQueue = mBaseApplication.getRequestQueue();
        mContext = this;
        mGson = new Gson();
        to_activity = getIntent().getStringExtra("to_activity");
        // Planning mode defers initView through runnables instead of calling it directly.
        if (to_activity.equals("true")) {
            handlers.postDelayed(runnables, 10);
        } else {
            initView();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    public void initView() {
        close_tv = (TextView) findViewById(R.id.close_tv);
        close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing resets isClose, so the next dv_mian tap reopens the popup and scrolling
                // no longer brings it back.
                isClose = false;
                pic_rl.setVisibility(View.GONE);

            }
        });
        pic_rl = (RelativeLayout) findViewById(R.id.pic_rl);
        dv_mian = (MoveImage) findViewById(R.id.dv_mian);
        dv_mian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips isClose and shows or hides the popup to match.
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
        // Tablets use the 640x300 size pair and phones use 1125x802. The same pair is passed to
        // getwidthOrheight below, so the scroll threshold matches the sized top image.
        if (DensityUtil.isTabletDevice(this)) {
            DensityUtil.widthOrheightr(this, pic_rl, 640, 300, 0);
            DensityUtil.widthOrheight(this, top_iv, 640, 300, 0);
            DensityUtil.widthOrheightr(this, pup_top_iv, 640, 300, 0);
        } else {
            DensityUtil.widthOrheightr(this, pic_rl, 1125, 802, 0);
            DensityUtil.widthOrheight(this, top_iv, 1125, 802, 0);
            DensityUtil.widthOrheightr(this, pup_top_iv, 1125, 802, 0);
        }
        //title
        right_pic = (TextView) findViewById(com.jalvibex.R.id.right_pic);
        right_pic.setOnClickListener(this);
        right_share_pic = (TextView) findViewById(R.id.right_share_pic);
        right_share_pic.setOnClickListener(this);
        //view
        button_linear = (LinearLayout) findViewById(R.id.button_linear);
        gif_rl = (RelativeLayout) findViewById(R.id.gif_rl);
        gif_tv = (TextView) findViewById(R.id.gif_tv);
        gif = (GifView) this.findViewById(R.id.gif1);
        //滚动界面
        scroll = (ObservableScrollView) findViewById(R.id.scroll);
        infor_linear = (LinearLayout) findViewById(R.id.infor_linear);
        title = (TextView) findViewById(R.id.title_text);
        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        //生成报告
        tzgh_tv = (TextView) findViewById(R.id.tzgh_tv);
        tzgh_tv.setOnClickListener(this);
        // Paints the button in the skin color at first; the Glide load below replaces the
        // background if the image arrives.
        DensityUtil.BitmapDra(tzgh_tv, SkinPackageUtil.getSkin_color(), DensityUtil.dip2px(this, 5));
        analysis_purchased_policy_linear = (LinearLayout) findViewById(R.id.analysis_purchased_policy_linear);
        // Both requests start together, and the countdown first fires 1 s later.
        if (to_activity.equals("true")) {
            gif_rl.setVisibility(View.VISIBLE);
            title.setText("开始规划");
            gif.setMovieResource(R.raw.kitty);
            // With recLen at 4, the runnable fires at 1, 2, 3 and 4 s and reaches its zero check
            // at 5 s. The animation therefore lasts at least about 5 s.
            handler.postDelayed(runnable, 1000);
            new InsurePlanasyn(this).postHttp(mQueue, getIntent().getStringExtra("user_id"));
            new GetSignasyn(this).postHttp(mQueue);

        } else {
            button_linear.setVisibility(View.GONE);
            title.setText("保险报告");
            scroll.setVisibility(View.VISIBLE);
            // View mode only fetches the saved report by info_id; there is no countdown here.
            new InsureViewReportasyn(this).postHttp(mQueue, getIntent().getStringExtra("info_id"));
        }
        if (DensityUtil.isTabletDevice(this)) {
            // dv_mian is the view that initListeners shows and hides; the threshold comes from
            // top_iv's derived height.
            initListeners(scroll, dv_mian, DensityUtil.getwidthOrheight(this, top_iv, 640, 300, 0), pic_rl);
        } else {
            initListeners(scroll, dv_mian, DensityUtil.getwidthOrheight(this, top_iv, 1125, 802, 0), pic_rl);
        }

        // On a failed load, the floating button shows anniu_pic.
        Glide.with(mContext).load("http://cdn.example/").error(R.drawable.anniu_pic).into(dv_mian);

        // A CustomTarget lets the loaded drawable become the button's background instead of an
        // image source.
        Glide.with(mContext).load("http://cdn.example/" + SkinPackageUtil.getLong_btn_bg()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                tzgh_tv.setBackground(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
        // Runs last because it uses leftBtn, right_pic and right_share_pic, which are bound above.
        changeColor();
    }

    public void changeColor() {
        // Color.parseColor throws IllegalArgumentException if a skin color string is not a valid
        // color.
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(this, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        // The home and share icons are recolored white before being set as backgrounds.
        Drawable draw = ImageUtil.BitmapToDrawable(ImageUtil.changeBackgroundColor(mContext, R.drawable.back_home, getResources().getColor(com.Quarovex.R.color.white)), mContext);
        right_pic.setBackground(draw);
        Drawable draw2 = ImageUtil.BitmapToDrawable(ImageUtil.changeBackgroundColor(mContext, com.jalvibex.R.drawable.jxglq_share, getResources().getColor(com.Quarovex.R.color.white)), mContext);
        right_share_pic.setBackground(draw2);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftBtn) {
            finish();
        } else if (id == com.jalvibex.R.id.right_pic) {
            startActivity(new Intent(mContext, ActivityInsurancePlan.class));
        } else if (id == R.id.tzgh_tv) {
            // Saving asks for confirmation first; the request is sent from the dialog.
            dialog("是否确定生成报告?");
        } else if (id == R.id.right_share_pic) {
            // Focus stays off while the share request is in flight; success_share and error_share
            // turn it back on.
            right_share_pic.setFocusable(false);
            if (to_activity.equals("true")) {
                // Planning mode shares the unsaved report by sending user_id and the URL-encoded
                // text of jo; before success() arrives, jo is still an empty object.
                new ShareReportasyn(this).postHttp(mBaseApplication.getRequestQueue(), "2", getIntent().getStringExtra("user_id"), Uri.encode(jo.toString()), "", "1");
            } else {
                // View mode identifies the report by info_id alone.
                new ShareReportasyn(this).postHttp(mBaseApplication.getRequestQueue(), "2", "", "", getIntent().getStringExtra("info_id"), "2");
            }
        }
    }

    private void dialog(String msg) {
        final AlertDialogBase alertDialog = new AlertDialogBase(this, 0.8, -1);
        alertDialog.setTitle("提示");
        alertDialog.setMessage(msg);
        // The setOK button is labelled 取消 and only dismisses. The setCancle button is labelled 确定
        // and starts the save, so the confirm action sits in the cancel slot.
        alertDialog.setOK("取消");
        alertDialog.setOkListner(new AlertDialogBase.OnBtnClickListener() {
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
                // Sends jo as it stands at the moment of confirmation.
                new SaveReportBXasyn(InsurancePlanPlanningActivity.this).postHttp(mQueue, getIntent().getStringExtra("user_id"), jo);
            }
        });
        // Tapping outside does not dismiss, so the user has to pick one of the two buttons.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }


    /**
     * Countdown ticks left. It starts at 4, drops by one each second, and goes negative once the
     * zero check has passed without a result.
     */
    int recLen = 4;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // At zero the report is revealed only if success() has already run. Otherwise
            // isHandler is set so that success() reveals it itself, and this runnable keeps
            // posting itself each second until it is removed.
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
            recLen--;
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Set when the countdown expired before the plan arrived; it tells success() to reveal the
     * report at once.
     */
    boolean isHandler = false;
    /**
     * True while the pic_rl popup is open; the scroll listener shows the popup again only when
     * this is set.
     */
    boolean isClose = false;

    /**
     * Planning-mode callback. If the countdown has already expired (isHandler), this method
     * reveals the report; otherwise the runnable does it at its zero tick by reading isSucceed.
     * Views are appended to the containers, so a second call adds a second set.
     */
    public void success(JSONObject jo, String risk_operation_advice, String insurance_expenditure_suggest, String insurance_coverage_suggest, String production_expenses_suggest, String recommended_insurance_name, List<FamilyModer> family_list, List<InsureListModer> insure_list, List<RecommendModer> recommend_list, JSONArray optJSONArray2, String suggest) {
        isSucceed = true;
        this.jo = jo;
        button_linear.setVisibility(View.VISIBLE);
        if (isHandler) {
            gif.setPaused(true);
            handler.removeCallbacks(runnable);
            scroll.setVisibility(View.VISIBLE);
            gif_rl.setVisibility(View.GONE);
            title.setText("保险规划报告");
            right_pic.setVisibility(View.VISIBLE);
            right_share_pic.setVisibility(View.VISIBLE);
        }


        // Only explain_pic is read from the parsed bean; if the load fails, both images fall back
        // to jinzita_pic.
        InsurancePlanPlanBean data = mGson.fromJson(jo.toString(), InsurancePlanPlanBean.class);
        Glide.with(mContext).load("http://cdn.example/" + data.getExplain_pic()).error(R.drawable.jinzita_pic).into(top_iv);
        Glide.with(mContext).load("http://cdn.example/" + data.getExplain_pic()).error(R.drawable.jinzita_pic).into(pup_top_iv);

        UtilInsurancePlanningInformation u1 = new UtilInsurancePlanningInformation(this, family_list, risk_operation_advice, insurance_expenditure_suggest, insurance_coverage_suggest, production_expenses_suggest);
        infor_linear.addView(u1.getView());
        // The analysis block is added when there are bought policies or chart data; when both are
        // empty it is skipped.
        if (insure_list.size() > 0 || optJSONArray2.length() > 0) {
            InsurancePlanPlanningUtil u2 = new InsurancePlanPlanningUtil(this, insure_list, optJSONArray2, suggest);
            analysis_purchased_policy_linear.addView(u2.getView());
        }
        insurance_scheme_linear = (LinearLayout) findViewById(R.id.insurance_scheme_linear);
        // The scheme block needs either recommendations or a non-empty recommended name.
        if (recommend_list.size() > 0 || !TextUtils.isEmpty(recommended_insurance_name)) {
            InsuranceSchemeUtil2 u3 = new InsuranceSchemeUtil2(this, recommend_list, recommended_insurance_name);
            insurance_scheme_linear.addView(u3.getView());
        }
    }

    /**
     * Last report JSON from either callback; it starts as an empty object, which is what share or
     * save would send before a callback arrives.
     */
    JSONObject jo = new JSONObject();

    /**
     * View-mode counterpart of success(): there is no countdown handling and no button bar, only
     * the share button is shown, and the same three blocks are built under the same conditions.
     */
    public void viewsuccess(JSONObject jo, String risk_operation_advice, String insurance_expenditure_suggest, String insurance_coverage_suggest, String production_expenses_suggest, String recommended_insurance_name, List<FamilyModer> family_list, List<InsureListModer> insure_list, List<RecommendModer> recommend_list, JSONArray optJSONArray2, String suggest) {
        this.jo = jo;
        right_share_pic.setVisibility(View.VISIBLE);
        InsurancePlanPlanBean data = mGson.fromJson(jo.toString(), InsurancePlanPlanBean.class);

        UtilInsurancePlanningInformation u1 = new UtilInsurancePlanningInformation(this, family_list, risk_operation_advice, insurance_expenditure_suggest, insurance_coverage_suggest, production_expenses_suggest);
        infor_linear.addView(u1.getView());
        if (insure_list.size() > 0 || optJSONArray2.length() > 0) {
            InsurancePlanPlanningUtil u2 = new InsurancePlanPlanningUtil(this, insure_list, optJSONArray2, suggest);
            analysis_purchased_policy_linear.addView(u2.getView());
        }
        insurance_scheme_linear = (LinearLayout) findViewById(R.id.insurance_scheme_linear);
        if (recommend_list.size() > 0 || !TextUtils.isEmpty(recommended_insurance_name)) {
            InsuranceSchemeUtil2 u3 = new InsuranceSchemeUtil2(this, recommend_list, recommended_insurance_name);
            insurance_scheme_linear.addView(u3.getView());
        }
    }


    int start = 1;
    /**
     * Read by the countdown runnable at its zero check to decide whether to reveal the report.
     */
    boolean isSucceed = false;
    String sign = "";

    /**
     * Keeps the sign value carried by the returned CosSignBean.
     */
    public void getSign(CosSignBean data) {
        sign = data.getSign();
    }

    /**
     * Greys out and disables the generate button, so onClick can no longer start a second save
     * from this screen.
     */
    public void Success() {
        DensityUtil.BitmapDra(tzgh_tv, getResources().getColor(com.weltevel.R.color.color_dddddd), DensityUtil.dip2px(this, 5));
        tzgh_tv.setEnabled(false);
        tzgh_tv.setText("已生成报告");
    }

    /**
     * Stops the countdown and the animation and hides the overlay, so the runnable will never
     * reveal the report after this.
     */
    public void errorSuccess(String msg) {
        title.setText("保险规划报告");
        gif.setPaused(true);
        handler.removeCallbacks(runnable);
        gif_rl.setVisibility(View.GONE);
        ToastUtils.show(this, msg);
    }


    //滚动超过顶部图片高度时显示悬浮按钮,回到顶部时隐藏
    public void initListeners(ObservableScrollView scroll, ImageView top_iv, int height, RelativeLayout pic_rl) {
        // The scroll listener is installed inside the first layout callback, not directly when
        // this method is called.
        top_iv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //移除监听,只执行一次
                top_iv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //添加滑动监听器
                scroll.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                        // Example with height 300: y=0 hides the button and closes the popup, and
                        // y=150 changes nothing. y=300 or y=301 shows the button, plus the popup
                        // if isClose is still true.
                        if (y <= 0) {
                            //滑到顶部
                            top_iv.setVisibility(View.GONE);
                            isClose = false;
                            pic_rl.setVisibility(View.GONE);
                        } else if (y > 0 && y <= height) {
                            if (y == height) {
                                //正好滑过顶部图片
                                top_iv.setVisibility(View.VISIBLE);
                                if (isClose) {
                                    pic_rl.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            top_iv.setVisibility(View.VISIBLE);
                            if (isClose) {
                                pic_rl.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                });
            }
        });
    }

    /**
     * Here title is the parameter, which shadows the title bar field; the share link is built from
     * user_id.
     */
    public void success_share(String user_id, String contentt, String title) {
        right_share_pic.setFocusable(true);
        ShareDialogUtil.shareDialog(this, title, "http://share.example/fund_module/" + user_id, contentt, "");
    }

    public void error_share() {
        right_share_pic.setFocusable(true);
    }

    @Override
    protected void onDestroy() {
        // Both loops post themselves again, so they are removed here to keep them from touching
        // this activity's views after destruction.
        handlers.removeCallbacks(runnables);
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
