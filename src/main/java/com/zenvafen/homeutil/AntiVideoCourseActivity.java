/*
 * Shows one course series: a 16:9 video player above a three-page ViewPager (intro, directory,
 * comments) whose tab highlight follows both taps and swipes. onCreate resets shared playback
 * values in MyApplication and starts AntiGetSeriesDetailasyn. getValues, which consumes the
 * resulting ZSGetSeriesDetaillModel, builds the fragments, seeds each course's saved progress from
 * the server, and loads the first course flagged is_speed "1" into the player. Progress is
 * reported through AntiRecordLastCourseAsyn from onPause (savePosi) and submitTime, using progress
 * keys built from memid, series_id and course_id. Most remaining public methods forward results to
 * the comment or directory fragment, each guarded against that fragment being null.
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
import android.widget.Button;
import android.widget.EditText;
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
import com.ralnenor.kechengku.XianHuaUtil;
import com.ralnenor.live.NetBroadcastReceiver;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.AntiGetSeriesDetailasyn;
import com.zenvafen.asyn.AntiRecordLastCourseAsyn;
import com.zenvafen.citypicker.CommentFragment;
import com.zenvafen.citypicker.JZUtils;
import com.zenvafen.citypicker.JZVideoPlayer;
import com.zenvafen.citypicker.JZVideoPlayerManager;
import com.zenvafen.citypicker.MyJZVideoPlayerStandard;
import com.zenvafen.citypicker.ZSWKDirectoryFragment;
import com.zenvafen.citypicker.ZSWKIntroFragment;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.ZSGetSeriesDetaillModel;
import com.zenvafen.model.getCourseCommentlayerModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class AntiVideoCourseActivity extends FragmentActivity implements
		View.OnClickListener, ViewPager.OnPageChangeListener {

	ViewPager viewPager;
	TextView title_tv, count_tv, time_tv;
	LinearLayout xt_linear;
	/**
	 * Parallel to title_type_id and title_line_id; index 0, 1 and 2 is both the tab and the
	 * ViewPager page index, which setTitle and onClick rely on.
	 */
	TextView[] title_type_tv = new TextView[3];

	int[] title_type_id = new int[] { R.id.jieshao_tv, R.id.mulv_tv,
			R.id.xt_tv };

	TextView[] title_line_tv = new TextView[3];

	int[] title_line_id = new int[] { R.id.jieshao_line, R.id.mulv_line,
			R.id.xt_line };

	MyJZVideoPlayerStandard myJZVideoPlayerStandard;
	/**
	 * height is derived from width in onCreate with integer division, e.g. a width of 1080 gives
	 * 1080 * 9 / 16 = 607.
	 */
	int width = 0, height = 0;

	LinearLayout button_linear;

	List<Fragment> listFragment;

	TextView pinglun_relative;

	NetBroadcastReceiver receiver;

	ZSWKIntroFragment introFragment;
	ZSWKDirectoryFragment directoryFragment;
	CommentFragment commentFragment;

	RelativeLayout relative;

	List<ZSGetSeriesDetaillModel.Plist> list = new ArrayList<ZSGetSeriesDetaillModel.Plist>();
	/**
	 * Flattened copy of every course across all chapters, in chapter order; nextStart uses it to
	 * find the course after the one that just ended.
	 */
	List<ZSGetSeriesDetaillModel.Plist.Clist> list_item = new ArrayList<ZSGetSeriesDetaillModel.Plist.Clist>();

	String series_id;
	String pic_url = "";
	public RequestQueue mQueue;

	EditText commentEdit;
	Button commentButton;

	public ChangeColorUtil changeColorUtil;

	LinearLayout commentLinear;
	String kc_sc = "";
	ZSGetSeriesDetaillModel entity = new ZSGetSeriesDetaillModel();

	/**
	 * Nothing in this class assigns these, so they stay -1, the same "no selection" value that
	 * savePosi checks for; getValues passes them to the directory when no course is flagged.
	 */
	int position_List = -1;
	int position_List_Item = -1;
	String comment_score = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Drops the saved fragment state before super.onCreate so the activity does not restore
		// old fragments; the pages are instead created fresh in initFragment once the series data
		// arrives.
		if (savedInstanceState != null) {
			Bundle state = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
			if (state != null) state.remove("android:support:fragments");
		}
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_anti_video_course);

		series_id = getIntent().getStringExtra("series_id");

		mQueue = MyApplication.getInstance().getRequestQueue();

		changeColorUtil = new ChangeColorUtil(this);

		width = DensityUtil.getScreenWidth(this);
		height = width * 9 / 16;
		changeColorUtil = new ChangeColorUtil(this);
		MyApplication.getInstance().addActivity(this);

		// Each new screen starts from speed 1.0 and zeroed count and viewtime on the shared
		// application object.
		MyApplication.getInstance().setSpeeding(1.0f);
		MyApplication.getInstance().setCount(0);
		MyApplication.getInstance().viewtime = 0;

		// Releases any player still active from another screen before this one binds its own.
		if (null != JZVideoPlayerManager.getCurrentJzvd()) {
			JZVideoPlayer.releaseAllVideos();
		}

		initView();
		changeColor();

		// The listener is only created here; it is registered in onResume and unregistered in
		// onPause, so the accelerometer is read only while the screen is in the foreground.
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		jzAutoFullscreenListener = new JZVideoPlayer.JZAutoFullscreenListener();

		myBroadcastReceiver = new MyBroadcastReceiver();
		IntentFilter intFilter = new IntentFilter();
		intFilter.addAction("start_play");
		registerReceiver(myBroadcastReceiver, intFilter);
		sendBroadcast(new Intent("home_find"));
		// Passes the series_id and course_id extras from the launching intent.
		new AntiGetSeriesDetailasyn(this).postHttp(mQueue, series_id,
				getIntent().getStringExtra("course_id"));

	}

	public void changeColor() {
		setTitle(0);
	}

	/**
	 * Overrides Activity.setTitle(int) as a tab highlighter: the chosen tab gets the theme color
	 * and a bold, visible underline, and the others revert to the grey color with a hidden
	 * underline; a position outside 0..2 clears all three.
	 */
	@Override
	public void setTitle(int position) {
		for (int i = 0; i < 3; i++) {
			if (i == position) {
				title_type_tv[i].setTextColor(changeColorUtil.color());
				title_line_tv[i].setVisibility(View.VISIBLE);
				title_line_tv[i].setBackgroundColor(changeColorUtil.color());
				title_line_tv[i].getPaint().setFakeBoldText(true);
			} else {
				title_type_tv[i].setTextColor(ContextCompat.getColor(this,R.color.three_six));
				title_line_tv[i].setVisibility(View.GONE);
				title_line_tv[i].getPaint().setFakeBoldText(false);
			}
		}
	}

	/**
	 * The order of the adds fixes the page indices (0 intro, 1 directory, 2 comments), which must
	 * match the tab arrays.
	 */
	public void initFragment() {
		if (listFragment == null) {
			listFragment = new ArrayList<Fragment>();
		}

		introFragment = new ZSWKIntroFragment();
		directoryFragment = new ZSWKDirectoryFragment();
		commentFragment = new CommentFragment();

		listFragment.add(introFragment);
		listFragment.add(directoryFragment);
		listFragment.add(commentFragment);
	}

	private SensorManager sensorManager;
	private JZVideoPlayer.JZAutoFullscreenListener jzAutoFullscreenListener;
	MyBroadcastReceiver myBroadcastReceiver;

	@Override
	protected void onResume() {
		super.onResume();
		// 在onResume调用 JZVideoPlayer.goOnPlayOnResume();
		JZVideoPlayer.goOnPlayOnResume();

		Sensor accelerometerSensor = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorManager.registerListener(jzAutoFullscreenListener,
				accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 在onPause调用 JZVideoPlayer.goOnPlayOnPause();
		JZVideoPlayer.goOnPlayOnPause(0);

		// Reports the current course position every time the screen leaves the foreground.
		savePosi();

		sensorManager.unregisterListener(jzAutoFullscreenListener);

	}

	/**
	 * Returns early until the directory fragment exists and holds a selection in both indices; the
	 * indices must also be valid for list. Two progress values are sent: the one stored under
	 * "viewtime" + memid + series_id + course_id as is, and the one under memid + series_id +
	 * course_id divided by 1000, which turns the milliseconds saved in getValues back into seconds
	 * (95000 becomes 95).
	 */
	public void savePosi() {
		if (directoryFragment == null) {
			return;
		}

		if (directoryFragment.getIntPosition_List() == -1
				|| directoryFragment.getIntPosition_List_Item() == -1) {
			return;
		}

		new AntiRecordLastCourseAsyn(
				this)
				.postHttp(
						mQueue,

						JZUtils.getSavedProgress(
								this,
								"viewtime"
										+ SPFUtile.getSharePreferensFinals(
												"memid", this)
										+ series_id
										+ list.get(
												directoryFragment
														.getIntPosition_List())
												.getClist()
												.get(directoryFragment
														.getIntPosition_List_Item())
												.getCourse_id()),
						JZUtils.getSavedProgress(
								this,
								SPFUtile.getSharePreferensFinals("memid", this)
										+ series_id
										+ list.get(
												directoryFragment
														.getIntPosition_List())
												.getClist()
												.get(directoryFragment
														.getIntPosition_List_Item())
												.getCourse_id()) / 1000,

						list.get(directoryFragment.getIntPosition_List())
								.getClist()
								.get(directoryFragment
										.getIntPosition_List_Item())
								.getCourse_id(), series_id);
	}

	private void initView() {
		xt_linear = (LinearLayout) findViewById(R.id.xt_linear);
		xt_linear.setVisibility(View.VISIBLE);
		title_tv = (TextView) findViewById(R.id.title_tv);
		count_tv = (TextView) findViewById(R.id.count_tv);
		time_tv = (TextView) findViewById(R.id.time_tv);

		relative = (RelativeLayout) findViewById(R.id.relative);
		pinglun_relative = (TextView) findViewById(R.id.pinglun_relative);
		pinglun_relative.setOnClickListener(this);
		button_linear = (LinearLayout) findViewById(R.id.button_linear);

		myJZVideoPlayerStandard = (MyJZVideoPlayerStandard) findViewById(R.id.jz_video);
		// Must run after height is computed in onCreate, or the player would be given a height of
		// 0.
		setHeight(myJZVideoPlayerStandard);

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		for (int i = 0; i < title_type_tv.length; i++) {
			title_type_tv[i] = (TextView) findViewById(title_type_id[i]);
			title_type_tv[i].setOnClickListener(this);
			title_type_tv[i].setVisibility(View.VISIBLE);

			title_line_tv[i] = (TextView) findViewById(title_line_id[i]);
		}

		commentLinear = (LinearLayout) findViewById(R.id.commentLinear);
		commentEdit = (EditText) findViewById(R.id.commentEdit);
		commentButton = (Button) findViewById(R.id.commentButton);
		commentButton.setOnClickListener(this);
		MyApplication.getInstance();
		// Starting value; the network receiver registered in getValues overwrites it later unless
		// it has become "-2".
		MyApplication.wifiState = "1";
	}

	/**
	 * Requires v's parent to be a LinearLayout, since its layout params are cast to
	 * LinearLayout.LayoutParams; any other parent throws ClassCastException.
	 */
	public void setHeight(View v) {
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) v.getLayoutParams(); // 取控件当前的布局参数
		linearParams.height = height;// 控件的高设成16:9对应的高度
		v.setLayoutParams(linearParams);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.commentButton:
			if (null != commentFragment) {
				commentFragment.setSendMessage();
			}
			break;

		// Tab taps both highlight and switch pages; the page switch also fires onPageSelected,
		// which applies the same highlight again.
		case R.id.jieshao_tv:
			setTitle(0);
			viewPager.setCurrentItem(0);
			break;
		case R.id.mulv_tv:
			setTitle(1);
			viewPager.setCurrentItem(1);
			break;
		case R.id.xt_tv:
			setTitle(2);
			viewPager.setCurrentItem(2);
			break;

		case R.id.pinglun_relative:

			// Posts a series-level comment through XianHuaUtil with the addAntiSeriesComment
			// endpoint constant.
			XianHuaUtil.comment(this, changeColorUtil, pinglun_relative, mQueue,
					series_id, ConstGloble.addAntiSeriesComment);

			break;

		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * Keeps the tab highlight in step with swipes; positions other than 0, 1 and 2 change nothing.
	 */
	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			setTitle(0);
			break;
		case 1:
			setTitle(1);
			break;
		case 2:
			setTitle(2);
			break;
		default:
			break;
		}
	}

	public void getValues(ZSGetSeriesDetaillModel entity) {
		this.entity = entity;

		// Fragments must exist before the adapter is set below, since CPIAdapter reads
		// listFragment directly.
		initFragment();

		title_tv.setText(this.entity.getSeriesInfo().getTitle());
		count_tv.setText(this.entity.getSeriesInfo().getZjs() + "章");
		// Zsc is parsed with Long.valueOf, so the total-duration label is skipped when it is
		// empty; a non-numeric value would throw NumberFormatException.
		if (!TextUtils.isEmpty(this.entity.getSeriesInfo().getZsc())) {
			time_tv.setText("总时长:"
					+ DensityUtil.convertSecToTimeString(Long
							.valueOf(this.entity.getSeriesInfo().getZsc())));
		}

		kc_sc = this.entity.getSeriesInfo().getIs_collect();

		relative.setVisibility(View.VISIBLE);
		pic_url = this.entity.getSeriesInfo().getPic_path();
		button_linear.setVisibility(View.VISIBLE);
		// Rebuilt in chapter order: chapters A(c1, c2) and B(c3) give c1, c2, c3.
		list_item.clear();
		list = this.entity.getPlist();
		viewPager.setAdapter(new CPIAdapter(getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(this);
		// A limit of 3 keeps all three pages alive, so the fragments set up below are not
		// destroyed when swiped away.
		viewPager.setOffscreenPageLimit(3);

		for (int i = 0; i < list.size(); i++) {
			for (int j = 0; j < list.get(i).getClist().size(); j++) {
				list_item.add(list.get(i).getClist().get(j));

				// viewspeed is in seconds and stored in milliseconds, e.g. "95" is saved as 95000;
				// an empty value stores 0 and overwrites any older local progress.
				long viewtime = 0;
				if (TextUtils.isEmpty(list.get(i).getClist().get(j)
						.getViewspeed())) {

				} else {
					viewtime = Long.valueOf(list.get(i).getClist().get(j)
							.getViewspeed());
				}

				// 保存的进度以毫秒为单位
				JZUtils.saveProgress(this, SPFUtile.getSharePreferensFinals(
						"memid", this)
						+ series_id
						+ list.get(i).getClist().get(j).getCourse_id(),
						viewtime * 1000);

			}
		}

		if (null != introFragment) {
			introFragment.setValues(this.entity.getSeriesInfo());
		}

		if (null != commentFragment) {
			commentFragment.setId(this.entity.getSeriesInfo().getSeries_id(),
					commentLinear, commentEdit, commentButton);
		}

		if (null != directoryFragment) {
			directoryFragment.setValues(list, myJZVideoPlayerStandard,
					series_id, this.entity.getSeriesInfo().getPic_path(),
					myJZVideoPlayerStandard.thumbImageView);
		}

		// When no course is flagged is_speed "1", the player is hidden, only the cover image is
		// loaded, and the directory gets the (-1, -1) pair.
		if (!setUrl(this.entity.getSeriesInfo().getPic_path(), list)) {
			myJZVideoPlayerStandard.setVisibility(View.GONE);
			setMediaPlay(this.entity.getSeriesInfo().getPic_path(),
					myJZVideoPlayerStandard.thumbImageView);
			if (directoryFragment != null) {
				directoryFragment.setInt(position_List, position_List_Item);
			}
		}

		receiver = new NetBroadcastReceiver(new NetBroadcastReceiver.NetEvevt() {

			@Override
			public void onNetChange(int netMobile) {

				// Maps network state 0, 1 and -1 to wifiState "0", "1" and "-1"; a "-2" set by
				// setWifiState is never overwritten, and any other state leaves the value as it
				// is.
				if (netMobile == 0) {
					if (!MyApplication.getInstance().wifiState.equals("-2")) {
						MyApplication.getInstance().wifiState = "0";
					}
				} else if (netMobile == 1) {
					if (!MyApplication.getInstance().wifiState.equals("-2")) {
						MyApplication.getInstance().wifiState = "1";
					}
				} else if (netMobile == -1) {

					if (!MyApplication.getInstance().wifiState.equals("-2")) {
						MyApplication.getInstance().wifiState = "-1";
					}
				}
			}
		});

		IntentFilter mFilters = new IntentFilter();
		mFilters.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(receiver, mFilters);
		// Calls onReceive directly with a null intent so the current network state is applied at
		// once rather than waiting for the first connectivity broadcast.
		receiver.onReceive(this, null);

	}

	/**
	 * Serves the pages straight from listFragment by index, so the page count always equals that
	 * list's size.
	 */
	public class CPIAdapter extends FragmentPagerAdapter {

		public CPIAdapter(FragmentManager fm) {
			super(fm);

		}

		@Override
		public Fragment getItem(int position) {
			return listFragment.get(position);
		}

		@Override
		public int getCount() {
			return listFragment.size();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// receiver stays null if getValues never ran, so it is unregistered only when it was
		// created.
		if (receiver != null) {
			unregisterReceiver(receiver);
		} 
		if (myBroadcastReceiver != null) {
			unregisterReceiver(myBroadcastReceiver);
		}
	}

	/**
	 * Scans chapters, then courses in order; the first course with is_speed "1" ends the scan and
	 * returns true, even when its course_type is neither "4" nor "6", in which case the player is
	 * left untouched. Types "4" and "6" are handled the same way: show the player, mark the course
	 * in the directory, load the cover, and set up the video.
	 */
	public boolean setUrl(String pic_path, List<ZSGetSeriesDetaillModel.Plist> list) {

		for (int i = 0; i < list.size(); i++) {
			for (int j = 0; j < list.get(i).getClist().size(); j++) {
				if (list.get(i).getClist().get(j).getIs_speed().equals("1")) {
					if (list.get(i).getClist().get(j).getCourse_type()
							.equals("4")) {
						myJZVideoPlayerStandard.setVisibility(View.VISIBLE);

						if (directoryFragment != null) {
							directoryFragment.setInt(i, j);
						}

						setMediaPlay(pic_path,
								myJZVideoPlayerStandard.thumbImageView);
						setVideoPath(
								list.get(i).getClist().get(j).getCourse_type(),
								list.get(i).getClist().get(j).getCourse_id(),
								i,
								j,
								list.get(i).getClist().get(j).getFilepath(),
								series_id, i, j, list.get(i).getClist().get(j)
										.getTitle());
					} else if (list.get(i).getClist().get(j).getCourse_type()
							.equals("6")) {
						myJZVideoPlayerStandard.setVisibility(View.VISIBLE);

						if (directoryFragment != null) {
							directoryFragment.setInt(i, j);
						}

						setMediaPlay(pic_path,
								myJZVideoPlayerStandard.thumbImageView);
						setVideoPath(
								list.get(i).getClist().get(j).getCourse_type(),
								list.get(i).getClist().get(j).getCourse_id(),
								i,
								j,
								list.get(i).getClist().get(j).getFilepath(),
								series_id, i, j, list.get(i).getClist().get(j)
										.getTitle());

					}

					return true;
				}

			}
		}

		return false;
	}

	public void setVideoPath(String typing, String couseid, int position_List,
			int position_List_Item, String url, String idid,
			int position_Group, int position_Item, String title) {

		// Starts at position 0 and passes the pic_url field set in getValues as the cover.
		myJZVideoPlayerStandard.setUp(typing, couseid, idid, url,
				0, title,
				position_Group, position_Item, "1", pic_url);
	}

	/**
	 * The parameter shadows the pic_url field; the image is loaded with the application's shared
	 * display options.
	 */
	public void setMediaPlay(String pic_url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(pic_url, imageView,
				MyApplication.getInstance().getOptions());
	}

	/**
	 * The first value is keyed by the course currently selected in the directory, which must be
	 * set, while the second uses the course_id argument; the second is converted from milliseconds
	 * to seconds as in savePosi.
	 */
	public void submitTime(String course_id) {
		new AntiRecordLastCourseAsyn(
				this)
				.postHttp(
						mQueue,

						JZUtils.getSavedProgress(
								this,
								"viewtime"
										+ SPFUtile.getSharePreferensFinals(
												"memid", this)
										+ series_id
										+ list.get(
												directoryFragment
														.getIntPosition_List())
												.getClist()
												.get(directoryFragment
														.getIntPosition_List_Item())
												.getCourse_id()),

						JZUtils.getSavedProgress(
								this,
								SPFUtile.getSharePreferensFinals("memid", this)
										+ series_id + course_id) / 1000,

						course_id, series_id);
	}

	/**
	 * Finds course_id in the flattened list. If it is not the last course and its hasreult is "1",
	 * the next course's chapter and index are looked up by course_id (the last match wins, 0 and 0
	 * if none), then it is set up, started, and the directory is told about the change. Otherwise
	 * dialog is called and playback ends.
	 */
	public void nextStart(String course_id, int position, int position_item) {
		int posi = 0;
		int posi_item = 0;
		for (int i = 0; i < list_item.size(); i++) {
			if (list_item.get(i).getCourse_id().equals(course_id)) {
				if (i < list_item.size() - 1) {
					if (list_item.get(i).getHasreult().equals("1")) {
						for (int j = 0; j < list.size(); j++) {
							for (int j2 = 0; j2 < list.get(j).getClist()
									.size(); j2++) {
								if (list_item
										.get(i + 1)
										.getCourse_id()
										.equals(list.get(j).getClist().get(j2)
												.getCourse_id())) {
									posi = j;
									posi_item = j2;
								}
							}
						}

						// Read before setUp replaces the current player state, and requires a
						// current player to exist.
						int fullscreenType = JZVideoPlayerManager
								.getCurrentJzvd().currentScreen;
						myJZVideoPlayerStandard.setUp(list_item.get(i + 1)
								.getCourse_type(), list_item.get(i + 1)
								.getCourse_id(), series_id, list_item.get(i + 1)
								.getFilepath(),
								0,
								list_item.get(i + 1).getTitle(), posi,
								posi_item, "1", pic_url);
						myJZVideoPlayerStandard.startVideo();
						// 之前处于全屏时，下一节继续全屏播放
						if (fullscreenType == 2) {
							myJZVideoPlayerStandard.startWindowFullscreen();
						}
						if (directoryFragment != null) {
							directoryFragment.setChange(position, position_item,
									posi, posi_item);
						}
					} else {
						dialog("做试题?", list_item, i);
						myJZVideoPlayerStandard.setEndPlay();
					}
				} else {

					// For the last course the check uses the caller's position and position_item
					// in entity, not index i.
					if (!entity
							.getPlist()
							.get(position)
							.getClist()
							.get(position_item)
							.getHasreult()
							.equals("1")) {
						dialog("做试题?", list_item, i);
					}
					myJZVideoPlayerStandard.setEndPlay();
				}
			}
		}
	}

	public void addComment(getCourseCommentlayerModel model,
			String comment_score, String currentType) {
		// Only type "1" records the score; the comment fragment is updated for every type.
		if (currentType.equals("1")) {
			this.comment_score = comment_score;

		}
		if (commentFragment != null) {
			commentFragment.addComment(model, currentType);
		}

	}

	public void dianzhan(String comment_id, String type) {
		if (commentFragment != null) {
			commentFragment.dianzhan(comment_id, type);
		}
	}

	public void delSuccess(int model_position, int item_position) {
		if (commentFragment != null) {
			commentFragment.delSuccess(model_position, item_position);
		}
	}

	public void getPLList(List<getCourseCommentlayerModel> list) {
		if (commentFragment != null) {
			commentFragment.setValues(list);
		}
	}

	public void dialog(String msg, final List<ZSGetSeriesDetaillModel.Plist.Clist> list, final int position) {
	};

	/**
	 * "-2" is sticky: the network callback in getValues never replaces it.
	 */
	public void setWifiState() {
		MyApplication.getInstance();
		MyApplication.wifiState = "-2";
	};

	public void getRecordCourseTime(long time) {
		myJZVideoPlayerStandard.setTimes(time);

	}

	public void setClickVideoItem(int position_List, int position_List_Item) {
		if (null != directoryFragment) {
			directoryFragment
					.setClickVideoItem(position_List, position_List_Item);
		}

	}

	public void setClickSCItem(int position_List, int position_List_Item) {
		if (null != directoryFragment) {
			// Also passes the "type" extra from the launching intent.
			directoryFragment.setClickSCItem(position_List, position_List_Item,
					series_id, getIntent().getStringExtra("type"));
		}
	}

	/**
	 * Back first closes the comment input if it is showing, then leaves full screen, and only
	 * after that leaves the screen.
	 */
	@Override
	public void onBackPressed() {
		if (commentFragment != null && commentFragment.setUserVisible()) {
			commentFragment.setLinearGone();
			return;
		}

		if (ReleaseVideo()) {
			return;
		}

		super.onBackPressed();

	}

	/**
	 * Returns true only when a full-screen player consumed the back press; in every other case all
	 * videos are released and false is returned.
	 */
	private boolean ReleaseVideo() {
		if (JZVideoPlayerManager.getCurrentJzvd() != null) {
			// 全屏状态下先退出全屏
			if (JZVideoPlayerManager.getCurrentJzvd().currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
				myJZVideoPlayerStandard.backPress();

				return true;
			} else {
				JZVideoPlayer.releaseAllVideos();
			}
		} else {
			JZVideoPlayer.releaseAllVideos();
		}
		return false;
	}

	/**
	 * Releases playback before leaving. The directory must hold a valid selection, since -1
	 * indices would throw from list.get; result code 1 is set when series_id differs from the
	 * selected course's id.
	 */
	public void getFinish() {
		ReleaseVideo();
		String courseId = list.get(directoryFragment.getIntPosition_List())
				.getClist()
				.get(directoryFragment.getIntPosition_List_Item()).getCourse_id();
		if (!TextUtils.equals(series_id, courseId)) {
			setResult(1);
		}
		finish();
	}

	/**
	 * Pauses this screen's video when another component broadcasts "start_play", but only if it is
	 * playing or already paused.
	 */
	class MyBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 收到 start_play 时，暂停正在播放或暂停中的视频
			if (intent.getAction().equals("start_play")
					&& (myJZVideoPlayerStandard.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING
							|| myJZVideoPlayerStandard.currentState == JZVideoPlayer.CURRENT_STATE_PAUSE)) {
				JZVideoPlayer.goOnPlayOnPause();
			}
		}
	}
}
