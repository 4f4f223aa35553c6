/*
 * Lets the user build up a list of family members, each with a name, an age and a relation, and
 * hands the list back to the caller. onCreate reads the incoming list from the "list" extra, sets
 * up the views and requests the MEMBERRELA relation dictionary. dicNameList installs that
 * dictionary, selects its first entry and fills the relation grid. Saving adds a member built from
 * the inputs and the current relation, and a long press asks before deleting a row. The back key
 * and the back button both return the whole list with result code 1.
 */
package fund;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.MyGridView;
import com.zenvafen.view.util.NoScrollListView;
import com.jalvibex.utils.ToastUtils;
import com.renrolin.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InsuranceAddPeopleActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {

    private EditText name_et;
    private EditText age_et;
    private TextView guanxi_tv;
    private ImageView leftBtn;
    private TextView title;
    private MyGridView grid_view;
    private LinearLayout family_infor_liner;
    private TextView family_infor_pic;
    private TextView remove_tv;
    private TextView save_tv;
    private NoScrollListView listview;
    /**
     * onCreate replaces this with the "list" extra; every add and delete changes that object, and
     * clickFinish sends it back.
     */
    private List<AddFamilyPeopleModer> list = new ArrayList<>();
    FamilyInformationAdapter adapter;
    MyApplication mBaseApplication;
    ChooseFamilyPeopleAdapter chooseFamilyPeopleAdapter;
    /**
     * member_rela and member_rela_id stay empty until a dictionary entry is selected, so saving
     * before then stores empty relation strings.
     */
    String member_rela ="";//关系名字
    String member_rela_id ="";  //关系id
    /**
     * This stays empty until dicNameList runs; clearValues checks its size before reading entry 0.
     */
    List<DicNameListModer> model = new ArrayList<>();
    RequestQueue mQueue;
    @BindView(R.id.tv_table_1)
    TextView tvTable1;
    @BindView(R.id.tv_table_2)
    TextView tvTable2;
    @BindView(R.id.tv_table_3)
    TextView tvTable3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_add_people);
        // Binding must happen before initView, which colours the bound table headers.
        ButterKnife.bind(this);
        mQueue = Volley.newRequestQueue(this);
        mBaseApplication= MyApplication.getInstance();
        mBaseApplication.addActivity(this);
        list = (List<AddFamilyPeopleModer>) getIntent().getSerializableExtra("list");
        initView();
        changeColor();
        // The request is made with this activity; dicNameList is the method that installs a
        // relation list and its grid adapter.
        new DicNameListasyn(this).postHttp(mQueue, "MEMBERRELA");
    }

    @Override
    protected void onDestroy() {
        if (mQueue != null) {
            // Stops the queue's dispatchers so no more requests are processed once the activity is
            // gone.
            mQueue.stop();
        }
        super.onDestroy();
    }

    public void initView() {
        guanxi_tv = (TextView) findViewById(R.id.guanxi_tv);
        name_et = (EditText) findViewById(R.id.name_et);
        age_et = (EditText) findViewById(R.id.age_et);
        grid_view = (MyGridView) findViewById(R.id.grid_view);
        grid_view.setFocusable(false);
        grid_view.setOnItemClickListener(this);
        family_infor_liner = (LinearLayout) findViewById(R.id.family_infor_liner);
        title = (TextView) findViewById(R.id.title_text);
        title.setText("家庭成员信息");
        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        family_infor_pic = (TextView) findViewById(R.id.family_infor_pic);

        listview = (NoScrollListView) findViewById(R.id.listview);
        listview.setFocusable(false);
        listview.setOnItemLongClickListener(this);
        // A null list falls into the else branch, so the member section is shown.
        if(list!=null &&list.size()<=0){
            family_infor_liner.setVisibility(View.GONE);
        }else{
            family_infor_liner.setVisibility(View.VISIBLE);
        }
        adapter = new FamilyInformationAdapter(this, list);
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        remove_tv = (TextView) findViewById(R.id.remove_tv);
        remove_tv.setOnClickListener(this);
        save_tv = (TextView) findViewById(R.id.save_tv);
        save_tv.setOnClickListener(this);
        // Gives the remove button a white fill, a 1-wide text-coloured border and 5dp corners;
        // save_tv later gets a skin-coloured fill.
        DensityUtil.BitmapDraS(remove_tv, getResources().getColor(R.color.white),
                DensityUtil.dip2px(this, 5), 1, getResources().getColor(R.color.text));
        tvTable1.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable2.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable3.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable1.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable2.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable3.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        DensityUtil.BitmapDra(save_tv, Color.parseColor(SkinPackageUtil.getSkin_colors()), DensityUtil.dip2px(this, 5));
    }

    public void changeColor(){
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(this, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        TextView   tv= (TextView) findViewById(R.id.title_text);
        tv.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));

    }

    public boolean isFlag() {
        // Only the age is required; an empty name is accepted and saved as "".
        if (TextUtils.isEmpty(age_et.getText().toString().trim())) {
            ToastUtils.show(this, "请输入年龄");
            return false;
        }
        return true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false afterwards lets the system handle the key as well, and that applies
            // to every key, not only back.
            clickFinish();

        }
        return false;
    }

    /**
     * 点击返回
     */
    public void clickFinish() {
        Intent intent = new Intent();
        intent.putExtra("list", (Serializable) list);
        // Result code 1 together with the "list" extra is what the caller receives, whichever way
        // the user leaves.
        setResult(1, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                clickFinish();
                break;
            case R.id.remove_tv:
                clearValues();
                break;
            case R.id.save_tv:
                if (isFlag()) {
                    family_infor_liner.setVisibility(View.VISIBLE);
                    AddFamilyPeopleModer moder = new AddFamilyPeopleModer();
                    moder.setMember_age(age_et.getText().toString().trim());
                    moder.setMember_name(name_et.getText().toString().trim());
                    // Both member_rela and member_rela_id get the relation code, while codname
                    // gets the display name; for an entry with code "2" and name "配偶", the first
                    // two hold "2" and codname holds "配偶".
                    moder.setMember_rela(member_rela_id);
                    moder.setCodname(member_rela);
                    moder.setMember_rela_id(member_rela_id);
                    list.add(moder);
                    adapter.notifyDataSetChanged();
                    // Clearing also resets the relation to the first dictionary entry, so each new
                    // member starts from the default relation.
                    clearValues();
                }
                break;
        }
    }

    /**
     * 重置数据
     */
    public void clearValues() {
        name_et.setText("");
        age_et.setText("");
        // Falling back to entry 0 matches the default that dicNameList chose when the dictionary
        // first arrived.
        if (model.size() > 0) {
            member_rela = model.get(0).getCodname();
            member_rela_id = model.get(0).getCodno();
        }
        // chooseFamilyPeopleAdapter exists only after dicNameList has run, so the highlight is
        // reset only once the dictionary has arrived.
        if (chooseFamilyPeopleAdapter != null) {
            chooseFamilyPeopleAdapter.setDate(0);
        }
        if (model.size() > 0) {
            guanxi_tv.setText(model.get(0).getCodname());
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Returning true consumes the long press, so no ordinary click on the row follows.
        showDialog("确认删除该行信息?", i);
        return true;
    }

    public void showDialog(String values, final int position) {
        final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.9, -1);
        alertDialogBase.setMessage(values);
        alertDialogBase.setCanceledOnTouchOutside(false);
        alertDialogBase.show();
        // The button labelled 确定 is installed with setCancle, and it is the one that deletes; the
        // 取消 button installed with setOK only closes the dialog.
        alertDialogBase.setCancle("确定");
        alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                // The position was captured when the long press happened, so it refers to the list
                // as it was at that moment.
                list.remove(position);
                adapter.notifyDataSetChanged();
                // Removing the last member hides the whole member section again.
                if(list!=null && list.size()<=0){
                    family_infor_liner.setVisibility(View.GONE);
                }
                alertDialogBase.dismiss();
            }
        });
        alertDialogBase.setOK("取消");
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                alertDialogBase.dismiss();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The grid only has items once dicNameList has set chooseFamilyPeopleAdapter, and position
        // i indexes the same model list that adapter was built from.
        guanxi_tv.setText(model.get(i).getCodname());
        member_rela_id = model.get(i).getCodno();
        member_rela= model.get(i).getCodname();
        chooseFamilyPeopleAdapter.setDate(i);
    }


    public void dicNameList(List<DicNameListModer> model) {
         this.model = model;
        if(model.size()>0){
            member_rela = model.get(0).getCodname();
            member_rela_id =  model.get(0).getCodno();
            guanxi_tv.setText(model.get(0).getCodname());
        }
        // The adapter is created even when the list is empty, with the highlight starting at index
        // 0.
        chooseFamilyPeopleAdapter = new ChooseFamilyPeopleAdapter(this, model,0);
        grid_view.setAdapter(chooseFamilyPeopleAdapter);
        chooseFamilyPeopleAdapter.notifyDataSetChanged();
    }
}
