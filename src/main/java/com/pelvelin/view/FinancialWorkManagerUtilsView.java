/*
 * Builds a standalone block that shows one module's name and description above a list of its
 * tools, each row with a title, a type icon and a clickable text that opens the tool's file. The
 * constructor copies the tool list, name and description out of the module bean, inflates the
 * layout and then binds it. The inner adapter reads the same dataList for the row count, row
 * binding and click handling. A click passes the tool's path to the system as a VIEW intent, and
 * callers add the result of getView() to their own layout.
 */
package com.pelvelin.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;
import com.pelvelin.model.FinancialHomeUtilsModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.view.util.NoScrollListView;

import java.util.List;

public class FinancialWorkManagerUtilsView {
    TextView tv_module_name;
    TextView tv_module_desc;
    NoScrollListView listView;
    ListAdapter adapter;
    Context context;
    View view;
    /**
     * Read by the adapter for the count, each row and each click; a null list would throw in
     * getCount.
     */
    List<FinancialHomeUtilsModel.ModuleListBean.ToolsListBean> dataList;
    String title;
    String desc;
    MyApplication application;

    public FinancialWorkManagerUtilsView(Context context, FinancialHomeUtilsModel.ModuleListBean moduleListBean) {
        this.context = context;
        // Inflated with no parent, so the view stays detached until a caller adds getView() to a
        // container.
        this.view = LayoutInflater.from(context).inflate(R.layout.view_financial_work_manager_utils, null);
        application = (MyApplication) context.getApplicationContext();
        dataList = moduleListBean.getToolsList();
        title = moduleListBean.getModule_name();
        desc = moduleListBean.getModule_desc();
        // Must run after the three fields above are set, because it writes title and desc into the
        // text views and the adapter it creates reads dataList.
        initView(view);
    }

    public View getView() {
        return view;
    }

    public void initView(View view1) {
        tv_module_name = (TextView) view1.findViewById(R.id.tv_module_name);
        tv_module_name.setText(title);
        tv_module_desc = (TextView) view1.findViewById(R.id.tv_module_desc);
        tv_module_desc.setText(desc);
        listView = (NoScrollListView) view1.findViewById(R.id.listView);
        adapter = new ListAdapter();
        listView.setAdapter(adapter);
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_financial_work_manager_utils, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                viewHolder.tv_down = (TextView) convertView.findViewById(R.id.tv_down);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            FinancialHomeUtilsModel.ModuleListBean.ToolsListBean toolsListBean = dataList.get(position);
            viewHolder.tv_title.setText(toolsListBean.getTitle());
            // A new listener is set on every bind, so a recycled row opens the item at the
            // position it now shows rather than the one it was first created for.
            viewHolder.tv_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downLoad(dataList.get(position).getFiletype(), dataList.get(position).getFilepath());
                }
            });
            // Maps the file type code to an icon, e.g. "4" shows the PDF icon. A code outside 1 to
            // 8 sets nothing, so a recycled row keeps the background it already had, and a null
            // code throws NullPointerException in the switch.
            switch (toolsListBean.getFiletype()) {
                case "1":
                    viewHolder.imageView.setBackgroundResource(R.drawable.icon_word);
                    break;
                case "2":
                    viewHolder.imageView.setBackgroundResource(R.drawable.icon_excel);
                    break;
                case "3":
                    viewHolder.imageView.setBackgroundResource(R.drawable.icon_ppt);
                    break;
                case "4":
                    viewHolder.imageView.setBackgroundResource(R.drawable.icon_pdf);
                    break;
                case "5":
                    viewHolder.imageView.setBackgroundResource(R.drawable.icon_video);
                    break;
                case "6":
                    viewHolder.imageView.setBackgroundResource(R.drawable.icon_audio);
                    break;
                case "7":
                    viewHolder.imageView.setBackgroundResource(R.drawable.icon_pic);
                    break;
                case "8":
                    viewHolder.imageView.setBackgroundResource(R.drawable.icon_zip);
                    break;
            }
            return convertView;
        }
    }

    class ViewHolder {
        TextView tv_title;
        TextView tv_down;
        ImageView imageView;
    }

    /**
     * The path is parsed into a URI and sent as a VIEW intent, so whichever installed app handles
     * that URI opens it; startActivity throws ActivityNotFoundException when no app matches.
     */
    private void downLoad(String filetype, String filepath) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(filepath);
        intent.setData(content_url);
        context.startActivity(intent);

    }
}
