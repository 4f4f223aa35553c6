/*
 * Lists the available tests and opens TestInforActivity for the one tapped. After the views are
 * bound and the title bar tinted, onCreate sends GetCharacterListasyn with the argument "0".
 * getList receives the models, keeps them and attaches a new TestAdapter over them. The click
 * handler reads the model at the tapped position from that same field, so clicks and displayed
 * rows use one list.
 */
package com.ralnenor.ceping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout title_bar_layout;
    private Button leftBtn,rightBtn;
    private TextView title;
    private ListView test_listview;
    Intent intent;
    /**
     * Empty until getList runs; no adapter is set before then, so the ListView has no rows to tap.
     */
    List<GetCharacterListModel> characterListModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        initView();
        changeColor();
        (new GetCharacterListasyn(this)).postHttp(mQueue, "0");
    }

    public void changeColor() {
        title_bar_layout = (RelativeLayout)findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
    }

    private void initView() {
        this.title = (TextView) findViewById(R.id.title_text);
        this.title.setText("职业测试");
        this.leftBtn = (Button) findViewById(R.id.leftBtn);
        this.leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        this.leftBtn.setOnClickListener(this);
        this.rightBtn = (Button) findViewById(R.id.rightBtn);
        this.rightBtn.setVisibility(View.GONE);

        test_listview = (ListView) findViewById(R.id.test_listview);

        test_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(TestActivity.this, TestInforActivity.class);
                // The position maps straight to the list index because no header views are added
                // to this ListView; the four extras carry the paper's name, id, type_code and
                // paperAttention.
                intent.putExtra("title", characterListModels.get(position).getPaper_name() );
                intent.putExtra("paper_id", characterListModels.get(position).getPaper_id() );
                intent.putExtra("type_code", characterListModels.get(position).getType_code());
                intent.putExtra("paperAttention", characterListModels.get(position).getPaperAttention());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                TestActivity.this.finish();
                break;
            default:
                break;
        }
    }

    public void getList(List<GetCharacterListModel> characterListModels) {
        this.characterListModels = characterListModels;
        // A new adapter is built on each call instead of updating the old one, so the shown rows
        // and characterListModels always change together.
        TestAdapter adapter_TestAdapter = new TestAdapter(this, characterListModels);
        test_listview.setAdapter(adapter_TestAdapter);
        adapter_TestAdapter.notifyDataSetChanged();
    }
}
