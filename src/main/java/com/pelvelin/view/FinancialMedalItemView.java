/*
 * Builds one themed medal section with a title, a description and a grid of cups, each cup shown
 * as a name and a remotely loaded picture. The constructor picks the layout, copies the cup list
 * into its own list, and then wires the views in initView. The inner adapter reads that list
 * directly, so the list has to be filled before the adapter is attached. Callers take the finished
 * tree from getView.
 */
package com.pelvelin.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;
import com.pelvelin.model.FinancialMedalModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.view.util.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FinancialMedalItemView {

    Context context;
    View view;
    MyGridView gridView;
    ListAdapter adapter;
    /**
     * Owned copy of the cups. It stays empty when the model has no cup list, so the grid then
     * shows zero cells.
     */
    List<FinancialMedalModel.CupinfoBean.CupsBean> dataList = new ArrayList<>();
    FinancialMedalModel.CupinfoBean financialMapModel;
    TextView tv_title, tv_desc;
    String title;
    String desc;

    public FinancialMedalItemView(Context context, FinancialMedalModel.CupinfoBean financialMapModel, int position) {
        this.context = context;
        // The first section (position 0) has its own layout and every other position shares the
        // second one, so both layouts must define tv_title, tv_desc and gridView.
        if (position == 0)
            view = LayoutInflater.from(context).inflate(R.layout.view_financial_medal, null);
        else
            view = LayoutInflater.from(context).inflate(R.layout.view_financial_medal2, null);
        this.financialMapModel = financialMapModel;
        if (financialMapModel.getCups() != null)
            this.dataList.addAll(financialMapModel.getCups());
        title = financialMapModel.getTheme_name();
        desc = financialMapModel.getJs();
        // Runs last because initView reads title, desc and dataList.
        initView(view);
    }

    public View getView() {
        return view;
    }

    public void initView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        tv_desc.setText(desc);
        gridView = (MyGridView) view.findViewById(R.id.gridView);
        adapter = new ListAdapter();
        gridView.setAdapter(adapter);
    }

    class ViewHolder {
        TextView tv_name;
        ImageView imageView;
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Rows are recycled: a row is inflated and its holder stored as the tag only when no
            // view is passed in, and later calls reuse that holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_financial_medal, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            FinancialMedalModel.CupinfoBean.CupsBean cupsBean = dataList.get(position);
            viewHolder.tv_name.setText(cupsBean.getCup_name());
            // The model's picture path is appended to a fixed host prefix, so cup_pic is used as a
            // path relative to that host. The display options come from the application object.
            ImageLoader.getInstance().displayImage("http://images.example/" + cupsBean.getCup_pic(), viewHolder.imageView, MyApplication.getInstance().getOptions());
            return convertView;
        }
    }


}
