/*
 * Builds a course-list card for one home-screen module. The module id picks one of four layouts,
 * the name and description fill the heading, and a non-scrolling list shows each document's title,
 * price label and study count. Tapping a row opens NewWebViewtActivity for that document's course.
 * The adapter reads dataList directly, and the constructor sets it once from the module.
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
import com.android.volley.RequestQueue;
import com.pelvelin.model.FinancialHomeUtilsModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.kecheng.NewWebViewtActivity;
import com.zenvafen.view.util.NoScrollListView;

import java.util.List;

public class FinancialManagerView {
    Context context;
    View view;
    TextView tv_module_name;
    TextView tv_module_desc;
    NoScrollListView listView;

    MyApplication application;

    ListAdapter adapter;

    List<FinancialHomeUtilsModel.ModuleListBean.DocumentListBean> dataList;

    String title;
    String desc;

    RequestQueue mQueue;

    /**
     * module_id must be non-null, because switching on a null String throws NullPointerException.
     * Ids 8 and 18 share the second layout, and any unknown id falls back to the first.
     */
    public FinancialManagerView(Context context, FinancialHomeUtilsModel.ModuleListBean moduleListBean) {
        this.context = context;
        String module_id = moduleListBean.getModule_id();
        switch (module_id) {
            case "7":
                view = LayoutInflater.from(context).inflate(R.layout.view_financial_manager1, null);
                break;
            case "8":
                view = LayoutInflater.from(context).inflate(R.layout.view_financial_manager2, null);
                break;
            case "9":
                view = LayoutInflater.from(context).inflate(R.layout.view_financial_manager3, null);
                break;
            case "10":
                view = LayoutInflater.from(context).inflate(R.layout.view_financial_manager4, null);
                break;
            case "18":
                view = LayoutInflater.from(context).inflate(R.layout.view_financial_manager2, null);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.view_financial_manager1, null);
                break;
        }
        application = (MyApplication) context.getApplicationContext();
        mQueue = MyApplication.getInstance().getRequestQueue();
        // Assigned before initView, because the adapter created there reads this list.
        dataList = moduleListBean.getDocumentList();
        title = moduleListBean.getModule_name();
        desc = moduleListBean.getModule_desc();
        initView(view);

    }

    public View getView() {
        return view;
    }

    public void initView(View view) {
        tv_module_name = (TextView) view.findViewById(R.id.tv_module_name);
        tv_module_name.setText(title);

        tv_module_desc = (TextView) view.findViewById(R.id.tv_module_desc);
        tv_module_desc.setText(desc);

        listView = (NoScrollListView) view.findViewById(R.id.listView);
        adapter = new ListAdapter();
        listView.setAdapter(adapter);
        // Row position indexes dataList directly. top and class_id are the same fixed values for
        // every row.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(context, NewWebViewtActivity.class);
                intent.putExtra("top", "true");
                intent.putExtra("class_id", "0");
                intent.putExtra("course_id", dataList.get(position).getCourse_id());
                context.startActivity(intent);
            }
        });

    }


    /**
     * Caches a row's text views in its tag, so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_money;
        TextView tv_number;
    }

    class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // dataList must not be null, or the list throws when it asks for the count.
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
            // A new row is inflated only when there is none to recycle. Otherwise the holder saved
            // in its tag is reused.
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_financial_manager,
                        null);
                viewHolder = new ViewHolder();
                viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
                viewHolder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            FinancialHomeUtilsModel.ModuleListBean.DocumentListBean documentListBean = dataList.get(position);

            viewHolder.tv_title.setText(documentListBean.getTitle());
            // Price label: a cost of "0" shows "free" whatever is_payed says. Otherwise is_payed
            // "1" shows "purchased", and anything else shows the cost in points. For example,
            // gold_cost "30" with is_payed "0" gives "30积分".
            if("0".equals(documentListBean.getGold_cost())){
                viewHolder.tv_money.setText("免费");
            }else{
                if("1".equals(documentListBean.getIs_payed())){
                    viewHolder.tv_money.setText("已购买");
                }else{
                    viewHolder.tv_money.setText(documentListBean.getGold_cost()+"积分");
                }
            }
           // Study count is the click number followed by a "people have studied" suffix; a null
           // count prints as "null".
           viewHolder.tv_number.setText(documentListBean.getClicknum()+"人已学");
            return convertView;
        }
    }

}
