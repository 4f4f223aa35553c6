/*
 * Shows one list of saved records inside a HistoryPlanUtil panel, requested with type "2" as soon
 * as the screen is created. success stores the full list and adds the panel. The search box then
 * filters that list by username substring into a separate result list. Emptying the box, tapping
 * the clear icon or closing the no-results dialog puts the full list back.
 */
package fund;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.AlertDialogBase;
import com.jalvibex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryPlanListActivity extends BaseActivity implements View.OnClickListener {
    RequestQueue mQueue;
    @BindView(R.id.btn_back)
    Button btnBack;

    HistoryPlanUtil mHistoryPlanUtil;

    ImageView clear_iv;

    EditText search_et;
    TextView search_tv;
    private MyApplication mBaseApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_plan_list);
        ButterKnife.bind(this);
        // The queue is built before the request below is posted on it; onDestroy stops it,
        // checking for null first.
        mQueue = Volley.newRequestQueue(this);
        mBaseApplication = (MyApplication) getApplicationContext();
        initView();
        new GetReportListasyn(this).postHttp(mQueue, "2");
    }

    @Override
    protected void onDestroy() {
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }

    public boolean isFlag = false;

    public void initView() {
        insurance_linear = (LinearLayout) findViewById(R.id.insurance_linear);

        search_tv = (TextView) findViewById(R.id.search_tv);
        search_tv.setOnClickListener(this);

        search_et = (EditText) findViewById(R.id.search_et);
        clear_iv = (ImageView) findViewById(R.id.clear_iv);
        clear_iv.setOnClickListener(this);


        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting the last character, or any setText(""), restores the full list. Before
                // the response arrives, the panel is null and nothing happens.
                if (search_et.length() > 0) {
                    clear_iv.setVisibility(View.VISIBLE);
                } else {
                    clear_iv.setVisibility(View.GONE);
                    if (mHistoryPlanUtil != null) {
                        mHistoryPlanUtil.setValues(bxList);
                    }
                }
            }
        });

        search_tv.setTextColor(Color.parseColor(SkinPackageUtil.getSkin_colors()));
    }

    List<GetReportModer> bxList = new ArrayList<>();
    List<GetReportModer> bxListLS = new ArrayList<>();

    /**
     * btn_back reaches this method through its binding; the search and clear views reach it
     * through the listeners set in initView.
     */
    @OnClick({R.id.btn_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_iv:
                search_et.setText("");
                clear_iv.setVisibility(View.GONE);
                if (mHistoryPlanUtil != null) {
                    mHistoryPlanUtil.setValues(bxList);
                }
                break;

            case R.id.btn_back:
                finish();
                break;


            case R.id.search_tv:
                // A blank or all-space query only shows a prompt asking for input.
                if (TextUtils.isEmpty(search_et.getText().toString().trim())) {
                    ToastUtils.show(this, "请输入查询内容");
                    return;
                }
                bxListLS.clear();
                // Matches are case-sensitive substrings of the trimmed query: "Li" matches "Lily"
                // but not "lily". Each hit is copied into a new record holding info_id, savetime
                // and username.
                for (int i = 0; i < bxList.size(); i++) {
                    if (bxList.get(i).getUsername().contains(search_et.getText().toString().trim())) {
                        GetReportModer moder = new GetReportModer();
                        moder.setInfo_id(bxList.get(i).getInfo_id());
                        moder.setSavetime(bxList.get(i).getSavetime());
                        moder.setUsername(bxList.get(i).getUsername());
                        bxListLS.add(moder);
                    }
                }
                // With no hits, the dialog opens and the empty list is still shown until the
                // dialog's button restores bxList.
                if (bxListLS.size() <= 0) {
                    showDialog("没有查询到数据");
                }
                if (mHistoryPlanUtil != null) {
                    mHistoryPlanUtil.setValues(bxListLS);
                }

                break;
        }
    }

    /**
     * 自定义提示
     */
    public void showDialog(String message) {
        final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.9, -1);
        alertDialogBase.setMessage(message);
        alertDialogBase.setCanceledOnTouchOutside(false);
        alertDialogBase.show();
        alertDialogBase.setCancle("确定");
        // The only button clears the search text, closes the dialog and shows the full list again.
        alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                search_et.setText("");
                alertDialogBase.dismiss();
                if (mHistoryPlanUtil != null) {
                    mHistoryPlanUtil.setValues(bxList);
                }
            }
        });
    }

    LinearLayout insurance_linear;

    /**
     * Each call replaces bxList by reference and appends a new panel, so a second call leaves two
     * panels in the container. status is not read here.
     */
    public void success(List<GetReportModer> t_listReports, String status) {
        //得到 bxList
        bxList = t_listReports;
        mHistoryPlanUtil = new HistoryPlanUtil(this, t_listReports, "2");
        insurance_linear.addView(mHistoryPlanUtil.getView());
    }
}
