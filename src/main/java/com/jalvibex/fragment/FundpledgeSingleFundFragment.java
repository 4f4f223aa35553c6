/*
 * Collects the inputs for a trial calculation of a fixed-amount investment plan on one fund and
 * passes them to SingFundCountActivity. The fund comes from DiagonseSingleSearchActivity (request
 * code 100) or from the host through setData and then time(). Dates come from a picker dialog, and
 * the period unit comes from a drop-down list. Each edit to the rate field is checked against
 * startCheck. The count button runs isFlag before building the Intent. The Volley queue is created
 * lazily by getRequestQueue and stopped in onDestroy, and time() does nothing until onCreateView
 * has bound the views.
 */
package com.jalvibex.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalvibex.R;
import com.jalvibex.activity.DiagonseSingleSearchActivity;
import com.jalvibex.activity.SingFundCountActivity;
import com.jalvibex.adapter.ShowDiaAdapter;
import com.jalvibex.base.AlertDialogBase;
import com.jalvibex.mypicker.DatePickerDialog;
import com.jalvibex.mypicker.DateUtil;
import com.jalvibex.net.FundSetasyn;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.ToastUtils;
import com.jalvibex.utils.Util;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("InflateParams")
public class FundpledgeSingleFundFragment extends Fragment implements View.OnClickListener {
    /**
     * Root view inflated in onCreateView; every findViewById in initView searches it.
     */
    View view;
    /**
     * 基金代码
     */
    TextView tv_pledge_fundcode;
    /**
     * 基金简称
     */
    TextView tv_pledge_fundname;
    /**
     * 开始日期
     */
    TextView tv_pledge_begintime;
    /**
     * 赎回日期
     */
    TextView tv_pledge_redemptiontime;
    /**
     * 试算按钮
     */
    TextView tv_pledge_count;
    /**
     * 申购费率
     */
    EditText et_purchase_rate;
    /**
     * 定投金额
     */
    EditText et_money;
    /**
     * 定投周期
     */
    EditText period_et;


    /**
     * Toggle for periodic mode; onClick flips choose and swaps this image between selected and
     * unselected.
     */
    ImageView ivSelect;
    RequestQueue mQueue;
    Context context;

    /**
     * 默认开始日期
     */
    private String b_time = "";
    /**
     * 默认赎回日期
     */
    private String e_time = "";
    /**
     * 基金代码
     */
    private String mFundCode;
    /**
     * 基金名字
     */
    private String mName;

    /**
     * 是否智能定投
     */
    String choose = "1";

    /**
     * Image shown behind the count button; changeColor loads the skin's long button background
     * into it.
     */
    ImageView iv_pledge_count;
    /**
     * 当前时间戳
     */
    long todayTime = 0;
    /**
     * 申购费率，默认为1.5
     */
    String SY = "1.5";
    /**
     * 周期类型
     */
    TextView week_text;
    /**
     * 智能定投周期区域
     */
    LinearLayout zndt_gone;
    /**
     * 周期类型
     */
    String[] month = new String[]{"月", "周", "日"};
    /**
     * 周期类型list
     */
    List<String> monthList = new ArrayList<>();

    /**
     * Holds the most recently created date picker, replaced on each selectDate call.
     */
    private Dialog dateDialog;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initData runs before initView, so any request it posts does not depend on bound views;
        // changeColor must come after initView because it styles the fields that initView binds.
        view = inflater.inflate(R.layout.fundpledgesinglefundfragment, null);
        context = getActivity();
        initData();
        initView();
        changeColor();
        return view;
    }

    /**
     * Creates the queue from the application context on first use, so onActivityResult and
     * initData share one queue until onDestroy clears it.
     */
    public RequestQueue getRequestQueue() {
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return mQueue;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping and nulling the queue means a later getRequestQueue call would build a fresh
        // one instead of reusing the stopped one.
        if (mQueue != null) {
            mQueue.stop();
            mQueue = null;
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void initView() {
        iv_pledge_count = (ImageView) view.findViewById(R.id.iv_pledge_count);
        ivSelect = (ImageView) view.findViewById(R.id.iv_select);
        ivSelect.setOnClickListener(this);
        // Formats now as yyyy-MM-dd and parses it back, which drops the time of day and leaves
        // local midnight.
        todayTime = getTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        tv_pledge_fundcode = (TextView) view.findViewById(R.id.tv_pledge_fundcode);
        tv_pledge_fundname = (TextView) view.findViewById(R.id.tv_pledge_fundname);
        tv_pledge_begintime = (TextView) view.findViewById(R.id.tv_pledge_begintime);
        tv_pledge_redemptiontime = (TextView) view.findViewById(R.id.tv_pledge_redemptiontime);
        tv_pledge_count = (TextView) view.findViewById(R.id.tv_pledge_count);
        tv_pledge_fundcode.setOnClickListener(this);
        tv_pledge_fundname.setOnClickListener(this);
        tv_pledge_begintime.setOnClickListener(this);
        tv_pledge_redemptiontime.setOnClickListener(this);
        tv_pledge_count.setOnClickListener(this);
        zndt_gone = (LinearLayout) view.findViewById(R.id.zndt_gone);
        et_purchase_rate = (EditText) view.findViewById(R.id.et_sgfl);
        et_purchase_rate.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field is left as it is rather than reverted; isFlag reports it as
                // missing later.
                if (s.length() <= 0) {
                    return;
                }

                // 输入格式不合法时恢复为上一次的合法值
                if (!startCheck(s.toString().trim())) {
                    // Setting SY fires this watcher again, and because SY last passed startCheck,
                    // the second pass stores it and stops. For example, with SY "1.5", typing
                    // "1.567" fails the two-decimal pattern, so the field reverts to "1.5".
                    et_purchase_rate.setText(SY);
                } else {
                    SY = s.toString().trim();
                }
            }
        });
        et_money = (EditText) view.findViewById(R.id.et_money);
        period_et = (EditText) view.findViewById(R.id.period_et);
        week_text = (TextView) view.findViewById(R.id.week_text);
        week_text.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result that returns an Intent with request code 100
        // fills the fund fields.
        if (data == null) {
            return;
        }
        if (requestCode == 100) {
            // The code is shown wrapped in parentheses; the count branch of onClick strips the
            // first and last characters to undo this.
            tv_pledge_fundcode.setText("("
                    + data.getStringExtra("code") + ")");
            tv_pledge_fundname.setText(data.getStringExtra("name"));
            new FundSetasyn(getActivity()).postHttp(
                    getRequestQueue(), data.getStringExtra("code"), "1");

        }

    }

    /**
     * 设置基金代码、基金名字
     *
     * @param fundCode 基金代码
     * @param name     基金名字
     */
    public void setData(String fundCode, String name) {
        // Only stores the values. initData and time() read them later, so call this before the
        // view is created, or before time(), for it to take effect.
        this.mFundCode = fundCode;
        this.mName = name;


    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        // 是否选择周期
        if (id == R.id.iv_select) {
            // choose toggles between "1" and "2"; "2" tints the toggle with the skin colour and
            // shows the period area, and "1" restores the plain image and hides it.
            if (choose.equals("1")) {
                choose = "2";
                Util.newColorPic(context, ivSelect, R.drawable.img_select, SkinPackageUtil.getSkin_color());
                zndt_gone.setVisibility(View.VISIBLE);
            } else {
                choose = "1";
                ivSelect.setBackgroundResource(R.drawable.img_no_select);
                zndt_gone.setVisibility(View.GONE);
            }
        }
        // 选择基金
        else if (id == R.id.tv_pledge_fundcode) {
            // Both the code and name fields open the same search with type "jjdm" and request code
            // 100, so either one lands in onActivityResult.
            Intent intent = new Intent(getActivity(), DiagonseSingleSearchActivity.class);
            intent.putExtra("type", "jjdm");
            startActivityForResult(intent, 100);
        }
        // 选择基金
        else if (id == R.id.tv_pledge_fundname) {
            Intent intent1 = new Intent(getActivity(), DiagonseSingleSearchActivity.class);
            intent1.putExtra("type", "jjdm");
            startActivityForResult(intent1, 100);
        }
        // 开始日期
        else if (id == R.id.tv_pledge_begintime) {

            // Builds today's parts from DensityUtil's year, month and day strings, which the
            // picker uses as its initial selection.
            List<Integer> today = DateUtil.getDateForString(DensityUtil.getYear() + DensityUtil.getMonth() + DensityUtil.getDay());

            selectDate(today, tv_pledge_begintime);

        }
        // 赎回日期
        else if (id == R.id.tv_pledge_redemptiontime) {
            List<Integer> today2 = DateUtil.getDateForString(DensityUtil.getYear() + DensityUtil.getMonth() + DensityUtil.getDay());

            selectDate(today2, tv_pledge_redemptiontime);
        }
        // 周期类型选择
        else if (id == R.id.week_text) {
            pupUp(1, week_text, monthList);
        }
        // 进行试算
        else if (id == R.id.tv_pledge_count) {
            // isFlag shows a toast for the first failed check, so nothing is launched until every
            // field passes.
            if (!isFlag()) {
                return;
            }


            try {

                String code = tv_pledge_fundcode.getText().toString();
                // Removes the surrounding parentheses, turning "(000001)" into "000001"; a text
                // shorter than two characters would throw, which the catch below only prints.
                code = code.substring(1, code.length() - 1);

                Intent intent2 = new Intent(getActivity(), SingFundCountActivity.class);
                intent2.putExtra("tv_pledge_fundcode", code);
                intent2.putExtra("tv_pledge_begintime", tv_pledge_begintime.getText().toString());
                intent2.putExtra("tv_pledge_redemptiontime", tv_pledge_redemptiontime.getText().toString());
                intent2.putExtra("choose", choose);
                intent2.putExtra("et_deadline", et_purchase_rate.getText().toString());
                intent2.putExtra("et_money", et_money.getText().toString());
                intent2.putExtra("period_et", period_et.getText().toString());
                // If the label matches none of the three units, no "peroid_type" extra is added.
                if ("周".equals(week_text.getText().toString())) {
                    intent2.putExtra("peroid_type", "WEEK");
                }
                if ("月".equals(week_text.getText().toString())) {
                    intent2.putExtra("peroid_type", "MONTH");
                }
                if ("日".equals(week_text.getText().toString())) {
                    intent2.putExtra("peroid_type", "DAY");
                }
                startActivity(intent2);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 日期选择控件
     *
     * @param todays 默认时间
     * @param text   TextView
     */
    private void selectDate(List<Integer> todays, TextView text) {
        TextView dateView = text;
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(getActivity());
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                // Pads month and day to two digits, so month 3 becomes "03" and 12 stays "12",
                // giving the yyyy-MM-dd form that getTime parses.
                dateView.setText(date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]));
            }

            @Override
            public void onCancel() {

            }
        }).setMinYear(1900).setMaxYear(2100).setSelectYear(todays.get(0) - 1).setSelectMonth(todays.get(1) - 1)
                .setSelectDay(todays.get(2) - 1);

        dateDialog = builder.create();
        dateDialog.show();
    }


    /**
     * 试算前校验数据
     *
     * @return 数据是否合法
     */
    public boolean isFlag() {
        if (TextUtils.isEmpty(tv_pledge_fundcode.getText().toString())) {
            ToastUtils.show(getActivity(), "请选择基金代码");
            return false;
        } else if (TextUtils.isEmpty(tv_pledge_fundname.getText().toString())) {
            ToastUtils.show(getActivity(), "请选择基金简称");
            return false;
        } else if (TextUtils.isEmpty(tv_pledge_begintime.getText().toString())) {
            ToastUtils.show(getActivity(), "请选择开始日期");
            return false;
        } else if (TextUtils.isEmpty(tv_pledge_redemptiontime.getText().toString())) {
            ToastUtils.show(getActivity(), "请选择中断日期");
            return false;
        } else if (getTime(tv_pledge_begintime.getText().toString()) - todayTime >= 0) {
            ToastUtils.show(getActivity(), "开始日期要小于今天");
            return false;
        } else if (!TextUtils.isEmpty(b_time) && getTime(tv_pledge_begintime.getText().toString()) - getTime(b_time) < 0) {
            ToastUtils.show(getActivity(), "开始日期要大于默认日期");
            return false;
        } else if (getTime(tv_pledge_redemptiontime.getText().toString()) - todayTime >= 0) {
            ToastUtils.show(getActivity(), "中断日期要小于今天");
            return false;
        } else if (!TextUtils.isEmpty(e_time) && getTime(tv_pledge_redemptiontime.getText().toString()) - getTime(e_time) > 0) {
            ToastUtils.show(getActivity(), "中断日期要小于等于赎回日期");
            return false;
        } else if (getTime(tv_pledge_begintime.getText().toString()) - getTime(tv_pledge_redemptiontime.getText().toString()) >= 0) {
            ToastUtils.show(getActivity(), "开始日期要早于中断日期");
            return false;
        } else if ("2".equals(choose) && TextUtils.isEmpty(period_et.getText().toString())) {
            ToastUtils.show(getActivity(), "请填写周期");
            return false;
        } else if (TextUtils.isEmpty(et_purchase_rate.getText().toString().trim())) {
            ToastUtils.show(getActivity(), "请填写申购费率");
            return false;
        } else if (".".equals(et_purchase_rate.getText().toString().trim())) {
            ToastUtils.show(getActivity(), "申购费率输入有误");
            return false;
        } else if (!"".equals(et_purchase_rate.getText().toString().trim()) && (Double.valueOf(et_purchase_rate.getText().toString().trim()) >= 100 || Double.valueOf(et_purchase_rate.getText().toString().trim()) < 0)) {
            ToastUtils.show(getActivity(), "申购费率值范围大于等于0小于100");
            return false;
        } else if (!"".equals(et_purchase_rate.getText().toString().trim().trim()) && !startCheck(et_purchase_rate.getText().toString().trim())) {
            ToastUtils.show(getActivity(), "申购费率输入有误");
            return false;
        } else if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
            ToastUtils.show(getActivity(), "请填写定投金额");
            return false;
        } else if (!"".equals(et_money.getText().toString().trim()) && Double.valueOf(et_money.getText().toString().trim()) % 100 != 0) {
            ToastUtils.show(getActivity(), "定投金额必须是100的倍数");
            return false;
        } else if (!"".equals(et_money.getText().toString().trim()) && Double.valueOf(et_money.getText().toString().trim()) < 100) {
            ToastUtils.show(getActivity(), "定投金额不能小于100");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 校验是否为最多两位整数、两位小数的形式
     *
     * @return 是否匹配
     */
    public boolean startCheck(String input) {

        // Allows up to two integer digits and, optionally, a dot with up to two decimals. "99.99",
        // ".5" and "5." match; "100" and "1.234" do not. The empty string also matches, so
        // emptiness is checked separately.
        Pattern pattern = Pattern.compile("^(\\d{0,2})(\\.\\d{0,2})?$");

        Matcher matcher = pattern.matcher(input);

        return matcher.matches();
    }

    /**
     * 定投周期选择列表展示
     *
     * @param type                 日期type
     * @param huoqu                TextView
     * @param dadaShanghuList_fund 列表
     */
    public void pupUp(int type, final TextView huoqu, final List<String> dadaShanghuList_fund) {
        // This layout is built but never attached; the popup shows only the inflated list view.
        LinearLayout ll_popup = new LinearLayout(getActivity());
        ll_popup.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        LayoutInflater mLayout = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View v1 = mLayout.inflate(R.layout.activity_pupuplist_fund, null);
        ListView lv = (ListView) v1.findViewById(R.id.pupup_list);
        ShowDiaAdapter pupuplistAdapter = new ShowDiaAdapter(getActivity(), dadaShanghuList_fund);
        lv.setAdapter(pupuplistAdapter);
        pupuplistAdapter.notifyDataSetChanged();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The listener reads the popupWindow field when the item is clicked, and that
                // field is assigned just below before the popup is shown.
                huoqu.setText(dadaShanghuList_fund.get(position));
                popupWindow.dismiss();
            }
        });
        // The popup is as wide as the anchor text view, so the list lines up under it.
        popupWindow = new PopupWindow(v1, huoqu.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable lets a touch outside the list
        // close the popup; focusable is off so the popup does not take focus from the screen.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(huoqu);

    }

    private PopupWindow popupWindow;

    /**
     * 页面初始化数据
     */
    public void initData() {

        // monthList is not cleared first, so each call appends the three labels again.
        for (int i = 0; i < month.length; i++) {
            monthList.add(month[i]);
        }
        // mFundCode is non-empty only if setData ran before the view was created; the trailing "1"
        // matches the argument onActivityResult passes.
        if (!TextUtils.isEmpty(mFundCode)) {
            new FundSetasyn(getActivity()).postHttp(
                    getRequestQueue(), mFundCode, "1");
        }

    }

    /**
     * 设置默认日期及基金信息
     *
     * @param b_time 开始日期
     * @param e_time 结束日期
     */
    public void time(String b_time, String e_time) {
        // Before onCreateView the views are unbound, so the call is dropped and the defaults are
        // not stored either.
        if (tv_pledge_begintime == null) {
            return;
        }
        // These become the bounds that isFlag checks: the begin date may not precede b_time, and
        // the interruption date may not follow e_time.
        this.b_time = b_time;
        this.e_time = e_time;
        tv_pledge_begintime.setText(this.b_time);
        tv_pledge_redemptiontime.setText(e_time);
        // 设置基金信息
        if (!TextUtils.isEmpty(mFundCode)) {
            tv_pledge_fundcode.setText("(" + mFundCode + ")");
        }
        if (!TextUtils.isEmpty(mName)) {
            tv_pledge_fundname.setText(mName);
        }

    }


    @SuppressLint("SimpleDateFormat")
    public static String formatData(long timestamp) {
        // A 0 input returns an empty string instead of the epoch date.
        if (timestamp == 0)
            return "";

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // The input is in seconds; 86400 becomes 86,400,000 milliseconds before formatting in the
        // local time zone.
        return formatter.format(new Date(timestamp * 1000));
    }

    @SuppressLint("SimpleDateFormat")
    public static long getTime(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long time = 0;
        try {
            // Parses to local midnight of the given day; text that does not parse leaves time at
            // 0, which isFlag's comparisons then treat as earlier than any real date.
            Date date1 = format.parse(str);
            time = date1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Applies the skin colour to the three input fields and loads the skin's button image, so the
     * fields must already be bound by initView.
     */
    public void changeColor() {
        et_purchase_rate.setTextColor(SkinPackageUtil.getSkin_color());
        et_money.setTextColor(SkinPackageUtil.getSkin_color());
        period_et.setTextColor(SkinPackageUtil.getSkin_color());
        Picasso.with(context).load(SkinPackageUtil.getLong_btn_bg()).into(iv_pledge_count);
    }

    public void pop() {
        final AlertDialogBase alertDialogBase = new AlertDialogBase(getActivity(), 0.8, -1.0);
        // Explains that the interruption date is when the plan actually ended, while the
        // redemption date defaults to the current day; the single button only dismisses the
        // dialog.
        alertDialogBase.setMessage("中断日期为客户定投实际结束日期，赎回日期则默认为当天日期。");
        alertDialogBase.setCanceledOnTouchOutside(false);
        alertDialogBase.show();
        alertDialogBase.setCancle("确定");
        alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                alertDialogBase.dismiss();
            }
        });

    }

    public void jisuan(String stringExtra, String stringExtra2, String stringExtra3) {

    }

}
