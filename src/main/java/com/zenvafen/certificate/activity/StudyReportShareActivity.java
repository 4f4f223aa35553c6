/*
 * Builds a shareable study-report card for one theme and hands an image of it to a share helper.
 * onCreate binds the views and sets the title, then posts themeId with the stored token to
 * ConstGloble.STUDY_REPORT_SHARE. A successful response goes through setContent, which fills the
 * rank line, level logo, four stat lines, portrait, name, slogan and invite image. Each
 * highlighted value is styled by setStyle. The two share buttons turn rvStudyReportContent into a
 * bitmap and pass it to ShareUtile with different mode numbers. Return code "-99" calls the
 * inherited reLogin.
 */
package com.zenvafen.certificate.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Quarovex.R;
import com.zenvafen.base.BaseAppCompatActivity;
import com.zenvafen.certificate.bean.StudyReportShareBean;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.view.util.CircleImageView;
import com.renrolin.util.OkHttpUtilsM;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.ScreenShotUtil;
import com.jalvibex.utils.ToastUtils;
import com.renrolin.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;
import com.weltevel.utils.ShareUtile;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class StudyReportShareActivity extends BaseAppCompatActivity implements View.OnClickListener {

    @BindView(R.id.leftBtn)
    Button leftBtn;
    /**
     * This id comes from another module's R class, not from com.Quarovex.R.
     */
    @BindView(com.jalvibex.R.id.right_pic)
    TextView rightPic;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;
    @BindView(R.id.iv_study_report_share_portrait)
    CircleImageView ivStudyReportSharePortrait;
    @BindView(R.id.tv_study_report_share_name)
    TextView tvStudyReportShareName;
    @BindView(R.id.tv_study_report_share_sign)
    TextView tvStudyReportShareSign;
    @BindView(R.id.iv_study_report_share_level)
    ImageView ivStudyReportShareLevel;
    @BindView(R.id.tv_study_report_share_content_txt)
    TextView tvStudyReportShareContentTxt;
    @BindView(R.id.tv_study_report_share_content_txt_1)
    TextView tvStudyReportShareContentTxt1;
    @BindView(R.id.tv_study_report_share_content_txt_2)
    TextView tvStudyReportShareContentTxt2;
    @BindView(R.id.tv_study_report_share_content_txt_3)
    TextView tvStudyReportShareContentTxt3;
    @BindView(R.id.tv_study_report_share_content_txt_4)
    TextView tvStudyReportShareContentTxt4;
    @BindView(R.id.iv_study_report_share_zxing)
    ImageView ivStudyReportShareZxing;
    @BindView(R.id.rv_study_report_share_level)
    RelativeLayout rvStudyReportShareLevel;
    @BindView(R.id.rv_study_report_share_title)
    RelativeLayout rvStudyReportShareTitle;
    @BindView(R.id.rv_study_report_share_content)
    RelativeLayout rvStudyReportShareContent;
    @BindView(R.id.tv_study_report_share_title_txt)
    TextView tvStudyReportShareTitleTxt;
    @BindView(R.id.lv_study_report_share_content_1)
    LinearLayout lvStudyReportShareContent1;
    @BindView(R.id.lv_study_report_share_content_2)
    LinearLayout lvStudyReportShareContent2;
    @BindView(R.id.lv_study_report_share_content_3)
    LinearLayout lvStudyReportShareContent3;
    @BindView(R.id.lv_study_report_share_content_4)
    LinearLayout lvStudyReportShareContent4;
    @BindView(R.id.lv_study_report_share_wx)
    LinearLayout lvStudyReportShareWx;
    @BindView(R.id.lv_study_report_share_wx_friend)
    LinearLayout lvStudyReportShareWxFriend;
    @BindView(R.id.iv_study_report_share_log)
    ImageView ivStudyReportShareLog;
    @BindView(R.id.tv_study_report_share_rank)
    TextView tvStudyReportShareRank;
    @BindView(R.id.rv_study_report_content)
    RelativeLayout rvStudyReportContent;
    @BindView(R.id.sw_study_report)
    RelativeLayout swStudyReport;
    @BindView(R.id.rv_study_report_no_data)
    RelativeLayout rvStudyReportNoData;

    Context mContext;
    /**
     * Read from the intent in initData; an empty value means no request is sent and the card keeps
     * its layout defaults.
     */
    String mThemeId;
    /**
     * Optional; when present it is inserted into the rank sentence, otherwise a shorter sentence
     * is built.
     */
    String mThemeName;
    Gson mGson;
    StudyReportShareBean mStudyReportShareBean;
    /**
     * Set only by onError and read by both share buttons; it starts false, so sharing stays
     * allowed until a network failure occurs.
     */
    boolean mLoadFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_report_share);

        // Must run before initView, because titleText is a bound field.
        ButterKnife.bind(this);
        mContext = this;
        mGson = new Gson();
        initView();
        initData();
    }

    /*初始化控件*/
    private void initView() {
        titleText.setText("分享学习报告");
    }

    /*初始化数据*/
    private void initData() {
        mThemeId = getIntent().getStringExtra("themeId");
        mThemeName=getIntent().getStringExtra("themeName");
        // With no theme id, no request is made, mLoadFailed stays false, and the share buttons
        // stay enabled.
        if (!TextUtils.isEmpty(mThemeId)) {
            OkHttpUtils.post()
                    .url(ConstGloble.STUDY_REPORT_SHARE)
                    .headers(OkHttpUtilsM.getHeaders(mContext))
                    .addParams("token", SPFUtile.getSharePreferensFinals("token", mContext))
                    .addParams("theme_id", mThemeId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Failures are logged and shown, and the card cannot be shared.
                            e.printStackTrace();
                            mLoadFailed = true;
                            ToastUtils.show(mContext, "网络异常，请稍后重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // A malformed body is mapped to null, so a single null check below
                            // covers both cases.
                            try {
                                mStudyReportShareBean = mGson.fromJson(response, StudyReportShareBean.class);
                            } catch (JsonSyntaxException e) {
                                mStudyReportShareBean = null;
                            }
                            if (mStudyReportShareBean == null) {
                                ToastUtils.show(mContext, "数据异常，请稍后重试");
                                return;
                            }
                            // Only "0" fills the card; any other code leaves the layout defaults
                            // in place.
                            if (mStudyReportShareBean.getReturncode().equals("0")) {
                                setContent(mStudyReportShareBean);
                            } else if (mStudyReportShareBean.getReturncode().equals("-99")) {
                                // reLogin is not defined in this class and comes from
                                // BaseAppCompatActivity.
                                reLogin();
                            } else {
                                ToastUtils.show(mContext, mStudyReportShareBean.getReturnmsg());
                            }
                        }
                    });
        }
    }

    /*设置数据*/
    private void setContent(StudyReportShareBean studyReportShareBean) {
        // Used only in the ranked branch; the "--" branch sets plain text instead.
        SpannableStringBuilder builder=new SpannableStringBuilder();
        SpannableString rankTxt=setStyle(studyReportShareBean.getPm());
        // "--" in pm means there is no rank, so a fixed no-rank message replaces the
        // congratulation sentence.
        if (studyReportShareBean.getPm().equals("--")){
            tvStudyReportShareRank.setText("您今日未学习暂无排名");
        }else {
            if (!TextUtils.isEmpty(mThemeName)){
                SpannableString spannableName=setStyle(mThemeName);
                // Example: theme name "Java" and pm "3" give "恭喜您获得Java第3名", with "Java" and "3"
                // in gold.
                builder.append("恭喜您获得")
                        .append(spannableName)
                        .append("第")
                        .append(rankTxt)
                        .append("名");
            }else {
                builder.append("恭喜您获得第")
                        .append(rankTxt)
                        .append("名");
            }

            tvStudyReportShareRank.setText(builder);
        }


        // The level logo loads only for a non-empty URL, and no error placeholder is set.
        if (!TextUtils.isEmpty(studyReportShareBean.getLevel_logo())) {
            Picasso.with(mContext)
                    .load(studyReportShareBean.getLevel_logo())
                    .into(ivStudyReportShareLevel);
        }
        SpannableStringBuilder studyTime=new SpannableStringBuilder();
        // stimes must parse as an int, or Integer.valueOf throws NumberFormatException.
        SpannableString studyTimeTxt=setStyle(Util.formatNum(Integer.valueOf(studyReportShareBean.getStimes())));
        studyTime.append("今日学习").append(studyTimeTxt);
        tvStudyReportShareContentTxt1.setText(studyTime);


        SpannableStringBuilder totalStudyTime=new SpannableStringBuilder();
        // ljxx_sc gets the same int parsing and Util.formatNum treatment as today's study time.
        SpannableString totalStudyTimeTxt=setStyle(Util.formatNum(Integer.valueOf(studyReportShareBean.getLjxx_sc())));
        totalStudyTime.append("累计学习时长").append(totalStudyTimeTxt);
        tvStudyReportShareContentTxt2.setText(totalStudyTime);

        SpannableStringBuilder totalStudyCourse=new SpannableStringBuilder();
        // The count and its unit are styled together, e.g. "12" becomes a gold "12节".
        SpannableString totalStudyCourseTxt=setStyle(studyReportShareBean.getLjxx_kc()+"节");
        totalStudyCourse.append("累计学习课程").append(totalStudyCourseTxt);
        tvStudyReportShareContentTxt3.setText(totalStudyCourse);


        SpannableStringBuilder totalStudyDay=new SpannableStringBuilder();
        SpannableString totalStudyDayTxt=setStyle(studyReportShareBean.getLjxx_ts()+"天");
        totalStudyDay.append("累计学习天数").append(totalStudyDayTxt);
        tvStudyReportShareContentTxt4.setText(totalStudyDay);


        if (!TextUtils.isEmpty(studyReportShareBean.getMemimg())) {
            Picasso.with(mContext)
                    .load(studyReportShareBean.getMemimg())
                    .into(ivStudyReportSharePortrait);
        }
        tvStudyReportShareName.setText(studyReportShareBean.getMemname());
        tvStudyReportShareSign.setText(studyReportShareBean.getSlogan());

        // inv_url is loaded into the iv_study_report_share_zxing view and appears in the shared
        // bitmap with the rest of rvStudyReportContent.
        if (!TextUtils.isEmpty(studyReportShareBean.getInv_url())) {
            Picasso.with(mContext)
                    .load(studyReportShareBean.getInv_url())
                    .into(ivStudyReportShareZxing);
        }
    }

    /**
     * Returns the text with a gold foreground span over its full length. The RelativeSizeSpan
     * factor of 1f leaves the size unchanged. INCLUSIVE_EXCLUSIVE means text inserted at the start
     * would take the style and text appended at the end would not.
     */
    private SpannableString setStyle(String name){
        SpannableString spannableString=new SpannableString(name);
        ForegroundColorSpan foregroundColorSpan=new ForegroundColorSpan(
                this.getResources().getColor(com.weltevel.R.color.sign_in_bg_gold));
        RelativeSizeSpan sizeSpan=new RelativeSizeSpan(1f);
        spannableString.setSpan(foregroundColorSpan,0,name.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpan,0,name.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected void onResume() {
        // Does nothing beyond the superclass call.
        super.onResume();
    }

    @Override
    @OnClick({R.id.leftBtn, R.id.lv_study_report_share_wx, R.id.lv_study_report_share_wx_friend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.lv_study_report_share_wx:
                // Blocks sharing only after a network error; the card may still be unfilled after
                // a non-zero return code.
                if (mLoadFailed) {
                    ToastUtils.show(mContext, "报告加载失败，暂无法分享");
                    break;
                }
                // Snapshots rvStudyReportContent as it currently looks, so it reflects whatever
                // setContent has filled in.
                Bitmap mBitmap= ScreenShotUtil.view2Bitmap(rvStudyReportContent);
                // The two share buttons differ only in the mode number passed to ShareUtile, 4
                // here and 5 below.
                new ShareUtile(mContext, 4,mBitmap).share();
                break;
            case R.id.lv_study_report_share_wx_friend:
                if (mLoadFailed) {
                    ToastUtils.show(mContext, "报告加载失败，暂无法分享");
                    break;
                }
                Bitmap mBitmap1= ScreenShotUtil.view2Bitmap(rvStudyReportContent);
                new ShareUtile(mContext, 5,mBitmap1).share();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Does nothing beyond the superclass call.
        super.onDestroy();
    }
}
