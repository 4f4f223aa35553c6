/*
 * Builds a list section from one module bean. The constructor inflates the section layout and
 * copies the bean's list, name and description into fields. It then calls initView, which fills
 * the header texts and attaches an inner adapter over that list. Each row shows a title, the
 * teacher and release date, and a price label. Tapping a row opens NewWebViewtActivity with that
 * row's course_id. dataList must be set before initView runs, because the adapter reads it
 * directly. getView hands the inflated root to the caller to place in its layout.
 */
package com.pelvelin.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.pelvelin.model.FinancialHomeUtilsModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.kecheng.NewWebViewtActivity;
import com.zenvafen.view.util.NoScrollListView;

import java.util.List;

/*
 * 理财顾问
 */
public class FinancialCounselorView {
    Context context;
    View view;
    MyApplication application;
    TextView tv_module_name,tv_module_desc;
    NoScrollListView listView;
    ListAdapter adapter;
    List<FinancialHomeUtilsModel.ModuleListBean.LcgwListBean> dataList;
    String title,desc;

    public FinancialCounselorView(Context context, FinancialHomeUtilsModel.ModuleListBean module_bean) {
        this.context = context;
        // Inflated with no parent, so the root's layout_ attributes from the XML are not applied
        // here.
        view = LayoutInflater.from(context).inflate(R.layout.view_financial_counselor, null);
        application= (MyApplication) context.getApplicationContext();
        // Both the adapter and the row click listener index into this list by position.
        dataList=module_bean.getLcgwList();
        title=module_bean.getModule_name();
        desc=module_bean.getModule_desc();
        initView(view);
    }

    public View getView() {
        return view;
    }

    public void initView(View view) {
        tv_module_name= (TextView) view.findViewById(R.id.tv_module_name);
        tv_module_name.setText(title);
        tv_module_desc= (TextView) view.findViewById(R.id.tv_module_desc);
        tv_module_desc.setText(desc);
        listView = (NoScrollListView) view.findViewById(R.id.listView);
        adapter = new ListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent  intent = new Intent(context,NewWebViewtActivity.class);
                intent.putExtra("top","true");
                intent.putExtra("class_id","0");
                // position is the row's index in dataList, the same list the adapter draws rows
                // from.
                intent.putExtra("course_id",dataList.get(position).getCourse_id());
                context.startActivity(intent);
            }
        });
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
            ViewHolder holder;
            // Rows are recycled. Only a newly inflated row looks up its TextViews and caches them
            // in a ViewHolder tag; a reused row takes the holder back from its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_financial_counselor, null);
                holder = new ViewHolder();
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            FinancialHomeUtilsModel.ModuleListBean.LcgwListBean bean=dataList.get(position);
            holder.tv_title.setText(bean.getTitle());
            // Teacher name and release date share one TextView, separated by four spaces.
            holder.tv_time.setText(bean.getTeacher_name()+"    "+bean.getRelease_date());
            // A gold cost of "0" shows the free label even when is_payed is "1". Otherwise
            // is_payed "1" shows the bought label, and any other value shows the cost with a
            // points suffix. For example, cost "20" with is_payed "0" gives "20积分".
            if ("0".equals(bean.getGold_cost())) {
                holder.tv_money.setText("免费");
            } else {
                if ("1".equals(bean.getIs_payed())){
                    holder.tv_money.setText("已购买");
                }else {
                    holder.tv_money.setText(bean.getGold_cost() + "积分");
                }
            }
            return convertView;
        }
    }

    /**
     * Holds a row's three TextViews so findViewById runs once per inflated row.
     */
    class ViewHolder {
        TextView tv_title,tv_time,tv_money;
    }
}
