/*
 * Lets a member enter four rows of numbers under four headers, save or submit them, and see stored
 * answers again. onCreateView reads group_id, round_order, or_look, member_job and member_id from
 * the arguments. initView then posts a query through ManagePersonVigorasyn_query and wires the
 * buttons, and initData builds the sixteen EditTexts kept in arrayList in row-major order. onClick
 * checks each cell, joins the cells into the answers string and makes sure no row sums above 100;
 * it then saves directly, or submits after a confirmation dialog, both through
 * ManagePersonVigorasyn. success_five fills the cells from a returned VipModel, and the other
 * success_ and dialog methods handle save, submit and re-upload outcomes.
 */
package com.ralnenor.activity.vip.form;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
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

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.ralnenor.shapan.ManagePersonVigorasyn;
import com.ralnenor.shapan.ManagePersonVigorasyn_query;
import com.ralnenor.shapan.VipModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.AlertDialogUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class DecisionReportThirteenFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener {
    View view;
    LinearLayout search_layout;   //按钮布局
    /**
     * The value "look" switches to view-only mode; any other value leaves the cells editable and
     * the buttons shown.
     */
    String or_look;    //标识 是否是查看状态
    RequestQueue mQueue;
    TextView tatal_textview;
    TextView textview_save;        //按钮 保存
    TextView textview_deal;     //按钮 提交
    TextView confirm_image;
    String[] string = {"上级沟通/会议", "内部管理", "绩效督促", "外拓营销"};
    TableLayout eleven_table;
    String group_id, round_order;
    /**
     * Job code compared in initView; any code other than "10" or "09" turns the submit button to
     * colour f.
     */
    String member_job;
    String member_id;
    ChangeColorUtil changeColorUtil;// 颜色工具类
    TextView text2;
    /**
     * The sixteen input cells in row-major order: data row r (1 to 4) and column c (0 to 3) sit at
     * index (r - 1) * 4 + c, so the last cell is index 15.
     */
    ArrayList<EditText> arrayList = new ArrayList<>();
    /**
     * Last answer string built by a save or submit press. The confirmation dialogs read it when OK
     * is pressed; before any press it is null.
     */
    String answers;
    String label;
    /**
     * columns and rows are sent unchanged with every save, submit and re-upload request, alongside
     * answers.
     */
    String columns = "10,07,08,09";
    String rows = "super_com_meet,internal_manage,perform_super,extent_market";
    ImageView iamge;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.resultfromfivefragment, null);
        mQueue = ((MyApplication) getActivity().getApplicationContext()).getRequestQueue();
        changeColorUtil = new ChangeColorUtil(getActivity());
        // Arguments are read without null checks; or_look and member_job are later compared with
        // equals, so both must be present in the Bundle.
        Bundle bundle = getArguments();
        group_id = bundle.getString("group_id");
        round_order = bundle.getString("round_order");
        or_look = bundle.getString("or_look");

        member_job = bundle.getString("member_job");

        member_id = bundle.getString("member_id");

        // initView must run first: initData adds rows to eleven_table, which initView looks up.
        initView();
        initData();
        return view;
    }

    private void initView() {
        // Requests stored answers for this group and round; success_five is the method here that
        // writes a VipModel's answers and is_commit state into the view.
        new ManagePersonVigorasyn_query(getActivity()).postHttp(mQueue, group_id, round_order);
        tatal_textview = (TextView) view.findViewById(R.id.tatal_textview);
        tatal_textview.setText("");
        eleven_table = (TableLayout) view.findViewById(R.id.eleven_table);
        text2 = (TextView) view.findViewById(butterknife.R.id.text2);
        text2.setVisibility(View.VISIBLE);

        textview_save = (TextView) view.findViewById(R.id.textview_save);
        textview_deal = (TextView) view.findViewById(R.id.textview_deal);

        // Both buttons start with the colour from ChangeColorUtil; it is replaced by colour f for
        // other job codes or once the answers are committed.
        textview_save.setBackgroundColor(changeColorUtil.color());
        textview_deal.setBackgroundColor(changeColorUtil.color());
        textview_deal.setOnClickListener(this);
        textview_save.setOnClickListener(this);

        search_layout = (LinearLayout) view.findViewById(R.id.search_layout);

        iamge = (ImageView) view.findViewById(R.id.iamge);
        iamge.setOnClickListener(this);
        confirm_image = (TextView) view.findViewById(R.id.confirm_image);
        confirm_image.setOnClickListener(this);

        // View mode hides the save, submit and search controls and the text2 label; initData also
        // makes the cells non-focusable.
        if (or_look.equals("look")) {
            search_layout.setVisibility(View.GONE);
            textview_save.setVisibility(View.GONE);
            textview_deal.setVisibility(View.GONE);
            text2.setVisibility(View.GONE);
        }
        // Only job codes "10" and "09" keep the coloured submit button; all others get colour f.
        if (member_job.equals("10") || member_job.equals("09")) {
            textview_deal.setOnClickListener(this);
        } else {
            textview_deal.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
        }
    }


    private void initData() {
        arrayList.clear();
        // Row 0 holds the four header labels; rows 1 to 4 hold EditTexts, which are the only views
        // added to arrayList.
        for (int a = 0; a < 5; a++) {
            TableRow tableRow = new TableRow(getActivity());
            for (int b = 0; b < 4; b++) {

                if (a == 0) {
                    TextView textView = new TextView(getActivity());
                    textView.setSingleLine(true);
                    textView.setEnabled(true);
                    int px = DensityUtil.dip2px(getActivity(), 30);
                    textView.setHeight(px);
                    textView.setPadding(30, 0, 30, 0);
                    textView.setText(string[b]);
                    textView.setTextSize(10);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(getResources().getColor(R.color.black));
                    Drawable drawable = getResources().getDrawable(R.drawable.table_three);
                    textView.setBackground(drawable);
                    tableRow.addView(textView);
                } else {
                    EditText editText = new EditText(getActivity());
                    // In view mode the cells are centred and cannot take focus, so they only
                    // display values.
                    if (or_look.equals("look")) {
                        editText.setGravity(Gravity.CENTER);
                        editText.setFocusable(false);
                    }
                    // Numeric keyboard with a decimal point; the text is still checked by
                    // startCheck on save or submit.
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    editText.setSingleLine(true);
                    int px = DensityUtil.dip2px(getActivity(), 30);
                    editText.setHeight(px);
                    editText.setTextSize(10);
                    editText.setPadding(5, 0, 5, 0);
                    editText.setTextColor(getResources().getColor(R.color.black));
                    Drawable drawable = getResources().getDrawable(R.drawable.selector);
                    editText.setBackground(drawable);
                    // The tag holds "row,column"; for example, "4,3" marks the last cell, index 15
                    // in arrayList.
                    editText.setTag(a + "," + b);
                    tableRow.addView(editText);
                    arrayList.add(editText);

                }

            }

            eleven_table.addView(tableRow);
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
    }

    @Override
    public void onClick(View view) {
        // Save and submit build the same answers string and run the same checks. Save posts at
        // once with "0"; submit asks for confirmation and then posts "1".
        switch (view.getId()) {
            case R.id.textview_save:
                StringBuffer stringBuffer_one = new StringBuffer();

                for (int i = 0; i < arrayList.size(); i++) {
                    // "%" is stripped because success_five adds it in view mode. A non-empty value
                    // that fails startCheck stops the whole save with a toast, and nothing is
                    // sent.
                    String strings = arrayList.get(i).getText().toString().replace("%", "");
                    if (!TextUtils.isEmpty(strings)) {
                        if (!startCheck(strings)) {
                            Toast.makeText(getActivity(), "输入格式不正确", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    // Cells are joined row by row. Indices 3, 7 and 11 close a row with ';', index
                    // 15 gets no separator, and the others get ','. Empty cells are sent as 0, so
                    // a grid with only the first cell set to 40 gives
                    // "40,0,0,0;0,0,0,0;0,0,0,0;0,0,0,0".
                    if (TextUtils.isEmpty(strings)) {  ///空时补 0
                        if (i == 3 || i == 7 || i == 11) {
                            stringBuffer_one.append("0" + ";");
                        } else {
                            if (i == arrayList.size() - 1) {
                                stringBuffer_one.append(0);
                            } else {
                                stringBuffer_one.append("0" + ",");
                            }
                        }

                    } else {
                        if (i == 3 || i == 7 || i == 11) {
                            stringBuffer_one.append(strings + ";");
                        } else {
                            if (i == arrayList.size() - 1) {
                                stringBuffer_one.append(strings);
                            } else {
                                stringBuffer_one.append(strings + ",");
                            }

                        }


                    }

                }

                // Stored before the row-sum check, so answers changes even when the save is then
                // refused.
                answers = stringBuffer_one.toString();


                // Row sums: indices 0-3, 4-7, 8-11 and 12-15 feed the four totals, and empty cells
                // count as 0. Each non-empty text has already passed startCheck, so Double.valueOf
                // receives a plain number.
                double totaa_one = 0, totaa_two = 0, totaa_three = 0, totaa_four = 0;


                for (int a = 0; a < arrayList.size(); a++) {
                    if (a < 4) {
                        String strings = arrayList.get(a).getText().toString().replace("%", "");
                        totaa_one += TextUtils.isEmpty(strings) ? 0 : Double.valueOf(arrayList.get(a).getText().toString().replace("%", ""));
                    } else if (a >= 4 && a < 8) {
                        String strings = arrayList.get(a).getText().toString().replace("%", "");

                        totaa_two += TextUtils.isEmpty(strings) ? 0 : Double.valueOf(arrayList.get(a).getText().toString().replace("%", ""));
                    } else if (a >= 8 && a < 12) {
                        String strings = arrayList.get(a).getText().toString().replace("%", "");

                        totaa_three += TextUtils.isEmpty(strings) ? 0 : Double.valueOf(arrayList.get(a).getText().toString().replace("%", ""));
                    } else if (a >= 12 && a < 16) {
                        String strings = arrayList.get(a).getText().toString().replace("%", "");

                        totaa_four += TextUtils.isEmpty(strings) ? 0 : Double.valueOf(arrayList.get(a).getText().toString().replace("%", ""));
                    }
                }

                // Only the first row over 100 is reported; rows summing to 60, 120 and 130 show
                // the second-row message. Nothing is sent until every row is at most 100, and a
                // sum of exactly 100 passes.
                if (totaa_one > 100 || totaa_two > 100 || totaa_three > 100 || totaa_four > 100) {
                    if (totaa_one > 100) {
                        showDialog("第一行之和不能大于100");
                        return;
                    } else if (totaa_two > 100) {
                        showDialog("第二行之和不能大于100");
                        return;
                    } else if (totaa_three > 100) {
                        showDialog("第三行之和不能大于100");
                        return;
                    } else if (totaa_four > 100) {
                        showDialog("第四行之和不能大于100");
                        return;
                    }

                } else {
                    // Saves without confirmation; the last argument "5" differs from the "4" used
                    // by the re-upload dialog.
                    new ManagePersonVigorasyn(getActivity()).postHttp(mQueue, group_id, round_order, columns, rows, answers, "0", member_id, "1", "5");
                }

                break;
            case R.id.textview_deal:


                // Same encoding and checks as the save branch, written out again here; a change to
                // one branch has to be made in the other as well.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < arrayList.size(); i++) {
                    String strings = arrayList.get(i).getText().toString().replace("%", "");
                    if (!TextUtils.isEmpty(strings)) {
                        if (!startCheck(strings)) {
                            Toast.makeText(getActivity(), "输入格式不正确", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(strings)) {  ///空时补 0
                        if (i == 3 || i == 7 || i == 11) {
                            stringBuffer.append("0" + ";");
                        } else {
                            if (i == arrayList.size() - 1) {
                                stringBuffer.append(0);
                            } else {
                                stringBuffer.append("0" + ",");
                            }
                        }

                    } else {
                        if (i == 3 || i == 7 || i == 11) {
                            stringBuffer.append(strings + ";");
                        } else {
                            if (i == arrayList.size() - 1) {
                                stringBuffer.append(strings);
                            } else {
                                stringBuffer.append(strings + ",");
                            }

                        }


                    }

                }

                answers = stringBuffer.toString();


                double totaal_one = 0, totaal_two = 0, totaal_three = 0, totaal_four = 0;


                for (int a = 0; a < arrayList.size(); a++) {
                    if (a < 4) {
                        String strings = arrayList.get(a).getText().toString().replace("%", "");
                        totaal_one += TextUtils.isEmpty(strings) ? 0 : Double.valueOf(arrayList.get(a).getText().toString().replace("%", ""));
                    } else if (a >= 4 && a < 8) {
                        String strings = arrayList.get(a).getText().toString().replace("%", "");

                        totaal_two += TextUtils.isEmpty(strings) ? 0 : Double.valueOf(arrayList.get(a).getText().toString().replace("%", ""));
                    } else if (a >= 8 && a < 12) {
                        String strings = arrayList.get(a).getText().toString().replace("%", "");

                        totaal_three += TextUtils.isEmpty(strings) ? 0 : Double.valueOf(arrayList.get(a).getText().toString().replace("%", ""));
                    } else if (a >= 12 && a < 16) {
                        String strings = arrayList.get(a).getText().toString().replace("%", "");

                        totaal_four += TextUtils.isEmpty(strings) ? 0 : Double.valueOf(arrayList.get(a).getText().toString().replace("%", ""));
                    }
                }

                if (totaal_one > 100 || totaal_two > 100 || totaal_three > 100 || totaal_four > 100) {
                    if (totaal_one > 100) {
                        showDialog("第一行之和不能大于100");
                        return;
                    } else if (totaal_two > 100) {
                        showDialog("第二行之和不能大于100");
                        return;
                    } else if (totaal_three > 100) {
                        showDialog("第三行之和不能大于100");
                        return;
                    } else if (totaal_four > 100) {
                        showDialog("第四行之和不能大于100");
                        return;
                    }
                } else {
                    // Submission is sent only from the confirmation dialog, using the answers
                    // stored just above.
                    dialog();
                }
                break;
        }
    }

    /**
     * Shows message in a single-button tip dialog; onClick uses it to report which row sum is over
     * 100.
     */
    public void showDialog(String message) {
        AlertDialogUtil.dialogShow(getActivity(), 2, message, "提示", "确定");
    }


    /**
     * Accepts a non-negative decimal with no leading zeros and at most two fraction digits: "0",
     * "12", "7.25" and "3." pass, while "012", "1.234" and "-1" fail. The pattern is compiled
     * again on every call.
     */
    public boolean startCheck(String stringss) {
        String regExSpecial = "^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$";
        Pattern p = Pattern.compile(regExSpecial);
        Matcher m = p.matcher(stringss);
        return m.matches();
    }


    /**
     * Fills the cells from vipModel answers, splitting rows on ';' and values on ','; a literal
     * "0" is shown as empty. In view mode each value gets a "%" suffix, so a "0" appears as "%".
     * The answers must hold at most sixteen values. When is_commit is "1", both buttons are greyed
     * out and made unclickable, even if the answers are empty.
     */
    public void success_five(VipModel vipModel) {
        if (!TextUtils.isEmpty(vipModel.getAnswers().toString())) {
            String str = vipModel.getAnswers().toString();
            String[] split = str.split(";");
            ArrayList<String> strings_two = new ArrayList<>();
            for (int a = 0; a < split.length; a++) {
                String[] split1 = split[a].split(",");
                for (int b = 0; b < split1.length; b++) {
                    if (split1[b].equals("0")) {
                        strings_two.add("");
                    } else {
                        strings_two.add(split1[b]);
                    }

                }
            }
            for (int a = 0; a < strings_two.size(); a++) {
                if (or_look.equals("look")) {
                    arrayList.get(a).setText(strings_two.get(a).toString() + "%");
                } else {
                    arrayList.get(a).setText(strings_two.get(a).toString());
                }

            }
        }
        // Checked even when the answers are empty, so a committed record always locks both
        // buttons.
        if (vipModel.getIs_commit().toString().equals("1")) {
            textview_deal.setText("已提交");
            textview_deal.setClickable(false);
            textview_deal.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
            textview_save.setClickable(false);
            textview_save.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
        }
    }

    /**
     * 提交成功
     */
    public void success_ss_thirteen(VipModel vipModel) {
        // After a successful submit both buttons are locked in the same way as the is_commit case
        // in success_five.
        Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
        textview_deal.setText("已提交");
        textview_deal.setClickable(false);
        textview_deal.setBackgroundColor(getActivity().getResources().getColor(R.color.f));

        textview_save.setClickable(false);
        textview_save.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
    }

    /**
     * 保存成功
     */
    public void success_ss_thirteen_two(VipModel vipModel) {
        // Only a toast; the buttons stay active, so the member can keep editing and save or submit
        // again.
        Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();

    }


    /**
     * Confirms a submit. Cancel only closes the dialog, and touches outside it do not dismiss it.
     * OK posts the stored answers with "1" and last argument "5", then closes the dialog.
     */
    public void dialog() {
        final AlertDialogBase alertDialog = new AlertDialogBase(getActivity(), 0.8, -1);
        alertDialog.setTitle("提示");
        alertDialog.setMessage("是否确定提交");
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        alertDialog.setCancle("取消");
        alertDialog.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                alertDialog.dismiss();
            }
        });
        alertDialog.setOK("确定");
        alertDialog.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                new ManagePersonVigorasyn(getActivity()).postHttp(mQueue, group_id, round_order, columns, rows, answers, "1", member_id, "1", "5");


                alertDialog.dismiss();

            }
        });

    }

    /**
     * 弹窗确认后重新上传，num 为 0 保存，1 提交
     */
    public void success_fugai_five(String message) {
        dialog(message, "0");
    }

    public void success_fugai_five_five(String message) {
        dialog(message, "1");
    }

    /**
     * Re-uploads after the user confirms message. num selects save or submit, the
     * last argument is "4" instead of "5", and the answers sent are those stored by the last save
     * or submit press.
     */
    public void dialog(String message, final String num) {
        final AlertDialogBase alertDialog = new AlertDialogBase(getActivity(), 0.8, -1);
        alertDialog.setTitle("提示");
        alertDialog.setMessage(message);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        alertDialog.setCancle("取消");
        alertDialog.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                alertDialog.dismiss();
            }
        });
        alertDialog.setOK("确定");
        alertDialog.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                // answers is read when OK is pressed, not when the dialog opens, so it holds
                // whatever the latest save or submit press stored.
                new ManagePersonVigorasyn(getActivity()).postHttp(mQueue, group_id, round_order, columns, rows, answers, num, member_id, "1", "4");
                alertDialog.dismiss();

            }
        });

    }

}
