/*
 * Builds a section that features the first item of a module's list and shows the rest as rows. The
 * constructor takes the list from the bean, moves its first element into scjdBean, and hides the
 * whole view when the list is empty. initView shows the featured item's title and picture in the
 * header and gives the remaining items to an inner adapter. Tapping the header or a row opens
 * NewWebViewtActivity with that item's course_id. Header clicks go through this class's onClick,
 * and row clicks go through an anonymous listener.
 */
package com.pelvelin.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;
import com.pelvelin.model.FinancialHomeUtilsModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.kecheng.NewWebViewtActivity;
import com.zenvafen.view.util.CircleImageView;
import com.zenvafen.view.util.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/*
 * 解读基金
 */
public class FinancialInterpretFundView implements View.OnClickListener {
    Context context;
    View view,fl_title;
    MyApplication application;
    TextView tv_module_name;
    ImageView imageView;
    NoScrollListView listView;
    ListAdapter adapter;
    List<FinancialHomeUtilsModel.ModuleListBean.ScjdBean> zxjjBeanList;
    FinancialHomeUtilsModel.ModuleListBean.ScjdBean scjdBean;
    String title;

    public FinancialInterpretFundView(Context context, FinancialHomeUtilsModel.ModuleListBean module_bean) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.view_financial_interpret_fund, null);
        application= (MyApplication) context.getApplicationContext();
        zxjjBeanList=module_bean.getScjd();
        if (zxjjBeanList.size()>0) {
            scjdBean = zxjjBeanList.get(0);
            // The first item is removed from the list itself, so it appears only in the header and
            // never again as a row; for example, five items give one header and four rows.
            zxjjBeanList.remove(0);
            view.setVisibility(View.VISIBLE);
        }else {
            // With an empty list the view is gone and scjdBean stays null, so initView skips the
            // header and the adapter receives an empty list.
            view.setVisibility(View.GONE);
        }
        title=module_bean.getModule_name();
        initView(view);
    }

    private void initView(View view) {
        tv_module_name= (TextView) view.findViewById(R.id.tv_module_name);
        imageView=(ImageView) view.findViewById(R.id.imageView);
        // scjdBean is null when the list was empty, and then the header is left unfilled.
        if (scjdBean!=null) {
            tv_module_name.setText(scjdBean.getTitle());
            ImageLoader.getInstance().displayImage("http://images.example/" + scjdBean.getPic_path(),imageView,
                    application.getOptions());
        }
        fl_title=view.findViewById(R.id.fl_title);
        fl_title.setOnClickListener(this);
        listView = (NoScrollListView) view.findViewById(R.id.listView);
        adapter = new ListAdapter();
        listView.setAdapter(adapter);
        // Replaces the adapter's initial empty list with the remaining items and makes the list
        // view redraw.
        adapter.setDataList(zxjjBeanList);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, NewWebViewtActivity.class);
                intent.putExtra("top", "true");
                intent.putExtra("class_id", "0");
                // Reads through the adapter so the index refers to the same list the rows were
                // drawn from.
                intent.putExtra("course_id", adapter.getDataList().get(position).getCourse_id());
                context.startActivity(intent);
            }
        });
    }

    public View getView() {
        return view;
    }

    @Override
    public void onClick(View v) {
        // Navigation happens only for the header frame and only when a featured item exists.
        if (v.equals(fl_title)){
            if (scjdBean!=null) {
                Intent intent = new Intent(context, NewWebViewtActivity.class);
                intent.putExtra("top", "true");
                intent.putExtra("class_id", "0");
                intent.putExtra("course_id", scjdBean.getCourse_id());
                context.startActivity(intent);
            }
        }
    }

    class ListAdapter extends BaseAdapter {

        /**
         * Starts empty so getCount returns 0 until setDataList supplies the items.
         */
        List<FinancialHomeUtilsModel.ModuleListBean.ScjdBean> dataList=new ArrayList<>();

        public List<FinancialHomeUtilsModel.ModuleListBean.ScjdBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<FinancialHomeUtilsModel.ModuleListBean.ScjdBean> dataList) {
            // The caller's list is kept by reference; notifyDataSetChanged makes the list view
            // redraw from it.
            this.dataList = dataList;
            notifyDataSetChanged();
        }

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
            // Rows are recycled. A newly inflated row caches its five views in a ViewHolder tag,
            // and a reused row takes them back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_financial_interpre_fund, null);
                holder = new ViewHolder();
                holder.image_logo= (CircleImageView) convertView.findViewById(R.id.image_logo);
                holder.tv_title=(TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_money=(TextView) convertView.findViewById(R.id.tv_money);
                holder.tv_num=(TextView) convertView.findViewById(R.id.tv_num);
                holder.tv_time=(TextView) convertView.findViewById(R.id.tv_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_title.setText(dataList.get(position).getTitle());
            // A cost of "0" shows the free label whatever is_payed says. Cost "50" with is_payed
            // "1" shows the bought label, and cost "50" with is_payed "0" shows "50积分".
            if ("0".equals(dataList.get(position).getGold_cost())) {
                holder.tv_money.setText("免费");
            } else {
                if ("1".equals(dataList.get(position).getIs_payed())){
                    holder.tv_money.setText("已购买");
                }else {
                    holder.tv_money.setText(dataList.get(position).getGold_cost() + "积分");
                }
            }
            // The click count is followed by a viewed-by suffix; for example, 12 gives "12人看过".
            holder.tv_num.setText(dataList.get(position).getClicknum()+"人看过");
            holder.tv_time.setText(dataList.get(position).getCreate_time());
            // A recycled row may still hold, or be loading, the previous item's picture. For an
            // item without a path, the pending load is cancelled and the image and background are
            // cleared so no stale picture shows.
            if (TextUtils.isEmpty(dataList.get(position).getPic_path())){
                holder.image_logo.setBackground(null);
                ImageLoader.getInstance().cancelDisplayTask(holder.image_logo);
                holder.image_logo.setImageDrawable(null);
            }else {
                ImageLoader.getInstance().displayImage("http://images.example/" + dataList.get(position).getPic_path(),
                        holder.image_logo, application.getOptions());
            }

            return convertView;
        }

        /**
         * Caches the row's image view and four TextViews for reuse by getView.
         */
        class ViewHolder {
            CircleImageView image_logo;
            TextView tv_title,tv_money,tv_num,tv_time;
        }
    }

}
