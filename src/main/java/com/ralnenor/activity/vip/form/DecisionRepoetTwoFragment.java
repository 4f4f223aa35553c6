/*
 * Builds a display-only two-part grid inside a fragment: a left column of 18 company names and a
 * right table of sales, employee count and remark cells, then fills the right table from a
 * semicolon- and comma-separated answer string. onCreateView reads the class_id argument and
 * starts a request through WaiTuoConditionListasyn on the shared Volley queue. It then hides the
 * search and edit controls and calls initData to build both tables. initData records every data
 * cell of the right table in list_textview in row-major order, and success_twelve writes answers
 * into that list by position, so it must run after initData. Tapping a remark cell opens a dialog
 * showing that cell's full text.
 */
package com.ralnenor.activity.vip.form;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.ralnenor.shapan.VipModel;
import com.ralnenor.shapan.WaiTuoConditionListasyn;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * setBackground(Drawable), used on every cell below, needs API level 16.
 */
@TargetApi(16)
public class DecisionRepoetTwoFragment extends Fragment {
    View view;
    TextView name;
    String group_id;
    RequestQueue mQueue;
    String class_id;
    /**
     * Labels for the left table, one row each; its 18 entries line up with the 18 data rows of the
     * right table.
     */
    String[] string = new String[] { "恒兴地产", "永泰煤业", "红旗餐饮", "金陵酒店", "生益电子",
            "华丰造纸", "华强环保", "金山电缆", "星光农机", "玉华美食", "永新家装", "新界养牛",
            "田园养鸡", "宜家家装", "三力仪器", "川华仪器", "食香阁餐饮", "友鹏海鲜餐饮" };
    String string_two = "备注";
    /**
     * Only index 0 is read, as the first column's header; the array's length of 19 sets the right
     * table's row count, one header row plus 18 data rows.
     */
    String[] string_three = new String[] { "销售额","","","","","","","","","","","",
            "", "", "","","","",""};
    /**
     * Only index 0 is read, as the second column's header.
     */
    String[] string_four = new String[] { "员工数量","","","","","","","","","","","",
            "", "", "","","","",""};
    /**
     * Data cells of the right table, three per data row: for row i, index (i-1)*3 is sales, +1
     * employees and +2 remark, giving 54 cells for rows 1 to 18.
     */
    List<TextView> list_textview = new ArrayList<TextView>();
    ImageView delect_image;
    TextView text1;
    TextView textview;
    AlertDialog.Builder alertDialog;
    EditText edittext;
    String or_look;
    String columns;
    String round_order;
    /**
     * Kept in a field so the close button's listener in customdailog can dismiss it.
     */
    AlertDialog myDialog;
    LinearLayout search_layout;
    RelativeLayout button;
    TableLayout t_leftlayout;
    TableLayout t_rightlayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.resultfromsexfragment_two, null);
        MyApplication app = (MyApplication) getActivity().getApplicationContext();
        mQueue = app.getRequestQueue();
        // Arguments must be set when the fragment is created; a null Bundle throws on the next
        // line.
        Bundle bundle = getArguments();
        or_look = bundle.getString("or_look");
        class_id =bundle.getString("class_id");
        WaiTuoConditionListasyn asyn = new WaiTuoConditionListasyn(getActivity());
        asyn.postHttp(mQueue,class_id);

        search_layout = (LinearLayout) view.findViewById(R.id.search_layout);
        t_leftlayout = (TableLayout) view.findViewById(R.id.t_leftlayout);
        t_rightlayout = (TableLayout) view.findViewById(R.id.t_rightlayout);
        edittext = (EditText)view.findViewById(R.id.edittext);
        text1 = (TextView)view.findViewById(R.id.text1);
        text1.setVisibility(View.GONE);
        // With the edit field non-focusable and the button and search layout hidden, the screen
        // accepts no typed input.
        edittext.setFocusable(false);
        button = (RelativeLayout) view.findViewById(R.id.button);
        button.setVisibility(View.GONE);
        search_layout.setVisibility(View.GONE);
        initData();
        return view;
    }
    private void initData(){
        // Clearing first keeps indices starting at 0, because success_twelve and the click tags
        // address list_textview by position; without it a second call would append 54 more cells
        // after the old ones.
        list_textview.clear();
        /**
         * left TableLayout
         */
        for (int i=0;i<string.length;i++){
            TableRow row = new TableRow(getActivity());
           // Runs once: the left table has a single column.
           for (int j=0;j<1;j++){
               TextView textview = new TextView(getActivity());
               textview.setWidth(DensityUtil.dip2px(getActivity(), 100f));
               textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
               textview.setGravity(Gravity.CENTER);
               textview.setText(string[i]);

               textview.setTextSize(10);
               textview.setTextColor(getResources().getColor(R.color.white));
               textview.setBackground(getResources().getDrawable(R.drawable.table_two));
               row.addView(textview);
           }
            t_leftlayout.addView(row);
        }
        /**
         * right TableLayout
         */
        for (int i=0;i<string_three.length;i++){
            TableRow row = new TableRow(getActivity());
            // Row 0 gets header text on the table_three background; every other row gets empty
            // cells that are added to list_textview in column order.
            for (int j=0;j<3;j++){
                if (j==0){
                    if (i==0){
                        TextView textview = new TextView(getActivity());
                        textview.setWidth(DensityUtil.dip2px(getActivity(), 100f));
                        textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
                        textview.setGravity(Gravity.CENTER);
                        textview.setText(string_three[i]);
                        textview.setTextSize(10);
                        textview.setTextColor(getResources().getColor(R.color.black));
                        textview.setBackground(getResources().getDrawable(R.drawable.table_three));
                        row.addView(textview);
                    }else{
                        TextView textview = new TextView(getActivity());
                        textview.setWidth(DensityUtil.dip2px(getActivity(), 100f));
                        textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
                        textview.setGravity(Gravity.CENTER);
                        textview.setTextSize(10);
                        textview.setTextColor(getResources().getColor(R.color.black));
                        textview.setBackground(getResources().getDrawable(R.drawable.table));
                        row.addView(textview);
                        list_textview.add(textview);
                    }
                }else if (j==1){
                    if (i==0){
                        TextView textview = new TextView(getActivity());
                        textview.setWidth(DensityUtil.dip2px(getActivity(), 100f));
                        textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
                        textview.setGravity(Gravity.CENTER);
                        textview.setText(string_four[i]);
                        textview.setTextColor(getResources().getColor(R.color.black));
                        textview.setTextSize(10);
                        textview.setBackground(getResources().getDrawable(R.drawable.table_three));
                        row.addView(textview);
                    }else{
                        TextView textview = new TextView(getActivity());
                        textview.setWidth(DensityUtil.dip2px(getActivity(), 100f));
                        textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
                        textview.setGravity(Gravity.CENTER);
                        textview.setTextSize(10);
                        textview.setTextColor(getResources().getColor(R.color.black));
                        textview.setBackground(getResources().getDrawable(R.drawable.table));
                        row.addView(textview);
                        list_textview.add(textview);
                    }
                }else if (j==2){
                    if (i==0){
                        TextView textview = new TextView(getActivity());
                        textview.setWidth(DensityUtil.dip2px(getActivity(), 300f));
                        textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
                        textview.setGravity(Gravity.CENTER);
                        textview.setText(string_two);
                        textview.setTextColor(getResources().getColor(R.color.black));
                        textview.setTextSize(10);
                        textview.setBackground(getResources().getDrawable(R.drawable.table_three));
                        row.addView(textview);
                    }else{
                        // Assigns the field textview, not a local, so after the loop the field
                        // refers to the last remark cell created.
                        textview = new TextView(getActivity());
                        textview.setWidth(DensityUtil.dip2px(getActivity(), 200f));
                        textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
                        textview.setGravity(Gravity.CENTER);
                        // Single line with an end ellipsis keeps long remarks at row height; the
                        // full text is shown by the dialog opened on tap.
                        textview.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        textview.setSingleLine(true);
                        textview.setMinHeight(DensityUtil.dip2px(getActivity(), 30));
                        textview.setTextSize(10);
                        textview.setTextColor(getResources().getColor(R.color.black));
                        textview.setBackground(getResources().getDrawable(R.drawable.table));
                        // tag is this cell's index in list_textview
                        textview.setTag((i-1)*3+2+"");
                        textview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tag is parsed back to an index, and the cell stored at that
                                // index is the clicked view itself, so the tags compare equal and
                                // the dialog opens for this cell; for example row i=3 carries tag
                                // "8", which is (3-1)*3+2.
                                if (v.getTag().equals(list_textview.get(Integer.valueOf(v.getTag().toString())).getTag())) {
                                    TextView tv = list_textview.get(Integer.valueOf(v.getTag().toString()));
                                    customdailog(tv);
                                }
                            }
                        });
                        row.addView(textview);
                        list_textview.add(textview);
                    }
                }
            }
            t_rightlayout.addView(row);
        }
    }

    public void success_twelve(VipModel responds){
        // An empty answer string leaves all cells unchanged.
        if (TextUtils.isEmpty(responds.getAnswers().toString())){

        }else{
            // Records are separated by ';' and fields by ','. The outer split drops trailing empty
            // records, while the -1 limit on the inner split keeps trailing empty fields, so a
            // record ending in ',' still yields its last, empty field.
            String[] split = responds.getAnswers().toString().split(";");
            ArrayList<String> list = new ArrayList<>();
            for (int i=0;i<split.length;i++){
                String[] split1 = split[i].split(",", -1);
                for (int j=0;j<split1.length;j++){
                    // A field of exactly "0" is shown as a blank cell.
                    if (split1[j].equals("0")){
                        list.add("");
                    }else{
                        list.add(split1[j]);
                    }
                }
            }
            // Values reach cells purely by position. For example "5,0,abc;7,3," gives 5, "", abc,
            // 7, 3, "", filling sales, employees and remark of data rows 1 and 2. More than 54
            // values run past list_textview and throw IndexOutOfBoundsException; fewer leave the
            // remaining cells as they were.
            for (int i=0;i<list.size();i++){
                list_textview.get(i).setText(list.get(i).toString());
            }
        }
    }
    public void customdailog(TextView tv_content){
        // show() comes before setContentView because AlertDialog installs its own layout when
        // first shown, which would replace content set earlier.
        myDialog = new AlertDialog.Builder(getActivity()).create();
        myDialog.show();
        myDialog.getWindow().setContentView(R.layout.customdialog_two);
        name = (TextView)myDialog.getWindow().findViewById(R.id.tv_name);
        // Shows the cell's complete text, which the single-line cell may have cut off.
        name.setText(tv_content.getText().toString());
        // The image in the dialog layout serves as its close control.
        myDialog.getWindow().findViewById(R.id.delect_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }
}
