/*
 * Shows a form whose three inputs start at 90, 5 and 10000, plus two action views whose click
 * handlers each run isFlag before acting. The analyze action sends the three input strings through
 * SingleProductasyn on a Volley queue. The fragment creates that queue lazily and stops it in
 * onDestroy. The add action opens SingleProductAddActivity with the same strings as extras.
 * Results come back through infor, which shows the analysis panel, fills the label and the two
 * profit views, and binds the returned list to the list view.
 */
package com.jalvibex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalvibex.R;
import com.jalvibex.activity.SingleProductAddActivity;
import com.jalvibex.adapter.SingleProductAdapter;
import com.jalvibex.model.SingleProductModel;
import com.jalvibex.net.SingleProductasyn;
import com.jalvibex.utils.ChangeColorUtil;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.view.CustomListview2;

import java.util.ArrayList;
import java.util.List;

public class SingleProductFragment extends Fragment implements View.OnClickListener {

    View view;
    EditText et_deadline,et_predict,et_money;
    TextView tv_advicelabel,tv_c_profit,tv_d_profit;
    TextView tv_analyze,tv_add;
    CustomListview2 listview;
    LinearLayout linearlayout_analyze;

    SingleProductAdapter adapter;
    RequestQueue mQueue;
    /**
     * Starts empty and is replaced by each infor call; the adapter is always built on the list
     * passed most recently.
     */
    List<SingleProductModel> list_add = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment framework adds the returned view to the container
        // itself.
        view = inflater.inflate(R.layout.activity_product_singleproduct_fragment,container,false);

        // initView must run before changeColor, which uses the input and action fields that stay
        // null until initView assigns them.
        initView();

        changeColor();

        return view;
    }

    /**
     * Reads the skin colour for each view. It passes that colour with 25.0F to ChangeColorUtil for
     * the two action views and sets it as the text colour of the three inputs and the three day
     * labels.
     */
    public void changeColor(){
        ChangeColorUtil.BitmapDra(tv_analyze, SkinPackageUtil.getSkin_color(),25.0F);
        ChangeColorUtil.BitmapDra(tv_add, SkinPackageUtil.getSkin_color(),25.0F);
        et_deadline.setTextColor(SkinPackageUtil.getSkin_color());
        et_predict.setTextColor(SkinPackageUtil.getSkin_color());
        et_money.setTextColor(SkinPackageUtil.getSkin_color());
        ((TextView)view.findViewById(R.id.tv_day)).setTextColor(SkinPackageUtil.getSkin_color());
        ((TextView)view.findViewById(R.id.tv_day2)).setTextColor(SkinPackageUtil.getSkin_color());
        ((TextView)view.findViewById(R.id.tv_day1)).setTextColor(SkinPackageUtil.getSkin_color());

    }

    private void initView(){
        et_deadline = (EditText) view.findViewById(R.id.et_deadline);
        // Because the inputs start with values, a first tap on either action passes isFlag without
        // any typing.
        et_deadline.setText("90");
        et_predict = (EditText) view.findViewById(R.id.et_predict);
        et_predict.setText("5");
        et_money = (EditText) view.findViewById(R.id.et_money);
        et_money.setText("10000");
        tv_advicelabel = (TextView) view.findViewById(R.id.tv_advicelabel);
        tv_c_profit = (TextView) view.findViewById(R.id.tv_c_profit);
        tv_d_profit = (TextView) view.findViewById(R.id.tv_d_profit);
        tv_analyze = (TextView) view.findViewById(R.id.tv_analyze);
        tv_analyze.setOnClickListener(this);
        tv_add = (TextView) view.findViewById(R.id.tv_add);
        tv_add.setOnClickListener(this);
        linearlayout_analyze = (LinearLayout) view.findViewById(R.id.linearlayout_analyze);

        listview = (CustomListview2) view.findViewById(R.id.listview_singleproduct);
    }

    /**
     * 返回RequestQueue对象，首次调用时创建。
     */
    public RequestQueue getRequestQueue() {
        if (mQueue == null) {
            // getActivity() is dereferenced here, so the first call has to happen while the
            // fragment is attached; later calls reuse the cached queue.
            mQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return mQueue;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers. Clearing the field means any later
        // getRequestQueue call builds a fresh queue.
        if (mQueue != null) {
            mQueue.stop();
            mQueue = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both branches validate first; after isFlag has shown its toast, a blank field makes the
        // handler return early.
        if (id == R.id.tv_analyze){//分析
            if (!isFlag()){
                return;
            }
            // Sends the raw text of the inputs, untrimmed, with a fixed "0" as the second
            // argument. The trim in isFlag only decides whether a field counts as blank.
            new SingleProductasyn(getActivity()).postHttp(getRequestQueue(),et_deadline.getText().toString(),"0",et_predict.getText().toString(),et_money.getText().toString());
        } else if (id == R.id.tv_add){//添加产品

            if (!isFlag()){
                return;
            }
            //跳转到添加单品页面
            Intent intent = new Intent(getActivity(), SingleProductAddActivity.class);
            // Every extra is a String, including "false" for type, so the receiving screen has to
            // read them as strings.
            intent.putExtra("type","false");
            intent.putExtra("period",et_deadline.getText().toString());
            intent.putExtra("rate0",et_predict.getText().toString());
            intent.putExtra("amt",et_money.getText().toString());
            startActivity(intent);
        }
    }

    /**
     * Checks the deadline, then the predicted rate, then the amount, and stops at the first blank
     * one, so each tap shows at most one toast. Because of trim(), a field holding only spaces
     * counts as blank.
     */
    public boolean isFlag(){
        if (TextUtils.isEmpty(et_deadline.getText().toString().trim())){
            Toast.makeText(getActivity(), "请输入期限", Toast.LENGTH_LONG).show();
            return false;
        }
        if (TextUtils.isEmpty(et_predict.getText().toString().trim())){
            Toast.makeText(getActivity(), "请输入预计收益率", Toast.LENGTH_LONG).show();
            return false;
        }
        if (TextUtils.isEmpty(et_money.getText().toString().trim())){
            Toast.makeText(getActivity(), "请输入金额", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    public void infor(SingleProductModel model, List<SingleProductModel> list_add){
        // Returns quietly if initView has not yet assigned the panel; otherwise it would be
        // dereferenced while still null.
        if (linearlayout_analyze == null){
            return;
        }
        linearlayout_analyze.setVisibility(View.VISIBLE);

        this.list_add = list_add;

        // An empty label leaves the previous text in place. Otherwise the text is split on <br>.
        // For "A<br>B" the two parts become "A<br/><br/>B", rendered through Html.fromHtml. For
        // "A<br>" the trailing empty part is dropped, leaving one part shown as plain text. Three
        // or more parts leave the label unchanged.
        if (!"".equals(model.getAdvicelabel())){

            String[] arr = model.getAdvicelabel().split("<br>");
            if (arr.length == 2){
                tv_advicelabel.setText(Html.fromHtml(arr[0] + "<br/><br/>" + arr[1]));
            }else if(arr.length == 1){
                tv_advicelabel.setText(arr[0]);
            }
        }

        tv_d_profit.setText(model.getD_profit());
        tv_c_profit.setText(model.getC_profit());


        // A new adapter is made on every call instead of refreshing the old one, so the list view
        // shows exactly the list just received.
        adapter = new SingleProductAdapter(getActivity(),list_add);
        listview.setAdapter(adapter);
    }
}
