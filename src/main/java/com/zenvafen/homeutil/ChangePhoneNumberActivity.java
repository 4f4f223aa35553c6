/*
 * Lets the user change the phone number: it shows the stored number, sends a verification code to
 * a new number, and submits the number with the code. Tapping the code view posts a code request;
 * success then starts a 60-second Chronometer countdown that keeps the view unclickable until it
 * ends. Submitting posts phone and code once isFlag has checked both fields; submit then
 * overwrites saved preferences and opens the login screen. The times field is shared between
 * success, which sets it, and the tick listener, which counts it down.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetCodeasyn;
import com.zenvafen.asyn.changePhoneasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.main.activity.LoginActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;

@SuppressLint("NewApi")
public class ChangePhoneNumberActivity extends BaseActivity implements View.OnClickListener {


    private Button leftBtn;
    private TextView title;
    TextView phone_tv, submit_tv;
    EditText phone_et, code_et;
    Chronometer textview_sendauthcode;
    /**
     * Seconds shown during the countdown; set to 60 by success and decremented on each tick.
     */
    private int times = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phonenumber);
        initView();
        changeColor();
    }

    public void changeColor() {
        RelativeLayout title_bar_layout = findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
    }

    private void initView() {
        title = findViewById(R.id.title_text);
        title.setText("修改手机号");
        leftBtn = findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);
        phone_tv = findViewById(R.id.phone_tv);
        // Shows the number saved in shared preferences under "phone", the same key submit later
        // overwrites.
        phone_tv.setText(SPFUtile.getSharePreferensFinals("phone", this));
        phone_et = findViewById(R.id.phone_et);
        changeColorUtil.BitmapDra(phone_et, ContextCompat.getColor(this, R.color.white), DensityUtil.dip2px(this, 5));
        code_et = findViewById(R.id.code_et);
        changeColorUtil.BitmapDra(code_et, ContextCompat.getColor(this, R.color.white), DensityUtil.dip2px(this, 5));
        textview_sendauthcode = findViewById(R.id.textview_sendauthcode);
        textview_sendauthcode.setTextColor(changeColorUtil.color());
        changeColorUtil.BitmapDraS(textview_sendauthcode, ContextCompat.getColor(this, R.color.background), DensityUtil.dip2px(this, 5), DensityUtil.dip2px(this, 1), changeColorUtil.color());
        textview_sendauthcode.setOnClickListener(this);
        textview_sendauthcode.setText("获取验证码");
        textview_sendauthcode.setOnClickListener(this);
        textview_sendauthcode.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Elapsed time is measured from the base set in success rather than counted from
                // ticks, so the countdown stops once more than 60000 ms have passed on the clock.
                long time = SystemClock.elapsedRealtime() - chronometer.getBase();
                if (time > 60000) {   //慢于一分钟
                    textview_sendauthcode.stop();
                    textview_sendauthcode.setText("获取验证码");
                    textview_sendauthcode.setClickable(true);   //计时结束之后按钮可用
                } else {
                    // Post-decrement: the first tick shows 60, the next 59 and so on, while the
                    // stop test above uses the clock.
                    textview_sendauthcode.setText("剩余 " + times-- + " 秒");  //按钮显示文字
                }
            }
        });
        submit_tv = findViewById(R.id.submit_tv);
        submit_tv.setOnClickListener(this);
        changeColorUtil.BitmapDra(submit_tv, changeColorUtil.color(), DensityUtil.dip2px(this, 5));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftBtn) {
            finish();
        } else if (id == R.id.submit_tv) {   //提交
            if (isFlag()) {
                // Both values are trimmed before sending; when isFlag fails it has already shown a
                // toast, so nothing more is done.
                new changePhoneasyn(ChangePhoneNumberActivity.this).postHttp(MyApplication.getInstance().getRequestQueue(), phone_et.getText().toString().trim(), code_et.getText().toString().trim());
            }

        } else if (id == R.id.textview_sendauthcode) {
            // Only the phone field is needed to request a code; the code field may still be empty.
            if (TextUtils.isEmpty(phone_et.getText().toString().trim())) {
                Toast.makeText(this, "请输入您的手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            GetCodeasyn getCodeasyn = new GetCodeasyn(this);
            getCodeasyn.postHttp(MyApplication.getInstance().getRequestQueue(), phone_et.getText().toString().trim(), "CHANGE_PHONE");
        }
    }

    /**
     * Returns true only when both trimmed fields are non-empty; phone is checked first, so with
     * both empty only the phone toast appears.
     */
    public boolean isFlag() {
        if (TextUtils.isEmpty(phone_et.getText().toString().trim())) {
            Toast.makeText(this, "请输入您的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(code_et.getText().toString().trim())) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Starts the countdown: times goes back to 60 and the view stops taking clicks until the tick
     * listener sees the minute pass.
     */
    public void success() {
        times = 60;
        textview_sendauthcode.setClickable(false);
        // 按钮从什么时候开始计时
        textview_sendauthcode.setBase(SystemClock.elapsedRealtime());
        textview_sendauthcode.start();
    }

    /**
     * Saves the new phone and sets token, memid, memname, is_custom and lastclassid to empty
     * strings in shared preferences, then opens LoginActivity and calls clearActivity on
     * MyApplication.
     */
    public void submit() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", phone_et.getText().toString().trim());
        hashMap.put("token", "");
        hashMap.put("memid", "");
        hashMap.put("memname", "");
        hashMap.put("is_custom", "");
        hashMap.put("lastclassid", "");
        SPFUtile.saveSharePreferensFinals(hashMap, this);
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        MyApplication.getInstance().clearActivity();
    }
}
