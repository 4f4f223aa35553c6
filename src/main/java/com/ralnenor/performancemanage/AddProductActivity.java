/*
 * Lets the user pick products from a product library and add them to a group. onCreate requests
 * the library for the group_id and bankcode extras and reads the group's current products from the
 * listtwo extra. home then drops library entries whose names already appear there and shows the
 * rest as unselected rows. Row clicks and the select-all control toggle each row's type between
 * "0" and "1" and mirror the selection in map, keyed by pro_id; submit sends the selected ids
 * joined by commas. The back button returns number, which starts at 2000 and becomes 1000 once a
 * product has been added or submitted.
 */
package com.ralnenor.performancemanage;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.zenvafen.adapter.AddProductAdapter;
import com.zenvafen.asyn.NewGetProLibraryListasyn;
import com.zenvafen.asyn.addProFromLibraryAsyn;
import com.zenvafen.base.BaseActivity;
import com.renrolin.util.Util;
import com.galrero.bean.MessageProductSureBean;
import com.galrero.model.NewGetAllProListModel;
import com.galrero.model.NewGetProLibraryListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 *  功能描述：在线业绩管理（新） --  选择 系统添加
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AddProductActivity extends BaseActivity implements View.OnClickListener{

    Button leftBtn;
    TextView title_text;
    ListView listview_addproduct;
    RelativeLayout addproduct;
    LinearLayout submit;
    AddProductAdapter adapter ;
    LinearLayout total_linear;
    TextView product_alladd;
    RelativeLayout select_relative;
    LinearLayout tetal_textview;
    TextView textview_submit,textview_add,textview_image,textview_submitimage;
    RelativeLayout title_bar_layout;

    /**
     * Row beans shown by adapter; each bean's type is "1" when selected and "0" when not, and the
     * select-all icon is worked out from these values.
     */
    List<MessageProductSureBean> list = new ArrayList<>();

    /**
     * Scratch buffer rebuilt on every row click from all row types, e.g. "101" for three rows with
     * the middle one unselected.
     */
    StringBuffer sb = new StringBuffer();
    /**
     * Holds the comma-joined selected ids while submit builds pro_ids; it is emptied before each
     * build so earlier submits don't leak in.
     */
    StringBuffer sbid = new StringBuffer();
    /**
     * Products already in the group, read from the listtwo extra; home hides library entries whose
     * names match one of these.
     */
    List<NewGetAllProListModel> listtwo =new ArrayList<>();
    StringBuffer sb_proid = new StringBuffer();
    /**
     * Selection keyed by pro_id: a selected row maps to its own id, and a deselected one maps to
     * "" instead of being removed, which is why submit skips empty values.
     */
    HashMap<String,String> map = new HashMap<>();
    /**
     * Result code passed to setResult on back: 2000 by default, switched to 1000 when
     * ProductCompileActivity returns 1000 or a submit succeeds.
     */
    int number =2000;
    /**
     * Select-all state for tetal_textview; row clicks keep it in step with the rows.
     */
    boolean falg = false;
    String pro_ids="";
    /**
     * Gathers the names found in both lists during home; emptied at the start of each call.
     */
    StringBuffer sbname = new StringBuffer();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addproduct);
        // 异步获取 产品名字
        NewGetProLibraryListasyn asyn = new NewGetProLibraryListasyn(this);
        // The library request is scoped by the group_id and bankcode extras passed in by the
        // caller.
        asyn.postHttp(mQueue,getIntent().getStringExtra("group_id"),getIntent().getStringExtra("bankcode"));
        // 接收 前一个 listtwo

        listtwo = (List<NewGetAllProListModel>) getIntent().getSerializableExtra("listtwo") ;

        // initView must run before changeColer, because changeColer tints textview_image and
        // textview_submitimage, which only initView looks up.
        initView();
        changeColer();
    }


    /**
     * 功能描述：变换颜色
     */
    public void changeColer() {
        title_bar_layout = (RelativeLayout)findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
        textview_add = (TextView)findViewById(R.id.textview_add);
        textview_add.setTextColor(changeColorUtil.color());
        textview_submit  = (TextView)findViewById(R.id.textview_submit);
        textview_submit.setTextColor(changeColorUtil.color());
        Util.newColorPic(AddProductActivity.this, textview_image, R.drawable.product_add, changeColorUtil.color());
        Util.newColorPic(AddProductActivity.this, textview_submitimage, R.drawable.product_submit, changeColorUtil.color());
    }



    /**
     * 功能描述：初始化控件
     */
    private void initView() {

        total_linear = (LinearLayout)findViewById(R.id.total_linear);
        textview_image = (TextView)findViewById(R.id.textview_image);
        textview_submitimage = (TextView)findViewById(R.id.textview_submitimage);
        product_alladd = (TextView)findViewById(R.id.product_alladd);
        select_relative = (RelativeLayout)findViewById(R.id.select_relative);

        addproduct = (RelativeLayout)findViewById(R.id.addproduct);
        addproduct.setOnClickListener(this);

        submit = (LinearLayout)findViewById(R.id.submit);
        submit.setOnClickListener(this);
        tetal_textview = (LinearLayout)findViewById(R.id.tetal_textview);
        tetal_textview.setOnClickListener(this);

        leftBtn = (Button)findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        title_text = (TextView)findViewById(R.id.title_text);
        title_text.setText("添加产品");
        listview_addproduct = (ListView)findViewById(R.id.listview_addproduct);
        listview_addproduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // sb is cleared first so it always reflects the current types of all rows, not
                // earlier clicks.
                sb.delete(0, sb.length());

                // A selected row becomes unselected and its map value is blanked; an unselected
                // row becomes selected and maps to its own pro_id.
                if (list.get(position).getType().equals("1")){
                    // 变为 0
                    list.get(position).setType( "0");
                    // 集合的数据 又 id 移除。然后 for 添加到  sb 里面
                    map.put(list.get(position).getPro_id(),"");
                }else{
                    list.get(position).setType("1");
                    map.put(list.get(position).getPro_id(), list.get(position).getPro_id());
                }

                for( int i = 0 ;i<list.size(); i++){
                    sb.append(list.get(i).getType());
                }


                // Any "0" means at least one row is unselected, so select-all shows off: "101"
                // turns it off, while "111" turns it on.
                if (sb.toString().contains("0")){
                    // 有未选中的产品
                    product_alladd.setBackgroundResource(R.drawable.product_noalladd);
                    falg = false;
                }else{
                    Util.newColorPic(AddProductActivity.this, product_alladd, R.drawable.yesselect, changeColorUtil.color());
                    falg = true;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.addproduct:
                // 获取 group_id 跳转过去
                Intent intentp = new Intent(this,ProductCompileActivity.class);
                // Blank fields with type "0" and short_term "0" open the editor for a brand-new
                // product; request code 1000 is the one onActivityResult checks.
                intentp.putExtra("integral", "");
                intentp.putExtra("plan", "");
                intentp.putExtra("unit", "");
                intentp.putExtra("type", "0");  // "0"  系统添加的  产品
                intentp.putExtra("group_id",this.getIntent().getStringExtra("group_id"));
                intentp.putExtra("short_term", "0" );  // 短期
                intentp.putExtra("endDate",  "");
                intentp.putExtra("startDate","");
                startActivityForResult(intentp , 1000);

                break;
            case R.id.leftBtn:
                // Gives 2000 unless a product was added, in which case number has been set to
                // 1000.
                setResult(number);
                finish();
                break;
            case R.id.tetal_textview:
                // map is rebuilt in both branches: left empty after deselecting all, or holding
                // every pro_id after selecting all.
                map.clear(); // 先清空 map集合
                if( falg == true ){
                    // 全部取消选中
                    for( int i = 0 ;i<list.size(); i++){
                        list.get(i).setType("0");
                    }
                    product_alladd.setBackgroundResource(R.drawable.product_noalladd);
                    falg = false;
                }else{
                    // 图片为全部选中
                    // 然后把集合里面的值 全部赋值给 map
                    for( int i = 0 ;i<list.size(); i++){
                        list.get(i).setType("1");
                        map.put(list.get(i).getPro_id(),list.get(i).getPro_id());
                    }
                    Util.newColorPic(AddProductActivity.this, product_alladd, R.drawable.yesselect, changeColorUtil.color());
                    falg = true;
                }
                adapter.notifyDataSetChanged();

                break;
            case R.id.submit:
                // Only non-empty map values are joined, each followed by a comma; HashMap
                // iteration order decides the order of the ids.
                sbid.delete(0, sbid.length());
                for  (String value: map.values()) {

                    if( !TextUtils.isEmpty(value)){
                        sbid.append(value+",");
                    }

                }

                // With nothing selected no request is sent.
                if( sbid.length()==0){
                    Toast.makeText(this,"请选择提交的产品",Toast.LENGTH_LONG).show();
                    return;
                }
                // Drops the trailing comma, e.g. "12,15," becomes "12,15".
                pro_ids = sbid.toString().substring(0, sbid.toString().length() - 1);
                addProFromLibraryAsyn addProFromLibraryAsyn = new addProFromLibraryAsyn(this);
                addProFromLibraryAsyn.postHttp(mQueue,pro_ids,getIntent().getStringExtra("group_id"));

                break;
            default:
                break;
        }

    }
    /**
     * The parameter shadows the field: this.list holds the row beans and list holds the library
     * entries. An empty library returns early, leaving the current rows and views as they were.
     */
    public void home(List<NewGetProLibraryListModel> list) {

        if(list.size()==0)
            return;
        sbname.delete(0,sbname.length());

        this.list.clear();

        // Both branches collect the same matched names and differ only in which list drives the
        // outer loop.
        if( list.size()>= listtwo.size()){

            for( int i = 0 ;i<listtwo.size();i++){
                for( int j = 0 ; j<list.size();j++){
                    if( listtwo.get(i).getPro_name().equals(list.get(j).getPro_name())){
                        sbname.append(list.get(j).getPro_name());
                    }
                }
            }
        }else {
            for( int i = 0 ;i<list.size();i++){
                for( int j = 0 ; j<listtwo.size();j++){
                    if( listtwo.get(j).getPro_name().equals(list.get(i).getPro_name())){
                        sbname.append(list.get(i).getPro_name());
                    }
                }
            }
        }

        // Matching is by exact name, so a name is dropped only if it equals a name in
        // listtwo.
        for( int i = 0 ; i <list.size() ; i++){

            // Removing at i shifts later entries left, so i is stepped back to test the entry that
            // moved into slot i; the caller's list is changed in place.
            if( isInListtwo(list.get(i).getPro_name())){
                list.remove(i);
                i--;
            }
        }

        // If every library entry is already in the group, the add, select and total areas are not
        // made visible and no new adapter is set.
        if(list.size()==0)
            return;
        addproduct.setVisibility(View.VISIBLE);
        select_relative.setVisibility(View.VISIBLE);
        total_linear.setVisibility(View.VISIBLE);
        // Each remaining entry becomes an unselected row; its id becomes pro_id, which is what map
        // stores and submit sends.
        for( int i = 0 ; i <list.size() ;i++){
            MessageProductSureBean bean = new MessageProductSureBean();
            bean.setProduct_danwei(list.get(i).getUnit());
            bean.setProduct_jifen(list.get(i).getUnit_score());
            bean.setProduct_name(list.get(i).getPro_name());
            // 设置 id
            bean.setPro_id(list.get(i).getId());
            bean.setProduct_plan(list.get(i).getPro_plan_total());
            bean.setType("0");
            this.list.add(bean);
        }

        // A new adapter is created on every call; row clicks and tetal_textview call
        // notifyDataSetChanged on it.
        adapter = new AddProductAdapter(this,this.list);
        listview_addproduct.setAdapter(adapter);

    }

    /**
     * Linear scan comparing names with equals, so the match is exact and case-sensitive.
     */
    private boolean isInListtwo(String name) {
        for (NewGetAllProListModel model : listtwo) {
            if (model.getPro_name().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 功能描述：提交返回
     */
    public void submit(String message) {
        // After showing the message, the screen closes with 1000, the same code back returns once
        // a product has been added.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        number = 1000;
        setResult(number);
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the ProductCompileActivity request coming back with 1000 switches the back result;
        // other results leave number unchanged.
        if( 1000 == requestCode && resultCode == 1000){
            number = 1000;
        }
    }
}
