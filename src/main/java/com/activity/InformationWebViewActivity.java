/*
 * Shows one news item: header fields, an HTML body in a WebView, collect and share buttons, and an
 * optional audio player. onCreate sends the details request for the course_id extra. result stores
 * the returned bean, then fills the labels, loads the page, sets the collect icon and wires the
 * player; until then, actions that need bean return early. Collect toggling goes through postHttp,
 * whose response updates status via result_collect. Playback uses the shared MediaPlayerUtils
 * singleton, so audio may already be running when the screen opens.
 */
package com.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bean.InfromationDeatilsBean;
import com.jalvibex.mypicker.DateUtil;
import com.jalvibex.utils.SkinPackageUtil;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.net.GetInformationDetailsAsyn;
import com.utils.MediaPlayerUtils;

import fund.ImageUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 资讯详情
 */
public class InformationWebViewActivity extends BaseActivity implements View.OnClickListener {

    Context context;
    String course_id;
    WebView webView;
    ImageView iv_collect, iv_share;
    InfromationDeatilsBean bean;
    /**
     * Collection flag kept as a string. "1" means collected, and any other value, including null,
     * is shown as not collected.
     */
    String status;

    //分享相关
    String shareContent = "";
    /**
     * Filled from the details response. They stay empty strings if sharing is tapped before the
     * response arrives.
     */
    String shareUrl = "";
    String shareTitle = "";

    //播放相关
    View ll_player;
    ImageView iv_play;
    SeekBar seekBar;
    TextView tv_play_time, tv_media_time;
    /**
     * True while the user drags the seek bar. While it is set, player callbacks stop overwriting
     * the position label and the bar.
     */
    boolean IsProgressChanging;
    /**
     * Last seek bar value, which the code here treats as a percentage of the track. The play
     * button reuses it to resume from that point.
     */
    int playProgress;

    TextView tv_name, tv_time, tv_bank, tv_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_webview);
        course_id = getIntent().getStringExtra("course_id");
        context = this;
        initView();
        initData();
        changeColor();
    }

    /**
     * Needs bean to be set. The player is hidden when there is no audio path. Otherwise the icon
     * shows pause if the singleton is already playing this same item, so returning to the screen
     * reflects playback that is still running.
     */
    private void initMediaPlayer() {
        if (TextUtils.isEmpty(bean.getInfo().getAudio_path())) {
            ll_player.setVisibility(View.GONE);
        } else {
            ll_player.setVisibility(View.VISIBLE);
            if (MediaPlayerUtils.getInstance().isPlaying() && MediaPlayerUtils.getInstance().isSameMedia(bean.getInfo().getAudio_path(), bean.getInfo().getCourse_id())) {
                Drawable drawable = ImageUtil.BitmapToDrawable(ImageUtil.changeBackgroundColor(context, R.drawable.icon_home_pause2, getResources().getColor(R.color.black)), context);
                iv_play.setImageDrawable(drawable);
            } else {
                Drawable drawable = ImageUtil.BitmapToDrawable(ImageUtil.changeBackgroundColor(context, R.drawable.icon_home_play2, getResources().getColor(R.color.black)), context);
                iv_play.setImageDrawable(drawable);
            }

            // Each tick delivers the position in milliseconds. Ticks for other media are ignored,
            // so another item's playback cannot move this screen's bar.
            MediaPlayerUtils.getInstance().setOnPlayerListener(new MediaPlayerUtils.OnPlayerListener() {
                @Override
                public void onPlayer(int time) {
                    if (!MediaPlayerUtils.getInstance().isSameMedia(bean.getInfo().getAudio_path(), bean.getInfo().getCourse_id())) {
                        return;
                    }
                    // Example: a time of 45000 ms and a duration of 180000 ms give currentTime 45
                    // and totalTime 180, so the bar is set to 45 * 100 / 180 = 25. The total label
                    // updates even during a drag; only the position label and the bar are held
                    // back.
                    int currentTime = time / 1000;
                    int totalTime = MediaPlayerUtils.getInstance().getDuration() / 1000;
                    tv_media_time.setText(DateUtil.parseMediaTime(totalTime));
                    if (IsProgressChanging) {
                        return;
                    }
                    tv_play_time.setText(DateUtil.parseMediaTime(currentTime));
                    // Avoids dividing by zero when the duration reads as 0.
                    if (totalTime != 0) {
                        seekBar.setProgress((currentTime * 100) / totalTime);
                    }
                }
            });
        }
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("资讯");

        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        findViewById(R.id.ll_collect).setOnClickListener(this);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        findViewById(R.id.ll_share).setOnClickListener(this);

        ll_player = findViewById(R.id.ll_player);
        iv_play = (ImageView) findViewById(R.id.iv_play);
        iv_play.setOnClickListener(this);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                playProgress = progress;
                if (fromUser) {
                    IsProgressChanging = true;
                    int currentTime = playProgress * (MediaPlayerUtils.getInstance().getDuration() / 1000) / 100;
                    tv_play_time.setText(DateUtil.parseMediaTime(currentTime));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                IsProgressChanging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the thumb resumes live updates and passes the recorded percentage to
                // seekTo.
                IsProgressChanging = false;
                MediaPlayerUtils.getInstance().seekTo(playProgress);
            }
        });
        tv_play_time = (TextView) findViewById(R.id.tv_play_time);
        tv_media_time = (TextView) findViewById(R.id.tv_media_time);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_bank = (TextView) findViewById(R.id.tv_bank);
        tv_num = (TextView) findViewById(R.id.tv_num);

        // The WebView is only found here. It is configured and loaded later, in initWebView, once
        // the details arrive.
        webView = (WebView) findViewById(R.id.webView);
    }

    public void changeColor() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(context, (ImageView) findViewById(R.id.iv_back), R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        ((TextView) findViewById(R.id.tv_title)).setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));

        Util.newColorPicIV(context, (ImageView) findViewById(R.id.iv_collect), R.drawable.img_collect, Color.parseColor(SkinPackageUtil.getSkin_colors()));
        Util.newColorPicIV(context, (ImageView) findViewById(R.id.iv_share), R.drawable.img_share, Color.parseColor(SkinPackageUtil.getSkin_colors()));
        ((TextView) findViewById(R.id.tv_collect)).setTextColor(Color.parseColor(SkinPackageUtil.getSkin_colors()));
        ((TextView) findViewById(R.id.tv_share)).setTextColor(Color.parseColor(SkinPackageUtil.getSkin_colors()));
        // Both buttons get the same styled background, built from white, 45 dp converted to
        // pixels, and the skin color.
        DensityUtil.BitmapDraS(findViewById(R.id.ll_collect), getResources().getColor(R.color.white), DensityUtil.dip2px(this, 45), 1, SkinPackageUtil.getSkin_color());
        DensityUtil.BitmapDraS(findViewById(R.id.ll_share), getResources().getColor(R.color.white), DensityUtil.dip2px(this, 45), 1, SkinPackageUtil.getSkin_color());
    }

    private void initData() {
        new GetInformationDetailsAsyn(context).postHttp(mQueue, course_id);
    }

    /**
     * A null bean leaves the screen empty and this.bean unset, so collect, play and player setup
     * stay inactive. this.bean is assigned first because initMediaPlayer reads the field, not the
     * parameter.
     */
    public void result(InfromationDeatilsBean bean) {
        if (bean == null) {
            return;
        }
        this.bean = bean;
        tv_name.setText(bean.getInfo().getTitle());
        tv_time.setText(bean.getInfo().getRelease_time());
        tv_bank.setText("");
        // The read count is wrapped in a font tag using the skin color string, so it renders in
        // that color before the fixed suffix.
        tv_num.setText(Html.fromHtml("<font color='" + SkinPackageUtil.getSkin_colors() + "'>" + bean.getInfo().getClicknum() + "</font>人已读"));
        initWebView(bean.getInfo().getDetailurl());

        shareContent = bean.getInfo().getShare_intro();
        shareUrl = bean.getInfo().getShare_url();
        shareTitle = bean.getInfo().getShare_title();
        status = bean.getInfo().getHas_collection();
        changeCollect();

        initMediaPlayer();
    }

    /**
     * Applies the state that was just sent. postHttp calls this only after a success return code.
     */
    public void result_collect(String oper) {
        status = oper;
        changeCollect();
    }

    private void changeCollect() {
        if ("1".equals(status)) {
            Util.newColorPicIV(context, (ImageView) findViewById(R.id.iv_collect), R.drawable.img_collect_yes, Color.parseColor(SkinPackageUtil.getSkin_colors()));
        } else {
            Util.newColorPicIV(context, (ImageView) findViewById(R.id.iv_collect), R.drawable.img_collect, Color.parseColor(SkinPackageUtil.getSkin_colors()));
        }
    }

    //WebView内容
    private void initWebView(String url) {
        // On Lollipop and later, mixed content runs in compatibility mode, so http resources
        // inside an https page can still load.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", "http://www.referer.example");
        // The URL is the global base plus the item's detail path plus the stored token. The token
        // is appended with "&", so the detail path must already carry a query string for the
        // result to be a valid query.
        webView.loadUrl(ConstGloble.url + url + "&token=" + SPFUtile.getSharePreferensFinals("token", context), extraHeaders);
        // Every navigation inside the page is reloaded here through loadUrl so the same Referer
        // header goes with it. Returning true stops the default load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", "http://www.referer.example");
                view.loadUrl(url, extraHeaders);
                return true;
            }
        });
        // The back key first steps back through the WebView's history. Returning false at the
        // first page lets the event reach the activity.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // The collect button toggles the flag: it sends "0" when the item is collected and "1"
        // otherwise.
        switch (view.getId()) {
            case R.id.ll_collect:
                if ("1".equals(status)) {
                    postHttp("0");
                } else {
                    postHttp("1");
                }
                break;
            case R.id.ll_share:
                ShareDialogUtil.shareDialog(this, shareContent, ConstGloble.url + shareUrl, shareTitle, "");
                break;
            case R.id.iv_play:
                // Play is ignored until the details have loaded.
                if (bean == null) {
                    break;
                }
                // If this item is playing, playback pauses and the play icon is shown. Otherwise
                // playback starts, resumes at the last seek position when one was set, and the
                // pause icon is shown.
                if (MediaPlayerUtils.getInstance().isPlaying() && MediaPlayerUtils.getInstance().isSameMedia(bean.getInfo().getAudio_path(), bean.getInfo().getCourse_id())) {
                    MediaPlayerUtils.getInstance().pause();
                    Drawable drawable = ImageUtil.BitmapToDrawable(ImageUtil.changeBackgroundColor(context, R.drawable.icon_home_play2, getResources().getColor(R.color.black)), context);
                    iv_play.setImageDrawable(drawable);
                } else {
                    MediaPlayerUtils.getInstance().startPlayer(bean.getInfo().getAudio_path(), bean.getInfo().getCourse_id());
                    if (playProgress != 0) {
                        MediaPlayerUtils.getInstance().seekTo(playProgress);
                    }
                    Drawable drawable = ImageUtil.BitmapToDrawable(ImageUtil.changeBackgroundColor(context, R.drawable.icon_home_pause2, getResources().getColor(R.color.black)), context);
                    iv_play.setImageDrawable(drawable);
                }
                break;
        }
    }

    /**
     * Sends the collect or uncollect request for the loaded item, with course_id and operate
     * appended to the URL as query parameters. A progress dialog is shown, and both listeners
     * dismiss it. Only a returncode of "0" updates the icon, and the server message is toasted
     * either way.
     */
    public void postHttp(String oper) {
        if (bean == null) {
            return;
        }
        final String operate = oper;
        Map<String, String> map = new HashMap<>();
        map.put("course_id", bean.getInfo().getCourse_id());
        map.put("operate", operate);
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
        DensityUtil.showDialog(context);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();

                if ("0".equals(response.optString("returncode"))) {
                    result_collect(operate);
                }
                Toast.makeText(context, response.optString("returnmsg"), Toast.LENGTH_SHORT).show();
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }

        };

        MyJsonObjectRequest jsonRequest = new MyJsonObjectRequest(ConstGloble.zcollectOperate, url, listener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // All parameters travel in the URL, so the request body's parameter map is empty.
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        // Uses a 15-second timeout, one retry and a backoff multiplier of 1.0.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(jsonRequest);
    }

    @Override
    public void onDestroy() {
        // Pauses the shared player so audio does not continue after this screen closes.
        MediaPlayerUtils.getInstance().pause();
        // The WebView's clients are cleared and JavaScript is disabled so no further callbacks
        // reach this activity. The view is then detached from its parent and destroyed only after
        // that.
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroy();
    }
}
