/*
 * Shows a fragment with a six-row, two-column table of percentage inputs under two header labels,
 * loads stored entries and lets the user save or submit them. On creation it copies its arguments,
 * fires a query request and builds the 12 input cells, which arrayList keeps in row-major order.
 * The save and submit clicks validate each cell, join the values into the shared answers string
 * and check that no row sums above 100 before posting. Submitting asks for confirmation first. The
 * public success methods refill the cells or lock the buttons from a VipModel, and an or_look of
 * "look" makes the table read-only.
 */
package com.ralnenor.activity.vip.form;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.ralnenor.shapan.PersonJobEnergyasyn;
import com.ralnenor.shapan.PersonJobEnergyasynQuery;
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
public class EgihtActivity extends Fragment implements View.OnClickListener {
    TableLayout eight_table;
    /**
     * edittext is the search field whose keyboard getshow opens; textview is reassigned to each
     * new input cell in initData, so after building it refers to the last cell created.
     */
    EditText edittext, textview;
    View view;
    ImageView iamge;
    String[] string = {"", "封闭柜员", "开放柜员", "大堂经理", "对私客户经理", "对公客户经理", "外拓团队"};
    /**
     * Header labels for the two columns, placed in row 0 and picked by the column index n.
     */
    String[] stringtwo = {"服务", "营销"};
    /**
     * The 12 input cells in the order initData adds them: index = (row - 1) * 2 + column. Indices
     * 0 and 1 are the first data row and 10 and 11 the last. The save and submit handlers and
     * success all rely on this order.
     */
    ArrayList<EditText> arrayList = new ArrayList<>();
    TextView confirm_image;
    LinearLayout search_layout;
    TextView textview_save, textview_deal, text2;


    /**
     * Sent unchanged with every PersonJobEnergyasyn post, alongside rows and answers.
     */
    String columns = "01,02,03,04,05,06";
    String rows = "service,market";
    StringBuffer stringBuffer = new StringBuffer();
    /**
     * Serialized cell values from the latest save or submit click; both confirmation dialogs post
     * whatever value this field last held.
     */
    String answers;
    RequestQueue mQueue;
    ChangeColorUtil changeColorUtil;
    /**
     * Copied from the fragment arguments in onCreateView. or_look and member_job are later
     * compared with equals, so the bundle must supply both.
     */
    String group_id;
    String round_order;
    String or_look;
    String member_job;
    String member_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view gets no layout parameters from the
        // container.
        view = inflater.inflate(R.layout.activity_eight, null);
        // Uses the Volley queue kept by the application object, so the application class must be
        // MyApplication or the cast fails.
        mQueue = ((MyApplication) getActivity().getApplicationContext())
                .getRequestQueue();
        changeColorUtil = new ChangeColorUtil(getActivity());
        Bundle bundle = getArguments();
        group_id = bundle.getString("group_id");
        round_order = bundle.getString("round_order");
        or_look = bundle.getString("or_look");
        member_job = bundle.getString("member_job");
        member_id = bundle.getString("member_id");
        // initView must run before initData, because initData adds rows to eight_table and
        // initView is what binds it.
        initView();
        initData();
        return view;
    }

    private void initView() {
        // Requests the stored answers for this group and round as soon as the view is built; this
        // method does not use the result.
        new PersonJobEnergyasynQuery(getActivity())
                .postHttp(mQueue, group_id, round_order);
        textview_deal = (TextView) view.findViewById(R.id.textview_deal);
        textview_deal.setBackgroundColor(changeColorUtil.color());
        textview_save = (TextView) view.findViewById(R.id.textview_save);
        text2 = (TextView) view.findViewById(butterknife.R.id.text2);
        textview_save.setOnClickListener(this);
        textview_save.setBackgroundColor(changeColorUtil.color());


        search_layout = (LinearLayout) view.findViewById(R.id.search_layout);

        eight_table = (TableLayout) view.findViewById(R.id.eight_table);
        edittext = (EditText) view.findViewById(R.id.edittext);

        iamge = (ImageView) view.findViewById(R.id.iamge);
        iamge.setOnClickListener(this);

        confirm_image = (TextView) view.findViewById(R.id.confirm_image);
        confirm_image.setOnClickListener(this);
        // Read-only mode hides the search bar and both action buttons, so neither save nor submit
        // can be triggered.
        if (or_look.equals("look")) {
            search_layout.setVisibility(View.GONE);
            textview_save.setVisibility(View.GONE);
            textview_deal.setVisibility(View.GONE);
            text2.setVisibility(View.GONE);
        }

        // Only job codes "10" and "09" get a listener on the submit button; for any other code it
        // is greyed out and clicks do nothing.
        if (member_job.equals("10") || member_job.equals("09")) {
            textview_deal.setOnClickListener(this);
        } else {
            textview_deal.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
        }

    }


    private void initData() {
        // arrayList is a field and outlives the view, so without clearing, a second onCreateView
        // would append 12 more cells and break the index layout.
        arrayList.clear();
        // Row 0 holds the two headers; rows 1 to 6 hold two input cells each, giving 12 cells.
        for (int m = 0; m < 7; m++) {
            TableRow tableRow = new TableRow(getActivity());
            for (int n = 0; n < 2; n++) {
                if ((m == 0 && n == 0) || (m == 0 && n == 1)) {
                    TextView textView = new TextView(getActivity());
                    textView.setSingleLine(true);//不可换行
                    textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
                    textView.setPadding(80, 0, 80, 0);
                    textView.setTextSize(10);
                    textView.setText(stringtwo[n]);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(getResources().getColor(R.color.black));
                    textView.setBackground(getResources().getDrawable(R.drawable.table_three));
                    tableRow.addView(textView);
                } else {
                    textview = new EditText(getActivity());
                    // In read-only mode the cell cannot take focus, so it displays a value but
                    // cannot be edited.
                    if (or_look.equals("look")) {
                        textview.setGravity(Gravity.CENTER);
                        textview.setFocusable(false);
                    }
                    // The decimal keyboard still allows input that startCheck rejects, such as
                    // three decimals, so the click handlers validate again.
                    textview.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                    textview.setSingleLine(true);//不可换行
                    textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
                    textview.setPadding(5, 0, 5, 0);
                    textview.setTextSize(10);
                    textview.setTextColor(getResources().getColor(R.color.black));
                    textview.setBackground(getResources().getDrawable(R.drawable.selector));
                    // The tag records the grid position as "row,column", for example "3,1" for the
                    // second cell of the third data row.
                    textview.setTag(m + "," + n);
                    tableRow.addView(textview);
                    arrayList.add(textview);
                }
            }
            eight_table.addView(tableRow);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_save: {
                // A local buffer, so each click starts from an empty string.
                StringBuffer stringBuffer = new StringBuffer();
                for (int x = 0; x < arrayList.size(); x++) {
                    // A "%" is stripped because success appends one to every cell in read-only
                    // mode. It must be gone before validation and parsing.
                    String textView = arrayList.get(x).getText().toString().replace("%", "");
                    if (!TextUtils.isEmpty(textView)) {
                        // One badly formatted non-empty cell aborts with a toast. Nothing is
                        // posted and answers keeps its previous value.
                        if (!startCheck(textView)) {
                            Toast.makeText(getActivity(), "输入格式不正确", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    // Empty cells are sent as 0. Indices 1, 3, 5, 7 and 9 end a row and take ";",
                    // the last cell takes nothing, and the rest take ",". With every cell empty
                    // the result is "0,0;0,0;0,0;0,0;0,0;0,0".
                    if (TextUtils.isEmpty(textView)) {
                        if (x == 1 || x == 3 || x == 5 || x == 7 || x == 9) {
                            stringBuffer.append("0" + ";");
                        } else {
                            if (x == arrayList.size() - 1) {
                                stringBuffer.append(0);
                            } else {
                                stringBuffer.append("0" + ",");
                            }
                        }
                    } else {
                        if (x == 1 || x == 3 || x == 5 || x == 7 || x == 9) {
                            stringBuffer.append(textView + ";");
                        } else {
                            if (x == arrayList.size() - 1) {
                                stringBuffer.append(textView);
                            } else {
                                stringBuffer.append(textView + ",");
                            }
                        }
                    }
                }
                answers = stringBuffer.toString();

                // Each sum covers one table row: cells 0-1, 2-3 and so on up to 10-11.
                // Double.valueOf cannot fail here, because the loop above already checked every
                // non-empty cell against startCheck. Example: 60 and 45.5 in the first row sum to
                // 105.5, which is rejected.
                double sum_one = 0;
                double sum_two = 0;
                double sum_three = 0;
                double sum_four = 0;
                double sum_five = 0;
                double sum_six = 0;
                for (int i = 0; i < arrayList.size(); i++) {
                    if (i < 2) {
                        sum_one += TextUtils.isEmpty(arrayList.get(i).getText().toString()
                                .replace("%", ""))
                                ? 0 : Double.valueOf(arrayList.get(i).getText().toString()
                                .replace("%", ""));


                    }
                    if (i >= 2 && i < 4) {
                        sum_two += TextUtils.isEmpty(arrayList.get(i).getText().toString()
                                .replace("%", ""))
                                ? 0 : Double.valueOf(arrayList.get(i).getText().toString()
                                .replace("%", ""));

                    }
                    if (i >= 4 && i < 6) {
                        sum_three += TextUtils.isEmpty(arrayList.get(i).getText().toString()
                                .replace("%", ""))
                                ? 0 : Double.valueOf(arrayList.get(i).getText().toString()
                                .replace("%", ""));
                    }
                    if (i >= 6 && i < 8) {
                        sum_four += TextUtils.isEmpty(arrayList.get(i).getText().toString()
                                .replace("%", ""))
                                ? 0 : Double.valueOf(arrayList.get(i).getText().toString()
                                .replace("%", ""));
                    }
                    if (i >= 8 && i < 10) {
                        sum_five += TextUtils.isEmpty(arrayList.get(i).getText().toString()
                                .replace("%", ""))
                                ? 0 : Double.valueOf(arrayList.get(i).getText().toString()
                                .replace("%", ""));
                    }
                    if (i >= 10 && i < 12) {
                        sum_six += TextUtils.isEmpty(arrayList.get(i).getText().toString()
                                .replace("%", ""))
                                ? 0 : Double.valueOf(arrayList.get(i).getText().toString()
                                .replace("%", ""));
                    }
                }
                if (sum_one > 100 || sum_two > 100 || sum_three > 100
                        || sum_four > 100 || sum_five > 100 || sum_six > 100) {
                    // Only the first row over 100 is reported; each branch returns before the
                    // post.
                    if (sum_one > 100) {
                        showDialog("第一行总和不能大于100");
                        return;
                    }
                    if (sum_two > 100) {
                        showDialog("第二行总和不能大于100");
                        return;
                    }
                    if (sum_three > 100) {
                        showDialog("第三行总和不能大于100");
                        return;
                    }
                    if (sum_four > 100) {
                        showDialog("第四行总和不能大于100");
                        return;
                    }
                    if (sum_five > 100) {
                        showDialog("第五行总和不能大于100");
                        return;
                    }
                    if (sum_six > 100) {
                        showDialog("第六行总和不能大于100");
                        return;
                    }
                    return;
                }
                // Posts with "0" as the seventh argument, where the confirmed submit in dialog()
                // passes "1"; the other arguments match.
                new PersonJobEnergyasyn(getActivity())
                        .postHttp(mQueue, group_id, round_order, columns,
                                rows, answers, "0", member_id, "1",
                                "5");
                break;
            }
            case R.id.textview_deal: {
                // Builds and checks answers exactly as the save case does, but opens a
                // confirmation dialog instead of posting directly.
                StringBuffer stringBuffer = new StringBuffer();
                for (int j = 0; j < arrayList.size(); j++) {
                    String textdeal = arrayList.get(j).getText().toString().replace("%", "");
                    if (!TextUtils.isEmpty(textdeal)) {
                        if (!startCheck(textdeal)) {
                            Toast.makeText(getActivity(), "输入格式不正确", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(textdeal)) {
                        if (j == 1 || j == 3 || j == 5 || j == 7 || j == 9) {
                            stringBuffer.append("0" + ";");
                        } else {
                            if (j == arrayList.size() - 1) {
                                stringBuffer.append(0);
                            } else {
                                stringBuffer.append("0" + ",");
                            }
                        }
                    } else {
                        if (j == 1 || j == 3 || j == 5 || j == 7 || j == 9) {
                            stringBuffer.append(textdeal + ";");
                        } else {
                            if (j == arrayList.size() - 1) {
                                stringBuffer.append(textdeal);
                            } else {
                                stringBuffer.append(textdeal + ",");
                            }
                        }
                    }
                }
                answers = stringBuffer.toString();
                double sum_one_deal = 0;
                double sum_two_deal = 0;
                double sum_three_deal = 0;
                double sum_four_deal = 0;
                double sum_five_deal = 0;
                double sum_six_deal = 0;
                for (int k = 0; k < arrayList.size(); k++) {
                    if (k < 2) {
                        sum_one_deal += TextUtils.isEmpty(arrayList.get(k).getText().toString()
                                .replace("%", ""))
                                ? 0 : Double.valueOf(arrayList.get(k).getText().toString()
                                .replace("%", ""));
                    }
                    if (k >= 2 && k < 4) {
                        sum_two_deal += TextUtils.isEmpty(arrayList.get(k).getText().toString()
                                .replace("%", ""))
                                ? 0 : Double.valueOf(arrayList.get(k).getText().toString()
                                .replace("%", ""));

                    }
                    if (k >= 4 && k < 6) {
                        sum_three_deal += TextUtils.isEmpty(arrayList.get(k).getText().toString()
                                .replace("%", ""))
                                ? 0 : Double.valueOf(arrayList.get(k).getText().toString()
                                .replace("%", ""));
                    }
                    if (k >= 6 && k < 8) {
                        sum_four_deal += TextUtils.isEmpty(arrayList.get(k).getText().toString()
                                .replace("%", ""))
                                ? 0 : Double.valueOf(arrayList.get(k).getText().toString()
                                .replace("%", ""));
                    }
                    if (k >= 8 && k < 10) {
                        sum_five_deal += TextUtils.isEmpty(arrayList.get(k).getText().toString()
                                .replace("%", ""))
                                ? 0 : Double.valueOf(arrayList.get(k).getText().toString()
                                .replace("%", ""));
                    }
                    if (k >= 10 && k < 12) {
                        sum_six_deal += TextUtils.isEmpty(arrayList.get(k).getText().toString()
                                .replace("%", ""))
                                ? 0 : Double.valueOf(arrayList.get(k).getText().toString()
                                .replace("%", ""));
                    }
                }

                if (sum_one_deal > 100 || sum_two_deal > 100 || sum_three_deal > 100
                        || sum_four_deal > 100 || sum_five_deal > 100 || sum_six_deal > 100) {
                    if (sum_one_deal > 100) {
                        showDialog("第一行总和不能大于100");
                        return;
                    }
                    if (sum_two_deal > 100) {
                        showDialog("第二行总和不能大于100");
                        return;
                    }
                    if (sum_three_deal > 100) {
                        showDialog("第三行总和不能大于100");
                        return;
                    }
                    if (sum_four_deal > 100) {
                        showDialog("第四行总和不能大于100");
                        return;
                    }
                    if (sum_five_deal > 100) {
                        showDialog("第五行总和不能大于100");
                        return;
                    }
                    if (sum_six_deal > 100) {
                        showDialog("第六行总和不能大于100");
                        return;
                    }
                    return;
                }
                // The post happens only if the user confirms; dialog() reads the answers field
                // assigned just above.
                dialog();
                break;
            }

        }
    }

    /**
     * Accepts a non-negative number with no leading zeros and at most two decimals. "0", "12",
     * "12.5" and "3." match; "012", "1.234", "-1" and "" do not.
     */
    public boolean startCheck(String str) {
        Pattern pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$"); // 判断小数点后2位的数字的正则表达式
        Matcher match = pattern.matcher(str);
        return match.matches();
    }

    /**
     * Opens the soft keyboard for the search field; edittext is bound in initView, so this must
     * not run before it.
     */
    public void getshow() {
        InputMethodManager imm = (InputMethodManager) edittext.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edittext, 0);
    }


    /**
     * Fills the cells from stored answers in the same "a,b;c,d" format the click handlers build,
     * turning each "0" back into an empty cell. Example: "10,0;5,20" puts "10", "", "5" and "20"
     * into cells 0 to 3. In read-only mode every filled cell, including empty ones, gets a "%"
     * suffix, so an empty cell shows just "%".
     */
    public void success(VipModel vipModel) {

        if (!TextUtils.isEmpty(vipModel.getAnswers().toString())) {
            String answer_rows[] = vipModel.getAnswers().toString().split(";");
            ArrayList<String> arrayQuestionlist = new ArrayList<String>();
            for (int n = 0; n < answer_rows.length; n++) {
                String cells[] = answer_rows[n].split(",");
                for (int i = 0; i < cells.length; i++) {
                    if (cells[i].equals("0")) {
                        arrayQuestionlist.add("");
                    } else {
                        arrayQuestionlist.add(cells[i]);
                    }
                }
            }
            for (int m = 0; m < arrayQuestionlist.size(); m++) {
                if (or_look.equals("look")) {
                    arrayList.get(m).setText(arrayQuestionlist.get(m).toString() + "%");
                } else {
                    arrayList.get(m).setText(arrayQuestionlist.get(m).toString());
                }
            }
        }

        // A committed record locks and greys both buttons, the same state success_ss_egihttwo sets
        // after a successful submit.
        if (vipModel.getIs_commit().toString().equals("1")) {
            textview_deal.setText("已提交");
            textview_deal.setClickable(false);
            textview_deal.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
            textview_save.setClickable(false);
            textview_save.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
        }
    }

    public void showDialog(String message) {
        AlertDialogUtil.dialogShow(getActivity(), 2, message, "提示", "确定");
    }

    /**
     * Shows a success toast and locks both buttons, so this view cannot save or submit the record
     * again.
     */
    public void success_ss_egihttwo(VipModel vipModel) {
        Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_LONG).show();
        textview_deal.setText("已提交");
        textview_deal.setClickable(false);
        textview_deal.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
        textview_save.setClickable(false);
        textview_save.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
    }

    /**
     * The save result only shows a toast; both buttons stay active.
     */
    public void success_ss_egihttwo_two(VipModel vipModel) {
        Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_LONG).show();
    }

    /**
     * Confirmation for the submit click. Cancel only dismisses. OK posts answers with "1" in the
     * seventh position and "5" last, then dismisses.
     */
    public void dialog() {
        final AlertDialogBase dialog = new AlertDialogBase(getActivity(), 0.8, -1.0);
        dialog.setTitle("提示");
        dialog.setMessage("是否确定提交");
        // Touching outside cannot close the dialog, so the user must pick a button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setCancle("取消");
        dialog.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                dialog.dismiss();
            }
        });
        dialog.setOK("确定");
        dialog.setOkListner(new AlertDialogBase.OnBtnClickListener() {

            @Override
            public void onBtnClicked() {
                new PersonJobEnergyasyn(getActivity())
                        .postHttp(mQueue, group_id, round_order, columns, rows, answers, "1",
                                member_id, "1", "5");
                dialog.dismiss();
            }
        });
    }


    /**
     * Both open the confirmation in dialog(String, String), passing "0" or "1" as the value posted
     * in the seventh position.
     */
    public void success_fugai_nine(String s) {
        dialog(s, "0");
    }

    public void success_fugai_nine_nine(String s) {
        dialog(s, "1");
    }

    /**
     * The same confirmation as dialog(), but it posts the given num in the seventh position and
     * "4" as the last argument. It reuses the answers last built by a save or submit click.
     */
    public void dialog(String s, final String num) {
        final AlertDialogBase dialog = new AlertDialogBase(getActivity(), 0.8, -1.0);
        dialog.setTitle("提示");
        dialog.setMessage("是否确定提交");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setCancle("取消");
        dialog.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                dialog.dismiss();
            }
        });
        dialog.setOK("确定");
        dialog.setOkListner(new AlertDialogBase.OnBtnClickListener() {

            @Override
            public void onBtnClicked() {
                new PersonJobEnergyasyn(getActivity())
                        .postHttp(mQueue, group_id, round_order, columns, rows, answers, num,
                                member_id, "1", "4");
                dialog.dismiss();
            }
        });
    }
}
