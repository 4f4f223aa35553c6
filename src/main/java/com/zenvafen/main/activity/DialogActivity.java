/*
 * Shows a sign-out notice saying the account was logged in on another device, and offers two ways
 * forward. On creation it registers with MyApplication, sends a "start_play" broadcast, and
 * removes the JPush alias for the stored memid if one exists. "Exit" blanks the stored token and
 * memid, clears the application's activities and relaunches the app's launch activity. "Re-login"
 * opens LoginActivity. The back key cannot close the dialog, and success() stores a fresh login
 * result, sets the push alias again and finishes.
 */
package com.zenvafen.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.LoginModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.AES;
import com.renrolin.util.JpushUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;

public class DialogActivity extends Activity {
    private AES aes;
    private TextView txt_title, txt_content;
    private Button btn_cancle, btn_sure;
    private MyApplication myApplication;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_default_layout);
        // The application context is cast to MyApplication, so the app must declare that class as
        // its Application; the exit button later calls clearActivity on the same object.
        myApplication = (MyApplication) getApplicationContext();
        myApplication.addActivity(this);
        //取消窗体的大小限制，才能让窗口居中显示
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        aes = new AES();
        initView();
        // This step runs only when a memid is stored, and that value must parse as an integer
        // because Integer.valueOf converts it for deleteAlias. Once the exit button has blanked
        // memid, a new dialog skips it.
        if(!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("memid",DialogActivity.this))){
            JPushInterface.deleteAlias(this, Integer.valueOf(SPFUtile.getSharePreferensFinals("memid",DialogActivity.this)));
        }
    }

    private void initView() {

        Intent playIntent = new Intent("start_play");
        sendBroadcast(playIntent);

        txt_title = findViewById(butterknife.R.id.title);
        txt_content = findViewById(R.id.dlg_message);
        btn_cancle = findViewById(R.id.btn_off);
        btn_cancle.setVisibility(View.VISIBLE);
        btn_sure = findViewById(R.id.btn_ok);
        btn_sure.setVisibility(View.VISIBLE);

        txt_content.setVisibility(View.VISIBLE);
        txt_title.setText("下线通知！");
        txt_content.setText("您的帐号在另一台设备登录，请重新登录");
        btn_sure.setText("退出");

        // Both buttons get the current skin colour and 5 dp, converted to pixels for the screen
        // density.
        ChangeColorUtil.BitmapDra(btn_sure, SkinPackageUtil.getSkin_color(), DensityUtil.dip2px(this,5));
        ChangeColorUtil.BitmapDra(btn_cancle, SkinPackageUtil.getSkin_color(), DensityUtil.dip2px(this,5));

        //退出：清除登录信息并重启应用
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keys are written as empty strings rather than removed, so a later
                // TextUtils.isEmpty check on memid in onCreate is true and alias deletion is
                // skipped.
                HashMap<String, String> loginMap = new HashMap<>();
                loginMap.put("token","");
                loginMap.put("memid","");
                SPFUtile.saveSharePreferensFinals(loginMap,getApplicationContext());

                myApplication.clearActivity();
                Intent i = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
                // Activities are cleared through MyApplication first, then the launch activity is
                // started with FLAG_ACTIVITY_CLEAR_TOP so the app restarts from its entry screen
                // with no stored token.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        btn_cancle.setText("重新登录");
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DialogActivity.this, LoginActivity.class);
                // NEW_TASK with CLEAR_TOP starts LoginActivity and removes anything above an
                // existing LoginActivity in its task; the dialog itself is not finished here.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is reported as unhandled without calling super, so Activity's default back tracking
        // never starts and the dialog stays open; other keys get the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK)
            return false;
        else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
    /**
     * Stores the new login's token, memno, memid, memname and userSig plus the given phone, and
     * saves an empty password instead of the password argument. It writes the preferences before
     * calling setAlias, then closes the dialog.
     */
    public void success(LoginModel loginModel, String phone, String password){
    final HashMap<String, String> loginMap = new HashMap<>();
    loginMap.put("token",loginModel.getMem().getToken());
    loginMap.put("memno",loginModel.getMem().getMemno());        //用户身份
    loginMap.put("memid",loginModel.getMem().getMemid());                 //用户编号
    loginMap.put("memname",loginModel.getMem().getMemname());  //用户名
    loginMap.put("userSig",loginModel.getMem().getUserSig()); //腾讯编号
    loginMap.put("phone",phone);
    loginMap.put("password","");
    SPFUtile.saveSharePreferensFinals(loginMap,DialogActivity.this);
    JpushUtil jpushUtil = new JpushUtil(DialogActivity.this);
    jpushUtil.setAlias();
    finish();
}

}
