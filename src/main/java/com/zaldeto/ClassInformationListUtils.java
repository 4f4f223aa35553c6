/*
 * Builds a self-contained section with an icon title and a non-scrolling list of news items. Each
 * row shows a title, a release time and the first image listed in its comma-separated pic path.
 * The constructor inflates and wires everything, so callers only need getView. Tapping a row opens
 * InformationWebViewActivity with that item's course id and the class id. Tapping the "again" text
 * opens InformationListActivity.
 */
package com.zaldeto;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.activity.InformationListActivity;
import com.activity.InformationWebViewActivity;
import com.bean.HomeBean;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.NoScrollListView;
import com.weltevel.utils.ImageTitleUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级咨询列表组件
 */
public class ClassInformationListUtils implements View.OnClickListener{
    Context context;
    View view;
    LinearLayout add_view;
    String title;
    ListAdapter adapter;
    NoScrollListView no_scroll_listview;
    ChangeColorUtil changeColorUtil;
    TextView again;
    List<HomeBean.ZxListBean> list;
    MyApplication application;
    String class_id;

    public ClassInformationListUtils(Context context, String title, List<HomeBean.ZxListBean> list, String class_id
    , MyApplication application) {
        this.context = context;
        this.title = title;
        view = LayoutInflater.from(context).inflate(R.layout.view_utils_home_course, null);
        this.application = application;
        changeColorUtil = new ChangeColorUtil(context);
        this.list = list;
        this.class_id = class_id;
        // Must run after list and class_id are assigned, because it hands the list to the adapter
        // and captures class_id in the click handler.
        initVie(view);
    }


    public View getView() {
        return view;
    }

    public void initVie(View view) {
        ImageTitleUtil imageTitleUtil = new ImageTitleUtil(context, R.drawable.icon_title_zixun);
        add_view = (LinearLayout) view.findViewById(R.id.add_view);
        // Clears whatever the layout placed in the container, so the icon title becomes its only
        // child.
        add_view.removeAllViews();
        add_view.addView(imageTitleUtil.getView());
        no_scroll_listview = (NoScrollListView) view.findViewById(R.id.no_scroll_listview);
        // Keeps the embedded list from taking focus inside its parent.
        no_scroll_listview.setFocusable(false);
        adapter = new ListAdapter();
        no_scroll_listview.setAdapter(adapter);
        // The adapter receives the same list object that the click handler indexes, so a row's
        // position maps straight to its item.
        adapter.setDataList(list);
        again = (TextView) view.findViewById(R.id.again);
        again.setOnClickListener(this);
        no_scroll_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(context, InformationWebViewActivity.class);
                intent.putExtra("course_id",list.get(position).getCourse_id());
                intent.putExtra("class_id",class_id);
                context.startActivity(intent);

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id. again:
                Intent intent=new Intent(context, InformationListActivity.class);
                context.startActivity(intent);
                break;
        }
    }

    class ViewHolder {
        TextView tv_title, tv_time;
        ImageView iv_image;
    }

    /**
     * dataList starts empty, so getCount is 0 until setDataList runs. setDataList stores the given
     * reference and redraws.
     */
    class ListAdapter extends BaseAdapter {

        List<HomeBean.ZxListBean> dataList = new ArrayList<>();
        public void setDataList(List<HomeBean.ZxListBean> dataList) {
            this.dataList= dataList;
            notifyDataSetChanged();
        }

        public List<HomeBean.ZxListBean> getDataList() {
            return dataList;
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
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row already carries its ViewHolder in its tag, so findViewById runs only
            // when a row is first inflated.
            if (view == null) {
                holder=new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.view_utils_information_list2, null);
                holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
                holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
                holder.iv_image = (ImageView) view.findViewById(R.id.iv_image);
                view.setTag(holder);
            }else {
                holder=(ViewHolder) view.getTag();
            }
            HomeBean.ZxListBean courseListModel = dataList.get(position);
            holder.tv_title.setText(courseListModel.getTitle());
            holder.tv_time.setText(courseListModel.getRelease_time());
            // Only the first comma-separated path is shown. "a.jpg,b.jpg" shows a.jpg, while ","
            // splits to an empty array and hides the image. Visibility is set on every branch
            // because a recycled row keeps its previous state.
            if(!TextUtils.isEmpty(courseListModel.getPic_path())){
                String[] strings=courseListModel.getPic_path().split(",");
                if(strings.length>0){
                    holder.iv_image.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(strings[0],holder.iv_image,MyApplication.getInstance().getOptions());
                }else {
                    holder.iv_image.setVisibility(View.GONE);
                }
            }else {
                holder.iv_image.setVisibility(View.GONE);
            }
            return view;
        }
    }

}
