/*
 * Loads the client's policy list for the user_id this screen was started with, and shows either
 * the list or an empty-state panel. The add controls open AddInsurancePlanInfoActivity with the
 * current list; the start controls open InsurancePlanPlanningActivity. onCreate sets up the views
 * and skin colours, then posts the list request on this screen's Volley queue. success takes a
 * list and stores it as model. A result code of 1 from a screen started for a result requests the
 * list again, and onDestroy stops the queue.
 */
package fund;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.NoScrollListView;
import com.renrolin.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Policy list of the client just entered on the insurance-planning form (ActivityInsurancePlan,
 * SearchPlanActivity): add policies (AddInsurancePlanInfoActivity) or start the insurance plan
 * (InsurancePlanPlanningActivity).
 */
public class InsurancePlanInfoActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private ImageView leftBtn;
    private RelativeLayout add_insurance_rl;
    private TextView begin_tv;
    private NoScrollListView insurance_listview;
    private LinearLayout no_infor_linear;
    private TextView add_information_tv;
    private TextView no_insurance_tv;
    private ScrollView infor_scroll;
    MyApplication applacation;
    RequestQueue mQueue;
    /**
     * Starts empty, so the add screen receives an empty list if it opens before success has run;
     * success replaces it as a whole.
     */
    List<InsureListModer> model = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_information);
        mQueue = Volley.newRequestQueue(this);
        applacation = (MyApplication) getApplicationContext();
        applacation.addActivity(this);
        initView();
        changeColor();
        // user_id is read from the starting Intent each time rather than stored, and is passed on
        // to both follow-up screens.
        new InsureListasyn(this).postHttp(mQueue, getIntent().getStringExtra("user_id"));
    }

    public void initView() {
        infor_scroll = (ScrollView) findViewById(R.id.infor_scroll);
        no_infor_linear = (LinearLayout) findViewById(R.id.no_infor_linear);
        title = (TextView) findViewById(R.id.title_text);
        title.setText("保单信息");
        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        no_insurance_tv = (TextView) findViewById(R.id.no_insurance_tv);
        no_insurance_tv.setOnClickListener(this);
        no_insurance_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        add_insurance_rl = (RelativeLayout) findViewById(R.id.add_insurance_rl);
        add_insurance_rl.setOnClickListener(this);
        DensityUtil.BitmapDra(add_insurance_rl, getResources().getColor(R.color.black), DensityUtil.dip2px(this, 5));

        insurance_listview = (NoScrollListView) findViewById(R.id.insurance_listview);
        insurance_listview.setFocusable(false);

        add_information_tv = (TextView) findViewById(R.id.add_information_tv);
        add_information_tv.setOnClickListener(this);
        add_information_tv.setVisibility(View.VISIBLE);
        begin_tv = (TextView) findViewById(R.id.begin_tv);
        begin_tv.setOnClickListener(this);
        DensityUtil.BitmapDra(begin_tv, getResources().getColor(R.color.black), DensityUtil.dip2px(this, 5));

    }

    public void changeColor(){
        // Color.parseColor throws IllegalArgumentException unless SkinPackageUtil returns a valid
        // colour string.
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(this, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        TextView   tv= (TextView) findViewById(R.id.title_text);
        tv.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.add_insurance_rl:
            // Both add controls share this branch. The list is cast because putExtra takes a
            // Serializable, not a List. The add screen is started for a result so onActivityResult
            // can reload.
            case R.id.add_information_tv:
                Intent intent = new Intent(this, AddInsurancePlanInfoActivity.class);
                intent.putExtra("user_id", getIntent().getStringExtra("user_id"));
                intent.putExtra("list",(Serializable)model);
                startActivityForResult(intent,1);
                break;
            case R.id.no_insurance_tv:
            case R.id.begin_tv:
                Intent no_intent = new Intent(this, InsurancePlanPlanningActivity.class);
                no_intent.putExtra("user_id", getIntent().getStringExtra("user_id"));
                // to_activity is sent as the string "true", not as a boolean.
                no_intent.putExtra("to_activity", "true");
                startActivity(no_intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any result-returning screen that answers 1 triggers
        // a fresh request for the list.
        if (resultCode == 1) {
           new InsureListasyn(this).postHttp(mQueue, getIntent().getStringExtra("user_id"));
        }
    }
    public  void success(List<InsureListModer> model){
        this.model = model;
        // An empty list shows the empty panel and hides the scroll view. Otherwise a new adapter
        // is built each time, so a reload replaces the rows shown.
        if(model.size()<=0){
            no_infor_linear.setVisibility(View.VISIBLE);
            infor_scroll.setVisibility(View.GONE);
        }else{
            infor_scroll.setVisibility(View.VISIBLE);
            no_infor_linear.setVisibility(View.GONE);
            AddInsuranceInformationAdapter  adapter = new AddInsuranceInformationAdapter(this,model);
            insurance_listview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mQueue != null) {
            // Stopping the queue halts its dispatch threads, so queued requests are not sent after
            // the screen has closed.
            mQueue.stop();
        }
    }

}
