/*
 * Builds and runs an editable marketing form: a label column plus a grid of nine data rows by five
 * entry columns, each row followed by a read-only total and a 中收 value. onCreateView reads the
 * fragment arguments, builds the views in initView and ini, then sends a query. success_one fills
 * the grid from a stored answer string in which rows are separated by ';' and cells by ','.
 * Leaving a cell recomputes that row and the overall 中收 sum. Save and submit encode the 45 entry
 * cells back into that format and post it with flag "0" or "1", submit only after a confirmation
 * dialog. The lists arrayList, tv5 and tv6 and the field answers are the state these paths share.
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
import android.view.inputmethod.EditorInfo;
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
import com.ralnenor.shapan.PersonMarketingTaskasyn;
import com.ralnenor.shapan.PersorMarketingTaskasyn_query;
import com.ralnenor.shapan.VipModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

import java.util.ArrayList;
import java.util.regex.Pattern;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class DecisionRepoetEgihTwotFragment extends Fragment implements View.OnClickListener,View.OnFocusChangeListener {


    View v;
    TableLayout tablelayout;
    TextView textview_deal;
    TextView textview_save;
    TableLayout tablelayout_one;

    RequestQueue mQueue;

    /**
     * Multipliers for data rows 3 to 9 of the grid. onFocusChange indexes them with row-3 and
     * success_one with group-2, so 储蓄卡 (row 3) uses 2.
     */
    float[] numBer=new float[]{2,30,20,1500,100,50,800};
    /**
     * Row labels: index 0 is blank so it sits beside the header row, and indexes 1 to 9 match the
     * row part of each cell tag.
     */
    String[] string = new String[]{ " ", "存款(万)", "vip新增(户)", "储蓄卡(张)", "电子产品(套)", "理财产品(万)", "商户POS(户)","对公网银开户(户) ", "对公结算卡(张)", "个人贷款(万)"};
    /**
     * Column headers: columns 0 to 4 become EditTexts, column 5 is the row total (tv5) and column
     * 6 is the 中收 value (tv6).
     */
    String[] string2=new String[]{"柜台服务", "大堂对私", "低柜对私营销", "客户经理对私营销", "客户经理对公营销","总数","中收"};
    /**
     * The 45 entry cells in row-major order, so the cell at row r and column c is at index
     * (r-1)*5+c; this order defines the answers encoding.
     */
    ArrayList<EditText> arrayList=new ArrayList<EditText>();
    TextView text1;
    String member_id;
    String group_id;
    String or_look;
    String round_order;
    String member_job;

    LinearLayout search_layout;
    TextView text2;

    /**
     * Sent unchanged with every post, alongside the encoded answers.
     */
    String columns = "DEPOSIT,VIP_NEW,01,02,03,04,05,06,07";
    String rows="01,03,02,04,05";
    /**
     * Encoded in onClick before dialog() runs, so confirming posts the values present at the
     * moment of the click.
     */
    String answers;

    TextView textview3;
    TextView textview2;
    ChangeColorUtil changeColorUtil;
    ImageView iamge;
    EditText textview4;
    TextView confirm_image;
    /**
     * One view per data row, so row r is at index r-1.
     */
    ArrayList<TextView> tv5 = new ArrayList<>();
    ArrayList<TextView> tv6 = new ArrayList<>();
    /**
     * Used only by success_one to accumulate the 中收 total.
     */
    long count=0;
    long numCount=0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.activity_five, null);
        mQueue = ((MyApplication) getActivity().getApplicationContext()).getRequestQueue();
        changeColorUtil=new ChangeColorUtil(getActivity());

        // The arguments must hold or_look and member_job, because initView calls equals on them
        // and a null value would throw.
        Bundle bundle = getArguments();
        group_id=bundle.getString("group_id");
        round_order=bundle.getString("round_order");
        or_look=bundle.getString("or_look");
        member_job=bundle.getString("member_job");
        member_id=bundle.getString("member_id");
        // initView must run first, because ini adds rows to the table layouts that initView looks
        // up.
        initView();
        ini();
        // Sent only after ini has filled arrayList, tv5 and tv6, which success_one indexes
        // directly.
        new PersorMarketingTaskasyn_query(getActivity()).postHttp(mQueue,group_id,round_order);
        return v;


    }

    private void initView() {
        text2 = (TextView)v. findViewById(R.id.text2);
        textview_deal = (TextView) v.findViewById(R.id.textview_deal);
        textview_save = (TextView) v.findViewById(R.id.textview_save);
        tablelayout = (TableLayout) v.findViewById(R.id.tablelayout);
        textview_save.setOnClickListener(this);
        tablelayout_one = (TableLayout) v.findViewById(R.id.tablelayout_one);
        text1 = (TextView) v.findViewById(R.id.text1);
        iamge= (ImageView) v.findViewById(R.id.iamge);
        iamge.setOnClickListener(this);
        confirm_image= (TextView) v.findViewById(R.id.confirm_image);
        confirm_image.setOnClickListener(this);

        search_layout = (LinearLayout) v.findViewById(R.id.search_layout);
        // In "look" mode the search area and both action buttons are hidden, which leaves the grid
        // read-only.
        if(or_look.equals("look")){
            search_layout.setVisibility(View.GONE);
            textview_save.setVisibility(View.GONE);
            textview_deal.setVisibility(View.GONE);
            text2.setVisibility(View.GONE);
        }
        // Only job codes "10" and "09" get a submit listener; for other codes the button is greyed
        // out and clicks on it do nothing.
        if(member_job.equals("10")||member_job.equals("09")){
            textview_deal.setOnClickListener(this);
        }else {
            textview_deal.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
        }
    }

    private void ini() {
        arrayList.clear();
        tv5.clear();
        tv6.clear();

        // Builds the separate label column, one single-cell row per entry of string.
        for(int i=0;i<string.length;i++){
            TableRow tableRow=new TableRow(getActivity());
            // The bound is 1, so the body runs once per row.
            for(int j=0;j<1;j++){
                TextView textView=new TextView(getActivity());
                textView.setSingleLine(true);
                textView.setEnabled(true);
                textView.setHeight(DensityUtil.dip2px(getActivity(),30));
                textView.setTextSize(10);
                textView.setPadding(30, 0, 30, 0);
                textView.setGravity(Gravity.CENTER);
                textView.setText(string[i]);
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setBackground(getResources().getDrawable(R.drawable.table_two));
                tableRow.addView(textView);
            }
            tablelayout_one.addView(tableRow);
        }


        for(int i=0;i<string.length;i++){
            TableRow tableRow1=new TableRow(getActivity());
            for(int j=0;j<string2.length;j++){
                // Row 0 holds the column headers; columns 5 and 6 get wider padding and their own
                // backgrounds.
                if(i==0){
                    if (j==5){
                        TextView textView2=new TextView(getActivity());
                        textView2.setSingleLine(true);
                        textView2.setTextSize(10);
                        textView2.setHeight(DensityUtil.dip2px(getActivity(),30));
                        textView2.setPadding(150, 0, 150, 0);
                        textView2.setGravity(Gravity.CENTER);
                        textView2.setText(string2[j]);
                        textView2.setTextColor(getResources().getColor(R.color.black));
                        textView2.setBackground(getResources().getDrawable(R.drawable.ebc));
                        tableRow1.addView(textView2);

                    }else if (j==6){
                        TextView textView2=new TextView(getActivity());
                        textView2.setSingleLine(true);
                        textView2.setEnabled(true);
                        textView2.setHeight(DensityUtil.dip2px(getActivity(),30));
                        textView2.setPadding(150, 0, 150, 0);
                        textView2.setGravity(Gravity.CENTER);
                        textView2.setText(string2[j]);
                        textView2.setTextSize(10);
                        textView2.setTextColor(getResources().getColor(R.color.black));
                        changeColorUtil.BitmapDraS(textView2,getResources().getColor(R.color.ba),0,1,getResources().getColor(R.color.eight_four));
                        tableRow1.addView(textView2);

                    }else {
                        TextView textView2=new TextView(getActivity());
                        textView2.setSingleLine(true);
                        textView2.setHeight(DensityUtil.dip2px(getActivity(),30));
                        textView2.setPadding(30, 0, 30, 0);
                        textView2.setGravity(Gravity.CENTER);
                        textView2.setTextSize(10);
                        textView2.setTextColor(getResources().getColor(R.color.black));
                        textView2.setText(string2[j]);
                        textView2.setBackground(getResources().getDrawable(R.drawable.table_three));
                        tableRow1.addView(textView2);
                    }

                }else {
                    // Data rows: column 5 collects the row total into tv5 and column 6 collects
                    // the 中收 value into tv6.
                    if (j==5){
                        textview2=new TextView(getActivity());
                        textview2.setSingleLine(true);
                        textview2.setGravity(Gravity.CENTER);
                        textview2.setHeight(DensityUtil.dip2px(getActivity(),30));
                        textview2.setPadding(5,0,5,0);
                        textview2.setTextSize(10);
                        textview2.setTextColor(getResources().getColor(R.color.black));
                        textview2.setBackground(getResources().getDrawable(R.drawable.ebc));
                        // The tag "row,col" is how onFocusChange finds the row of a cell.
                        textview2.setTag(i+","+j);
                        tableRow1.addView(textview2);
                        tv5.add(textview2);
                    }else if (j==6){
                        textview3=new TextView(getActivity());
                        textview3.setSingleLine(true);
                        textview3.setGravity(Gravity.CENTER);
                        textview3.setHeight(DensityUtil.dip2px(getActivity(),30));
                        textview3.setPadding(5, 0, 5, 0);
                        textview3.setTextSize(10);
                        textview3.setTextColor(getResources().getColor(R.color.black));
                        textview3.setTextSize(10);
                        textview3.setTag(i+","+j);
                        changeColorUtil.BitmapDraS(textview3,getResources().getColor(R.color.ba),0,1,getResources().getColor(R.color.eight_four));
                        tableRow1.addView(textview3);
                        tv6.add(textview3);
                    }else {
                        // In look mode the cell cannot take focus and gets no focus listener, so
                        // no recomputation happens.
                        textview4 = new EditText(getActivity());
                        if (or_look.equals("look")) {
                            textview4.setGravity(Gravity.CENTER);
                            textview4.setFocusable(false);
                        }
                        textview4.setInputType(EditorInfo.TYPE_CLASS_NUMBER );
                        textview4.setSingleLine(true);
                        textview4.setHeight(DensityUtil.dip2px(getActivity(),30));
                        textview4.setPadding(30, 0, 30, 0);
                        textview4.setTextSize(10);
                        textview4.setTextColor(getResources().getColor(R.color.black));
                        textview4.setBackground(getResources().getDrawable(R.drawable.selector));
                        textview4.setTag(i+","+j);
                        if(!or_look.equals("look")){
                            textview4.setOnFocusChangeListener(this);
                        }
                        tableRow1.addView(textview4);
                        arrayList.add(textview4);


                    }

                }

            }
            tablelayout.addView(tableRow1);

        }

    }



    @Override
    public void onClick(View v) {
        StringBuffer buffer ;
        switch (v.getId()){
            case R.id.textview_save:
                buffer = new StringBuffer();
                // Encodes each row as five values, ending with ';' at indexes 4, 9, … 44 and with
                // ',' otherwise. Empty cells are sent as "0", so a row of 5, empty, 0, 3, empty
                // becomes "5,0,0,3,0;". The first non-empty cell that fails startCheck shows a
                // toast and aborts, and nothing is posted.
                for (int i = 0; i < arrayList.size();i++ ){
                    String string=arrayList.get(i).getText().toString();
                    if (!TextUtils.isEmpty(string)&&!startCheck(string)){
                            Toast.makeText(getActivity(), "输入格式不正确", Toast.LENGTH_LONG).show();
                            return;
                        }
                    if(TextUtils.isEmpty(string)){
                        if(i==4||i==9||i==14||i==19||i==24||i==29||i==34||i==39||i==44||i==44){
                            buffer.append("0;");
                        }else {
                            if(i==(arrayList.size()-1)){
                                buffer.append(0);

                            }else{
                                buffer.append("0,");
                            }
                        }
                    }else{
                        if(i==4||i==9||i==14||i==19||i==24||i==29||i==34||i==39||i==44||i==44){
                            buffer.append(string+";");
                        }else {
                            if(i==(arrayList.size()-1)){
                                buffer.append(string);
                            }else{
                                buffer.append(string+",");
                            }
                        }
                    }
                }
                answers=buffer.toString();
                // Posts as a save, with flag "0".
                new PersonMarketingTaskasyn(getActivity()).postHttp(mQueue,group_id,round_order,columns,rows,answers,"0",member_id,"1","5");
                break;
            case R.id.textview_deal:
                buffer = new StringBuffer();
                // Uses the same encoding as the save branch; a format change must be made in both
                // branches.
                for (int i = 0; i < arrayList.size();i++ ){
                    String string=arrayList.get(i).getText().toString();
                    if (!TextUtils.isEmpty(string)&&!startCheck(string)){
                        Toast.makeText(getActivity(), "输入格式不正确", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if(TextUtils.isEmpty(string)){
                        if(i==4||i==9||i==14||i==19||i==24||i==29||i==34||i==39||i==44||i==44){
                            buffer.append("0;");
                        }else {
                            if(i==(arrayList.size()-1)){
                                buffer.append(0);

                            }else{
                                buffer.append("0,");
                            }
                        }
                    }else{
                        if(i==4||i==9||i==14||i==19||i==24||i==29||i==34||i==39||i==44||i==44){
                            buffer.append(string+";");
                        }else {
                            if(i==(arrayList.size()-1)){
                                buffer.append(string);
                            }else{
                                buffer.append(string+",");
                            }
                        }
                    }
                }
                answers=buffer.toString();
                // Nothing is posted here; the dialog's OK button posts answers with flag "1".
                dialog();
                break;
        }

    }

    public void success_ss_egiht_two(VipModel vipModel){
        Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
    }



    public boolean startCheck(String str){
        // Accepts a non-negative number with no leading zero and at most two decimals: "0", "12"
        // and "12.34" match, while "012" and "1.234" do not.
        String regex = "^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$";
        return Pattern.compile(regex).matcher(str).matches();
    }


    public void success_one(VipModel vipModel){
        // The deposit and VIP rows have no totals, so they show "--".
        tv5.get(0).setText("--");
        tv5.get(1).setText("--");
        tv6.get(0).setText("--");
        tv6.get(1).setText("--");

        // An answer that is already committed disables both buttons, matching the state that
        // success_ss_egiht sets.
        if(vipModel.getIs_commit().toString().equals("1")){
            textview_deal.setText("已提交");
            textview_deal.setClickable(false);
            textview_deal.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
            textview_save.setClickable(false);
            textview_save.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
        }
        // With no stored answers, the grid stays blank.
        if(TextUtils.isEmpty(vipModel.getAnswers().toString())){
            return;
        }
        // Decodes the groups split on ';' and then on ','; Java's split drops the trailing empty
        // group, and "0" is shown as an empty cell. More than 45 values would make arrayList.get
        // throw.
        String[] split = vipModel.getAnswers().toString().split(";");
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            String[] split1 = split[i].split(",");
            for (int i1 = 0; i1 < split1.length; i1++) {
                if (split1[i1].equals("0")) {
                    list.add("");
                } else {
                    list.add(split1[i1]);
                }
            }
        }
        for (int i = 0; i < list.size(); i++) {
            arrayList.get(i).setText(list.get(i).toString());
        }

        numCount=0;
        // Groups 0 and 1 are skipped; each later group needs five whole-number parts for
        // Long.valueOf. For example, group 2 "1,2,0,0,0" gives a total of 3 and a 中收 value of
        // 3*numBer[0]=6.
        for(int i=0;i<split.length;i++){
            if(i>1){
                String[] split1 = split[i].split(",");
                tv5.get(i).setText((Long.valueOf(split1[0])+Long.valueOf(split1[1])+Long.valueOf(split1[2])+Long.valueOf(split1[3])+Long.valueOf(split1[4]))+"");
                tv6.get(i).setText((long) ((Long.valueOf(split1[0])+Long.valueOf(split1[1])+Long.valueOf(split1[2])+Long.valueOf(split1[3])+Long.valueOf(split1[4]))*numBer[i-2])+"");
                // The float product is cast to long, which drops any fraction.
                count=(long) ((Long.valueOf(split1[0])+Long.valueOf(split1[1])+Long.valueOf(split1[2])+Long.valueOf(split1[3])+Long.valueOf(split1[4]))*numBer[i-2]);
                numCount+=count;
            }
        }
        text1.setText("中收总额:"+numCount);


    }


    public void success_ss_egiht(VipModel vipModel){
        Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
        textview_deal.setText("已提交");
        textview_deal.setClickable(false);
        textview_deal.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
        textview_save.setClickable(false);
        textview_save.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
    }


    public void dialog(){
        // The cancel button only dismisses the dialog; OK posts the answers captured in onClick as
        // a submit.
        final AlertDialogBase alertDialogBase = new AlertDialogBase(getActivity(),0.8,-1.0);
        alertDialogBase.setTitle("提示");
        alertDialogBase.setMessage("是否确定提交");
        alertDialogBase.setCanceledOnTouchOutside(false);
        alertDialogBase.show();
        alertDialogBase.setCancle("取消");
        alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {

                alertDialogBase.dismiss();
            }
        });

        alertDialogBase.setOK("确定");
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                // Flag "1" marks a submit, as against the "0" used by the save button.
                new PersonMarketingTaskasyn(getActivity()).postHttp(mQueue,group_id,round_order,columns,rows,answers,"1",member_id,"1","5");

                alertDialogBase.dismiss();

            }
        });
    }



    @Override
    public void onFocusChange(View view, boolean b) {

        // Runs when a cell loses focus, so the row recalculated is the one just left, using its
        // final contents.
        if (!b){
            // Rows "1" and "2" (deposit and VIP) are left out because their total cells hold "--".
            String[] s = view.getTag().toString().split(",");
            if(s[0].equals("1")||s[0].equals("2")){

            }else {

                // Looks up the entry cell whose tag equals the tag of the view; only its row is
                // used, and the loop stops at the first match.
                for(int i=0;i<arrayList.size();i++){

                    if (view.getTag().equals(arrayList.get(i).getTag().toString())){
                        String[] split = view.getTag().toString().split(",");

                        // For row 3, the range is indexes 10 to 14 of arrayList, which are that
                        // row's five cells.
                        int starCol=Integer.valueOf(split[0])*5-5; //起始坐标
                        int endCol=Integer.valueOf(split[0])*5;//结束坐标
                        long sumTotal = 0;

                        for (int i2=starCol;i2<endCol;i2++){
                            // An empty cell counts as 0.
                            long sum = TextUtils.isEmpty(arrayList.get(i2).getText().toString())?0:Long.valueOf(arrayList.get(i2).getText().toString());
                            sumTotal+=sum;
                        }
                        tv5.get(Integer.valueOf(split[0])-1).setText(sumTotal+"");
                        // numBer[row-3] maps row 3 to 2, so 4 cards give a 中收 value of 8.
                        tv6.get(Integer.valueOf(split[0])-1).setText((long)( sumTotal*numBer[Integer.valueOf(split[0])-3])+"");

                        long sumTv6=0;
                        // Starts at index 2 to skip the "--" views of the deposit and VIP rows;
                        // empty views count as 0.
                        for (int j=2;j<tv6.size();j++){
                             long tv6Number= TextUtils.isEmpty(tv6.get(j).getText())?0:Long.valueOf(tv6.get(j).getText().toString());
                             sumTv6+=tv6Number;
                        }
                        text1.setText("中收总额:"+sumTv6);
                        break;
                    }
                }
            }
        }
    }
    /**
     * Asks the question given in is_save; answering 是 reposts answers with flag "0", and
     * success_fugai_fugai does the same with flag "1".
     */
    public void success_fugai(String is_save){
        dialog(is_save,"0");

    }

    public void success_fugai_fugai(String is_save){
        dialog(is_save,"1");

    }

    /**
     * Unlike dialog(), this version takes its message and flag from the caller and posts with a
     * final argument of "4" instead of "5".
     */
    public void dialog(String message ,final String num){
        final AlertDialogBase alertDialogBase = new AlertDialogBase(getActivity(),0.8,-1.0);
        alertDialogBase.setTitle("提示");
        alertDialogBase.setMessage(message);
        alertDialogBase.setCanceledOnTouchOutside(false);
        alertDialogBase.show();
        alertDialogBase.setCancle("否");
        alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {

                alertDialogBase.dismiss();
            }
        });

        alertDialogBase.setOK("是");
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                new PersonMarketingTaskasyn(getActivity()).postHttp(mQueue,group_id,round_order,columns,rows,answers,num,member_id,"1","4");
                alertDialogBase.dismiss();

            }
        });
    }
}
