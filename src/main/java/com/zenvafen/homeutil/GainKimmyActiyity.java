/*
 * Shows how free points are earned, filled in from a request that onCreate posts to
 * getGoldWayAsyn. success(bean) writes the point amounts into the views that initView binds and
 * reveals the scroll view. Tapping perfect_message fetches the profile through GetMemInfoasyn.
 * getInfo then opens UserInfoMessageActivity with request code 100. When that screen returns
 * result 1000, the rules are requested again, so the completed state shows. invite_friend opens
 * YaoQingActivity with the invitation code kept in shared preferences.
 */
package com.zenvafen.homeutil;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.asyn.GetMemInfoasyn;
import com.zenvafen.asyn.getGoldWayAsyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.GetMemInfoModel;
import com.zenvafen.model.getGoldWayBean;
import com.renrolin.util.SPFUtile;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class GainKimmyActiyity extends BaseActivity implements View.OnClickListener {
    Button leftBtn;
    TextView title_text;
    TextView invite, register, perfect_message, daily_test, user_improve_info, invite_friend, login;
    ScrollView scrollview;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gainkimmy);
        // The response is shown by success, which writes into the views that initView binds just
        // below.
        new getGoldWayAsyn(this).postHttp(mQueue);
        initView();
        changeColor();


    }
    public void changeColor(){
        RelativeLayout title_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);//标题栏
        // changeColorUtil is not declared in this class, so the inherited instance decides the
        // title bar colour.
        title_layout.setBackgroundColor(changeColorUtil.color());
    }
    private void initView() {
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);

        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("如何免费获得积分");
        perfect_message = (TextView) findViewById(R.id.perfect_message);
        invite_friend = (TextView) findViewById(R.id.invite_friend);
        invite_friend.setOnClickListener(this);
        invite = (TextView) findViewById(R.id.invite);
        daily_test = (TextView) findViewById(R.id.daily_test);
        login = (TextView) findViewById(R.id.login);
        user_improve_info = (TextView) findViewById(R.id.user_improve_info);
        register = (TextView) findViewById(R.id.register);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        // Only perfect_message, invite_friend and leftBtn react to taps; the other text views only
        // display amounts.
        perfect_message.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.perfect_message:
//进入修改个人信息页面
                new GetMemInfoasyn(this).postHttp(mQueue);
                break;
            case R.id.invite_friend:

                Intent intent = new Intent(this, YaoQingActivity.class);
                // The invitation code is read from shared preferences, not from the getGoldWayBean
                // response.
                intent.putExtra("invitationcode", SPFUtile.getSharePreferensFinals("invitationcode", this));
                startActivity(intent);

                break;
        }
    }

    /**
     * Copies each profile field into an extra. Request code 100 must match the check in
     * onActivityResult, or saving the profile will not refresh this screen.
     */
    public void getInfo(GetMemInfoModel model) {
        Intent intent = new Intent(this, UserInfoMessageActivity.class);
        intent.putExtra("qq", model.getQq());
        intent.putExtra("Memname", model.getMemname());
        intent.putExtra("Realname", model.getRealname());
        intent.putExtra("sex", model.getSex());
        intent.putExtra("email", model.getEmail());
        intent.putExtra("filepath", model.getFilepath());
        intent.putExtra("Birthday", model.getBirthday());
        intent.putExtra("Job", model.getJob());
        intent.putExtra("Startworktime", model.getStartworktime());
        intent.putExtra("Organization", model.getOrganization());
        intent.putExtra("Location", model.getLocation());
        startActivityForResult(intent, 100);
    }

    public void success(getGoldWayBean bean) {
        scrollview.setVisibility(View.VISIBLE);
        register.setText("好友获得" + bean.getRegister() + "积分！");

        invite.setText("每邀请一个好友您可以获得" + bean.getInvite() + "积分");

        daily_test.setText("答对即可获得" + bean.getDaily_test() + "积分！");
        login.setText("每日登录可以获得积分哦！");

        user_improve_info.setText("完善个人信息可以获得" + bean.getUser_improve_info() + "积分！");

        // Only the exact string "1" counts as completed. The button is then disabled and
        // relabelled, so it can no longer start a profile fetch. Any other value keeps it active
        // on the yellow background.
        if (bean.getHasimproveinfo().equals("1")) {
            perfect_message.setFocusable(false);
            perfect_message.setEnabled(false);
            perfect_message.setBackgroundResource(R.drawable.huibian_ten);
            perfect_message.setText("已完成");
        } else {
            perfect_message.setBackgroundResource(R.drawable.yellow);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the profile editor (100) reporting 1000 reloads the rules. A back
        // press or any other result code leaves the screen as it is.
        if (requestCode == 100 && resultCode == 1000) {
            //修改个人信息完成
            new getGoldWayAsyn(this).postHttp(mQueue);

        }
    }

}
