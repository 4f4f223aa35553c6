/*
 * Builds a two-column table that collects one percentage per entry in the string array, fills it
 * from saved answers, and sends the values as one ";"-joined string. onCreateView reads the
 * arguments, then initView sends the query request and wires the buttons, and initData builds the
 * rows and collects every input in arrayList. The order of arrayList sets the order of values in
 * answers. Save and submit both check the format of each value and allow a total of at most 100.
 * Save posts at once, while submit asks for confirmation first. The public success methods fill
 * the fields or lock the buttons, and the two fugai methods re-post the stored answers after a
 * confirm dialog.
 */
package com.ralnenor.activity.vip.form;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.ralnenor.shapan.VipModel;
import com.ralnenor.shapan.WaiTuoGoalVigorasyn;
import com.ralnenor.shapan.WaiTuoGoalVigorasyn_query;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.AlertDialogUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*外脱系统=战略目标-精力分配*/
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class DecisionReportElevenFragment extends Fragment implements OnClickListener {
    View view;
    TextView textview_save,textview_deal;
    RequestQueue mQueue;
    EditText textview;
    TableLayout t_leftlayout, t_rightlayout;
    /**
     * Last ";"-joined string built by a save or submit click; the confirm dialogs post this field
     * as it stands when OK is pressed, so before any such click it is still null.
     */
    String answers;
    /**
     * 26 codes, the same count as the names in string and the inputs in arrayList, so the values
     * in answers line up with them by position.
     */
    String columns = "HXDC,YTMY,HQCY,JLJD,SYDZ,HFZZ,HQHB,JSDL,XGNJ,YHMS,YXJZ,XJYN,TYYJ,YJJZ,SLYQ,CHYQ,SXGCY,YPHXCY,XLJCPFSC,HXXMFSSC,JYBHSC,DDSC,CSHY,MJTC,XHKJDS,XDC";
    String rows = "energy_value";
    ImageView iamge;
    TextView confirm_image;
    LinearLayout search_layout;
    /**
     * Filled from the fragment arguments; or_look and member_job get equals called on them, so
     * both arguments must be present.
     */
    String group_id, round_order, or_look, member_job, member_id,extraText;
    ChangeColorUtil changeColorUtil;
    TextView text2;
    String[] string = {"恒兴地产", "永泰煤业", "红旗餐饮", "金陵酒店", "生益电子", "华丰造纸", "华强环保", "金山电缆", "星光农机", "玉华美食", "永新家装", "新界养牛", "田园养鸡", "宜家家装", "三力仪器", "川华仪器", "食香阁餐饮", "友鹏海鲜餐饮", "翔龙建材批发市场", "红星鞋帽服装市场", "金鹰百货商场", "当代商场", "长山花园", "美景天城", "星火科技大厦", "现代城"};
    String name = "精力分配表";
    /**
     * One EditText per name, in the same order as string, because initData adds them row by row;
     * clear() runs first so a rebuilt view does not append a second set.
     */
    ArrayList<EditText> arrayList = new ArrayList<EditText>();

    /**
     * Reads the arguments before initView and initData because both branch on or_look, and
     * initView also on member_job.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.resultfromsexfragment, null);
        mQueue = ((MyApplication) getActivity().getApplicationContext()).getRequestQueue();
        changeColorUtil = new ChangeColorUtil(getActivity());
        Bundle bundle = getArguments();
        group_id = bundle.getString("group_id");
        round_order = bundle.getString("round_order");
        or_look = bundle.getString("or_look");
        member_job = bundle.getString("member_job");
        member_id = bundle.getString("member_id");
        initView();
        initData();
        return view;
    }

    private void initView() {
        // The load request goes out before any view is found; the fields it fills are built by
        // initData later in this call.
        WaiTuoGoalVigorasyn_query waituo = new WaiTuoGoalVigorasyn_query(getActivity());
        waituo.postHttp(mQueue, group_id, round_order);
        textview_deal = (TextView) view.findViewById(R.id.textview_deal);
        textview_save = (TextView) view.findViewById(R.id.textview_save);
        textview_deal.setBackgroundColor(changeColorUtil.color());
        textview_save.setBackgroundColor(changeColorUtil.color());
        text2 = (TextView) view.findViewById(R.id.text2);
        textview_save.setOnClickListener(DecisionReportElevenFragment.this);
        t_leftlayout = (TableLayout) view.findViewById(R.id.t_leftlayout);
        t_rightlayout = (TableLayout) view.findViewById(R.id.t_rightlayout);
        iamge = (ImageView) view.findViewById(R.id.iamge);
        iamge.setOnClickListener(DecisionReportElevenFragment.this);
        search_layout = (LinearLayout) view.findViewById(R.id.search_layout);
        confirm_image = (TextView) view.findViewById(R.id.confirm_image);
        confirm_image.setOnClickListener(DecisionReportElevenFragment.this);
        // In view-only mode the search bar, both buttons and text2 are hidden, so no save or
        // submit can start.
        if (or_look.equals("look")){
            search_layout.setVisibility(View.GONE);
            textview_save.setVisibility(View.GONE);
            textview_deal.setVisibility(View.GONE);
            text2.setVisibility(View.GONE);
        }
        // Only member_job "10" or "09" gets a submit listener; for any other job the button stays
        // visible but greyed and does nothing.
        if (member_job.equals("10")||member_job.equals("09")){
            textview_deal.setOnClickListener(DecisionReportElevenFragment.this);
        }else {
            textview_deal.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
        }
    }

    private void initData() {
        arrayList.clear();
        for (int i = 0; i < string.length; i++) {
            TableRow mrow = new TableRow(getActivity());
            // The inner loop runs once, so each row holds a single name cell.
            for (int j = 0; j < 1; j++) {
                TextView number_left = new TextView(getActivity());
                number_left.setWidth(DensityUtil.dip2px(getActivity(), 110));
                number_left.setHeight(DensityUtil.dip2px(getActivity(), 30));
                number_left.setTextSize(10);
                number_left.setGravity(Gravity.CENTER);
                number_left.setText(string[i]);
                number_left.setTextColor(getResources().getColor(R.color.white));
                number_left.setBackground(getResources().getDrawable(R.drawable.table_two));
                mrow.addView(number_left);
            }
            t_leftlayout.addView(mrow);
        }
        // Runs one more time than there are names, because row 0 is the header cell holding name
        // and rows 1 to 26 hold the inputs.
        for (int i = 0; i < (string.length + 1); i++) {
            TableRow nrow = new TableRow(getActivity());
            for (int k = 0; k < 1; k++) {
                if (i == 0) {
                    TextView text = new TextView(getActivity());
                    text.setWidth(DensityUtil.dip2px(getActivity(), 150));
                    text.setHeight(DensityUtil.dip2px(getActivity(), 30));
                    text.setTextSize(10);
                    text.setGravity(Gravity.CENTER);
                    text.setText(name);
                    text.setTextColor(getResources().getColor(R.color.black));
                    text.setBackground(getResources().getDrawable(R.drawable.table_three));
                    nrow.addView(text);
                } else {
                    textview = new EditText(getActivity());
                    // Not focusable in view-only mode, so the loaded values cannot be edited.
                    if (or_look.equals("look")){
                        textview.setGravity(Gravity.CENTER);
                        textview.setFocusable(false);
                    }

                    // Decimal number keyboard only; the allowed format is still enforced by
                    // startCheck on save or submit.
                    textview.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    textview.setWidth(DensityUtil.dip2px(getActivity(), 150));
                    textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
                    textview.setTextSize(10);
                    textview.setTextColor(getResources().getColor(R.color.black));
                    textview.setBackground(getResources().getDrawable(R.drawable.selector));
                    // The tag is "row,0", with rows starting at 1 because row 0 is the header.
                    textview.setTag(i + "," + k);
                    arrayList.add(textview);
                    nrow.addView(textview);
                }
            }
            t_rightlayout.addView(nrow);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_save:
                // Builds answers in arrayList order: a "%" is stripped, an empty field becomes
                // "0", and no ";" follows the last value, so "30", "" and "12.5" give "30;0;12.5".
                StringBuffer buffer = new StringBuffer();
                for (int k = 0; k < arrayList.size(); k++) {
                    EditText editText = arrayList.get(k);
                    String text = editText.getText().toString().replace("%", "");
                    if (!TextUtils.isEmpty(text)) {
                        // The first bad value shows a toast and returns, so nothing is sent and
                        // answers keeps its earlier value.
                        if (!startCheck(text)) {
                            Toast.makeText(getActivity(), "输入格式不正确", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(text)) {
                        if (k == arrayList.size() - 1) {
                            buffer.append("0");
                        } else {
                            buffer.append("0" + ";");
                        }

                    } else {
                        if (k == arrayList.size() - 1) {
                            buffer.append(text);
                        } else {
                            buffer.append(text + ";");
                        }
                    }
                }
                answers = buffer.toString();

                double amount = 0;
                for (int i = 0; i < arrayList.size(); i++) {
                    EditText bill = arrayList.get(i);
                    String money = bill.getText().toString().replace("%", "");
                    // Every non-empty value has already passed startCheck, so Double.valueOf here
                    // does not meet an unparsable string.
                    double bill_one = TextUtils.isEmpty(money) ? 0 : Double.valueOf(bill.getText().toString().replace("%", ""));
                    amount = amount + bill_one;
                }
                // A total of exactly 100 is accepted; only a larger sum shows the warning and
                // stops the post.
                if (amount > 100) {
                    showDialog("精力分配之和不能大于100");
                } else {
                    WaiTuoGoalVigorasyn waituo = new WaiTuoGoalVigorasyn(getActivity());
                    // Posts with "0" in the position where the confirmed submit in dialog() passes
                    // "1".
                    waituo.postHttp(mQueue, group_id, round_order, columns, rows, answers, "0", member_id, "1", "5");
                }
                break;
            // Repeats the save branch step by step, so a change to the format or the limit has to
            // be made in both branches.
            case R.id.textview_deal:
                StringBuffer sb = new StringBuffer();
                for (int k = 0; k < arrayList.size(); k++) {
                    EditText editText = arrayList.get(k);
                    String text = editText.getText().toString().replace("%", "");
                    if (!TextUtils.isEmpty(text)) {
                        if (!startCheck(text)) {
                            Toast.makeText(getActivity(), "输入格式不正确", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(text)) {
                        if (k == arrayList.size() - 1) {
                            sb.append("0");
                        } else {
                            sb.append("0" + ";");
                        }

                    } else {
                        if (k == arrayList.size() - 1) {
                            sb.append(text);
                        } else {
                            sb.append(text + ";");
                        }
                    }
                }
                answers = sb.toString();
                double money = 0;
                for (int i = 0; i < arrayList.size(); i++) {
                    EditText bill = arrayList.get(i);
                    String am = bill.getText().toString().replace("%", "");
                    double bill_one = TextUtils.isEmpty(am) ? 0 : Double.valueOf(bill.getText().toString().replace("%", ""));
                    money = money + bill_one;
                }
                if (money > 100) {
                    showDialog("精力分配之和不能大于100");
                } else {
                    // The post waits for the OK button in dialog(), which reads the answers field
                    // assigned just above.
                    dialog();
                }

                break;
        }
    }

    public void success_ss_eleven_two(VipModel vipModel) {
        Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_LONG).show();
    }


    //检查输入合法性的方法
    public boolean startCheck(String str) {
        // Integer part is a single 0 or has no leading zero, followed by an optional dot and up to
        // two digits, so "12.5" and "12." pass while "05", "0.123" and "-3" fail.
        String rex = "^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$";
        Pattern pattern = Pattern.compile(rex);
        Matcher match = pattern.matcher(str);
        if (match.matches()) {
            return true;
        }
        return false;
    }

    /**
     * Turns a saved answer string back into field text; it splits on ";" and then on ",", and each
     * piece fills the next input in arrayList order.
     */
    public void success_two(VipModel vipModel) {
        String answer = vipModel.getAnswers().toString();
        if (!TextUtils.isEmpty(answer)) {
            String[] str = answer.split(";");
            // 定义一个list集合
            ArrayList<String> arr = new ArrayList<String>();
            for (int i = 0; i < str.length; i++) {
                String[] str1 = str[i].split(",");
                for (int j = 0; j < str1.length; j++) {
                    // Only an exact "0" becomes an empty field, which reverses the "0" written for
                    // empty fields on save; "0.0" stays as it is.
                    if (str1[j].equals("0")) {
                        arr.add("");
                    } else {
                        arr.add(str1[j]);
                    }
                }
            }
            for (int j = 0; j < arr.size(); j++) {
                // View-only mode shows a "%" after each value, empty ones included; save strips
                // the "%" again before checking.
                if (or_look.equals("look")){
                    arrayList.get(j).setText(arr.get(j).toString() + "%");
                }else {
                    arrayList.get(j).setText(arr.get(j).toString());
                }

            }
        }
        // Once the record is committed, both buttons are greyed, made unclickable and the submit
        // label changes, the same as after a successful submit.
        if (vipModel.getIs_commit().toString().equals("1")){
            textview_deal.setText("已提交");
            textview_deal.setClickable(false);
            textview_deal.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
            textview_save.setClickable(false);
            textview_save.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
        }
    }

    public void success_ss_eleven(VipModel vipModel) {
        Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_LONG).show();
        // Locks both buttons after a successful submit, so the same answers cannot be sent twice
        // from this screen.
        textview_deal.setText("已提交");
        textview_deal.setClickable(false);
        textview_deal.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
        textview_save.setClickable(false);
        textview_save.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
    }

    //弹窗的方法
    public void showDialog(String text) {
        // Shows the given text in a one-button dialog; the 2 passes through unchanged to
        // AlertDialogUtil.
        AlertDialogUtil.dialogShow(getActivity(), 2,
                text, "提示", "确定");
    }

    /*确认提交的提示*/
    public void dialog(){
        // Cancel only closes the dialog; OK posts the current answers with "1" and "5", then
        // closes it.
        AlertDialogBase alertDialogBase=new AlertDialogBase(getActivity(),0.8,-1);
        alertDialogBase.setTitle("提示");
        alertDialogBase.setMessage("是否确定提交");
        alertDialogBase.setCanceledOnTouchOutside(false);
        alertDialogBase.show();
        alertDialogBase.setCancle("取消");
        alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                alertDialogBase.dismiss();
            }
        });
        alertDialogBase.setOK("确定");
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                WaiTuoGoalVigorasyn waituo = new WaiTuoGoalVigorasyn(getActivity());
                waituo.postHttp(mQueue, group_id, round_order, columns, rows, answers, "1", member_id, "1", "5");
                alertDialogBase.dismiss();
            }
        });
    }

    //弹窗的方法
    public void success_fugai_three(String text) {
        // Shows text in a confirm dialog whose OK posts with "0"; the sibling method below differs
        // only by posting "1".
        dialog(text, "0");
    }
    //弹窗的方法
    public void success_fugai_three_three(String text) {
        dialog(text, "1");
    }
    /*显示给定消息的确认提示*/
    public void dialog(String text, final String num){
        // Works like the no-argument dialog, but shows the given text, puts num where that one
        // puts "1", and ends the post with "4" instead of "5".
        AlertDialogBase alertDialogBase=new AlertDialogBase(getActivity(),0.8,-1);
        alertDialogBase.setTitle("提示");
        alertDialogBase.setMessage(text);
        alertDialogBase.setCanceledOnTouchOutside(false);
        alertDialogBase.show();
        alertDialogBase.setCancle("取消");
        alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                alertDialogBase.dismiss();
            }
        });
        alertDialogBase.setOK("确定");
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                WaiTuoGoalVigorasyn waituo = new WaiTuoGoalVigorasyn(getActivity());
                // Sends the answers field as last built by a save or submit click, not values read
                // again from the inputs.
                waituo.postHttp(mQueue, group_id, round_order, columns, rows, answers, num, member_id, "1", "4");
                alertDialogBase.dismiss();
            }
        });
    }
}
