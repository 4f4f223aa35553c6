/*
 * Shows a table of five ability values per row for ten rows, and up to ten member names in ten
 * fixed text views from the layout. onCreateView reads group_id, round_order and list_model from
 * the arguments and posts two requests: PersonStatsasynResult for the ability values and
 * QueryMarketMemberasyn for the member list. It then collects textview_a to textview_j into
 * list_textview, hides the search bar and relativelayout, and builds the table. Responses are
 * applied later: success_five fills the table cells, and infer3 passes a member list to infer,
 * which writes the names.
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
import com.ralnenor.shapan.PersonStatsasynResult;
import com.ralnenor.shapan.QueryMarketMemberasyn;
import com.ralnenor.shapan.VipModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

//  输出人员能力值表格和外拓人员名单
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ResultFromFourFragment extends Fragment {

    View view;
    RequestQueue mQueue;
    LinearLayout search_layout;
    String group_id,round_order;

    TextView textview_a,textview_b,textview_c,textview_d,textview_e,
            textview_f,textview_g,textview_h,textview_i,textview_j;
    TableLayout nine_table;
    TextView tview;
    String[] string=new String[]{"业务/服务能力/客户维护","对私产品营销能力",
            "对公营销能力","对公客户维护能力","外拓能力"};
    String note="注：初始值都是100，从第二轮开始，上一轮的结果作为下一轮的输入表";
    /**
     * The 50 value cells of nine_table in row-major order, five per data row; success_five writes
     * into them.
     */
    List<TextView> list_text=new ArrayList<>();
    /**
     * Replaced in onCreateView by the list passed in the arguments.
     */
    List<VipModel> list_model=new ArrayList<>();
    RelativeLayout relativelayout;
    /**
     * The ten name views, in the order a to j; infer writes member i into entry i.
     */
    List<TextView> list_textview=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.resultfromfourfragment_two,null);
        mQueue = ((MyApplication) getActivity().getApplicationContext()).getRequestQueue();

//        从activity获取要传过来的bundle：group_id、round_order
        Bundle bundle = getArguments();//从activity传过来的Bundle
        group_id=bundle.getString("group_id");
        round_order=bundle.getString("round_order");
        // Unchecked cast. The arguments must hold a serializable List of VipModel under
        // "list_model", or the field becomes null when the key is absent.
        list_model= (List<VipModel>) bundle.getSerializable("list_model");

//        根据group号和round_order，获取人员能力值信息、外拓人员名单
        PersonStatsasynResult asynResult=new PersonStatsasynResult(getActivity());
        asynResult.postHttp(mQueue,group_id,round_order);

        QueryMarketMemberasyn asyn=new QueryMarketMemberasyn(getActivity());
        // Same group and round as the stats request, plus the fixed extra argument "1".
        asyn.postHttp(mQueue,group_id,round_order,"1");

        // Clearing first keeps exactly ten views in the list if the view is created again for this
        // fragment instance.
        list_textview.clear();
        textview_a=(TextView)view.findViewById(R.id.textview_a);
        textview_b=(TextView)view.findViewById(R.id.textview_b);
        textview_c=(TextView)view.findViewById(R.id.textview_c);
        textview_d=(TextView)view.findViewById(R.id.textview_d);
        textview_e=(TextView)view.findViewById(R.id.textview_e);
        textview_f=(TextView)view.findViewById(R.id.textview_f);
        textview_g=(TextView)view.findViewById(R.id.textview_g);
        textview_h=(TextView)view.findViewById(R.id.textview_h);
        textview_i=(TextView)view.findViewById(R.id.textview_i);
        textview_j=(TextView)view.findViewById(R.id.textview_j);
        list_textview.add(textview_a);
        list_textview.add(textview_b);
        list_textview.add(textview_c);
        list_textview.add(textview_d);
        list_textview.add(textview_e);
        list_textview.add(textview_f);
        list_textview.add(textview_g);
        list_textview.add(textview_h);
        list_textview.add(textview_i);
        list_textview.add(textview_j);

        nine_table=(TableLayout)view.findViewById(R.id.nine_table);

        search_layout=(LinearLayout) view.findViewById(R.id.search_layout);
        search_layout.setVisibility(View.GONE);
        relativelayout=(RelativeLayout) view.findViewById(com.jalvibex.R.id.relativelayout);
        relativelayout.setVisibility(View.GONE);
//        新建十一行五列的表格
        initData();
        return view;
    }

    private void initData() {
        list_text.clear();
        // Eleven rows: the header from string plus ten data rows of string.length cells each.
        for (int i=0;i<11;i++){
            TableRow tableRow=new TableRow(getActivity());
            for (int y=0;y<string.length;y++){
                if(i==0){
                    TextView textView=new TextView(getActivity());
                    textView.setSingleLine(true);
                    textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
                    // Header cells size to their label with wide padding, while data cells only
                    // get 5px side padding.
                    textView.setPadding(30,0,30,0);
                    textView.setText(string[y]);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(10);
                    textView.setTextColor(getResources().getColor(R.color.black));
                    textView.setBackground( getResources().getDrawable(R.drawable.table_three));
                    tableRow.addView(textView);
                }else{
                    TextView textView=new TextView(getActivity());
                    textView.setSingleLine(true);
                    textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
                    textView.setPadding(5,0,5,0);
                    textView.setTextSize(10);
                    textView.setTextColor(getResources().getColor(R.color.black));
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackground( getResources().getDrawable(R.drawable.table));
                    tableRow.addView(textView);
                    list_text.add(textView);
                }
            }
            nine_table.addView(tableRow);
        }
    }

    //    给输出控件赋值，先按“;”分行，再按“,”分列
    public void success_five(VipModel model) {
        if(TextUtils.isEmpty(model.getAnswers().toString())){
            return;
        }
        // Each semicolon part is a row of the answer; its comma fields are appended to one flat
        // list.
        String[] arry = model.getAnswers().toString().split(";");
        ArrayList<String> list=new ArrayList<>();
        for(int x=0;x<arry.length;x++){
            // Without a limit, split drops trailing empty fields, and rows are not padded. For
            // example, "1,2,3,4,5;6,7" fills cells 0 to 6, so a short row shifts every later value
            // left.
            String[] arry_two=arry[x].split(",");
            for (int y=0;y<arry_two.length;y++){
                list.add(arry_two[y]);
            }
        }
        // Bounded by both sizes: values beyond the 50 cells are ignored, and cells past the last
        // value keep their previous text.
        for(int i=0;i<list_text.size()&&i<list.size();i++){
            list_text.get(i).setText(list.get(i).toString());
        }
    }

    //    输出团队成员人员名单（只需要十条数据，取前面十条人员）
    public void infer(List<VipModel> list, List<TextView> list_textview) {

        // Only ten name views exist, so at most ten members are shown. For example, 12 members
        // show the first 10, while 7 members fill views 0 to 6 and leave views 7 to 9 unchanged.
        if (list.size()>10){
            for (int i=0;i<10;i++){

                list_textview.get(i).setText(list.get(i).getMember_name().toString());
            }
        }else {
            for (int i=0;i<list.size();i++){

                list_textview.get(i).setText(list.get(i).getMember_name().toString());
            }
        }
    }

    //展示外拓人员名单
    public void infer3(List<VipModel> vipModels) {
        // A null list is ignored; an empty list passes through and writes nothing.
        if (vipModels==null){
            return;
        }
        infer(vipModels,list_textview);
    }
}
