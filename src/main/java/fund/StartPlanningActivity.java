/*
 * Shows an investment planning report in one of two modes, chosen by the "to_activity" intent
 * extra. When it is "true", initView plays a GIF with a countdown while a planning request and a
 * sign request run. The report only replaces the animation once both the countdown has reached
 * zero and success() has delivered data; the isSucceed and isHandler flags decide which of the two
 * switches the views. Any other value fetches a saved report by "info_id", which viewreport()
 * fills in. Both modes fill the user fields and append the product-analysis and allocation
 * sections when their data is non-empty. The save dialog and the share button then reuse the plan
 * map kept in jo, or the info_id.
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

import org.json.JSONObject;

public class StartPlanningActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout infor_linear, button_linear, product_analysis_results_linear, asset_allocation_recommendations_linear;
    MoveImage dv_mian;
    private TextView start_name, start_age, tzgh_tv, preference_tv, work_choose_tv, gif_tv, title,right_pic;
    Context mContext;
    private ImageView top_iv, pup_top_iv,leftBtn;
    TextView close_tv;
    RelativeLayout pic_rl;
    private RelativeLayout gif_rl;
    private ObservableScrollView scrollview;
    Gson mGson;
    private GifView gif;
    MyApplication mBaseApplication;
    RequestQueue mQueue;
    /**
     * Compared against "true" in onCreate, initView and onClick; any other string selects the
     * saved-report mode.
     */
    String to_activity = "";
    /**
     * Ticks left for runnables: onCreate posts it after 10 ms, the first run drops pos from 1 to 0
     * and reposts, and the second run calls initView, about 20 ms after onCreate.
     */
    int pos = 1;
    Handler handlers = new Handler();

    private TextView right_share_pic;

    // Delays initView until the countdown in pos has run out
    Runnable runnables = new Runnable() {
        public void run() {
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
     * Set when the countdown reaches zero before the planning result arrives, so that success()
     * switches from the animation to the report itself.
     */
    boolean isHandler = false;
    /**
     * Seconds the animation runs: initView posts runnable after 1000 ms, and the runs with 4, 3, 2
     * and 1 each decrement and repost, so the fifth run, about 5 s in, sees 0.
     */
    int recLen = 4;
    Handler handler = new Handler();
    // Shows the report after the animation time; if the planning result is not in yet, success() shows it later
    Runnable runnable = new Runnable() {
        public void run() {
            if (recLen == 0) {
                if (isSucceed) {
                    gif.setPaused(true);
                    handler.removeCallbacks(runnable);
                    scrollview.setVisibility(View.VISIBLE);
                    gif_rl.setVisibility(View.GONE);
                    title.setText("投资规划报告");
                    right_share_pic .setVisibility(View.VISIBLE);
                    right_pic.setVisibility(View.VISIBLE);
                    return;
                } else {
                    // From here recLen goes below zero, so the zero check never passes again and
                    // the runnable keeps reposting every second until success(), errorSuccess() or
                    // onDestroy removes it.
                    isHandler = true;
                }
            }
            gif_tv.setText("计算中...");
            recLen--;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_planning);
        mBaseApplication = MyApplication.getInstance();
        mBaseApplication.addActivity(this);
        mQueue = mBaseApplication.getRequestQueue();
        mContext = this;
        mGson = new Gson();
        // In the new-plan mode initView is delayed through runnables; otherwise it runs at once.
        to_activity = getIntent().getStringExtra("to_activity");
        if (to_activity.equals("true"))
            handlers.postDelayed(runnables, 10);
        else
            initView();

    }

    /**
     * Whether the pop-up picture pic_rl is meant to be open: dv_mian clicks toggle it, close_tv
     * and scrolling to the top clear it, and the scroll listener reads it to reopen pic_rl.
     */
    boolean isClose = false;
    /**
     * Both helpers stay null unless success() or viewreport() finds data for them, which is why
     * onDestroy checks them before close().
     */
    AssetAllocationRecommendationsUtil allocationRecommendationsUtil;
    ProductAnalysisResultsUtil productAnalysisResultsUtil;

    /**
     * Must run before success() or viewreport(), since those use the views bound here.
     */
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    public void initView() {
        close_tv = findViewById(R.id.close_tv);
        // The listener reads the pic_rl field only when clicked, so binding it on the next
        // statement is early enough.
        close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isClose = false;
                pic_rl.setVisibility(View.GONE);
            }
        });
        pic_rl = findViewById(R.id.pic_rl);
        dv_mian = (MoveImage) findViewById(R.id.dv_mian);
        dv_mian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isClose) {
                    isClose = true;
                    pic_rl.setVisibility(View.VISIBLE);
                } else {
                    isClose = false;
                    pic_rl.setVisibility(View.GONE);
                }
            }
        });
        top_iv = findViewById(R.id.top_iv);
        pup_top_iv = findViewById(R.id.pup_top_iv);

        // Tablets and phones pass different reference sizes to DensityUtil for the header image,
        // its pop-up copy and the pop-up container; initListeners below reuses the same pair to
        // get the scroll threshold.
        if (DensityUtil.isTabletDevice(this)) {
            DensityUtil.widthOrheight(this, top_iv, 640, 300, 0);
            DensityUtil.widthOrheightr(this, pup_top_iv, 640, 300, 0);
            DensityUtil.widthOrheightr(this, pic_rl, 640, 300, 0);
        }else{
            DensityUtil.widthOrheight(this, top_iv, 1125, 802, 0);
            DensityUtil.widthOrheightr(this, pup_top_iv, 1125, 802, 0);
            DensityUtil.widthOrheightr(this, pic_rl, 1125, 802, 0);
        }
        right_pic=findViewById(com.jalvibex.R.id.right_pic);
        right_pic.setOnClickListener(this);
        right_share_pic = findViewById(R.id.right_share_pic);
        right_share_pic.setOnClickListener(this);
        infor_linear = findViewById(R.id.infor_linear);
        button_linear = findViewById(R.id.button_linear);
        gif_rl = findViewById(R.id.gif_rl);
        gif_tv = findViewById(R.id.gif_tv);
        gif = (GifView) findViewById(R.id.gif1);
        preference_tv = findViewById(R.id.preference_tv);
        work_choose_tv = findViewById(R.id.work_choose_tv);
        start_age = findViewById(R.id.start_age);
        start_name = findViewById(R.id.start_name);
        scrollview = findViewById(R.id.scrollview);
        title = findViewById(R.id.title_text);
        leftBtn = findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        tzgh_tv = findViewById(R.id.tzgh_tv);
        tzgh_tv.setOnClickListener(this);
        product_analysis_results_linear = findViewById(R.id.product_analysis_results_linear);
        asset_allocation_recommendations_linear = findViewById(R.id.asset_allocation_recommendations_linear);
        // New-plan mode: the planning request gets the user_id, risk_id, time_period and group_id
        // extras, and runnable starts its one-second ticks.
        if (to_activity.equals("true")) {
            gif_rl.setVisibility(View.VISIBLE);
            title.setText("开始规划");
            gif.setMovieResource(R.raw.kitty);
            handler.postDelayed(runnable, 1000);
            new Planingasyn(this).postHttp(mQueue, getIntent().getStringExtra("user_id"), getIntent().getStringExtra("risk_id"), getIntent().getStringExtra("time_period"), getIntent().getStringExtra("group_id"));
            new GetSignasyn(this).postHttp(mQueue);
        } else {
            // Saved-report mode hides button_linear and shows the scroll view at once with no
            // animation; viewreport() fills it when data comes.
            button_linear.setVisibility(View.GONE);
            scrollview.setVisibility(View.VISIBLE);
            title.setText("投资规划报告");
            new ViewReportasyn(this).postHttp(mQueue, getIntent().getStringExtra("info_id"));

        }
        if (DensityUtil.isTabletDevice(this)){
            initListeners(scrollview, dv_mian, DensityUtil.getwidthOrheight(this, top_iv, 640, 300, 0),pic_rl);
        }else{
            initListeners(scrollview, dv_mian, DensityUtil.getwidthOrheight(this, top_iv, 1125, 802, 0),pic_rl);
        }

        Glide.with(mContext).load("http://files.example/").error(R.drawable.anniu_pic).into(dv_mian);
        // The skin button image becomes the background of tzgh_tv only once loaded; onLoadCleared
        // does nothing, so the drawable already set stays.
        Glide.with(mContext).load("http://files.example/" + SkinPackageUtil.getLong_btn_bg())
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        tzgh_tv.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
        // Runs last because it recolours leftBtn, tzgh_tv, right_pic and right_share_pic, all
        // bound above.
        changeColor();
    }
    /**
     * Each skin colour string must be one Color.parseColor accepts, such as "#RRGGBB"; otherwise
     * it throws IllegalArgumentException.
     */
    public void changeColor() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(mContext, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        ((TextView) findViewById(R.id.title_text)).setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));

        DensityUtil.BitmapDra(tzgh_tv, SkinPackageUtil.getSkin_color(), DensityUtil.dip2px(this, 5));
            // Both title-bar icons are recoloured with white before being set as backgrounds.
            Drawable drawable_ = ImageUtil.BitmapToDrawable(ImageUtil.changeBackgroundColor(mContext, R.drawable.back_home, getResources().getColor(R.color.white)), mContext);
            right_pic.setBackground(drawable_);
            Drawable  drawable = ImageUtil.BitmapToDrawable(ImageUtil.changeBackgroundColor(mContext, com.jalvibex.R.drawable.jxglq_share, getResources().getColor(R.color.white)), mContext);
            right_share_pic.setBackground(drawable);
    }

    /**
     * The button set through setOK only dismisses; the one set through setCancle dismisses and
     * then sends the save request.
     */
    private void dialog(String Message) {
        final AlertDialogBase alertDialog = new AlertDialogBase(this, 0.8, -1);
        alertDialog.setTitle("提示");
        alertDialog.setMessage(Message);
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
                // jo is the plan map stored by success(); until then it is an empty JSONObject.
                new SaveReportasyn(StartPlanningActivity.this).postHttp(mQueue, getIntent().getStringExtra("user_id"), jo);
            }
        });

        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.leftBtn) {
            finish();
        } else if (id == com.jalvibex.R.id.right_pic) {
            Intent intent=new Intent(mContext, WealthPlanningActivity.class);
            startActivity(intent);
        } else if (id == R.id.right_share_pic) {
            // Focusable stays off while a share request is out; success_share and error_share turn
            // it back on.
            right_share_pic.setFocusable(false);
            if (to_activity.equals("true")) {
                // The new-plan mode sends the URL-encoded plan map with user_id and a last
                // argument of "1". The saved-report mode sends only info_id, with a last argument
                // of "2".
                new ShareReportasyn(this).postHttp(mBaseApplication.getRequestQueue(), "1", getIntent().getStringExtra("user_id"), Uri.encode(jo.toString()), "", "1");

            } else {
                new ShareReportasyn(this).postHttp(mBaseApplication.getRequestQueue(), "1", "", "", getIntent().getStringExtra("info_id"), "2");

            }
        } else if (id == R.id.tzgh_tv) {
            dialog("是否确定生成报告?");
        }
    }

    JSONObject jo = new JSONObject();
    String sign = "";
    /**
     * Set by success() and read by runnable when its countdown reaches zero.
     */
    boolean isSucceed = false;
    int start = 1;

    /**
     * Receives the planning result in the new-plan mode. Storing isSucceed lets a later countdown
     * end show the report. If the countdown already ended (isHandler), the views are switched here
     * instead.
     */
    public void success(String title_name, List<CPFXListModer> cpfxlist, JSONObject detail_districbute_map, String asset_alocation_note, UserModer usermoder, JSONObject investment_portfolio_progress_amount_map, JSONObject expection_investment_return_rate_map, JSONObject expected_income_map, JSONObject max_investment_loss_map, List<CPFXListModer> portfolio_product_list, List<TZTJMapModer> products_SYL_detail_list) {
        isSucceed = true;
        jo = detail_districbute_map;
        // Shown only in this mode, so a freshly planned report can be saved.
        button_linear.setVisibility(View.VISIBLE);
        if (isHandler) {
            gif.setPaused(true);
            handler.removeCallbacks(runnable);
            gif_rl.setVisibility(View.GONE);
            scrollview.setVisibility(View.VISIBLE);
            title.setText("投资规划报告");
            right_share_pic .setVisibility(View.VISIBLE);
            right_pic.setVisibility(View.VISIBLE);
        }
        infor_linear.setVisibility(View.VISIBLE);
        start_name.setText(usermoder.getUsername());
        start_age.setText(usermoder.getAge() + "岁");
        work_choose_tv.setText(usermoder.getTzqx());
        preference_tv.setText(usermoder.getFxdesc());
        // The plan map is parsed with Gson only to read explain_pic; the header and its pop-up
        // copy load the same image with the same fallback drawable.
        InsurancePlanPlanBean planModer = mGson.fromJson(detail_districbute_map.toString(), InsurancePlanPlanBean.class);
        Glide.with(mContext).load("http://files.example/" + planModer.getExplain_pic()).error(R.drawable.jinzita_pic).into(top_iv);
        Glide.with(mContext).load("http://files.example/" + planModer.getExplain_pic()).error(R.drawable.jinzita_pic).into(pup_top_iv);
        // && binds tighter than ||, so this is true when the product list is non-empty, when both
        // the progress and the income maps are non-empty, or when the loss map is non-empty. For
        // example, a filled income map alone with everything else empty adds no product section. A
        // JSONObject with no keys prints as "{}".
        if (portfolio_product_list.size() > 0 || !investment_portfolio_progress_amount_map.toString().equals("{}") && !expected_income_map.toString().equals("{}") || !max_investment_loss_map.toString().equals("{}")) {
            productAnalysisResultsUtil = new ProductAnalysisResultsUtil(this, title_name, portfolio_product_list, investment_portfolio_progress_amount_map, expected_income_map, max_investment_loss_map);
            // Each call appends a new section view, and nothing removes earlier ones.
            product_analysis_results_linear.addView(productAnalysisResultsUtil.getView());
        }
        // Any one of the four being non-empty is enough; TextUtils.isEmpty is true for both null
        // and "".
        if (!TextUtils.isEmpty(asset_alocation_note) || products_SYL_detail_list.size() > 0 || !expection_investment_return_rate_map.toString().equals("{}") || !expected_income_map.toString().equals("{}")) {
            allocationRecommendationsUtil = new AssetAllocationRecommendationsUtil(this, title_name, cpfxlist, products_SYL_detail_list, asset_alocation_note, expection_investment_return_rate_map, expected_income_map);
            asset_allocation_recommendations_linear.addView(allocationRecommendationsUtil.getView());

        }
    }

    @Override
    protected void onDestroy() {
        // Removing both runnables keeps a pending tick from touching views after the activity is
        // gone.
        handlers.removeCallbacks(runnables);
        handler.removeCallbacks(runnable);
        if (productAnalysisResultsUtil != null) {
            productAnalysisResultsUtil.close();
        }
        if (allocationRecommendationsUtil != null) {
            allocationRecommendationsUtil.close();
        }
        super.onDestroy();
    }

    public void getSign(CosSignBean cosSignBean) {
        sign = cosSignBean.getSign();
    }

    /**
     * Runs after a save: greys out tzgh_tv with the same 5 dp value used in changeColor, disables
     * it and changes its text, so the report is not saved twice.
     */
    public void Success() {
        DensityUtil.BitmapDra(tzgh_tv, getResources().getColor(com.weltevel.R.color.color_dddddd), DensityUtil.dip2px(this, 5));
        tzgh_tv.setEnabled(false);
        tzgh_tv.setText("已生成报告");
    }

    /**
     * Stops the GIF and the countdown and hides the animation without touching the scroll view's
     * visibility; isSucceed stays false.
     */
    public void errorSuccess(String toastStr) {
        title.setText("投资规划报告");
        gif.setPaused(true);
        handler.removeCallbacks(runnable);
        gif_rl.setVisibility(View.GONE);
        ToastUtils.show(this, toastStr);
    }

    /**
     * Saved-report counterpart of success(). The plan map arrives as its own argument and jo is
     * left unchanged, which matches sharing in this mode using only info_id. No flags or button
     * row are touched.
     */
    public void viewreport(String title_name, List<CPFXListModer> cpfxlist, String asset_alocation_note, UserModer usermoder, JSONObject investment_portfolio_progress_amount_map, JSONObject expection_investment_return_rate_map, JSONObject expected_income_map, JSONObject max_investment_loss_map, List<CPFXListModer> portfolio_product_list, List<TZTJMapModer> products_SYL_detail_list, JSONObject plan_map) {
        infor_linear.setVisibility(View.VISIBLE);
        start_name.setText(usermoder.getUsername());
        start_age.setText(usermoder.getAge() + "岁");
        work_choose_tv.setText(usermoder.getTzqx());
        preference_tv.setText(usermoder.getFxdesc());
        right_share_pic.setVisibility(View.VISIBLE);
        InsurancePlanPlanBean planModer = mGson.fromJson(plan_map.toString(), InsurancePlanPlanBean.class);
        Glide.with(mContext).load("http://files.example/" + planModer.getExplain_pic()).error(R.drawable.jinzita_pic).into(top_iv);
        Glide.with(mContext).load("http://files.example/" + planModer.getExplain_pic()).error(R.drawable.jinzita_pic).into(pup_top_iv);
        if (portfolio_product_list.size() > 0 || !investment_portfolio_progress_amount_map.toString().equals("{}") && !expected_income_map.toString().equals("{}") || !max_investment_loss_map.toString().equals("{}")) {
            productAnalysisResultsUtil = new ProductAnalysisResultsUtil(this, title_name, portfolio_product_list, investment_portfolio_progress_amount_map, expected_income_map, max_investment_loss_map);
            product_analysis_results_linear.addView(productAnalysisResultsUtil.getView());
        }
        if (!TextUtils.isEmpty(asset_alocation_note) || products_SYL_detail_list.size() > 0 || !expection_investment_return_rate_map.toString().equals("{}") || !expected_income_map.toString().equals("{}")) {
            allocationRecommendationsUtil = new AssetAllocationRecommendationsUtil(this, title_name, cpfxlist, products_SYL_detail_list, asset_alocation_note, expection_investment_return_rate_map, expected_income_map);
            asset_allocation_recommendations_linear.addView(allocationRecommendationsUtil.getView());

        }
    }

    /**
     * The scroll listener is attached inside a one-shot layout listener, which removes itself on
     * its first call.
     */
    public void initListeners(final ObservableScrollView scrollview, final ImageView top_pic, final int height, final RelativeLayout pic_rl) {
        top_pic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                top_pic.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                scrollview.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                        // With height 500: y of 0 or less hides the header and the pop-up and
                        // resets isClose; y of 300 changes nothing; y of 500 or 600 shows the
                        // header, plus the pop-up if isClose is set.
                        if (y <= 0) {
                            top_pic.setVisibility(View.GONE);
                            isClose=false;
                            pic_rl.setVisibility(View.GONE);
                        } else if (y > 0 && y <= height) {
                            if (y == height) {
                                top_pic.setVisibility(View.VISIBLE);
                                if (isClose) {
                                    pic_rl.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            top_pic.setVisibility(View.VISIBLE);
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
     * Restores focusable and opens the share dialog with a link built from the returned data
     * string.
     */
    public void success_share(String data, String title_name, String companyname_name) {
        right_share_pic.setFocusable(true);
        ShareDialogUtil.shareDialog(this, companyname_name, "http://share.example/fund_module/"+data, title_name,"");

    }

    public void error_share() {
        right_share_pic.setFocusable(true);

    }

}
