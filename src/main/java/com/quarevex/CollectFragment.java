/*
 * Shows a paged list of entries of two kinds fetched from the server: entries whose type is "1"
 * open InformationWebViewActivity with their course id, and all others open
 * CoursePackageInformationActivity. The value passed to setType must be in place before
 * onCreateView, because creating the view requests page 1 at once. postHttp builds the request
 * from type and page, Gson parses the response, and result merges it into list and hands that same
 * list to the adapter. Pull-to-refresh resets page to 1, load-more increments it, and the error
 * handler steps back a failed load-more page.
 */
package com.quarevex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.activity.InformationWebViewActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bean.CollectBean;
import com.bean.CollectBean.ColllistBean;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.CoursePackageInformationActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;
import com.zenvafen.view.util.MorePageListView;
import com.jalvibex.utils.ToastUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CollectFragment extends Fragment {
    MorePageListView listView;
    ChangeColorUtil changeColorUtil;
    RequestQueue mQueue;
    String type;
    ListAdapter adapter;

    Context context;

    /**
     * Must be called before the view is created; the value goes straight into the first request's
     * parameters.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect, null, false);
        context = getActivity();

        changeColorUtil = new ChangeColorUtil(context);
        mQueue = MyApplication.getInstance().getRequestQueue();
        // initView has to run before initData, because initData reads the adapter that initView
        // creates.
        initView(view);
        initData();

        return view;
    }

    private void initView(View view) {
        listView = (MorePageListView) view.findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each lookup subtracts one from the click position, so the data row at index n is
                // the one clicked at position n + 1.
                ColllistBean colllistBean = adapter.getDataList().get(position - 1);
                String type = colllistBean.getType();
                if ("1".equals(type)) {
                    Intent intent = new Intent(context, InformationWebViewActivity.class);
                    intent.putExtra("course_id", adapter.getDataList().get(position - 1).getCourse_id());
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(context, CoursePackageInformationActivity.class);
                    intent.putExtra("series_id", adapter.getDataList().get(position - 1).getCourse_id());
                    intent.putExtra("type", "-1");
                    // IsClassPage is 1 only when is_custom is exactly "1"; any other value,
                    // including null, sends 0.
                    if ("1".equals(adapter.getDataList().get(position - 1).getIs_custom())) {
                        intent.putExtra("IsClassPage", 1);
                    } else {
                        intent.putExtra("IsClassPage", 0);
                    }
                    context.startActivity(intent);
                }
            }
        });
        listView.setCanRefresh(true);
        listView.setCanLoadMore(true);
        listView.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request so postHttp asks for the next page; if that
                // request fails, the error handler lowers it again.
                page++;
                postHttp();
            }
        });
        listView.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads from the first page, and result clears the old rows once that
                // page arrives.
                page = 1;
                postHttp();
            }
        });
        adapter = new ListAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * Holds every page fetched since the last refresh; after the first result the adapter holds
     * this same list object.
     */
    List<ColllistBean> list = new ArrayList<>();
    int page = 1;

    private void initData() {
        // initView has just created a new adapter whose list is empty, so the first page is
        // requested whenever the view is created; list may still hold earlier rows, and setting
        // page to 1 makes result clear them.
        if (adapter.getDataList().size() == 0) {
            page = 1;
            postHttp();
        }

    }


    private void result(CollectBean bean) {
        // Both indicators are closed on every response, whichever of refresh or load-more started
        // the request.
        listView.onRefreshComplete();
        listView.onLoadMoreComplete();
        if (page == 1) {
            list.clear();
        }
        list.addAll(bean.getColllist());
        // A page shorter than the limit of 10 is taken as the last one: e.g. page 3 returning 4
        // items adds them and turns load-more off, while a full 10 keeps it on. A null colllist
        // would throw here and in addAll above.
        if (bean.getColllist().size() < 10) {
            listView.setCanLoadMore(false);
        } else {
            listView.setCanLoadMore(true);
        }
        // Passing the same list again still calls notifyDataSetChanged, which redraws the rows
        // including the newly added items.
        adapter.setDataList(list);
    }

    public void postHttp() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);

        // limit must stay 10 to match the short-page check in result.
        params.put("page", "" + page);
        params.put("limit", "10");

        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                CollectBean bean = new Gson().fromJson(arg0.toString(), CollectBean.class);

                result(bean);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
                // Example: page 2 fails, page drops back to 1, and the next load-more asks for 2
                // again; a failed refresh leaves page at 1.
                if (page > 1) {
                    page--;
                }
                ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
            }
        };

        MyJsonObjectRequest sampleRequest = new MyJsonObjectRequest(ConstGloble.getCollectionList, url, listener, errorListener, context);
        // Allows 15000 ms per attempt, with Volley's default retry count and backoff multiplier.
        sampleRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(sampleRequest);
    }

    class ListAdapter extends BaseAdapter {
        List<ColllistBean> dataList = new ArrayList<>();

        public void setDataList(List<ColllistBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        public List<ColllistBean> getDataList() {
            return dataList;
        }

        /**
         * With two view types, a recycled view passed back to getView comes from the same type as
         * the row being bound, so its holder fields match its layout.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Type "1" entries get view type 0, the layout with title, time and image; every other
            // value, including null, gets type 1. Returned values must stay below
            // getViewTypeCount.
            if ("1".equals(dataList.get(position).getType())) {
                return 0;
            } else {
                return 1;
            }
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

            int type = getItemViewType(position);

            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                if (type == 0) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.view_utils_information_list2, null);
                    viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                    viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                    viewHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
                } else {
                    viewHolder = new ViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.class_series_list_item, null);
                    viewHolder.image_logo = (ImageView) convertView.findViewById(R.id.image_logo);
                    viewHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                    viewHolder.goumai_tv = (TextView) convertView.findViewById(R.id.goumai_tv);
                    viewHolder.title = (TextView) convertView.findViewById(butterknife.R.id.title);
                    viewHolder.jinmi = (TextView) convertView.findViewById(R.id.jinmi);
                    viewHolder.jinmi_mianfei = (TextView) convertView.findViewById(R.id.jinmi_mianfei);
                    viewHolder.data = (TextView) convertView.findViewById(R.id.data);
                    viewHolder.image = (CircleImageView) convertView.findViewById(R.id.image);
                }

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            ColllistBean bean = dataList.get(position);

            if (type == 0) {
                viewHolder.tv_title.setText(bean.getTitle());
                viewHolder.tv_time.setText(bean.getRelease_time());

                if (TextUtils.isEmpty(bean.getPic_path())) {
                    viewHolder.iv_image.setVisibility(View.GONE);
                } else {
                    // pic_path may hold several comma-separated paths and only the first is shown,
                    // e.g. "a.jpg,b.jpg" loads a.jpg. A value made only of commas, such as ",",
                    // splits into an empty array and the image is hidden.
                    String[] split = bean.getPic_path().split(",");
                    if (split.length > 0) {
                        viewHolder.iv_image.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(split[0], viewHolder.iv_image, MyApplication.getInstance().getOptions());
                    } else {
                        viewHolder.iv_image.setVisibility(View.GONE);
                    }
                }
            } else {
                viewHolder.image.setVisibility(View.VISIBLE);
                viewHolder.image_logo.setVisibility(View.GONE);

                // Reads from the fragment's list rather than dataList; after result both refer to
                // the same list, so position picks the same item.
                ImageLoader.getInstance().displayImage(list.get(position).getPic_path(), viewHolder.image, MyApplication.getInstance().getOptions(), null);
                viewHolder.goumai_tv.setVisibility(View.GONE);
                viewHolder.jinmi_mianfei.setVisibility(View.GONE);
                viewHolder.jinmi.setVisibility(View.VISIBLE);
                viewHolder.title.setText(list.get(position).getTitle());
                // The click count is wrapped in a font tag carrying the current skin color,
                // followed by fixed text, and rendered as HTML.
                viewHolder.jinmi.setText(Html.fromHtml("<font color='" + SkinPackageUtil.getSkin_colors() + "'>" + list.get(position).getClicknum() + "</font>" + "人看过"));
                viewHolder.data.setText("");
                viewHolder.tv_state.setVisibility(View.GONE);
                ChangeColorUtil.BitmapDra(viewHolder.tv_state, ContextCompat.getColor(context, R.color.black), DensityUtil.dip2px(context, 5));
                // An alpha of 125 out of 255 makes that background about half transparent.
                viewHolder.tv_state.getBackground().setAlpha(125);

            }

            return convertView;
        }
    }

    /**
     * One holder class serves both layouts; only the fields found in the inflated layout are set
     * and the rest stay null.
     */
    class ViewHolder {
        ImageView image_logo;
        TextView tv_state;
        TextView goumai_tv;
        TextView title;
        TextView jinmi;
        TextView jinmi_mianfei;
        TextView data;
        TextView tv_title;
        TextView tv_time;
        ImageView iv_image;
        CircleImageView image;
    }
}
