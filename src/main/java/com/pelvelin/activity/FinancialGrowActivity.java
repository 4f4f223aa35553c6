/*
 * Shows a growth screen with the member's avatar, growth value, next-level text and rule tips,
 * plus a list of grades styled by whether each one is held. onCreate builds the views and attaches
 * the adapter before posting the request through FinancialGrowAsyn with the inherited mQueue.
 * result refills the shared dataList and updates the header views. ListAdapter reads dataList
 * directly, so the list must be changed before notifyDataSetChanged is called.
 */
package com.pelvelin.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.pelvelin.model.FinancialGrowModel;
import com.pelvelin.net.FinancialGrowAsyn;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseOtherActivity;
import com.zenvafen.view.util.CircleImageView;
import com.zenvafen.view.util.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FinancialGrowActivity extends BaseOtherActivity implements View.OnClickListener {

    CircleImageView civ_head;
    TextView tv_grow_num, tv_grow_note, tv_grow_tips;
    NoScrollListView no_scroll_listView;
    ListAdapter adapter;
    /**
     * Single backing list for ListAdapter; result changes its contents in place instead of
     * replacing the list, so the adapter keeps reading the same object.
     */
    List<FinancialGrowModel.GradeListBean> dataList = new ArrayList<>();
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_grow);
        context = this;
        // The views and adapter must exist before the request is posted, because result writes
        // into them.
        initView();
        FinancialGrowAsyn financialGrowAsyn = new FinancialGrowAsyn(context);
        financialGrowAsyn.postHttp(mQueue);
    }

    private void initView() {
        findViewById(R.id.leftBtn).setOnClickListener(this);
        civ_head = (CircleImageView) findViewById(R.id.civ_head);
        tv_grow_num = (TextView) findViewById(R.id.tv_grow_num);
        tv_grow_note = (TextView) findViewById(R.id.tv_grow_note);
        tv_grow_tips = (TextView) findViewById(R.id.tv_grow_tips);

        no_scroll_listView = (NoScrollListView) findViewById(R.id.no_scroll_listView);
        adapter = new ListAdapter();
        no_scroll_listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftBtn) {
            finish();
        }
    }

    /**
     * Clearing first keeps a repeated call from duplicating rows, and a null grade list leaves the
     * list empty. getGrczInfo is read four times without a check, so the model must carry it.
     */
    public void result(FinancialGrowModel model) {
        dataList.clear();
        if (model.getGradeList() != null)
            dataList.addAll(model.getGradeList());

        adapter.notifyDataSetChanged();
        // The avatar URL is a fixed host prefix followed by the member's image path, loaded with
        // the application's logo display options.
        ImageLoader.getInstance().displayImage("http://images.example/" + model.getGrczInfo().getMem_img(),
                civ_head, MyApplication.getInstance().getOptionsLogo());
        tv_grow_num.setText(model.getGrczInfo().getXp());
        tv_grow_note.setText(model.getGrczInfo().getNextXp());
        tv_grow_tips.setText(model.getGrczInfo().getGzms());
    }

    class ViewHolder {
        TextView tv_name, tv_desc, tv_state;
    }

    class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id because the items have no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Only new rows are inflated; the holder is stored in the view tag so recycled rows
            // skip the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_financial_grow,
                        null);
                holder = new ViewHolder();
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
                holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            FinancialGrowModel.GradeListBean model = dataList.get(position);
            holder.tv_name.setText(model.getGrade_name());
            // grade_desc is placed between a fixed prefix and suffix to form the threshold text.
            holder.tv_desc.setText("学习成长值达到" + model.getGrade_desc()+"分");
            // Only the exact string "1" counts as held; any other value, null included, takes the
            // greyed branch. Both branches set visibility and colors, because a recycled row would
            // otherwise keep the previous row's styling.
            if ("1".equals(model.getIs_have())) {
                holder.tv_state.setVisibility(View.GONE);
                holder.tv_name.setTextColor(getResources().getColor(R.color.color_000000));
                holder.tv_desc.setTextColor(getResources().getColor(com.weltevel.R.color.color_333333));
            } else {
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_name.setTextColor(getResources().getColor(com.jalvibex.R.color.color_999999));
                holder.tv_desc.setTextColor(getResources().getColor(com.jalvibex.R.color.color_999999));
            }
            return convertView;
        }
    }
}
