package com.zenvafen.application;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.baidu.mobstat.StatService;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.List;

import flutter.FlutterMediator;
import fund.InsuranceTypeModel;

/**
 * The application named by the manifest: one Volley queue and the image options for every
 * screen, the open screens by flow (so a flow can close them together), and the values that the
 * video screens and the study pages hand to each other.
 */
public class MyApplication extends Application {
	private static MyApplication instance;
	/** Network state seen by the video screens: "1", "0", "-1"; "-2" stops further updates. */
	public static String wifiState = "1";

	private RequestQueue mQueue;
	private DisplayImageOptions options, optionsLogo;
	/** Every screen built on the base activities, in the order they opened. */
	public List<Activity> class_activity = new ArrayList<Activity>();
	private List<Activity> loginActivity = new ArrayList<Activity>();
	private List<Activity> joinActivity = new ArrayList<Activity>();
	private List<Activity> joinTwoActivity = new ArrayList<Activity>();
	private List<Activity> joinThreeActivity = new ArrayList<Activity>();
	/** Picture urls of the course being shown (PPT pages). */
	public List<String> list = new ArrayList<String>();
	/** Phone numbers read from the contacts. */
	public List<String> list_phone = new ArrayList<String>();
	/** Assets and liabilities of the plan being edited. */
	public List<InsuranceTypeModel> list_zc = new ArrayList<InsuranceTypeModel>();
	public List<InsuranceTypeModel> list_fz = new ArrayList<InsuranceTypeModel>();
	/** Saved play position of the video about to open. */
	public long viewtime = 0;
	public String cert_bgimg = "";
	private float speeding = 1.0f;
	private int count = 0;
	private String mon, class_id;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// The Flutter pages' router and engine; the engine starts with the first activity.
		FlutterMediator.init(this);
	}

	/**
	 * The hosts that ConstGloble builds its endpoints on: [0] the main host, [1] the certificate
	 * host. Setting "app.hosts" (comma separated) overrides them.
	 */
	public static String[] getHostUrl() {
		return System.getProperty("app.hosts", "http://www.app.example/,http://zs.app.example/").split(",");
	}

	/** Starts the SDKs (push, statistics); called only after the user accepted the privacy terms. */
	public static void initSdk() {
		JPushInterface.init(instance);
		StatService.start(instance);
	}

	public synchronized RequestQueue getRequestQueue() {
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(this);
		}
		return mQueue;
	}

	/** Options for pictures: a plain default picture when there is none or it fails to load. */
	public DisplayImageOptions getOptions() {
		if (options == null) {
			options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.duo_moren)
					.showImageOnFail(R.drawable.duo_moren).cacheInMemory(true).cacheOnDisk(true)
					.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		}
		return options;
	}

	/** Options for member photos: the default head picture until the photo loads. */
	public DisplayImageOptions getOptionsLogo() {
		if (optionsLogo == null) {
			optionsLogo = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.moren_touxiang)
					.showImageForEmptyUri(R.drawable.moren_touxiang).showImageOnFail(R.drawable.moren_touxiang)
					.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		}
		return optionsLogo;
	}

	public void addActivity(Activity activity) {
		class_activity.add(activity);
	}

	public void clearActivity() {
		finishAll(class_activity);
	}

	public void addLoginActivity(Activity activity) {
		loginActivity.add(activity);
	}

	public void clearLoginActivity() {
		finishAll(loginActivity);
	}

	public void JoinActivity(Activity activity) {
		joinActivity.add(activity);
	}

	public void clearJoinActivity() {
		finishAll(joinActivity);
	}

	public void JoinTwoActivity(Activity activity) {
		joinTwoActivity.add(activity);
	}

	public void clearTwoJoinActivity() {
		finishAll(joinTwoActivity);
	}

	public void JoinThreeActivity(Activity activity) {
		joinThreeActivity.add(activity);
	}

	public void clearThreeJoinActivity() {
		finishAll(joinThreeActivity);
	}

	private static void finishAll(List<Activity> activities) {
		for (Activity a : new ArrayList<Activity>(activities)) {
			if (a != null && !a.isFinishing()) {
				a.finish();
			}
		}
		activities.clear();
	}

	public float getSpeeding() {
		return speeding;
	}

	public void setSpeeding(float speeding) {
		this.speeding = speeding;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getMon() {
		return mon;
	}

	public void setMon(String mon) {
		this.mon = mon;
	}

	public String getClass_id() {
		return class_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}
}
