/*
 * Shows exam scores for the cert_id passed in the intent, along with a follow-up action chosen by
 * the server. onCreate requests the scores through ZSScoreListasyn. The public getValue reads two
 * codes from the model: result decides what to show, and btnstate decides which button to show.
 * The retake action opens a web page for a result, and a result code 1 from it requests the scores
 * again.
 */
package com.zenvafen.homeutil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.adapter.ZSCJCXAdapter;
import com.zenvafen.asyn.ZSScoreListasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.ZSScoreListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

/**
 * Description:成绩查询
 */
public class ZSCJCXActivity extends BaseActivity implements View.OnClickListener {

    private TextView title;
    private Button leftBtn;
    ListView listview;
    ImageView wcjks_iv;
    private TextView submit_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zs_cjcx);
        initView();
        changeColor();
        new ZSScoreListasyn(this).postHttp(mQueue,getIntent().getStringExtra("cert_id"));
    }

    public void changeColor() {
        RelativeLayout title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title_text);
        title.setText(getIntent().getStringExtra("title"));
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);
        wcjks_iv = (ImageView) findViewById(R.id.wcjks_iv);
        listview = (ListView) findViewById(R.id.listview);
        submit_tv = (TextView) findViewById(R.id.submit_tv);
        // Gives submit_tv a background in the theme color, using a 5dp value converted to pixels.
        ChangeColorUtil.BitmapDra(submit_tv,changeColorUtil.color(), DensityUtil.dip2px(this,5));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
        }
    }

    /**
     * A result of "0" shows the placeholder image. A result of "1" shows that image with the
     * zs_cjwsc drawable. A result of "2" hides the image and lists getScore() in a new
     * ZSCJCXAdapter. Any other value leaves the views as they were.
     */
    public void getValue(final ZSScoreListModel indexModel) {
        if (indexModel.getResult().equals("0")){
            wcjks_iv.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }else if (indexModel.getResult().equals("1")) {
            wcjks_iv.setVisibility(View.VISIBLE);
            wcjks_iv.setBackgroundResource(R.drawable.zs_cjwsc);
            listview.setVisibility(View.GONE);
        }else if (indexModel.getResult().equals("2")){
            wcjks_iv.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            ZSCJCXAdapter adapter = new ZSCJCXAdapter(this,indexModel.getScore());
            listview.setAdapter(adapter);
            listview.setDividerHeight(0);
            adapter.notifyDataSetChanged();
        }
        // A btnstate of "0" hides submit_tv, "1" labels it for a retake application, and "2"
        // labels it for a certificate application. The label and the click action below both
        // depend on this same code.
        if (indexModel.getBtnstate().equals("0")){
            submit_tv.setVisibility(View.GONE);
        }else if (indexModel.getBtnstate().equals("1")){
            submit_tv.setVisibility(View.VISIBLE);
            submit_tv.setText("申请补考");
        }else if (indexModel.getBtnstate().equals("2")){
            submit_tv.setVisibility(View.VISIBLE);
            submit_tv.setText("申请证书");
        }
        // The listener is set again on each getValue and reads the model from that call. State "1"
        // opens ZSWebViewtActivity with type "5" and a URL formed by appending getBksq() to
        // ConstGloble.zs_url. State "2" opens ZSZSSQActivity without waiting for a result. State
        // "0" does nothing on click.
        submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (indexModel.getBtnstate().equals("1")){
                    Intent intent = new Intent(ZSCJCXActivity.this,ZSWebViewtActivity.class);
                    intent.putExtra("type","5");
                    intent.putExtra("cert_id",getIntent().getStringExtra("cert_id"));
                    intent.putExtra("title","补考缴费");
                    intent.putExtra("url", ConstGloble.zs_url+indexModel.getBksq());
                    startActivityForResult(intent,1);
                }else if (indexModel.getBtnstate().equals("2")){
                    Intent intent = new Intent(ZSCJCXActivity.this,ZSZSSQActivity.class);
                    intent.putExtra("cert_id",getIntent().getStringExtra("cert_id"));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code 1 requests the scores again, and getValue then redraws both the list and
        // the button from the new model.
        if (resultCode == 1){
            new ZSScoreListasyn(this).postHttp(mQueue,getIntent().getStringExtra("cert_id"));
        }
    }
}
