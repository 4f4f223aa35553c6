/*
 * Shows a message hub with entries for system messages and for the user's own messages, with an
 * unread badge on the latter. An unread-count request is posted through mQueue on creation and
 * again whenever the own-messages list returns. getCount updates number, count and the badge from
 * a count string. Leaving by the back key or the title-bar button returns result code 2 with count
 * and number extras, so the caller can refresh its own indicator.
 */
package com.zenvafen.homeutil;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.asyn.ZSGetMsgCountasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

/**
 * 消息_activity
 */
public class ZSMessageActivity extends BaseActivity implements
        View.OnClickListener {
    Button leftBtn;
    TextView title_text;
    TextView wdxx_tv;
    RelativeLayout xtxx_rl;
    RelativeLayout wdxx_rl;
    /**
     * number holds the last nonzero unread count as text; count is "-1" until getCount runs, then
     * "1" when there are unread messages and "0" when there are none.
     */
    String number = "0";
    String count = "-1";
    LinearLayout linear;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zs_message);
        // changeColorUtil must exist before changeColer reads its color.
        changeColorUtil = new ChangeColorUtil(ZSMessageActivity.this);
        initView();
        changeColer();
        new ZSGetMsgCountasyn(ZSMessageActivity.this).postHttp(mQueue);
    }

    /**
     * 修改颜色
     */
    public void changeColer() {
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.title_bar_layout);
        rl.setBackgroundColor(changeColorUtil.color());
    }

    private void initView() {
        linear = (LinearLayout)findViewById(R.id.linear);
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("消息");
        xtxx_rl = (RelativeLayout) findViewById(R.id.xtxx_rl);
        xtxx_rl.setOnClickListener(this);
        wdxx_rl = (RelativeLayout) findViewById(R.id.wdxx_rl);
        wdxx_rl.setOnClickListener(this);
        wdxx_tv = (TextView) findViewById(R.id.wdxx_tv);
        linear.setVisibility(View.VISIBLE);
    }

    /**
     * The back key sends the same result as the title-bar button; false is returned for every key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("count", count);
            intent.putExtra("number", number);
            setResult(2, intent);
            finish();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                Intent intent = new Intent();
                intent.putExtra("count", count);
                intent.putExtra("number", number);
                setResult(2, intent);
                finish();
                break;
            case R.id.xtxx_rl:
                intent = new Intent(ZSMessageActivity.this,
                        ZSMessageListActivity.class);
                intent.putExtra("title", "系统消息");
                // The type extra picks the list: "1" for system messages, opened without a result,
                // and "2" for the user's messages.
                intent.putExtra("type", "1");
                startActivity(intent);

                break;
            case R.id.wdxx_rl:
                intent = new Intent(ZSMessageActivity.this,
                        ZSMessageListActivity.class);
                intent.putExtra("title", "我的消息");
                intent.putExtra("type", "2");
                // Request code 1 makes onActivityResult fetch the count again whatever result code
                // comes back, since reading messages can change it.
                startActivityForResult(intent,1);

                break;

            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1){
            new ZSGetMsgCountasyn(ZSMessageActivity.this).postHttp(mQueue);
        }
    }

    /**
     * 赋值消息个数
     */
    public void getCount(String number2) {
        // For example, "3" sets number to "3" and count to "1" and shows 3 on a red rounded badge;
        // "0", an empty string or null resets both to "0" and hides the badge.
        if (!TextUtils.isEmpty(number2)) {

            if (!number2.equals("0")) {
                number = number2;
                count = "1";
                wdxx_tv.setVisibility(View.VISIBLE);
                wdxx_tv.setText(number2);
                ChangeColorUtil.BitmapDra(wdxx_tv,
                        ContextCompat.getColor(ZSMessageActivity.this, R.color.red),
                        DensityUtil.dip2px(ZSMessageActivity.this, 5));
            } else {
                count = "0";
                number = "0";
                wdxx_tv.setVisibility(View.GONE);
            }
        } else {
            count = "0";
            number = "0";
            wdxx_tv.setVisibility(View.GONE);
        }
    }

}
