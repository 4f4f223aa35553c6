/*
 * Shows a two-column table with a label and a value for each of six result items, filled from a
 * comma-separated answer string. onCreateView reads group_id and round_order from the arguments,
 * posts a ResultCollectasynResult request on the shared Volley queue, and then builds the table
 * through initData. success_seven splits the answer on commas and writes the parts into the value
 * cells in label order.
 */
package com.ralnenor.activity.vip.resultform;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.ralnenor.shapan.ResultCollectasynResult;
import com.ralnenor.shapan.VipModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

//  输出第七个表单
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ResultFromSevenFragment extends Fragment {

    View view;
    RequestQueue mQueue;
    TableLayout tablelayout_seven;
    /**
     * One table row per label; six labels give six value cells.
     */
    String[] string=new String[]{"对私存款","对公存款","收入","VIP","基础管理","KPI结果"};
    String group_id,round_order;
    /**
     * Value cells, where entry i holds the value for string[i].
     */
    List<TextView> list_textview=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.resultfromsevenfragment,null);

//        获取activity传过来的bundle
        Bundle bundle=getArguments();
        group_id=bundle.getString("group_id");
        round_order=bundle.getString("round_order");
//        http获取第七个表单的输出结果
        mQueue = ((MyApplication) getActivity().getApplicationContext()).getRequestQueue();
//        方法接收的参数：
//        mQueue：volley的访问队列，不需要我们操作
//        group_id：查询的团号
        ResultCollectasynResult asynResult=new ResultCollectasynResult(getActivity());
        // The request is asynchronous, and the table is built right after it, so a response is
        // expected only once initData has filled list_textview.
        asynResult.postHttp(mQueue,group_id,round_order);

        tablelayout_seven=(TableLayout)view.findViewById(R.id.tablelayout_seven);

        initData();
        return view;
    }

    private void initData() {
        // Clearing first keeps one cell per label if the view is rebuilt for the same fragment.
        list_textview.clear();
        for (int i=0;i<string.length;i++) {
            TableRow tableRow = new TableRow(getActivity());
            // Two cells per row: y == 0 is the label, and y == 1 is the value cell stored in
            // list_textview.
            for (int y = 0; y < 2; y++) {
                if (y==0){
                    TextView textView=new TextView(getActivity());
                    textView.setSingleLine(true);
                    textView.setEnabled(true);
                    textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
                    textView.setText(string[i]);
                    textView.setPadding(30,0,30,0);
                    textView.setTextSize(10);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(getResources().getColor(R.color.white));
                    textView.setBackground( getResources().getDrawable(R.drawable.table_two));
                    tableRow.addView(textView);
                }else{
                    TextView textView=new TextView(getActivity());
                    textView.setSingleLine(true);
                    textView.setEnabled(true);
                    textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
                    // Values are left-aligned and vertically centred, while labels are centred.
                    textView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                    textView.setPadding(30,0,30,0);
                    textView.setTextSize(10);
                    textView.setTextColor(getResources().getColor(R.color.black));
                    textView.setBackground( getResources().getDrawable(R.drawable.table));
                    tableRow.addView(textView);
                    list_textview.add(textView);
                }
            }
            tablelayout_seven.addView(tableRow);
        }
    }

    //    给输出控件赋值
    public void success_seven(VipModel vipModel) {
        // An empty answer leaves all value cells blank.
        if(TextUtils.isEmpty(vipModel.getAnswers().toString())){
            return;
        }
        // This table splits on commas rather than semicolons. For example, "3,5,8" fills the
        // values for the first three labels, and trailing empty fields are dropped.
        String[] arry = vipModel.getAnswers().toString().split(",");
        ArrayList<String> list=new ArrayList<>();
        for(int x=0;x<arry.length;x++){
            list.add(arry[x]);
        }
        for(int i=0;i<list.size();i++){
            list_textview.get(i).setText(list.get(i).toString());
        }
    }

}
