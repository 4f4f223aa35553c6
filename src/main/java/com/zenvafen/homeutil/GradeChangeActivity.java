/*
 * Lets the user pick a class from a list requested with the "type" extra. sp shows ClassListModel
 * rows in shapan_list and hides cs_list; cs shows CSListModel rows in cs_list and hides
 * shapan_list. Picking a row either opens ExclusiveTwoFragment, when type_activity is "1", or
 * returns the class id with result code 3. Both paths finish this screen. last_class_id comes from
 * the caller and is passed to both adapters.
 */
package com.zenvafen.homeutil;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.adapter.CaiSiListAdapter;
import com.zenvafen.asyn.ClassListasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.home.activity.ExclusiveTwoFragment;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.NoScrollListView;
import com.renrolin.util.Util;
import com.galrero.model.CSListModel;
import com.galrero.model.ClassListModel;

import java.util.ArrayList;
import java.util.List;

public class GradeChangeActivity extends BaseActivity implements View.OnClickListener {
    ImageView leftBtn;
    TextView title_text;
    RelativeLayout shapan_class;
    NoScrollListView shapan_list, cs_list;
    String last_class_id = "";
    List<ClassListModel> classListModels = new ArrayList<>();
    List<CSListModel> csModel = new ArrayList<>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_selection);
        last_class_id = getIntent().getStringExtra("last_class_id");
        // Assigns the inherited changeColorUtil field, which this screen creates for itself.
        changeColorUtil = new ChangeColorUtil(this);
        initView();
        changeColer();

    }

    public void changeColer() {

        // Colours come from the skin package strings. Color.parseColor throws
        // IllegalArgumentException if one of them is not a valid colour.
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(this, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        ((TextView) findViewById(R.id.title_text)).setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
    }

    private void initView() {
        // sp and cs fill the lists that are bound further down in this method.
        new ClassListasyn(this).postHttp(mQueue, getIntent().getStringExtra("type"));
        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText(getIntent().getStringExtra("name"));
        shapan_class = (RelativeLayout) findViewById(R.id.shapan_class);
        shapan_list = (NoScrollListView) findViewById(R.id.shapan_list);
        shapan_list.setDividerHeight(0);
        shapan_list.setFocusable(false);
        shapan_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Comparing from the literal side means a missing type_activity extra falls
                // through to returning a result.
                if ("1".equals(getIntent().getStringExtra("type_activity"))) {
                    Intent intent = new Intent(GradeChangeActivity.this, ExclusiveTwoFragment.class);
                    intent.putExtra("last_class_id", classListModels.get(i).getClass_id());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("last_class_id", classListModels.get(i).getClass_id());
                    setResult(3, intent);
                }
                // Both branches close the picker, so the user returns to the caller after any
                // selection.
                finish();
            }
        });

        cs_list = (NoScrollListView) findViewById(R.id.cs_list);
        cs_list.setFocusable(false);
        cs_list.setDividerHeight(0);
        cs_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // CS rows always return the id as a result with code 3, whatever type_activity
                // says.
                intent.putExtra("last_class_id", csModel.get(i).getClass_id());
                setResult(3, intent);
                finish();

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            default:
                break;
        }
    }

    public void sp(List<ClassListModel> classListModels) {
        // The list is replaced before the adapter is built, so tap positions index the same rows
        // the adapter shows.
        this.classListModels = classListModels;
        ShaPanAdapter adapter = new ShaPanAdapter(this, classListModels, last_class_id);
        shapan_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        cs_list.setVisibility(View.GONE);

    }

    public void cs(List<CSListModel> csModel) {

        // The stored list must match the adapter's list so that cs_list taps resolve to the right
        // class id.
        this.csModel = csModel;
        CaiSiListAdapter csAdapter = new CaiSiListAdapter(this, this.csModel, last_class_id);
        cs_list.setAdapter(csAdapter);
        csAdapter.notifyDataSetChanged();
        shapan_list.setVisibility(View.GONE);
    }

}
