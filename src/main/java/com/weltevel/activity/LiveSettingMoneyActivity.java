/*
 * Lets the user enter two prices and hands them back to the screen that opened it. onCreate
 * inflates the layout, binds the title bar and both inputs in initView, then tints the title bar
 * and the two labels with changeColorUtil's color. The back button only finishes. The confirm
 * button puts the inputs into a result intent as "money" and "moneyhf" and returns it with result
 * code 1.
 */
package com.weltevel.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevel.R;

public class LiveSettingMoneyActivity extends BaseActivity implements View.OnClickListener {
    private Button leftBtn;
    private Button rightBtn;
    private TextView title;
    TextView bczbsf_tv;
    TextView bczbhfsq_tv;
    private EditText money_et;
    private EditText money_ethuifang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livesettingmoney);
        initView();
        // changeColor must run after initView, because it uses the two labels that initView looks
        // up.
        changeColor();
    }
    public void changeColor() {
        ((RelativeLayout) findViewById(R.id.title_bar_layout)).setBackgroundColor(changeColorUtil.color());
        bczbsf_tv.setTextColor(changeColorUtil.color());
        bczbhfsq_tv.setTextColor(changeColorUtil.color());
    }
    @SuppressLint("NewApi")
    private void initView() {
        bczbhfsq_tv = (TextView) findViewById(R.id.bczbhfsq_tv);
        bczbsf_tv = (TextView) findViewById(R.id.bczbsf_tv);
        title = (TextView) findViewById(R.id.title_text);// 标题
        title.setText("设置收费标准");
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);
        rightBtn = (Button) findViewById(R.id.rightBtn);
        // The right title button is reused here as a text-only confirm button, so its background
        // is removed.
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setBackground(null);
        rightBtn.setText("确定");
        rightBtn.setOnClickListener(this);
        money_et = (EditText) findViewById(R.id.money_et);
        money_ethuifang = (EditText) findViewById(R.id.money_ethuifang);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftBtn) {
            finish();
        } else if (id == R.id.rightBtn) {// 完成
            Intent i = new Intent();
            // An empty field is sent as "0", so the caller always gets a string for both extras;
            // the text itself is passed on unchecked.
            if (TextUtils.isEmpty(money_et.getText().toString())) {
                i.putExtra("money", "0");
            } else {
                i.putExtra("money", money_et.getText().toString());
            }
            if (TextUtils.isEmpty(money_ethuifang.getText().toString())) {
                i.putExtra("moneyhf", "0");
            } else {
                i.putExtra("moneyhf", money_ethuifang.getText().toString());
            }
            // SponsorRTMPLiveActivity reads "money" and "moneyhf" in its request-code-1000 branch
            // of onActivityResult.
            setResult(1, i);
            finish();
        }
    }
}
