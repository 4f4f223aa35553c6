/*
 * Runs the launch splash screen and decides where the app goes next. onCreate makes sure a device
 * id exists, blanks the cached welcome_* values, reads today's ad counters and any deep-link type,
 * and shows a loading image. With a stored token it sends a GetClassIdasyn request first;
 * getClassId and getErrorClassId store or clear the results and both then call time(). Without a
 * token it calls time() directly. time() waits 1.5 s, then either shows an ad image and routes 2 s
 * later through guanggao, or routes at once through intentMainActivity. That method picks the
 * target screen from the deep-link type, else from whether a token is stored.
 */
package com.zenvafen.welcome;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.baidu.mobstat.StatService;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.StatusBarUtil;
import com.zenvafen.MainActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetClassIdasyn;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.CoursePackageInformationActivity;
import com.zenvafen.homeutil.WebViewtTwoActivity;
import com.zenvafen.homeutil.ZhuanlanInformationActivity;
import com.zenvafen.kecheng.KechengListModel;
import com.zenvafen.kecheng.NewWebViewtActivity;
import com.zenvafen.main.activity.JoinGroupActivity;
import com.zenvafen.main.activity.LoginActivity;
import com.zenvafen.main.bean.ClassInfoBean;
import com.zenvafen.view.util.WellcomeScrollLayout;
import com.renrolin.util.DateUtil;
import com.renrolin.util.SPFUtile;
import com.weltevel.barlibrary.ImmersionBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.UUID;

public class WelcomeActivity extends Activity implements View.OnClickListener {
    /**
     * Runs the 1.5 s delay posted by time(); its callbacks are removed in onDestroy so no screen
     * is started after the activity is gone.
     */
    private Handler mUiHandler = new Handler();
    private WellcomeScrollLayout mScrollLayout;
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private MyApplication application;
    private ImageView welcome_loding_iv;
    /**
     * Runs the 2 s ad display delay posted by guanggao(); it is also cleared in onDestroy.
     */
    private Handler ggHandler = new Handler();
    private RequestQueue mQueue;
    private ImageView welcome_gg_iv;
    private String welcomeTime = "";
    /**
     * Holds "true" only when today's shown-ad count already equals the stored daily ad_times
     * value; "true" suppresses the ad in time().
     */
    private String ad_pic_visi = "false";
    /**
     * Daily ad allowance as read from preferences; blanked in memory when the stored day is not
     * today.
     */
    private String ad_times;
    /**
     * Number of ads shown today, kept as a string; reset to "0" in memory on a new day.
     */
    private String addTimes;
    /**
     * Amount added to addTimes each time an ad is displayed.
     */
    private int count = 1;
    /**
     * Cleared when the ad is clicked, so the pending guanggao runnable does not also start a
     * screen.
     */
    private boolean intentActivity = true;
    /**
     * Deep-link data of the launch intent; null on a normal launch, in which case type stays ""
     * and no branch that reads query parameters is taken.
     */
    private Uri uri;
    /**
     * Ad image path, course id and course type; they are kept only in memory and are set by
     * success().
     */
    private String ad_pic_path = "";
    private String ad_course_id = "";
    private String ad_course_type = "";
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);
        // An intent carrying BROUGHT_TO_FRONT means the activity is being brought to the front of
        // an existing task, so the splash closes instead of running the launch flow again. This
        // early return skips initView, which leaves img1 null.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // A random UUID is stored once and kept across launches; later launches see a non-empty
        // value and keep it.
        if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("device_id", WelcomeActivity.this))) {
            HashMap<String, String> mapTwo = new HashMap<>();
            mapTwo.put("device_id", UUID.randomUUID().toString());
            SPFUtile.saveSharePreferensFinals(mapTwo, WelcomeActivity.this);
        }
        application = (MyApplication) getApplicationContext();
        mQueue = application.getRequestQueue();

        // Blanks the welcome values so nothing from a previous launch is read before getClassId
        // stores fresh ones.
        HashMap<String, String> map = new HashMap<>();
        map.put("welcome_msg", "");
        map.put("welcome_code", "");
        map.put("welcome_class_id", "");
        map.put("welcome_version_notice", "");
        map.put("welcome_app_url", "");
        map.put("welcome_force_update", "");
        SPFUtile.saveSharePreferensFinals(map, WelcomeActivity.this);
        initView();
        sp();
        uri = getIntent().getData();
        if (uri != null) {
            if (uri.getQueryParameter("type") != null) {
                type = uri.getQueryParameter("type");
            }
        }
        // This runs after initView may already have called time(), which is still correct because
        // time() reads ad_pic_visi and addTimes only after its 1.5 s delay.
        getSharePreferensFinals();
        ImmersionBar.with(WelcomeActivity.this).transparentStatusBar().navigationBarColor(R.color.black).keyboardEnable(true).init();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ImmersionBar.with(this).init(); //重新调用此代码即可
        // Both spellings of white are checked because the comparison is case-sensitive; on a white
        // title colour the status bar switches to light mode.
        if ("#ffffff".equals(SkinPackageUtil.getFund_title_bgcolor()) || "#FFFFFF".equals(SkinPackageUtil.getFund_title_bgcolor())) {
            StatusBarUtil.StatusBarLightMode(WelcomeActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(WelcomeActivity.this, "欢迎页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(WelcomeActivity.this, "欢迎页面");
    }

    public void sp() {
        HashMap<String, String> map = new HashMap<>();
        map.put("asyn_name", "");
        SPFUtile.saveSharePreferensFinals(map, WelcomeActivity.this);
    }

    /**
     * Example: when welcomeTime equals today, ad_times is "3" and addTimes is "3", ad_pic_visi
     * becomes "true" and no ad is shown. With addTimes "2" it stays "false". On a different day
     * the counters are only reset in memory here; time() writes the new day when it shows an ad.
     */
    public void getSharePreferensFinals() {
        welcomeTime = SPFUtile.getSharePreferensFinals("welcomeTime", WelcomeActivity.this);
        ad_times = SPFUtile.getSharePreferensFinals("ad_times", WelcomeActivity.this);
        addTimes = SPFUtile.getSharePreferensFinals("addTimes", WelcomeActivity.this);
        String todayTime = DateUtil.todayTime();
        if (todayTime.equals(welcomeTime)) {
            if (ad_times.equals(addTimes)) {
                ad_pic_visi = "true";
            }
        } else {
            addTimes = "0";
            ad_times = "";
        }
    }

    public void saveSharePreferensFinals(String name, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(name, value);
        SPFUtile.saveSharePreferensFinals(map, WelcomeActivity.this);
    }

    /**
     * View.setBackground needs API 16.
     */
    @TargetApi(16)
    private void initView() {
        mScrollLayout = (WellcomeScrollLayout) findViewById(R.id.scrollLayout);
        img1 = (ImageView) findViewById(R.id.wellcome_bg1);
        img2 = (ImageView) findViewById(R.id.wellcome_bg2);
        img3 = (ImageView) findViewById(R.id.wellcome_bg3);
        // These three decoded bitmaps belong to this activity and are recycled in onDestroy.
        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.native_1);
        BitmapDrawable bd1 = new BitmapDrawable(getResources(), bitmap1);
        img1.setBackground(bd1);
        Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.native_3);
        BitmapDrawable bd2 = new BitmapDrawable(getResources(), bitmap2);
        img2.setBackground(bd2);
        Bitmap bitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.native_2);
        BitmapDrawable bd3 = new BitmapDrawable(getResources(), bitmap3);
        img3.setBackground(bd3);
        welcome_gg_iv = (ImageView) findViewById(R.id.welcome_gg_iv);
        welcome_gg_iv.setOnClickListener(this);
        welcome_loding_iv = (ImageView) findViewById(R.id.welcome_loding_iv);
        // The slide layout is hidden and only the loading image shows until routing or the ad
        // appears.
        mScrollLayout.setVisibility(View.GONE);
        welcome_loding_iv.setVisibility(View.VISIBLE);
        // With a token, class info is requested before the timer starts; without one, the timer
        // starts straight away.
        if (!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("token", WelcomeActivity.this))) {
            new GetClassIdasyn(WelcomeActivity.this).postHttp(mQueue);
        } else {
            time();
        }
    }

    /**
     * After 2 s of showing the ad, this routes onward unless an ad click has already cleared
     * intentActivity.
     */
    public void guanggao() {
        ggHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (intentActivity) {
                    intentMainActivity();
                }
            }
        }, 2000L);
    }

    public void intentMainActivity() {
        Intent intent;
        // Without a token the deep-link type is dropped, so every launch without a token ends in
        // the final else and opens the login screen.
        if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("token", WelcomeActivity.this))) {
            type = "";
        }
        // These types all open the main screen. For other types, the values come from the deep
        // link's query parameters; for example type=15&course_id=42 opens NewWebViewtActivity with
        // course_id "42" and class_id "0".
        if (type.equals("3") || type.equals("4") || type.equals("5") || type.equals("7") || type.equals("8") || type.equals("9") || type.equals("10") || type.equals("11") || type.equals("12")) {
            intent = new Intent(WelcomeActivity.this, MainActivity.class);
            startActivity(intent);
        } else if (type.equals("1")) {
            intent = new Intent(WelcomeActivity.this, JoinGroupActivity.class);
            intent.putExtra("chuanzhi", "1");
            startActivity(intent);
        } else if (type.equals("15")) {
            intent = new Intent(WelcomeActivity.this, NewWebViewtActivity.class);
            intent.putExtra("top", "false");
            intent.putExtra("class_id", "0");
            intent.putExtra("course_id", uri.getQueryParameter("course_id"));
            startActivity(intent);
        } else if (type.equals("2")) {
            // Type 2 leaves the choice of screen to KechengListModel, using the link's course_type
            // and course_id.
            KechengListModel.listVaules(WelcomeActivity.this, uri.getQueryParameter("course_type"), uri.getQueryParameter("course_id"), 0, "0", "WelcomeActivity");
        } else if (type.equals("6")) {
            intent = new Intent(WelcomeActivity.this, WebViewtTwoActivity.class);
            intent.putExtra("title", "每日财讯");
            intent.putExtra("url", ConstGloble.url + "showme/daily_detail.php?docid=" + uri.getQueryParameter("docid"));
            intent.putExtra("type", uri.getQueryParameter("docid"));
            intent.putExtra("content", "每天关注市场数据，不断积累专业感知。");
            startActivity(intent);
        } else if (type.equals("13")) {
            intent = new Intent(WelcomeActivity.this, ZhuanlanInformationActivity.class);
            intent.putExtra("column_id", uri.getQueryParameter("column_id"));
            intent.putExtra("type", "2");
            startActivity(intent);
        } else if (type.equals("14")) {
            intent = new Intent(WelcomeActivity.this, CoursePackageInformationActivity.class);
            intent.putExtra("series_id", uri.getQueryParameter("series_id"));
            intent.putExtra("type", "2");
            startActivity(intent);
        } else {
            // If the type is unrecognised or empty, a stored token leads to the main screen and no
            // token leads to login.
            if (!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("token", WelcomeActivity.this))) {
                intent = new Intent(WelcomeActivity.this, MainActivity.class);
                startActivity(intent);
            } else {
                if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("token", WelcomeActivity.this))) {
                    intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        }
        // The splash is always finished so Back does not return to it.
        finish();
    }

    /**
     * Only ad_times is saved to preferences; the ad path and course fields stay in memory for
     * time() and onClick. The token check that follows matches the one in initView.
     */
    public void success(String ad_pic_path, String ad_course_id, String ad_course_type, String ad_times) {
        this.ad_pic_path = ad_pic_path;
        this.ad_course_id = ad_course_id;
        this.ad_course_type = ad_course_type;
        saveSharePreferensFinals("ad_times", ad_times);
        if (!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("token", WelcomeActivity.this))) {
            new GetClassIdasyn(WelcomeActivity.this).postHttp(mQueue);
        } else {
            time();
        }
    }

    /**
     * A click on the ad opens its course only when the course id, the course type and a stored
     * memid are all present; otherwise the click does nothing and the timers continue.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.welcome_gg_iv:
                if (!TextUtils.isEmpty(ad_course_id) && !TextUtils.isEmpty(ad_course_type) && !TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("memid", WelcomeActivity.this))) {
                    intentActivity = false;
                    Intent intent = new Intent(WelcomeActivity.this, NewWebViewtActivity.class);
                    intent.putExtra("course_id", ad_course_id);
                    intent.putExtra("course_type", ad_course_type);
                    intent.putExtra("class_id", "0");
                    intent.putExtra("pic_path", "2");
                    intent.putExtra("Main", "false");
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Public entry that routes exactly as intentMainActivity does.
     */
    public void intentActivity() {
        intentMainActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending runnables stops a delayed route from starting an activity after
        // destruction.
        mUiHandler.removeCallbacksAndMessages(null);
        ggHandler.removeCallbacksAndMessages(null);
        // img1 is null when onCreate returned early, and then there are no bitmaps to release.
        if (img1 == null) {
            return;
        }
        // Each background is detached from its view before its bitmap is recycled, so the view no
        // longer refers to a recycled bitmap.
        BitmapDrawable bd1 = (BitmapDrawable) img1.getBackground();
        img1.setBackgroundResource(0);
        bd1.setCallback(null);
        bd1.getBitmap().recycle();
        BitmapDrawable bd2 = (BitmapDrawable) img2.getBackground();
        img2.setBackgroundResource(0);
        bd2.setCallback(null);
        bd2.getBitmap().recycle();
        BitmapDrawable bd3 = (BitmapDrawable) img3.getBackground();
        img3.setBackgroundResource(0);
        bd3.setCallback(null);
        bd3.getBitmap().recycle();
        ImmersionBar.with(this).destroy();
    }

    // Shows the ad image (counting today's views) when one is available, otherwise moves on
    public void time() {
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The ad is shown only if success() supplied a path and today's limit has not been
                // reached.
                if (!TextUtils.isEmpty(ad_pic_path) && ad_pic_visi.equals("false")) {
                    HashMap<String, String> map = new HashMap<>();
                    // Today's date is stored so the next launch's getSharePreferensFinals compares
                    // against it.
                    map.put("welcomeTime", DateUtil.todayTime());
                    if (!TextUtils.isEmpty(addTimes)) {
                        // Evaluated left to right as integer addition and then a string, so with
                        // addTimes "2" this stores "3".
                        map.put("addTimes", count + Integer.valueOf(addTimes) + "");
                    } else {
                        map.put("addTimes", count + "");
                    }
                    SPFUtile.saveSharePreferensFinals(map, WelcomeActivity.this);
                    welcome_gg_iv.setVisibility(View.VISIBLE);
                    welcome_loding_iv.setVisibility(View.GONE);
                    // The image URL is a fixed base followed by the ad path.
                    ImageLoader.getInstance().displayImage("http://media.example/" + ad_pic_path, welcome_gg_iv, application.getOptions(), null);
                    guanggao();
                } else {
                    intentMainActivity();
                }
            }
        }, 1500L);
    }

    /**
     * Stores the returned welcome values for later screens, then starts the same timer as the
     * tokenless path.
     */
    public void getClassId(String welcome_msg, String welcome_code, String welcome_class_id, String welcome_version_notice, String welcome_app_url, String welcome_force_update, ClassInfoBean info) {
        HashMap<String, String> map = new HashMap<>();
        map.put("welcome_msg", welcome_msg);
        map.put("welcome_code", welcome_code);
        map.put("welcome_class_id", welcome_class_id);
        map.put("welcome_version_notice", welcome_version_notice);
        map.put("welcome_app_url", welcome_app_url);
        map.put("welcome_force_update", welcome_force_update);
        SPFUtile.saveSharePreferensFinals(map, WelcomeActivity.this);
        time();
    }

    /**
     * Clears memid and token along with the welcome values, so intentMainActivity later finds no
     * token and opens login.
     */
    public void getErrorClassId() {
        HashMap<String, String> map = new HashMap<>();
        map.put("memid", "");
        map.put("token", "");
        map.put("welcome_msg", "");
        map.put("welcome_code", "");
        map.put("welcome_class_id", "");
        map.put("welcome_version_notice", "");
        map.put("welcome_app_url", "");
        map.put("welcome_force_update", "");
        SPFUtile.saveSharePreferensFinals(map, WelcomeActivity.this);
        time();
    }

    /**
     * Uses the same branch as initView: with a token it sends the class request again, otherwise
     * it starts the timer.
     */
    public void error() {
        if (!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("token", WelcomeActivity.this))) {
            new GetClassIdasyn(WelcomeActivity.this).postHttp(mQueue);
        } else {
            time();
        }
    }
}
