/*
 * Builds a portfolio of funds with an amount each, lets the user pick one of five risk labels, and
 * asks for an analysis of the portfolio. When the view is built it sends a zuhejijinasyn request
 * and wires the inputs; the chosen fund code is kept in number, set from the fragment arguments or
 * from the search screen result (request code 100). The public entry points infer, join and zhfx
 * feed state back in: infer replaces the list and stores uuid, join appends one fund, and zhfx
 * opens DiagnoseGroupAnalyzeActivity with uuid, the selected type and the list. The list is shared
 * by reference with GroupFundAdapter, so each change is followed by notifyDataSetChanged or
 * setData.
 */
package com.jalvibex.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalvibex.R;
import com.jalvibex.activity.DiagnoseGroupAnalyzeActivity;
import com.jalvibex.activity.DiagonseSingleSearchActivity;
import com.jalvibex.adapter.GroupFundAdapter;
import com.jalvibex.base.AlertDialogBase;
import com.jalvibex.model.GroupFundBean;
import com.jalvibex.model.JoinModel;
import com.jalvibex.net.Joinzuheasyn;
import com.jalvibex.net.Zhfxasyn;
import com.jalvibex.net.zuhejijinasyn;
import com.jalvibex.utils.ChangeColorUtil;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupFundFragment extends Fragment implements View.OnClickListener {
    View view;
    TextView et_fundname;
    EditText et_investsum;
    ImageView iv_joingroup, iv_analyze;
    TextView tv_joingroup, tv_analyze;
    ListView lv_fundintroduce;
    GroupFundAdapter adapter;
    /**
     * Backing list for the adapter; infer swaps in the caller's list object, while join and the
     * delete dialog change it in place.
     */
    List<GroupFundBean> list = new ArrayList<>();
    /**
     * Trimmed input of the last "join" click; investsum is also read later by the replace dialog's
     * OK listener.
     */
    String fundname = "", investsum = "";
    GroupFundBean gfBean;
    RequestQueue mQueue;
    Context context;
    RelativeLayout type_relative;
    TextView name_text;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in a field because initView looks up every child through it rather than
        // through the onViewCreated parameter.
        view = inflater.inflate(R.layout.activity_groupfragment, container, false);
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must exist first, because the arguments below write into et_fundname.
        initView();
        Bundle bundle = this.getArguments();
        if(bundle!=null){
            // The "code" argument becomes the fund code sent by Joinzuheasyn and used in the
            // duplicate check, while the field shows "(code)name".
            number = bundle.getString("code");
            et_fundname.setText("("+bundle.getString("code")+")"+bundle.getString("name"));
        }
    }
     /**
      * These four arrays are parallel: index i ties a chip's view id, its shown label and the type
      * code sent to the analysis screen, so all must keep five entries in the same order.
      */
     TextView[] type_tv=new TextView[5];
     int[] type_id=new int[]{R.id.bs_tv,R.id.wj_tv,R.id.ph_tv,R.id.jq_tv,R.id.jj_tv};
     String[] array=new String[]{"保守","稳健","平衡","进取","激进"};
     String[] arrays=new String[]{"bs","wj","ph","jq","jj"};//标签
    /**
     * Created lazily on the application context; onDestroy stops it and clears the field, so a
     * later call builds a new queue.
     */
    public RequestQueue getRequestQueue() {
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return mQueue;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mQueue != null) {
            mQueue.stop();
            mQueue = null;
        }
    }
    @SuppressLint("NewApi")
    private void initView() {
        // Sent on every view creation, before any view is looked up.
        new zuhejijinasyn(getActivity()).postHttp(getRequestQueue());
        name_text=(TextView) view.findViewById(R.id.name_text);
        name_text.setText("基金代码/简称");
        type_relative= (RelativeLayout) view.findViewById(R.id.type_relative);
        et_fundname = (TextView) view.findViewById(R.id.et_fundname);
        et_fundname.setOnClickListener(this);
        et_investsum = (EditText) view.findViewById(R.id.et_investsum);

        /**
         * 选择
         */
        for (int i = 0; i <5; i++) {
            type_tv[i] = (TextView) view.findViewById(type_id[i]);
            type_tv[i].setOnClickListener(this);
            type_tv[i].setText(array[i]);
        }
        iv_joingroup = (ImageView) view.findViewById(R.id.iv_joingroup);
        Picasso.with(context).load(SkinPackageUtil.getLong_btn_bg()).into(iv_joingroup);

        tv_joingroup = (TextView) view.findViewById(R.id.tv_joingroup);
        tv_joingroup.setOnClickListener(this);

        iv_analyze = (ImageView) view.findViewById(R.id.iv_analyze);
        Picasso.with(context).load(SkinPackageUtil.getLong_btn_bg()).into(iv_analyze);
        tv_analyze = (TextView) view.findViewById(R.id.tv_analyze);
        tv_analyze.setOnClickListener(this);

        lv_fundintroduce = (ListView) view.findViewById(R.id.lv_fundintroduce);
        // The adapter reports a row position, which opens the delete confirmation for that row.
        adapter = new GroupFundAdapter(getActivity(), list, new GroupFundAdapter.updataList() {
            @Override
            public void updataAdapter(final int position) {
                dialog(position);
            }
        });
        lv_fundintroduce.setAdapter(adapter);
        // Selects index 2 by default, which matches the initial type value "ph".
        changeState(2);
    }

    public void dialog(final int position){
        final AlertDialogBase alertDialogBase = new AlertDialogBase(getActivity(), 0.8, -1);
        alertDialogBase.setMessage("你确定要删除该基金吗？");
        alertDialogBase.setTitle("提示");
        alertDialogBase.setOK("确定");
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                // Removes by the position captured when the dialog opened; once the list is empty
                // the analysis controls and the list are hidden, the same way infer hides them.
                list.remove(position);
                adapter.notifyDataSetChanged();
                if(list.size()<=0){
                    tv_analyze.setVisibility(View.GONE);
                    iv_analyze.setVisibility(View.GONE);
                    type_relative.setVisibility(View.GONE);
                    lv_fundintroduce.setVisibility(View.GONE);
                }
                alertDialogBase.dismiss();
            }
        });
        alertDialogBase.setCancle("取消");
        alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                alertDialogBase.dismiss();
            }
        });
        // Not cancelable, so only the two buttons close the dialog.
        alertDialogBase.setCancelable(false);
        alertDialogBase.show();
    }

    /**
     * uuid comes from infer and is sent with the analysis request; type starts as "ph", the code
     * for chip index 2.
     */
    private String uuid="",number="",type="ph";
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored and resultCode is not checked, so number and the
        // shown name keep their previous values.
        if(data==null){
            return;
        }
        switch (requestCode){
            // 100 is the request code used when et_fundname opens the search screen.
            case 100:
                number=data.getStringExtra("num");
                et_fundname.setText("("+data.getStringExtra("num")+")"+data.getStringExtra("name"));
                break;
        }
    }
    /**
     * Highlights chip i and stores its code in type, resetting all others; for example
     * changeState(3) colours jq_tv and sets type to "jq". An i outside 0–4 resets every chip and
     * leaves type unchanged.
     */
    public void changeState(int i){
        for(int position=0;position<array.length;position++){
            if(i==position){
                type_tv[position].setTextColor(SkinPackageUtil.getSkin_color());
                // The selected chip takes the skin colour for its text and is passed to
                // ChangeColorUtil.BitmapDraS with white and the skin colour; unselected chips get
                // the btn_types background instead.
                ChangeColorUtil.BitmapDraS(type_tv[position],Color.parseColor("#ffffff"), 0, 1,SkinPackageUtil.getSkin_color());
                type = arrays[position];
            }else {
                type_tv[position].setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                type_tv[position].setBackgroundResource(R.drawable.btn_types);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bs_tv) {
               changeState(0);
        } else if (id == R.id.wj_tv) {
                changeState(1);
        } else if (id == R.id.ph_tv) {
                changeState(2);
        } else if (id == R.id.jq_tv) {
                changeState(3);
        } else if (id == R.id.jj_tv) {
                changeState(4);
        } else if (id == R.id.tv_analyze) {
                // At least two funds are required: with 0 or 1 entries only a toast is shown.
                if(list.size()<=1){
                    ToastUtils.show(getActivity(),"请添加两条以上基金");
                    return;
                }
                // uuid is whatever the last infer call stored, or empty if infer has not run.
                new Zhfxasyn(getActivity()).postHttp(getRequestQueue(),uuid,list);
        } else if (id == R.id.et_fundname) {
                Intent intent  = new Intent(getActivity(), DiagonseSingleSearchActivity.class);
                // The string extra "true" is passed to the search screen, and its result returns
                // through onActivityResult under code 100.
                intent.putExtra("type","true");
                startActivityForResult(intent,100);
        } else if (id == R.id.tv_joingroup) {//加入组合
                fundname = et_fundname.getText().toString().trim();
                investsum = et_investsum.getText().toString().trim();
                // Empty text maps to 0 and any other text is parsed as a long; for example "999"
                // gives 999 and fails the minimum below, while "1000" passes.
                long investlong=0;
                if(TextUtils.isEmpty(investsum)){
                    investlong=0;
                }else{
                    investlong=Long.parseLong(investsum);
                }
                // Checks run in this order: fund name, then empty amount, then amount below 1000,
                // with the first failure shown as a toast.
                if (TextUtils.isEmpty(fundname)) {
                    ToastUtils.show(getActivity(), "请选择基金名称");
                    return;
                }else if(TextUtils.isEmpty(investsum)){
                    ToastUtils.show(getActivity(), "请输入金额");
                    return;
                }else if(investlong<1000){
                    ToastUtils.show(getActivity(), "请输入金额大于等于1000");
                    return;
                }else{
                    // Entries are matched on fund code (number) and the amount is compared as
                    // text, so with an entry of code X and amount "5000", entering "5000" shows
                    // "already exists" and entering "6000" offers replacement; "05000" counts as a
                    // different amount.
                    if(list.size()>0){
                        for(int i=0;i<list.size();i++){
                            if(list.get(i).getFund_code().equals(number)&&investsum.equals(list.get(i).getFund_amt())){
                                final AlertDialogBase alertDialogBase = new AlertDialogBase(getActivity(), 0.8, -1);
                                alertDialogBase.setMessage("该基金已存在");
                                alertDialogBase.setTitle("提示");
                                alertDialogBase.setOK("确定");
                                alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
                                    @Override
                                    public void onBtnClicked() {
                                        alertDialogBase.dismiss();
                                    }
                                });
                                alertDialogBase.setCancelable(false);
                                alertDialogBase.show();
                                return;
                            }
                            if(list.get(i).getFund_code().equals(number)&&!investsum.equals(list.get(i).getFund_amt())){
                               // The index is saved in a field because the OK listener runs after
                               // this loop has returned; on confirm the old entry is removed
                               // before the new join request is sent.
                               num=i;
                                final AlertDialogBase alertDialogBase = new AlertDialogBase(getActivity(), 0.8, -1);
                                alertDialogBase.setMessage("该基金已存在,需要替换已有基金?");
                                alertDialogBase.setTitle("提示");
                                alertDialogBase.setOK("确定");
                                alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
                                    @Override
                                    public void onBtnClicked() {
                                        list.remove(num);
                                        adapter.notifyDataSetChanged();
                                        alertDialogBase.dismiss();
                                        new Joinzuheasyn(getActivity()).postHttp(getRequestQueue(), number, investsum);
                                    }
                                });
                                alertDialogBase.setCancle("取消");
                                alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
                                    @Override
                                    public void onBtnClicked() {
                               alertDialogBase.dismiss();
                                    }
                                });
                                alertDialogBase.setCancelable(false);
                                alertDialogBase.show();
                                // Returning on the first matching code means at most one dialog is
                                // shown per click.
                                return;
                            }
                        }
                    }
                    // Reached when the list is empty or no entry shares the chosen fund code.
                    new Joinzuheasyn(getActivity()).postHttp(getRequestQueue(), number, investsum);
                }
        }
    }
        /**
         * Shows or hides the analysis controls and the list depending on whether lists is empty,
         * then keeps lists itself (not a copy) as the backing list and str as uuid for the later
         * analysis request.
         */
        public void infer(List<GroupFundBean> lists,String str) {
            if(lists.size()<=0){
                iv_analyze.setVisibility(View.GONE);
                tv_analyze.setVisibility(View.GONE);
                type_relative.setVisibility(View.GONE);
                lv_fundintroduce.setVisibility(View.GONE);
            }else{
                iv_analyze.setVisibility(View.VISIBLE);
                tv_analyze.setVisibility(View.VISIBLE);
                type_relative.setVisibility(View.VISIBLE);
                lv_fundintroduce.setVisibility(View.VISIBLE);
            }
            list=lists;
            uuid=str;
            if(lv_fundintroduce==null){
                return;
            }
            adapter.setData(list);
        }
    /**
     * Index of the entry to replace, written before the replace dialog opens and read in its OK
     * listener.
     */
    private int num;
        /**
         * Does nothing until initView has set lv_fundintroduce; otherwise it copies the four fund
         * fields from the model into a new bean, appends it, shows the controls and clears both
         * inputs, while number keeps its value.
         */
        public void join(JoinModel model) {
        if(lv_fundintroduce==null){
            return;
        }
            if(list!=null){
                gfBean = new GroupFundBean();
                gfBean.setFund_amt(model.getFund_amt());
                gfBean.setFund_code(model.getFund_code());
                gfBean.setFund_label(model.getFund_label());
                gfBean.setFund_short_name(model.getFund_short_name());
                list.add(gfBean);
                iv_analyze.setVisibility(View.VISIBLE);
                tv_analyze.setVisibility(View.VISIBLE);
                type_relative.setVisibility(View.VISIBLE);
                lv_fundintroduce.setVisibility(View.VISIBLE);
                et_fundname.setText("");
                et_investsum.setText("");
                adapter.setData(list);
            }
        }


    /**
     * The cast needs the list held at that moment to implement Serializable; the initial ArrayList
     * does, but infer can swap in another list object.
     */
    public void zhfx(String str) {
        Intent intent=new Intent(getActivity(),DiagnoseGroupAnalyzeActivity.class);
        intent.putExtra("uuid",str);
        intent.putExtra("type",type);
        intent.putExtra("list",(Serializable)list);
        startActivity(intent);
    }
}
