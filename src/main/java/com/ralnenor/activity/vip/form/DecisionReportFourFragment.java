/*
 * Shows a read-only page of a decision report with two tables, one for communities and one for
 * office buildings. Each has a header row, a side label cell and two data rows. onCreateView
 * starts two background requests keyed by class_id and then builds every table cell in code
 * through iniData. The data cells are also collected, in order, into list_textview1 and
 * list_textview2. When the request results arrive, success_fourteen and success_fiveteen split the
 * answer text and write it into those lists by position. Tapping a remark cell opens customdailog
 * with that cell's full text.
 */
package com.ralnenor.activity.vip.form;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.ralnenor.shapan.VipModel;
import com.ralnenor.shapan.WaiTuoCommunityasyn;
import com.ralnenor.shapan.WaiTuoOfficesasyn;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：决策报告第四页
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class DecisionReportFourFragment extends Fragment {

    /**
     * Root view inflated in onCreateView and returned to the fragment manager.
     */
    View view;
    /**
     * Each field holds only the last remark cell built in its loop (textview for the office table,
     * textview1 for the community table), because every loop pass overwrites it; click handling
     * uses the clicked view, not these fields.
     */
    TextView textview, textview1;
    /**
     * Header texts for the community table; its length of 5 sets how many header cells iniData
     * creates. Column 4 is the remark column.
     */
    String[] string = {"名称", "社区规模(户)", "社区档次", "入住率", "备注"};
    /**
     * Placeholder texts for the first community data row. Index 0 becomes the row's name cell and
     * 1 to 3 its data cells; they stay visible unless success_fourteen overwrites them.
     */
    String[] string_two = {"长山花园", "1000", "中等", "80%"};
    String[] string_three = {"美景天城", "1000", "高等", "20%"};
    /**
     * table_one holds the header, table_two the side label and table_three the two data rows of
     * the community table.
     */
    TableLayout table_one, table_two, table_three;
    /**
     * Text of the single side label cell placed in table_two.
     */
    String string_sex = "社区";
    LinearLayout search_layout;
    RequestQueue mQueue;
    String class_id;
    EditText edittext;
    /**
     * Title view inside the most recent dialog, reassigned on each customdailog call.
     */
    TextView name;//对话框标题
    AlertDialog myDialog;
    TextView textview_save, textview_deal;
    String or_look;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout parameters are not applied
        // against the container.
        view = inflater.inflate(R.layout.decisionreportfourfragment, null);
        // Uses the shared request queue from the application object, so the Activity's application
        // context must be a MyApplication.
        mQueue = ((MyApplication) getActivity().getApplicationContext()).getRequestQueue();
        // Needs arguments carrying "class_id" (and "or_look"); class_id is sent with both requests
        // below.
        Bundle bundle = getArguments();
        or_look = bundle.getString("or_look");
        class_id = bundle.getString("class_id");
        // Both requests are started before iniData builds the cells. Their results are written
        // into list_textview1 and list_textview2 by the success_ methods, so those lists must
        // already be filled by the time a result is delivered.
        new WaiTuoCommunityasyn(getActivity()).postHttp(mQueue, class_id);
        new WaiTuoOfficesasyn(getActivity()).postHttp(mQueue, class_id);

        search_layout = view.findViewById(R.id.search_layout);
        textview_save = view.findViewById(R.id.button_save);
        textview_deal = view.findViewById(R.id.button_deal);
        table_one = view.findViewById(R.id.table_one);
        table_two = view.findViewById(R.id.table_two);
        table_three = view.findViewById(R.id.table_three);
        table_four = view.findViewById(R.id.table_four);
        table_five = view.findViewById(R.id.table_five);
        table_sex = view.findViewById(R.id.table_sex);
        edittext = view.findViewById(R.id.edittext);
        // Together with hiding the search layout and the save and deal buttons, this leaves the
        // page display-only: the edit text cannot take focus.
        edittext.setFocusable(false);
        search_layout.setVisibility(View.GONE);
        textview_save.setVisibility(View.GONE);
        textview_deal.setVisibility(View.GONE);
        // Builds all six tables and fills both cell lists; must run after the table fields above
        // are looked up.
        iniData();
        return view;
    }

    /**
     * Builds the tables in a fixed order: community header, label and data rows, then office
     * header, label and data rows. The order in which data cells are added to each list is the
     * index contract used by the success_ methods and the click handlers.
     */
    private void iniData() {
        // Clearing first keeps indices 0 to 7 pointing at the cells of the current view when
        // onCreateView runs again; otherwise new cells would be appended after stale ones.
        list_textview1.clear();
        list_textview2.clear();
        // One header row: column 0 is 180 wide with white text on table_two, column 4 (remark) 200
        // wide, the rest 100 wide, all 30 high before dip2px scaling.
        for (int i = 0; i < 1; i++) {
            TableRow row = new TableRow(getActivity());
            for (int j = 0; j < string.length; j++) {
                if (j == 0) {
                    TextView textView = new TextView(getActivity());
                    textView.setWidth(DensityUtil.dip2px(getActivity(), 180));
                    textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
                    textView.setPadding(0, DensityUtil.dip2px(getActivity(), 5), 0, DensityUtil.dip2px(getActivity(), 5));
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(string[j]);
                    textView.setTextSize(10);
                    textView.setTextColor(getResources().getColor(R.color.white));
                    textView.setBackground(getResources().getDrawable(R.drawable.table_two));
                    row.addView(textView);
                } else if (j == 4) {
                    TextView textView = new TextView(getActivity());
                    textView.setWidth(DensityUtil.dip2px(getActivity(), 200));
                    textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
                    textView.setPadding(0, DensityUtil.dip2px(getActivity(), 5), 0, DensityUtil.dip2px(getActivity(), 5));
                    textView.setTextSize(10);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(string[j]);
                    textView.setTextColor(getResources().getColor(R.color.black));
                    textView.setBackground(getResources().getDrawable(R.drawable.table_three));
                    row.addView(textView);
                } else {
                    TextView textView = new TextView(getActivity());
                    textView.setWidth(DensityUtil.dip2px(getActivity(), 100));
                    textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
                    textView.setPadding(0, DensityUtil.dip2px(getActivity(), 5), 0, DensityUtil.dip2px(getActivity(), 5));
                    textView.setTextSize(10);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(string[j]);
                    textView.setTextColor(getResources().getColor(R.color.black));
                    textView.setBackground(getResources().getDrawable(R.drawable.table_three));
                    row.addView(textView);
                }
            }
            table_one.addView(row);
        }

        // Single 60 by 60 cell holding the "社区" label, styled like header column 0.
        for (int i = 0; i < 1; i++) {
            TableRow row = new TableRow(getActivity());
            for (int j = 0; j < 1; j++) {
                TextView textView = new TextView(getActivity());
                textView.setWidth(DensityUtil.dip2px(getActivity(), 60));
                textView.setHeight(DensityUtil.dip2px(getActivity(), 60));
                textView.setPadding(0, DensityUtil.dip2px(getActivity(), 5), 0, DensityUtil.dip2px(getActivity(), 5));
                textView.setTextSize(10);
                textView.setGravity(Gravity.CENTER);
                textView.setText(string_sex);
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setBackground(getResources().getDrawable(R.drawable.table_two));
                row.addView(textView);
            }
            table_two.addView(row);
        }
        // Two data rows of five columns. Column 0 shows the name from string_two or string_three
        // and is not added to list_textview1; columns 1 to 3 and the remark column 4 are. That
        // gives list indices 0-3 for row 0 and 4-7 for row 1, with the remark cells at 3 and 7.
        for (int i = 0; i < 2; i++) {
            TableRow row = new TableRow(getActivity());
            for (int j = 0; j < 5; j++) {
                // Remark cell: single line with an end ellipsis, so long text is cut on screen and
                // shown whole only in the dialog.
                if (j == 4) {
                    textview1 = new TextView(getActivity());
                    textview1.setWidth(DensityUtil.dip2px(getActivity(), 200));
                    textview1.setHeight(DensityUtil.dip2px(getActivity(), 30));
                    textview1.setGravity(Gravity.CENTER);
                    textview1.setTextSize(10);
                    textview1.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                    textview1.setSingleLine(true);
                    textview1.setMinHeight(DensityUtil.dip2px(getActivity(), 30));
                    textview1.setTextColor(getResources().getColor(R.color.black));
                    textview1.setBackground(getResources().getDrawable(R.drawable.table));
                    // Tag is i + j with j fixed at 4, so row 0's remark gets "4" and row 1's gets
                    // "5"; the click handler tells the rows apart by these tags.
                    textview1.setTag("" + (i + j));
                    textview1.setOnClickListener(new View.OnClickListener() {
                        // Compares the clicked cell's tag with the tags of list entries 3 and 7
                        // (the two remark cells) and opens the dialog with that cell's current
                        // text. Both lookups need the list to hold at least 8 cells, which the
                        // loop guarantees once iniData finishes.
                        @Override
                        public void onClick(View view) {
                            // 点击备注列时弹窗显示完整内容
                            if (view.getTag().equals(list_textview1.get(3).getTag())) {
                                customdailog(list_textview1.get(3));
                            }
                            if (view.getTag().equals(list_textview1.get(7).getTag())) {
                                customdailog(list_textview1.get(7));
                            }
                        }
                    });
                    row.addView(textview1);
                    list_textview1.add(textview1);
                } else {
                    // Row 0 draws its values from string_two; the j != 4 test is always true in
                    // this branch since j == 4 was handled above.
                    if (i == 0 && j != 4) {
                        // The name cell is white text on table_two, 120 wide, and is deliberately
                        // kept out of the list so results never overwrite it.
                        if (j == 0) {
                            TextView textView = new TextView(getActivity());
                            textView.setWidth(DensityUtil.dip2px(getActivity(), 120));
                            textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
                            textView.setTextSize(10);
                            textView.setGravity(Gravity.CENTER);
                            textView.setText(string_two[j]);
                            textView.setTextColor(getResources().getColor(R.color.white));
                            textView.setBackground(getResources().getDrawable(R.drawable.table_two));
                            row.addView(textView);
                        } else {
                            TextView textView = new TextView(getActivity());
                            textView.setWidth(DensityUtil.dip2px(getActivity(), 100));
                            textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
                            textView.setPadding(0, DensityUtil.dip2px(getActivity(), 5), 0, DensityUtil.dip2px(getActivity(), 5));
                            textView.setGravity(Gravity.CENTER);
                            textView.setTextSize(10);
                            textView.setText(string_two[j]);
                            textView.setTextColor(getResources().getColor(R.color.black));
                            textView.setBackground(getResources().getDrawable(R.drawable.table));
                            row.addView(textView);
                            list_textview1.add(textView);
                        }
                    } else {
                        // Row 1 uses string_three and mirrors row 0, except its name cell is 60
                        // wide.
                        if (i == 1 && j != 4) {
                            if (j == 0) {
                                TextView textView = new TextView(getActivity());
                                textView.setWidth(DensityUtil.dip2px(getActivity(), 60));
                                textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
                                textView.setTextSize(10);
                                textView.setGravity(Gravity.CENTER);
                                textView.setText(string_three[j]);
                                textView.setTextColor(getResources().getColor(R.color.white));
                                textView.setBackground(getResources().getDrawable(R.drawable.table_two));
                                row.addView(textView);
                            } else {
                                TextView textView = new TextView(getActivity());
                                textView.setWidth(DensityUtil.dip2px(getActivity(), 100));
                                textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
                                textView.setPadding(0, DensityUtil.dip2px(getActivity(), 5), 0, DensityUtil.dip2px(getActivity(), 5));
                                textView.setGravity(Gravity.CENTER);
                                textView.setText(string_three[j]);
                                textView.setTextSize(10);
                                textView.setTextColor(getResources().getColor(R.color.black));
                                textView.setBackground(getResources().getDrawable(R.drawable.table));
                                row.addView(textView);
                                list_textview1.add(textView);
                            }
                        }
                    }
                }
            }
            table_three.addView(row);
        }

        // Office header row, built like the community header but from string_one.
        for (int i = 0; i < 1; i++) {
            TableRow row = new TableRow(getActivity());
            for (int j = 0; j < string.length; j++) {
                if (j == 0) {
                    TextView textView = new TextView(getActivity());
                    textView.setWidth(DensityUtil.dip2px(getActivity(), 180));
                    textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
                    textView.setPadding(0, DensityUtil.dip2px(getActivity(), 5), 0, DensityUtil.dip2px(getActivity(), 5));
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(10);
                    textView.setText(string_one[j]);
                    textView.setTextColor(getResources().getColor(R.color.white));
                    textView.setBackground(getResources().getDrawable(R.drawable.table_two));
                    row.addView(textView);
                } else if (j == 4) {
                    TextView textView = new TextView(getActivity());
                    textView.setWidth(DensityUtil.dip2px(getActivity(), 200));
                    textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
                    textView.setPadding(0, DensityUtil.dip2px(getActivity(), 5), 0, DensityUtil.dip2px(getActivity(), 5));
                    textView.setTextSize(10);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(string_one[j]);
                    textView.setTextColor(getResources().getColor(R.color.black));
                    textView.setBackground(getResources().getDrawable(R.drawable.table_three));
                    row.addView(textView);
                } else {
                    TextView textView = new TextView(getActivity());
                    textView.setWidth(DensityUtil.dip2px(getActivity(), 100));
                    textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
                    textView.setPadding(0, DensityUtil.dip2px(getActivity(), 5), 0, DensityUtil.dip2px(getActivity(), 5));
                    textView.setTextSize(10);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(string_one[j]);
                    textView.setTextColor(getResources().getColor(R.color.black));
                    textView.setBackground(getResources().getDrawable(R.drawable.table_three));
                    row.addView(textView);
                }
            }
            table_four.addView(row);
        }

        // Single label cell for the office table, showing string_seven.
        for (int i = 0; i < 1; i++) {
            TableRow row = new TableRow(getActivity());
            for (int j = 0; j < 1; j++) {
                TextView textView = new TextView(getActivity());
                textView.setWidth(DensityUtil.dip2px(getActivity(), 60));
                textView.setHeight(DensityUtil.dip2px(getActivity(), 60));
                textView.setPadding(0, DensityUtil.dip2px(getActivity(), 5), 0, DensityUtil.dip2px(getActivity(), 5));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(10);
                textView.setText(string_seven);
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setBackground(getResources().getDrawable(R.drawable.table_two));
                row.addView(textView);
            }
            table_five.addView(row);
        }

        // Office data rows, built the same way as the community ones but from string_four and
        // string_five into list_textview2. Again row 0 fills indices 0-3 and row 1 fills 4-7, with
        // remarks at 3 and 7 tagged "4" and "5".
        for (int i = 0; i < 2; i++) {
            TableRow row = new TableRow(getActivity());
            for (int j = 0; j < 5; j++) {
                if (j == 4) {
                    textview = new TextView(getActivity());
                    textview.setWidth(DensityUtil.dip2px(getActivity(), 200));
                    textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
                    textview.setGravity(Gravity.CENTER);
                    textview.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                    textview.setSingleLine(true);
                    textview.setMinHeight(DensityUtil.dip2px(getActivity(), 30));
                    textview.setTextSize(10);
                    textview.setTextColor(getResources().getColor(R.color.black));
                    textview.setBackground(getResources().getDrawable(R.drawable.table));
                    textview.setTag("" + (i + j));
                    textview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 点击备注列时弹窗显示完整内容
                            if (view.getTag().equals(list_textview2.get(3).getTag())) {
                                customdailog(list_textview2.get(3));
                            }
                            if (view.getTag().equals(list_textview2.get(7).getTag())) {
                                customdailog(list_textview2.get(7));
                            }
                        }
                    });
                    row.addView(textview);
                    list_textview2.add(textview);
                } else {
                    if (i == 0 && j != 4) {
                        if (j == 0) {
                            TextView textView = new TextView(getActivity());
                            textView.setWidth(DensityUtil.dip2px(getActivity(), 120));
                            textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
                            textView.setTextSize(10);
                            textView.setGravity(Gravity.CENTER);
                            textView.setText(string_four[j]);
                            textView.setTextColor(getResources().getColor(R.color.white));
                            textView.setBackground(getResources().getDrawable(R.drawable.table_two));
                            row.addView(textView);
                        } else {
                            TextView textView = new TextView(getActivity());
                            textView.setWidth(DensityUtil.dip2px(getActivity(), 100));
                            textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
                            textView.setPadding(0, DensityUtil.dip2px(getActivity(), 5), 0, DensityUtil.dip2px(getActivity(), 5));
                            textView.setGravity(Gravity.CENTER);
                            textView.setText(string_four[j]);
                            textView.setTextColor(getResources().getColor(R.color.black));
                            textView.setTextSize(10);
                            textView.setBackground(getResources().getDrawable(R.drawable.table));
                            row.addView(textView);
                            list_textview2.add(textView);
                        }
                    } else {
                        if (i == 1 && j != 4) {
                            if (j == 0) {
                                TextView textView = new TextView(getActivity());
                                textView.setWidth(DensityUtil.dip2px(getActivity(), 120));
                                textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
                                textView.setTextSize(10);
                                textView.setGravity(Gravity.CENTER);
                                textView.setText(string_five[j]);
                                textView.setTextColor(getResources().getColor(R.color.white));
                                textView.setBackground(getResources().getDrawable(R.drawable.table_two));
                                row.addView(textView);
                            } else {
                                TextView textView = new TextView(getActivity());
                                textView.setWidth(DensityUtil.dip2px(getActivity(), 100));
                                textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
                                textView.setPadding(0, DensityUtil.dip2px(getActivity(), 5), 0, DensityUtil.dip2px(getActivity(), 5));
                                textView.setGravity(Gravity.CENTER);
                                textView.setText(string_five[j]);
                                textView.setTextSize(10);
                                textView.setTextColor(getResources().getColor(R.color.black));
                                textView.setBackground(getResources().getDrawable(R.drawable.table));
                                row.addView(textView);
                                list_textview2.add(textView);
                            }
                        }
                    }
                }
            }
            table_sex.addView(row);
        }
    }

    /**
     * Declared after iniData but still plain instance fields, so they are set in onCreateView
     * before iniData reads them.
     */
    TableLayout table_four, table_five, table_sex;
    /**
     * Header texts for the office table; the loop for table_four runs over string.length (also 5),
     * so both arrays must keep the same length.
     */
    String[] string_one = {"名称", "可容纳公司数量", "写字楼档次", "入驻率", "备注"};
    String[] string_four = {"星火科技大厦", "40", "中等", "60%"};
    String[] string_five = {"现在城", "50", "中等", "50%"};
    String string_seven = "写字楼";
    /**
     * Not assigned anywhere in this class; customdailog builds its own dialog.
     */
    AlertDialog.Builder alertDialog;

    /**
     * Data cells of the community table in build order (8 cells after iniData); filled
     * positionally by success_fourteen.
     */
    List<TextView> list_textview1 = new ArrayList<>();
    /**
     * Data cells of the office table in build order (8 cells after iniData); filled positionally
     * by success_fiveteen.
     */
    List<TextView> list_textview2 = new ArrayList<>();

    /**
     * 填充社区表格
     *
     * @param waiTuoCommunityModel
     */

    public void success_fourteen(VipModel waiTuoCommunityModel) {
        // An empty answer string returns early, leaving the placeholder texts from string_two and
        // string_three on screen.
        if (TextUtils.isEmpty(waiTuoCommunityModel.getAnswers().toString())) {
            return;
        }
        // Rows are separated by ';' and fields by ','. For example,
        // "1000,中等,80%,note;1000,高等,20%,0" flattens to eight values, with the last one becoming
        // "". Fields are placed by flat position rather than by row, so a row with fewer than four
        // fields shifts every later value into earlier cells. Java's split also drops trailing
        // empty fields, which shortens the list.
        String[] first = waiTuoCommunityModel.getAnswers().toString().split(";");
        List<String> string = new ArrayList<>();
        for (int f = 0; f < first.length; f++) {
            String[] second = first[f].split(",");
            for (int i1 = 0; i1 < second.length; i1++) {
                // A field equal to "0" is shown as an empty cell rather than as 0.
                if (second[i1].equals("0")) {
                    string.add("");
                } else {
                    string.add(second[i1]);
                }
            }
        }

        // Value a goes into list_textview1 index a: 0-2 are row 0's scale, grade and occupancy, 3
        // is row 0's remark, 4-7 are the same for row 1. Cells past the end of the value list keep
        // their previous text.
        for (int a = 0; a < string.size(); a++) {
            list_textview1.get(a).setText(string.get(a).toString());
        }
    }

    /**
     * 填充写字楼表格
     *
     * @param waiTuoOfficeModel
     */

    public void success_fiveteen(VipModel waiTuoOfficeModel) {
        // Same parsing as success_fourteen, applied to the office answers; an empty answer leaves
        // the string_four and string_five placeholders.
        if (TextUtils.isEmpty(waiTuoOfficeModel.getAnswers().toString())) {
            return;
        }

        // Rows are split on ';' and fields on ','; "0" becomes an empty string before placement.
        String[] first = waiTuoOfficeModel.getAnswers().toString().split(";");
        List<String> string1 = new ArrayList<>();
        for (int f = 0; f < first.length; f++) {
            String[] second = first[f].split(",");
            for (int i1 = 0; i1 < second.length; i1++) {
                if (second[i1].equals("0")) {
                    string1.add("");
                } else {
                    string1.add(second[i1]);
                }
            }
        }

        // Value a goes into list_textview2 index a, in the same layout as the community list
        // (remarks at 3 and 7).
        for (int a = 0; a < string1.size(); a++) {
            list_textview2.get(a).setText(string1.get(a).toString());
        }
    }

    /**
     * Opens a dialog showing the given cell's full text, the part the single-line remark cell may
     * cut off.
     */
    public void customdailog(TextView textView) {

        // A new dialog is created on every call, and myDialog always refers to the latest one.
        myDialog = new AlertDialog.Builder(getActivity()).create();
        // show() comes before setContentView because an AlertDialog sets up its own window content
        // when first shown; setting the custom layout afterwards replaces it.
        myDialog.show();
        myDialog.getWindow().setContentView(R.layout.customdialog_two);
        name = myDialog.getWindow().findViewById(R.id.tv_name);
        name.setText(textView.getText().toString());

        // The delect_image view in the custom layout closes the dialog; there are no other
        // buttons.
        myDialog.getWindow().findViewById(R.id.delect_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
    }

}
