/*
 * Shows the result of comparing several funds. On creation it sends one request with the Intent's
 * financialIds extra through Myfxasyn. infer later receives the list and binds it to the list view
 * through a new adapter.
 */
package com.jalvibex.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.adapter.MyFenXiAdapter;
import com.jalvibex.base.BaseActivity_Fund;
import com.jalvibex.model.MyfxModel;
import com.jalvibex.net.Myfxasyn;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.Util;

import java.util.List;

public class ContrastanalyzeActivity extends BaseActivity_Fund implements View.OnClickListener {

    View leftBtn;
    TextView title_text;
    ListView fx_listview;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contrastanalyze_listview);
        context = this;
        initView();
        changeColer();
    }

    /**
     * Called after initView, which looks up leftBtn and title_text.
     */
    public void changeColer() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPic(context, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        title_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
    }

    private void initView() {
        leftBtn = findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        title_text = findViewById(R.id.title_text);
        title_text.setText("对比分析结果");
        fx_listview = findViewById(R.id.fx_listview);
        Myfxasyn myfxasyn = new Myfxasyn(this);
        // A missing financialIds extra is sent as null.
        myfxasyn.postHttp(mQueue, getIntent().getStringExtra("financialIds"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftBtn) {
            finish();
        }
    }

    /**
     * Builds a new adapter on each call, so a second result replaces the rows instead of adding to
     * them.
     */
    public void infer(List<MyfxModel> l) {
        MyFenXiAdapter adapter = new MyFenXiAdapter(this, l);
        fx_listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

}
