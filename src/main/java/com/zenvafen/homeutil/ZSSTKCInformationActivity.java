/*
 * Shows a course's chapters and lessons with a video player and moves playback between lessons.
 * onCreate resets shared playback state held in MyApplication, releases any earlier player,
 * registers a "start_play" receiver and posts a detail request using the cert_id and course_id
 * intent extras. getValue takes a ZSGetStCourseDetailModel, fills the header, registers a
 * connectivity receiver that writes wifiState, and loads the lesson marked with is_speed "1". That
 * "1" flag is the shared cursor: the list callbacks and setBackImg clear it, set it on one lesson,
 * then call setUp and setStart on the same player.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.ralnenor.live.NetBroadcastReceiver;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.ZSGetStCourseDetailasyn;
import com.zenvafen.citypicker.JZVideoPlayer;
import com.zenvafen.citypicker.JZVideoPlayerManager;
import com.zenvafen.citypicker.MyJZVideoPlayerStandard;
import com.zenvafen.citypicker.ZSDirectoryAdapter;
import com.zenvafen.model.ZSGetStCourseDetailModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ZSSTKCInformationActivity extends Activity {

    private SensorManager sensorManager;
    private JZVideoPlayer.JZAutoFullscreenListener jzAutoFullscreenListener;

    TextView title_tv, count_tv, time_tv;
    MyJZVideoPlayerStandard myJZVideoPlayerStandard;
    RelativeLayout relative;
    ZSGetStCourseDetailModel indexModel;
    ListView listview;
    ZSDirectoryAdapter adapter;
    MyBroadcastReceiver myBroadcastReceiver;
    public RequestQueue mQueue;
    NetBroadcastReceiver receiver;
    public ChangeColorUtil changeColorUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is shown, so a long lesson is not cut
        // off by the screen timing out.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_zs_stkc_information);
        mQueue = MyApplication.getInstance().getRequestQueue();
        changeColorUtil = new ChangeColorUtil(this);
        MyApplication.getInstance().addActivity(this);
        // Resets app-wide playback state before a new course is loaded: the list is emptied, speed
        // goes back to 1.0 and count to 0.
        MyApplication.getInstance().list.clear();
        MyApplication.getInstance().setSpeeding((float) 1.0);
        MyApplication.getInstance().setCount(0);
        // Releases a player left over from an earlier screen so that only this activity's player
        // stays active; the null check skips the release when no player is current.
        if (JZVideoPlayerManager.getCurrentJzvd() != null) {
            JZVideoPlayer.releaseAllVideos();
        }
        // Reset on every create, which also clears a "-2" left by setWifiState on an earlier
        // visit, because the network callback never overwrites "-2".
        MyApplication.getInstance().wifiState="1";
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter i = new IntentFilter();
        i.addAction("start_play");
        // Registered here and unregistered in onDestroy; it is non-null from this point on.
        registerReceiver(myBroadcastReceiver, i);
        Intent finish = new Intent("home_find");
        sendBroadcast(finish);
        // Views are bound before the request is posted, so every field used by getValue is set by
        // the time a model is shown.
        initView();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        jzAutoFullscreenListener = new JZVideoPlayer.JZAutoFullscreenListener();
        // Both ids come from the launching intent; a missing extra reaches postHttp as null.
        new ZSGetStCourseDetailasyn(this).postHttp(mQueue, getIntent().getStringExtra("cert_id"), getIntent().getStringExtra("course_id"));
    }

    /**
     * Sets wifiState to "-2", a value the connectivity callback in getValue leaves untouched, so
     * it holds until the next onCreate sets "1".
     */
    public void setWifiState() {
        MyApplication.getInstance().wifiState="-2";
    }

    @Override
    protected void onResume() {
        super.onResume();
        JZVideoPlayer.goOnPlayOnResume();
        // The accelerometer listener is registered only while the activity is resumed and removed
        // in onPause, so sensor events stop whenever the screen is not in front.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(jzAutoFullscreenListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.goOnPlayOnPause(0);
        sensorManager.unregisterListener(jzAutoFullscreenListener);
    }

    private void initView() {
        myJZVideoPlayerStandard = (MyJZVideoPlayerStandard) findViewById(R.id.jz_video);
        DensityUtil.widthOrhigh(this, myJZVideoPlayerStandard, 16, 9, 0);
        title_tv = (TextView) findViewById(R.id.title_tv);
        count_tv = (TextView) findViewById(R.id.count_tv);
        time_tv = (TextView) findViewById(R.id.time_tv);
        relative = (RelativeLayout) findViewById(R.id.relative);
        listview = (ListView) findViewById(R.id.listview);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (JZVideoPlayerManager.getCurrentJzvd() != null) {
            JZVideoPlayer.releaseAllVideos();
        }
        // receiver exists only once getValue has run; if it never ran, the field is null and
        // nothing is unregistered.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (myBroadcastReceiver != null) {
            unregisterReceiver(myBroadcastReceiver);
        }
    }

    @SuppressLint({"InlinedApi", "SetJavaScriptEnabled"})
    public void getValue(final ZSGetStCourseDetailModel model) {
        myJZVideoPlayerStandard.setVisibility(View.VISIBLE);
        indexModel = model;
        // Maps netMobile 0, 1 and -1 to wifiState "0", "1" and "-1"; any other value leaves it
        // unchanged, and a stored "-2" is never replaced here.
        receiver = new NetBroadcastReceiver(new NetBroadcastReceiver.NetEvevt() {
            @Override
            public void onNetChange(int netMobile) {
                if(netMobile==0){
                    if(!MyApplication.getInstance().wifiState.equals("-2")){
                        MyApplication.getInstance().wifiState="0";
                    }
                }else if(netMobile==1){
                    if(!MyApplication.getInstance().wifiState.equals("-2")){
                        MyApplication.getInstance().wifiState="1";
                    }
                }else if(netMobile==-1){
                    if(!MyApplication.getInstance().wifiState.equals("-2")){
                        MyApplication.getInstance().wifiState="-1";
                    }
                }
            }
        });
        IntentFilter fliter = new IntentFilter();
        fliter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(receiver, fliter);
        // Calls the receiver once directly with a null intent right after registering it, so the
        // callback can run for the connection at registration time and not only after the next
        // change.
        receiver.onReceive(this, null);
        relative.setVisibility(View.VISIBLE);
        title_tv.setText(indexModel.getStBook().getSt_book_name());
        count_tv.setText(indexModel.getStBook().getKcsl() + "节");
        // An empty zsc skips the total-time line; otherwise it is parsed with Long.valueOf, and a
        // non-numeric value throws NumberFormatException.
        if (!TextUtils.isEmpty(indexModel.getStBook().getZsc())) {
            time_tv.setText("总时长:" + DensityUtil.convertSecToTimeString(Long.valueOf(indexModel.getStBook().getZsc())));
        }
        ImageLoader.getInstance().displayImage(indexModel.getStBook().getCover_pic(), myJZVideoPlayerStandard.thumbImageView, MyApplication.getInstance().getOptions());
        // Calls setUp for every lesson whose is_speed is "1". If several are marked, the last one
        // in chapter-then-lesson order stays loaded. No setStart is called here, so playback does
        // not begin by itself.
        for (int i = 0; i < indexModel.getPmenu().size(); i++) {
            for (int j = 0; j < indexModel.getPmenu().get(i).getCmenu().size(); j++) {
                if (indexModel.getPmenu().get(i).getCmenu().get(j).getIs_speed().equals("1")) {
                    myJZVideoPlayerStandard.setUp("4", indexModel.getStBook().getCover_pic(),
                            indexModel.getPmenu().get(i).getCmenu().get(j).getCourse_id(), "-1",
                            indexModel.getPmenu().get(i).getCmenu().get(j).getFilepath(), 0, "", true, MyApplication.getInstance().viewtime);
                }
            }
        }
        // The adapter gets two callbacks: a chapter header tap toggles that chapter's is_close,
        // and a lesson tap switches the playing lesson.
        adapter = new ZSDirectoryAdapter(this, indexModel.getPmenu(), new ZSDirectoryAdapter.updataTextView() {
            @Override
            public void updataAdapter(int groupPostion, RelativeLayout relative) {
                // Any value other than "1" becomes "1", so repeated taps alternate between "1" and
                // "0" before the list is redrawn.
                if (indexModel.getPmenu().get(groupPostion).getIs_close().equals("1")) {
                    indexModel.getPmenu().get(groupPostion).setIs_close("0");
                } else {
                    indexModel.getPmenu().get(groupPostion).setIs_close("1");
                }
                adapter.notifyDataSetChanged();
            }
        }, new ZSDirectoryAdapter.ListViewItem() {
            @Override
            public void listViewItem(int group, int child) {
                // Tapping the lesson that is already marked does nothing, so it is not restarted
                // from the beginning.
                if (indexModel.getPmenu().get(group).getCmenu().get(child).getIs_speed().equals("1")) {
                    return;
                }
                // Clears every "1" flag first, so exactly one lesson is marked after the tap.
                for (int i = 0; i < indexModel.getPmenu().size(); i++) {
                    for (int j = 0; j < indexModel.getPmenu().get(i).getCmenu().size(); j++) {
                        if (indexModel.getPmenu().get(i).getCmenu().get(j).getIs_speed().equals("1")) {
                            indexModel.getPmenu().get(i).getCmenu().get(j).setIs_speed("0");
                        }
                    }
                }
                indexModel.getPmenu().get(group).getCmenu().get(child).setIs_speed("1");
                adapter.notifyDataSetChanged();
                // Unlike the first load in getValue, a tapped lesson starts at once through
                // setStart.
                myJZVideoPlayerStandard.setUp("4", indexModel.getStBook().getCover_pic(),
                        indexModel.getPmenu().get(group).getCmenu().get(child).getCourse_id(), "-1", indexModel.getPmenu().get(group).getCmenu().get(child).getFilepath()
                        , 0, "", true,MyApplication.getInstance().viewtime);
                myJZVideoPlayerStandard.setStart();
                listview.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    // Moves playback on to the lesson after the current one, crossing into the next chapter if needed
    public void setBackImg(ImageView img) {
        for (int i = 0; i < indexModel.getPmenu().size(); i++) {
            for (int j = 0; j < indexModel.getPmenu().get(i).getCmenu().size(); j++) {
                if (indexModel.getPmenu().get(i).getCmenu().get(j).getIs_speed().equals("1")) {
                    if (j < indexModel.getPmenu().get(i).getCmenu().size() - 1) {
                        // Requires a current player in JZVideoPlayerManager. The screen mode is
                        // read before the new lesson is set up, and fullscreen is reopened
                        // afterwards if it was active. Example: with chapters of 2 and 3 lessons,
                        // the current lesson (0,0) moves to (0,1).
                        int currentScreen = JZVideoPlayerManager.getCurrentJzvd().currentScreen;
                        if (indexModel.getPmenu().get(i).getCmenu().get(j).getIs_speed().equals("1")) {
                            indexModel.getPmenu().get(i).getCmenu().get(j).setIs_speed("0");
                        }
                        indexModel.getPmenu().get(i).getCmenu().get(j + 1).setIs_speed("1");
                        myJZVideoPlayerStandard.setUp("4", indexModel.getStBook().getCover_pic(),
                                indexModel.getPmenu().get(i).getCmenu().get(j + 1).getCourse_id(), "-1", indexModel.getPmenu().get(i).getCmenu().get(j + 1).getFilepath()
                                , 0, "", true,MyApplication.getInstance().viewtime);
                        myJZVideoPlayerStandard.setStart();
                        // 2: fullscreen
                        if (currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
                            myJZVideoPlayerStandard.startWindowFullscreen();
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        return;
                    } else {
                        if (i < indexModel.getPmenu().size() - 1) {
                            // Only k == 0 does any work and then breaks, so this picks the first
                            // lesson of the next chapter. Example: from (0,1), the last lesson of
                            // a 2-lesson chapter, playback moves to (1,0). If the next chapter is
                            // empty, nothing is re-marked and the method still returns.
                            for (int k = 0; k < indexModel.getPmenu().get(i + 1).getCmenu().size(); k++) {
                                if (k == 0) {
                                    int currentScreen = JZVideoPlayerManager.getCurrentJzvd().currentScreen;
                                    if (indexModel.getPmenu().get(i).getCmenu().get(j).getIs_speed().equals("1")) {
                                        indexModel.getPmenu().get(i).getCmenu().get(j).setIs_speed("0");
                                    }
                                    indexModel.getPmenu().get(i + 1).getCmenu().get(k).setIs_speed("1");
                                    myJZVideoPlayerStandard.setUp("4", indexModel.getStBook().getCover_pic(),
                                            indexModel.getPmenu().get(i + 1).getCmenu().get(k).getCourse_id(), "-1", indexModel.getPmenu().get(i + 1).getCmenu().get(k).getFilepath()
                                            , 0, "", true,MyApplication.getInstance().viewtime);
                                    myJZVideoPlayerStandard.setStart();
                                    // 2: fullscreen
                                    if (currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
                                        myJZVideoPlayerStandard.startWindowFullscreen();
                                    }
                                    break;
                                }
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            return;
                        } else {
                            // Reached from the last lesson of the last chapter, for example (1,2)
                            // with chapters of 2 and 3 lessons; the player is told playback has
                            // ended instead of moving on.
                            myJZVideoPlayerStandard.setEndPlay();
                        }
                    }
                }
            }
        }
    }

    public void getFinish() {
        // Public so other code holding this activity can close it; it goes straight to
        // Activity.finish.
        super.finish();
    }

    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A "start_play" broadcast pauses this player only when its state is playing or
            // paused; any other state is left as it is.
            if (intent.getAction().equals("start_play")) {
                // 3: playing, 5: paused
                if (myJZVideoPlayerStandard.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING ||
                        myJZVideoPlayerStandard.currentState == JZVideoPlayer.CURRENT_STATE_PAUSE) {
                    JZVideoPlayer.goOnPlayOnPause();
                }
            }
        }
    }
}
