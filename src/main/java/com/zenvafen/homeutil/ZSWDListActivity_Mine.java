/*
 * Shows a screen with a title bar, a back button and a post button, and hosts one
 * ZSWDFragment_Mine in R.id.frameLayout. The fragment is created in initView and added in
 * initFragment, so onCreate must call them in that order. The post button opens
 * ZSQuizActivity_Mine for a result, and a returned resultCode of 1 makes the fragment reload.
 * getValues and delDiscuss pass data on to the fragment only while it is attached.
 */
package com.zenvafen.homeutil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.Quarovex.R;
import com.zenvafen.base.BaseFragmentActivity;
import com.zenvafen.model.ZSIndexModel;

import java.util.ArrayList;

public class ZSWDListActivity_Mine extends BaseFragmentActivity implements View.OnClickListener{
    private Button leftBtn;
    private TextView title;
    private TextView tv_post_name;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * Created in initView and added once in initFragment; every forwarding method checks isAdded
     * first, so calls made before the add takes effect, or after the fragment is gone, are
     * dropped.
     */
    ZSWDFragment_Mine zswdFragment;
    private RelativeLayout title_bar_layout;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_zswd_mine_list);
        initView();
        initFragment();
        // Runs after setContentView because it looks the title bar up by id.
        changeColor();
    }

    public void changeColor(){
        title_bar_layout=(RelativeLayout) findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
    }
    private void initView(){
        zswdFragment = new ZSWDFragment_Mine();
        title=(TextView) findViewById(R.id.title_text);
        title.setText("问题记录");
        leftBtn =(Button) findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);
        // This id comes from com.weltevel.R, and onClick must compare against the same one.
        tv_post_name = (TextView) findViewById(com.weltevel.R.id.tv_post_name);
        tv_post_name.setText("我要提问");
        tv_post_name.setVisibility(View.VISIBLE);
        tv_post_name.setOnClickListener(this);
    }
    private void initFragment(){
        fragmentManager = this.getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.frameLayout, zswdFragment);
        // commit schedules the add instead of running it at once, which is why callers test
        // isAdded before touching the fragment.
        fragmentTransaction.commit();
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftBtn) {
            this.finish();
        } else if (id == com.weltevel.R.id.tv_post_name) {//我要提问
            Intent intent = new Intent(ZSWDListActivity_Mine.this,ZSQuizActivity_Mine.class);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is tested, not the request code 1 used to start the quiz screen, so any
        // child finishing with code 1 triggers a reload.
        if(resultCode == 1) {
            if(zswdFragment != null && zswdFragment.isAdded()) {
                zswdFragment.setAsyn(); //更新列表数据
            }
        }
    }
    public void getValues(ArrayList<ZSIndexModel.Wdlist> list, int type) {
        if(zswdFragment != null && zswdFragment.isAdded()) {
            zswdFragment.setValues(list, type);
        }
    }

    public void delDiscuss(String category_id) {
        if(zswdFragment != null && zswdFragment.isAdded()) {
            zswdFragment.delDiscuss(category_id);
        }
    }
}
