/*
 * Builds the study-progress panel for one class from a GetMyLearnInfoModel. It inflates a layout,
 * fills text views with completed and remaining lesson counts and a statistics range for two sets
 * of model fields, and animates two SeekBarRelativeLayout bars up to the percentages in the model.
 * Each bar has its own background thread that raises its progress by one every 30 ms and posts a
 * message to a Handler, which updates the bar on the Handler's thread. The caller takes the
 * finished view from getView, and the underlined texts open either an explanation web page or
 * StudyFragmentActivity.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.GetMyLearnInfoModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.SeekBarRelativeLayout;
import com.renrolin.util.SPFUtile;

@SuppressLint("InflateParams")
public class StudyProgressUtils implements View.OnClickListener {
    View view;
    TextView statue_sm;
    Context context;
    GetMyLearnInfoModel model;
    ChangeColorUtil changeColorUtil;
    TextView bzxxwks_tv,bzdxwks_tv,bzbtime_tv,wwckb_tv,byxxwks_tv,bydxwks_tv,bybtime_tv,by_wwckb_tv;
    /**
     * Must run on a thread with a Looper, normally the main thread, because both Handler fields
     * use the no-argument constructor and bind to the constructing thread's Looper, and initVie
     * starts the counting threads from here.
     */
    public StudyProgressUtils(Context context, GetMyLearnInfoModel model,String class_id) {
        this.context=context;
        this.class_id=class_id;
        view=LayoutInflater.from(context).inflate(R.layout.acrivity_study_progress, null);
        this.model=model;
        changeColorUtil=new ChangeColorUtil(context);
        initVie(view);
    }
    public View getView(){
        return view;
    }
    String class_id;


    public void initVie(View view){
        statue_sm=(TextView)view.findViewById(R.id.statue_sm);
        statue_sm.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        statue_sm.setOnClickListener(this);
        seekBarRelativeLayout=(SeekBarRelativeLayout)view.findViewById(R.id.seek_bar);
        // 设置SeekBar
        seekBarRelativeLayout.initSeekBar();
        yseekBarRelativeLayout=(SeekBarRelativeLayout)view.findViewById(R.id.y_seek_bar);
        // 设置SeekBar
        yseekBarRelativeLayout.initSeekBar();
        // The percentages arrive as strings: an empty value leaves the target at 0, and a
        // non-numeric one makes Integer.valueOf throw NumberFormatException. Field initializers
        // such as count = 0 have already run before the constructor body, so these assignments are
        // kept.
        if(!TextUtils.isEmpty(model.getBzwcbfb())){
            count=Integer.valueOf(model.getBzwcbfb());
        }
        if(!TextUtils.isEmpty(model.getBywcbfb())){
            y_count=Integer.valueOf(model.getBywcbfb());
        }
        // The threads start only after both targets are set, because each loop reads count or
        // y_count on its first tick.
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
        y_downLoadThread = new Thread(y_mdownApkRunnable);
        y_downLoadThread.start();
        bzxxwks_tv=(TextView)view.findViewById(R.id.bzxxwks_tv);
        bzxxwks_tv.setText("已完成"+ model.getBzxxwks()+"节");
        bzdxwks_tv=(TextView)view.findViewById(R.id.bzdxwks_tv);
        // Html.fromHtml shows only the remaining count in the colour from ChangeColorUtil, and the
        // rest of the text keeps the view's own colour.
        bzdxwks_tv.setText(Html.fromHtml("剩余"+"<font color='"+changeColorUtil.getColor+"'>"+ model.getBzdxwks()+"</font>"+"节"));
        bzbtime_tv=(TextView)view.findViewById(R.id.bzbtime_tv);
        bzbtime_tv.setText("统计区间:"+ model.getBzbtime()+"-"+ model.getBzetime());
        wwckb_tv=(TextView)view.findViewById(R.id.wwckb_tv);
        wwckb_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        wwckb_tv.setOnClickListener(this);
        byxxwks_tv=(TextView)view.findViewById(R.id.byxxwks_tv);
        byxxwks_tv.setText("已完成"+ model.getByxxwks()+"节");
        bydxwks_tv=(TextView)view.findViewById(R.id.bydxwks_tv);
        bydxwks_tv.setText(Html.fromHtml("剩余"+"<font color='"+changeColorUtil.getColor+"'>"+ model.getBydxwks()+"</font>"+"节"));
        bybtime_tv=(TextView)view.findViewById(R.id.bybtime_tv);
        bybtime_tv.setText("统计区间:"+ model.getBybtime()+"-"+ model.getByetime());
        by_wwckb_tv=(TextView)view.findViewById(R.id.by_wwckb_tv);
        by_wwckb_tv.setOnClickListener(this);
        by_wwckb_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);


    }
    /**
     * Target percentage for the first bar: with 45 the bar steps once every 30 ms and reaches 45
     * after 45 steps, roughly 1.35 s.
     */
    int count = 0;
    int y_count=0;
    int progress = 0;
    /**
     * Keeps the first counting thread looping; it is cleared once the target is reached or the
     * target is 0, which ends the thread.
     */
    boolean isBegin = true;
    private Thread downLoadThread;
    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            do {
                try {
                    // 每隔30毫秒推进一次进度
                    Thread.sleep(30);
                    // A zero target sends a single message 0, which draws the bar at 0, and ends
                    // the loop without stepping.
                    if(count==0){
                        isBegin = false;
                        mHandler.sendEmptyMessage(0);
                    }else {
                        if (progress == count) {
                            // 到达目标进度后，结束线程
                            isBegin = false;
                            mHandler.sendEmptyMessage(2);
                        } else {
                            progress++;
                            mHandler.sendEmptyMessage(1);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (isBegin);

        }
    };
    /**
     * Runs on the Looper of the constructing thread, so SeekBar updates happen there and not on
     * the counting thread. Message 1 draws each step, message 0 draws the bar for a zero target,
     * and message 2 arrives only after the bar already shows the target.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    seekBarRelativeLayout.setProgress(progress);
                    mHandler.removeCallbacks(mdownApkRunnable);
                    break;
                case 1:
                    seekBarRelativeLayout.setProgress(progress);
                    break;
                case 2:
                    mHandler.removeCallbacks(mdownApkRunnable);
                    break;

                default:
                    break;
            }
        };
    };
    int y_progress=0;
    boolean y_isBegin = true;
    private Thread y_downLoadThread;
    /**
     * Same counting loop as mdownApkRunnable, driving the second bar from y_count and y_progress
     * through y_mHandler.
     */
    private Runnable y_mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            do {
                try {
                    // 每隔30毫秒推进一次进度
                    Thread.sleep(30);
                    if(y_count==0){
                        y_isBegin = false;
                        y_mHandler.sendEmptyMessage(0);
                    }else {
                        if (y_progress == y_count) {
                            // 到达目标进度后，结束线程
                            y_isBegin = false;
                            y_mHandler.sendEmptyMessage(2);
                        } else {
                            y_progress++;
                            y_mHandler.sendEmptyMessage(1);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (y_isBegin);

        }
    };
    @SuppressLint("HandlerLeak")
    private Handler y_mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    yseekBarRelativeLayout.setProgress(y_progress);
                    y_mHandler.removeCallbacks(y_mdownApkRunnable);
                    break;
                case 1:
                    yseekBarRelativeLayout.setProgress(y_progress);
                    break;
                case 2:
                    y_mHandler.removeCallbacks(y_mdownApkRunnable);
                    break;
            }
        };
    };
    SeekBarRelativeLayout seekBarRelativeLayout;
    SeekBarRelativeLayout yseekBarRelativeLayout;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.statue_sm:
                Intent intent=new Intent(context,StudyWebViewtActivity.class);
                intent.putExtra("title", "学习说明");
                intent.putExtra("type", "0");
                // The token is read from shared preferences at click time and sent as a query
                // parameter of the explanation page URL.
                String tokent= SPFUtile.getSharePreferensFinals("token", context);
                String url=ConstGloble.url+"classLearn/LearnExplain.php?token="+tokent+"";
                intent.putExtra("url", url);
                context.startActivity(intent);
                break;
            case R.id.wwckb_tv:
                cickIntent("1");
                break;
            case R.id.by_wwckb_tv:
                cickIntent("2");
                break;
        }
    }

    /**
     * Opens StudyFragmentActivity for this panel's class id, and the two underlined texts pass mon
     * as 1 or 2.
     */
    public void cickIntent(String mon){
        Intent intent=new Intent(context, StudyFragmentActivity.class);
        intent.putExtra("class_id", class_id);
        intent.putExtra("mon",mon);
        context.startActivity(intent);
    }
}
