/*
 * Shows one course series: a 16:9 video player above a ViewPager with three tabs (intro,
 * directory, exercises), and asks the server for the series detail using the book_id and course_id
 * intent extras. Once getValues receives a series model, it builds the fragments, fills the
 * header, seeds saved playback progress for every course and loads the first course flagged
 * Is_speed "1". The directory fragment holds the current chapter and item position, which
 * savePosi, submitTime and getFinish read. savePosi and submitTime use it to report progress, and
 * getFinish uses it to choose the activity result. Two broadcasts are handled: "start_play" pauses
 * the player, and "zs_wk" merges exercise results into the held model. A network receiver keeps
 * MyApplication.wifiState current unless it has been set to "-2".
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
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
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.ralnenor.live.NetBroadcastReceiver;
import com.ralnenor.onlinekaoshi.ZSPostProceedActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.ZSCollectasyn;
import com.zenvafen.asyn.ZSGetSeriesDetailasyn;
import com.zenvafen.asyn.ZSWKRecordLastCourseAsyn;
import com.zenvafen.citypicker.JZUtils;
import com.zenvafen.citypicker.JZVideoPlayer;
import com.zenvafen.citypicker.JZVideoPlayer.JZAutoFullscreenListener;
import com.zenvafen.citypicker.JZVideoPlayerManager;
import com.zenvafen.citypicker.MyJZVideoPlayerStandard;
import com.zenvafen.citypicker.ZSWKDirectoryFragment;
import com.zenvafen.citypicker.ZSWKIntroFragment;
import com.zenvafen.citypicker.ZSXTFragment;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.ZSGetSeriesDetaillModel;
import com.zenvafen.model.ZSGetSeriesDetaillModel.Plist;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ZSWKInformationActivity extends FragmentActivity implements OnClickListener, OnPageChangeListener
{
	LinearLayout button_linear;
	MyJZVideoPlayerStandard myJZVideoPlayerStandard;

	/**
	 * Filled only by initFragment in the order intro, directory, exercises, so a pager page index
	 * equals the tab index used by setTitle.
	 */
	List<Fragment> listFragment;// 设置要显示的fragment
	ViewPager viewPager;// fragment容器
	TextView count_tv, time_tv, title_tv;

	ZSWKIntroFragment introFragment;// 介绍Fragment
	ZSWKDirectoryFragment directoryFragment;// 目录Fragment
	ZSXTFragment zsxtFragment;// 习题Fragment
	/**
	 * The label and underline arrays pair index for index with the id arrays below; initView and
	 * setTitle both rely on that pairing of 0..2.
	 */
	TextView title_type_tv[] = new TextView[3];
	int title_type_id[] = new int[] { R.id.jieshao_tv, R.id.mulv_tv, R.id.xt_tv };
	TextView title_line_tv[] = new TextView[3];
	int title_line_id[] = new int[] { R.id.jieshao_line, R.id.mulv_line, R.id.xt_line };
	LinearLayout xt_linear;
	RelativeLayout relative;
	/**
	 * Screen width in pixels; height is derived from it in onCreate as 16:9, e.g. 1080 * 9 / 16 =
	 * 607 by integer division.
	 */
	int width = 0;
	int height = 0;
	ImageView sc_iv;
	/**
	 * list holds the chapters of the model; list_item flattens all their items in chapter order so
	 * nextStart can step to the next course across chapter boundaries.
	 */
	List<Plist> list = new ArrayList<Plist>();
	List<Plist.Clist> list_item = new ArrayList<Plist.Clist>();
	NetBroadcastReceiver receiver;
	private JZAutoFullscreenListener jzAutoFullscreenListener;
	private SensorManager sensorManager;
	public RequestQueue mQueue;
	public ChangeColorUtil changeColorUtil;
	/**
	 * pic_url is the series cover passed to each setUp; kc_sc is the series collect flag, "0" or
	 * "1", as reported by the server.
	 */
	String pic_url = "";
	String kc_sc = "";
	MyBroadcastReceiver myBroadcastReceiver;
	/**
	 * Replaced by getValues; the "zs_wk" receiver edits whatever model this field holds at that
	 * moment.
	 */
	ZSGetSeriesDetaillModel entity = new ZSGetSeriesDetaillModel();
	/**
	 * Stays -1 here and is passed to directoryFragment.setInt by getValues only when no course
	 * qualifies for autoplay.
	 */
	int position_List = -1;
	int position_List_Item = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Drops saved fragment state before super.onCreate can restore it, so the pager is not
		// handed restored fragments alongside the new ones initFragment creates.
		if (savedInstanceState != null)
		{
			Bundle state = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
			if (state != null) state.remove("android:support:fragments");
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zs_scjdinformation);
		mQueue = MyApplication.getInstance().getRequestQueue();
		changeColorUtil = new ChangeColorUtil(ZSWKInformationActivity.this);
		width = DensityUtil.getScreenWidth(ZSWKInformationActivity.this);
		height = width * 9 / 16;
		changeColorUtil = new ChangeColorUtil(ZSWKInformationActivity.this);
		MyApplication.getInstance().addActivity(this);
		// Resets the app-wide playback speed, counter and view time for this screen's session.
		MyApplication.getInstance().setSpeeding(1.0f);
		MyApplication.getInstance().setCount(0);
		MyApplication.getInstance().viewtime = 0;
		// Releases any player still active from a previous screen before this screen's player is
		// set up.
		if (JZVideoPlayerManager.getCurrentJzvd() != null)
		{
			JZVideoPlayer.releaseAllVideos();
		}
		initView();
		// The accelerometer listener is registered in onResume and unregistered in onPause.
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		jzAutoFullscreenListener = new JZAutoFullscreenListener();
		changeColor();
		myBroadcastReceiver = new MyBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("start_play");
		filter.addAction("zs_wk");
		// Not exported, so only broadcasts from this app reach the receiver; it is unregistered in
		// onDestroy.
		ContextCompat.registerReceiver(this, myBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
		Intent intent = new Intent("home_find");
		sendBroadcast(intent);
		new ZSGetSeriesDetailasyn(ZSWKInformationActivity.this).postHttp(mQueue, getIntent().getStringExtra("book_id"), getIntent().getStringExtra("course_id"));
	}

	public void changeColor()
	{
		setTitle(0);
	}

	@Override
	public void setTitle(int i)
	{
		for (int j = 0; j < 3; j++)
		{
			if (j == i)
			{
				title_type_tv[j].setTextColor(changeColorUtil.color());
				title_line_tv[j].setVisibility(View.VISIBLE);
				title_line_tv[j].setBackgroundColor(changeColorUtil.color());
				title_line_tv[j].getPaint().setFakeBoldText(true);
			} else
			{
				title_type_tv[j].setTextColor(ContextCompat.getColor(ZSWKInformationActivity.this, R.color.three_six));
				title_line_tv[j].setVisibility(View.GONE);
				title_line_tv[j].getPaint().setFakeBoldText(false);
			}
		}
	}

	public void initFragment()
	{
		// The add order fixes each tab's page index: 0 intro, 1 directory, 2 exercises.
		if (listFragment == null)
			listFragment = new ArrayList<Fragment>();
		introFragment = new ZSWKIntroFragment();
		directoryFragment = new ZSWKDirectoryFragment();
		zsxtFragment = new ZSXTFragment();
		listFragment.add(introFragment);
		listFragment.add(directoryFragment);
		listFragment.add(zsxtFragment);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		JZVideoPlayer.goOnPlayOnResume();
		Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Drives automatic fullscreen from device tilt while the screen is in front.
		sensorManager.registerListener(jzAutoFullscreenListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// The player is paused first and progress is then reported, so every time the screen
		// leaves the foreground the server receives the latest position.
		JZVideoPlayer.goOnPlayOnPause(0);
		savePosi();
		sensorManager.unregisterListener(jzAutoFullscreenListener);
	}

	/* 保存进度 */
	public void savePosi()
	{
		// Nothing is sent before getValues has created the fragments or while the directory holds
		// no selection (-1).
		if (directoryFragment == null)
			return;
		int listPosition = directoryFragment.getIntPosition_List();
		int itemPosition = directoryFragment.getIntPosition_List_Item();
		if (listPosition == -1 || itemPosition == -1)
			return;
		// The second value reads the key memid+book_id+course_id, which getValues seeds in
		// milliseconds, and divides it by 1000. For example, a stored 125000 is sent as 125
		// seconds; the first value reads the key with the "viewtime" prefix unchanged.
		new ZSWKRecordLastCourseAsyn(ZSWKInformationActivity.this).postHttp(mQueue, Long.valueOf(JZUtils.getSavedProgress(ZSWKInformationActivity.this, "viewtime" + SPFUtile.getSharePreferensFinals("memid", this) + getIntent().getStringExtra("book_id") + list.get(listPosition).getClist().get(itemPosition).getCourse_id())),
				Long.valueOf(JZUtils.getSavedProgress(ZSWKInformationActivity.this, SPFUtile.getSharePreferensFinals("memid", this) + getIntent().getStringExtra("book_id") + list.get(listPosition).getClist().get(itemPosition).getCourse_id()) / 1000),
				list.get(listPosition).getClist().get(itemPosition).getCourse_id(), getIntent().getStringExtra("book_id"));
	}

	private void initView()
	{
		xt_linear = (LinearLayout) findViewById(R.id.xt_linear);
		xt_linear.setVisibility(View.VISIBLE);
		title_tv = (TextView) findViewById(R.id.title_tv);
		count_tv = (TextView) findViewById(R.id.count_tv);
		time_tv = (TextView) findViewById(R.id.time_tv);
		relative = (RelativeLayout) findViewById(R.id.relative);
		sc_iv = (ImageView) findViewById(R.id.sc_iv);
		sc_iv.setOnClickListener(this);
		button_linear = (LinearLayout) findViewById(R.id.button_linear);
		myJZVideoPlayerStandard = (MyJZVideoPlayerStandard) findViewById(R.id.jz_video);
		setHeight(myJZVideoPlayerStandard);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		// Binds each tab label as a click target and pairs it with its underline view.
		for (int i = 0; i < title_type_tv.length; i++)
		{
			title_type_tv[i] = (TextView) findViewById(title_type_id[i]);
			title_type_tv[i].setOnClickListener(this);
			title_type_tv[i].setVisibility(View.VISIBLE);
			title_line_tv[i] = (TextView) findViewById(title_line_id[i]);
		}
		// Starts the shared network flag at "1"; the receiver registered in getValues changes it
		// later.
		MyApplication.getInstance().wifiState = "1";
	}

	public void setHeight(View view)
	{
		// The cast requires the view's parent to be a LinearLayout, or it throws
		// ClassCastException.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		layoutParams.height = height;
		view.setLayoutParams(layoutParams);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.sc_iv:
			// Sends the opposite collect state: "1" when currently "0" and "0" when currently "1";
			// any other value sends nothing. kc_sc itself changes only when getSC reports back.
			if (kc_sc.equals("0"))
				new ZSCollectasyn(ZSWKInformationActivity.this).postHttp(mQueue, "", getIntent().getStringExtra("book_id"), "1", "1", getIntent().getStringExtra("type"), -1, -1, ConstGloble.zs_WK_collect);
			else if (kc_sc.equals("1"))
				new ZSCollectasyn(ZSWKInformationActivity.this).postHttp(mQueue, "", getIntent().getStringExtra("book_id"), "0", "1", getIntent().getStringExtra("type"), -1, -1, ConstGloble.zs_WK_collect);
			break;
		// Tab clicks set the highlight directly and move the pager; swipes reach the same
		// highlight through onPageSelected.
		case R.id.jieshao_tv:// 介绍
			setTitle(0);
			viewPager.setCurrentItem(0);
			break;
		case R.id.mulv_tv:// 目录
			setTitle(1);
			viewPager.setCurrentItem(1);
			break;
		case R.id.xt_tv:// 习题
			setTitle(2);
			viewPager.setCurrentItem(2);
			break;
		}

	}

	class MyBroadcastReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent.getAction().equals("start_play"))
			{
				// pause the player while it is playing (3) or paused (5)
				if (myJZVideoPlayerStandard.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING || myJZVideoPlayerStandard.currentState == JZVideoPlayer.CURRENT_STATE_PAUSE)
					JZVideoPlayer.goOnPlayOnPause();
			} else if (intent.getAction().equals("zs_wk"))
			{
				if (zsxtFragment != null)
				{
					if (intent != null)
					{
						// For test_type "1", every exercise item in every chapter is compared by
						// course_id, and a match receives the score, pass flag and result id.
						// hasreult is written to the Plist item at the same chapter and item
						// indexes, which requires the exercise lists to mirror the course lists
						// index for index.
						if (intent.getStringExtra("test_type").equals("1"))
						{
							for (int j = 0; j < entity.getXtplist().size(); j++)
							{
								for (int i = 0; i < entity.getXtplist().get(j).getXtclist().size(); i++)
								{
									if (entity.getXtplist().get(j).getXtclist().get(i).getCourse_id().equals(intent.getStringExtra("course_id")))
									{
										entity.getXtplist().get(j).getXtclist().get(i).setScore(intent.getStringExtra("score"));
										entity.getXtplist().get(j).getXtclist().get(i).setIspass(intent.getStringExtra("ispass"));
										entity.getXtplist().get(j).getXtclist().get(i).setResult_id(intent.getStringExtra("result_id"));
										entity.getPlist().get(j).getClist().get(i).setHasreult(intent.getStringExtra("hasreult"));
									}
								}
							}
						} else
						{
							// Any other test_type matches whole exercise chapters by their
							// test_type and updates them at chapter level.
							for (int i = 0; i < entity.getXtplist().size(); i++)
							{
								if (entity.getXtplist().get(i).getTest_type().equals(intent.getStringExtra("test_type")))
								{
									entity.getXtplist().get(i).setScore(intent.getStringExtra("score"));
									entity.getXtplist().get(i).setIspass(intent.getStringExtra("ispass"));
									entity.getXtplist().get(i).setResult_id(intent.getStringExtra("result_id"));
								}
							}
						}
						// Pushes the edited exercise list back so the exercises tab shows the new
						// results.
						zsxtFragment.setValues(entity.getXtplist(), entity.getSeriesInfo().getSeries_id());
					}
				}
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int i)
	{
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int i)
	{
	}

	@Override
	public void onPageSelected(int i)
	{
		// Keeps the tab highlight in step when the user swipes between the three pages.
		switch (i)
		{
		case 0:
			setTitle(0);
			break;
		case 1:
			setTitle(1);
			break;
		case 2:
			setTitle(2);
			break;
		}
	}

	public void getValues(ZSGetSeriesDetaillModel entity)
	{
		this.entity = entity;
		// Fragments must exist before the adapter is created below, since the adapter serves
		// listFragment.
		initFragment();
		title_tv.setText(this.entity.getSeriesInfo().getTitle());
		count_tv.setText(this.entity.getSeriesInfo().getZjs() + "章");
		// Zsc is a seconds string formatted for display; an empty value leaves the time label
		// untouched.
		if (!TextUtils.isEmpty(this.entity.getSeriesInfo().getZsc()))
			time_tv.setText("总时长:" + DensityUtil.convertSecToTimeString(Long.valueOf(this.entity.getSeriesInfo().getZsc())));
		kc_sc = this.entity.getSeriesInfo().getIs_collect();
		// Only the value "1" gets the tinted icon; any other value than "0" or "1" leaves the
		// background as it was.
		if (this.entity.getSeriesInfo().getIs_collect().equals("0"))
		{
			sc_iv.setBackgroundResource(R.drawable.zs_sc_no);
		} else if (this.entity.getSeriesInfo().getIs_collect().equals("1"))
		{
			sc_iv.setBackgroundResource(R.drawable.zs_sc);
			Util.newColorPic(ZSWKInformationActivity.this, sc_iv, R.drawable.zs_sc, changeColorUtil.color());
		}
		relative.setVisibility(View.VISIBLE);
		pic_url = this.entity.getSeriesInfo().getPic_path();
		button_linear.setVisibility(View.VISIBLE);
		list_item.clear();
		list = this.entity.getPlist();
		viewPager.setAdapter(new CPIAdapter(getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(this);
		// A limit of 3 keeps all three pages alive once created, so switching tabs does not
		// rebuild them.
		viewPager.setOffscreenPageLimit(3);
		// Flattens every course into list_item and seeds its saved progress as Viewspeed seconds
		// times 1000. For example, "90" is stored as 90000 and an empty value as 0; a non-numeric
		// value makes Long.valueOf throw.
		for (int i = 0; i < list.size(); i++)
		{
			for (int j = 0; j < list.get(i).getClist().size(); j++)
			{
				list_item.add(list.get(i).getClist().get(j));
				long jzposition = (TextUtils.isEmpty(list.get(i).getClist().get(j).getViewspeed()) ? 0 : Long.valueOf(list.get(i).getClist().get(j).getViewspeed()));
				JZUtils.saveProgress(ZSWKInformationActivity.this, SPFUtile.getSharePreferensFinals("memid", this) + getIntent().getStringExtra("book_id") + list.get(i).getClist().get(j).getCourse_id(), jzposition * 1000);
			}
		}
		if (introFragment != null)
		{
			introFragment.setValues(this.entity.getSeriesInfo());
		}
		if (zsxtFragment != null)
		{
			zsxtFragment.setValues(this.entity.getXtplist(), this.entity.getSeriesInfo().getSeries_id());
		}
		if (directoryFragment != null)
		{
			directoryFragment.setValues(list, myJZVideoPlayerStandard, getIntent().getStringExtra("book_id"), this.entity.getSeriesInfo().getPic_path(), myJZVideoPlayerStandard.thumbImageView);
		}
		// When no course has Is_speed "1", the player is hidden, only the cover is shown and the
		// directory receives -1, -1 as its selection.
		if (!setUrl(this.entity.getSeriesInfo().getPic_path(), list))
		{
			myJZVideoPlayerStandard.setVisibility(View.GONE);
			setMediaPlay(this.entity.getSeriesInfo().getPic_path(), myJZVideoPlayerStandard.thumbImageView);
			if (directoryFragment != null)
			{
				directoryFragment.setInt(position_List, position_List_Item);
			}
		}
		// Maps net states 0, 1 and -1 into the shared flag but never overwrites "-2", which
		// setWifiState sets.
		receiver = new NetBroadcastReceiver(new NetBroadcastReceiver.NetEvevt()
		{
			@Override
			public void onNetChange(int netMobile)
			{
				if (netMobile == 0)
				{
					if (!MyApplication.getInstance().wifiState.equals("-2"))
					{
						MyApplication.getInstance().wifiState = "0";
					}
				} else if (netMobile == 1)
				{
					if (!MyApplication.getInstance().wifiState.equals("-2"))
					{
						MyApplication.getInstance().wifiState = "1";
					}
				} else if (netMobile == -1)
				{
					if (!MyApplication.getInstance().wifiState.equals("-2"))
					{
						MyApplication.getInstance().wifiState = "-1";
					}
				}
			}
		});
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(receiver, intentFilter);
		receiver.onReceive(ZSWKInformationActivity.this, null);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// receiver exists only after getValues has run; myBroadcastReceiver exists from onCreate.
		if (receiver != null)
		{
			unregisterReceiver(receiver);// 取消注册
		}
		if (myBroadcastReceiver != null)
			unregisterReceiver(myBroadcastReceiver);
	}

	public boolean setUrl(String url, List<Plist> list)
	{
		// Scans chapters in order and stops at the first course whose Is_speed is "1", returning
		// true. If that course's type is "4" or "6", it shows the player, marks the position in
		// the directory and loads the video; other types return true without loading anything. For
		// example, flags "0","1" in chapter 0 select i=0, j=1.
		for (int i = 0; i < list.size(); i++)
		{
			for (int j = 0; j < list.get(i).getClist().size(); j++)
			{
				if (list.get(i).getClist().get(j).getIs_speed().equals("1"))
				{
					if (list.get(i).getClist().get(j).getCourse_type().equals("4"))
					{
						myJZVideoPlayerStandard.setVisibility(View.VISIBLE);
						if (directoryFragment != null)
						{
							directoryFragment.setInt(i, j);
						}
						setMediaPlay(url, myJZVideoPlayerStandard.thumbImageView);
						setVideoPath(list.get(i).getClist().get(j).getCourse_type(), list.get(i).getClist().get(j).getCourse_id(), i, j, list.get(i).getClist().get(j).getFilepath(), getIntent().getStringExtra("book_id"), i, j, list.get(i).getClist().get(j).getTitle());
					}
					if (list.get(i).getClist().get(j).getCourse_type().equals("6"))
					{
						myJZVideoPlayerStandard.setVisibility(View.VISIBLE);
						if (directoryFragment != null)
						{
							directoryFragment.setInt(i, j);
						}
						setMediaPlay(url, myJZVideoPlayerStandard.thumbImageView);
						setVideoPath(list.get(i).getClist().get(j).getCourse_type(), list.get(i).getClist().get(j).getCourse_id(), i, j, list.get(i).getClist().get(j).getFilepath(), getIntent().getStringExtra("book_id"), i, j, list.get(i).getClist().get(j).getTitle());
					}
					return true;
				}
			}
		}
		return false;
	}

	public void setVideoPath(String key, String course_id, int i, int j, String path, String book_id, int m, int n, String title)
	{
		// Loads the course at offset 0, tagging it with chapter m, item n and the series cover in
		// pic_url.
		myJZVideoPlayerStandard.setUp(key, course_id, book_id, path, 0, title, m, n, "1", pic_url);
	}

	public void setMediaPlay(String url, ImageView imageview)
	{
		// Uses the app-wide display options for the cover image.
		ImageLoader.getInstance().displayImage(url, imageview, MyApplication.getInstance().getOptions());
	}

	public void submitTime(String course_id)
	{
		// The first value is keyed by the directory's current course, the second by the course_id
		// argument. directoryFragment must exist and hold a valid selection, or the list lookup
		// throws.
		new ZSWKRecordLastCourseAsyn(ZSWKInformationActivity.this).postHttp(mQueue, Long.valueOf(JZUtils.getSavedProgress(ZSWKInformationActivity.this, "viewtime" + SPFUtile.getSharePreferensFinals("memid", this) + getIntent().getStringExtra("book_id") + list
				.get(directoryFragment.getIntPosition_List()).getClist().get(directoryFragment.getIntPosition_List_Item()).getCourse_id())), Long.valueOf(JZUtils.getSavedProgress(ZSWKInformationActivity.this, SPFUtile.getSharePreferensFinals("memid", this) + getIntent().getStringExtra("book_id") + course_id) / 1000), course_id,
				getIntent().getStringExtra("book_id"));
	}

	/* 下一个 */
	public void nextStart(String course_id, int m, int n)
	{
		// For the course that just ended, the next flat entry is played only if the current one
		// has hasreult "1"; otherwise the exercise dialog opens and playback ends. The next entry
		// is then located in the chapter lists to get g and h. For example, with chapters of 2 and
		// 3 courses, flat index 1 leads to flat index 2, giving g=1, h=0; g and h stay 0 if no
		// match is found.
		int g = 0;
		int h = 0;
		for (int i = 0; i < list_item.size(); i++)
		{
			if (list_item.get(i).getCourse_id().equals(course_id))
			{
				if (i < list_item.size() - 1)
				{
					if (list_item.get(i).getHasreult().equals("1"))
					{
						for (int j = 0; j < list.size(); j++)
						{
							for (int k = 0; k < list.get(j).getClist().size(); k++)
							{
								if (list_item.get(i + 1).getCourse_id().equals(list.get(j).getClist().get(k).getCourse_id()))
								{
									g = j;
									h = k;
								}
							}
						}
						// Read before setUp so the fullscreen mode of the finished video can be
						// applied again to the next one.
						int currentScreen = JZVideoPlayerManager.getCurrentJzvd().currentScreen;
						myJZVideoPlayerStandard.setUp(list_item.get(i + 1).getCourse_type(), list_item.get(i + 1).getCourse_id(), getIntent().getStringExtra("book_id"), list_item.get(i + 1).getFilepath(), 0, list_item.get(i + 1).getTitle(), g, h, "1", pic_url);
						myJZVideoPlayerStandard.startVideo();
						// 2: player was in fullscreen
						if (currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN)
						{
							myJZVideoPlayerStandard.startWindowFullscreen();
						}
						if (directoryFragment != null)
						{
							// Moves the directory highlight from the finished course (m, n) to the
							// new one (g, h).
							directoryFragment.setChange(m, n, g, h);
						}
					} else
					{
						dialog("做试题?", list_item, i);
						myJZVideoPlayerStandard.setEndPlay();
					}
				} else
				{
					// For the last course, hasreult is checked through the model at (m, n) rather
					// than list_item, and playback ends whether or not the dialog opens.
					if (!entity.getPlist().get(m).getClist().get(n).getHasreult().equals("1"))
					{
						dialog("做试题?", list_item, i);
					}
					myJZVideoPlayerStandard.setEndPlay();
				}
			}
		}
	}

	public void dialog(String msg, List<Plist.Clist> list, int item)
	{
		// The dialog uses 0.8 as its size factor. Cancel only dismisses it; OK opens the exercise
		// screen for the chosen item with type "2" and test_type "1", then dismisses.
		final AlertDialogBase alertDialogBase = new AlertDialogBase(ZSWKInformationActivity.this, 0.8, -1);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setMessage(msg);
		alertDialogBase.setCanceledOnTouchOutside(false);
		alertDialogBase.show();
		alertDialogBase.setCancle("取消");
		alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener()
		{
			@Override
			public void onBtnClicked()
			{
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setOK("去做题");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener()
		{
			@Override
			public void onBtnClicked()
			{
				Intent intent = new Intent(ZSWKInformationActivity.this, ZSPostProceedActivity.class);
				intent.putExtra("paper_id", list.get(item).getPaper_id());
				intent.putExtra("type", "2");
				intent.putExtra("test_type", "1");
				intent.putExtra("course_id", list.get(item).getCourse_id());
				intent.putExtra("title", list.get(item).getTitle());
				startActivity(intent);
				alertDialogBase.dismiss();
			}
		});
	}

	public class CPIAdapter extends FragmentPagerAdapter
	{

		public CPIAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public int getCount()
		{
			// Serves the list built by initFragment, three pages after one call.
			return listFragment.size();
		}

		@Override
		public Fragment getItem(int position)
		{
			return listFragment.get(position);
		}
	}

	public void setWifiState()
	{
		// "-2" freezes the shared flag, because the network callback skips every update while it
		// holds this value.
		MyApplication.getInstance().wifiState = "-2";
	}

	public void timeSPF()
	{
		// timeSPF clears the player's recorded time; getRecordCourseTime below sets it to a given
		// view time.
		myJZVideoPlayerStandard.setTimes(0);
	}

	public void getRecordCourseTime(long viewtime)
	{
		myJZVideoPlayerStandard.setTimes(viewtime);
	}

	public void getSC(String what, String zs_sc, int m, int n)
	{
		// zs_sc "1" marks a series-level collect result, which updates kc_sc and the icon; any
		// other value forwards the course-level result for (m, n) to the directory.
		if (zs_sc.equals("1"))
		{
			kc_sc = what;
			if (kc_sc.equals("0"))
			{
				sc_iv.setBackgroundResource(R.drawable.zs_sc_no);
			} else if (kc_sc.equals("1"))
			{
				sc_iv.setBackgroundResource(R.drawable.zs_sc);
				Util.newColorPic(ZSWKInformationActivity.this, sc_iv, R.drawable.zs_sc, changeColorUtil.color());
			}
		} else
		{
			if (directoryFragment != null)
			{
				directoryFragment.getSC(what, m, n);
			}
		}
	}

	public void setClickVideoItem(int m, int n)
	{
		// Both click helpers forward to the directory only after getValues has created it;
		// setClickSCItem also passes book_id and type.
		if (directoryFragment != null)
		{
			directoryFragment.setClickVideoItem(m, n);
		}
	}

	public void setClickSCItem(int m, int n)
	{
		if (directoryFragment != null)
		{
			directoryFragment.setClickSCItem(m, n, getIntent().getStringExtra("book_id"), getIntent().getStringExtra("type"));
		}
	}

	@Override
	public void onBackPressed()
	{
		// In fullscreen, back only leaves fullscreen and is consumed; otherwise all players are
		// released and the screen closes.
		if (ReleaseVideo())
		{
			return;
		}
		super.onBackPressed();
	}

	private boolean ReleaseVideo()
	{
		// Returns true only when a player exists and is fullscreen; every other path releases all
		// videos and returns false.
		if (JZVideoPlayerManager.getCurrentJzvd() != null)
		{
			// 2: player is in fullscreen
			if (JZVideoPlayerManager.getCurrentJzvd().currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN)
			{
				myJZVideoPlayerStandard.backPress();
				return true;
			} else
			{
				JZVideoPlayer.releaseAllVideos();
			}
		} else
		{
			JZVideoPlayer.releaseAllVideos();
		}
		return false;
	}

	public void getFinish()
	{
		ReleaseVideo();
		// Result 1 is set when the directory's current course differs from the course_id that
		// opened the screen, e.g. opened with "a" and left on "b"; with no selection, no result is
		// set.
		if (directoryFragment != null && directoryFragment.getIntPosition_List() != -1 && directoryFragment.getIntPosition_List_Item() != -1)
		{
			String cc_id = list.get(directoryFragment.getIntPosition_List()).getClist().get(directoryFragment.getIntPosition_List_Item()).getCourse_id();
			if (!TextUtils.equals(getIntent().getStringExtra("course_id"), cc_id))
			{
				setResult(1);
			}
		}
		finish();
	}
}
