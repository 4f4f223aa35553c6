/*
 * Builds a screen for reporting a piece of content, using details passed in the launching intent.
 * initView reads those extras to show the reported text, the author's name and avatar, then fills
 * a grid with the fixed reasons in sContent. Tapping a reason records its index in count, sets
 * flag and highlights the cell through the adapter. The submit button checks flag and then posts
 * the chosen reason and the typed text with AddReportAsyn. sp_member_id confirms success and
 * closes the screen.
 */
package com.fenvilor.activity;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.view.util.CircleImageView;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CaisiReportActivity extends BaseActivity implements View.OnClickListener {

    TextView title_text;

    /**
     * The order of these reasons matters: onItemClick tests positions 1, 5 and 6, and count
     * indexes this array when the report is sent.
     */
    String[] sContent = {"垃圾营销", "不实信息", "有害信息", "违法信息", "淫秽色情", "人身攻击我", "其他"};
    ImageView leftBtn;
    CaisiReportGridViewAdapter adapter;
    GridView report_gridview;
    TextView report_context, report_textview, report_name;
    EditText ed_report;
    /**
     * Stays false until a grid cell is tapped; onClick refuses to submit while it is false.
     */
    boolean flag = false;
    CircleImageView report_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caisireport);
        initView();
        // Must run after initView, because it uses leftBtn and report_textview, which initView
        // assigns.
        changeColer();
    }

    public void changeColer() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(this, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        changeColorUtil.BitmapDra(report_textview, SkinPackageUtil.getSkin_color(), 16f);
    }

    private void initView() {
        report_context = (TextView) findViewById(R.id.report_context);
        String content = getIntent().getStringExtra("content");
        // An empty or missing quote hides the view, and content is reset to "" so setText always
        // gets a non-null string.
        if (TextUtils.isEmpty(content)) {
            content = "";
            report_context.setVisibility(View.GONE);
        } else {
            report_context.setVisibility(View.VISIBLE);
        }
        report_context.setText(content);
        report_name=(TextView)findViewById(R.id.report_name);
        report_name.setText(getIntent().getStringExtra("nick"));
        report_image=(CircleImageView)findViewById(R.id.report_image);
        // When isanonymous is "1" the app logo replaces the avatar. Otherwise memings is a path
        // appended to the image host, with a default image used when it is empty.
        if(getIntent().getStringExtra("isanonymous").equals("1")){
            report_image.setBackgroundResource(R.drawable.logo);
        }else {
            if(TextUtils.isEmpty(getIntent().getStringExtra("memings"))){
                ImageLoader.getInstance().displayImage("http://img.app.example/data/upload/document/1/default_memimg.png",report_image, MyApplication.getInstance().getOptions(), null);
            }else {
                ImageLoader.getInstance().displayImage("http://img.app.example/"+getIntent().getStringExtra("memings"),report_image, MyApplication.getInstance().getOptions(), null);
            }
        }
        ed_report = (EditText) findViewById(R.id.ed_edittext);
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("举报");
        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        report_textview = (TextView) findViewById(R.id.report_textview);
        report_textview.setOnClickListener(this);
        report_gridview = (GridView) findViewById(R.id.report_gridview);
        adapter = new CaisiReportGridViewAdapter(CaisiReportActivity.this, sContent);
        report_gridview.setAdapter(adapter);
        report_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping cell 5, for example, sets flag, sets count to 5, moves the highlight
                // there and shows the text box.
                flag = true;
                count = position;
                adapter.setSelectItem(position);
                adapter.notifyDataSetChanged();
                // Only these three reasons reveal the free-text box; any other choice hides it
                // again.
                if (position == 1 || position == 5 || position == 6) {
                    ed_report.setVisibility(View.VISIBLE);
                } else {
                    ed_report.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Index into sContent of the chosen reason; it is only read once flag is true, so its initial
     * 0 is never sent on its own.
     */
    private int count = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.report_textview:
                // The typed text is taken from ed_report whatever its current visibility.
                if (flag) {
                    // A num extra of "2" selects the zs_addReport endpoint; any other value uses
                    // addReport.
                    if (getIntent().getStringExtra("num").equals("2")) {
                        new AddReportAsyn(CaisiReportActivity.this).postHttp(mQueue, getIntent().getStringExtra("comment_id"), sContent[count], ed_report.getText().toString()
                                , getIntent().getStringExtra("report_type"), ConstGloble.zs_addReport);
                    } else
                        new AddReportAsyn(CaisiReportActivity.this).postHttp(mQueue, getIntent().getStringExtra("comment_id"), sContent[count], ed_report.getText().toString()
                                , getIntent().getStringExtra("report_type"), ConstGloble.addReport);
                } else {
                    Toast.makeText(CaisiReportActivity.this, "请选择举报原因.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Shows the success toast, then finishes so the user returns to the previous screen.
     */
    public void sp_member_id() {
        Toast.makeText(CaisiReportActivity.this, "举报成功", Toast.LENGTH_LONG).show();
        finish();
    }
}
