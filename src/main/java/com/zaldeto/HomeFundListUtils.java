/*
 * Builds a home section with a text title and a non-scrolling list of funds drawn by
 * JinzhiOptimizationAdapter. Rows are supplied later through setDataList. Tapping a row opens the
 * Flutter "single_DetailPage" route with that fund's code. The adapter's callback sends a
 * follow-status request through Volley. A returncode of "0" triggers the optional refresh
 * listener; any other code shows the server's returnmsg.
 */
package com.zaldeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.adapter.JinzhiOptimizationAdapter;
import com.jalvibex.model.MyChooseKingModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.NoScrollListView;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;
import com.zenvafen.homeutil.HomeTitleUtil;

import flutter.PageRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 推荐基金列表所需要的布局组件类
 */
public class HomeFundListUtils implements View.OnClickListener{
    Context context;
    View view;
    LinearLayout add_view;
    String title;
    /**
     * Starts empty and is handed to the adapter, so the list renders with no rows until
     * setDataList is called.
     */
    List<MyChooseKingModel> dataList = new ArrayList();
    JinzhiOptimizationAdapter adapter;
    NoScrollListView no_scroll_listview;
    ChangeColorUtil changeColorUtil;
    TextView again;
    String class_id;
    public HomeFundListUtils(Context context, String title) {
        this.context=context;
        this.title=title;
        view= LayoutInflater.from(context).inflate(R.layout.view_utils_fund,null);
        changeColorUtil=new ChangeColorUtil(context);
        initVie(view);
    }

    public View getView() {
        return view;
    }

    public void initVie(View view) {
        HomeTitleUtil homeTitleUtil=new HomeTitleUtil(context,title);
        add_view= (LinearLayout) view.findViewById(R.id.add_view);
        add_view.removeAllViews();
        add_view.addView(homeTitleUtil.getView());
        no_scroll_listview= (NoScrollListView) view.findViewById(R.id.no_scroll_listview);
        no_scroll_listview.setFocusable(false);
        no_scroll_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads dataList at click time, so it sees the list most recently passed to
                // setDataList.
                Map map = new HashMap();
                map.put("fundCode", dataList.get(position).getFund_code());
                map.put("showType", "kShowType");
                PageRouter.openPageByUrl(context, "single_DetailPage", map);
            }
        });
        again= (TextView) view.findViewById(R.id.again);
        again.setOnClickListener(this);
        adapter=new JinzhiOptimizationAdapter(context, dataList, new JinzhiOptimizationAdapter.changeTextBac() {
            @Override
            public void changeTextBack(int position, TextView tv ,String isFollow ,String type) {
                // The position indexes dataList, which setDataList keeps as the same object the
                // adapter shows.
                postHttp(MyApplication.getInstance().getRequestQueue(), dataList.get(position).getFund_code(),isFollow,position,type);
            }
        });
        no_scroll_listview.setAdapter(adapter);
    }

    /**
     * Replaces the field and passes the same reference to the adapter, so the click handlers and
     * the rows stay aligned.
     */
    public void setDataList(List<MyChooseKingModel> dataList){
        this.dataList=dataList;
        adapter.setData(this.dataList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id. again:
                PageRouter.openPageByUrl(context, "funds_diagnosis", new HashMap<>());
                break;
        }
    }
    public interface OnRefreshListener{
        void onRefresh();
    }
    /**
     * Optional; when it is null, a successful follow change produces no visible effect from this
     * class.
     */
    OnRefreshListener onRefreshListener;
    public void setOnRefreshListener(OnRefreshListener onRefreshListener){
        this.onRefreshListener=onRefreshListener;
    }
    public void postHttp(RequestQueue mQueue, String fund_code, String isFollow, int posi, String type) {
        Map param = new HashMap();
        String url;
        // The token is read from shared preferences. The parameters are then appended to the
        // parameter URL passed to the request.
        param.put("token", SPFUtile.getSharePreferensFinals("token", context));
        param.put("fund_code", fund_code);
        param.put("isfollow", isFollow);
        url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", param);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responseObject) {
                if ("0".equals(responseObject.optString("returncode"))) {
                    if(onRefreshListener!=null){
                        onRefreshListener.onRefresh();
                    }
                }else {
                    ToastUtils.show(context,responseObject.optString("returnmsg"));
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                // Every Volley error, whatever its cause, shows the same no-network message.
                ToastUtils.show(context,context.getResources().getString(R.string.app_nonetwork));
            }
        };

        MyJsonObjectRequest jsonRequest = new MyJsonObjectRequest("http://www.fund.example/fund_module/fund/updatefundfollow.php", url, listener, errorListener, context) {
        };
        //超时和重试机制
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(jsonRequest);
    }

}
