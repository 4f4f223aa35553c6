/*
 * Shows a results grid for one group_id and round_order. ini builds a one-column label table in
 * tablelayout_one and a seven-column grid in tablelayout, and onCreateView then sends the request.
 * success_three fills the grid from an answer string whose groups are separated by ';' and whose
 * values are separated by ','. It writes the values into the per-role cells in row order. From the
 * third group on, it also writes each group's sum, the sum times a per-row multiplier, and the
 * grand total of those products. arrayList, tv5 and tv6 are the state shared between the two
 * methods: ini fills them in row order, success_three reads them by index, so ini must run first.
 */
package com.ralnenor.activity.vip.resultform;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.ralnenor.shapan.MarketingPerformanceasynResult;
import com.ralnenor.shapan.VipModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The API target matches View.setBackground, which ini uses on every cell.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ResultFormOneFragment extends Fragment {
    View view;
    RequestQueue mQueue;
    LinearLayout search_layout;
    TableLayout tablelayout_one;
    TableLayout tablelayout;
    ChangeColorUtil changeColorUtil;
    String group_id;
    String round_order;
    /**
     * Row labels: the blank first entry sits beside the header row of tablelayout, so both tables
     * get the same 23 rows and 22 of them are data rows.
     */
    String [] string={" " ,
            "存款(万)",
            "vip新增(户)",
            "储蓄卡(张)" ,
            "电子产品(套)" ,
            "货币基金(万)",
            "债券基金 (万)" ,
            "股票基金(万)" ,
            "基金定投 (户)" ,
            "信用普卡(张)" ,
            "信用白金卡(张)",
              " 汽车卡(张)"  ,
            "百万身价(单)"  ,
            "期缴保险(万)" ,
            "趸缴保险(万)" ,
            "理财产品(万)"  ,
            "实物黄金(克)" ,
            "账户金(克)"   ,
            "分期(万)"  ,
            "商户POS(户)" ,
            "对公网银开户(户) " ,
            "对公结算卡(张)" ,
            "对公短信通知(户)"};
    /**
     * Column headers: indexes 0 to 4 are the per-role value cells, 5 holds a group's sum and 6
     * holds the sum times its multiplier.
     */
    String [] string2={"柜台服务" ,"大堂对私" ,"低柜对私营销" ,"客户经理对私营销","客户经理对公营销", "总数" , "中收" };
    TextView  text1;
    /**
     * Column 0 to 4 cells in row-major order, five per data row, so data row r (table row r) and
     * column j sit at index (r-1)*5+j, 110 cells in all.
     */
    List<TextView>arrayList=new ArrayList<>();
    /**
     * The column 5 cells (and, in tv6, the column 6 cells) of each data row, where index k is
     * table row k+1; this index equals the answer group index l used in success_three.
     */
    ArrayList<TextView>tv5=new ArrayList<>();
    ArrayList<TextView>tv6=new ArrayList<>();
    /**
     * Multipliers read as numBer[l-2] for answer group l; the 20 entries cover groups 2 to 21, the
     * last group tv5 can hold.
     */
    float [] numBer={10f,30f,10,80f,150f,70f,30f,1800f,200f,500f,1000f,100f,10f,15f,0.8f,400f,1000f,1200f,200f,200f};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.activity_five_two,null);
        mQueue = ((MyApplication) getActivity().getApplicationContext()).getRequestQueue();
        changeColorUtil=new ChangeColorUtil(getActivity());

        // The fragment must be created with arguments, or the getString calls fail on a null
        // bundle; a missing key passes null on to the request.
        Bundle bundle = this.getArguments();//得到从Activity传来的数据
        group_id = bundle.getString("group_id");
        round_order = bundle.getString("round_order");

        search_layout=(LinearLayout)view.findViewById(R.id.search_layout);
        search_layout.setVisibility(View.GONE);

        tablelayout=(TableLayout)view.findViewById(R.id.tablelayout);
        tablelayout_one=(TableLayout)view.findViewById(R.id.tablelayout_one);

        text1=(TextView)view.findViewById(R.id.text1);
        // The cells must exist before any result is shown, since success_three indexes tv5, tv6
        // and arrayList directly and fails on empty lists.
        ini();
        //请求数据
        new MarketingPerformanceasynResult(getActivity()).postHttp(mQueue,group_id,round_order);
        return  view;

    }
    /**
     * Clearing first keeps list indexes tied to this view's cells when onCreateView runs again on
     * the same fragment and inflates a new view.
     */
    private void ini(){
        arrayList.clear();
        tv5.clear();
        tv6.clear();

        // The inner loop runs once, so each row of tablelayout_one holds exactly one label cell.
        for (int i = 0; i < string.length; i++) {
            TableRow tableRow = new TableRow(getActivity());
            //设置表格
            for (int j = 0; j < 1; j++) {
                {
                    TextView tv1 = new TextView(getActivity());
                    tv1.setSingleLine(true);
                    tv1.setHeight(DensityUtil.dip2px(getActivity(),30));
                    tv1.setPadding(30,0,30,0);
                    tv1.setGravity(Gravity.CENTER);
                    tv1.setText(string[i]);
                    tv1.setTextSize(10);
                    tv1.setTextColor(getResources().getColor(R.color.white));
                    tv1.setBackground(getResources().getDrawable(R.drawable.table_two));
                    tableRow.addView(tv1);
                }

            }
            tablelayout_one.addView(tableRow);
        }
        // Row 0 gets the string2 headers; every other row gets five plain cells plus a column 5
        // and a column 6 cell, each appended to its list in row order.
        for (int i = 0; i < string.length; i++) {
            TableRow tableRow = new TableRow(getActivity());
            //设置表格
            for (int j = 0; j < string2.length; j++) {
                {
                   if(i==0){
                       // The two result headers get 150 px side padding instead of 30, which
                       // widens those columns.
                       if(j==5){
                           TextView tv2 = new TextView(getActivity());
                           tv2.setSingleLine(true);
                           tv2.setHeight(DensityUtil.dip2px(getActivity(),30));
                           tv2.setPadding(150,0,150,0);
                           tv2.setGravity(Gravity.CENTER);
                           tv2.setText(string2[j]);
                           tv2.setTextSize(10);
                           tv2.setTextColor(getResources().getColor(R.color.black));
                           tv2.setBackground(getResources().getDrawable(R.drawable.ebc));
                           tableRow.addView(tv2);
                       }else if(j==6) {
                           TextView tv2 = new TextView(getActivity());
                           tv2.setSingleLine(true);
                           tv2.setHeight(DensityUtil.dip2px(getActivity(),30));
                           tv2.setPadding(150,0,150,0);
                           tv2.setGravity(Gravity.CENTER);
                           tv2.setText(string2[j]);
                           tv2.setTextSize(10);
                           tv2.setTextColor(getResources().getColor(R.color.black));
                           changeColorUtil.BitmapDraS(tv2, getResources().getColor(R.color.ba), 0f, 1, getResources().getColor(R.color.eight_four));
                           tableRow.addView(tv2);
                       }else {
                           TextView tv2 = new TextView(getActivity());
                           tv2.setSingleLine(true);
                           tv2.setHeight(DensityUtil.dip2px(getActivity(),30));
                           tv2.setPadding(30,0,30,0);
                           tv2.setGravity(Gravity.CENTER);
                           tv2.setTextSize(10);
                           tv2.setTextColor(getResources().getColor(R.color.black));
                           tv2.setText(string2[j]);
                           tv2.setBackground(getResources().getDrawable(R.drawable.table_three));
                           tableRow.addView(tv2);
                       }
                   }else{
                       if(j==5){
                           TextView tv4 = new TextView(getActivity());
                           tv4.setInputType(InputType.TYPE_CLASS_NUMBER);
                           tv4.setWidth(DensityUtil.dip2px(getActivity(), 100));
                           tv4.setHeight(DensityUtil.dip2px(getActivity(),30));
                           tv4.setGravity(Gravity.CENTER);
                           tv4.setTextSize(10);
                           tv4.setTextColor(getResources().getColor(R.color.black));
                           tv4.setBackground(getResources().getDrawable(R.drawable.ebc));
                           tableRow.addView(tv4);
                           tv5.add(tv4);
                       }else if(j==6){
                           TextView tv4 = new TextView(getActivity());
                           tv4.setInputType(InputType.TYPE_CLASS_NUMBER);
                           tv4.setWidth(DensityUtil.dip2px(getActivity(),100));
                           tv4.setHeight(DensityUtil.dip2px(getActivity(),30));
                           tv4.setGravity(Gravity.CENTER);
                           tv4.setTextSize(10);
                           tv4.setTextColor(getResources().getColor(R.color.black));
                           changeColorUtil.BitmapDraS(tv4, getResources().getColor(R.color.ba), 0f, 1, getResources().getColor(R.color.eight_four));
                           // Tags the cell with its grid position as "row,column", e.g. "3,6" for
                           // table row 3.
                           tv4.setTag(i+","+j);
                           tableRow.addView(tv4);
                           tv6.add(tv4);
                       }else{
                           TextView tv3 = new TextView(getActivity());
                           tv3.setWidth(DensityUtil.dip2px(getActivity(), 100));
                           tv3.setHeight(DensityUtil.dip2px(getActivity(),30));
                           tv3.setGravity(Gravity.CENTER);
                           tv3.setTextSize(10);
                           tv3.setTextColor(getResources().getColor(R.color.black));
                           tv3.setBackground(getResources().getDrawable(R.drawable.selector));
                           tableRow.addView(tv3);
                           arrayList.add(tv3);
                       }
                    }
                }

            }
            tablelayout.addView(tableRow);
        }
    }

    /**
     * Example: "1,2,3,4,5;--,1,0,0,2;3,--,2,0,1" fills table rows 1 to 3. Row 3 gets sum 6 and
     * product 6*numBer[0] = 60, so text1 shows a total of 60.
     */
    public void success_three(VipModel result_Ps_VipModel) {
        // Groups 0 and 1 never get a computed sum, so their result cells show "--". This reset
        // runs even when the answer is empty and the method returns early, which leaves every
        // other cell unchanged.
        tv5.get(0).setText("--");
        tv5.get(1).setText("--");
        tv6.get(0).setText("--");
        tv6.get(1).setText("--");
        if(TextUtils.isEmpty(result_Ps_VipModel.getAnswers().toString())){
            return;
        }
        String a=result_Ps_VipModel.getAnswers().toString();
        // String.split drops trailing empty strings, so a final ';' or ',' adds no group or value.
        String []c=a.split(";");
        ArrayList<String>arrayList2=new ArrayList<>();
        for (int j = 0; j < c.length; j++) {
            String []d=c[j].split(",");
            for (int h = 0; h < d.length; h++) {
                arrayList2.add(d[h]);
            }
        }
        // Cells are filled by position in the flattened list, not by group, so a group with other
        // than five values shifts every later cell. More than 110 values throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < arrayList2.size(); i++) {
            arrayList.get(i).setText(arrayList2.get(i).toString());
        }
        long count=0;
        for (int l = 0; l < c.length; l++) {
            // Group l writes to tv5 and tv6 at index l, so the answer may hold at most 22 groups.
            if(l>1){
                String []arr=c[l].split(",");
                BigDecimal total=BigDecimal.ZERO;

                for (int m = 0; m < arr.length; m++) {
                    // "--" counts as zero. Any other value may be a whole or decimal number, e.g.
                    // "1.5".
                    total=total.add(arr[m].equals("--")?BigDecimal.ZERO:new BigDecimal(arr[m]));
                }
                // toPlainString shows the sum without exponent notation.
                tv5.get(l).setText(total.toPlainString());
                // The sum is turned into a float, multiplied and truncated toward zero. For
                // example, a sum of 1.5 against the 0.8 multiplier gives 1.
                tv6.get(l).setText((long)(total.floatValue()*numBer[l-2])+"");
                // count adds the same truncated product that is displayed, so the total equals the
                // sum of the column 6 cells.
                count=count+(long)(total.floatValue()*numBer[l-2]);
            }
        }
        // With two or fewer groups the loop adds nothing and the total shows 0.
        text1.setText("中收总额:"+count);
    }
}
