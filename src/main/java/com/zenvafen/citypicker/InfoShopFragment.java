/*
 * Shows a product's brief, price and HTML detail page. onCreateView inflates the layout, takes the
 * shared request queue from the application object and binds the views. setValues then fills the
 * texts and loads the detail URL, so it must run after the view exists, or the TextView fields are
 * still null.
 */
package com.zenvafen.citypicker;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.zenvafen.application.MyApplication;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.ShopDetailsModel;

public class InfoShopFragment extends Fragment implements View.OnClickListener {

    View view;
    RequestQueue mQueue;
    MyApplication application;
    TextView tv_price,
            tv_title,
            textview_moods;

    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_shop_info, container, false);
        application = (MyApplication) getActivity().getApplicationContext();
        mQueue = application.getRequestQueue();
        initView();
        return view;
    }


    private void initView() {

        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        // The price is always drawn in a fixed red, not the skin colour.
        tv_price.setTextColor(Color.parseColor("#f4051c"));
        textview_moods = (TextView) view.findViewById(R.id.textview_moods);
        // The WebView id comes from com.weltevel.R, so fragment_shop_info must use that id.
        webView = (WebView) view.findViewById(com.weltevel.R.id.webview);
        webView.setFocusable(false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    private void initWeb(String url) {

        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists from API 21; compatibility mode lets an HTTPS page load
            // some HTTP subresources, such as images.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.loadUrl(url);
        webView.requestFocus();
        // Loading the link in this same WebView and returning true keeps navigation inside the
        // fragment rather than handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down with back history is consumed, so the matching key-up, and any
                // back press with no history, return false and reach the activity.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                        && webView.canGoBack()) { //表示按返回键 时的操作
                    webView.goBack();   //后退
                    return true;    //已处理
                }
                return false;
            }
        });
    }

    public void setValues(ShopDetailsModel shopDetailsModel) {

        tv_title.setText(shopDetailsModel.getBookInfo().getBook_brief());

        // The yuan sign is prefixed to the raw string, so book_money "12.50" shows as "¥12.50"; no
        // formatting or zero check happens here.
        tv_price.setText("¥" + shopDetailsModel.getBookInfo().getBook_money());

        // detail_url is treated as a path appended to the ConstGloble.url base before loading.
        initWeb(ConstGloble.url + shopDetailsModel.getBookInfo().getDetail_url());
    }
}
