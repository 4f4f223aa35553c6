/*
 * Shows the cumulative ranking list for one theme, whose id comes from the fragment arguments. The
 * first load posts the theme id, stored token and phtype to ConstGloble.THEME_RANK. On success it
 * picks one of three layouts: a no-data panel, a placeholder header, or a header with the user's
 * own rank. It then sets the adapter. Pull-to-refresh re-sends the same request but only replaces
 * the adapter. Both paths end the list's indicators through overRefresh, and responses that arrive
 * after onDestroyView are dropped because unbinding nulls the list field.
 */
package com.zenvafen.certificate.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Quarovex.R;
import com.zenvafen.certificate.adapter.StudyReportLookTotalAdapter;
import com.zenvafen.certificate.bean.StudyReportLookTodayBean;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.main.activity.DialogActivity;
import com.zenvafen.view.util.CircleImageView;
import com.zenvafen.view.util.MorePageListView;
import com.renrolin.util.OkHttpUtilsM;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;
import com.renrolin.util.Util;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Expects a "themeId" string argument; without a non-empty one neither the first load nor a
 * refresh sends any request.
 */
public class StudyReportLookLeaderTotalFragment extends Fragment {

    @BindView(R.id.list_study_report_look_leader_today)
    MorePageListView listStudyReportLookLeaderToday;
    @BindView(R.id.rv_study_report_no_data)
    RelativeLayout rvStudyReportNoData;

    /**
     * Stays null when the fragment has no arguments or the key is absent.
     */
    String mThemeId;
    /**
     * Taken from the inflated view rather than getActivity(), and used for headers, inflation,
     * toasts and starting DialogActivity.
     */
    Context mContext;
    Gson mGson;
    /**
     * Replaced by every parsed response, from both the first load and refresh.
     */
    StudyReportLookTodayBean mLookTodayBean;
    StudyReportLookTotalAdapter mTodayAdapter;
    List<StudyReportLookTodayBean.PmlistBean> pmlist;
    /**
     * Holds the ButterKnife binding so onDestroyView can null the bound view fields.
     */
    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null when the fragment was created without a Bundle, so the null
        // check keeps mThemeId unset instead of crashing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mThemeId = bundle.getString("themeId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout_ attributes from the XML
        // are not applied.
        View view = inflater.inflate(R.layout.fragment_study_report_look_leader_today, null);
        // Must run before iniView, because binding assigns listStudyReportLookLeaderToday and
        // rvStudyReportNoData.
        unbinder = ButterKnife.bind(this, view);
        mContext = view.getContext();
        mGson = new Gson();

        // The refresh listener is installed before the first request goes out.
        iniView();
        initData();

        return view;
    }

    private void iniView() {
        listStudyReportLookLeaderToday.setDivider(null);
        // An empty ColorDrawable is transparent, so pressed rows show no highlight.
        listStudyReportLookLeaderToday.setSelector(new ColorDrawable());
        // Enables pull-to-refresh; the listener below routes it to refresh(), not to initData, so
        // headers are not added a second time.
        listStudyReportLookLeaderToday.setCanRefresh(true);
        listStudyReportLookLeaderToday.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void initData() {
        if (!TextUtils.isEmpty(mThemeId)) {
            OkHttpUtils
                    .post()
                    .url(ConstGloble.THEME_RANK)
                    .headers(OkHttpUtilsM.getHeaders(mContext))
                    .addParams("token", SPFUtile.getSharePreferensFinals("token", mContext))
                    .addParams("theme_id", mThemeId)
                    .addParams("phtype", "1")
                    .build()
                    .execute(new StringCallback() {
                        // Network failure only clears the list indicators and logs; no message is
                        // shown and the views keep their current state.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            overRefresh();
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The list field is null after unbind, so a response that arrives
                            // after the view is destroyed is ignored here.
                            if (listStudyReportLookLeaderToday == null) return;
                            // Indicators are ended before parsing, so every return code below
                            // leaves the list out of its refreshing state.
                            overRefresh();
                            mLookTodayBean = mGson.fromJson(response, StudyReportLookTodayBean.class);
                            if (mLookTodayBean.getReturncode().equals("0")) {
                                // Example: mypmlist empty and pmlist empty hides the list and
                                // shows the no-data panel; mypmlist empty with five pmlist rows
                                // shows a placeholder header above five rows; a non-empty mypmlist
                                // shows the user's own rank header.
                                if (mLookTodayBean.getMypmlist().size() == 0) {
                                    if (mLookTodayBean.getPmlist().size() == 0) {
                                        // INVISIBLE rather than GONE, so the list keeps its layout
                                        // space while the no-data panel is shown.
                                        listStudyReportLookLeaderToday.setVisibility(View.INVISIBLE);
                                        rvStudyReportNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        listStudyReportLookLeaderToday.setVisibility(View.VISIBLE);
                                        rvStudyReportNoData.setVisibility(View.GONE);
                                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_study_report_look_today_header_nodata, null);
                                        // The header is added before setAdapter below; refresh
                                        // never adds headers, so this happens once per view.
                                        listStudyReportLookLeaderToday.addHeaderView(view);
                                    }
                                } else {
                                    listStudyReportLookLeaderToday.setVisibility(View.VISIBLE);
                                    rvStudyReportNoData.setVisibility(View.GONE);
                                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_study_report_look_total_header, null);
                                    TextView tvStudyReportLookTodayRank = view.findViewById(R.id.tv_study_report_look_today_rank);
                                    CircleImageView ivStudyReportLookTodayPortrait = view.findViewById(R.id.iv_study_report_look_today_portrait);
                                    TextView tvStudyReportLookTodayName = view.findViewById(R.id.tv_study_report_look_today_name);
                                    TextView tvStudyReportLookTodayTime = view.findViewById(R.id.tv_study_report_look_today_time);
                                    // setContent reads only element 0 of mypmlist, which this
                                    // branch guarantees exists.
                                    setContent(tvStudyReportLookTodayRank, ivStudyReportLookTodayPortrait, tvStudyReportLookTodayName,
                                            tvStudyReportLookTodayTime, mLookTodayBean.getMypmlist());
                                    listStudyReportLookLeaderToday.addHeaderView(view);
                                }
                                // The adapter is built even when pmlist is empty, which happens
                                // when only the user's own row came back.
                                pmlist = mLookTodayBean.getPmlist();
                                mTodayAdapter = new StudyReportLookTotalAdapter(mContext, pmlist);
                                listStudyReportLookLeaderToday.setAdapter(mTodayAdapter);
                            } else if (mLookTodayBean.getReturncode().equals("-99")) {
                                // Return code "-99" opens DialogActivity instead of showing the
                                // list.
                                Intent intent = new Intent(mContext, DialogActivity.class);
                                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even if
                                // mContext is not an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            } else {
                                // Any other return code shows the server's returnmsg, and the list
                                // is left as it was.
                                ToastUtils.show(mContext, mLookTodayBean.getReturnmsg());
                            }
                        }
                    });
        }
    }

    /**
     * Fills the header views with the user's own ranking entry: a rank badge or number, portrait,
     * name and formatted study time.
     */
    private void setContent(TextView tvStudyReportLookTodayRank, ImageView ivStudyReportLookTodayPortrait,
                            TextView tvStudyReportLookTodayName, TextView tvStudyReportLookTodayTime,
                            List<StudyReportLookTodayBean.MypmlistBean> mypmlist) {
        //获取我的排名
        StudyReportLookTodayBean.MypmlistBean myRank = mypmlist.get(0);
        //获取我的排名数值
        int rank = Integer.valueOf(myRank.getPm());

        // Ranks 1–3 get a medal background and no text, and rank 4 and above get the number as
        // text, e.g. 2 gives img_rank_second and 7 gives "7". A rank of 0 or below matches no case
        // and leaves the view as inflated.
        if (rank < 4) {
            switch (rank) {
                case 1:
                    tvStudyReportLookTodayRank.setBackgroundResource(R.drawable.img_rank_first);
                    break;
                case 2:
                    tvStudyReportLookTodayRank.setBackgroundResource(R.drawable.img_rank_second);
                    break;
                case 3:
                    tvStudyReportLookTodayRank.setBackgroundResource(R.drawable.img_rank_third);
                    break;
            }
        } else {
            tvStudyReportLookTodayRank.setText(rank + "");
        }

        // An empty portrait URL keeps the layout's default image; a URL that fails to load falls
        // back to moren_touxiang.
        if (!TextUtils.isEmpty(myRank.getMemimg())) {
            Picasso.with(mContext).load(myRank.getMemimg()).error(R.drawable.moren_touxiang).into(ivStudyReportLookTodayPortrait);
        }
        tvStudyReportLookTodayName.setText(myRank.getMemname());
        // stimes is parsed as an int before Util.formatNum, so it must be numeric as well.
        tvStudyReportLookTodayTime.setText(Util.formatNum(Integer.valueOf(myRank.getStimes())));
    }

    @Override
    public void onResume() {
        // Does nothing beyond the superclass call.
        super.onResume();
    }

    /*刷新数据*/
    private void refresh() {
        // Same request as initData, but a success only swaps in a new adapter; headers and
        // visibility set by the first load remain.
        if (!TextUtils.isEmpty(mThemeId)) {
            OkHttpUtils
                    .post()
                    .url(ConstGloble.THEME_RANK)
                    .headers(OkHttpUtilsM.getHeaders(mContext))
                    .addParams("token", SPFUtile.getSharePreferensFinals("token", mContext))
                    .addParams("theme_id", mThemeId)
                    .addParams("phtype", "1")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            overRefresh();
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (listStudyReportLookLeaderToday == null) return;
                            // Indicators are ended first, as in initData, so a failed code still
                            // stops the pull-to-refresh animation.
                            overRefresh();
                            mLookTodayBean = mGson.fromJson(response, StudyReportLookTodayBean.class);
                            if (mLookTodayBean.getReturncode().equals("0")) {
                                pmlist = mLookTodayBean.getPmlist();
                                mTodayAdapter = new StudyReportLookTotalAdapter(mContext, pmlist);
                                listStudyReportLookLeaderToday.setAdapter(mTodayAdapter);
                            } else if (mLookTodayBean.getReturncode().equals("-99")) {
                                Intent intent = new Intent(mContext, DialogActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            } else {
                                ToastUtils.show(mContext, mLookTodayBean.getReturnmsg());
                            }
                        }
                    });
        }
    }

    /**
     * Ends both the refresh and load-more states, and is called from every callback path.
     */
    public void overRefresh() {
        // Guards calls that arrive after unbind has nulled the list.
        if (listStudyReportLookLeaderToday == null) return;
        listStudyReportLookLeaderToday.onRefreshComplete();
        listStudyReportLookLeaderToday.onLoadMoreComplete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; the callbacks' null checks depend on this.
        unbinder.unbind();
    }
}
