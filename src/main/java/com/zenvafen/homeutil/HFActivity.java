/*
 * Shows a grid of selectable skins, lets the user pick one, and saves the pick. onCreate tints the
 * title bar and starts an HFasyn request. getValue fills the grid and records the item marked "1"
 * in both skin_id and skin_id_first. Tapping a cell moves the "1" mark and updates skin_id and
 * skin_url. The save text, or leaving with skin_id changed from skin_id_first, posts skin_id
 * through Skinasyn. success hands skin_id and skin_url back with result code 123, and
 * errorgetValue hides the save text.
 */
package com.zenvafen.homeutil;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.adapter.HFAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.HFasyn;
import com.zenvafen.asyn.Skinasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.HFModel;
import com.zenvafen.util.AlertDialogBase;

import java.util.ArrayList;
import java.util.List;

//换肤
public class HFActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Grid of skin cells; its adapter is only created in getValue.
     */
    GridView vp_gv;
    HFAdapter adapter;
    /**
     * Replaced by the list passed to getValue, so the click handler changes the same objects the
     * adapter draws.
     */
    List<HFModel> hfModels=new ArrayList<>();
    private TextView title;
    private Button leftBtn;
    private TextView pinglun;
    /**
     * The currently chosen skin; finishActivity compares it with skin_id_first, and success
     * returns it with skin_url.
     */
    String skin_id="";
    /**
     * The skin marked selected when the list arrived; it tells finishActivity whether the user
     * changed anything.
     */
    String skin_id_first="";
    String skin_url="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_hf);
        initView();
        changeColor();
        // Loads the skin list; the grid stays empty until getValue supplies data.
        new HFasyn(this).postHttp(MyApplication.getInstance().getRequestQueue());
    }

    public void changeColor() {
        RelativeLayout rl=findViewById(R.id.title_bar_layout);
        rl.setBackgroundColor(changeColorUtil.color());
    }

    private void initView() {
        vp_gv =  findViewById(R.id.vp_gv);
        title = findViewById(R.id.title_text);
        title.setText("换肤");
        leftBtn =  findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);
        pinglun =  findViewById(R.id.tv_cyc);
        pinglun.setOnClickListener(this);
        // The right-hand title view is reused as a plain "保存" (save) text button, so its
        // background drawable is removed.
        pinglun.setBackgroundDrawable(null);
        pinglun.setVisibility(View.VISIBLE);
        pinglun.setText("保存");
        vp_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // adapter is null until getValue runs, so taps before the data loads change
                // nothing.
                if (adapter!=null){
                    // Exactly one item ends up marked "1". With three items and position 1, items
                    // 0 and 2 get "0", item 1 gets "1", and skin_id and skin_url come from item 1.
                    for (int i = 0; i <hfModels.size() ; i++) {
                        if (i==position){
                            hfModels.get(i).setHasselect("1");
                            skin_id=hfModels.get(i).getSkin_id();
                            skin_url=hfModels.get(i).getImg_url();
                        }else {
                            hfModels.get(i).setHasselect("0");
                        }
                    }
               // Redraws the cells so the new selection marks show.
               adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The superclass handler is not called, so the back key acts only through finishActivity,
     * which may ask before closing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK)
            finishActivity();
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.leftBtn:
                finishActivity();
                break;
            // Saves the current skin_id at once; unlike finishActivity, this path does not compare
            // it with skin_id_first.
            case R.id.tv_cyc:
                new Skinasyn(HFActivity.this).postHttp(MyApplication.getInstance().getRequestQueue(),skin_id);
                break;
        }
    }

    /**
     * Asks before leaving only when a skin is chosen and differs from the first one. For example,
     * first "5" and chosen "7" opens the dialog; choosing "5" again, or having no skin_id, just
     * finishes.
     */
    public void finishActivity(){
        if (!TextUtils.isEmpty(skin_id)){
            if (!skin_id.equals(skin_id_first)){
                showDia("提示","更换新的名片？");
            }else {
                finish();
            }
        }else {
            finish();
        }
    }

    /**
     * OK saves the choice through Skinasyn; cancel drops it and closes the screen.
     */
    public void showDia(String mess_titile, String mess){
        final AlertDialogBase alertDialog = new AlertDialogBase(this, 0.8, -1.0);
          alertDialog.setMessage(mess);
        alertDialog.setTitle(mess_titile);
        alertDialog.setOK("保存");
        alertDialog.setOkListner(new AlertDialogBase.OnBtnClickListener() {
              @Override
             public void onBtnClicked() {
                alertDialog.dismiss();
                new Skinasyn(HFActivity.this).postHttp(MyApplication.getInstance().getRequestQueue(),skin_id);
              }
         });
        alertDialog.setCancle("取消");
        alertDialog.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                alertDialog.dismiss();
                finish();
            }
        });
        // Back and outside touches cannot close the dialog, so the user has to press one of the
        // two buttons.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * If several items are marked "1", the last one wins; if none is, skin_id keeps its old value.
     * Each item's hasselect must be non-null, because equals is called on it.
     */
    public void getValue(List<HFModel> hfModels){
        for (int i = 0; i <hfModels.size() ; i++) {
            if (hfModels.get(i).getHasselect().equals("1")){
                skin_id=hfModels.get(i).getSkin_id();
                skin_id_first=hfModels.get(i).getSkin_id();
                skin_url=hfModels.get(i).getImg_url();
            }
        }
        this.hfModels=hfModels;
        // A new adapter is built on each call, so a reload fully replaces the grid contents.
        adapter=new HFAdapter(this,hfModels);
        vp_gv.setAdapter(adapter);
         adapter.notifyDataSetChanged();
    }

    /**
     * The caller reads the chosen skin from the "skin_id" and "skin_url" extras under result code
     * 123.
     */
    public void success(){
          Intent intent=new Intent();
        intent.putExtra("skin_id",skin_id);
        intent.putExtra("skin_url",skin_url);
          setResult(123,intent);
        finish();
    }

    /**
     * Hides the save text when loading fails, so nothing can be saved.
     */
    public void errorgetValue() {
        pinglun.setVisibility(View.GONE);
    }

}
