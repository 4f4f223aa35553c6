/*
 * Shows the message-reminder screen. onCreate sets the layout, starts the Messageasyn request,
 * binds the views and applies skin colours from SkinPackageUtil. The request's result is shown
 * through getinfor, which displays the single warning row, or getinfors, which shows the
 * empty-state text instead. Tapping the row opens a route through PageRouter, and the back button
 * closes the activity.
 */
package com.zenvafen.homeutil;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.asyn.Messageasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.MessageModel;
import com.renrolin.util.Util;

import flutter.PageRouter;

import java.util.HashMap;

/**
 * 消息提醒界面
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private TextView zwsj;
    private TextView jjyj_date;
    private TextView jjyj_name;
    ImageView leftBtn;
    private Button  rightBtn;
    private RelativeLayout jjyj_rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initView();
        changeColor();
    }

    public void changeColor() {
        // Color.parseColor throws IllegalArgumentException if the skin value cannot be parsed,
        // which would fail onCreate.
        this.findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        ImageView backButton = this.findViewById(R.id.leftBtn);
        Util.newColorPicIV(this, backButton, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        ((TextView) this.findViewById(R.id.title_text)).setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
    }

    private void initView() {
        Messageasyn asyn=new Messageasyn(this);
        // The request is posted here, before the views below are looked up; its result is applied
        // through getinfor or getinfors.
        asyn.postHttp(mQueue);
        title = (TextView) findViewById(R.id.title_text);
        title.setText("消息提醒");
        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        rightBtn = (Button) findViewById(R.id.rightBtn);
        // This screen has no right-hand action, so that button is removed from the layout.
        rightBtn.setVisibility(View.GONE);

        zwsj=(TextView)findViewById(R.id.zwsj);
        jjyj_rl=(RelativeLayout)findViewById(R.id.jjyj_rl);
        jjyj_rl.setOnClickListener(this);
        jjyj_date=(TextView)findViewById(R.id.jjyj_date);
        jjyj_name=(TextView)findViewById(R.id.jjyj_name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jjyj_rl:
                // Opens the "fund_earning_warning" route with no parameters.
                PageRouter.openPageByUrl(this,"fund_earning_warning",new HashMap<>());
                break;
            case R.id.leftBtn:
                finish();
                break;
        }
    }

    /**
     *暂无消息
     */
    public void getinfors(){
        // Empty state: the placeholder text is shown and the warning row is hidden, so only one of
        // the two is ever visible.
        zwsj.setVisibility(View.VISIBLE);
        jjyj_rl.setVisibility(View.GONE);
    }

    /**
     * 有消息
     */
    public void getinfor(MessageModel model){
        // Fills the row with the message date and warning text, then swaps visibility so the row
        // shows and the placeholder is hidden.
        jjyj_date.setText(model.getNewDate());
        jjyj_name.setText(model.getWarnContent());
        jjyj_rl.setVisibility(View.VISIBLE);
        zwsj.setVisibility(View.GONE);
    }
}
