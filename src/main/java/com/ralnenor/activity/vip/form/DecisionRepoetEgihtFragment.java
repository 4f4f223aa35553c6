/*
 * Shows a sales-target form in two tables: a one-column label table for the row names and a grid
 * with five numeric input boxes, a row total and a derived income value for each row. Arguments
 * from the bundle are read once in onCreateView, then a query request is sent. success_one later
 * picks the label set by type and builds the grid with ini, which also fills it from saved
 * answers. Leaving an input box recomputes its row and the overall income. The save and submit
 * handlers flatten every box into one ';'/','-separated string and post it with the type-specific
 * column codes.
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.ralnenor.shapan.PersonMarketingTaskasyn;
import com.ralnenor.shapan.PersorMarketingTaskasyn_query;
import com.ralnenor.shapan.VipModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fragment that acts as its own click and focus listener; the fields below hold its views and the
 * grid's cells across ini, the click handler and the focus handler.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class DecisionRepoetEgihtFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener {
    View view;
    ImageView iamge;
    /**
     * Read from the fragment arguments in onCreateView; or_look equal to "look" makes the grid
     * read-only, and member_job decides whether the submit button gets a listener.
     */
    String group_id, round_order, or_look, member_job, member_id;
    TextView text2;
    TextView textview_deal;
    TextView textview_save;
    TableLayout tablelayout, tablelayout_one;
    TextView textview2,textview3;
    EditText textview1;
    EditText textview4;
    ChangeColorUtil changeColorUtil;
    TextView text1;
    RequestQueue mQueue;
    TextView confirm_image;
    /**
     * Per-row multiplier for the income column; index k applies to grid row k+3, so numBer[0]=10
     * turns a row-3 total of 6 into 60. Rows 1 and 2 have no entry.
     */
    float numBer[] = {10, 30, 10, 80, 150, 70, 30, 1800, 200, 500, 1000, 100, 10, 15, (float) 0.8, 400, 1000, 1200, 200, 200};
    LinearLayout search_layout;
    /**
     * Row labels for type "1"; the leading " " fills the header row, leaving 22 data rows and so
     * 110 input boxes.
     */
    String string_one[] = {" ", "存款(万)", "vip新增(户)", "储蓄卡(张)", "电子产品(套)", "货币基金(万)", "债券基金 (万)", "股票基金(万)", "基金定投 (户)", "信用普卡(张)", "信用白金卡(张)", " 汽车卡(张)", "百万身价(单)", "期缴保险(万)", "趸缴保险(万)", "理财产品(万)", "实物黄金(克)", "账户金(克)", "分期(万)", "商户POS(户)", "对公网银开户(户) ", "对公结算卡(张)", "对公短信通知(户)"};
    /**
     * Row labels for type "2": header plus 9 data rows, giving 45 input boxes.
     */
    String string_two[] = {" ", "存款(万)", "vip新增(户)", "储蓄卡(张)", "电子产品(套)", "理财产品(万)", "商户POS(户)", "对公网银开户(户) ", "对公结算卡(张)", "个人贷款(万)"};
    /**
     * Column headers of the grid: indexes 0–4 become input columns, 5 the row total and 6 the
     * income value.
     */
    String string2[] = {"柜台服务", "大堂对私", "低柜对私营销", "客户经理对私营销", "客户经理对公营销", "总数", "中收"};
    /**
     * Every input box of the current grid in row-major order, so the box at row r, column c sits
     * at index (r-1)*5+c; the focus handler and both serializers rely on this order.
     */
    ArrayList<EditText> arrayList = new ArrayList<>();
    /**
     * 22 codes for type "1", one per answer group; columnstwo has 9 for type "2".
     */
    String columns = "DEPOSIT,VIP_NEW,01,02,03,04,05,06,07,08,09,10,11,12,13,14,15,16,17,18,19,20";
    String columnstwo = "DEPOSIT,VIP_NEW,01,02,03,04,05,06,07";
    /**
     * Five codes, matching the five comma-separated values in each answer group.
     */
    String rows = "01,03,02,04,05";
    /**
     * Last serialized grid; dialog's OK handler and the two-choice dialog resend this value, so it
     * must be built before either is shown.
     */
    String answers;

    /**
     * Inflates the layout, reads the five bundle arguments and binds views before sending the
     * query; the grid itself is only built once success_one is called.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_five, null);
        // The request queue is shared through the application object and passed to every request
        // below.
        mQueue = ((MyApplication) getActivity().getApplicationContext()).getRequestQueue();
        Bundle bundle = getArguments();
        group_id = bundle.getString("group_id");
        round_order = bundle.getString("round_order");
        or_look = bundle.getString("or_look");
        member_job = bundle.getString("member_job");
        member_id = bundle.getString("member_id");
        changeColorUtil = new ChangeColorUtil(getActivity());
        initView();
        new PersorMarketingTaskasyn_query(getActivity()).postHttp(mQueue, group_id, round_order);
        return view;
    }

    /**
     * Binds the fixed views and sets listeners; textview_deal gets a click listener only in the
     * branch below, so for other jobs tapping it does nothing.
     */
    private void initView() {
        text2 = (TextView) view.findViewById(R.id.text2);
        textview_deal = (TextView) view.findViewById(R.id.textview_deal);
        textview_deal.setBackgroundColor(changeColorUtil.color());

        textview_save = (TextView) view.findViewById(R.id.textview_save);
        tablelayout = (TableLayout) view.findViewById(R.id.tablelayout);
        textview_save.setOnClickListener(this);
        textview_save.setBackgroundColor(changeColorUtil.color());
        tablelayout_one = (TableLayout) view.findViewById(R.id.tablelayout_one);
        text1 = (TextView) view.findViewById(R.id.text1);
        iamge = (ImageView) view.findViewById(R.id.iamge);

        iamge.setOnClickListener(this);

        confirm_image = (TextView) view.findViewById(R.id.confirm_image);
        confirm_image.setOnClickListener(this);

        search_layout = (LinearLayout) view.findViewById(R.id.search_layout);

        // Only member_job "10" or "09" can submit; every other value leaves the button grey
        // without a listener.
        if (!member_job.equals("10") && !member_job.equals("09")) {
            //其他岗位：提交按钮置灰，不可点击
            textview_deal.setBackgroundColor(  getActivity().getResources().getColor(R.color.f));

        }else{
            textview_deal.setOnClickListener(this);
        }
    }

    /**
     * Builds both tables for the given labels and then loads saved answers from register. The
     * lists and numCount are reset first because the method adds rows rather than replacing them.
     */
    private void ini(VipModel register, String type, String string_ones[]) {
        arrayList.clear();
        tv5.clear();
        tv6.clear();
        numCount = 0;
        // Left table: one header-styled cell per label, the inner loop running exactly once.
        for (int i = 0; i < string_ones.length; i++) {
            TableRow tableRow = new TableRow(getActivity());

            for (int j = 0; j < 1; j++) {
                TextView textview = new TextView(getActivity());
                textview.setSingleLine(true);
                textview.setEnabled(true);
                textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
                textview.setTextSize(10);
                textview.setPadding(30, 0, 30, 0);
                textview.setGravity(Gravity.CENTER);
                textview.setText(string_ones[i]);
                textview.setTextColor(getResources().getColor(R.color.white));
                textview.setBackground(getResources().getDrawable(R.drawable.table_two));
                tableRow.addView(textview);
            }
            tablelayout_one.addView(tableRow);
        }

        // Main grid: row 0 holds the column headers and each later row holds five EditTexts, a
        // total cell (collected in tv5) and an income cell (collected in tv6).
        for (int i = 0; i < string_ones.length; i++) {
            TableRow tableRow = new TableRow(getActivity());

            for (int j = 0; j < string2.length; j++) {

                // Header row: the total and income headers get the same backgrounds as their data
                // cells below.
                if (i == 0) {
                    if (j == 5) {
                        TextView textview = new TextView(getActivity());
                        textview.setSingleLine(true);
                        textview.setTextSize(10);
                        textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
                        textview.setPadding(150, 0, 150, 0);
                        textview.setGravity(Gravity.CENTER);
                        textview.setText(string2[j]);
                        textview.setTextColor(getResources().getColor(R.color.black));
                        textview.setBackground(getResources().getDrawable(R.drawable.ebc));
                        tableRow.addView(textview);
                    } else if (j == 6) {
                        TextView textview = new TextView(getActivity());
                        textview.setSingleLine(true);
                        textview.setEnabled(true);
                        textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
                        textview.setPadding(150, 0, 150, 0);
                        textview.setGravity(Gravity.CENTER);
                        textview.setText(string2[j]);
                        textview.setTextSize(10);
                        textview.setTextColor(getResources().getColor(R.color.black));
                        changeColorUtil.BitmapDraS(textview, getResources().getColor(R.color.ba),0, 1, getResources().getColor(R.color.eight_four));
                        tableRow.addView(textview);
                    } else {
                        TextView textview = new TextView(getActivity());
                        textview.setSingleLine(true);
                        textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
                        textview.setPadding(30, 0, 30, 0);
                        textview.setGravity(Gravity.CENTER);
                        textview.setTextSize(10);
                        textview.setTextColor(getResources().getColor(R.color.black));
                        textview.setText(string2[j]);
                        textview.setBackground(getResources().getDrawable(R.drawable.table_three));
                        tableRow.addView(textview);
                    }
                } else {

                    // Data cells carry a "row,column" tag that onFocusChange parses to find the
                    // row to recompute.
                    if (j == 5) {

                        textview2 = new TextView(getActivity());
                        textview2.setSingleLine(true);
                        textview2.setGravity(Gravity.CENTER);
                        textview2.setHeight(DensityUtil.dip2px(getActivity(), 30));
                        textview2.setPadding(5, 0, 5, 0);
                        textview2.setTextSize(10);
                        textview2.setTextColor(getResources().getColor(R.color.black));
                        textview2.setBackground(getResources().getDrawable(R.drawable.ebc));
                        textview2.setTag(i + "," + j);
                        tableRow.addView(textview2);
                        tv5.add(textview2);
                    } else if (j == 6) {

                        textview3 = new TextView(getActivity());
                        textview3.setSingleLine(true);
                        textview3.setGravity(Gravity.CENTER);
                        textview3.setHeight(DensityUtil.dip2px(getActivity(), 30));
                        textview3.setPadding(5, 0, 5, 0);
                        textview3.setTextSize(10);
                        textview3.setTextColor(getResources().getColor(R.color.black));
                        textview3.setTextSize(10);
                        textview3.setTag(i + "," + j);
                        changeColorUtil.BitmapDraS(textview3, getResources().getColor(R.color.ba),0, 1, getResources().getColor(R.color.eight_four));
                        tableRow.addView(textview3);
                        tv6.add(textview3);
                    } else {
                        textview4 = new EditText(getActivity());
                        // In look mode the box cannot take focus, so it cannot be edited, and no
                        // focus listener is attached.
                        if (or_look.equals("look")) {
                            textview4.setGravity(Gravity.CENTER);
                            textview4.setFocusable(false);
                        }
                        textview4.setInputType(InputType.TYPE_CLASS_NUMBER);
                        textview4.setSingleLine(true);
                        textview4.setHeight(DensityUtil.dip2px(getActivity(), 30));
                        textview4.setPadding(30, 0, 30, 0);
                        textview4.setTextSize(10);
                        textview4.setTextColor(getResources().getColor(R.color.black));
                        textview4.setBackground(getResources().getDrawable(R.drawable.selector));
                        textview4.setTag(i + "," + j);
                        if (!or_look.equals("look")) {
                            textview4.setOnFocusChangeListener(DecisionRepoetEgihtFragment.this);
                        }

                        tableRow.addView(textview4);
                        arrayList.add(textview4);
                    }
                }

            }
            tablelayout.addView(tableRow);
        }

        // Look mode hides the search area, both buttons and text2; otherwise the buttons are shown
        // again.
        if (or_look.equals("look")) {
            search_layout.setVisibility(View.GONE);
            textview_save.setVisibility(View.GONE);
            textview_deal.setVisibility(View.GONE);
            text2.setVisibility(View.GONE);
        } else {
            textview_save.setVisibility(View.VISIBLE);
            textview_deal.setVisibility(View.VISIBLE);
            text2.setVisibility(View.VISIBLE);
        }
        // Rows 1 and 2 never get a total or income, so they show "--"; this needs at least two
        // data rows, which both label sets have.
        tv5.get(0).setText("--");
        tv5.get(1).setText("--");
        tv6.get(0).setText("--");
        tv6.get(1).setText("--");
        // An already-committed record locks both buttons the same way success_ss_egiht does.
        if (register.getIs_commit().toString().equals("1")) {
            textview_deal.setText("已提交");
            textview_deal.setClickable(false);
            textview_deal.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
            textview_save.setClickable(false);
            textview_save.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
        }

        // With no saved answers the grid stays empty and text1 is not updated.
        if (TextUtils.isEmpty(register.getAnswers().toString())) {
            return;
        }
        // Answers are ';'-separated groups of ','-separated values, one group per row. The values
        // are flattened in order, so the k-th value fills arrayList.get(k).
        String[] stringarray = register.getAnswers().toString().split(";");
        List<String> strings_list = new ArrayList<String>();
        for (int i = 0; i < stringarray.length; i++) {

            String[] string = stringarray[i].split(",");
            for (int j = 0; j < string.length; j++) {
                // A stored "0" shows as an empty box, the reverse of the serializer turning empty
                // boxes into "0".
                if (string[j].equals("0")) {
                    strings_list.add("");
                } else {
                    strings_list.add(string[j]);
                }
            }
        }
        for (int i = 0; i < strings_list.size(); i++) {
            arrayList.get(i).setText(strings_list.get(i).toString());
        }
        // Group i belongs to row i+1, so it uses tv5/tv6 index i and multiplier numBer[i-2]. For
        // example, group 2 "1,2,0,0,3" sums to 6 and gives 6*10=60; groups 0 and 1 are skipped.
        for (int i = 0; i < stringarray.length; i++) {
            if (i > 1) {
                String[] stringarray1 = stringarray[i].split(",");
                tv5.get(i).setText("" + (Long.valueOf(stringarray1[0]) + Long.valueOf(stringarray1[1]) + Long.valueOf(stringarray1[2]) + Long.valueOf(stringarray1[3]) + Long.valueOf(stringarray1[4])));
                // The product is float and is truncated to long, so multiplier 0.8 turns a total
                // of 7 into 5.
                tv6.get(i).setText("" + (long) ((Long.valueOf(stringarray1[0]) + Long.valueOf(stringarray1[1]) + Long.valueOf(stringarray1[2]) + Long.valueOf(stringarray1[3]) + Long.valueOf(stringarray1[4])) * numBer[i - 2]));
                count = (long) ((Long.valueOf(stringarray1[0]) + Long.valueOf(stringarray1[1]) + Long.valueOf(stringarray1[2]) + Long.valueOf(stringarray1[3]) + Long.valueOf(stringarray1[4])) * numBer[i - 2]);
                numCount = numCount + count;
            }
        }
        // numCount is the sum of the income values from the loaded rows only.
        text1.setText("中收总额:" + numCount);
    }

    /**
     * Both buttons validate and serialize the boxes in the same way. Submit then asks for
     * confirmation through dialog(), while save posts at once with state "0".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_deal:
                // Any non-empty box that fails startCheck shows a toast and aborts, so nothing is
                // sent and answers keeps its previous value.
                StringBuffer stringBuffer1 = new StringBuffer();
                for (int i = 0; i < arrayList.size(); i++) {
                    String str = arrayList.get(i).getText().toString();
                    if (!TextUtils.isEmpty(str)) {
                        if (!startCheck(str)) {
                            Toast.makeText(getActivity(), "输入格式不正确", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }

                    // An empty box is sent as "0". Index 5k+4 ends a row and gets ';', and every
                    // other box gets ',' except the very last one, which gets no separator.
                    if (TextUtils.isEmpty(str)) {
                        if (type.equals("1")) {
                            // For type "1" the listed indexes close rows 1–21; row 22 ends at 109,
                            // the last index, so the string ends without a separator.
                            if (i == 4 || i == 9 || i == 14 || i == 19 || i == 24 || i == 29 || i == 34 || i == 39 || i == 44 || i == 44 || i==49 || i == 54 || i == 59|| i == 64 || i == 69 || i == 74 || i == 79 || i == 84  || i == 89 || i == 94|| i == 99 || i == 104) {
                                stringBuffer1.append("0" + ";");
                            } else {
                                if (i == arrayList.size() - 1) {
                                    stringBuffer1.append(0);
                                } else {
                                    stringBuffer1.append("0" + ",");
                                }
                            }
                        }else if (type.equals("2")) {
                            // For type "2" the list includes 44, which is also the last index, so
                            // the ';' branch wins and the string ends with ';'.
                            if (i==4 || i == 9 || i == 14|| i == 19 || i == 24 || i == 29 || i == 34 || i == 39 || i == 44) {
                                stringBuffer1.append("0" + ";");
                            } else {
                                if (i == arrayList.size() - 1) {
                                    stringBuffer1.append(0);
                                } else {
                                    stringBuffer1.append("0" + ",");
                                }
                            }
                        }
                    } else {
                        if (type.equals("1")) {
                            if (i==4 || i == 9 || i == 14 || i == 19 || i == 24 || i == 29 || i == 34 || i == 39 || i == 44  || i ==49  || i == 54 || i == 59 || i == 64 || i == 69 || i == 74|| i == 79  || i == 84 || i == 89 || i == 94 || i == 99 || i == 104) {
                                stringBuffer1.append(str + ";");
                            } else {
                                if (i == arrayList.size() - 1) {
                                    stringBuffer1.append(str);
                                } else {
                                    stringBuffer1.append(str + ",");
                                }
                            }
                        }else if (type.equals("2")) {
                            if (i==4 || i == 9 || i == 14| i == 19 || i == 24 || i == 29 || i == 34 || i == 39 || i == 44) {
                                stringBuffer1.append(str + ";");
                            } else {
                                if (i == arrayList.size() - 1) {
                                    stringBuffer1.append(str);
                                } else {
                                    stringBuffer1.append(str + ",");
                                }
                            }
                        }
                    }
                }
                // If type is neither "1" nor "2", nothing is appended and answers becomes empty.
                answers = stringBuffer1.toString();
                // Submission itself happens only when the dialog's OK button is pressed.
                dialog();
                break;
            // Builds the same string as the submit branch, then posts it directly with state "0".
            case R.id.textview_save:
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < arrayList.size(); i++) {

                    String str = arrayList.get(i).getText().toString();
                    if (!TextUtils.isEmpty(str)) {
                        if (!startCheck(str)) {
                            Toast.makeText(getActivity(), "输入格式不正确", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }

                    if (TextUtils.isEmpty(str)) {
                        if (type.equals("1")) {
                            if (i == 4 || i == 9 || i == 14 || i == 19 || i == 24 || i == 29 || i == 34 || i == 39 || i == 44  || i == 49 || i == 54 || i == 59 || i == 64 || i == 69 || i == 74 || i == 79 || i == 84 || i == 89 || i == 94 || i == 99 || i == 104) {
                                stringBuffer.append("0" + ";");
                            } else {
                                if (i == arrayList.size() - 1) {
                                    stringBuffer.append(0);
                                } else {
                                    stringBuffer.append("0" + ",");
                                }
                            }
                        }else if (type.equals("2")) {
                            if (i == 4 || i == 9 || i == 14 || i == 19 || i == 24 || i == 29 || i == 34 || i == 39 || i == 44 ) {
                                stringBuffer.append("0" + ";");
                            } else {
                                if (i == arrayList.size() - 1) {
                                    stringBuffer.append(0);
                                } else {
                                    stringBuffer.append("0" + ",");
                                }
                            }
                        }

                    } else {
                        if (type.equals("1")) {
                            if (i == 4 || i == 9 || i == 14 || i == 19 || i == 24 || i == 29 || i == 34 || i == 39 || i == 44 || i == 49 || i == 54 || i == 59 || i == 64 || i == 69 || i == 74 || i == 79 || i == 84 || i == 89 || i == 94 || i == 99 || i == 104) {
                                stringBuffer.append(str + ";");
                            } else {
                                if (i == arrayList.size() - 1) {
                                    stringBuffer.append(str);
                                } else {
                                    stringBuffer.append(str + ",");
                                }
                            }
                        }else if (type.equals("2")) {
                            if (i == 4 || i == 9 || i == 14 || i == 19 || i == 24 || i == 29 || i == 34  || i == 39 || i == 44  ) {
                                stringBuffer.append(str + ";");
                            } else {
                                if (i == arrayList.size() - 1) {
                                    stringBuffer.append(str);
                                } else {
                                    stringBuffer.append(str + ",");
                                }
                            }
                        }
                    }
                }
                answers = stringBuffer.toString();

                // The column code list is chosen by type so that its length matches the number of
                // answer groups.
                if (type.equals("1")) {
                    new PersonMarketingTaskasyn(getActivity()).postHttp(mQueue, group_id, round_order, columns, rows, answers, "0", member_id, "1", "5");

                } else if (type.equals("2")) {
                    new PersonMarketingTaskasyn(getActivity()).postHttp(mQueue, group_id, round_order, columnstwo, rows, answers, "0", member_id, "1", "5");
                }

                break;
        }
    }

    /**
     * Shows a save-success toast only; the buttons stay enabled.
     */
    public void success_ss_egiht_two(VipModel register) {
        Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Accepts "0" or an integer without a leading zero, optionally followed by '.' and up to two
     * digits. "12", "0.5" and "3." pass, while "012" and "1.234" fail.
     */
    public boolean startCheck(String str) {
        Pattern p = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
        Matcher m = p.matcher(str);

        return m.matches();
    }

    /**
     * Set by success_one; every later branch compares against "1" or "2", so with any other value
     * no row separators are written and no request is sent.
     */
    String type = "";

    /**
     * Records the type and builds the grid with the matching label set; other type values build
     * nothing.
     */
    public void success_one(VipModel vipmodel, String type) {
        this.type = type;
        if (type.equals("1")) {
            ini(vipmodel, type, string_one);

        } else if (type.equals("2")) {

            ini(vipmodel, type, string_two);
        }
    }

    /**
     * Marks the form as submitted and greys both buttons, the same state ini sets when is_commit
     * is "1".
     */
    public void success_ss_egiht(VipModel register) {
        Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
        textview_deal.setText("已提交");
        textview_deal.setClickable(false);
        textview_deal.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
        textview_save.setClickable(false);
        textview_save.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
    }

    /**
     * Confirmation for submit: OK posts answers with state "1" and final argument "5", and Cancel
     * only dismisses the dialog.
     */
    public void dialog() {
        final AlertDialogBase alertDialogBase = new AlertDialogBase(getActivity(), 0.8, -1.0);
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
                if (type.equals("1")) {
                    new PersonMarketingTaskasyn(getActivity()).postHttp(mQueue, group_id, round_order, columns, rows, answers, "1", member_id, "1", "5");

                } else if (type.equals("2")) {
                    new PersonMarketingTaskasyn(getActivity()).postHttp(mQueue, group_id, round_order, columnstwo, rows, answers, "1", member_id, "1", "5");

                }
                alertDialogBase.dismiss();
            }
        });
    }

    /**
     * One total cell (tv5) and one income cell (tv6) per data row, so index r-1 belongs to grid
     * row r.
     */
    ArrayList<TextView> tv5 = new ArrayList<>();
    ArrayList<TextView> tv6 = new ArrayList<>();
    /**
     * numCount holds the running income sum while ini loads answers; count is the value of the row
     * being added.
     */
    long count = 0;
    long numCount = 0;

    /**
     * Runs only for editable boxes, because the listener is attached only outside look mode.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Totals are recomputed for the row of the box that loses focus, using its five boxes'
        // final contents.
        if (!hasFocus) {
            // Reads the row number from the tag; rows 1 and 2 are excluded, which keeps the numBer
            // index below from going negative.
            String ss12[] = v.getTag().toString().split(",");

            // 第1、2行不计算总数和中收
            if (!ss12[0].equals("1") && !ss12[0].equals("2")) {

                // Tags are "row,column" and unique per box, so the first match is the box that
                // lost focus.
                for (int j = 0; j < arrayList.size(); j++) {

                    if (v.getTag().equals(arrayList.get(j).getTag().toString())) {
                        String[] strings1 = v.getTag().toString().split(",");
                        // 该行的5个输入框求和
                        long row_total = 0;
                        // Row r's boxes are indexes 5r-5 through 5r-1; for row 3 that is 10–14,
                        // and empty boxes count as 0.
                        for (int i = Integer.valueOf(strings1[0]) * 5 + 0 - 5; i < (Integer.valueOf(strings1[0])) * 5; i++) {
                            row_total = row_total + (TextUtils.isEmpty(arrayList.get(i).getText().toString()) ? 0 : Long.valueOf(arrayList.get(i).getText().toString()));
                        }

                        tv5.get(Integer.valueOf(strings1[0]) - 1).setText("" + row_total);
                        // The multiplier index r-3 matches ini's i-2 for the same row, so a row
                        // gives the same income whether it is loaded or edited.
                        tv6.get(Integer.valueOf(strings1[0]) - 1).setText("" + (long) (row_total * numBer[(Integer.valueOf(strings1[0])) - 3]));
                        long income_total = 0;
                        // Starts at index 2 to skip the "--" cells of rows 1 and 2; the rest of
                        // tv6 is summed, with empty cells counting as 0.
                        for (int j1 = 2; j1 < tv6.size(); j1++) {
                            income_total = income_total + (TextUtils.isEmpty(tv6.get(j1).getText()) ? 0 : Long.valueOf(tv6.get(j1).getText().toString()));
                        }

                        text1.setText("中收总额:" + income_total);


                        break;


                    }

                }
            }
        }
    }

    /**
     * Shows str in a yes/no dialog that resends answers with state "0".
     */
    public void success_fugai(String str) {
        dialog(str, "0");
    }

    /**
     * Same as success_fugai, but answers are resent with state "1".
     */
    public void success_fugai_fugai(String str) {
        dialog(str, "1");
    }

    /**
     * Yes/no dialog around str: yes reposts the stored answers with the given state and final
     * argument "4", unlike the "5" used for the first save or submit, and no only dismisses it.
     */
    public void dialog(String str, final String state) {
        final AlertDialogBase alertDialogBase = new AlertDialogBase(getActivity(), 0.8, -1.0);
        alertDialogBase.setTitle("提示");
        alertDialogBase.setMessage(str);
        alertDialogBase.setCanceledOnTouchOutside(false);
        alertDialogBase.show();
        alertDialogBase.setCancle("否");
        alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                alertDialogBase.dismiss();
            }
        });
        alertDialogBase.setOK("是");
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                if (type.equals("1")) {
                    // The column codes are again chosen by type, as in the first request.
                    new PersonMarketingTaskasyn(getActivity()).postHttp(mQueue, group_id, round_order, columns, rows, answers, state, member_id, "1", "4");
                } else if (type.equals("2")) {
                    new PersonMarketingTaskasyn(getActivity()).postHttp(mQueue, group_id, round_order, columnstwo, rows, answers, state, member_id, "1", "4");
                }


                alertDialogBase.dismiss();
            }
        });
    }
}
