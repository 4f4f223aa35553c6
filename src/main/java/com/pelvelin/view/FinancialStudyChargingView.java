/*
 * Builds one module card with a title, a description, like and dislike toggles and a list of
 * course series. The constructor copies the module fields from the bean and calls initView, which
 * binds the widgets, sets ListAdapter over the bean's series list and paints the like state.
 * Tapping a toggle goes through onClick to postHttp, whose success handler repaints the icons
 * through setLikeState. likestate is the one piece of state that the click guard and the icons
 * share. Tapping a series opens its course package screen.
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
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelvelin.activity.FinancialHomeActivity;
import com.pelvelin.model.FinancialHomeUtilsModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.CoursePackageInformationActivity;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;
import com.zenvafen.view.util.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FinancialStudyChargingView implements View.OnClickListener{

    Context context;
    View view;
    MyApplication application;
    TextView tv_module_name;
    TextView tv_module_desc;
    RequestQueue mQueue;
    /**
     * Series list taken from the bean; both the adapter and the item click handler index into it
     * by position.
     */
    List<FinancialHomeUtilsModel.ModuleListBean.SeriesListBean> dataList;
    ListAdapter adapter;
    NoScrollListView listView;
    View view_like;
    View view_dislike;
    String module_id;
    String title;
    String desc;
    /**
     * Current like state: "1" is liked, "2" is disliked, and anything else is neither. Only
     * setLikeState rewrites it.
     */
    String likestate;
    public FinancialStudyChargingView(Context context, FinancialHomeUtilsModel.ModuleListBean bean){
        this.context=context;
        // Inflated with no parent, so the root's XML layout params are not applied at this point.
        view= LayoutInflater.from(context).inflate(R.layout.view_financial_study_charging,null);
        application=(MyApplication) context.getApplicationContext();
        mQueue = MyApplication.getInstance().getRequestQueue();
        dataList=bean.getSeriesList();
        module_id=bean.getModule_id();
        title=bean.getModule_name();
        desc=bean.getModule_desc();
        likestate=bean.getLikestate();
        initView(view);
    }

    public String getModule_id(){
        return module_id;
    }

    public View getView(){
        return view;
    }
    public void initView(View view){
        tv_module_name=view.findViewById(R.id.tv_module_name);
        tv_module_name.setText(title);
        tv_module_desc=view.findViewById(R.id.tv_module_desc);
        tv_module_desc.setText(desc);
        view_like=view.findViewById(R.id.view_like);
        view_like.setOnClickListener(this);
        view_dislike=view.findViewById(R.id.view_dislike);
        view_dislike.setOnClickListener(this);
        listView=view.findViewById(R.id.listView);
        adapter=new ListAdapter();
        listView.setAdapter(adapter);
        // Runs after both toggle views are found, because setLikeState writes their backgrounds.
        setLikeState(likestate);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent_broadcast = new Intent("start_play");
                context.sendBroadcast(mIntent_broadcast);
                if(context instanceof FinancialHomeActivity){
                    ((FinancialHomeActivity) context).stopPlay();
                }
                Intent intent=new Intent(context, CoursePackageInformationActivity.class);
                intent.putExtra("series_id",dataList.get(position).getSeries_id());
                intent.putExtra("type","-1");
                context.startActivity(intent);
            }
        });
    }

    /**
     * Any value other than "1" or "2", including null, shows both icons gray.
     */
    private void setLikeState(String likeState){
        likestate=likeState;
        if("1".equals(likestate)){
            view_like.setBackgroundResource(R.drawable.icon_like_bright);
            view_dislike.setBackgroundResource(R.drawable.icon_dislike_gray);
        }else if("2".equals(likestate)){
            view_like.setBackgroundResource(R.drawable.icon_like_gray);
            view_dislike.setBackgroundResource(R.drawable.icon_dislike_bright);
        }else{
            view_like.setBackgroundResource(R.drawable.icon_like_gray);
            view_dislike.setBackgroundResource(R.drawable.icon_dislike_gray);
        }
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        if(id==R.id.view_like){
            // Tapping the toggle that is already active does nothing, so no request repeats the
            // current state. Switching from liked to disliked sends "2" directly.
            if("1".equals(likestate)){
                return;
            }
            postHttp(mQueue,module_id,"1");
        }else if(id==R.id.view_dislike){
            if("2".equals(likestate)){
                return;
            }
            postHttp(mQueue,module_id,"2");
        }
    }

    /**
     * Sends the module id and the new state, and changes the icons only after the server confirms,
     * so a failed request leaves the old state on screen.
     */
    public void postHttp(RequestQueue queue, final String module_id,final String likeState) {
        DensityUtil.showDialog(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("module_id", module_id);
        params.put("likestate", likeState);

        // The parameters travel in the URL built here; getParams below contributes no fields.
        String url= MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog();
                try {
                    // get returns the raw JSON value, so this matches only when returncode is the
                    // string "0". Any other value shows the server's returnmsg.
                    if ("0".equals(response.get("returncode"))) {
                        // The icons are repainted only when the host is a FinancialHomeActivity
                        // that is not finishing. In any other context, a success leaves likestate
                        // unchanged.
                        if(context instanceof FinancialHomeActivity&&!((FinancialHomeActivity)context).isFinishing()){
                            setLikeState(likeState);
                        }
                    }else{
                        Toast.makeText(context,  response.getString("returnmsg"), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissing here and at the top of onResponse closes the dialog opened in
                // postHttp on every completed request.
                DensityUtil.dismissDialog();
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();

            }
        };

        MyJsonObjectRequest mJsonObjectRequest=new MyJsonObjectRequest(ConstGloble.setLike,url, listener, errorListener,context) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();

                return params;
            }

        };

        // 15 s timeout with one retry. With a backoff multiplier of 1.0, Volley grows the timeout
        // by its own length, so the retry waits up to 30 s.
        mJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
        queue.add(mJsonObjectRequest);
    }

    class ListAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return dataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Rows are recycled: a new row is inflated only when none is passed in, and its holder
            // is cached in the tag for reuse.
            if(view==null){
                view=LayoutInflater.from(context).inflate(R.layout.item_financial_study_charging,null);
                viewHolder=new ViewHolder();
                viewHolder.tv_title=view.findViewById(R.id.tv_title);
                viewHolder.tv_money=view.findViewById(R.id.tv_money);
                viewHolder.tv_number=view.findViewById(R.id.tv_number);
                viewHolder.tv_course_num=view.findViewById(R.id.tv_course_num);
                viewHolder.imageView=view.findViewById(R.id.imageView);
                view.setTag(viewHolder);
            }else{
                viewHolder=(ViewHolder)view.getTag();
            }
            FinancialHomeUtilsModel.ModuleListBean.SeriesListBean bean=dataList.get(i);
            viewHolder.tv_title.setText(bean.getTitle());
            viewHolder.tv_course_num.setText("共"+bean.getCourse_num()+"节课");
            // Price label order: a cost of "0" shows the free label even if the series is bought.
            // Otherwise is_payed "1" shows the bought label, and anything else shows the cost with
            // a points suffix. For example, cost "30" and unpaid shows 30 plus the points suffix.
            if("0".equals(bean.getGold_cost())){
                viewHolder.tv_money.setText("免费");
            }else if("1".equals(bean.getIs_payed())){
                viewHolder.tv_money.setText("已购买");
            }else{
                viewHolder.tv_money.setText(bean.getGold_cost()+"积分");
            }
            // The picture path is appended to a fixed media base address, and the loader uses the
            // application's shared display options.
            ImageLoader.getInstance().displayImage("http://course-media.example/"+bean.getPic_path(),viewHolder.imageView, MyApplication.getInstance().getOptions());
            viewHolder.tv_number.setText(bean.getClicknum()+"人已看");
            return view;
        }
    }

    class ViewHolder{
        TextView tv_title;
        TextView tv_money;
        TextView tv_number;
        TextView tv_course_num;
        CircleImageView imageView;
    }
}
