/*
 * Shows a read-only grid of scores under four ability headers. onCreateView hides the save, submit
 * and search controls, locks the text box, builds a header row plus four value rows, and then
 * posts a request through GuanLiPersonNengLiasynResult with the group_id and round_order
 * arguments. decisionreportsex fills the value cells from a VipModel answer string. The shared
 * textViews list links the two steps: it holds the sixteen value cells in row-major order, and
 * answer values are written into it by position.
 */
package com.ralnenor.activity.vip.form;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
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

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.ralnenor.shapan.GuanLiPersonNengLiasynResult;
import com.ralnenor.shapan.VipModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class DecisionReportSexFragment extends Fragment {
    View view;
    RequestQueue mQueue;
    LinearLayout search_layout;   //按钮布局
    TextView tatal_textview;
    TextView textview_save;        //按钮 保存
    TextView textview_deal;     //按钮 提交
    String or_look;    //标识 是否是查看状态
    String class_id;  //班级id
    /**
     * Header labels, one per column; initData reads string[b] for b from 0 to 3, so the table
     * always has four columns.
     */
    String[] string = {"上级沟通能力", "内控能力", "团队领导能力", "外拓营销能力"};
    TableLayout eleven_table;
    EditText edittext;
    /**
     * Value cells only, in row-major order, with index (row - 1) * 4 + column; row 2, column 3
     * lands at index 7. Header cells are not added.
     */
    List<TextView> textViews = new ArrayList<TextView>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.resultfromfivefragment, null);
        mQueue = ((MyApplication) getActivity().getApplicationContext()).getRequestQueue();
        // getArguments() is used without a null check, so the fragment must be created with a
        // Bundle; group_id and round_order from it go into the request.
        Bundle bundle = getArguments();
        or_look = bundle.getString("or_look");
        class_id = bundle.getString("class_id");
        search_layout = (LinearLayout) view.findViewById(R.id.search_layout);
        textview_save = (TextView) view.findViewById(R.id.textview_save);
        textview_deal = (TextView) view.findViewById(R.id.textview_deal);
        search_layout.setVisibility(View.GONE);
        textview_save.setVisibility(View.GONE);
        textview_deal.setVisibility(View.GONE);
        tatal_textview = (TextView) view.findViewById(R.id.tatal_textview);
        tatal_textview.setText("");
        eleven_table = (TableLayout) view.findViewById(R.id.eleven_table);
        edittext = (EditText) view.findViewById(R.id.edittext);
        // The edit box stays visible but cannot take focus, which keeps the page read-only.
        edittext.setFocusable(false);
        // The grid is built here so that textViews holds all sixteen cells before
        // decisionreportsex indexes into it.
        initData();
        GuanLiPersonNengLiasynResult guanLiPersonNengLiasynResult = new GuanLiPersonNengLiasynResult(getActivity());
        guanLiPersonNengLiasynResult.postHttp(mQueue, bundle.getString("group_id"), bundle.getString("round_order"));
        return view;
    }

    /**
     * Builds five TableRows of four cells. Row 0 gets the header labels on the table_three
     * background. Rows 1 to 4 get blank cells on the table background, and those cells are also
     * collected into textViews.
     */
    private void initData() {
        // Cleared first because onCreateView can run again on the same fragment instance; stale
        // cells from an old view would shift every index.
        textViews.clear();
        for (int a = 0; a < 5; a++) {
            TableRow tableRow = new TableRow(getActivity());
            for (int b = 0; b < 4; b++) {

                if (a == 0) {
                    TextView textView = new TextView(getActivity());
                    textView.setSingleLine(true);
                    // 30dp converted to pixels for the screen density, so rows keep the same
                    // physical height on every device.
                    int px = DensityUtil.dip2px(getActivity(), 30);
                    textView.setHeight(px);
                    textView.setText(string[b]);
                    textView.setTextSize(10);
                    textView.setPadding(30, 0, 30, 0);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(getResources().getColor(R.color.black));
                    Drawable drawable = getResources().getDrawable(R.drawable.table_three);
                    textView.setBackground(drawable);
                    tableRow.addView(textView);
                } else {
                    TextView textView = new TextView(getActivity());
                    textView.setSingleLine(true);
                    int px = DensityUtil.dip2px(getActivity(), 30);
                    textView.setHeight(px);
                    textView.setTextSize(10);
                    textView.setPadding(5, 0, 5, 0);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(getResources().getColor(R.color.black));
                    Drawable drawable = getResources().getDrawable(R.drawable.table);
                    textView.setBackground(drawable);
                    textViews.add(textView);
                    tableRow.addView(textView);
                }

            }

            eleven_table.addView(tableRow);
        }
    }


    /**
     * 按返回的答案填充表格
     */
    public void decisionreportsex(VipModel vipModel) {
        // An empty answer string leaves every cell blank. Otherwise rows are split on ';' and
        // values on ','. For example, "20,0,30,50;..." gives the cells "20", "", "30" and "50",
        // because a literal "0" is shown as an empty cell.
        if (TextUtils.isEmpty(vipModel.getAnswers().toString())) {
            return;
        }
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
        // Values are written by position, so the string must hold at most sixteen values; with
        // fewer values the trailing cells keep their previous text.
        for (int a = 0; a < strings_two.size(); a++) {
            textViews.get(a).setText(strings_two.get(a).toString());
        }
    }
}
