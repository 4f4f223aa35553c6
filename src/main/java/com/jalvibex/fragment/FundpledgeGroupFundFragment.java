/*
 * Builds a list of funds for a group fixed-investment back-test. Picking a code opens the search
 * screen with request 100. Its answer fills the code and name and asks FundSetasyn for the fund's
 * default dates, which come back through time(). The add button checks the current entries with
 * isFlag and appends a FundPledgeBean to list. GroupFundAddAdapter shows that list by reference
 * and calls updataAdapter to remove rows, so every change needs notifyDataSetChanged. The compute
 * button posts the whole list through CalcGroupasyn, whose result comes back to jisuan_two. All
 * requests share one Volley queue, created lazily and stopped in onDestroy.
 */
package com.jalvibex.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalvibex.R;
import com.jalvibex.activity.DiagonseSingleSearchActivity;
import com.jalvibex.activity.GroupFundCountActivity;
import com.jalvibex.adapter.GroupFundAddAdapter;
import com.jalvibex.model.FundPledgeBean;
import com.jalvibex.model.GroupFundCountBean;
import com.jalvibex.mypicker.DatePickerDialog;
import com.jalvibex.mypicker.DateUtil;
import com.jalvibex.net.CalcGroupasyn;
import com.jalvibex.net.FundSetasyn;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.ToastUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fixed-investment back-test of a fund group: each fund is picked with its start and stop dates,
 * fee rate and monthly amount and added to the list; "计算" sends the list to calcGroup.php and the
 * result opens GroupFundCountActivity.
 */
@SuppressLint("InflateParams")
public class FundpledgeGroupFundFragment extends Fragment implements View.OnClickListener, GroupFundAddAdapter.updataList {
    View view;
    TextView tv_pledge_groupfundcode;
    TextView tv_pledge_groupfundname;
    TextView tv_pledge_groupbegintime;
    TextView tv_pledge_groupredemptiontime;
    TextView tv_pledge_groupadd;
    TextView tv_pledge_groupacount;
    EditText et_purchase_rate;
    EditText et_money;
    ListView listview_groupadd;
    RequestQueue mQueue;
    Context context;
    /** The funds added so far, sent as set_group. */
    List<FundPledgeBean> list = new ArrayList<FundPledgeBean>();
    GroupFundAddAdapter adapter;
    /**
     * Empty means no fund has been picked yet; isFlag refuses to add in that state.
     */
    private String mCode = "";
    /**
     * Default start and stop dates of the picked fund. While empty, isFlag skips the range checks
     * against them.
     */
    private String b_time = "";
    private String e_time = "";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fundpledgegroupfundfragment, null);
        context = getActivity();
        tv_pledge_groupfundcode = (TextView) view.findViewById(R.id.tv_pledge_groupfundcode);
        tv_pledge_groupfundname = (TextView) view.findViewById(R.id.tv_pledge_groupfundname);
        tv_pledge_groupbegintime = (TextView) view.findViewById(R.id.tv_pledge_groupbegintime);
        tv_pledge_groupredemptiontime = (TextView) view.findViewById(R.id.tv_pledge_groupredemptiontime);
        tv_pledge_groupadd = (TextView) view.findViewById(R.id.tv_pledge_groupadd);
        tv_pledge_groupacount = (TextView) view.findViewById(R.id.tv_pledge_groupacount);
        et_purchase_rate = (EditText) view.findViewById(R.id.et_sgfl);
        et_money = (EditText) view.findViewById(R.id.et_money);
        listview_groupadd = (ListView) view.findViewById(R.id.listview_groupadd);
        tv_pledge_groupfundcode.setOnClickListener(this);
        tv_pledge_groupfundname.setOnClickListener(this);
        tv_pledge_groupbegintime.setOnClickListener(this);
        tv_pledge_groupredemptiontime.setOnClickListener(this);
        tv_pledge_groupadd.setOnClickListener(this);
        view.findViewById(R.id.iv_pledge_groupadd).setOnClickListener(this);
        tv_pledge_groupacount.setOnClickListener(this);
        // The adapter gets the same list instance and this fragment as its removal callback.
        adapter = new GroupFundAddAdapter(context, list, this);
        listview_groupadd.setAdapter(adapter);
        et_purchase_rate.setTextColor(SkinPackageUtil.getSkin_color());
        et_money.setTextColor(SkinPackageUtil.getSkin_color());
        return view;
    }

    public RequestQueue getRequestQueue() {
        // Created once, on the first request, from the application context and reused afterwards.
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return mQueue;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopped and dropped, so any later getRequestQueue call builds a new queue.
        if (mQueue != null) {
            mQueue.stop();
            mQueue = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a search left without a pick, changes nothing.
        if (data == null) {
            return;
        }
        // 100 matches the request code used when opening the search screen in onClick.
        if (requestCode == 100) {
            mCode = data.getStringExtra("code");
            tv_pledge_groupfundcode.setText("(" + mCode + ")");
            tv_pledge_groupfundname.setText(data.getStringExtra("name"));
            // the answer comes back through FundPledgeActivity.time(.., "2") to time() below
            new FundSetasyn(getActivity()).postHttp(getRequestQueue(), mCode, "2");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_pledge_groupfundcode || id == R.id.tv_pledge_groupfundname) {
            Intent intent = new Intent(getActivity(), DiagonseSingleSearchActivity.class);
            // Request code 100 routes the pick back to onActivityResult.
            intent.putExtra("type", "jjdm");
            startActivityForResult(intent, 100);
        } else if (id == R.id.tv_pledge_groupbegintime || id == R.id.tv_pledge_groupredemptiontime) {
            // Today's date text is split into [year, month, day] to preselect the wheels. The
            // tapped TextView receives the picked date.
            selectDate(DateUtil.getDateForString(DensityUtil.getYear() + DensityUtil.getMonth() + DensityUtil.getDay()), (TextView) v);
        } else if (id == R.id.tv_pledge_groupadd || id == R.id.iv_pledge_groupadd) {
            // isFlag has already shown a toast for the first failed check when it returns false.
            if (isFlag()) {
                FundPledgeBean bean = new FundPledgeBean();
                bean.setFund_code(mCode);
                bean.setFund_short_name(tv_pledge_groupfundname.getText().toString());
                bean.setBegin_time(tv_pledge_groupbegintime.getText().toString());
                bean.setEnd_time(tv_pledge_groupredemptiontime.getText().toString());
                // The set type, period "1" and period type "MONTH" are the same fixed values for
                // every fund added here.
                bean.setSet_type("1");
                bean.setPurchase_rate(et_purchase_rate.getText().toString().trim());
                bean.setSet_money(et_money.getText().toString().trim());
                bean.setPeroid("1");
                bean.setPeroid_type("MONTH");
                list.add(bean);
                adapter.notifyDataSetChanged();
                // Only the code and name are cleared, so the next add needs a new pick. The dates,
                // rate, amount, b_time and e_time stay as they were.
                mCode = "";
                tv_pledge_groupfundcode.setText("");
                tv_pledge_groupfundname.setText("");
            }
        } else if (id == R.id.tv_pledge_groupacount) {
            // An empty list shows a toast and sends no request.
            if (list.isEmpty()) {
                ToastUtils.show(getActivity(), "请添加基金");
                return;
            }
            new CalcGroupasyn(getActivity()).postHttp(getRequestQueue(), list);
        }
    }

    private void selectDate(List<Integer> todays, final TextView dateView) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(getActivity());
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                // Month and day are zero-padded, e.g. {2024, 3, 7} becomes "2024-03-07", the same
                // yyyy-MM-dd shape used for today in isFlag.
                dateView.setText(date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]));
            }

            @Override
            public void onCancel() {
            }
        }).setMinYear(1900).setMaxYear(2100).setSelectYear(todays.get(0) - 1).setSelectMonth(todays.get(1) - 1)
                .setSelectDay(todays.get(2) - 1);
        builder.create().show();
    }

    /** Checks one fund's entries the way the single-fund page does. */
    public boolean isFlag() {
        // Runs the checks in a fixed order and toasts only the first failure. It returns true only
        // when every check passes.
        String begin = tv_pledge_groupbegintime.getText().toString();
        String end = tv_pledge_groupredemptiontime.getText().toString();
        String rate = et_purchase_rate.getText().toString().trim();
        String money = et_money.getText().toString().trim();
        // Today is formatted as yyyy-MM-dd and passed through the same getTime as the picked
        // dates, so all comparisons share one scale.
        long today = FundpledgeSingleFundFragment.getTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        if (TextUtils.isEmpty(mCode)) {
            ToastUtils.show(getActivity(), "请选择基金代码");
        } else if (TextUtils.isEmpty(begin)) {
            ToastUtils.show(getActivity(), "请选择开始日期");
        } else if (TextUtils.isEmpty(end)) {
            ToastUtils.show(getActivity(), "请选择中断日期");
        } else if (FundpledgeSingleFundFragment.getTime(begin) - today >= 0) {
            ToastUtils.show(getActivity(), "开始日期要小于今天");
        } else if (!TextUtils.isEmpty(b_time) && FundpledgeSingleFundFragment.getTime(begin) - FundpledgeSingleFundFragment.getTime(b_time) < 0) {
            ToastUtils.show(getActivity(), "开始日期要大于默认日期");
        } else if (FundpledgeSingleFundFragment.getTime(end) - today >= 0) {
            ToastUtils.show(getActivity(), "中断日期要小于今天");
        } else if (!TextUtils.isEmpty(e_time) && FundpledgeSingleFundFragment.getTime(end) - FundpledgeSingleFundFragment.getTime(e_time) > 0) {
            ToastUtils.show(getActivity(), "中断日期要小于等于赎回日期");
        } else if (FundpledgeSingleFundFragment.getTime(begin) - FundpledgeSingleFundFragment.getTime(end) >= 0) {
            ToastUtils.show(getActivity(), "开始日期要早于中断日期");
        } else if (TextUtils.isEmpty(rate) || !rate.matches("^(\\d{0,2})(\\.\\d{0,2})?$")) {
            ToastUtils.show(getActivity(), "申购费率输入有误");
        } else if (TextUtils.isEmpty(money)) {
            ToastUtils.show(getActivity(), "请填写定投金额");
        } else if (Double.valueOf(money) % 100 != 0 || Double.valueOf(money) < 100) {
            ToastUtils.show(getActivity(), "定投金额必须是100的倍数");
        } else {
            return true;
        }
        return false;
    }

    /** Default start and stop dates of the fund just picked (fundTime.php). */
    public void time(String b_time, String e_time) {
        // Returns before the views exist; the default dates are then not stored either.
        if (tv_pledge_groupbegintime == null) {
            return;
        }
        // Kept for the range checks in isFlag; the texts below preset the date fields.
        this.b_time = b_time;
        this.e_time = e_time;
        tv_pledge_groupbegintime.setText(b_time);
        tv_pledge_groupredemptiontime.setText(e_time);
    }

    @Override
    public void updataAdapter(int position) {
        // position indexes list directly, as reported by the adapter.
        list.remove(position);
        adapter.notifyDataSetChanged();
    }

    /** The group's result per fund (calcGroup.php) opens the result screen. */
    public void jisuan_two(List<GroupFundCountBean> list_data) {
        Intent intent = new Intent(getActivity(), GroupFundCountActivity.class);
        intent.putExtra("list_data", (Serializable) list_data);
        // Each extra gets its own ArrayList copy of the current list.
        intent.putExtra("list", new ArrayList<FundPledgeBean>(list));
        intent.putExtra("li", new ArrayList<FundPledgeBean>(list));
        startActivity(intent);
    }
}
