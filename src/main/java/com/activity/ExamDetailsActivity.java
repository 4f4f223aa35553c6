/*
 * Shows one exam's details and starts it. onCreate reads subject_id and subject_type from the
 * intent, sets the visibility of the attempt and pass-score rows from that type, and asks
 * GetExamDetailsAsyn for the details. result then fills the text views and replaces subject_type
 * with the server's value. Tapping start first sends a validation request, and only a returncode
 * of "0" opens QuestionExamActivity. If that activity returns result code 1, it is passed up to
 * this activity's caller before this screen closes.
 */
package com.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bean.ExamDetailsBean;
import com.jalvibex.utils.StatusBarUtil;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.jalvibex.utils.ToastUtils;
import com.renrolin.util.Util;
import com.weltevel.barlibrary.ImmersionBar;
import com.net.GetExamDetailsAsyn;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ExamDetailsActivity extends BaseActivity implements View.OnClickListener {
    Context context;
    TextView tv_bank;
    TextView tv_start;
    TextView tv_tips;
    TextView tv_exam_title;
    TextView tv_start_time;
    TextView tv_end_time;
    /**
     * Starts as the intent extra and is overwritten by result, so once details have arrived
     * startExam passes the server's type.
     */
    String subject_id;
    String subject_type;
    TextView tv_exam_num;
    TextView tv_exam_code;
    View view_top;
    View view_bottom;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a white status bar, whose icons are switched to light mode by the next call;
        // fitsSystemWindows keeps the content below the bar, and keyboardEnable turns on the
        // library's keyboard handling.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor("#ffffff").
                navigationBarColor(R.color.black).keyboardEnable(true).init();

        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.activity_exam_details_list);
        context = this;

        subject_id = getIntent().getStringExtra("subject_id");
        subject_type = getIntent().getStringExtra("subject_type");
        initView();
        initData();
        changeColor();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.tv_title)).setText("考试");
        tv_start = (TextView) findViewById(R.id.tv_start);
        tv_start.setOnClickListener(this);

        tv_bank = (TextView) findViewById(R.id.tv_bank);
        tv_exam_title = (TextView) findViewById(R.id.tv_exam_title);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        tv_exam_num = (TextView) findViewById(R.id.tv_exam_num);
        tv_exam_code = (TextView) findViewById(R.id.tv_exam_code);

        view_top = findViewById(R.id.view_top);
        view_bottom = findViewById(R.id.view_bottom);

        // Before the details load, the attempt and score rows show only for type "1"; result
        // widens this to "1" or "3".
        if ("1".equals(subject_type)) {
            tv_exam_num.setVisibility(View.VISIBLE);
            tv_exam_code.setVisibility(View.VISIBLE);
            view_top.setVisibility(View.VISIBLE);
            view_bottom.setVisibility(View.VISIBLE);
        } else {
            tv_exam_num.setVisibility(View.GONE);
            tv_exam_code.setVisibility(View.GONE);
            view_top.setVisibility(View.GONE);
            view_bottom.setVisibility(View.GONE);
        }
    }

    public void changeColor() {
        View titleLayout = findViewById(R.id.title_bar_layout);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.white));
        Util.newColorPicIV(context, (ImageView) findViewById(R.id.iv_back), R.drawable.img_back, getResources().getColor(R.color.black));
        ((TextView) findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.black));
    }

    private void initData() {
        GetExamDetailsAsyn netUtils = new GetExamDetailsAsyn(context);
        netUtils.postHttp(mQueue, subject_id);
    }

    public void result(ExamDetailsBean bean) {
        ExamDetailsBean.ExamInfoBean infoBean = bean.getExamInfo();
        subject_type = infoBean.getSubject_type();

        tv_bank.setText(infoBean.getClass_name());
        // The class name is filled in but kept hidden.
        tv_bank.setVisibility(View.GONE);
        tv_exam_title.setText(infoBean.getSubject_name());

        // Only the start time passes through Html.fromHtml; the end time is set as plain text.
        tv_start_time.setText(Html.fromHtml("开始时间：" + infoBean.getStart_time()));
        tv_end_time.setText("截止时间：" + infoBean.getEnd_time());
        if ("1".equals(subject_type) || "3".equals(subject_type)) {
            // Font tags draw the numbers in red: ks_times 1 and sy_times 2 read as 已考1次，剩余2次.
            tv_exam_num.setText(Html.fromHtml("已考" + "<font color= '#f24444'>" + infoBean.getKs_times() + "</font>" + "次，剩余" + "<font color= '#f24444'>" + infoBean.getSy_times() + "</font>" + "次"));
            tv_exam_code.setText(Html.fromHtml("<font color= '#f24444'>" + infoBean.getPass_score() + "</font>" + "分通过"));
        }
        tv_tips.setText(infoBean.getPaper_sm());
        // Visibility is reapplied here because the server's subject_type may differ from the
        // intent value.
        if ("1".equals(subject_type) || "3".equals(subject_type)) {
            tv_exam_num.setVisibility(View.VISIBLE);
            tv_exam_code.setVisibility(View.VISIBLE);
            view_top.setVisibility(View.VISIBLE);
            view_bottom.setVisibility(View.VISIBLE);
        } else {
            tv_exam_num.setVisibility(View.GONE);
            tv_exam_code.setVisibility(View.GONE);
            view_top.setVisibility(View.GONE);
            view_bottom.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.equals(tv_start)) {
            // The exam does not open directly; postHttp validates first and calls startExam only
            // on success.
            postHttp();
        }
    }

    private void startExam() {
        Intent intent = new Intent(context, QuestionExamActivity.class);
        intent.putExtra("subject_id", subject_id);
        intent.putExtra("subject_type", subject_type);
        // Request code 1 pairs with the check in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 1) {
                // Passes result code 1 on to whichever activity started this one and then closes,
                // so both screens leave together.
                setResult(1);
                finish();
            }
        }
    }

    public void postHttp() {
        // 创建参数对象
        Map<String, String> params = new HashMap();
        params.put("subject_id", subject_id);
        // subject_id travels only in the query string built here; getParams below returns an empty
        // map, so the request body carries no form fields.
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optString yields an empty string for a missing key, so a reply without
                // returncode counts as a failure and toasts returnmsg.
                String returncode = response.optString("returncode");
                String returnmsg = response.optString("returnmsg");
                if ("0".equals(returncode)) {
                    startExam();
                } else {
                    ToastUtils.show(context, returnmsg);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, including a timeout, shows the app's no-network message.
                ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
            }
        };
        MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.validExamStart, url, listener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> mapHead = new HashMap<String, String>();
                return mapHead;
            }
        };
        // Sets a 15 s timeout with one retry. Volley grows the timeout by timeout × multiplier, so
        // with 1.0 the retry waits 30 s, about 45 s in the worst case.
        request.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
        mQueue.add(request);
    }
}
