/*
 * Shows the papers of one exam with a live countdown of the time left, and starts a paper when its
 * row is tapped. onCreate takes exam_id and asyn_type from the intent, picks one of two list URLs
 * and posts the request through ZSExamSubjectListAsyn. getValue takes a ZSExamSubjectListModel,
 * parses the two times, starts the time display and fills the adapter. A Handler re-posts runnable
 * once a second to count sy_time down, and the item click reads that same sy_time to refuse or
 * start a paper. Returning from a paper with request code 1 posts the list request again, and
 * onDestroy drops all pending handler callbacks.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.ralnenor.onlinekaoshi.PostExamSubjectActivity;
import com.zenvafen.asyn.ZSExamSubjectListAsyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.ZSExamSubjectListModel;
import com.zenvafen.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试界面
 */
public class ZSExamSubjectListActivity extends BaseActivity implements View.OnClickListener {

    private Button leftBtn;
    private TextView title;
    Context context;
    TextView tv_message;
    TextView tv_time;
    ListView listView;
    ListAdapter adapter;
    /**
     * Backing rows for the adapter. getValue clears and refills this same instance and hands it to
     * the adapter, so getCount, getItem and getView all end up reading one list.
     */
    List<ZSExamSubjectListModel.SubjectListBean> list = new ArrayList<>();
    String exam_id;
    /**
     * Seconds left in the exam, counted down by runnable. It stays 0 until getValue parses a
     * value, so taps before then report that time is up.
     */
    long sy_time;
    /**
     * Total exam length in seconds. UpdateTime compares it with sy_time to tell an exam whose time
     * has not started (equal) from one that is running.
     */
    long sec_time;

    /**
     * "anti" switches both list requests to anti_getExamSubjectList; any other value, including
     * null, keeps zs_zxks_getExamSubjectList.
     */
    String asyn_type = "";

    Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_subject_list);
        context =this;
        handler=new Handler();
        exam_id = getIntent().getStringExtra("exam_id");
        asyn_type = getIntent().getStringExtra("asyn_type");
        initView();
        changeColor();
        String url = ConstGloble.zs_zxks_getExamSubjectList;
        if("anti".equals(asyn_type)){
            url = ConstGloble.anti_getExamSubjectList;
        }
        new ZSExamSubjectListAsyn(this).postHttp(mQueue, exam_id, url);
    }

    public void changeColor() {
        RelativeLayout layout = findViewById(R.id.title_bar_layout);
        layout.setBackgroundColor(changeColorUtil.color());
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title_text);
        title.setText("在线考试");
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);

        tv_message = findViewById(R.id.tv_message);
        tv_time = findViewById(R.id.tv_time);
        listView = findViewById(R.id.listView);
        adapter = new ListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A finished paper (has_done 1) is refused before the time check, so it gets its
                // own message even after time has run out.
                if(adapter.getDataList().get(position).getHas_done() == 1){
                    Toast.makeText(context, "该试卷已经完成", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(sy_time<=0){
                    Toast.makeText(context, "考试时间已到", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only has_done 0 opens the paper; any other value falls through with no action.
                if(adapter.getDataList().get(position).getHas_done() == 0){
                    Intent intent;

                    intent=new Intent(context, PostExamSubjectActivity.class);
                    intent.putExtra("exam_id",adapter.getDataList().get(position).getExam_id());
                    intent.putExtra("subject_id",adapter.getDataList().get(position).getPaper_id());
                    intent.putExtra("cert_exam_id",adapter.getDataList().get(position).getCert_exam_id());
                    // Passes the current seconds left, narrowed to int.
                    intent.putExtra("sy_time",(int)sy_time);
                    // Request code 1 is what onActivityResult checks to reload the list after the
                    // paper screen closes.
                    startActivityForResult(intent,1);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
        }
    }

    public void getValue(ZSExamSubjectListModel model){
        try {
            // Both times arrive as strings. If either fails to parse, the countdown is not started
            // and the time view shows a format error, while the message and list below are still
            // filled.
            sec_time = Long.parseLong(model.getSec_time());
            sy_time = Long.parseLong(model.getSy_time());
            UpdateTime();
        }catch (Exception e){
            tv_time.setText("时间格式错误");
        }

        tv_message.setText(model.getMsg());
        list.clear();
        if(model.getSubjectList()!=null){
            list.addAll(model.getSubjectList());
        }
        adapter.setDataList(list);
    }

    /**
     * Splits sy_time into minutes and seconds and leaves out a zero part. For example, 125 gives
     * "2分钟5秒" and 60 gives "1分钟".
     */
    private void UpdateTime(){
        long tempminute = sy_time/60;
        long tempsecond = sy_time%60;
        String showTime="";
        if (tempminute>0){
            showTime=tempminute+"分钟";
        }
        if (tempsecond>0){
            showTime+=tempsecond+"秒";
        }
        // At 0 the time-up text replaces the duration, and nothing new is posted from here.
        if(sy_time == 0){
            tv_time.setText( "考试时间已到");
        }else{
            // When the remaining time equals the full length, the total is shown and no tick is
            // scheduled. The countdown only runs once sy_time is below sec_time.
            if(sec_time == sy_time){
                tv_time.setText(Html.fromHtml("此次考试时间为<br/><font color='#b33b12'>" + showTime + "</font>"));
            }else{
                tv_time.setText(Html.fromHtml("此次考试时间剩余<br/><font color='#b33b12'>" + showTime + "</font>"));
                // Each call while time is running queues another tick, including calls made from
                // runnable itself.
                handler.postDelayed(runnable,1000);
            }
        }
    }

    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            if(sy_time>0){
                // UpdateTime has already queued one copy of runnable, and the line after it queues
                // another. Removing pending copies at the start of each tick keeps the count
                // falling by one per second.
                handler.removeCallbacks(runnable);
                sy_time = sy_time - 1;
                UpdateTime();
                handler.postDelayed(runnable,1000);
            }else{
                // Once sy_time is 0 or less, this clears everything the handler has queued, which
                // ends the countdown.
                handler.removeCallbacksAndMessages(null);
            }

        }
    };

    /**
     * 回来刷新
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1：回来刷新一次
        if(requestCode == 1){
            // Reloads with the same URL choice as onCreate whatever resultCode is, so the list is
            // fetched again after any return from a paper.
            String url = ConstGloble.zs_zxks_getExamSubjectList;
            if("anti".equals(asyn_type)){
                url = ConstGloble.anti_getExamSubjectList;
            }
            new ZSExamSubjectListAsyn(this).postHttp(mQueue, exam_id, url);
        }
    };

    class ListAdapter extends BaseAdapter{
        ViewHolder holder;
        List<ZSExamSubjectListModel.SubjectListBean> dataList=new ArrayList<>();
        /**
         * Stores the given list by reference and redraws.
         */
        public void setDataList(List<ZSExamSubjectListModel.SubjectListBean> dataList1){
            dataList=dataList1;
            notifyDataSetChanged();
        }
        public List<ZSExamSubjectListModel.SubjectListBean> getDataList(){
            return dataList;
        }
        /**
         * Counts the activity's list rather than dataList. The two are the same object once
         * getValue has run, and before that both are empty.
         */
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView==null){
                // A row is inflated only when no recycled view is given. It is sized once through
                // DensityUtil, and the views it looks up are kept in a holder tag for reuse.
                convertView= LayoutInflater.from(context).inflate(R.layout.item_exam_subject_list, null);
                holder=new ViewHolder();
                holder.center_tv=convertView.findViewById(R.id.center_tv);
                holder.right_iv=convertView.findViewById(R.id.right_iv);
                holder.linear=convertView.findViewById(R.id.linear);
                DensityUtil.widthOrhigh(context, holder.linear, 1065, 210, DensityUtil.dip2px(context, 20));
                convertView.setTag(holder);
            }else{
                holder=(ViewHolder)convertView.getTag();
            }
            // has_done 1 shows the done icon; every other value shows the not-done icon.
            if(dataList.get(position).getHas_done() == 1){
                holder.right_iv.setBackgroundResource(R.drawable.icon_exam_subject_yes);
            }else{
                holder.right_iv.setBackgroundResource(R.drawable.icon_exam_subject_no);
            }
            holder.center_tv.setText(list.get(position).getSubject_name());
            return convertView;
        }

    }

    class ViewHolder{
        TextView center_tv;
        ImageView right_iv;
        RelativeLayout linear;
    }
    @Override
    protected void onDestroy() {
        // Removes pending ticks so runnable does not keep firing after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
