/*
 * Builds a two-table result view: the left table holds one label cell for each entry in string,
 * and the right table has a header cell followed by one empty value cell per label. onCreateView
 * reads group_id and round_order from the fragment arguments and posts a
 * WaiTuoFirmFinalLoanasynResult request on the shared Volley queue. It then hides the search bar
 * and the button area and builds both tables through initData. success_eight later splits the
 * answer string on semicolons into those value cells, so it relies on initData having filled
 * list_textview first.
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
import com.ralnenor.shapan.WaiTuoFirmFinalLoanasynResult;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ResultFromEightFragmentg extends Fragment {

    View view;
    RequestQueue mQueue;
    ImageView iamge;
    String group_id;
    String round_order;
    LinearLayout search_layout;
    EditText edittext;
    TextView confirm_image;
    RelativeLayout button;
    String placeholder;
    TableLayout t_leftlayout,t_rightlayout;
    TextView textview;
    TextView button_save,button_deal;
    /**
     * Row labels for the left table. Their count, 18 here, also sets the number of value rows in
     * the right table, so adding a label adds a value cell too.
     */
    String[] string = new String[]{"恒兴地产","永泰煤业","红旗餐饮",
            "金陵酒店","生益电子","华丰造纸","华强环保",
            "金山电缆","星光农机","玉华美食","永新家装",
            "新界养牛","田园养鸡","宜家家装","三力仪器",
            "川华仪器","食香阁餐饮","友鹏海鲜餐饮"};
    /**
     * Header text for the single cell in the first row of the right table.
     */
    String string_two="金额";
    ArrayList<TextView> arrayList=new ArrayList<>();
    /**
     * Value cells of the right table, top to bottom; cell i belongs to string[i], and
     * success_eight writes answer part i into it.
     */
    List<TextView> list_textview=new ArrayList<>();

    //    初始化输出控件和布局
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.resultfromsexfragment_two, null);
        // The application object must be a MyApplication, which owns the single Volley queue
        // shared by the result fragments.
        mQueue = ((MyApplication) getActivity().getApplicationContext()).getRequestQueue();

        // The fragment must be created with arguments holding group_id and round_order, since both
        // key the request sent below.
        Bundle bundle = getArguments();//从activity传过来的Bundle
        group_id=bundle.getString("group_id");
        round_order=bundle.getString("round_order");

        WaiTuoFirmFinalLoanasynResult asynResult=new WaiTuoFirmFinalLoanasynResult(getActivity());
        // The request only starts here; its result arrives later and is applied through
        // success_eight, not returned.
        asynResult.postHttp(mQueue,group_id,round_order);

        search_layout=(LinearLayout) view.findViewById(R.id.search_layout);
        search_layout.setVisibility(View.GONE);
        button=(RelativeLayout) view.findViewById(R.id.button);
        button.setVisibility(View.INVISIBLE);
        t_leftlayout=(TableLayout) view.findViewById(R.id.t_leftlayout);
        t_rightlayout=(TableLayout) view.findViewById(R.id.t_rightlayout);
        button_save=(TextView)view.findViewById(R.id.button_save);
        button_deal=(TextView) view.findViewById(R.id.button_deal);
        // Both buttons get the title_bg colour, although the button container was hidden just
        // above.
        button_save.setBackgroundColor(getActivity().getResources().getColor(R.color.title_bg));
        button_deal.setBackgroundColor(getActivity().getResources().getColor(R.color.title_bg));
        initData();
        return view;
    }

    private void initData() {
        // Clearing first keeps the list at exactly one cell per label, even when the view is
        // rebuilt for the same fragment instance.
        list_textview.clear();
        for (int i=0;i<string.length;i++) {
            TableRow tableRow=new TableRow(getActivity());
            // The inner loop runs once, so each left row holds exactly one label cell.
            for (int y=0;y<1;y++) {
                if(y==0){
                    TextView textView=new TextView(getActivity());
                    // 100dp by 30dp matches the size of the right-hand cells, so the two tables
                    // keep the same row height.
                    textView.setWidth(DensityUtil.dip2px(getActivity(), 100));
                    textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(string[i]);
                    textView.setTextSize(10);
                    textView.setTextColor(getResources().getColor(R.color.white));
                    textView.setBackground( getResources().getDrawable(R.drawable.table_two));
                    tableRow.addView(textView);
                }
            }
            t_leftlayout.addView(tableRow);
        }
        // Runs string.length + 1 times: row 0 is the header, and rows 1 to 18 each add one value
        // cell, so list_textview ends with 18 entries.
        for (int i=0;i<string.length+1;i++) {
            TableRow tableRow=new TableRow(getActivity());
            for (int y=0;y<1;y++) {
                if(i==0){
                    TextView textView=new TextView(getActivity());
                    textView.setWidth(DensityUtil.dip2px(getActivity(), 100));
                    textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
                    textView.setTextSize(10);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(string_two);
                    textView.setTextColor(getResources().getColor(R.color.black));
                    textView.setBackground( getResources().getDrawable(R.drawable.table_three));
                    tableRow.addView(textView);
                }else{
                    // Each value cell is also stored in the field textview, which is left pointing
                    // at the last one created.
                    textview=new TextView(getActivity());
                    textview.setWidth(DensityUtil.dip2px(getActivity(), 100));
                    textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
                    textview.setTextSize(10);
                    textview.setGravity(Gravity.CENTER);
                    textview.setTextColor(getResources().getColor(R.color.black));
                    textview.setBackground( getResources().getDrawable(R.drawable.table));
                    tableRow.addView(textview);
                    list_textview.add(textview);
                }
            }
            t_rightlayout.addView(tableRow);
        }
    }

    //    给输出控件赋值
    public void success_eight(VipModel model) {
//        model.getAnswers()是输出的字符串，用分号分隔
        if(TextUtils.isEmpty(model.getAnswers().toString())){
            return;
        }
        // split(";") keeps empty middle parts and drops trailing ones; for example, "5;;7;" gives
        // "5", "", "7" and fills three cells.
        String[] arry = model.getAnswers().toString().split(";");
        ArrayList<String> list=new ArrayList<>();
        for(int i=0;i<arry.length;i++){
            list.add(arry[i]);
        }
        // Parts are written in order, so the answer must list its values in the same order as the
        // labels.
        for(int j=0;j<list.size();j++){
            list_textview.get(j).setText(list.get(j).toString());
        }
    }


}
