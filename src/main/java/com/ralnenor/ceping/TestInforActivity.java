/*
 * Shows the introduction screen for one personality test and routes the user onward from it.
 * onCreate builds the views from the launching intent, whose paper_id chooses between two
 * branches: "1" gives the MBTI picture, heading, request code and screens, and any other value
 * gives the DISC ones. success takes the loaded records and fills the list. Tapping a row opens a
 * result screen, and tapping enter starts the test itself.
 */
package com.ralnenor.ceping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.asyn.getCharacterTestInfoasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class TestInforActivity extends BaseActivity implements View.OnClickListener {

    private TextView title;
    private TextView enter;
    private TextView information;
    private Button leftBtn;
    private Button rightBtn;
    private NoScrollListView listview;
    CePingListAdapter cePingListAdapter;
    private TextView shuoming;
    private TextView logo;
    private RelativeLayout title_bar_layout;
    private ImageView one_line;
    private ImageView two_line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testinfor);
        // initView must run before changeColor, because changeColor tints the enter view that
        // initView looks up; in the other order enter would still be null.
        initView();
        changeColor();
    }

    public void changeColor() {
        title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        // changeColorUtil is not declared in this class, so it comes from BaseActivity; the same
        // color fills the title bar and the enter button.
        title_bar_layout.setBackgroundColor(changeColorUtil.color());

        ChangeColorUtil.BitmapDra(enter, changeColorUtil.color(), 30);
    }

    private void initView() {
        one_line=(ImageView) findViewById(R.id.one_line);
        two_line=(ImageView) findViewById(R.id.two_line);
        listview = (NoScrollListView) findViewById(R.id.listview);
        // Not focusable, so the list does not take focus from the rest of the screen when rows are
        // added.
        listview.setFocusable(false);
        listview.setDividerHeight(0);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // position indexes the list field, which success replaces together with the
                // adapter, so the tapped row and its model stay in step. paper_id "1" opens
                // MBTIResultActivity; any other value opens DISCResultActivity, which also gets
                // type_code.
                if (getIntent().getStringExtra("paper_id").equals("1")) {
                    Intent intentJSON = new Intent(TestInforActivity.this, MBTIResultActivity.class);
                    intentJSON.putExtra("paper_id", getIntent().getStringExtra("paper_id"));
                    intentJSON.putExtra("paper_id", getIntent().getStringExtra("paper_id"));
                    intentJSON.putExtra("title", getIntent().getStringExtra("title"));
                    // firstTime comes from the tapped row's model, not from the launching intent.
                    intentJSON.putExtra("firstTime", list.get(position).getIs_first_time());

                    startActivity(intentJSON);
                } else {
                    Intent intentJSON = new Intent(TestInforActivity.this, DISCResultActivity.class);
                    intentJSON.putExtra("paper_id", getIntent().getStringExtra("paper_id"));
                    intentJSON.putExtra("title", getIntent().getStringExtra("title"));
                    intentJSON.putExtra("type_code", getIntent().getStringExtra("type_code"));
                    intentJSON.putExtra("firstTime", list.get(position).getIs_first_time());

                    startActivity(intentJSON);
                }

            }
        });

        shuoming = (TextView) findViewById(R.id.shuoming);
        logo = (TextView) findViewById(R.id.logo);
        DensityUtil.setParamsText(TestInforActivity.this, 1080, 495, logo, 0);

        // The launching intent must carry paper_id, since equals is called on it directly; "1"
        // picks the MBTI picture, heading and request code 1, and any other value picks DISC and
        // code 2.
        if (getIntent().getStringExtra("paper_id").equals("1")) {
            logo.setBackgroundResource(R.drawable.siwei_pic);
            shuoming.setText("四维职业倾向测试说明");

            // mQueue is not declared here, so it comes from BaseActivity; the request is given
            // this activity, which exposes success for the returned records.
            new getCharacterTestInfoasyn(TestInforActivity.this).postHttp(mQueue, "1");
        } else {
            logo.setBackgroundResource(R.drawable.disc_pic);
            shuoming.setText("DISC测试说明");
            new getCharacterTestInfoasyn(TestInforActivity.this).postHttp(mQueue, "2");
        }

        title = (TextView) findViewById(R.id.title_text);
        title.setText(getIntent().getStringExtra("title"));
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);
        rightBtn = (Button) findViewById(R.id.rightBtn);
        // Only the back arrow is used in the title bar; the right button is hidden.
        rightBtn.setVisibility(View.GONE);


        enter = (TextView) findViewById(R.id.enter);
        enter.setOnClickListener(this);
        information = (TextView) findViewById(R.id.information);
        // information shows the paperAttention text passed in by the caller.
        information.setText(getIntent().getStringExtra("paperAttention"));

    }

    @Override
    public void onClick(View v) {
        // enter opens MBTIActivity or DISCActivity by the same paper_id rule, passing paper_id,
        // title and type_code; leftBtn closes this screen; other ids do nothing.
        switch (v.getId()) {
            case R.id.enter:
                if (getIntent().getStringExtra("paper_id").equals("1")) {
                    Intent intent = new Intent(TestInforActivity.this, MBTIActivity.class);
                    intent.putExtra("paper_id", getIntent().getStringExtra("paper_id"));
                    intent.putExtra("title", getIntent().getStringExtra("title"));
                    intent.putExtra("type_code", getIntent().getStringExtra("type_code"));

                    startActivity(intent);
                } else {
                    Intent intent = new Intent(TestInforActivity.this, DISCActivity.class);
                    intent.putExtra("paper_id", getIntent().getStringExtra("paper_id"));
                    intent.putExtra("title", getIntent().getStringExtra("title"));
                    intent.putExtra("type_code", getIntent().getStringExtra("type_code"));
                    startActivity(intent);
                }

                break;
            case R.id.leftBtn:
                finish();
                break;
            default:

                break;
        }
    }

    /**
     * Starts empty, so the list shows no rows until success replaces it; success swaps it out
     * rather than appending to it.
     */
    List<CePingListModel> list = new ArrayList<>();

    public void success(List<CePingListModel> list) {
        this.list = list;
        // The two divider images are shown only when at least one record arrives; an empty result
        // leaves them as the layout set them, and nothing here hides them again.
        if (list.size() > 0) {
            one_line.setVisibility(View.VISIBLE);
            two_line.setVisibility(View.VISIBLE);
        }

        // A new adapter is built on every call, so a second call replaces the rows instead of
        // adding to them.
        cePingListAdapter = new CePingListAdapter(this, list);
        listview.setAdapter(cePingListAdapter);
        cePingListAdapter.notifyDataSetChanged();
    }

}
