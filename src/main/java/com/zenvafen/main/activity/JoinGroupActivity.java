/*
 * Lets the user join a group by entering a privilege code, with a short explanation of where to
 * get one. A non-empty code is posted with NewBindGroupasyn. scuess() then opens
 * CompilePostActivity with type "2", the returned group_id and the incoming "chuanzhi" extra,
 * clears the join activities through MyApplication and closes this screen.
 */
package com.zenvafen.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.ralnenor.performancemanage.CompilePostActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewBindGroupasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.ChangeColorUtil;

/**
 * 特权码界面
 */

public class JoinGroupActivity extends BaseActivity implements View.OnClickListener{

    Button leftBtn;
    TextView title_text;
    EditText edittext_code;
    RelativeLayout title_bar_layout;
    TextView textview_sure,textview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joingroup);
        initView();
        changeColer();
    }
    /**
     * Must run after initView, because it colours textview_sure, which initView assigns.
     */
    public void changeColer(){
        title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
        ChangeColorUtil.BitmapDra(textview_sure,changeColorUtil.color(),200);
    }

    private void initView() {
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("输入特权码");
        textview_sure = (TextView) findViewById(R.id.textview_sure);
        textview_sure.setOnClickListener(this);
        edittext_code = (EditText) findViewById(R.id.edittext_code);
        textview = (TextView) findViewById(R.id.textview);
        // Html.fromHtml turns each <br/> into a line break, giving a question line, an explanation
        // and four numbered steps.
        textview.setText(Html.fromHtml("如何获得特权码?"
                + "<br/>" + "特权码可以通过向群组创建者索要取得。" + "<br/>1、" +  "群组创建者点击绩效管理器首页的“群组信息”" + "<br/>2、" +  "点击群组名称右方二维码" + "<br/>3、" + "点击“复制特权码”" + "<br/>4、" +   "将特权码通过微信等途径分享给您"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.leftBtn:
                finish();
                break;
            case R.id.textview_sure:
                // Only emptiness is checked; the code is sent exactly as typed, spaces included.
                if(TextUtils.isEmpty(edittext_code.getText().toString())){
                    Toast.makeText(this,"请输入特权码",Toast.LENGTH_SHORT).show();
                }else{
                    new NewBindGroupasyn(JoinGroupActivity.this).postHttp(mQueue,edittext_code.getText().toString());
                }
                break;
        }
    }

    public void scuess(String group_id){
        Intent intent = new Intent(JoinGroupActivity.this, CompilePostActivity.class);
        intent.putExtra("type","2");
        intent.putExtra("group_id",group_id);
        // chuanzhi is passed on unchanged and is null if this screen was opened without it.
        intent.putExtra("chuanzhi",getIntent().getStringExtra("chuanzhi"));
        startActivity(intent);
        MyApplication.getInstance().clearJoinActivity();
        finish();
    }
}
