/*
 * Lets the user pick one medal style for a theme and save it. onCreate binds views, tints the
 * confirm button and, when the intent carries a themeId, posts LEVEL_TYPE to fetch the level types
 * that fill the list. Tapping an unflagged item flags it "1" and clears the others. Confirm posts
 * the chosen level_type to MOD_LEVEL_TYPE and, on success, returns it as an extra under result
 * code STUDY_REPORT_EDIT. Tapping the root layout closes without saving, and both requests call
 * reLogin on returncode "-99".
 */
package com.zenvafen.certificate.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivitySecond;
import com.zenvafen.certificate.adapter.ViewSelectMedalStyleAdapter;
import com.zenvafen.certificate.bean.ModLevelTypeBean;
import com.zenvafen.certificate.bean.ViewSelectMedalStyleBean;
import com.zenvafen.common.ConstGloble;
import com.renrolin.util.OkHttpUtilsM;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ViewSelectMedalStyle extends BaseActivitySecond implements View.OnClickListener {

    @BindView(R.id.list_select_medal_style)
    ListView listSelectMedalStyle;

    ViewSelectMedalStyleAdapter mAdapter;
    @BindView(R.id.btn_select_medal_style_enter)
    Button btnSelectMedalStyleEnter;
    @BindView(R.id.rv_select_medal_style_main)
    RelativeLayout rvSelectMedalStyleMain;

    Context mContext;
    Gson mGson;

    /**
     * Stays null until the first successful load, and the confirm button does nothing while it is
     * null.
     */
    List<ViewSelectMedalStyleBean.LevelTypeBean> mLevelTypeBeans;

    ViewSelectMedalStyleBean mViewSelectMedalStyleBean;

    String mThemeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_select_medal_style);
        ButterKnife.bind(this);
        mContext = this;
        mGson = new Gson();
        initView();
        initData();
    }

    /**
     * changeColorUtil comes from BaseActivitySecond. The empty ColorDrawable selector removes the
     * list's pressed highlight.
     */
    private void initView() {
        btnSelectMedalStyleEnter.setBackgroundColor(changeColorUtil.color());

        listSelectMedalStyle.setDivider(null);
        listSelectMedalStyle.setSelector(new ColorDrawable());
    }

    private void initData() {
        // Without a themeId no request is made, the list stays empty and confirming has no effect.
        mThemeId = getIntent().getStringExtra("themeId");

        if (!TextUtils.isEmpty(mThemeId)) {
            OkHttpUtils.post().url(ConstGloble.LEVEL_TYPE)
                    .headers(OkHttpUtilsM.getHeaders(mContext))
                    .addParams("token", SPFUtile.getSharePreferensFinals("token", mContext))
                    .addParams("theme_id", mThemeId)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(String response, int id) {
                    mViewSelectMedalStyleBean = mGson.fromJson(response, ViewSelectMedalStyleBean.class);

                    // The list and its click handler are set up only on returncode "0". On any
                    // other code mLevelTypeBeans stays null, so confirm does nothing.
                    if (mViewSelectMedalStyleBean.getReturncode().equals("0")) {

                        mAdapter = new ViewSelectMedalStyleAdapter(mContext, mViewSelectMedalStyleBean.getLevel_type());
                        // Holds the list returned by getLevel_type, the same call that fed the
                        // adapter; item taps and confirm both read the flags from it.
                        mLevelTypeBeans = mViewSelectMedalStyleBean.getLevel_type();
                        listSelectMedalStyle.setAdapter(mAdapter);

                        listSelectMedalStyle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // Tapping an item already flagged "1" changes nothing. Otherwise
                                // the loop flags the tapped index and clears every other, e.g.
                                // flags 1,0,0 with a tap on index 2 become 0,0,1.
                                if (mLevelTypeBeans.get(i).getChecked().equals("0")) {
                                    for (int j = 0; j < mLevelTypeBeans.size(); j++) {
                                        if (j == i) {
                                            mLevelTypeBeans.get(i).setChecked("1");
                                        } else {
                                            mLevelTypeBeans.get(j).setChecked("0");
                                        }
                                    }
                                }

                                // Redraws the rows after the flags change.
                                mAdapter.notifyDataSetChanged();
                            }
                        });

                    } else if (mViewSelectMedalStyleBean.getReturncode().equals("-99")) {
                        reLogin();
                    } else {
                        ToastUtils.show(mContext, mViewSelectMedalStyleBean.getReturnmsg());
                    }

                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The binding class wires both ids through debounced listeners.
     */
    @OnClick({R.id.btn_select_medal_style_enter, R.id.rv_select_medal_style_main})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_select_medal_style_enter:
                if (mLevelTypeBeans != null) {

                    String levelType = "";
                    // If several entries are flagged "1", the last one in list order wins. An
                    // empty result ends the click without a request.
                    for (int j = 0; j < mLevelTypeBeans.size(); j++) {
                        if (mLevelTypeBeans.get(j).getChecked().equals("1")) {
                            levelType = mLevelTypeBeans.get(j).getLevel_type();
                        }
                    }

                    if (TextUtils.isEmpty(levelType)) {
                        return;
                    }

                    // levelType is reassigned in the loop, so the anonymous callback needs this
                    // final copy.
                    final String finalLevelType = levelType;
                    OkHttpUtils.post().url(ConstGloble.MOD_LEVEL_TYPE)
                            .headers(OkHttpUtilsM.getHeaders(mContext))
                            .addParams("token", SPFUtile.getSharePreferensFinals("token", mContext))
                            .addParams("theme_id", mThemeId)
                            .addParams("level_type", levelType)
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            ToastUtils.show(mContext, "保存失败，请稍后重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            ModLevelTypeBean modLevelTypeBean = mGson.fromJson(response, ModLevelTypeBean.class);
                            if (modLevelTypeBean.getReturncode().equals("0")) {
                                // Reuses the launching intent, adds level_type to it and passes
                                // STUDY_REPORT_EDIT as the result code before closing.
                                Intent intent = getIntent();
                                intent.putExtra("level_type", finalLevelType);
                                setResult(ConstGloble.STUDY_REPORT_EDIT, intent);
                                finish();
                            } else if (modLevelTypeBean.getReturncode().equals("-99")) {
                                reLogin();
                            } else {
                                ToastUtils.show(mContext, modLevelTypeBean.getReturnmsg());
                            }
                        }
                    });


                }


                break;
            // Tapping the background layout closes the screen without setting a result.
            case R.id.rv_select_medal_style_main:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
