/*
 * Lists career tests and, on a tap, requests the character questions for that test before passing
 * them on. onCreate posts the list request at once; the request object is given this activity, and
 * successValues takes the list and builds an adapter for it. onItemClick posts a second request,
 * and getList takes its results and hands them with a count to DiscOrMbtiUtil.
 */
package com.zenvafen.homeutil;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.ralnenor.ceping.GetCharacterListModel;
import com.ralnenor.ceping.GetCharacterListasyn;
import com.zenvafen.adapter.NewTikuAdapter;
import com.zenvafen.asyn.GetCareerTestListasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.CertificateListModel;

import java.util.ArrayList;
import java.util.List;

public class CeShiListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Button leftBtn;
    private TextView title;
    ListView no_scroll_listview;
    /**
     * Replaced wholesale by successValues; onItemClick indexes it by row position, so it must hold
     * the same list the adapter shows.
     */
    List<CertificateListModel> careerTestListModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_career_testlist);
        GetCareerTestListasyn listasyn = new GetCareerTestListasyn(CeShiListActivity.this);
        listasyn.postHttp(mQueue);
        initView();
        changeColor();
    }

    public void changeColor() {
        RelativeLayout title_bar_layout = findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
    }

    private void initView() {
        title = findViewById(R.id.title_text);
        title.setText(getIntent().getStringExtra("title"));
        leftBtn = findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);
        no_scroll_listview = findViewById(R.id.no_scroll_listview);
        no_scroll_listview.setOnItemClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftBtn) {
            finish();
        }
    }

    /**
     * Builds a new adapter on each call instead of updating an old one; the "2" argument is passed
     * to NewTikuAdapter as it stands.
     */
    public void successValues(List<CertificateListModel> careerTestListModels) {
        this.careerTestListModels = careerTestListModels;
        NewTikuAdapter adapter = new NewTikuAdapter(CeShiListActivity.this, "2", careerTestListModels);
        no_scroll_listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A test_id of "1" requests set "1"; any other id, for example "3", requests "2".
        // getTest_id must not return null here.
        if (careerTestListModels.get(position).getTest_id().equals("1")) {
            new GetCharacterListasyn(CeShiListActivity.this).postHttp(mQueue, "1");
        } else {
            new GetCharacterListasyn(CeShiListActivity.this).postHttp(mQueue, "2");
        }

    }

    /**
     * The list and count are passed through unchanged.
     */
    public void getList(List<GetCharacterListModel> characterListModels, String count) {
        DiscOrMbtiUtil discOrMbtiUtil = new DiscOrMbtiUtil(CeShiListActivity.this);
        discOrMbtiUtil.getValuesIntent(characterListModels, count);
    }
}
