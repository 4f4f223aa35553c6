/*
 * Shows a course's detail screen: a 16:9 video player on top, a collect toggle, and a two-page
 * ViewPager with an intro tab and a directory tab. onCreate sets up the views, registers a
 * "start_play" receiver and sends a ZSGetMarketDetailasyn request. getValues takes the detail
 * model, builds the fragments and adapter, stores each course's watched time in preferences and
 * sets up the first course flagged for resume. The grouped course list `list`, its flattened copy
 * `list_item`, the collect flag `kc_sc` and the directory fragment's selected indexes are shared
 * by savePosi, submitTime and nextStart, so those need getValues to have run first.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.ralnenor.live.NetBroadcastReceiver;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.ZSCollectasyn;
import com.zenvafen.asyn.ZSGetMarketDetailasyn;
import com.zenvafen.asyn.ZSRecordLastCourseAsyn;
import com.zenvafen.citypicker.JZUtils;
import com.zenvafen.citypicker.JZVideoPlayer;
import com.zenvafen.citypicker.JZVideoPlayerManager;
import com.zenvafen.citypicker.MyJZVideoPlayerStandard;
import com.zenvafen.citypicker.ZSDirectoryFragment;
import com.zenvafen.citypicker.ZSIntroFragment;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.ZSGetMarketDetailModel;
import com.zenvafen.model.ZSGetMarketDetailModel.Plist;
import com.zenvafen.model.ZSGetMarketDetailModel.Plist.Clist;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that hosts the player and tab pager; it is both the click listener for the tabs and
 * collect icon and the pager's page listener.
 */
@SuppressLint("NewApi")
public class ZSSCJDInformationActivity extends FragmentActivity implements
		View.OnClickListener, ViewPager.OnPageChangeListener {

	/**
	 * The four arrays are parallel: index 0 is the intro tab and index 1 the directory tab, the
	 * same indexes setTitle and the pager use.
	 */
	TextView[] title_type_tv = new TextView[2];
	int[] title_type_id = { R.id.jieshao_tv, R.id.mulv_tv };
	TextView[] title_line_tv = new TextView[2];
	int[] title_line_id = { R.id.jieshao_line, R.id.mulv_line };
	TextView title_tv, count_tv, time_tv;
	ImageView sc_iv;
	LinearLayout button_linear;
	RelativeLayout relative;
	ViewPager viewPager;
	public ChangeColorUtil changeColorUtil;
	List<Fragment> listFragment;
	ZSIntroFragment introFragment;
	ZSDirectoryFragment directoryFragment;
	MyJZVideoPlayerStandard myJZVideoPlayerStandard;
	/**
	 * Screen width in pixels; height is derived from it in onCreate.
	 */
	int width = 0;
	int height = 0;
	/**
	 * Courses grouped by chapter, each Plist holding its Clist; the two indexes of a course are
	 * its group and its position within that group.
	 */
	List<Plist> list = new ArrayList<Plist>();
	/**
	 * The same courses flattened in group order, so nextStart can find the course after a given
	 * one across group boundaries.
	 */
	List<Clist> list_item = new ArrayList<Clist>();
	public RequestQueue mQueue;
	NetBroadcastReceiver receiver;
	/**
	 * Cover image URL, passed to the player's setUp as its thumbnail source.
	 */
	String pic_url = "";
	/**
	 * Collect state of the whole book as the server returns it: "0" not collected, "1" collected;
	 * onClick sends the opposite value.
	 */
	String kc_sc = "";
	/**
	 * Both stay -1 and are handed to directoryFragment.setInt when no course is flagged for
	 * resume.
	 */
	int position_List = -1; //第几组
	int position_List_Item = -1;//第几个

	/** 设备上的传感器的管理 */
	private SensorManager sensorManager;
	/** 重力感应监听 */
	private JZVideoPlayer.JZAutoFullscreenListener autoFullscreenListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Removing the saved fragment bundle makes the FragmentManager start empty after
		// recreation; the pager's fragments are built again by initFragment once getValues runs.
		if (savedInstanceState != null) {
			// Remove fragment fix scrren screen error
			Bundle state = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
			if (state != null) state.remove("android:support:fragments");
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zs_scjdinformation);
		mQueue = MyApplication.getInstance().getRequestQueue();
		changeColorUtil = new ChangeColorUtil(ZSSCJDInformationActivity.this);
		width = DensityUtil.getScreenWidth(ZSSCJDInformationActivity.this);
		// Keeps the player at 16:9, e.g. a 1080 px wide screen gives 1080 * 9 / 16 = 607 with
		// integer division.
		height = width * 9 / 16;
		changeColorUtil = new ChangeColorUtil(ZSSCJDInformationActivity.this);
		MyApplication.getInstance().addActivity(ZSSCJDInformationActivity.this);
		// Resets the application-wide playback speed, counter and viewed time so this screen
		// starts from defaults.
		MyApplication.getInstance().setSpeeding(1.0f);
		MyApplication.getInstance().setCount(0);
		MyApplication.getInstance().viewtime = 0;

		// Releases a player left over from another screen before this screen's player is used.
		if (JZVideoPlayerManager.getCurrentJzvd() != null) {
			JZVideoPlayer.releaseAllVideos();
		}
		initView();
		changeColor();
		// Listens for "start_play" so this screen's player pauses; unregistered in onDestroy.
		myBroadcastReceiver = new MyBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("start_play");
		registerReceiver(myBroadcastReceiver, filter);
		
		// 通知首页，我的收藏页面的播放声音停止
		sendBroadcast(new Intent("home_find"));

		// 获得传感器的管理者
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// 根据方向切换全屏的监听器
		autoFullscreenListener = new JZVideoPlayer.JZAutoFullscreenListener();
		// Detail request keyed by the book_id, type and course_id extras; the resulting model is
		// what getValues consumes.
		new ZSGetMarketDetailasyn(ZSSCJDInformationActivity.this).postHttp(mQueue,
				this.getIntent().getStringExtra("book_id"), this.getIntent()
						.getStringExtra("type"), this.getIntent()
						.getStringExtra("course_id"));
	}

	/**
	 * 更换顶部栏文字，下面栏颜色
	 */
	public void changeColor() {
		setTitle(0);

	}

	/**
	 * Overrides Activity.setTitle(int) but treats the argument as a tab index and never calls
	 * super; any value other than 0 or 1 greys out both tabs.
	 */
	@Override
	public void setTitle(int intType) {
		for (int i = 0; i < 2; i++) {
			if (i == intType) {
				title_type_tv[i].setTextColor(changeColorUtil.color());
				title_line_tv[i].setVisibility(View.VISIBLE);
				title_line_tv[i].setBackgroundColor(changeColorUtil.color());
				title_line_tv[i].getPaint().setFakeBoldText(true);
			} else {
				title_type_tv[i].setTextColor(ContextCompat.getColor(ZSSCJDInformationActivity.this, R.color.three_six));
				title_line_tv[i].setVisibility(View.GONE);
				title_line_tv[i].getPaint().setFakeBoldText(false);
			}
		}
	}

	// 设置Viewpager渲染
	public void initFragment() {
		// Fragments are added in a fixed order, so pager position 0 is the intro and 1 the
		// directory, matching the tab indexes.
		if (listFragment == null) {
			listFragment = new ArrayList<Fragment>();
		}
		introFragment = new ZSIntroFragment();
		directoryFragment = new ZSDirectoryFragment();
		listFragment.add(introFragment);
		listFragment.add(directoryFragment);
	}

	/**
	 * 视频播放需要
	 */
	@Override
	protected void onResume() {
		super.onResume();
		//与为了某些重力感应的旋转需要
		JZVideoPlayer.goOnPlayOnResume();

		//与为了自动横竖屏旋转需要
		Sensor sensor = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// The accelerometer listener is registered here and unregistered in onPause, so it only
		// runs while the screen is in the foreground.
		sensorManager.registerListener(autoFullscreenListener, sensor,
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	/**
	 * 视频播放需要
	 */
	@Override
	protected void onPause() {
		super.onPause();
		//与为了某些重力感应的旋转需要
		JZVideoPlayer.goOnPlayOnPause(0);
		
		//与为了自动横竖屏旋转需要
		sensorManager.unregisterListener(autoFullscreenListener);
	}

	/**
	 * 视频播放需要
	 */
	@Override
	public void onBackPressed() {
		// A fullscreen player only leaves fullscreen and the screen stays open; in every other
		// case all players are released before the activity closes.
		if (JZVideoPlayerManager.getCurrentJzvd() != null) {
			// 2: 全屏播放
			if (JZVideoPlayerManager.getCurrentJzvd().currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
				MyJZVideoPlayerStandard.backPress();
				return;
			} else {
				JZVideoPlayer.releaseAllVideos();
			}
		} else {
			JZVideoPlayer.releaseAllVideos();
		}
		super.onBackPressed();

	}
	
	/**
	 * 上报当前课程的观看时长和播放进度
	 */
	public void savePosi(){
		// Nothing is reported until the directory fragment exists and has both a group and an item
		// selected.
		if(directoryFragment==null){
			return;
		}
		if(directoryFragment.getIntPosition_List()==-1||directoryFragment.getIntPosition_List_Item()==-1){
			return;
		}
		
		// Two preference values are read: the viewed time under "viewtime"+memid+book_id+course_id
		// and the progress in milliseconds under memid+book_id+course_id, divided to seconds, e.g.
		// 125000 becomes 125.
		new ZSRecordLastCourseAsyn(ZSSCJDInformationActivity.this).postHttp(mQueue, 
				JZUtils.getSavedProgress(this, "viewtime"+SPFUtile
						.getSharePreferensFinals("memid", this)+getIntent().getStringExtra("book_id")+list.get(directoryFragment
				.getIntPosition_List()).getClist().get(directoryFragment
						.getIntPosition_List_Item()).getCourse_id()), 
				JZUtils.getSavedProgress(this, SPFUtile
				.getSharePreferensFinals("memid", this)+this.getIntent()
				.getStringExtra("book_id")+
				list.get(directoryFragment
				.getIntPosition_List())
				.getClist().get(directoryFragment
						.getIntPosition_List_Item())
						.getCourse_id())/1000, 
				list.get(directoryFragment
				.getIntPosition_List())
				.getClist().get(directoryFragment
						.getIntPosition_List_Item())
						.getCourse_id(),
				ZSSCJDInformationActivity.this.getIntent()
				.getStringExtra("book_id"));
	}

	/**
	 * 布局初始化 加载监听等
	 */
	private void initView() {
		title_tv = (TextView) findViewById(R.id.title_tv);
		count_tv = (TextView) findViewById(R.id.count_tv);
		time_tv = (TextView) findViewById(R.id.time_tv);
		relative = (RelativeLayout) findViewById(R.id.relative);
		sc_iv = (ImageView) findViewById(R.id.sc_iv);
		sc_iv.setOnClickListener(this);
		button_linear = (LinearLayout) findViewById(R.id.button_linear);
		myJZVideoPlayerStandard = (MyJZVideoPlayerStandard) findViewById(R.id.jz_video);
		// setHeight casts to LinearLayout.LayoutParams, so the player's parent in the layout has
		// to be a LinearLayout.
		setHeight(myJZVideoPlayerStandard);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		for (int i = 0; i < title_type_tv.length; i++) {
			title_type_tv[i] = (TextView) findViewById(title_type_id[i]);
			title_type_tv[i].setOnClickListener(this);
			title_line_tv[i] = (TextView) findViewById(title_line_id[i]);
		}
		// Starting network state; the network receiver registered in getValues overwrites it
		// unless it has been set to "-2".
		MyApplication.getInstance().wifiState="1";
	}

	/**
	 * 设置高
	 *
	 * @param view
	 */
	public void setHeight(View view) {
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view
				.getLayoutParams(); 
		linearParams.height = height;
		view.setLayoutParams(linearParams);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sc_iv:
			// A kc_sc value other than "0" or "1" makes the tap do nothing; the type argument "1"
			// is the value getSC treats as the whole-book icon.
			if(kc_sc.equals("0")){
			new ZSCollectasyn(ZSSCJDInformationActivity.this).postHttp(mQueue, 
					"",this.getIntent().getStringExtra("book_id"), "1", "1", this.
					getIntent().getStringExtra("type"), -1, -1, ConstGloble.zs_collect);
		}else if(kc_sc.equals("1")){
			new ZSCollectasyn(ZSSCJDInformationActivity.this).postHttp(mQueue, 
					"",this.getIntent().getStringExtra("book_id"), "0", "1", this.
					getIntent().getStringExtra("type"), -1, -1, ConstGloble.zs_collect);
		}
			break;
		case R.id.jieshao_tv:
			setTitle(0);
			viewPager.setCurrentItem(0);
			break;
		case R.id.mulv_tv:
			setTitle(1);
			viewPager.setCurrentItem(1);
			break;

		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageSelected(int selectId) {
		switch (selectId) {
		case 0:
			setTitle(0);
			break;
		case 1:
			setTitle(1);
			break;
		}
	}

	/**
	 * Serves the pages straight from listFragment, so initFragment must have filled it before the
	 * adapter is set.
	 */
	public class CPIAdapter extends FragmentPagerAdapter {

		public CPIAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			return listFragment.get(arg0);
		}

		@Override
		public int getCount() {
			return listFragment.size();
		}

	}

	/**
	 * Order matters here: initFragment runs before the adapter is created because getCount reads
	 * listFragment, and the progress values are stored before the directory fragment and setUrl
	 * use them.
	 */
	public void getValues(ZSGetMarketDetailModel zsGetMarketDetailModel) {
		initFragment();
		title_tv.setText(zsGetMarketDetailModel.getMarketInfo().getTitle());
		count_tv.setText(zsGetMarketDetailModel.getMarketInfo().getZjs()
				+ "章");
		// zsc is a total in seconds; an empty value leaves the time label unchanged.
		if(!TextUtils.isEmpty(zsGetMarketDetailModel.getMarketInfo().getZsc())){
			time_tv.setText("总时长:"
					+ DensityUtil.convertSecToTimeString(Long
							.valueOf(zsGetMarketDetailModel.getMarketInfo()
									.getZsc())));
		}
		kc_sc = zsGetMarketDetailModel.getMarketInfo().getIs_collect();
		// An is_collect value other than "0" or "1" leaves the icon as it was.
		if (zsGetMarketDetailModel.getMarketInfo().getIs_collect().equals("0")) {
			sc_iv.setBackgroundResource(R.drawable.zs_sc_no);
		} else if (zsGetMarketDetailModel.getMarketInfo().getIs_collect()
				.equals("1")) {
			sc_iv.setBackgroundResource(R.drawable.zs_sc);
			Util.newColorPic(ZSSCJDInformationActivity.this, sc_iv,
					R.drawable.zs_sc, changeColorUtil.color());
		}
		
		relative.setVisibility(View.VISIBLE);
		pic_url = zsGetMarketDetailModel.getMarketInfo().getPic_path();
		button_linear.setVisibility(View.VISIBLE);
		// Rebuilt in group order, e.g. groups [a, b] and [c] give [a, b, c].
		list_item.clear();
		list = zsGetMarketDetailModel.getPlist();
		viewPager.setAdapter(new CPIAdapter(getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(this);
		// A limit of 3 is more than the two pages, so both fragments stay alive while swiping.
		viewPager.setOffscreenPageLimit(3);
		// 设置已经播放的时常
		for (int i = 0; i < list.size(); i++) {
			for (int j = 0; j < list.get(i).getClist().size(); j++) {
				list_item.add(list.get(i).getClist().get(j));
				// An empty viewspeed counts as 0; the seconds are stored as milliseconds, e.g.
				// "90" becomes 90000, under the key savePosi reads back.
				long viewtime=TextUtils.isEmpty(list.get(i).getClist().get(j)
						.getViewspeed())?0:Long.valueOf(list.get(i).getClist().get(j)
						.getViewspeed());
				// 往sp中添加已经播放的视频记录时间，key值 视频的id
				JZUtils.saveProgress(
						this,
						SPFUtile.getSharePreferensFinals("memid", this)
								+ this.getIntent().getStringExtra("book_id")
								+ list.get(i).getClist().get(j).getCourse_id(),
						viewtime * 1000);
			}
		}
		if (introFragment != null) {
			introFragment.setValues(zsGetMarketDetailModel.getMarketInfo());
		}
		if (directoryFragment != null) {
			directoryFragment.setValues(list, myJZVideoPlayerStandard, this
					.getIntent().getStringExtra("book_id"),zsGetMarketDetailModel.getMarketInfo().getPic_path(),myJZVideoPlayerStandard.thumbImageView);
		}
		// false means no course is flagged to resume, so the player is hidden, only the cover is
		// shown and the directory gets -1, -1.
		boolean boolType = setUrl(zsGetMarketDetailModel.getMarketInfo()
				.getPic_path(), list);
		if (!boolType) {
			myJZVideoPlayerStandard.setVisibility(View.GONE);
			setMediaPlay(zsGetMarketDetailModel.getMarketInfo().getPic_path(),
					myJZVideoPlayerStandard.thumbImageView);
			if (directoryFragment != null) {
				directoryFragment.setInt(position_List,position_List_Item);
			}
		}
		// Network codes 0, 1 and -1 are copied into wifiState, but "-2" (set by setWifiState) is
		// never overwritten here.
		receiver = new NetBroadcastReceiver(new NetBroadcastReceiver.NetEvevt() {
			@Override
			public void onNetChange(int netMobile) {
				switch (netMobile) {
				case 0:
					if(!MyApplication.getInstance().wifiState.equals("-2"))
					MyApplication.getInstance().wifiState="0";
					break;
				case 1:
					if(!MyApplication.getInstance().wifiState.equals("-2"))
					MyApplication.getInstance().wifiState="1";
					break;
				case -1:
					if(!MyApplication.getInstance().wifiState.equals("-2"))
					MyApplication.getInstance().wifiState="-1";
					break;
				}
			}
		});// 如果存在网络变化
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(receiver, filter);
		receiver.onReceive(this, null);// 因为程序开始时，是不会检测到网络变化而加载数据的，第一次要手动获取数据。
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// receiver is only created in getValues, hence the null check before unregistering.
		if (receiver != null)
			unregisterReceiver(receiver);
		if(myBroadcastReceiver!=null)
			unregisterReceiver(myBroadcastReceiver);
	}
	
	/**
	 * Returns true at the first course whose is_speed is "1", scanning groups then items; only
	 * course types "4" and "6" set up the player, and both are handled the same way.
	 */
	public boolean setUrl(String pic_url, List<Plist> list) {
		for (int j = 0; j < list.size(); j++) {
			for (int i = 0; i < list.get(j).getClist().size(); i++) {
				if (list.get(j).getClist().get(i).getIs_speed().equals("1")) {
					if (list.get(j).getClist().get(i).getCourse_type().equals("4")) {
						myJZVideoPlayerStandard.setVisibility(View.VISIBLE);
						if (directoryFragment != null) {
							directoryFragment.setInt(j, i);
						}
						setMediaPlay(pic_url,
								myJZVideoPlayerStandard.thumbImageView);
						setVideoPath(
								list.get(j).getClist().get(i).getCourse_type(), list.get(j)
										.getClist().get(i).getCourse_id(), j,
								i,
								list.get(j).getClist().get(i).getFilepath(),
								ZSSCJDInformationActivity.this.getIntent()
										.getStringExtra("book_id"), j, i, list
										.get(j).getClist().get(i).getTitle());
					} else if (list.get(j).getClist().get(i).getCourse_type().equals("6")) {
						myJZVideoPlayerStandard.setVisibility(View.VISIBLE);
						if (directoryFragment != null) {
							directoryFragment.setInt(j, i);
						}
						setMediaPlay(pic_url,
								myJZVideoPlayerStandard.thumbImageView);
						setVideoPath(
								list.get(j).getClist().get(i).getCourse_type(), list.get(j)
										.getClist().get(i).getCourse_id(), j,
								i,
								list.get(j).getClist().get(i).getFilepath(),
								ZSSCJDInformationActivity.this.getIntent()
										.getStringExtra("book_id"), j, i, list
										.get(j).getClist().get(i).getTitle());
					}
					return true;
				}
			}
		}
		return false;
	}

	public void setVideoPath(String course_type,String course_id,int j, int i,String url,String book_id,int position_j, int position_i,String title) {
		// Always starts at 0 and passes "1" and the cover URL; the course position the player gets
		// is the group and item indexes.
		myJZVideoPlayerStandard.setUp(course_type,course_id,book_id,
					url,0,
					title,position_j,position_i,"1", pic_url);
	}
	/**
	 * Loads the image asynchronously with the application's shared display options.
	 */
	public void setMediaPlay(String url, ImageView image) {
		ImageLoader.getInstance().displayImage(url, image,
				MyApplication.getInstance().getOptions());
	}
	
	/**
	 * Like savePosi but reports the progress of courseid; the viewed-time key still uses the
	 * directory fragment's current selection, so that fragment must exist with valid indexes.
	 */
	public void submitTime(String courseid){
		new ZSRecordLastCourseAsyn(ZSSCJDInformationActivity.this).postHttp(mQueue, 
				JZUtils.getSavedProgress(this, "viewtime"+SPFUtile
						.getSharePreferensFinals("memid", this)+getIntent().getStringExtra("book_id")+list.get(directoryFragment
				.getIntPosition_List()).getClist().get(directoryFragment
						.getIntPosition_List_Item()).getCourse_id()), 
				JZUtils.getSavedProgress(this, SPFUtile
				.getSharePreferensFinals("memid", this)+getIntent()
				.getStringExtra("book_id")+
				courseid)/1000, 
				courseid,
				getIntent()
				.getStringExtra("book_id"));
	}

	/**
	 * If the finished course is last, or the next one has type "2", playback ends; otherwise the
	 * next course is set up and started. For example, with groups [a, b] and [c], finishing b
	 * starts c at group 1, item 0.
	 */
	public void nextStart(String course_id, int position_list,int position_list_item) {
		
		for (int i = 0; i < list_item.size(); i++) {
			if (list_item.get(i).getCourse_id().equals(course_id)) {
				if (i < list_item.size() - 1) {
					if (list_item.get(i + 1).getCourse_type().equals("2")) {
						myJZVideoPlayerStandard.setEndPlay();
					} else {
						int position_List=0;
						int position_List_Item=0;
						// If a course id appears more than once, the last match sets the indexes.
						for (int j = 0; j < list.size(); j++) {
							for (int j2 = 0; j2 < list.get(j).getClist().size(); j2++) {
								if(list_item.get(i+1).getCourse_id().equals(list.get(j).getClist().get(j2).getCourse_id())){
									position_List=j;
									position_List_Item=j2;
								}	
							}
						}
						// The screen mode is read before setUp so fullscreen can be restored after
						// the new video starts.
						int statue = JZVideoPlayerManager.getCurrentJzvd().currentScreen;
						myJZVideoPlayerStandard.setUp(list_item.get(i + 1).getCourse_type(),list_item.get(i + 1).getCourse_id(),
								this.getIntent().getStringExtra("book_id"),
								list_item.get(i + 1).getFilepath(),
								0,
								list_item.get(i + 1).getTitle(),
								position_List,position_List_Item,
								"1",pic_url);
						myJZVideoPlayerStandard.startVideo();
						// 2: 全屏播放
						if (statue == 2) {
							myJZVideoPlayerStandard.startWindowFullscreen();
						}
						if (directoryFragment != null) {
							// Gives the directory both the old and the new indexes so it can move
							// its highlight.
							directoryFragment.setChange(position_list,position_list_item,position_List,position_List_Item);
						}
					}
				} else if (i == list_item.size() - 1) {
					myJZVideoPlayerStandard.setEndPlay();
				}
			}
		}
	}
	public void setWifiState(){
		// "-2" makes the network callbacks leave wifiState unchanged from then on.
		MyApplication.getInstance().wifiState="-2";
	}
	public void timeSPF(){
		myJZVideoPlayerStandard.setTimes(0);
	}
	public void getRecordCourseTime(long time){
		myJZVideoPlayerStandard.setTimes(time);
	}

	/**
	 * type "1" updates the whole-book collect flag and icon; any other type is forwarded to the
	 * directory fragment for the item at the given indexes.
	 */
	public void getSC(String state,String type,int position_List,int position_List_item){
		if(type.equals("1")){
	        kc_sc=state;
	        if(kc_sc.equals("0")){
	            sc_iv.setBackgroundResource(R.drawable.zs_sc_no);
	        }else if(kc_sc.equals("1")){
	            sc_iv.setBackgroundResource(R.drawable.zs_sc);
				Util.newColorPic(ZSSCJDInformationActivity.this, sc_iv,
						R.drawable.zs_sc, changeColorUtil.color());
	        }
		}else{
			if(directoryFragment!=null)
			directoryFragment.getSC(state,position_List,position_List_item);
		}
	}
	/**
	 * This and the next two forwarders do nothing until getValues has created the directory
	 * fragment.
	 */
	public void setClickVideoItem(int child,int child1){
		if(directoryFragment!=null)
		directoryFragment.setClickVideoItem(child,child1);
	}
	public void setClickSCItem(int child,int child1){
		if(directoryFragment!=null)
		directoryFragment.setClickSCItem(child,child1, this.getIntent().getStringExtra("book_id"), this.getIntent().getStringExtra("type"));
	}

	public void setWeb(int child,int child1){
		if(directoryFragment!=null)
		directoryFragment.setWeb(child,child1);
	}

	/**
	 * Same player handling as onBackPressed, but it closes with finish() instead of the default
	 * back behaviour.
	 */
	public void getFinish(){
			if(JZVideoPlayerManager.getCurrentJzvd() != null) {
				// 2: 全屏播放
				if(JZVideoPlayerManager.getCurrentJzvd().currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
					MyJZVideoPlayerStandard.backPress();
					return;
				}  else {
					JZVideoPlayer.releaseAllVideos();
				}
			} else {
				JZVideoPlayer.releaseAllVideos();
			}
			finish();
	}

	MyBroadcastReceiver myBroadcastReceiver;

	/**
	 * When another component broadcasts "start_play", this player pauses if it is playing or
	 * already paused.
	 */
	class MyBroadcastReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("start_play")) {

				// 3: 播放中, 5: 暂停
				if (myJZVideoPlayerStandard.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING
						|| myJZVideoPlayerStandard.currentState == JZVideoPlayer.CURRENT_STATE_PAUSE) {
					JZVideoPlayer.goOnPlayOnPause();
				}
			}

		}
	}

}
