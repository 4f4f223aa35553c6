/*
 * Shows saved planning records in two tabs, investment (type "1") and insurance (type "2"), each
 * drawn by its own HistoricalRecordUtil panel. On creation it builds a Volley queue and posts the
 * type "1" request; the type "2" request is posted only on the first switch to the insurance tab.
 * success stores each full list and attaches its panel. After that, clickType decides which list
 * the search button, clear icon and no-results dialog act on. Searching filters the current tab by
 * username substring into a separate result list, and emptying the search box puts the full list
 * back.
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
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.AlertDialogBase;
import com.jalvibex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoricalRecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Owned by this activity and stopped in onDestroy.
     */
    RequestQueue mQueue;

    @BindView(R.id.btn_back)
    Button btnBack;

    TextView investment_planning_tv, insurance_planning_tv;

    TextView investment_planning_pic, insurance_planning_pic;

    ImageView clear_iv;

    HistoricalRecordUtil investmentUtil, insuranceUtil;

    /**
     * Picks the tab that search, clear and the dialog work on. Only "1" is tested, so any other
     * value is handled as insurance.
     */
    String clickType = "1";//1:投资,2:保险

    EditText search_et;
    TextView search_tv;

    /**
     * Search results per tab, cleared and refilled on each search. The full lists tzList and
     * bxList are not changed by searching.
     */
    List<GetReportModer> tzListLS = new ArrayList<>();
    List<GetReportModer> bxListLS = new ArrayList<>();

    View ll_top;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historica_record);
        ButterKnife.bind(this);
        // The queue has to exist before the request below is posted on it.
        mQueue = Volley.newRequestQueue(this);
        initView();
        // Only the investment list is requested at start; the insurance list waits for the first
        // insurance-tab click.
        new GetReportListasyn(this).postHttp(mQueue, "1");
    }

    @Override
    protected void onDestroy() {
        // Stops the queue before the activity is torn down, so its dispatcher threads do not keep
        // running.
        mQueue.stop();
        super.onDestroy();
    }

    /**
     * Set once the insurance request has been posted, so later insurance-tab clicks do not post it
     * again.
     */
    public boolean isFlag = false;

    public void initView() {
        ll_top = findViewById(R.id.ll_top);
        // The top bar shows only when the starting intent passes isShowTop as true; a missing
        // extra hides it.
        if (getIntent().getBooleanExtra("isShowTop", false)) {
            ll_top.setVisibility(View.VISIBLE);
        } else {
            ll_top.setVisibility(View.GONE);
        }

        investment_linear = (LinearLayout) findViewById(R.id.investment_linear);
        insurance_linear = (LinearLayout) findViewById(R.id.insurance_linear);

        search_tv = (TextView) findViewById(R.id.search_tv);
        search_tv.setOnClickListener(this);

        search_et = (EditText) findViewById(R.id.search_et);
        clear_iv = (ImageView) findViewById(R.id.clear_iv);
        clear_iv.setOnClickListener(this);


        //投资规划
        investment_planning_tv = (TextView) findViewById(R.id.investment_planning_tv);
        investment_planning_tv.setOnClickListener(this);
        //保险规划
        insurance_planning_tv = (TextView) findViewById(R.id.insurance_planning_tv);
        insurance_planning_tv.setOnClickListener(this);

        investment_planning_pic = (TextView) findViewById(R.id.investment_planning_pic);
        insurance_planning_pic = (TextView) findViewById(R.id.insurance_planning_pic);

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box, by typing or by setText(""), restores the full list of the
                // current tab. If that tab's data has not arrived yet, its panel is null and
                // nothing is restored.
                if (search_et.length() > 0) {
                    clear_iv.setVisibility(View.VISIBLE);
                } else {
                    clear_iv.setVisibility(View.GONE);
                    if (clickType.equals("1")) {
                        if (investmentUtil != null) {
                            investmentUtil.setValues(tzList);
                        }
                    } else {
                        if (insuranceUtil != null) {
                            insuranceUtil.setValues(bxList);
                        }
                    }
                }
            }
        });

        // The search label takes its color from the current skin's color string.
        search_tv.setTextColor(Color.parseColor(SkinPackageUtil.getSkin_colors()));
    }

    /**
     * btn_back reaches this method through the binding annotation; the search, clear and tab views
     * reach it through the listeners set in initView.
     */
    @OnClick({R.id.btn_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_iv:
                // setText("") also fires afterTextChanged, which already restores the full list;
                // the lines below set it again.
                search_et.setText("");
                clear_iv.setVisibility(View.GONE);
                if (clickType.equals("1")) {
                    if (investmentUtil != null) {
                        investmentUtil.setValues(tzList);
                    }
                } else {
                    if (insuranceUtil != null) {
                        insuranceUtil.setValues(bxList);
                    }
                }
                break;

            case R.id.btn_back:
                finish();
                break;

            case R.id.search_tv:
                // A blank or all-space query shows a prompt asking for input and leaves the panel
                // unchanged.
                if (TextUtils.isEmpty(search_et.getText().toString().trim())) {
                    ToastUtils.show(this, "请输入查询内容");
                    return;
                }
                if ("1".equals(clickType)) {
                    // Matches are case-sensitive substrings of the trimmed query. For example, "
                    // An " becomes "An", which matches "Anna" but not "anna". Each hit is copied
                    // into a new record holding only info_id, savetime and username.
                    tzListLS.clear();
                    for (int i = 0; i < tzList.size(); i++) {
                        if (tzList.get(i).getUsername().contains(search_et.getText().toString().trim())) {
                            GetReportModer moder = new GetReportModer();
                            moder.setInfo_id(tzList.get(i).getInfo_id());
                            moder.setSavetime(tzList.get(i).getSavetime());
                            moder.setUsername(tzList.get(i).getUsername());
                            tzListLS.add(moder);
                        }
                    }
                    // With no hits, the no-data dialog opens and the empty list is still shown.
                    // The dialog's button then restores the full list.
                    if (tzListLS.size() <= 0) {
                        showDialog("没有查询到数据");

                    }
                    if (investmentUtil != null) {
                        investmentUtil.setValues(tzListLS);
                    }
                } else {
                    bxListLS.clear();
                    for (int i = 0; i < bxList.size(); i++) {
                        if (bxList.get(i).getUsername().contains(search_et.getText().toString().trim())) {
                            GetReportModer moder = new GetReportModer();
                            moder.setInfo_id(bxList.get(i).getInfo_id());
                            moder.setSavetime(bxList.get(i).getSavetime());
                            moder.setUsername(bxList.get(i).getUsername());
                            bxListLS.add(moder);
                        }
                    }
                    if (bxListLS.size() <= 0) {
                        showDialog("没有查询到数据");
                    }
                    if (insuranceUtil != null) {
                        insuranceUtil.setValues(bxListLS);
                    }
                }
                break;

            case R.id.investment_planning_tv://投资规划
                clickType = "1";
                investment_planning_pic.setVisibility(View.VISIBLE);
                insurance_planning_pic.setVisibility(View.INVISIBLE);
                investment_planning_tv.setTextColor(getResources().getColor(R.color.color_826025));
                insurance_planning_tv.setTextColor(getResources().getColor(R.color.text));

                investment_linear.setVisibility(View.VISIBLE);
                insurance_linear.setVisibility(View.GONE);


                // The full list is restored only when the box is empty; otherwise the panel keeps
                // what it showed last. The inner check always passes right after the assignment
                // above.
                if (TextUtils.isEmpty(search_et.getText().toString().trim())) {
                    if (clickType.equals("1")) {
                        if (investmentUtil != null) {
                            investmentUtil.setValues(tzList);
                        }
                    }
                }


                break;

            case R.id.insurance_planning_tv://保险规划
                clickType = "2";
                investment_planning_pic.setVisibility(View.INVISIBLE);
                insurance_planning_pic.setVisibility(View.VISIBLE);
                investment_planning_tv.setTextColor(getResources().getColor(R.color.text));
                insurance_planning_tv.setTextColor(getResources().getColor(R.color.color_826025));

                investment_linear.setVisibility(View.GONE);
                insurance_linear.setVisibility(View.VISIBLE);

                // The first visit posts the type "2" request. Until success runs for it,
                // insuranceUtil is null and the restore below is skipped.
                if (!isFlag) {
                    new GetReportListasyn(this).postHttp(mQueue, "2");
                    isFlag = true;
                }

                if (TextUtils.isEmpty(search_et.getText().toString().trim())) {
                    if (clickType.equals("2")) {
                        if (insuranceUtil != null) {
                            insuranceUtil.setValues(bxList);
                        }
                    }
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
        // The single button clears the search text and puts the current tab's full list back.
        // Touches outside the dialog do not close it.
        alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                search_et.setText("");
                alertDialogBase.dismiss();
                if (clickType.equals("1")) {
                    if (investmentUtil != null) {
                        investmentUtil.setValues(tzList);
                    }
                } else {
                    if (insuranceUtil != null) {
                        insuranceUtil.setValues(bxList);
                    }
                }
            }
        });
    }

    /**
     * Containers for the two panels. success adds a panel view to one of them, and the tab clicks
     * toggle which container is visible.
     */
    LinearLayout investment_linear, insurance_linear;

    /**
     * Full, unfiltered lists per tab. success replaces them by reference, and they are used to
     * restore a panel after a search.
     */
    List<GetReportModer> tzList = new ArrayList<>();
    List<GetReportModer> bxList = new ArrayList<>();

    /**
     * A status of "2" fills the insurance tab and "1" the investment tab; any other status is
     * ignored. Each call builds a new panel and appends its view, so a second call for one type
     * adds a second panel.
     */
    public void success(List<GetReportModer> t_listReports, String status) {
        //得到 tzList
        //得到 bxList
        if ("2".equals(status)) {
            bxList = t_listReports;
            insuranceUtil = new HistoricalRecordUtil(this, t_listReports, "2");
            insurance_linear.addView(insuranceUtil.getView());
        } else if ("1".equals(status)) {
            tzList = t_listReports;
            investmentUtil = new HistoricalRecordUtil(this, t_listReports, "1");
            investment_linear.addView(investmentUtil.getView());
        }
    }
}
