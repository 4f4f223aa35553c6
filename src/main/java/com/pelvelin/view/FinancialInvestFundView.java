/*
 * Builds one card of a financial home screen from a module's fund section: a heading, a
 * description, left and right paging buttons and up to three embedded web pages with titles. The
 * constructor copies the section's title, flags and detail list into fields. initView then wires
 * the widgets and calls RefreshLoadUrl, which shows one frame per detail item and loads each page
 * with a token header. A paging click calls postHttp, whose success handler replaces those fields,
 * moves page by one and reruns RefreshLoadUrl. A tap on a frame's overlay opens that item in
 * WebDialogActivity.
 */
package com.pelvelin.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelvelin.dialog.WebDialogActivity;
import com.pelvelin.model.FinancialHomeUtilsModel;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.zenvafen.application.MyApplication;
import com.zenvafen.common.ConstGloble;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own click listener, so onClick tells the five clickable views apart by identity.
 */
public class FinancialInvestFundView implements View.OnClickListener {
    Context context;
    View view;

    TextView tv_module_name;
    TextView tv_module_desc;
    WebView webView1;
    WebView webView2;
    WebView webView3;
    TextView tv_web_title1;
    TextView tv_web_title2;
    TextView tv_web_title3;

    MyApplication application;

    /**
     * Detail items for the current page. Only the first three are shown, and onClick indexes into
     * this list by frame position.
     */
    List<FinancialHomeUtilsModel.ModuleListBean.JjyjyBean.DetailListBean> detailListBeans;

    String title;
    String desc;
    /**
     * hasLast and hasNext hold the server's flags. Only the exact string "1" makes the matching
     * button visible, so null or any other value hides it.
     */
    String  hasLast;
    String hasNext;

    View ll_left;
    View ll_right;

    /**
     * Page number last confirmed by the server. It starts at 1 and moves by one only after a
     * successful response, so a failed or rejected request leaves it unchanged.
     */
    int page = 1;

    View ff_web1;
    View ff_web2;
    View ff_web3;
    View view_jump_web1;
    View view_jump_web2;
    View view_jump_web3;

    RequestQueue mQueue;

    /**
     * Reads the fund section eagerly, so getJjyjy(), its title and its detail list must be
     * non-null or construction throws. The heading is the date and the teacher name joined with no
     * separator.
     */
    public FinancialInvestFundView(Context context, FinancialHomeUtilsModel.ModuleListBean moduleListBean) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.view_financial_invest_fund, null);
        application = (MyApplication) context.getApplicationContext();
        detailListBeans = moduleListBean.getJjyjy().getDetailList();
        title = moduleListBean.getJjyjy().getTitle().getDate() + moduleListBean.getJjyjy().getTitle().getTeacher_name();
        desc = moduleListBean.getJjyjy().getTitle().getTitle();
        hasLast = moduleListBean.getJjyjy().getTitle().getHasLast();
        hasNext = moduleListBean.getJjyjy().getTitle().getHasNext();
        // Uses the application-wide Volley queue, not a private one.
        mQueue = MyApplication.getInstance().getRequestQueue();
        initView(view);

    }

    private void initView(View view) {
        tv_module_name = (TextView) view.findViewById(R.id.tv_module_name);
        tv_module_name.setText(title);

        tv_module_desc = (TextView) view.findViewById(R.id.tv_module_desc);
        tv_module_desc.setText(desc);
        ll_left = view.findViewById(R.id.ll_left);
        ll_left.setOnClickListener(this);

        // Same flag rule as in postHttp: only "1" shows the button.
        if (TextUtils.equals("1", hasLast)) {
            ll_left.setVisibility(View.VISIBLE);
        } else {
            ll_left.setVisibility(View.GONE);
        }

        ll_right = view.findViewById(R.id.ll_right);
        ll_right.setOnClickListener(this);

        if (TextUtils.equals("1", hasNext)) {
            ll_right.setVisibility(View.VISIBLE);
        } else {
            ll_right.setVisibility(View.GONE);
        }

        // Each frame holds a web view and a jump overlay. The overlay takes the tap and opens the
        // full page.
        ff_web1 = view.findViewById(R.id.ff_web1);
        view_jump_web1 = view.findViewById(R.id.view_jump_web1);
        view_jump_web1.setOnClickListener(this);

        ff_web2 = view.findViewById(R.id.ff_web2);
        view_jump_web2 = view.findViewById(R.id.view_jump_web2);
        view_jump_web2.setOnClickListener(this);

        ff_web3 = view.findViewById(R.id.ff_web3);
        view_jump_web3 = view.findViewById(R.id.view_jump_web3);
        view_jump_web3.setOnClickListener(this);

        webView1 = (WebView) view.findViewById(R.id.webView1);
        // initWebView must run before RefreshLoadUrl, so the client that re-attaches the token is
        // in place when the first pages load.
        initWebView(webView1);
        webView2 = (WebView) view.findViewById(R.id.webView2);
        initWebView(webView2);
        webView3 = (WebView) view.findViewById(R.id.webView3);
        initWebView(webView3);

        tv_web_title1 = (TextView) view.findViewById(R.id.tv_web_title1);
        tv_web_title2 = (TextView) view.findViewById(R.id.tv_web_title2);
        tv_web_title3 = (TextView) view.findViewById(R.id.tv_web_title3);

        // Runs last because RefreshLoadUrl touches every frame, web view and title view bound
        // above.
        RefreshLoadUrl();
    }

    /**
     * Shows one frame per item, capped at three, then loads those items. For example, two items
     * show frames 1 and 2 and hide frame 3. A hidden frame's web view keeps whatever it loaded
     * earlier.
     */
    private void RefreshLoadUrl() {

        if (detailListBeans.size() == 0) {
            ff_web1.setVisibility(View.GONE);
            ff_web2.setVisibility(View.GONE);
            ff_web3.setVisibility(View.GONE);
        } else if (detailListBeans.size() == 1) {
            ff_web1.setVisibility(View.VISIBLE);
            ff_web2.setVisibility(View.GONE);
            ff_web3.setVisibility(View.GONE);
        } else if (detailListBeans.size() == 2) {
            ff_web1.setVisibility(View.VISIBLE);
            ff_web2.setVisibility(View.VISIBLE);
            ff_web3.setVisibility(View.GONE);
        } else {
            ff_web1.setVisibility(View.VISIBLE);
            ff_web2.setVisibility(View.VISIBLE);
            ff_web3.setVisibility(View.VISIBLE);
        }

        // The token is read from shared preferences on every refresh, so a newly saved token is
        // used on the next page change.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("token", SPFUtile.getSharePreferensFinals("token", context));

        // Items after the third are skipped. Each URL is the configured base followed by the
        // item's relative path.
        for (int i = 0; i < detailListBeans.size(); i++) {
            if (i == 0) {
                webView1.loadUrl(ConstGloble.url + detailListBeans.get(0).getDetailUrl(), extraHeaders);
                tv_web_title1.setText(detailListBeans.get(0).getDetailTitle());
            } else if (i == 1) {
                webView2.loadUrl(ConstGloble.url + detailListBeans.get(1).getDetailUrl(), extraHeaders);
                tv_web_title2.setText(detailListBeans.get(1).getDetailTitle());
            } else if (i == 2) {
                webView3.loadUrl(ConstGloble.url + detailListBeans.get(2).getDetailUrl(), extraHeaders);
                tv_web_title3.setText(detailListBeans.get(2).getDetailTitle());
            }
        }

    }

    /**
     * Turns on JavaScript and overview layout. On Lollipop and later, compatibility mode lets an
     * HTTPS page load some HTTP subresources.
     */
    private void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Intercepts navigation so links inside the page stay in this web view and same-origin
        // links carry the token header.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Only URLs that match the base origin get the token; all others load without it.
                if (isAppUrl(url)) {
                    //在请求头中添加token
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("token", SPFUtile.getSharePreferensFinals("token", context));
                    view.loadUrl(url, extraHeaders);
                } else {
                    view.loadUrl(url);
                }
                // Returning true tells WebView the load is handled here, because loadUrl was
                // already called. Returning false would also let WebView load the URL on its own,
                // without the header.
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient());

    }

    /**
     * Compares host and scheme case-insensitively, and port exactly, against ConstGloble.url. A
     * null URL, or a base with no host or scheme, never matches. Uri.getPort returns -1 when no
     * port is written, so a link that names its default port explicitly does not match a base that
     * leaves it out.
     */
    private boolean isAppUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri base = Uri.parse(ConstGloble.url);
        Uri target = Uri.parse(url);
        return base.getHost() != null
                && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null
                && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getPort() == target.getPort();
    }


    /**
     * Returns the inflated root for the caller to add to its own layout.
     */
    public View getView() {
        return view;
    }

    /**
     * type 0 asks for page+1 and any other type asks for page-1; the field itself is not changed
     * here. Example: with page at 1, type 0 sends page "2" with limit "1", and a success then sets
     * page to 2.
     */
    public void postHttp(final int type) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("limit", "1");
        if(type==0){
            hashMap.put("page", (page+1)+"");
        }else{
            hashMap.put("page", (page-1)+"");
        }

        // Paging values are passed only through appendParameter; getParams below adds no fields.
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", hashMap);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // optString turns a numeric returncode into text, so 0 and "0" both count as
                    // success. Any other code leaves the card and page unchanged.
                    if ("0".equals(response.optString("returncode"))) {
                        if(type==0){
                            page++;
                        }else{
                            page--;
                        }
                        // The whole response is parsed as a ModuleListBean, so the jjyjy section
                        // must be at top level. If it is null, the exception is only logged, and
                        // page has already moved by then.
                        FinancialHomeUtilsModel.ModuleListBean moduleListBean = new Gson().fromJson(response.toString(), FinancialHomeUtilsModel.ModuleListBean.class);
                        detailListBeans = moduleListBean.getJjyjy().getDetailList();

                        title = moduleListBean.getJjyjy().getTitle().getDate()+moduleListBean.getJjyjy().getTitle().getTeacher_name();
                        tv_module_name.setText(title);

                        desc = moduleListBean.getJjyjy().getTitle().getTitle();
                        tv_module_desc.setText(desc);

                        hasLast = moduleListBean.getJjyjy().getTitle().getHasLast();
                        hasNext = moduleListBean.getJjyjy().getTitle().getHasNext();
                        if (TextUtils.equals("1", hasLast)) {
                            ll_left.setVisibility(View.VISIBLE);
                        } else {
                            ll_left.setVisibility(View.GONE);
                        }
                        if (TextUtils.equals("1", hasNext)) {
                            ll_right.setVisibility(View.VISIBLE);
                        } else {
                            ll_right.setVisibility(View.GONE);
                        }

                        // Reuses the same frames and web views; nothing is recreated.
                        RefreshLoadUrl();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        // Network failures do nothing here, so page and the shown content stay as they were.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };

        // The override sends an empty parameter map, so the request carries only what the url and
        // the MyJsonObjectRequest constructor arguments supply.
        MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(ConstGloble.getJJYJY, url, listener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<>();
                return hashMap;
            }
        };

        //当网络不好，第一次请求超时后，再次请求的操作
        myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request runs asynchronously, so this method returns before page or any view changes.
        mQueue.add(myJsonObjectRequest);
    }

    /**
     * ll_left sends type 0 (page+1) and ll_right sends type 1 (page-1). Each jump overlay opens
     * the item at its own index, so the list must hold that many items when it is tapped.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(ll_left)) {
            postHttp(0);
        } else if (v.equals(ll_right)) {
            postHttp(1);
        } else if (v.equals(view_jump_web1)) {
            // The intent carries only the full URL and the title, not the token header.
            Intent intent = new Intent(context, WebDialogActivity.class);
            intent.putExtra("url", ConstGloble.url + detailListBeans.get(0).getDetailUrl());
            intent.putExtra("title", detailListBeans.get(0).getDetailTitle());
            context.startActivity(intent);
        } else if (v.equals(view_jump_web2)) {
            Intent intent = new Intent(context, WebDialogActivity.class);
            intent.putExtra("url", ConstGloble.url + detailListBeans.get(1).getDetailUrl());
            intent.putExtra("title", detailListBeans.get(1).getDetailTitle());
            context.startActivity(intent);
        } else if (v.equals(view_jump_web3)) {
            Intent intent = new Intent(context, WebDialogActivity.class);
            intent.putExtra("url", ConstGloble.url + detailListBeans.get(2).getDetailUrl());
            intent.putExtra("title", detailListBeans.get(2).getDetailTitle());
            context.startActivity(intent);
        }
    }


}
