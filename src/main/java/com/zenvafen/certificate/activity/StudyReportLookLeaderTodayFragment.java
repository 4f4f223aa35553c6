/*
 * Loads and shows today's ranking list for one theme, with the current user's own row as a list
 * header. onCreate takes themeId from the arguments; onCreateView inflates and binds the layout,
 * sets up pull-to-refresh and runs initData. initData posts to THEME_RANK with the stored token,
 * the theme id and phtype "0", parses the reply with Gson, then either draws the header and list
 * or handles the error codes "-99" and others. Tapping an item's inner control posts a like to
 * THEME_RANK_LIKE for that row, and success calls refresh, which reloads only the list. Every
 * response replaces mLookTodayBean, and like requests read row ids from it by position.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Quarovex.R;
import com.zenvafen.certificate.adapter.StudyReportLookTodayAdapter;
import com.zenvafen.certificate.bean.StudyReportLookTodayBean;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.found.bean.PayResponseBean;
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
 * description：学习报告排行榜今日总榜
 **/

public class StudyReportLookLeaderTodayFragment extends Fragment {
    @BindView(R.id.list_study_report_look_leader_today)
    MorePageListView listStudyReportLookLeaderToday;
    @BindView(R.id.rv_study_report_no_data)
    RelativeLayout rvStudyReportNoData;

    /**
     * Same list object the current adapter displays, so adapter positions index into it.
     */
    List<StudyReportLookTodayBean.PmlistBean> pmlist;
    StudyReportLookTodayAdapter mTodayAdapter;
    Context mContext;
    Gson mGson;
    String mThemeId;
    /**
     * Latest parsed response; the like handler takes each row's sid from its pmlist, so a newer
     * response changes which row a position refers to.
     */
    StudyReportLookTodayBean mLookTodayBean;
    /**
     * Remembered so the previous header can be removed before a new one is added; without it each
     * reload would stack another header.
     */
    View header;
    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;

    public StudyReportLookLeaderTodayFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity sets these arguments; with none, mThemeId stays null and no request is ever
        // sent.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            mThemeId = bundle.getString("themeId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study_report_look_leader_today, null);
        unbinder = ButterKnife.bind(this, view);

        mContext = view.getContext();
        mGson = new Gson();

        // Views must be bound first, and the list must be configured before initData fills it.
        iniView();

        initData();

        return view;
    }

    private void iniView() {
        listStudyReportLookLeaderToday.setDivider(null);
        // An empty ColorDrawable as selector removes the pressed highlight on rows.
        listStudyReportLookLeaderToday.setSelector(new ColorDrawable());

        listStudyReportLookLeaderToday.setCanRefresh(true);
        listStudyReportLookLeaderToday.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reruns the full load, so the header is rebuilt as well as the
                // list.
                initData();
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
                    .addParams("phtype", "0")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // Ends the refresh indicator even on failure, so pull-to-refresh does
                            // not stay spinning.
                            overRefresh();
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            // After onDestroyView the unbinder nulls this field, so a late reply
                            // returns here instead of touching released views.
                            if (listStudyReportLookLeaderToday == null) return;
                            overRefresh();
                            mLookTodayBean = mGson.fromJson(response, StudyReportLookTodayBean.class);
                            if (mLookTodayBean.getReturncode().equals("0")) {
                                // Three outcomes: no own row and no rows shows the no-data panel;
                                // no own row but some rows shows the list under a no-data header;
                                // an own row shows the list under a header filled from it.
                                if (mLookTodayBean.getMypmlist().size() == 0) {
                                    if (mLookTodayBean.getPmlist().size() == 0) {
                                        // INVISIBLE rather than GONE keeps the list's space in the
                                        // layout while the no-data panel shows.
                                        listStudyReportLookLeaderToday.setVisibility(View.INVISIBLE);
                                        rvStudyReportNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        listStudyReportLookLeaderToday.setVisibility(View.VISIBLE);
                                        rvStudyReportNoData.setVisibility(View.GONE);
                                        // Drops the previous header before inflating a new one, so
                                        // reloads keep exactly one header.
                                        removeHeaderView();
                                        header = LayoutInflater.from(mContext).inflate(R.layout.item_study_report_look_today_header_nodata, null);
                                        listStudyReportLookLeaderToday.addHeaderView(header);
                                    }
                                } else {
                                    listStudyReportLookLeaderToday.setVisibility(View.VISIBLE);
                                    rvStudyReportNoData.setVisibility(View.GONE);
                                    removeHeaderView();
                                    header = LayoutInflater.from(mContext).inflate(R.layout.item_study_report_look_today_header, null);
                                    TextView tvStudyReportLookTodayRank
                                            = (TextView) header.findViewById(R.id.tv_study_report_look_today_rank);
                                    CircleImageView ivStudyReportLookTodayPortrait
                                            = (CircleImageView) header.findViewById(R.id.iv_study_report_look_today_portrait);
                                    TextView tvStudyReportLookTodayName
                                            = (TextView) header.findViewById(R.id.tv_study_report_look_today_name);
                                    TextView tvStudyReportLookTodayTime
                                            = (TextView) header.findViewById(R.id.tv_study_report_look_today_time);
                                    TextView tvStudyReportLookTodayLikeNum
                                            = (TextView) header.findViewById(R.id.tv_study_report_look_today_like_num);
                                    // Fills the header from the first entry of mypmlist only.
                                    setContent(tvStudyReportLookTodayRank, ivStudyReportLookTodayPortrait, tvStudyReportLookTodayName,
                                            tvStudyReportLookTodayTime, tvStudyReportLookTodayLikeNum, mLookTodayBean.getMypmlist());
                                    listStudyReportLookLeaderToday.addHeaderView(header);
                                }
                                //下拉刷新的时请求的数据返回值对应表
                                pmlist = mLookTodayBean.getPmlist();
                                // A new adapter is built on every load instead of updating the old
                                // one.
                                mTodayAdapter = new StudyReportLookTodayAdapter(mContext, pmlist);
                                listStudyReportLookLeaderToday.setAdapter(mTodayAdapter);
                                //每个item的监听事件
                                onItemClick();
                            } else if (mLookTodayBean.getReturncode().equals("-99")) {
                                Intent intent = new Intent(mContext, DialogActivity.class);
                                // NEW_TASK lets the start succeed even when mContext is not an
                                // Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            } else {
                                // Any return code other than "0" and "-99" just shows the server's
                                // message.
                                ToastUtils.show(mContext, mLookTodayBean.getReturnmsg());
                            }
                        }
                    });
        }
    }

    /**
     * Does nothing before the first header exists.
     */
    private void removeHeaderView() {
        if (header != null) {
            listStudyReportLookLeaderToday.removeHeaderView(header);
        }
    }

    private void setContent(TextView tvStudyReportLookTodayRank, CircleImageView ivStudyReportLookTodayPortrait,
                            TextView tvStudyReportLookTodayName, TextView tvStudyReportLookTodayTime,
                            TextView tvStudyReportLookTodayLikeNum,
                            List<StudyReportLookTodayBean.MypmlistBean> mypmlist) {
        // Reads only the first entry; callers reach here only when mypmlist is not empty.
        StudyReportLookTodayBean.MypmlistBean myPmlistBean = mypmlist.get(0);
        // Ranks 1, 2 and 3 get a medal background and no text; for example pm 2 uses
        // img_rank_second, while pm 7 shows the text 7. A value below 1 matches no case and leaves
        // the rank view as inflated.
        int pm = Integer.valueOf(myPmlistBean.getPm());
        if (pm < 4) {
            //排名
            switch (pm) {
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
            tvStudyReportLookTodayRank.setText(pm + "");
        }
        // 头像
        if (!TextUtils.isEmpty(myPmlistBean.getMemimg())) {
            // Picasso loads the URL into the image and falls back to the default avatar if loading
            // fails; an empty URL sets that avatar as the background instead.
            Picasso.with(mContext).load(myPmlistBean.getMemimg()).error(R.drawable.moren_touxiang).into(ivStudyReportLookTodayPortrait);
        } else {
            ivStudyReportLookTodayPortrait.setBackgroundResource(R.drawable.moren_touxiang);
        }
        // 点赞数
        tvStudyReportLookTodayLikeNum.setText(myPmlistBean.getDzs());
        //姓名
        tvStudyReportLookTodayName.setText(myPmlistBean.getMemname());
        // 时长
        tvStudyReportLookTodayTime.setText(Util.formatNum(Integer.valueOf(myPmlistBean.getStimes())));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Binds the adapter's inner-item callback to a like request for the tapped row.
     */
    private void onItemClick() {
        mTodayAdapter.setOnInnerItemOnClickListener(new StudyReportLookTodayAdapter.InnerItemOnclickListener() {
            @Override
            public void itemClick(final int position, View view) {
                OkHttpUtils
                        .post()
                        .url(ConstGloble.THEME_RANK_LIKE)
                        .headers(OkHttpUtilsM.getHeaders(mContext))
                        .addParams("token", SPFUtile.getSharePreferensFinals("token", mContext))
                        .addParams("sid", mLookTodayBean.getPmlist().get(position).getSid())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(String response, int i) {
                                // Only the return code and message of the like reply are used.
                                PayResponseBean payResponseBean = mGson.fromJson(response, PayResponseBean.class);
                                if (payResponseBean.getReturncode().equals("0")) {
                                    // After a successful like the list is reloaded from the
                                    // server.
                                    refresh();
                                } else if (payResponseBean.getReturncode().equals("-99")) {
                                    Intent intent = new Intent(mContext, DialogActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                } else {
                                    ToastUtils.show(mContext, payResponseBean.getReturnmsg());
                                }
                            }
                        });
            }
        });
    }

    /**
     * Sends the same request as initData but only replaces the adapter; header, visibility and the
     * no-data panel keep their last state.
     */
    private void refresh() {
        if (!TextUtils.isEmpty(mThemeId)) {
            OkHttpUtils
                    .post()
                    .url(ConstGloble.THEME_RANK)
                    .headers(OkHttpUtilsM.getHeaders(mContext))
                    .addParams("token", SPFUtile.getSharePreferensFinals("token", mContext))
                    .addParams("theme_id", mThemeId)
                    .addParams("phtype", "0")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            overRefresh();
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            // Same guard as in initData: the bindings may already be released when
                            // the reply arrives.
                            if (listStudyReportLookLeaderToday == null) return;
                            overRefresh();
                            mLookTodayBean = mGson.fromJson(response, StudyReportLookTodayBean.class);
                            if (mLookTodayBean.getReturncode().equals("0")) {
                                //下拉刷新的时请求的数据返回值对应表
                                pmlist = mLookTodayBean.getPmlist();
                                mTodayAdapter = new StudyReportLookTodayAdapter(mContext, pmlist);
                                listStudyReportLookLeaderToday.setAdapter(mTodayAdapter);
                                //每个item的监听事件
                                onItemClick();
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
     * 刷新完成
     */
    public void overRefresh() {
        // Can be called from network callbacks after the views were unbound, so it checks first.
        if (listStudyReportLookLeaderToday == null) return;
        // Both completion calls run, so the list leaves whichever loading state it was in.
        listStudyReportLookLeaderToday.onRefreshComplete();
        listStudyReportLookLeaderToday.onLoadMoreComplete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; the callbacks' null checks rely on this to skip late replies.
        unbinder.unbind();
    }
}
