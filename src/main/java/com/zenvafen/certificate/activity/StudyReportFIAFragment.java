/*
 * Shows one theme's study report. When the view is created it posts the theme id and saved token
 * to the report-details endpoint and parses the JSON reply into a StudyReportDetailsBean. On
 * success it fills the level badge, progress bar and summary texts, then hands the same bean as
 * JSON to a local HTML page in a web view. The theme id and name come from the fragment arguments
 * and are passed on to the screens opened from onClick. Coming back from the medal-style screen
 * with a result intent sends the request again, so the report refreshes.
 */
package com.zenvafen.certificate.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Quarovex.R;
import com.zenvafen.certificate.bean.StudyReportDetailsBean;
import com.zenvafen.certificate.view.ViewSelectMedalStyle;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.main.activity.DialogActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.OkHttpUtilsM;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;
import com.renrolin.util.Util;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class StudyReportFIAFragment extends Fragment implements View.OnClickListener {

    /**
     * Request code that links the medal-style screen started in onClick with the reload check in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_FIA_MEDAL = 675;
    @BindView(R.id.tv_fia_title_txt)
    TextView tvFiaTitleTxt;
    @BindView(R.id.rv_fia_title)
    RelativeLayout rvFiaTitle;
    @BindView(R.id.rv_fia_level)
    RelativeLayout rvFiaLevel;
    @BindView(R.id.iv_day_one)
    ImageView ivDayOne;
    @BindView(R.id.rv_sign_progress)
    LinearLayout rvSignProgress;
    @BindView(R.id.iv_fia_position)
    ImageView ivFiaPosition;
    @BindView(R.id.iv_fia_edit)
    ImageView ivFiaEdit;
    @BindView(R.id.iv_fia_level)
    ImageView ivFiaLevel;
    @BindView(R.id.tv_fia_level_txt)
    TextView tvFiaLevelTxt;
    @BindView(R.id.tv_fia_nearly_txt)
    TextView tvFiaNearlyTxt;
    @BindView(R.id.rv_fia_nearly)
    RelativeLayout rvFiaNearly;
    @BindView(R.id.tv_fia_nearly_txt_1)
    TextView tvFiaNearlyTxt1;
    @BindView(R.id.tv_fia_nearly_txt_2)
    TextView tvFiaNearlyTxt2;
    @BindView(R.id.tv_fia_nearly_txt_3)
    TextView tvFiaNearlyTxt3;
    @BindView(R.id.wb_fia_nearly)
    WebView wbFiaNearly;
    @BindView(R.id.lv_fia_nearly)
    LinearLayout lvFiaNearly;
    @BindView(R.id.tv_fia_total_txt)
    TextView tvFiaTotalTxt;
    @BindView(R.id.rv_fia_total)
    RelativeLayout rvFiaTotal;
    @BindView(R.id.tv_fia_total_txt_1)
    TextView tvFiaTotalTxt1;
    @BindView(R.id.tv_fia_total_txt_2)
    TextView tvFiaTotalTxt2;
    @BindView(R.id.tv_fia_total_txt_3)
    TextView tvFiaTotalTxt3;
    @BindView(R.id.lv_fia_total)
    LinearLayout lvFiaTotal;
    @BindView(R.id.lv_fia_view_leaderboards)
    LinearLayout lvFiaViewLeaderboards;
    @BindView(R.id.tv_fia_share)
    TextView tvFiaShare;
    /**
     * Set from the root view on every onCreateView, and used for the request, image loading,
     * toasts and intents.
     */
    Context mContext;
    /**
     * Theme id from the "param" argument. It is sent as theme_id and forwarded to all three
     * screens onClick opens, and stays null when the fragment has no arguments.
     */
    String mThemeId;
    String mThemeName;
    /**
     * Root view inflated once and reused for as long as this fragment instance lives, so later
     * onCreateView calls rebind the same views instead of inflating new ones.
     */
    View mView;
    Gson mGson;
    /**
     * Replaced by every response that reaches the parse step, whatever its return code.
     */
    StudyReportDetailsBean mStudyReportDetailsBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mThemeId = arguments.getString("param");
            mThemeName = arguments.getString("themeName");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            // With a null root, the layout_ attributes on the layout's top element are not turned
            // into layout params; the container supplies the params when the view is attached.
            mView = inflater.inflate(R.layout.fragment_study_report_fia, null);
        }
        // Binding runs on every call, even with a cached view, so the fields always point at the
        // views inside mView.
        ButterKnife.bind(this, mView);
        mContext = mView.getContext();
        mGson = new Gson();
        // initView only sizes the web view. initData sends a new request each time the view is
        // created, not just the first time.
        initView();
        initData();
        return mView;
    }

    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        double percent = 0.7;
        // The web view's height is 0.7 of the screen width in pixels; for example, a 1080 px wide
        // screen gives a height of 756 px.
        double screenHeight = screenWidth * percent;
        // The cast requires the web view's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) wbFiaNearly.getLayoutParams();
        layoutParams.height = (int) screenHeight;
        wbFiaNearly.setLayoutParams(layoutParams);
    }

    private void initData() {
        // The token is read from shared preferences and the theme id comes from the arguments.
        // Both are sent as form parameters along with the headers from OkHttpUtilsM.
        PostFormBuilder tag = OkHttpUtils.post().url(ConstGloble.STUDY_REPORT_DETAILS).headers(OkHttpUtilsM.getHeaders(mContext))
                .addParams("token", SPFUtile.getSharePreferensFinals("token", mContext)).addParams("theme_id", mThemeId);
        tag.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request is only logged, and the views keep whatever they showed before.
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                // The response can arrive after the user has left or turned the screen; mContext
                // is the host activity, so a finishing activity or a fragment no longer added to
                // it skips all view updates.
                if (((Activity) mContext).isFinishing() || !isAdded()) {
                    return;
                }
                mStudyReportDetailsBean = mGson.fromJson(response, StudyReportDetailsBean.class);
                // Return code "0" fills the report, "-99" opens DialogActivity, and any other code
                // shows the server's returnmsg as a toast.
                if (mStudyReportDetailsBean.getReturncode().equals("0")) {
                    setLevel(mStudyReportDetailsBean);
                    setContent(mStudyReportDetailsBean);
                } else if(mStudyReportDetailsBean.getReturncode().equals("-99")){
                    Intent intent = new Intent(mContext, DialogActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.show(mContext,mStudyReportDetailsBean.getReturnmsg());
                }
            }
        });
    }

    /**
     * 设置等级、进度
     */
    private void setLevel(StudyReportDetailsBean bean) {
        // 等级 log
        if (!TextUtils.isEmpty(bean.getLevel_info().getLevel_logo())) {
            Picasso.with(mContext).load(bean.getLevel_info().getLevel_logo()).into(ivFiaLevel);
        }
        // 位置
        int exp;
        int next_level_exp;
        // The marker offset is exp's share of exp + next_level_exp, scaled to 195 dp. For example,
        // exp 30 and next_level_exp 70 give 0.3, so the marker moves 58.5 dp and the filled bar
        // ivDayOne gets the same width.
        exp = Integer.valueOf(bean.getLevel_info().getExp());
        next_level_exp = Integer.valueOf(bean.getLevel_info().getNext_level_exp());
        int total = exp + next_level_exp;
        double txPer = exp * 1.0 / total;
        ivFiaPosition.setTranslationX(Util.dip2px(mContext, (float) (195f * txPer)));
        // The width of 0 is overwritten on the next line, and the height matches the parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.width = Util.dip2px(mContext, (float) (195f * txPer));
        ivDayOne.setLayoutParams(layoutParams);
        //level
        tvFiaLevelTxt.setText(bean.getLevel_info().getMsg());
    }

    /**
     * 设置学习报告四块 中的数据
     *
     * @param bean
     */
    private void setContent(StudyReportDetailsBean bean) {
        // 今日学习
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String sc0 = String.valueOf(bean.getJrxx_sc());
        sc0 = Util.formatNum(Integer.valueOf(sc0));
        // The gold colour starts at index 4, right after the four-character prefix 今日学习, so only
        // the duration is highlighted. The action-power line starts at index 5 for the same
        // reason, since 行动力超过 has five characters.
        SpannableString studyTime = new SpannableString("今日学习" + sc0);
        SpannableString actionPower = new SpannableString("行动力超过" + bean.getJrxxcg_bfb());
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(com.weltevel.R.color.sign_in_bg_gold));
        // A relative size of 1f leaves the text size unchanged, so only the colour stands out.
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1f);
        studyTime.setSpan(span, 4, studyTime.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        studyTime.setSpan(sizeSpan, 4, studyTime.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(com.weltevel.R.color.sign_in_bg_gold));
        RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(1f);
        actionPower.setSpan(span1, 5, actionPower.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        actionPower.setSpan(sizeSpan1, 5, actionPower.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Both highlighted parts are joined, with the plain suffix 的用户 at the end, into the single
        // text of tvFiaNearlyTxt1.
        spannableStringBuilder.append(studyTime).append(actionPower).append("的用户");
        tvFiaNearlyTxt1.setText(spannableStringBuilder);

        String sc1 = String.valueOf(bean.getBzxx_sc());
        sc1 = Util.formatNum(Integer.valueOf(sc1));
        SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder();
        SpannableString studyTime1 = setStyle(sc1);
        spannableStringBuilder1.append("本周学习").append(studyTime1);
        tvFiaNearlyTxt2.setText(spannableStringBuilder1);

        // The web view is loaded between the weekly and total blocks, and it receives the whole
        // bean, not only these figures.
        setWebView(bean);

        // 累计学习时长
        SpannableStringBuilder spannableStringBuilder11 = new SpannableStringBuilder();
        String sc2 = String.valueOf(bean.getLjxx_sc());
        sc2 = Util.formatNum(Integer.valueOf(sc2));
        SpannableString studyTime2 = setStyle(sc2);
        spannableStringBuilder11.append("累计学习时长").append(studyTime2);
        tvFiaTotalTxt1.setText(spannableStringBuilder11);
        // 累计学习课程
        SpannableStringBuilder spannableStringBuilder12 = new SpannableStringBuilder();
        // Lesson and day counts skip formatNum; they only get a unit suffix before styling.
        String sc3 = bean.getLjxx_kc() + "节";
        SpannableString studyTime3 = setStyle(sc3);
        spannableStringBuilder12.append("累计学习课程").append(studyTime3);
        tvFiaTotalTxt2.setText(spannableStringBuilder12);
        // 累计学习天数
        SpannableStringBuilder spannableStringBuilder13 = new SpannableStringBuilder();
        String sc4 = bean.getLjxx_ts() + "天";
        SpannableString studyTime4 = setStyle(sc4);
        spannableStringBuilder13.append("累计学习天数").append(studyTime4);
        tvFiaTotalTxt3.setText(spannableStringBuilder13);
    }

    /**
     * Wraps the whole text in the gold colour span plus a size span of 1f. With an empty string,
     * the spans cover nothing.
     */
    private SpannableString setStyle(String text) {
        SpannableString spString = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(com.weltevel.R.color.sign_in_bg_gold));

        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1f);
        spString.setSpan(span, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spString.setSpan(sizeSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spString;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView(StudyReportDetailsBean bean) {
        // The bean is serialized once here and captured by the page-finished callback below.
        String result = mGson.toJson(bean);
        wbFiaNearly.loadUrl("file:///android_asset/xxscArea.html");
        wbFiaNearly.getSettings().setJavaScriptEnabled(true);
        // 获取宽高
        wbFiaNearly.setWebChromeClient(new WebChromeClient() {
            // Both handlers only fall back to the default behaviour.
            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(webView, s, s1, jsResult);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsConfirm(webView, s, s1, jsResult);
            }
        });
        wbFiaNearly.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                // The page's scripts are only there once the asset page has loaded, so adddata is
                // called at this point. It gets the report JSON and the screen width converted to
                // dp.
                wbFiaNearly.loadUrl("javascript:adddata(" + result + "," + DensityUtil.px2dip(mContext, DensityUtil.getScreenWidth(mContext)) + ")");
                super.onPageFinished(webView, s);
                wbFiaNearly.post(new Runnable() {
                    @Override
                    public void run() {
                        // measure(0, 0) passes unspecified specs. The measured size is only
                        // written to the log, and nothing in the layout uses it.
                        wbFiaNearly.measure(0, 0);
                        Log.e("674","measuredWidth" + wbFiaNearly.getMeasuredWidth()
                                + "measuredHeight" + wbFiaNearly.getMeasuredHeight());
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    @OnClick({R.id.tv_fia_share, R.id.lv_fia_view_leaderboards, R.id.iv_fia_edit})
    public void onClick(View view) {
        // The share and leaderboard screens get both the theme id and name. The medal-style screen
        // gets only the id and is started for a result.
        switch (view.getId()) {
            case R.id.tv_fia_share:

                Intent intent1 = new Intent(mContext, StudyReportShareActivity.class);
                intent1.putExtra("themeId",mThemeId);
                intent1.putExtra("themeName", mThemeName);
                startActivity(intent1);

                break;
            case R.id.lv_fia_view_leaderboards:
                Intent intent = new Intent(mContext, StudyReportLookLeaderActivity.class);
                intent.putExtra("themeId",mThemeId);
                intent.putExtra("themeName", mThemeName);
                startActivity(intent);
                break;
            case R.id.iv_fia_edit:
                Intent intent2 = new Intent(mContext, ViewSelectMedalStyle.class);
                intent2.putExtra("themeId",mThemeId);
                startActivityForResult(intent2, REQUEST_CODE_FIA_MEDAL);

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FIA_MEDAL) {
            if (data != null) {
                // Any returned intent triggers a full reload, whatever resultCode says. A null
                // intent leaves the report as it is.
                initData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the cached view from its old parent, if the fragment manager has not already
        // done so, so onCreateView can hand it to a new container without a parent conflict.
        if (mView!=null && mView.getParent()!=null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}
