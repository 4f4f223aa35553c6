/*
 * Shows a read-only two-column table of product names and values that come from a server request.
 * onCreateView only sends the request for class_id and finds the table view. The table is built
 * when success_eleven handles the reply: it splits the answers on ';' into arrayLists and calls
 * initData. initData picks the label list by the number of answers, builds one row per label and
 * writes the answers into the value cells in order.
 */
package com.ralnenor.activity.vip.form;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.ralnenor.shapan.ProductEncqListasyn;
import com.ralnenor.shapan.VipModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class DecisionRepoetOneFragment extends Fragment {

    View view;
    TableLayout one_tablelayout;
    RequestQueue mQueue;
    String class_id,group_id,round_order, or_look;
    /**
     * string_one gives 21 rows and string_three gives 8; in both, index 0 is the header row, and
     * only string_two[0] is read, as the header of the value column.
     */
    String []string,string_one={"产品","储蓄卡","电子产品 "," 货币基金","债券基金 ","股票基金",
            "基金定投 ","信用普卡","信用白金卡  ","汽车卡","百万身价 "," 期缴保险","趸缴保险 ",
            "理财产品","实物黄金 ","账户金","分期 ","商户POS","对公网银开户 ","对公结算卡","对公短信通知 "},
            string_two={"中间收入","10","30","10","80","150","70","30","1800","200","500","1000","100","10","15","0.8","400","1000","1200","200","200"},
            string_three={"产品","储蓄卡","电子产品 ","理财产品","商户POS","对公网银开户 ","对公结算卡","个人贷款"};
    String columns;
    ArrayList<String> arrayLists=new ArrayList<>();
    /**
     * Value cells only, excluding the header row's value cell, so answer 0 lands in the row below
     * the header.
     */
    List<TextView> list_textview=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.decisirepoetonefragment, null);
        mQueue = ((MyApplication) getActivity().getApplicationContext()).getRequestQueue();
        Bundle bundle = getArguments();
        or_look = bundle.getString("or_look");
        class_id= bundle.getString("class_id");
        new ProductEncqListasyn(getActivity()).postHttp(mQueue,class_id);
        one_tablelayout= (TableLayout) view.findViewById(R.id.one_tablelayout);
        return view;
    }

    private void initData(){
        list_textview.clear();
        // the longer product list is used when more than seven answers came back
        if(arrayLists.size()>7){
            string=string_one;
        }else {
            string=string_three;
        }
        for (int j=0;j<string.length;j++){
            TableRow tableRow = new TableRow(getActivity());
            for (int i=0;i<2;i++){
                if(i==0){
                    TextView textview = new TextView(getActivity());
                    textview.setSingleLine(true);
                    textview.setHeight(DensityUtil.dip2px(getActivity(),30));
                    textview.setPadding(0, DensityUtil.dip2px(getActivity(),5), 0,DensityUtil.dip2px(getActivity(),5));
                    textview.setPadding(10, 0, 10, 0);
                    textview.setGravity(Gravity.CENTER);
                    textview.setText(string[j]);
                    textview.setTextSize(10);
                    textview.setTextColor(getResources().getColor(R.color.white));
                    textview.setBackground(getResources().getDrawable(R.drawable.table_two));
                    tableRow.addView(textview);
                }else {
                    TextView  textview = new TextView(getActivity());
                    // The header row's right cell shows the column title and is kept out of
                    // list_textview.
                    if(j==0&&i==1){
                        textview.setSingleLine(true);
                        textview.setHeight(DensityUtil.dip2px(getActivity(),30));
                        textview.setTextSize(10);
                        textview.setPadding(10, 0, 10, 0);
                        textview.setGravity(Gravity.CENTER);
                        textview.setText(string_two[j]);
                        textview.setTextColor(getResources().getColor(R.color.black));
                        textview.setBackground(getResources().getDrawable(R.drawable.table_three));
                         tableRow.addView(textview);
                    }else {
                        textview.setSingleLine(true);
                        textview.setHeight(DensityUtil.dip2px(getActivity(),30));
                        textview.setTextSize(10);
                        textview.setPadding(5, 0, 5, 0);
                        textview.setGravity(Gravity.CENTER);
                        textview.setTextColor(getResources().getColor(R.color.black));
                        textview.setBackground(getResources().getDrawable(R.drawable.table));
                        tableRow.addView(textview);
                        list_textview.add(textview);
                    }
                }
            }
            one_tablelayout.addView(tableRow);
        }
        // Writes answer m into the value cell of table row m+1.
        for (int m=0;m<arrayLists.size();m++){
            list_textview.get(m).setText(arrayLists.get(m).toString());
        }
    }
    public void success_eleven(VipModel vipModel) {
        // An empty reply returns before initData, so no rows are built and the table stays empty.
        if(TextUtils.isEmpty(vipModel.getAnswers().toString())){
            return;
        }
        list_textview.clear();
        arrayLists.clear();
        String[] string= vipModel.getAnswers().toString().split(";");
        for (int i=0;i<string.length;i++){
            // A stored "0" is shown as a blank cell.
            if(string[i].equals("0")){
                arrayLists.add("");
            }else {
                arrayLists.add(string[i]);
            }
        }
        initData();
    }
}
