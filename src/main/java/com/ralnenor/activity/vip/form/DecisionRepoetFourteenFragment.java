/*
 * Shows a form with a header row of four labels and four rows of numeric cells, loads earlier
 * answers into it, and sends the cells back either as a save or as a submit. onCreateView reads
 * the bundle arguments; initView then requests the stored answers and wires the buttons before
 * initData creates the cells. success_sex copies a reply into those cells by position. Both button
 * paths in onClick validate every cell, pack the cells into the shared answers field and refuse
 * totals above 500. The confirmation dialogs post whatever answers holds when their OK button is
 * tapped.
 */
package com.ralnenor.activity.vip.form;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.ralnenor.shapan.ManagePersonTrainasyn;
import com.ralnenor.shapan.ManagePersonTrainasyn_query;
import com.ralnenor.shapan.VipModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.AlertDialogUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class DecisionRepoetFourteenFragment extends Fragment implements View.OnClickListener{


    /**
     * Filled from the fragment arguments: or_look equal to "look" turns the form read-only, and
     * member_job "10" or "09" is the only way the submit button gets a click listener.
     */
    String group_id,round_order, or_look,member_job,member_id;
    View view;
    RequestQueue mQueue;
    TableLayout eleven_table;
    LinearLayout search_layout;
    String string[] ={"上级沟通/会议","内部管理","绩效督促","外拓营销"};
    EditText textview;
    TextView textview_save,textview_deal;
    /**
     * Holds the 16 input cells in row-major order (row 1 columns 0–3, then row 2, and so on);
     * onClick and success_sex both address cells purely by their index here.
     */
    ArrayList<EditText> arrayList =new ArrayList<>();
    /**
     * Sent unchanged with every post, alongside the answers string built from the cells.
     */
    String columns="10,07,08,09",rows="super_com_meet,internal_manage,perform_super,extent_market";
    TextView tatal_textview,text1;

    ChangeColorUtil changeColorUtil;
    EditText edittext;
    ImageView iamge;
    TextView confirm_image;
    /**
     * Written by onClick and read later by both dialog methods, so a dialog posts the values
     * captured at the last button press, not the values shown when OK is tapped.
     */
    String  answers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.resultfromfivefragment, null);
        mQueue = ((MyApplication) getActivity().getApplicationContext()).getRequestQueue();
        changeColorUtil = new ChangeColorUtil(getActivity());
        Bundle bundle = getArguments();
        group_id = bundle.getString("group_id");
        round_order = bundle.getString("round_order");
        or_look = bundle.getString("or_look");
        member_job = bundle.getString("member_job");
        member_id = bundle.getString("member_id");
        initView();
        initData();
        return view;
    }

    private void initView(){
        // The stored answers are requested before initData has created any cells.
        new ManagePersonTrainasyn_query(getActivity()).postHttp(mQueue,group_id,round_order);
        search_layout= (LinearLayout) view.findViewById(R.id.search_layout);
        eleven_table= (TableLayout)view.findViewById(R.id.eleven_table);
        text1= (TextView)view.findViewById(R.id.text1);
        text1.setVisibility(View.VISIBLE);
        textview_save= (TextView) view.findViewById(R.id.textview_save);
        textview_deal= (TextView) view.findViewById(R.id.textview_deal);
        textview_save.setBackgroundColor(changeColorUtil.color());
        textview_deal.setBackgroundColor(changeColorUtil.color());
        textview_save.setOnClickListener(this);
        edittext= (EditText) view.findViewById(R.id.edittext);
        iamge= (ImageView) view.findViewById(R.id.iamge);
        iamge.setOnClickListener(this);
        confirm_image= (TextView) view.findViewById(R.id.confirm_image);
        confirm_image.setOnClickListener(this);
        // Read-only mode hides the search area, both buttons and the hint text; initData
        // additionally makes the cells non-focusable.
        if(or_look.equals("look")){
            search_layout.setVisibility(View.GONE);
            textview_save.setVisibility(View.GONE);
            textview_deal.setVisibility(View.GONE);
            text1.setVisibility(View.GONE);
        }
        // Other job codes leave submit without a listener, so tapping it does nothing, and the
        // grey colour marks it as unavailable.
        if(member_job.equals("10")||member_job.equals("09")){
            textview_deal.setOnClickListener(this);
        }else{
            textview_deal.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
        }
    }

    private void initData(){
        arrayList.clear();
        // Row 0 holds the four labels; rows 1 to 4 each add four EditTexts, giving the 16 cells in
        // arrayList.
        for (int j=0;j<5;j++){
            TableRow tableRow = new TableRow(getActivity());
            for (int i=0;i<4;i++){
                if(j==0){
                    TextView textview = new TextView(getActivity());
                    textview.setSingleLine(true);
                    textview.setHeight(DensityUtil.dip2px(getActivity(),30));
                    textview.setPadding(30, 0, 30, 0);
                    textview.setText(string[i]);
                    textview.setTextSize(10);
                    textview.setGravity(Gravity.CENTER);
                    textview.setTextColor(getResources().getColor(R.color.black));
                    textview.setBackground(getResources().getDrawable(R.drawable.table_three));
                    tableRow.addView(textview);
                }else {
                    textview = new EditText(getActivity());
                    if(or_look.equals("look")){
                        textview.setGravity(Gravity.CENTER);
                        textview.setFocusable(false);
                    }
                    // A number keyboard with a decimal point and no sign key, which matches the
                    // non-negative values that startCheck accepts.
                    textview.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    textview.setSingleLine(true);
                    textview.setHeight(DensityUtil.dip2px(getActivity(),30));
                    textview.setPadding(5, 0, 5, 0);
                    textview.setTextSize(10);
                    textview.setTextColor(getResources().getColor(R.color.black));
                    textview.setBackground(getResources().getDrawable(R.drawable.selector));
                    // Tag is "row,column", where the row is the table row counting the header as
                    // 0, e.g. "1,0" for the first input cell.
                    textview .setTag(j+","+i);
                    tableRow.addView(textview);
                    arrayList.add(textview);
                }

            }
            eleven_table.addView(tableRow);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_deal:
                StringBuffer sb2 = new StringBuffer();
                for(int i=0;i<arrayList.size();i++){
                    String string=arrayList.get(i).getText().toString();
                    // Validation stops at the first non-empty cell that fails startCheck; a toast
                    // is shown, nothing is sent and answers keeps its previous value.
                    if(!TextUtils.isEmpty(string)){
                        boolean boolean_fifteen= startCheck(string);
                        if(boolean_fifteen==false){
                            Toast.makeText(getActivity(),"输入格式不正确",Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    // cells are comma-separated, each table row of four ends with ';'
                    if(TextUtils.isEmpty(string)){
                        if(i==3||i==7||i==11){
                            sb2.append(0+";");
                        }else {
                            // Separators depend on fixed indices 3, 7 and 11, which assumes
                            // exactly 16 cells; with every cell holding "1" the result is
                            // "1,1,1,1;1,1,1,1;1,1,1,1;1,1,1,1", and the last cell gets no
                            // separator.
                            if(i==arrayList.size()-1){
                                sb2.append(0);
                            }else {
                                sb2.append(0+",");
                            }
                        }
                    }else {
                        if(i==3||i==7||i==11){
                            sb2.append(string+";");
                        }else {
                            if(i==arrayList.size()-1){
                                sb2.append(string);
                            }else {
                                sb2.append(string+",");
                            }
                        }
                    }
                }
                answers =sb2.toString();
                double wang_tatal = 0;
                // This second pass runs only after every non-empty cell has passed startCheck, so
                // Double.valueOf can parse each value, e.g. "5." becomes 5.0.
                for (int j=0;j<arrayList.size();j++){
                    String string = arrayList.get(j).getText().toString();
                    if(TextUtils.isEmpty(string)){
                        wang_tatal =wang_tatal+0;
                    }else {
                        wang_tatal =wang_tatal+Double.valueOf(arrayList.get(j).getText().toString());
                    }
                }
                // The limit is strict: a total of exactly 500 still goes on to the confirmation
                // dialog.
                if(wang_tatal>500){
                    showDialog();
                }else {
                    // Submitting always goes through a confirmation dialog, while saving below
                    // posts directly.
                    dialog();
                }
                break;
            case R.id.textview_save:
                StringBuffer sb3 = new StringBuffer();
                double sr_tatal = 0;

                for(int i=0;i<arrayList.size();i++){
                    String string=arrayList.get(i).getText().toString();
                    if(!TextUtils.isEmpty(string)){
                        boolean boolean_fifteen= startCheck(string);
                        if(boolean_fifteen==false){
                            Toast.makeText(getActivity(),"输入格式不正确",Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    if(TextUtils.isEmpty(string)){
                        if(i==3||i==7||i==11){
                            sb3.append(0+";");
                        }else {
                            if(i==arrayList.size()-1){
                                sb3.append(0);
                            }else {
                                sb3.append(0+",");
                            }
                        }
                    }else {
                        if(i==3||i==7||i==11){
                            sb3.append(string+";");
                        }else {
                            if(i==arrayList.size()-1){
                                sb3.append(string);
                            }else {
                                sb3.append(string+",");
                            }
                        }
                    }
                    // Summed inside the same loop, but only after this cell has passed startCheck,
                    // so a badly formatted value returns before it is parsed.
                    sr_tatal = sr_tatal +(TextUtils.isEmpty(arrayList.get(i).getText().toString())?0: Double.valueOf(arrayList.get(i).getText().toString()) );
                }
                answers =sb3.toString();
                if(sr_tatal>500){
                    showDialog();
                }else {
                    // Passes "0" where the submit confirmation passes "1"; the remaining arguments
                    // are the same.
                    new ManagePersonTrainasyn(getActivity()).postHttp(mQueue, group_id, round_order, columns, rows, answers, "0",member_id,"1","5");
                }
                break;
        }
    }

    // non-negative number with at most two decimal places
    public boolean startCheck(String str) {
        // Accepts "0", "12", "12.3", "12.34" and also "5." (zero decimal digits); rejects "012",
        // "1.234", ".5" and "-1".
        Pattern pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * Opens the soft keyboard for the search field.
     */
    public void getshow() {
        InputMethodManager inputManager = (InputMethodManager) edittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(edittext, 0);
    }

    public void success_sex(VipModel vipModel) {
        // Splits the stored string on ';' into rows and on ',' into cells, turning "0" back into
        // an empty cell, so it reverses the packing done in onClick; e.g. "3,0;..." fills cell 0
        // with "3" and leaves cell 1 blank.
        if(!TextUtils.isEmpty(vipModel.getAnswers().toString())){
            String[] string= vipModel.getAnswers().toString().split(";");
            ArrayList<String> arrayLists=new ArrayList<>();
            for (int i=0;i<string.length;i++){
                String[] strings= string[i].split(",");
                for (int j=0;j<strings.length;j++){
                    if(strings[j].equals("0")){
                        arrayLists.add("");
                    }else {
                        arrayLists.add(strings[j]);
                    }
                }
            }
            for (int i=0;i<arrayLists.size();i++){
                arrayList.get(i).setText(arrayLists.get(i).toString());
            }
        }
        // When the record is already committed, both buttons are greyed and made unclickable, the
        // same end state that success_ss_fourteen sets.
        if(vipModel.getIs_commit().toString().equals("1")){
            textview_deal.setText("已提交");
            textview_deal.setClickable(false);
            textview_deal.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
            textview_save.setClickable(false);
            textview_save.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
        }
    }
    public void success_ss_fourteen(VipModel vipModel) {
        Toast.makeText(getActivity(),"提交成功",Toast.LENGTH_SHORT).show();
        textview_deal.setText("已提交");
        textview_deal.setClickable(false);
        textview_deal.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
        textview_save.setClickable(false);
        textview_save.setBackgroundColor(getActivity().getResources().getColor(R.color.f));
    }


    public void success_ss_fourteen_two(VipModel vipModel) {
        Toast.makeText(getActivity(),"保存成功",Toast.LENGTH_SHORT).show();
    }
    /**
     * Asks for confirmation before a submit.
     */
    public void dialog() {
        final AlertDialogBase alertDialogUtil = new AlertDialogBase(getActivity(), 0.8, WindowManager.LayoutParams.MATCH_PARENT);
        alertDialogUtil.setTitle("提示");
        alertDialogUtil.setMessage("是否确定提交");
        alertDialogUtil.setCanceledOnTouchOutside(false);
        alertDialogUtil.show();
        alertDialogUtil.setCancle("取消");
        alertDialogUtil.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                alertDialogUtil.dismiss();
            }
        });
        alertDialogUtil.setOK("确定");
        alertDialogUtil.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                // Sends the answers captured by the last onClick together with "1".
                new ManagePersonTrainasyn(getActivity()).postHttp(mQueue, group_id, round_order, columns, rows, answers, "1",member_id,"1","5");
                alertDialogUtil.dismiss();
            }
        });
    }
    public void showDialog() {
        AlertDialogUtil.dialogShow(getActivity(), 2,"培训总值不能大于500", "提示","确定");
    }

    /**
     * Both overwrite prompts share dialog(String, String); this one passes "0" and the one below
     * passes "1".
     */
    public void success_fugai_sex(String string) {
        dialog(string,"0");

    }
    public void success_fugai_sex_sex(String string) {
        dialog(string,"1");
    }

    public void dialog(String string,final String num) {
        final AlertDialogBase alertDialogUtil = new AlertDialogBase(getActivity(), 0.8, WindowManager.LayoutParams.MATCH_PARENT);
        alertDialogUtil.setTitle("提示");
        alertDialogUtil.setMessage(string);
        alertDialogUtil.setCanceledOnTouchOutside(false);
        alertDialogUtil.show();
        alertDialogUtil.setCancle("否");
        alertDialogUtil.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                alertDialogUtil.dismiss();
            }
        });
        alertDialogUtil.setOK("是");
        alertDialogUtil.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                // Posts with "4" as the last argument, where the save and submit paths use "5".
                new ManagePersonTrainasyn(getActivity()).postHttp(mQueue, group_id, round_order, columns, rows, answers, num,member_id,"1","4");
                alertDialogUtil.dismiss();
            }
        });
    }

}
