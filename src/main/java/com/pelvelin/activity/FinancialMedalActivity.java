/*
 * Shows the medal screen. onCreate requests the data through FinancialMedalAsyn, and result()
 * fills the avatar, the medal count and one item view per cup entry.
 */
package com.pelvelin.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.pelvelin.model.FinancialMedalModel;
import com.pelvelin.net.FinancialMedalAsyn;
import com.pelvelin.view.FinancialMedalItemView;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseOtherActivity;
import com.zenvafen.view.util.CircleImageView;
import com.zenvafen.view.util.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FinancialMedalActivity extends BaseOtherActivity implements View.OnClickListener {

    Context context;

    CircleImageView civ_head;

    TextView tv_medal_number;

    NoScrollListView no_scroll_listView;

    LinearLayout ll_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_medal);
        context = this;
        initView();

        new FinancialMedalAsyn(context).postHttp(mQueue);
    }

    private void initView() {

        findViewById(R.id.leftBtn).setOnClickListener(this);

        civ_head = (CircleImageView) findViewById(R.id.civ_head);

        tv_medal_number = (TextView) findViewById(R.id.tv_medal_number);

        no_scroll_listView = (NoScrollListView) findViewById(R.id.no_scroll_listView);

        ll_container = (LinearLayout) findViewById(R.id.ll_container);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
        }
    }

    /**
     * Clears the container first, so a repeated result replaces the item views instead of
     * appending duplicates. Each item gets its position index i.
     */
    public void result(FinancialMedalModel model) {

        // The avatar URL is a fixed prefix plus the file path, drawn with the application's logo
        // display options.
        ImageLoader.getInstance().displayImage("http://images.example/" + model.getInfoBean().getFilepath(), civ_head, MyApplication.getInstance().getOptionsLogo());

        tv_medal_number.setText(model.getInfoBean().getMedal_num());

        ll_container.removeAllViews();
        for (int i = 0; i < model.getCupinfo().size(); i++) {
            FinancialMedalItemView itemView = new FinancialMedalItemView(context, model.getCupinfo().get(i), i);
            ll_container.addView(itemView.getView());
        }

    }
}
