/*
 * Shows a one-column table with a header and six decimal inputs, and checks the entered amounts
 * against an optional budget before posting them. onCreateView reads the arguments, builds the
 * views and table, then starts the budget query and the saved-answers query. Public success_
 * methods take incoming results (saved answers, budget, post outcomes) and update the cells,
 * header and buttons. Save and submit both build the semicolon-joined answers field that later
 * posts read. When or_look is "look", the action controls are hidden and the cells cannot take
 * focus.
 */
package com.ralnenor.activity.vip.form;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.ralnenor.shapan.PostMarketingasyn;
import com.ralnenor.shapan.PostMarketingasyn_query;
import com.ralnenor.shapan.QueryMarketValueasyn;
import com.ralnenor.shapan.VipModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.AlertDialogUtil;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Fragment for the twelfth decision report; the fields below hold the grid views and the values
 * shared between click handling and callbacks.
 */
@TargetApi(16)
public class DecisionReportTwelveFragment extends Fragment implements View.OnClickListener {
    View view;
    String member_id, group_id, member_job, round_order, or_look;
    RequestQueue mQueue;
    Button button;
    TableLayout table;//表格
    /**
     * Shared with init, which assigns each new input cell here before adding it to a row.
     */
    EditText textview;//单元格
    /**
     * Six column codes, one for each input cell, sent with every post.
     */
    String columns = "01,02,03,04,05,06";
    String rows = "service";
    /**
     * The six input cells in row order, from table rows 1 to 6; index 5 is the last cell.
     */
    ArrayList<EditText> arrayList = new ArrayList<>();//存放所有填写内容的集合
    /**
     * Header cells; only row 0 adds one, so index 0 is the header that shows the budget.
     */
    ArrayList<TextView> textViews = new ArrayList<>();
    TextView textview_deal, textview_save;
    LinearLayout search_layout;
    /**
     * Filled by save or submit; the confirmation dialogs post this stored value, so it must be
     * built before they open.
     */
    String answers;//以;分隔的填写内容
    ImageView iamge;
    TextView confirm_image;
    /**
     * Budget text from success_ss_twelve_three; while it is empty the totals are not capped.
     */
    String getmoney;//得到总钱数
    ChangeColorUtil changeColorUtil;


    /**
     * or_look and member_job must be present in the arguments, because initView calls equals on
     * both. The table is built before the queries start so their results can find the cells.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_one, null);
        mQueue = ((MyApplication) (getActivity().getApplicationContext())).getRequestQueue();
        changeColorUtil = new ChangeColorUtil(getActivity());
        Bundle arguments = getArguments();
        group_id = arguments.getString("group_id");
        round_order = arguments.getString("round_order");
        or_look = arguments.getString("or_look");//判断看不能填写数据key  info填写  look看
        member_job = arguments.getString("member_job");//用户职位
        member_id = arguments.getString("member_id");//用户id
        initView();
        //设置表格
        init();
        //查询市场调研价格
        new QueryMarketValueasyn(getActivity()).postHttp(mQueue, group_id, round_order);
        //查询是否已经提交过
        new PostMarketingasyn_query(getActivity()).postHttp(mQueue, group_id, round_order);
        return view;
    }

    private void initView() {
        textview_deal = (TextView) view.findViewById(R.id.textview_deal);
        textview_save = (TextView) view.findViewById(R.id.textview_save);
        textview_save.setBackgroundColor(changeColorUtil.color());
        textview_deal.setBackgroundColor(changeColorUtil.color());
        textview_save.setOnClickListener(this);
        table = (TableLayout) view.findViewById(R.id.table);
        iamge = (ImageView) view.findViewById(R.id.iamge);
        iamge.setOnClickListener(this);
        confirm_image = (TextView) view.findViewById(R.id.confirm_image);
        search_layout = (LinearLayout) view.findViewById(R.id.search_layout);
        confirm_image.setOnClickListener(this);
        // Look mode hides the search area and both action buttons, leaving the table read-only.
        if (or_look.equals("look")) {
            search_layout.setVisibility(View.GONE);
            textview_save.setVisibility(View.GONE);
            textview_deal.setVisibility(View.GONE);
        }
        // Only job "10" or "09" gets a click listener on the submit button; any other job gets a
        // greyed background and no listener.
        if (member_job.equals("10") || member_job.equals("09")) {
            textview_deal.setOnClickListener(this);
        } else {
            textview_deal.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
        }
    }

    /**
     * Builds 7 rows of one cell each: row 0 holds a header TextView and rows 1 to 6 each hold a
     * numeric EditText. The lists are cleared first so their indexes match the rows this call
     * creates.
     */
    public void init() {
        arrayList.clear();
        textViews.clear();
        for (int i = 0; i < 7; i++) {
            TableRow tableRow = new TableRow(getActivity());
            for (int j = 0; j < 1; j++) {
                if (i == 0) {
                    TextView textview = new TextView(getActivity());
                    textview.setSingleLine(true);
                    textview.setEnabled(true);
                    textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
                    textview.setTextSize(10);
                    textview.setPadding(30, 0, 30, 0);
                    textview.setGravity(Gravity.CENTER);
                    textview.setTextColor(getResources().getColor(R.color.black));
                    textview.setBackground(getResources().getDrawable(R.drawable.table_three));

                    tableRow.addView(textview);
                    textViews.add(textview);
                } else {
                    textview = new EditText(getActivity());
                    // In look mode the cell is centred and made non-focusable, so its value shows
                    // but cannot be edited.
                    if (or_look.equals("look")) {
                        textview.setGravity(Gravity.CENTER);
                        textview.setFocusable(false);
                    }
                    textview.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    textview.setSingleLine(true);
                    textview.setEnabled(true);
                    textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
                    textview.setPadding(5, 0, 5, 0);
                    textview.setTextSize(10);
                    textview.setTextColor(getResources().getColor(R.color.black));
                    textview.setBackground(getResources().getDrawable(R.drawable.selector));
                    // The tag records the row and column, for example "3,0" for the third input.
                    textview.setTag(i + "," + j);
                    tableRow.addView(textview);
                    arrayList.add(textview);
                }
            }
            table.addView(tableRow);

        }



    }

    /**
     * Save and submit run the same checks and build the same answers text. Save posts straight
     * away with "0", while submit opens a confirmation first and posts "1" from there.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //保存
            case R.id.textview_save:
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < arrayList.size(); i++) {
                    String content = arrayList.get(i).getText().toString();
                    // A non-empty cell that fails startCheck shows a format-error toast and
                    // returns before anything is posted. Empty cells pass and count as 0.
                    if (!TextUtils.isEmpty(content) && !startCheck(content)) {
                        Toast.makeText(getActivity(), "输入格式不正确", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Empty cells become "0", and index 5, the last cell, gets no trailing
                    // semicolon. Cells "10", "", "2.5", "", "", "3" give "10;0;2.5;0;0;3".
                    if (TextUtils.isEmpty(content)) {
                        //为空返回传递value位0
                        if (i == 5) {
                            stringBuffer.append(0);
                        } else {
                            stringBuffer.append("0" + ";");
                        }

                    } else {
                        if (i == 5) {
                            stringBuffer.append(content);
                        } else {
                            stringBuffer.append(content + ";");
                        }

                    }

                }
                answers = stringBuffer.toString();
                double money = 0.0;
                // The total sums the same cells; Double.valueOf sees only text that passed
                // startCheck, because invalid input already returned.
                for (int i = 0; i < arrayList.size(); i++) {
                    String content = arrayList.get(i).getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        money += 0.0;
                    } else {
                        money += Double.valueOf(arrayList.get(i).getText().toString());
                    }

                }
                // The cap applies only once a budget is known. With budget "100" and cells 60 and
                // 50, the total is 110 > 100, so the warning dialog opens and nothing is posted.
                if (!TextUtils.isEmpty(getmoney)) {
                    if (Double.valueOf(getmoney) < money) {
                        showDialog("营销费用分配总额不能大于" + getmoney + "元");

                    } else {
                        new PostMarketingasyn(getActivity()).postHttp(mQueue, group_id, round_order, columns, rows, answers, "0", member_id, "1", "5");
                    }


                } else {
                    new PostMarketingasyn(getActivity()).postHttp(mQueue, group_id, round_order, columns, rows, answers, "0", member_id, "1", "5");

                }
                break;
            //提交
            case R.id.textview_deal:
                // Same validation and encoding as the save case; the result is stored in answers
                // for the confirmation dialog to send.
                StringBuffer stringBuffer2 = new StringBuffer();
                for (int i = 0; i < arrayList.size(); i++) {
                    String content = arrayList.get(i).getText().toString();
                    if (!TextUtils.isEmpty(content) && !startCheck(content)) {
                        Toast.makeText(getActivity(), "输入格式不正确", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (TextUtils.isEmpty(content)) {
                        //为空返回传递value位0
                        if (i == 5) {
                            stringBuffer2.append(0);
                        } else {
                            stringBuffer2.append("0" + ";");
                        }

                    } else {
                        if (i == 5) {
                            stringBuffer2.append(content);
                        } else {
                            stringBuffer2.append(content + ";");
                        }

                    }

                }
                answers = stringBuffer2.toString();
                double money_two = 0.0;
                for (int i = 0; i < arrayList.size(); i++) {
                    String content = arrayList.get(i).getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        money_two += 0.0;
                    } else {
                        money_two += Double.valueOf(arrayList.get(i).getText().toString());
                    }

                }
                // If the total is within the budget, or no budget is set, the submission
                // confirmation opens instead of posting directly.
                if (!TextUtils.isEmpty(getmoney)) {
                    if (Double.valueOf(getmoney) < money_two) {
                        showDialog("营销费用分配总额不能大于" + getmoney + "元");

                    } else {
                        dialog();
                    }


                } else {
                    dialog();

                }
                break;
            default:
                break;
        }

    }

    /**
     * Shows message in an alert with a single confirm button.
     */
    public void showDialog(String message) {
        AlertDialogUtil.dialogShow(getActivity(), 2, message, "提示", "确定");
    }

    //判断是不是小数点后最多2位
    public boolean startCheck(String message) {
        // Accepts 0 or a number with no leading zero, optionally followed by a dot and at most two
        // digits. "12.34", "0.5" and "7." pass; "012", "1.234" and "-1" fail.
        String key = "^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$";
//就是以非0开头的数字或0，小数点后最多两位
        Pattern pattern = Pattern.compile(key);
        java.util.regex.Matcher matcher = pattern.matcher(message);
        boolean flag = false;
        if (matcher.matches()) {
            flag = true;
        }
        return flag;
    }

    /**
     * Fills the cells from saved answers, and locks both buttons when the record is already
     * committed.
     */
    public void success_four(VipModel vipModel) {
        if (!TextUtils.isEmpty(vipModel.getAnswers().toString())) {
            // Splits on ";" and then on ",", flattening the parts into cell order; a "0" becomes
            // empty text so unset cells show blank rather than zero.
            String[] array_oen = vipModel.getAnswers().toString().split(";");
            ArrayList<String> list = new ArrayList<String>();
            for (int i = 0; i < array_oen.length; i++) {
                String[] array_two = array_oen[i].split(",");
                for (int j = 0; j < array_two.length; j++) {
                    if (array_two[j].equals("0")) {
                        list.add("");
                    } else {
                        list.add(array_two[j]);
                    }

                }
            }
            // Texts are assigned by position, from cell 0 onward.
            for (int i = 0; i < list.size(); i++) {
                arrayList.get(i).setText(list.get(i).toString());
            }

        }
        // An is_commit of "1" relabels submit as submitted and greys out and disables both
        // buttons, the same end state success_ss_twelve produces.
        if (vipModel.getIs_commit().toString().equals("1")) {
            textview_deal.setText("已提交");
            textview_deal.setClickable(false);
            textview_deal.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
            textview_save.setClickable(false);
            textview_save.setBackgroundColor(getActivity().getResources().getColor(R.color.f));

        }
    }

    /**
     * After a successful submission, shows a success toast and locks both buttons against further
     * saves or submissions.
     */
    public void success_ss_twelve(VipModel vipModel) {
        Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_LONG).show();
        textview_deal.setText("已提交");
        textview_deal.setClickable(false);
        textview_deal.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
        textview_save.setClickable(false);
        textview_save.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
    }

    /**
     * Save success only shows a toast; the buttons stay active so the user can keep editing.
     */
    public void success_ss_twelve_two(VipModel vipModel) {
        Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_LONG).show();

    }

    //获取市场调研金额
    public void success_ss_twelve_three(String money) {
        // The header always shows the budget text, even when it is empty; the value is then kept
        // in getmoney for the cap check in onClick.
        if (TextUtils.isEmpty(money)) {
            textViews.get(0).setText("营销费用分配(共元)");
        } else {
            textViews.get(0).setText("营销费用分配(共" + money + "元)");
        }
        getmoney = money;


    }

    /**
     * Confirmation for a normal submit. Cancel just dismisses the dialog; OK posts the stored
     * answers with "1" and then dismisses it.
     */
    public void dialog() {
        final AlertDialogBase dialog = new AlertDialogBase(getActivity(), 0.8, -1);
        dialog.setTitle("提示");
        dialog.setMessage("是否确定提交");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        //不需要可以不设置取消按钮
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
                new PostMarketingasyn(getActivity()).postHttp(mQueue, group_id, round_order, columns, rows, answers, "1", member_id, "1", "5");
                dialog.dismiss();

            }
        });
    }

    /**
     * Opens the confirmation built by dialog(String, String) with flag "0".
     */
    public void success_fugai_four(String message) {
        dialog(message, "0");

    }

    /**
     * Same as success_fugai_four, but passes flag "1" to the post.
     */
    public void success_fugai_four_four(String message) {
        dialog(message, "1");
    }

    /**
     * The dialog text is fixed; message is not displayed. On OK, flag is posted in the same
     * position where the other posts send "0" or "1", and the last argument is "4" instead of "5".
     */
    public void dialog(String message, final String flag) {
        final AlertDialogBase dialog = new AlertDialogBase(getActivity(), 0.8, -1);
        dialog.setTitle("提示");
        dialog.setMessage("是否确定提交");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        //不需要可以不设置取消按钮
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
                new PostMarketingasyn(getActivity()).postHttp(mQueue, group_id, round_order, columns, rows, answers, flag, member_id, "1", "4");
                dialog.dismiss();

            }
        });
    }


}
