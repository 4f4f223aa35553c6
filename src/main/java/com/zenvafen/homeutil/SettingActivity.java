/*
 * Settings screen that skins its title bar from SkinPackageUtil, reports page start and end to
 * StatService, and routes each row tap to one action: logout confirmation, cache clearing, update
 * checking, the about page or a policy web page. Logout goes through a two-button AlertDialogBase
 * whose OK posts LogOutasyn. Cache clearing empties the image caches on the tap itself, then asks
 * for confirmation. That OK only shows a progress dialog, which dialog() dismisses 2000 ms later
 * through the shared progressDialog field. logout() wipes stored login data, keeps one counter and
 * restarts the app from its launch intent.
 */
package com.zenvafen.homeutil;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.Quarovex.R;
import com.baidu.mobstat.StatService;
import com.jalvibex.utils.SkinPackageUtil;
import com.ralnenor.shapan.WebViewtActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.Getasyn;
import com.zenvafen.asyn.LogOutasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.SPUtil;
import com.renrolin.util.UpdateAppUtils;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

//系统设置
public class SettingActivity extends BaseActivity implements View.OnClickListener{
    Context context;
    private TextView exit_tv,title;
    private RelativeLayout clear_rl,banben_rl,about_rl,rl_zc;
    ImageView leftBtn;
    /**
     * Created anew in showDia's OK handler and dismissed by the delayed task in dialog(); stays
     * null until the first cache-clear confirmation.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        context=this;
        // initView must run before changeColor, because changeColor sets exit_tv's text colour and
        // exit_tv is only assigned in initView.
        initView();
        changeColor();

    }

    public void changeColor(){
        // Title colours are skin strings parsed by Color.parseColor, which throws
        // IllegalArgumentException if a value is not a valid colour string.
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(context, (ImageView) findViewById(R.id.leftBtn), R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        ((TextView) findViewById(R.id.title_text)).setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        exit_tv.setTextColor(SkinPackageUtil.getSkin_color());
    }
/**
 * 页面统计
 */

   @Override
   protected void onPause() {
    super.onPause();
    // Uses the same page name as onResume so the start and end events refer to one page.
    StatService.onPageEnd(this, "设置页面");
}

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "设置页面");
}

    private void initView() {
        exit_tv= (TextView) findViewById(R.id.exit_tv);
        exit_tv.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title_text);
        title.setText("设置");
        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        findViewById(R.id.rightBtn).setVisibility(View.GONE);
        clear_rl= (RelativeLayout) findViewById(R.id.clear_rl);
        clear_rl.setOnClickListener(this);
        banben_rl= (RelativeLayout) findViewById(R.id.banben_rl);
        banben_rl.setOnClickListener(this);
        about_rl= (RelativeLayout) findViewById(R.id.about_rl);
        about_rl.setOnClickListener(this);
        rl_zc= (RelativeLayout) findViewById(R.id.rl_zc);
        rl_zc.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each view given this listener in initView maps to one case here; any other id falls
        // through with no action.
        switch (view.getId()){
            case R.id.exit_tv:
                //退出登录
                showDias("提示","是否确定退出?");
                break;
            case R.id.clear_rl:
                //清除缓存
                new Getasyn(this).postHttps(mQueue,"cleanCache","Setting");
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                // Confirming this dialog only shows a progress spinner for about two seconds; no
                // further cache work is done there.
                showDia("提示","清除后再次进入软件会重新加载数据。确定清除缓存？");
                break;
            case R.id.banben_rl:
                // The update check uses values saved earlier under welcome_* keys instead of
                // making a new request.
                getData();
                break;
            case R.id.about_rl:
                new Getasyn(this).postHttps(mQueue,"AboutVC","Setting");
                Intent intent_about=new Intent(this,AboutActivity.class);
                startActivity(intent_about);
                break;
            case R.id.leftBtn:
                finish();
                break;
            case R.id.rl_zc:
                Intent intent = new Intent(this, WebViewtActivity.class);
                intent.putExtra("title", "");
                // The policy page URL is built from the ConstGloble base URL and passed with an
                // empty title and type "-2".
                intent.putExtra("url", ConstGloble.url + "/data/policy/index.html");
                intent.putExtra("type", "-2");
                startActivity(intent);
                break;
        }
    }
    /**
     * Reads the saved version code, notice, download URL and force flag and passes them to
     * UpdateAppUtils. An empty welcome_code becomes 0, and the update counts as forced only when
     * force_update equals "1".
     */
    private void getData() {
        String app_url = SPFUtile.getSharePreferensFinals("welcome_app_url",context);
        String version_notice = SPFUtile.getSharePreferensFinals("welcome_version_notice",context);
        String force_update = SPFUtile.getSharePreferensFinals("welcome_force_update",context);
        UpdateAppUtils.UpdateApp(this, null,  TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("welcome_code",context))?0:Integer.valueOf(SPFUtile.getSharePreferensFinals("welcome_code",context)), version_notice,app_url,force_update.equals("1"), true);
    }

    //用于退出
    public void showDias(String title,String txt){
        final AlertDialogBase alertDialogBase = new AlertDialogBase(this,0.8,-1);
        alertDialogBase.setMessage(txt);
        alertDialogBase.setTitle(title);
        alertDialogBase.setOK("确定");
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                // Only OK starts the logout request; the dialog is dismissed right after posting,
                // without waiting for any response.
                new LogOutasyn(SettingActivity.this).postHttp();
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
        alertDialogBase.setCancelable(false);
        alertDialogBase.show();
    }
    //用于清除缓存
    public void showDia(String title,String txt){
        final AlertDialogBase alertDialogBase = new AlertDialogBase(this,0.8,-1);
        alertDialogBase.setMessage(txt);
        alertDialogBase.setTitle(title);
        alertDialogBase.setOK("确定");
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                // The delayed task in dialog() reads this field when it runs, so it dismisses
                // whichever progress dialog is stored at that moment.
                progressDialog = new ProgressDialog(SettingActivity.this);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                View view = DensityUtil.getView(SettingActivity.this, "正在清理缓存");
                // The custom view is set after show(), because ProgressDialog installs its own
                // layout when first shown, which would replace a view set earlier.
                progressDialog.setContentView(view);
                SettingActivity.this.dialog();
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
        alertDialogBase.setCancelable(false);
        alertDialogBase.show();
    }

    /**
     * new Handler() binds to the calling thread's looper, which is the main thread when called
     * from the OK handler, so the dismissal 2000 ms later also runs there.
     */
    public void dialog(){
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DensityUtil.dismissDialogs(progressDialog);

            }
        }, 2000);
    }

    public void logout() {
        // The push alias is removed only when memid is non-empty; memid must then be numeric,
        // since Integer.valueOf throws NumberFormatException otherwise.
        if(!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("memid",this))){
            //取消别名
            JPushInterface.deleteAlias(this, Integer.valueOf(SPFUtile.getSharePreferensFinals("memid",this)));
        }
        // Login keys are overwritten with empty strings rather than removed, so later
        // TextUtils.isEmpty checks, like the memid check above, treat them as absent.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", "");
        map.put("memid", "");
        map.put("memname", "");
        map.put("is_custom", "");
        map.put("lastclassid", "");
        SPFUtile.saveSharePreferensFinals(map,this);
        // showVIPTime is read before SPUtil.clean wipes the "data" store and is written back
        // afterwards, so it is the only value that survives; reading it after the clean would
        // return the default 0.
        int showVIPTime = (int) SPUtil.getData("showVIPTime", 0);
        //清除所有本地存储信息
        SPUtil.clean(getApplicationContext(), "data");
        //只保存提示开通VIP的次数。
        SPUtil.putData("showVIPTime", showVIPTime);
        // Tracked activities are cleared through MyApplication first; then the launch intent
        // starts with FLAG_ACTIVITY_CLEAR_TOP, which also drops anything above an existing
        // instance of the launch activity.
        MyApplication.getInstance().clearActivity();
        Intent intent = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
