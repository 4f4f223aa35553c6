/*
 * Shows a table of four ability labels over four rows of four value cells, then fills the value
 * cells from a two-level answer string. onCreateView reads group_id and round_order from the
 * arguments, hides the search bar and relativelayout, and builds the table through initData. Only
 * after that does it post the GuanLiPersonNengLiasynResult request. success_one turns the answer
 * into a flat list, four entries per answer row, and writes it into the value cells row by row.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.ralnenor.shapan.GuanLiPersonNengLiasynResult;
import com.ralnenor.shapan.VipModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

//  输出结果第五个界面
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ResultFromFiveFragment extends Fragment{

    View view;
    RequestQueue mQueue;
    LinearLayout search_layout;
    String group_id,round_order;
    RelativeLayout relativelayout;
    TableLayout eleven_table;
    /**
     * Header labels. success_one pads each answer row to string.length entries, but initData uses
     * the literal 4 for its columns, so changing the label count means changing both.
     */
    String[] string=new String[]{"上级沟通能力","内控能力","团队领导能力",
            "外拓营销能力"};
    /**
     * Value cells in row-major order, 16 in all: the cell in data row r (1 to 4) and column c (0
     * to 3) is at index (r-1)*4 + c, so row 2, column 2 is index 6.
     */
    List<TextView> list_textview=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.resultfromfivefragment_two,null);
        // Shared Volley queue, taken from the application object, which must be a MyApplication.
        mQueue = ((MyApplication) getActivity().getApplicationContext()).getRequestQueue();

//        接收activity传过来的bundle：group_id和round_order，用于获取输出结果
        Bundle bundle = getArguments();//从activity传过来的Bundle
        group_id=bundle.getString("group_id");
        round_order=bundle.getString("round_order");

        eleven_table=(TableLayout)view.findViewById(R.id.eleven_table);
        search_layout=(LinearLayout) view.findViewById(R.id.search_layout);
        search_layout.setVisibility(View.GONE);
        // This id comes from com.jalvibex.R, not the app's R. The inflated layout must contain
        // it, or findViewById returns null and setVisibility throws.
        relativelayout=(RelativeLayout) view.findViewById(com.jalvibex.R.id.relativelayout);
        relativelayout.setVisibility(View.GONE);
        // The table is built before the request is posted, so list_textview already holds its
        // cells when a response is applied.
        initData();

        GuanLiPersonNengLiasynResult result=new GuanLiPersonNengLiasynResult(getActivity());
        result.postHttp(mQueue,group_id,round_order);

        return view;
    }

    private void initData() {
        list_textview.clear();
        // Row 0 holds the header and rows 1 to 4 hold value cells.
        for (int i=0;i<5;i++){
            TableRow tableRow=new TableRow(getActivity());
            for (int y=0;y<4;y++){
                if(i==0){
                    TextView textView=new TextView(getActivity());
                    textView.setSingleLine(true);
                    textView.setEnabled(true);
                    textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
                    // Header cells get wide side padding and no fixed width, while value cells
                    // below use a fixed 100dp width with small padding.
                    textView.setPadding(30,0,30,0);
                    textView.setText(string[y]);
                    textView.setTextSize(10);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(getResources().getColor(R.color.black));
                    textView.setBackground( getResources().getDrawable(R.drawable.table_three));
                    tableRow.addView(textView);
                }else{
                    TextView textView=new TextView(getActivity());
                    textView.setSingleLine(true);
                    textView.setEnabled(true);
                    textView.setWidth(DensityUtil.dip2px(getActivity(), 100));
                    textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
                    textView.setPadding(5,0,5,0);
                    textView.setTextSize(10);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(getResources().getColor(R.color.black));
                    textView.setBackground(getResources().getDrawable(R.drawable.table));
                    tableRow.addView(textView);
                    list_textview.add(textView);
                }
            }
            eleven_table.addView(tableRow);
        }
    }

    //    给输出控件赋值，先按“;”分行，再按“,”分列
    public void success_one(VipModel model) {
        if(TextUtils.isEmpty(model.getAnswers().toString())){
            return;
        }
        // Each semicolon part is one table row; trailing empty parts are dropped by split.
        String[] arry = model.getAnswers().toString().split(";");
        ArrayList<String> list=new ArrayList<>();
        for(int x=0;x<arry.length;x++){
            // A limit of -1 keeps trailing empty fields, so "1,2,," yields four parts and the
            // blank columns stay in place.
            String[] arry_two=arry[x].split(",",-1);
            for (int y=0;y<string.length;y++){
                // Short rows are padded with "" to four entries; for example, "1,2" becomes
                // "1","2","","", so the next answer row still starts in column 0.
                list.add(y<arry_two.length?arry_two[y]:"");
            }
        }
        for(int i=0;i<list.size();i++){
            list_textview.get(i).setText(list.get(i).toString());
        }
    }
}
