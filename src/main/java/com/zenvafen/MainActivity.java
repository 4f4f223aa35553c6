/*
 * Runs the app's main screen: a four-tab bottom bar whose tabs each own a fragment, shown one at a
 * time in the fragelayout_main container. Each fragment is added on first use and afterwards only
 * hidden or shown. mContent tracks the visible fragment and count tracks the selected tab index.
 * Tab clicks, broadcasts and the "VIPReturn" extra all go through switchContent and
 * tabBarChangeBackgroundColor. The activity also receives results from network requests, storing
 * some values in shared preferences through SPFUtile and passing errors on to the fragments. On
 * creation it registers a broadcast receiver, asks for storage permission and may run the update
 * check.
 */
package com.zenvafen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.Quarovex.R;
import com.baidu.mobstat.StatService;
import com.jalvibex.utils.SkinPackageUtil;
import com.ralnenor.ceping.GetCharacterListModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.signAsyn;
import com.zenvafen.homeutil.DiscOrMbtiUtil;
import com.zenvafen.model.ButtonListModel;
import com.zenvafen.model.CertificateListModel;
import com.zenvafen.model.ColumnListModel;
import com.zenvafen.model.DiscussListModel;
import com.zenvafen.model.FinancialMapModel;
import com.zenvafen.model.GetMemInfoModel;
import com.zenvafen.model.InferInformationModel;
import com.zenvafen.model.LoginModel;
import com.zenvafen.model.ModuleListModel;
import com.zenvafen.model.QuestionnaireListModel;
import com.zenvafen.model.SanAndProfessionInfoModel;
import com.zenvafen.model.SeriesListModel;
import com.zenvafen.model.StudyHomeModel;
import com.zenvafen.model.WorkListModel;
import com.zenvafen.model.cycleListBean;
import com.zenvafen.view.util.AlertDialogUtil;
import com.renrolin.util.DialogSignIn;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.StatusBarUtil;
import com.renrolin.util.UpdateAppUtils;
import com.renrolin.util.Util;
import com.weltevel.barlibrary.ImmersionBar;
import com.weltevel.model.LiveListModel;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;

/**
 * 主页面
 */
@SuppressLint("NewApi")
public class MainActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * All four fragments are created in initView before any tab is shown; the null checks in
	 * onClick create a new one only if a field has been cleared.
	 */
	HomeFragment homeFragment;
	CollegeFragment collegeFragment;
	FindFragment findFragment;
	MyFragment myFragment;

	FragmentManager fm;
	/**
	 * Each tab click starts a fresh transaction, which onClick commits at its end.
	 */
	FragmentTransaction transaction;

	/**
	 * The tab arrays below run in parallel: index 0 is home, 1 college, 2 find and 3 my. count and
	 * the flag passed to tabBarChangeBackgroundColor index all of them.
	 */
	int[] bottomTeViewId = { R.id.home_tv, R.id.certificate_tv, R.id.find_tv,
			R.id.my_tv };
	TextView[] bottomTeView = new TextView[bottomTeViewId.length];
	String[] bottom_name = { "首页", "学院", "实操", "我的" };

	int[] bottomImageViewId = { R.id.home_iv, R.id.certificate_iv,
			R.id.find_iv, R.id.my_iv };
	ImageView[] bottomImageView = new ImageView[bottomImageViewId.length];

	int[] bottomBar = { R.id.home_ll, R.id.certificate_ll, R.id.find_ll,
			R.id.my_ll };
	/**
	 * click_bottomPic holds the selected icons, tinted with the skin colour; bottomPic holds the
	 * grey icons used for unselected tabs.
	 */
	int[] click_bottomPic = { R.drawable.home, R.drawable.certificate,
			R.drawable.find, R.drawable.my };
	int[] bottomPic = { R.drawable.home_hui, R.drawable.certificate_hui,
			R.drawable.find_hui, R.drawable.my_hui };
	LinearLayout[] bottomLinear = new LinearLayout[bottomBar.length];
	/**
	 * Index of the selected tab, 0 to 3; pifu repaints the bar from it.
	 */
	int count;
	/**
	 * The fragment currently shown. switchContent hides it before showing another, so it must be
	 * set before the first switch; setDefaultFragment in onCreate does this.
	 */
	Fragment mContent;
	MyApplication application;
	/**
	 * Static, so it is shared by every instance. The first back press sets it and a Timer clears
	 * it 2 seconds later.
	 */
	private static Boolean isExit = false;// true返回提示

	/**
	 * Read from the "welcome_class_id" preference; whether it is empty decides if the college tab
	 * is visible.
	 */
	String class_id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Saved fragment state is removed before super.onCreate, so the fragment manager has
		// nothing to restore; onCreate then adds a new home fragment itself.
		if (savedInstanceState != null) {
			Bundle state = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
			if (state != null) state.remove("android:support:fragments");
		}

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		MyApplication.initSdk();

		application = (MyApplication) getApplicationContext();

		// 透明状态栏
		ImmersionBar.with(this).transparentStatusBar().navigationBarColor(R.color.black).keyboardEnable(true).init();
		// Sends the request on the application's shared request queue.
		new signAsyn(this).postHttp(application.getRequestQueue());
		application.addActivity(this);

		// Unregistered in onDestroy. onReceive acts only on "creat_homefragment" and
		// "no_creat_homefragment".
		myBroadcastReceiver = new MyBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("creat_homefragment");
		filter.addAction("no_creat_homefragment");
		filter.addAction("home_find");
		filter.addAction("start_play");
		filter.addAction("state");

		filter.addAction("zs_pay");
		registerReceiver(myBroadcastReceiver, filter);

		// Must run before tabBarChangeBackgroundColor and setDefaultFragment, because both read
		// the view arrays and homeFragment that initView fills.
		initView();
		class_id = SPFUtile.getSharePreferensFinals("welcome_class_id", MainActivity.this);
		// Both branches select tab 0 and add the home fragment. They differ only in the college
		// tab's visibility: an empty class id hides it.
		if (TextUtils.isEmpty(class_id)) {
			count = 0;
			tabBarChangeBackgroundColor(count);
			bottomLinear[1].setVisibility(View.GONE);
			setDefaultFragment(homeFragment);
			StatusBarUtil.StatusBarWhiteMode(this);
		} else {
			count = 0;
			tabBarChangeBackgroundColor(count);
			bottomLinear[1].setVisibility(View.VISIBLE);
			setDefaultFragment(homeFragment);
			StatusBarUtil.StatusBarWhiteMode(this);
		}
		// "me" switches to tab 3 and "else" to tab 2. Any other value, or none, keeps home. This
		// switches away from the home fragment added just above, hiding it.
		String VIPReturn = getIntent().getStringExtra("VIPReturn");
		if (!TextUtils.isEmpty(VIPReturn)){
			if (VIPReturn.equals("me")){
				count = 3;
				tabBarChangeBackgroundColor(count);
				FragmentTransaction vipTransaction = getSupportFragmentManager().beginTransaction();
				switchContent(myFragment, vipTransaction);
				vipTransaction.commitAllowingStateLoss();
				StatusBarUtil.StatusBarLightMode(this);
			}
			else if (VIPReturn.equals("else")){
				count = 2;
				tabBarChangeBackgroundColor(count);
				FragmentTransaction vipTransaction = getSupportFragmentManager().beginTransaction();
				switchContent(findFragment, vipTransaction);
				vipTransaction.commitAllowingStateLoss();
				StatusBarUtil.StatusBarLightMode(this);
			}
		}

		// 存储的请求权限
		int perCheck = ContextCompat.checkSelfPermission(MainActivity.this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);// 版本适配
		// Request code 4. onRequestPermissionsResult hands every result to UpdateAppUtils.
		if (perCheck != PackageManager.PERMISSION_GRANTED) {// 拒绝

			ActivityCompat.requestPermissions(MainActivity.this, // activity
					new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },// 权限组
					4);// 请求码
		}

		// 版本更新 以及 软件维护通知是否显示

				String i = SPFUtile.getSharePreferensFinals("welcome_class_id", MainActivity.this);
				// Reads the same key as class_id, so the update check runs only when a class id is
				// stored.
				if (!TextUtils.isEmpty(i)) {
					updateAndMessage();
				}

	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "主页面");
	}

	/**
	 * Every fragment field must be non-null here; initView ensures this.
	 */
	public void refresh() {
		homeFragment.onRefresh();
		collegeFragment.onRefresh();
		findFragment.onRefresh();
		myFragment.onRefresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "主页面");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	};

	/**
	 * Fills the view arrays by index from the parallel id arrays and makes this activity the click
	 * listener for each tab container. It then creates the four fragments without adding them.
	 */
	public void initView() {
		for (int i = 0; i < bottomBar.length; i++) {

			bottomLinear[i] = (LinearLayout) findViewById(bottomBar[i]);
			bottomTeView[i] = (TextView) findViewById(bottomTeViewId[i]);
			bottomImageView[i] = (ImageView) findViewById(bottomImageViewId[i]);
			bottomLinear[i].setOnClickListener(this);

		}
		homeFragment = new HomeFragment();
		collegeFragment = new CollegeFragment();
		findFragment = new FindFragment();
		myFragment = new MyFragment();
	}

	/**
	 * Adds the fragment to the container and records it as mContent. onCreate calls this once; a
	 * second call would add another fragment without hiding mContent.
	 */
	public void setDefaultFragment(Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.add(R.id.fragelayout_main, fragment);
		mContent = fragment;
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
		// The switch fills one transaction through switchContent. If the click matched no tab, the
		// transaction is committed empty. Clicking the tab already shown changes nothing, because
		// switchContent returns early.
		fm = getSupportFragmentManager();
		transaction = fm.beginTransaction();
		switch (v.getId()) {
		case R.id.certificate_ll:

			if (collegeFragment == null) {
				collegeFragment = new CollegeFragment();
				StatusBarUtil.StatusBarWhiteMode(this);
			}
			count = 1;
			if (homeFragment != null) {
				// Selecting college marks home as off-screen and college as active. Selecting home
				// reverses this.
				homeFragment.setOnPause(true);
			}
			collegeFragment.setOnPause(false);
			switchContent(collegeFragment, transaction);
			tabBarChangeBackgroundColor(count);
			break;
		case R.id.home_ll:

			if (homeFragment == null) {
				homeFragment = new HomeFragment();
				StatusBarUtil.StatusBarWhiteMode(this);
				
			}
			count = 0;

			// 通知首页过滤 设置颜色
			homeFragment.setOnPause(false);
			// Home is told to refresh its pager colour each time it is selected.
			homeFragment.refreshPagerColor();

			if (collegeFragment != null) {
				collegeFragment.setOnPause(true);
			}

			switchContent(homeFragment, transaction);
			tabBarChangeBackgroundColor(count);

			break;

		case R.id.find_ll:
			if (findFragment == null) {
				findFragment = new FindFragment();
			}
			if (homeFragment != null) {
				homeFragment.setOnPause(true);
			}

			if (collegeFragment != null) {
				collegeFragment.setOnPause(true);
			}
			count = 2;
			switchContent(findFragment, transaction);
			tabBarChangeBackgroundColor(count);
			// Find sets the white status-bar mode; the my tab sets light mode.
			StatusBarUtil.StatusBarWhiteMode(this);
			break;

		case R.id.my_ll:

			if (myFragment == null) {
				myFragment = new MyFragment();

			}
			count = 3;

			switchContent(myFragment, transaction);
			tabBarChangeBackgroundColor(count);
			StatusBarUtil.StatusBarLightMode(this);
			break;

		default:
			break;
		}
		transaction.commit();
	}

	/**
	 * The tab at flag gets the skin colour on its text and its tinted selected icon; every other
	 * tab gets grey text and its grey icon. For example, flag 2 colours find and greys home,
	 * college and my. A flag outside 0 to 3 greys every tab.
	 */
	public void tabBarChangeBackgroundColor(int flag) {
		for (int i = 0; i < bottomBar.length; i++) {
			if (i == flag) {
				bottomTeView[i].setTextColor(SkinPackageUtil.getSkin_color());
				Util.newColorPic(this, bottomImageView[i], click_bottomPic[i],
						SkinPackageUtil.getSkin_color());// 保存的字体颜色
				bottomTeView[i].setText(bottom_name[i]);
			} else {
				bottomTeView[i].setTextColor(ContextCompat.getColor(this, R.color.color_bbbbbb));// 保存的字体颜色
				bottomImageView[i].setBackgroundResource(bottomPic[i]); // 保存的图片id
				bottomTeView[i].setText(bottom_name[i]);
			}
		}
	}

	/**
	 * Does nothing when to is already shown. Otherwise it hides mContent and either adds to (first
	 * use) or shows it. mContent changes at once, even though the caller still has to commit the
	 * transaction.
	 */
	public void switchContent(Fragment to, FragmentTransaction transaction) {

		if (mContent != to) {
			if (!to.isAdded()) { // 先判断是否被add过
				transaction.hide(mContent).add(R.id.fragelayout_main, to); // 隐藏当前的fragment，add下一个到Activity中

			} else {
				transaction.hide(mContent).show(to); // 隐藏当前的fragment，显示下一个
			}
			mContent = to;

		}
	}

	/**
	 * The first press sets the flag, shows a toast and schedules its reset. A second press within
	 * 2 seconds finishes the activity and ends the process with System.exit(0).
	 */
	private void exitBy2Click() {
		if (!isExit) {
			isExit = true; // 准备退出
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();

			final Timer tExit = new Timer();

			// The task runs on the Timer thread, not the main thread. It resets the flag and ends the timer, so
			// a second press after 2 seconds starts the prompt again.
			tExit.schedule(new TimerTask() {

				@Override
				public void run() {
					isExit = false; // 取消退出
					tExit.cancel();
				}
			}, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

		} else {
			finish();
			System.exit(0);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back presses go to exitBy2Click. Every key returns false, so none is reported as
		// handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBy2Click();
		}
		return false;
	}

	/**
	 * Dialog type 5 shows the error with a fixed title and a single button.
	 */
	public void errorValues(String error) {
		// 5通用提示对话框
		AlertDialogUtil.dialogShow(MainActivity.this, 5, error, "提示", "确定");
	}

	/**
	 * Passes the request error on to the home fragment.
	 */
	public void errorAsyn() {
		homeFragment.errorAsyn();
	}

	/**
	 * This switches to homeFragment through switchContent, adding it only on first use, makes it mContent and
	 * reloads it for the newly stored class. It is used for the "creat_homefragment" broadcast.
	 */
	public void showHomeFragment() {
		// The home tab container is made visible in case it was hidden, and tab 0 is painted as
		// selected.
		bottomLinear[0].setVisibility(View.VISIBLE);
		count = 0;
		tabBarChangeBackgroundColor(count);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		switchContent(homeFragment, transaction);

		transaction.commitAllowingStateLoss();
		homeFragment.intent_Class_Id();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the receiver registered in onCreate.
		unregisterReceiver(myBroadcastReceiver);
		EventBus.getDefault().unregister(this);

	}

	public void getInfo(GetMemInfoModel info, String httpError) {

		if (myFragment != null) {
			if (myFragment.isAdded()) {
			}

		}

	}

	/**
	 * Passes the flags straight to the my fragment.
	 */
	public void isyj(String is_yj, String upgrade_my_enterprise_status, String member_type_name) {
		myFragment.isyj(is_yj, upgrade_my_enterprise_status, member_type_name);
	}

	class MyBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Both handled actions end the same way: the "no_creat_homefragment" branch repeats
			// showHomeFragment's steps inline, selecting home and reloading it for the stored
			// class.
			if (intent.getAction().equals("creat_homefragment")) {
				showHomeFragment();
			} else if (intent.getAction().equals("no_creat_homefragment")) {
				bottomLinear[0].setVisibility(View.VISIBLE);
				count = 0;
				tabBarChangeBackgroundColor(count);
				FragmentTransaction transaction = getSupportFragmentManager()
						.beginTransaction();
				switchContent(homeFragment, transaction);
				transaction.commitAllowingStateLoss();
				homeFragment.intent_Class_Id();

			} else if (intent.getAction().equals("home_find")) {
			} else if (intent.getAction().equals("start_play")) {
			}

		}

	}

	/**
	 * Set in onCreate and used in onDestroy to unregister.
	 */
	private MyBroadcastReceiver myBroadcastReceiver;

	/**
	 * Only isSignIn is used. It is stored under "welcome_class_id", the key onCreate reads to show
	 * the college tab and run the update check.
	 */
	public void successValues(String isSignIn, String home_pic, String is_pack, String member_type_name, LoginModel l,
							  List<ModuleListModel> moduleList, List<cycleListBean> cycleList,
							  List<ButtonListModel> buttonList, String schedule, FinancialMapModel financialMapModel, List<QuestionnaireListModel> mbtiList,
							  List<QuestionnaireListModel> discList, List<LiveListModel> goodCourseList, List<LiveListModel> goodPractiseList,
							  List<WorkListModel> freePicList, List<WorkListModel> vipPicList, List<ColumnListModel> columnList, StudyHomeModel
										  studyHomeModel, List<SeriesListModel> seriesList) {

		// 保存班级id
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("welcome_class_id", isSignIn);

		SPFUtile.saveSharePreferensFinals(hashMap, this);

	}

	/**
	 * Reads the update settings from preferences. An empty "welcome_code" becomes 0, and otherwise
	 * the text is parsed, e.g. "12" gives 12. The update is forced only when
	 * "welcome_force_update" equals "1".
	 */
	public void updateAndMessage() {
		String welcome_app_url = SPFUtile.getSharePreferensFinals("welcome_app_url", MainActivity.this);
		String force_update_message = SPFUtile.getSharePreferensFinals("welcome_version_notice", MainActivity.this);
		String welcome_force_update = SPFUtile.getSharePreferensFinals("welcome_force_update", MainActivity.this);

        UpdateAppUtils.UpdateApp(this, null, TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("welcome_code", MainActivity.this))
                ? 0 : Integer.valueOf(SPFUtile.getSharePreferensFinals("welcome_code", MainActivity.this)), force_update_message,
				welcome_app_url, welcome_force_update.equals("1"), false);

		// A non-empty "welcome_msg" also shows a dialog that an outside touch cannot close. Its
		// cancel listener, set after show, dismisses it.
		if (!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("welcome_msg", MainActivity.this))) {
			final DialogSignIn builder = new DialogSignIn(this, 0.8, -1);
			builder.setTitle("提示");
			builder.setCanceledOnTouchOutside(false);
			builder.show();
			builder.setCancleListner(new DialogSignIn.OnBtnClickListener() {
				@Override
				public void onBtnClicked() {
					builder.dismiss();
				}
			});
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 87 repeats the update check, but only when "welcome_msg" is empty.
		if (requestCode == 87) {
			if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("welcome_msg", MainActivity.this))) {
				String welcome_app_url = SPFUtile.getSharePreferensFinals("welcome_app_url", MainActivity.this);
				String force_update_message = SPFUtile.getSharePreferensFinals("welcome_version_notice",
						MainActivity.this);
				String welcome_force_update = SPFUtile.getSharePreferensFinals("welcome_force_update",
						MainActivity.this);

				UpdateAppUtils.UpdateApp(MainActivity.this, null, TextUtils
						.isEmpty(SPFUtile.getSharePreferensFinals("welcome_code", MainActivity.this)) ? 0
						: Integer.valueOf(SPFUtile.getSharePreferensFinals("welcome_code",
						MainActivity.this)), force_update_message, welcome_app_url,
						welcome_force_update.equals("1"), false);
			}
		} else {
			// 其余情况按返回码处理
			switch (resultCode) {
				case 1:
					break;
				case 3:

					if (data != null) {
						collegeFragment.setBanqunChange(data.getStringExtra("last_class_id"));
					}

					break;
				case 6:

					if (data != null) {
						findFragment.postAsyn();

						break;
					} else {
						break;
					}
				default:
					break;
			}
		}

	}

	/**
	 * Repaints the bar for the current count, so the selected tab picks up the current
	 * SkinPackageUtil colour.
	 */
	public void pifu() {

		tabBarChangeBackgroundColor(count);
	}

	/**
	 * Passes the list and URL to DiscOrMbtiUtil, bound to this activity.
	 */
	public void getList(List<GetCharacterListModel> list, String characterUrl) {
		DiscOrMbtiUtil discOrMbtiUtil = new DiscOrMbtiUtil(this);
		discOrMbtiUtil.getValuesIntent(list, characterUrl);
	}

	/**
	 * Passes the request error on to the find fragment.
	 */
	public void errorAsynFind() {
		findFragment.errorAsynFind();
	}

	/**
	 * Passes the request error on to the my fragment.
	 */
	public void errorAsynMy() {
		myFragment.errorAsynMy();
	}

	public void successFindValues(List<ModuleListModel> moduleList, List<cycleListBean> cycleList,
			List<ButtonListModel> buttonList, String schedule, FinancialMapModel financialMapModel, List<LiveListModel> goodCourseList,
			List<LiveListModel> goodPractiseList, List<ColumnListModel> columnList, List<LiveListModel> freePicList,
			List<DiscussListModel> vipPicList, List<CertificateListModel> infoCourseList, List<CertificateListModel>
					mistakesPractiseList, InferInformationModel socialLibrary,
							  SanAndProfessionInfoModel sanAndProfessionInfoModel, String queSchedule, List<SeriesListModel> seriesList, String
										  careerBriefIntroduction) {

	}

	/**
	 * Stores the signature under the "userSig" preference.
	 */
	public void getSign(String sign) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("userSig", sign);
		SPFUtile.saveSharePreferensFinals(hashMap, MainActivity.this);

	}

	/**
	 * Every result goes to UpdateAppUtils with its request code, including code 4 from the storage
	 * request in onCreate.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		/**
		 * 版本升级
		 */
		UpdateAppUtils.onActRequestPermissionsResult(requestCode, permissions, grantResults, MainActivity.this, null);
	}

}
