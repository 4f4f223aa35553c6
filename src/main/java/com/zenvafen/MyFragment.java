/*
 * Shows the member's profile page. It loads member info over Volley, fills the header with name,
 * number, points and avatar, and sends taps on its rows to other screens. postHttp runs from
 * onCreateView, on each pull-to-refresh and when UserInfoActivity returns with request code 10000.
 * Its success callback parses the JSON into MemInfoModel and hands it to getInfo, while server or
 * network failures go through errorAsynMy to stop the refresh spinner. isyj is called from outside
 * to store the two message counts that onClick later passes to MessageActivity.
 */
package com.zenvafen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Quarovex.R;
import com.activity.CollectActivity;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dialog.JoinVipDialog;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.MessageActivity;
import com.zenvafen.homeutil.OrderManagerActivity;
import com.zenvafen.homeutil.SettingActivity;
import com.zenvafen.homeutil.ShopListActivity;
import com.zenvafen.homeutil.UserInfoActivity;
import com.zenvafen.homeutil.YiJianActivity;
import com.zenvafen.me.activity.SignInActivity;
import com.zenvafen.model.MemInfoModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;
import com.zenvafen.view.util.CustomSwipe;
import com.zenvafen.view.util.ObservableScrollView;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.SPUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import fund.HistoricalRecordActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends Fragment implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener {

    ChangeColorUtil changeColorUtil;
    CircleImageView image_logo;
    TextView tv_vip;
    TextView tv_score;
    TextView tv_phone;
    TextView tv_name;
    ImageView renzheng_iv;
    ImageView iv_vip;
    View rl_vip;
    CustomSwipe swipe_ly;
    LinearLayout my_infor;
    /**
     * Host activity captured in onCreateView and used for intents, toasts, dialogs and the token
     * lookup, so it is null until the view has been created.
     */
    Context context;
    /**
     * Shared request queue taken from the application; postHttp adds each member-info request to
     * it.
     */
    RequestQueue mQueue;
    MyApplication application;
    ObservableScrollView scrollview;
    ImageView  iv_me_message;
    private String profitCounts;//意见箱信息值
    private String eventCounts;//交易事件个数值

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_myframe, container, false);
        context=getActivity();
        changeColorUtil=new ChangeColorUtil(context);
        application = (MyApplication) context.getApplicationContext();
        mQueue = application.getRequestQueue();
        // The request is queued before initView binds the views; getInfo returns early if swipe_ly
        // or tv_name is still null when the result is applied.
        postHttp();
        initView(view);
        return view;
    }

    /**
     * 意见箱
     */
    public void isyj(String status, String profitCounts, String eventCounts) {
        // Stores the counts for the message screen and swaps the message icon: status "1" shows
        // the notice variant, any other value the plain one. status must be non-null because
        // equals is called on it, and iv_me_message must already be bound by initView.
        this.profitCounts = profitCounts;
        this.eventCounts = eventCounts;
        if (status.equals("1")) {
            iv_me_message.setBackgroundResource(R.drawable.img_me_notice_message);
        }else{
            iv_me_message.setBackgroundResource(R.drawable.img_me_message);
        }
    }

    /**
     * Binds views and registers this fragment as click listener on each tappable row, so all taps
     * reach onClick, which dispatches on the view id.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView(View view) {
        scrollview=view.findViewById(R.id.scrollview);
        iv_me_message =  view.findViewById(R.id.iv_me_message);
        iv_me_message.setOnClickListener(this);
        rl_vip = view.findViewById(R.id.rl_vip);
        rl_vip.setOnClickListener(this);
        view.findViewById(R.id.iv_me_setting).setOnClickListener(this);
        view.findViewById(R.id.rl_sign).setOnClickListener(this);
        view.findViewById(R.id.rl_collect).setOnClickListener(this);
        view.findViewById(R.id.yijian_rl).setOnClickListener(this);
        // The shop entry is visible only when the stored "show" preference equals "1"; the
        // listener is attached either way, but a GONE view receives no taps.
        if ("1".equals((String)SPUtil.getData("show",""))){
            view.findViewById(R.id.iv_shop).setVisibility(View.VISIBLE);
        }else {
            view.findViewById(R.id.iv_shop).setVisibility(View.GONE);
        }
        view.findViewById(R.id.iv_shop).setOnClickListener(this);
        view.findViewById(R.id.rl_order).setOnClickListener(this);
        view.findViewById(R.id.rl_report).setOnClickListener(this);
        view.findViewById(R.id.rl_report).setVisibility(View.GONE);
        tv_vip = (TextView) view.findViewById(R.id.tv_vip);
        iv_vip = (ImageView) view.findViewById(R.id.iv_vip);
        swipe_ly = (CustomSwipe) view.findViewById(R.id.swipe_ly);
        swipe_ly.setOnRefreshListener(this);
        // Returning false consumes nothing, so every touch still goes through the refresh layout's
        // normal handling.
        swipe_ly.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        // 只有滚动到顶部时才允许下拉刷新
        scrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {
                // Re-evaluated on every scroll change in the view tree, so scrolling back to
                // offset 0 re-enables the refresh gesture and any positive offset disables it,
                // letting upward swipes scroll the content instead.
                swipe_ly.setEnabled(scrollview.getScrollY() == 0);
            }
        });
        renzheng_iv = (ImageView) view.findViewById(R.id.renzheng_iv);// 认证按钮
        my_infor = (LinearLayout)view.findViewById(R.id.my_infor);
        my_infor.setOnClickListener(this);
        image_logo= (CircleImageView) view.findViewById(R.id.image_logo);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_phone= (TextView) view.findViewById(R.id.tv_phone);
        tv_score = (TextView) view.findViewById(R.id.tv_score);
    }


    /**
     * Request code 10000 matches the UserInfoActivity launch in onClick; member info is reloaded
     * whatever resultCode is, including when the user just backs out.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(requestCode==10000){
            postHttp();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_me_setting:
                //设置
                intent=new Intent();
                intent.setClass(context, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_me_message:
                //消息
                intent=new Intent();
                intent.setClass(context, MessageActivity.class);
                // Empty or missing counts are sent as "0", so MessageActivity always receives both
                // extras; they stay empty until isyj has been called.
                if (!TextUtils.isEmpty(profitCounts)) {
                    intent.putExtra("isyj", profitCounts);
                }else{
                    intent.putExtra("isyj", "0");
                }
                if (!TextUtils.isEmpty(eventCounts)) {
                    intent.putExtra("event_string", eventCounts);
                }else{
                    intent.putExtra("event_string", "0");
                }
                startActivity(intent);
                break;
            case R.id.rl_vip:
                showVipDialog();
                break;
            case R.id.my_infor:
                //个人信息
                intent = new Intent();
                intent.setClass(context, UserInfoActivity.class);
                // Launched for a result so that coming back triggers onActivityResult with code
                // 10000 and a reload.
                startActivityForResult(intent, 10000);
                break;
            case R.id.rl_sign:
                //积分签到
                startActivity(new Intent(context, SignInActivity.class));
                break;
            case R.id.iv_shop:
                startActivity(new Intent(getActivity(), ShopListActivity.class));
                break;
            case R.id.rl_collect:
                //我的收藏
                startActivity(new Intent(context, CollectActivity.class));
                break;
            case R.id.rl_order:
                startActivity(new Intent(getActivity(), OrderManagerActivity.class));
                break;
            case R.id.yijian_rl:
                startActivity(new Intent(getActivity(), YiJianActivity.class));
                break;
            case R.id.rl_report:
                //历史记录
                intent = new Intent(context, HistoricalRecordActivity.class);
                intent.putExtra("isShowTop",true);
                startActivity(intent);
                break;
            default:
                break;
        }

    }
    /**
     * Reached only while rl_vip is enabled, which getInfo allows just for auth statuses other than
     * "1" and "2".
     */
    private void showVipDialog(){
        new JoinVipDialog(context,this).show();
    }
    /**
     * Applies a loaded member model to the header. It first stops a running refresh and reveals
     * the scroll view, then returns early if the text views were never bound. An empty photo path
     * falls back to the default avatar; otherwise the image loader fetches the path with the
     * application's display options.
     */
    public void getInfo(MemInfoModel model){
        if (swipe_ly == null) {
            return;
        }
        if (swipe_ly.isRefreshing()) {
            swipe_ly.setRefreshing(false);
        }
        if (scrollview!=null){
            scrollview.setVisibility(View.VISIBLE);
        }
        if (tv_name == null) {
            return;
        }
        tv_name.setText(model.getMem().getMemname());
        tv_phone.setText(model.getMem().getMemno());
        tv_score.setText("积分:"+model.getMem().getIntegral());
        if(!TextUtils.isEmpty(model.getMem().getPhoto_path())) {
            ImageLoader.getInstance().displayImage(model.getMem().getPhoto_path(),
                    image_logo,application.getOptions());
        }else {
            if (image_logo != null) {
                image_logo.setImageResource(R.drawable.moren_touxiang);
            }
        }
        tv_vip.setText(model.getMsg());
        // Auth status "1" or "2" disables the VIP row and hides its arrow; any other value keeps
        // the row tappable and shows the arrow. A null status would throw here.
        if(model.getMem().getAuth_status().equals("1")){
            rl_vip.setEnabled(false);
            iv_vip.setVisibility(View.INVISIBLE);
        }else if(model.getMem().getAuth_status().equals("2")){
            rl_vip.setEnabled(false);
            iv_vip.setVisibility(View.INVISIBLE);
        }else{
            rl_vip.setEnabled(true);
            iv_vip.setVisibility(View.VISIBLE);
            iv_vip.setBackgroundResource(R.drawable.img_me_title_btn);
        }

    }

    /**
     * Pull-to-refresh reuses the same request; the spinner is cleared by getInfo on success or by
     * errorAsynMy on failure.
     */
    @Override
    public void onRefresh() {
        postHttp();
    }
    /**
     * Unlike getInfo, this does not null-check swipe_ly, so it relies on initView having run.
     */
    public void errorAsynMy() {
        if (swipe_ly.isRefreshing()) {
            swipe_ly.setRefreshing(false);
        }
    }
    /**
     * Shows the loading dialog, then queues a request with the stored token appended to the URL by
     * appendParameter. The dialog is dismissed at the start of both the response and error
     * callbacks.
     */
    public void postHttp(){
        DensityUtil.showDialog(context);
        Map<String,String> map=new HashMap<>();
        map.put("token",SPFUtile.getSharePreferensFinals("token",context));
        String url= MyJsonObjectRequest.appendParameter("https://route.showapi.com/213-3",map);
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // Only a returncode equal to the string "0" counts as success; opt returns the
                    // raw value, so a numeric 0 is not equal to "0" and goes to the error branch.
                    if ("0".equals(response.opt("returncode"))) {
                        // The whole response is turned back into a string and mapped onto
                        // MemInfoModel by Gson.
                        MemInfoModel model=new Gson().fromJson(response.toString(),MemInfoModel.class);
                        getInfo(model);
                    } else {
                        Toast.makeText(context,response.getString("returnmsg"),Toast.LENGTH_SHORT).show();
                        errorAsynMy();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context,R.string.app_nonetwork,Toast.LENGTH_SHORT).show();
                errorAsynMy();

            }
        };
        // getParams is overridden to return an empty map, so no body parameters are sent; the
        // token is sent only in the URL.
        MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(ConstGloble.zgetMemInfo, url,successListener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        // The first attempt waits 15000 ms. On timeout Volley adds 15000 × 1.0, so the single
        // retry waits 30000 ms, up to about 45 s in all before onErrorResponse runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                1, 1.0f));
        mQueue.add(stringRequest);

    }

}
