/*
 * Collects the terms of one product (period, expected annual yield, amount, raising period), which
 * start filled with defaults. "Add" opens SingleProductAddActivity with the current field texts;
 * "analyze" validates the fields, rejects a term set already present in list_total, and otherwise
 * sends a GroupProductasyn request. infor appends each product list it receives to list_total and
 * rebuilds the adapter, so the shown list only grows. The Volley queue is created lazily and
 * stopped in onDestroy.
 */
package com.jalvibex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalvibex.R;
import com.jalvibex.activity.SingleProductAddActivity;
import com.jalvibex.adapter.GroupProductFragmentAdapter;
import com.jalvibex.base.AlertDialogBase;
import com.jalvibex.model.SingleProductModel;
import com.jalvibex.net.GroupProductasyn;
import com.jalvibex.utils.ChangeColorUtil;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.ToastUtils;
import com.jalvibex.view.CustomListview2;

import java.util.ArrayList;
import java.util.List;

public class GroupProductFragment extends Fragment implements View.OnClickListener {
    TextView tv_analyze, tv_add;
    View view;
    EditText et_deadline, et_years_yield, et_money, et_recruitment_interval;
    CustomListview2 listview;
    GroupProductFragmentAdapter adapter;
    RequestQueue mQueue;
    /**
     * list_total accumulates every list passed to infor and is what the duplicate check reads;
     * list_add holds only the latest one.
     */
    List<SingleProductModel> list_total = new ArrayList<>();
    List<SingleProductModel> list_add = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_product_groupproduct_gragment, container, false);
        // initView must run first, since changeColor uses the fields it assigns.
        initView();
        changeColor();
        return view;
    }

    public void changeColor(){
        ChangeColorUtil.BitmapDra(tv_analyze, SkinPackageUtil.getSkin_color(), 25);
        ChangeColorUtil.BitmapDra(tv_add, SkinPackageUtil.getSkin_color(), 25);
        et_deadline.setTextColor(SkinPackageUtil.getSkin_color());
        et_years_yield.setTextColor(SkinPackageUtil.getSkin_color());
        et_money.setTextColor(SkinPackageUtil.getSkin_color());
        et_recruitment_interval.setTextColor(SkinPackageUtil.getSkin_color());
        ((TextView)view.findViewById(R.id.tv_day1)).setTextColor(SkinPackageUtil.getSkin_color());
        ((TextView)view.findViewById(R.id.tv_day2)).setTextColor(SkinPackageUtil.getSkin_color());
        ((TextView)view.findViewById(R.id.tv_day3)).setTextColor(SkinPackageUtil.getSkin_color());
        ((TextView)view.findViewById(R.id.tv_day4)).setTextColor(SkinPackageUtil.getSkin_color());

    }

    private void initView() {
        tv_add = (TextView) view.findViewById(R.id.tv_add);
        tv_analyze = (TextView) view.findViewById(R.id.tv_analyze);
        tv_add.setOnClickListener(this);
        tv_analyze.setOnClickListener(this);
        et_deadline = (EditText) view.findViewById(R.id.et_deadline);
        et_years_yield = (EditText) view.findViewById(R.id.et_years_yield);
        et_money = (EditText) view.findViewById(R.id.et_money);
        et_recruitment_interval = (EditText) view.findViewById(R.id.et_recruitment_interval);
        listview = (CustomListview2) view.findViewById(R.id.groupproduct_listview);
        // Default terms: period 90, yield 5, amount 10000, raising period 7.
        et_deadline.setText("90");
        et_years_yield.setText("5");
        et_money.setText("10000");
        et_recruitment_interval.setText("7");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_add) {
                Intent intent = new Intent(getActivity(), SingleProductAddActivity.class);
                // Field texts are sent untrimmed under the keys period, rate0, amt and pmujieriod,
                // along with the string "false" under "type".
                intent.putExtra("type", "false");
                intent.putExtra("period",et_deadline.getText().toString());
                intent.putExtra("rate0",et_years_yield.getText().toString());
                intent.putExtra("amt",et_money.getText().toString());
                intent.putExtra("pmujieriod",et_recruitment_interval.getText().toString());
                startActivity(intent);
        } else if (id == R.id.tv_analyze) {
                initData();
        }
    }

    /**
     * Validation runs first, then the duplicate check, and only then the request; a failure at
     * either step stops without a request.
     */
    public void initData() {
        if(!showEditText()){
            return;
        }
        if (list_total.size() > 0) {
            for (int i = 0; i < list_total.size(); i++) {
                // Both sides are compared as one joined string in the order period, raising
                // period, amount, yield. The defaults give "907100005", which matches only a
                // stored entry whose parts join to that text, for example a rate0 of "5".
                if ((et_deadline.getText().toString() + et_recruitment_interval.getText().toString()
                        + et_money.getText().toString() + et_years_yield.getText().toString()).equals(list_total.get(i).getPeriod().toString() + list_total.get(i).getMuji()
                        .toString() + list_total.get(i).getAmt().toString() + list_total.get(i).getRate0().toString())) {
                    showDia();
                    return;
                }
            }
        }
        // Arguments go in the order period, raising period, yield, amount, which differs from both
        // the Intent extras and the joined comparison string above.
        new GroupProductasyn(getActivity()).postHttp(getRequestQueue(), et_deadline.getText().toString(),
                et_recruitment_interval.getText().toString(), et_years_yield.getText().toString(), et_money.getText().toString());
    }

    /**
     * Built on the application context on first use; after onDestroy clears the field, the next
     * call creates a new queue.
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

    public void showDia() {
        final AlertDialogBase alertDialogBase = new AlertDialogBase(getActivity(), 0.8, -1);
        alertDialogBase.setMessage("该产品已对比分析");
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
    }

    /**
     * Returns early if the view has not been built; otherwise the received list is appended to
     * list_total, so passing the same entries twice shows them twice, and a new adapter over
     * list_total is set on each call.
     */
    public void infor(SingleProductModel bean, List<SingleProductModel> list) {
        if (listview == null) {
            return;
        }
        listview.setVisibility(View.VISIBLE);
        list_add = list;
        list_total.addAll(list_add);
        adapter = new GroupProductFragmentAdapter(getActivity(), list_total);
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only emptiness of the trimmed text is checked, in the order period, yield, amount, raising
     * period, and the first empty field gets a toast; non-empty text of any form passes.
     */
    public boolean showEditText() {
        if (TextUtils.isEmpty(et_deadline.getText().toString().trim())) {
            ToastUtils.show(getActivity(), "请输入产品期限");
            return false;
        } else if (TextUtils.isEmpty(et_years_yield.getText().toString().trim())) {
            ToastUtils.show(getActivity(), "请输入产品预计收益率");
            return false;
        } else if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
            ToastUtils.show(getActivity(), "请输入产品金额");
            return false;
        } else if (TextUtils.isEmpty(et_recruitment_interval.getText().toString().trim())) {
            ToastUtils.show(getActivity(), "请输入产品募集期");
            return false;
        }
        else {
            return true;
        }
    }
}
