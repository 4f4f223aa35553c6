/*
 * Lets the user add family members (name, age and relationship) to a list passed in as the intent
 * extra "mUserTypeBeans", delete rows by long-press, and hand the edited list back as the activity
 * result. The relationship options reach the screen through dicNameList, which fills the grid and
 * preselects the first option. Tapping a grid item changes member_rela and member_rela_id, and
 * save_tv copies them into each new entry. Saving, deleting and clickFinish all work on the same
 * list field, and each change is followed by notifyDataSetChanged on the list adapter.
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

public class AddPeopleActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.tv_table_1)
    TextView tvTable1;
    @BindView(R.id.tv_table_2)
    TextView tvTable2;
    @BindView(R.id.tv_table_3)
    TextView tvTable3;
    private EditText name_et, age_et;
    private TextView guanxi_tv, title, save_tv, remove_tv, family_infor_pic;
    private ImageView leftBtn;
    private NoScrollListView listview;
    private LinearLayout family_infor_liner;
    private MyGridView grid_view;
    /**
     * Replaced in onCreate by the intent's list, so this empty instance only stands until then; if
     * the extra is absent the field becomes null.
     */
    private List<AddFamilyPeopleModer> list = new ArrayList<>();
    RequestQueue mQueue;
    FamilyInformationAdapter adapter;
    ChooseFamilyPeopleAdapter chooseFamilyPeopleAdapter;
    MyApplication mBaseApplication;
    /**
     * Relationship label and code given to the next saved entry; both stay "" until options arrive
     * or a grid item is tapped.
     */
    String member_rela = "";
    String member_rela_id = "";
    /**
     * Relationship options; empty until dicNameList replaces it, which is why clearValues checks
     * the size before reading index 0.
     */
    List<DicNameListModer> model = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_people);
        // Must follow setContentView so the tv_table views exist; initView colours them right
        // after.
        ButterKnife.bind(this);
        mQueue = Volley.newRequestQueue(this);
        mBaseApplication = (MyApplication) getApplicationContext();
        mBaseApplication.addActivity(this);
        list = (List<AddFamilyPeopleModer>) getIntent().getSerializableExtra("mUserTypeBeans");
        initView();
        changeColor();
        // Requests the "MEMBERRELA" dictionary on this activity's queue; dicNameList is where the
        // options get installed.
        new DicNameListasyn(this).postHttp(mQueue, "MEMBERRELA");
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
        title.setText("成员信息");
        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        family_infor_pic = (TextView) findViewById(R.id.family_infor_pic);
        listview = (NoScrollListView) findViewById(R.id.listview);
        listview.setFocusable(false);
        listview.setOnItemLongClickListener(this);
        // The family section is hidden only for a non-null, empty list; a list with rows shows the
        // header and rows.
        if (list != null && list.size() <= 0) {
            family_infor_liner.setVisibility(View.GONE);
        } else {
            family_infor_liner.setVisibility(View.VISIBLE);
        }
        adapter = new FamilyInformationAdapter(AddPeopleActivity.this, list);
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        remove_tv = (TextView) findViewById(R.id.remove_tv);
        remove_tv.setOnClickListener(this);
        save_tv = (TextView) findViewById(R.id.save_tv);
        save_tv.setOnClickListener(this);
        DensityUtil.BitmapDraS(remove_tv,
                getResources().getColor(R.color.white),
                DensityUtil.dip2px(AddPeopleActivity.this, 5), 1,
                getResources().getColor(R.color.black));
        // Header colours come from skin strings; Color.parseColor throws IllegalArgumentException
        // if a string is not a parsable colour.
        tvTable1.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable2.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable3.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable1.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable2.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable3.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        DensityUtil.BitmapDra(save_tv, Color.parseColor(SkinPackageUtil.getSkin_colors()),
                DensityUtil.dip2px(this, 5));
    }

    public void changeColor() {
        View titleBar = findViewById(R.id.title_bar_layout);
        titleBar.setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(this, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        ((TextView) findViewById(R.id.title_text)).setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
    }

    /**
     * Only age is checked, so an entry with an empty name can still be saved.
     */
    public boolean isFlag() {
        if (TextUtils.isEmpty(age_et.getText().toString().trim())) {
            ToastUtils.show(this, "请输入年龄");
            return false;
        } else {
            return true;
        }
    }

    /**
     * The back key goes through clickFinish so the edited list is returned; the method then
     * returns false, reporting the key as unhandled while the activity is already finishing.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// 监控/拦截/屏蔽返回键
                clickFinish();
                break;
        }
        return false;
    }

    public void clickFinish() {
        Intent intent = new Intent();
        // The list travels back under "list" with result code 1.
        intent.putExtra("list", (Serializable) list);
        setResult(1, intent);
        finish();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                clickFinish();
                break;
            case R.id.save_tv:
                // Trimmed field values are used; the relation code goes into both member_rela and
                // member_rela_id, while the label goes into codname.
                if (isFlag()) {
                    // Shown before adding because it may have been hidden when the incoming list
                    // was empty.
                    family_infor_liner.setVisibility(View.VISIBLE);
                    AddFamilyPeopleModer addFamilyPeopleModer = new AddFamilyPeopleModer();
                    addFamilyPeopleModer.setMember_age(age_et.getText().toString().trim());
                    addFamilyPeopleModer.setMember_name(name_et.getText().toString().trim());
                    addFamilyPeopleModer.setMember_rela(member_rela_id);
                    addFamilyPeopleModer.setCodname(member_rela);
                    addFamilyPeopleModer.setMember_rela_id(member_rela_id);
                    list.add(addFamilyPeopleModer);
                    adapter.notifyDataSetChanged();
                    // Resets the form so the next entry starts again from the first relationship
                    // option.
                    clearValues();
                }
                break;
            case R.id.remove_tv:
                clearValues();
                break;
        }
    }

    /**
     * Resets the form to the first relationship option. The grid highlight is reset only once
     * dicNameList has created chooseFamilyPeopleAdapter. If there are no options, the relation fields
     * keep their previous values.
     */
    public void clearValues() {
        name_et.setText("");
        age_et.setText("");
        if (model.size() > 0) {
            member_rela = model.get(0).getCodname();//初始值
            member_rela_id = model.get(0).getCodno();//初始值
        }
        if (chooseFamilyPeopleAdapter != null) {
            chooseFamilyPeopleAdapter.setDate(0);
        }
        if (model.size() > 0) {
            guanxi_tv.setText(model.get(0).getCodname());
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Returning true consumes the long press, so no item click follows it.
        showDialog("确认删除该行信息?", i);
        return true;
    }

    /**
     * position is captured as final for the button callback; the row is removed only when the
     * confirm button is tapped.
     */
    public void showDialog(String title, final int position) {
        AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.9d, -1);
        alertDialogBase.setMessage(title);
        final AlertDialogBase alertDialogBaseF = alertDialogBase;
        alertDialogBase.setCanceledOnTouchOutside(false);
        alertDialogBase.show();
        // The button in the cancel slot carries the "确定" (confirm) label and deletes the row,
        // while the OK slot carries "取消" (cancel) and only dismisses. For example, long-pressing
        // row 2 and tapping 确定 calls list.remove(2).
        alertDialogBase.setCancle("确定");
        alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

            @Override
            public void onBtnClicked() {
                list.remove(position);
                adapter.notifyDataSetChanged();
                // Hides the section once the last row is gone, matching the check in initView.
                if (list != null && list.size() <= 0) {
                    family_infor_liner.setVisibility(View.GONE);
                }
                alertDialogBaseF.dismiss();
            }
        });
        alertDialogBase.setOK("取消");
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

            @Override
            public void onBtnClicked() {
                alertDialogBaseF.dismiss();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The grid position indexes model directly, so grid order must match model order; setDate
        // moves the highlight to the tapped item.
        guanxi_tv.setText(model.get(i).getCodname());
        member_rela_id = model.get(i).getCodno();
        member_rela = model.get(i).getCodname();
        chooseFamilyPeopleAdapter.setDate(i);
    }

    /**
     * Installs the relationship options. If model_s is empty, the relation fields and guanxi_tv
     * keep their old values, and the grid shows nothing.
     */
    public void dicNameList(List<DicNameListModer> model_s) {
        model = model_s;
        if (model_s.size() > 0) {
            member_rela = model_s.get(0).getCodname();//初始值
            member_rela_id = model_s.get(0).getCodno();//初始值
            guanxi_tv.setText(model_s.get(0).getCodname());//初始值
        }
        // Highlight index 0 matches the first option just preselected above.
        chooseFamilyPeopleAdapter = new ChooseFamilyPeopleAdapter(AddPeopleActivity.this, model_s, 0);
        grid_view.setAdapter(chooseFamilyPeopleAdapter);
        chooseFamilyPeopleAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        if (mQueue != null) {
            // Stops the queue's dispatchers so queued requests are not sent after the activity is
            // gone.
            mQueue.stop();
        }
        super.onDestroy();
    }
}
