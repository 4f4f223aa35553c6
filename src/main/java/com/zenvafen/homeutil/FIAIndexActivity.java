/*
 * Shows a class and certificate index screen. onCreate reads cert_id and class_id from the
 * launching intent, builds the views and posts a request through ZSFIAIndexasyn. getZSIndex takes
 * the resulting ZSIndexModel and rebuilds the top gallery, then adds one helper view per bottom
 * module id. getErrorZSIndex only stops the refresh spinner. Pull-to-refresh, results from
 * launched screens and a "zs_st" broadcast reload data or change the shared state: indexModel,
 * class_id, cert_id and the two dialogs. Leaving through back or the left button sets result 10
 * when class_id no longer matches the launch extra.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Quarovex.R;
import com.ralnenor.onlinekaoshi.ZSPostProceedActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.ZSFIAIndexasyn;
import com.zenvafen.base.BaseOtherActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.ZSGetExamApplyInfoModel;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CustomSwipe;
import com.zenvafen.view.util.ObservableScrollView;
import com.zenvafen.view.util.ZSGridViewGallery;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

@SuppressLint({"ClickableViewAccessibility","InflateParams"})
public class FIAIndexActivity extends BaseOtherActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener{
	Button leftBtn;
	ImageView top_bac_iv,xqcp_iv;
	TextView title_tv;
	TextView class_change_tv,number_tv,user_name_tv;
	CustomSwipe swipe_ly;
	ObservableScrollView scrollview;
	LinearLayout gridview_linear;
	RelativeLayout logo_name,right_rl;
	// Pixel height given to the header image in initView; getZSIndex also uses it, minus 70dp, as
	// the range of the header fade.
	int height=0;
	ZSIndexModel indexModel;
	// The section helpers below are created lazily in getZSIndex and then reused. Each refresh
	// re-adds the same helper views after the container is cleared.
	ZSLearnHistorysUtils zsLearnHistorysUtils;
	LinearLayout add_view_linear;
	ZSHotQuestionUtils hotQuestionUtils;
	ZSSCJDUtils zsscjdUtils;
	ZSJCZTUtils zsjcztUtils;
	ZSMsgUtils zsMsgUtils;
	ZSUpgradeUtils zsUpgradeUtils;
	AlertDialogBase infoDialog;
	// These start from the intent extras. They are then replaced by class-change results and
	// upgrade results, and getZSIndex replaces class_id with the server's value.
	String class_id="",cert_id="";
	MyBroadcastReceiver myBroadcastReceiver;
	// Holds the pre-test dialog from showDialogCP so the broadcast receiver can dismiss it; it is
	// separate from infoDialog.
	AlertDialogBase alertDialogBase;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fia_index);
		cert_id=getIntent().getStringExtra("cert_id");
		class_id=getIntent().getStringExtra("class_id");
		initView();
		postAsyn();
		//注册广播接收者
		myBroadcastReceiver=new MyBroadcastReceiver();
		//指定广播接收者接收的广播类型；
		IntentFilter filter=new IntentFilter();
		// Only broadcasts with this action reach MyBroadcastReceiver; onDestroy unregisters it.
		filter.addAction("zs_st");
		//开始注册
		registerReceiver(myBroadcastReceiver, filter);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(myBroadcastReceiver!=null){
			unregisterReceiver(myBroadcastReceiver);
		}
	}
	public void postAsyn(){
		// Sends whatever class_id and cert_id hold at call time, on the shared mQueue. It runs at
		// startup, on pull-to-refresh and on request code 5 with result 1.
		new ZSFIAIndexasyn(this).postHttp(mQueue,class_id,cert_id);
	}
	public void initView() {
		class_change_tv=(TextView) findViewById(R.id.class_change_tv);
		class_change_tv.setOnClickListener(this);
		xqcp_iv=(ImageView) findViewById(R.id.xqcp_iv);
		number_tv=(TextView) findViewById(R.id.number_tv);
		user_name_tv=(TextView) findViewById(R.id.user_name_tv);
		right_rl=(RelativeLayout)findViewById(R.id.right_rl);
		title_tv=(TextView) findViewById(R.id.title_tv);
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
		add_view_linear=(LinearLayout)findViewById(R.id.add_view_linear);
		swipe_ly=(CustomSwipe) findViewById(R.id.swipe_ly);
		swipe_ly.setOnRefreshListener(this);
		logo_name=(RelativeLayout) findViewById(R.id.logo_name);
		top_bac_iv=(ImageView) findViewById(R.id.top_bac_iv);
		// Tints the header image with the theme color before its height is fixed.
		ChangeColorUtil.BitmapDra(top_bac_iv, changeColorUtil.color(), 0);
		// The computed height is written into the header's layout params and kept for the fade
		// range in getZSIndex.
		height=DensityUtil.widthOrhighNoView(this, 750, 360, 0);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) top_bac_iv.getLayoutParams();  
		params.height=height;
		top_bac_iv.setLayoutParams(params);
		swipe_ly.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves every touch unconsumed, so the swipe layout still handles
				// its own gestures.
				return false;
			}
		});
		scrollview=(ObservableScrollView) findViewById(R.id.scrollview);
		scrollview.getViewTreeObserver()
		.addOnScrollChangedListener(
				new ViewTreeObserver.OnScrollChangedListener() {
					@Override
					public void onScrollChanged() {
						// Refresh is enabled only while scrollY is 0. A pull-down in the middle of
						// the content scrolls instead of triggering a reload.
						swipe_ly.setEnabled((scrollview.getScrollY()==0));
					}
				});
		gridview_linear=(LinearLayout) findViewById(R.id.gridview_linear);
	}

	@Override
	public void onRefresh() {
		postAsyn();
	}
	// Rebuilds the whole screen from a fresh model. Both containers are emptied first, so repeated
	// refreshes never stack duplicate sections.
	public void getZSIndex(ZSIndexModel model) {
		if(swipe_ly.isRefreshing()){
			swipe_ly.setRefreshing(false);
		}
		this.indexModel=model;
		// An owninfo of 0 opens the blocking info dialog, but the rest of the screen is still
		// built behind it.
		if(indexModel.getOwninfo()==0){
			showInfoDialog();
		}
		// class_id now follows the server's value. finishActivity and onBackPressed compare this
		// value with the launch extra.
		class_id=indexModel.getJbxx().getClass_id();
		gridview_linear.removeAllViews();
		add_view_linear.removeAllViews();
		//重置渐变数
		Util.old_alpha_index=0;
		// The fade runs over height minus 70dp of scrolling. For example, a 600px header at
		// density 3 gives 600 - 210 = 390px.
		Util.initListenersindex(changeColorUtil.rgb()[0], changeColorUtil.rgb()[1], changeColorUtil.rgb()[2], top_bac_iv, scrollview, logo_name,height-DensityUtil.dip2px(this, 70));
		ZSGridViewGallery collectGallery=new ZSGridViewGallery(this,indexModel.getTop_modlist(),"2", this.cert_id,indexModel.getJbxx().getClass_id(),indexModel.getXqcp().getExam_id(),indexModel.getXqcp().getHasrecord());
		gridview_linear.addView(collectGallery);
		right_rl.setVisibility(View.VISIBLE);
		title_tv.setText(indexModel.getJbxx().getClass_name());
		user_name_tv.setText(indexModel.getJbxx().getUsername());
		number_tv.setText("学号:"+indexModel.getJbxx().getStudent_no());
		// The pre-test icon is hidden on every rebuild and shown again only when a "105" module
		// has an exam id.
		xqcp_iv.setVisibility(View.GONE);
		if(zsLearnHistorysUtils==null){
			zsLearnHistorysUtils=new ZSLearnHistorysUtils(this);
		}
		if(hotQuestionUtils==null){
			hotQuestionUtils=new ZSHotQuestionUtils(this);
		}
		if(zsscjdUtils==null){
			zsscjdUtils=new ZSSCJDUtils(this);
		}
		if(zsjcztUtils==null){
			zsjcztUtils=new ZSJCZTUtils(this);
		}
		if(zsMsgUtils==null){
			zsMsgUtils=new ZSMsgUtils(this);
		}
		if(zsUpgradeUtils==null){
			zsUpgradeUtils=new ZSUpgradeUtils(this);
		}
		// Sections are added in bottom_modlist order, and ids that match no case are skipped. Each
		// section appears only when its data is non-empty. For example, a list of "103","101" with
		// empty learnHistorys shows just the "103" section.
		for (int i = 0; i < indexModel.getBottom_modlist().size(); i++) {
			switch (indexModel.getBottom_modlist().get(i).getModule_id()) {
			case "101"://学习轨迹
				if(indexModel.getLearnHistorys()!=null&&indexModel.getLearnHistorys().size()>0){
					add_view_linear.addView(zsLearnHistorysUtils.getView());
					zsLearnHistorysUtils.setValue(indexModel.getBottom_modlist().get(i).getModule_pic(),indexModel.getBottom_modlist().get(i).getModule_name(),indexModel.getLearnHistorys());
				}
				break;
			case "102":
				if(indexModel.getJcztlist().size()>0){
					add_view_linear.addView(zsjcztUtils.getView());
					zsjcztUtils.setValue(indexModel.getBottom_modlist().get(i).getModule_pic(),indexModel.getBottom_modlist().get(i).getModule_name(),indexModel.getJcztlist(),indexModel.getJbxx().getClass_id(), this.cert_id);
				}
				break;
			case "103":
				if(indexModel.getScjdlist().size()>0){
					add_view_linear.addView(zsscjdUtils.getView());
					zsscjdUtils.setValue(indexModel.getBottom_modlist().get(i).getModule_pic(),indexModel.getBottom_modlist().get(i).getModule_name(),indexModel.getScjdlist());
				}
				break;
			case "104"://热点问题
				if(indexModel.getWdlist().size()>0){
					 add_view_linear.addView(hotQuestionUtils.getView());
					// The name comes before the picture here, which is the reverse of the other
					// helpers' setValue calls.
					hotQuestionUtils.setValue(indexModel.getBottom_modlist().get(i).getModule_name(),indexModel.getBottom_modlist().get(i).getModule_pic(),indexModel.getWdlist(), this.cert_id);
				}
				break;
			case "105"://学前测评
				// Module "105" adds nothing to add_view_linear; it drives the icon in the header
				// instead.
				if(!TextUtils.isEmpty(indexModel.getXqcp().getExam_id())){
					xqcp_iv.setVisibility(View.VISIBLE);
					if(indexModel.getXqcp().getHasrecord().equals("0")){
						// A hasrecord of "0" means no test record yet, so the blocking pre-test
						// dialog opens immediately.
						showDialogCP();
					}
					xqcp_iv.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// hasrecord is read at click time, so after the "zs_st" broadcast sets
							// it to "1", the same icon opens the result page.
							if(indexModel.getXqcp().getHasrecord().equals("0")){
								Intent intent=new Intent(FIAIndexActivity.this,ZSPostProceedActivity.class);
								intent.putExtra("exam_id", indexModel.getXqcp().getExam_id());
								intent.putExtra("type", "1");
								intent.putExtra("cert_id", cert_id);
								intent.putExtra("title", "学前测评");
					    		startActivityForResult(intent, 3);
							}else if(indexModel.getXqcp().getHasrecord().equals("1")){
								Intent intent=new Intent(FIAIndexActivity.this,StudyWebViewtActivity.class);
								intent.putExtra("title", "学前测评");
								intent.putExtra("type", "10");
								// The result page URL combines zs_url, the exam id and the
								// cert_token saved in preferences.
								intent.putExtra("url", ConstGloble.zs_url+"learnexam/result.php?"+"exam_id="+indexModel.getXqcp().getExam_id()+"&cert_token="+SPFUtile.getSharePreferensFinals("cert_token", FIAIndexActivity.this));
					    		startActivity(intent);
							}
						}
					});
					ImageLoader.getInstance().displayImage(indexModel.getBottom_modlist().get(i).getModule_pic(), xqcp_iv,MyApplication.getInstance().getOptions(),null);
				}
				break;
			case "106"://最新消息
				if(indexModel.getXxBean()!=null&&!TextUtils.isEmpty(indexModel.getXxBean().getContent())){
					add_view_linear.addView(zsMsgUtils.getView());
					zsMsgUtils.setValue(indexModel.getBottom_modlist().get(i).getModule_name(), indexModel.getBottom_modlist().get(i).getModule_pic(), indexModel.getXxBean());
				}
				break;
			case "107"://升级
				// For "107" the module picture value serves as the upgrade URL; the section is
				// skipped when it is empty.
				String upgradeUrl=indexModel.getBottom_modlist().get(i).getModule_pic(),certId=indexModel.getBottom_modlist().get(i).getCert_id();
				if(!TextUtils.isEmpty(upgradeUrl)){
					add_view_linear.addView(zsUpgradeUtils.getView());
					zsUpgradeUtils.setValue(indexModel.getBottom_modlist().get(i).getModule_pic(), certId);
				}
				break;
			}
		}
	}
	public void getErrorZSIndex() {
		// On failure, the views from the last successful load stay in place.
		if(swipe_ly.isRefreshing()){
			swipe_ly.setRefreshing(false);
		}
	}
	public void showInfoDialog() {
		// The dialog is created once and reused, but its listeners and texts are set again on each
		// call.
		if(infoDialog==null){
			infoDialog=new AlertDialogBase(this, 0.8, -1);
		}
		infoDialog.setMessage("您还未完善个人信息,请先完善个人信息！");
		infoDialog.setTitle("提示");
		infoDialog.setOK("返回首页");
		infoDialog.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			
			@Override
			public void onBtnClicked() {
				infoDialog.dismiss();
				finishActivity();
			}
		});
		infoDialog.setCancle("去完善");
		infoDialog.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
			
			@Override
			public void onBtnClicked() {
				Intent intent=new Intent(FIAIndexActivity.this,ZSKSSQActivity.class);
				intent.putExtra("type", "1");
				intent.putExtra("cert_id", cert_id);
				// Request 4 with result 1 dismisses this dialog and nulls it, so the next call
				// builds a fresh one.
				startActivityForResult(intent, 4);
			}
		});
		// With cancel disabled, the user has to pick one of the two buttons.
		infoDialog.setCancelable(false);
		infoDialog.show();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.class_change_tv://切换班级
			Intent intent=new Intent(this,ZSClassChangeActivity.class);
			intent.putExtra("cert_id", this.cert_id);
			intent.putExtra("class_id",class_id);
			// Result code 1 from this request replaces cert_id and class_id and reloads the
			// screen.
			startActivityForResult(intent, 1);
			break;
		case R.id.leftBtn:
    		finishActivity();
			break;
		}
	}
	// Dispatches on the request code. 1 switches class, 4 closes the info dialog, 5 reloads, 6
	// updates the message count and 7 applies upgrade ids. Request 7 is handled whatever its
	// result code.
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==1&&resultCode==1){
			if(data!=null){
				cert_id=data.getStringExtra("cert_id");
				class_id=data.getStringExtra("class_id");
				new ZSFIAIndexasyn(this).postHttp(mQueue,class_id,cert_id);
			}
		}else if(requestCode==4&&resultCode==1){
	    	 if(infoDialog!=null){
	    		 infoDialog.dismiss();
	    		 infoDialog=null;
	    	 }
		}else if(requestCode==5&&resultCode==1){
			postAsyn();
		}else if(requestCode==6&&resultCode==2){//最新消息返回
			String num=data.getStringExtra("number");
			if(!TextUtils.isEmpty(num)){
				if(zsMsgUtils!=null){
					zsMsgUtils.setNumText(num);
				}
			}
		}else if(requestCode==7){//升级后重新刷新数据
			// Upgrade ids come from preferences, not from the returned intent. The screen reloads
			// only when both are non-empty.
			String cert_id_upgrade=SPFUtile.getSharePreferensFinals("cert_id_upgrade", this);
			String class_id_upgrade=SPFUtile.getSharePreferensFinals("class_id_upgrade", this);
			if(!TextUtils.isEmpty(cert_id_upgrade)&&!TextUtils.isEmpty(class_id_upgrade)){
				cert_id=cert_id_upgrade;
				class_id=class_id_upgrade;
				//防止再次刷新数据，将其设置为空
				Map<String, String> map=new HashMap<>();
				map.put("cert_id_upgrade", "");
				map.put("class_id_upgrade", "");
				SPFUtile.saveSharePreferensFinals(map, this);
				new ZSFIAIndexasyn(this).postHttp(mQueue,class_id,cert_id);
			}
		}
	}
	// Maps the apply status to an action. "1" shows the message in a dialog; "0", "2" and "3" open
	// ZSKSSQNOActivity with types "1", "3" and "2"; "4" opens ZSKSSQActivity with type "2". Null,
	// empty or other values do nothing.
	public void getExamApplyInfo(ZSGetExamApplyInfoModel examApplyInfoModel) {
		if(examApplyInfoModel.getApply_stauts()!=null&&!TextUtils.isEmpty(examApplyInfoModel.getApply_stauts())){
			String exstatus = examApplyInfoModel.getApply_stauts();
			switch (exstatus) {
			case "1":
				showDialog(examApplyInfoModel.getMsg());
				break;
			case "0":
				Intent intent0=new Intent(FIAIndexActivity.this,ZSKSSQNOActivity.class);
				intent0.putExtra("type", "1");
				startActivity(intent0);
				break;
			case "2":
				Intent intent2=new Intent(FIAIndexActivity.this,ZSKSSQNOActivity.class);
				intent2.putExtra("type", "3");
				// The ticket image URL is zs_url plus the server path plus the saved cert_token.
				intent2.putExtra("ticketInfo_img", ConstGloble.zs_url+examApplyInfoModel.getTicketInfo_img()+"&cert_token="+SPFUtile.getSharePreferensFinals("cert_token", FIAIndexActivity.this));
				startActivity(intent2);
				break;
			case "3":
				Intent intent3=new Intent(FIAIndexActivity.this,ZSKSSQNOActivity.class);
				intent3.putExtra("type", "2");
				intent3.putExtra("msg",examApplyInfoModel.getMsg());
				intent3.putExtra("cert_id", cert_id);
	    		startActivity(intent3);
				break;
			case "4":
				Intent intent4=new Intent(FIAIndexActivity.this,ZSKSSQActivity.class);
				intent4.putExtra("type", "2");
				intent4.putExtra("cert_id", cert_id);
	    		startActivity(intent4);
				break;
			default:
				break;
			}
		
		}
	}
	public void showDialog(String message) {
		// This dialog is a local, not the field, so the broadcast receiver never dismisses it.
		final AlertDialogBase alertDialogBase=new AlertDialogBase(this, 0.8, -1);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setMessage(message);
		alertDialogBase.setCanceledOnTouchOutside(false);
		alertDialogBase.show();
		alertDialogBase.setOK("关闭");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			
			@Override
			public void onBtnClicked() {
				alertDialogBase.dismiss();
			}
		});
	}
	public void showDialogCP(){
		// Each call builds a new dialog and overwrites the field, so the receiver can only dismiss
		// the latest one.
		alertDialogBase=new AlertDialogBase(this, 0.8, -1);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setMessage("您还未参加岗前测评,请先测试");
		alertDialogBase.setCanceledOnTouchOutside(false);
		alertDialogBase.show();
		alertDialogBase.setOKorColor("返回首页");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			
			@Override
			public void onBtnClicked() {
				alertDialogBase.dismiss();
				finishActivity();
			}
		});
		alertDialogBase.setCancle("去测评");
		alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
			
			@Override
			public void onBtnClicked() {
				Intent intent=new Intent(FIAIndexActivity.this,ZSPostProceedActivity.class);
				// indexModel is read when the button is pressed, which uses the model current at
				// that moment.
				intent.putExtra("exam_id", indexModel.getXqcp().getExam_id());
				intent.putExtra("type", "1");
				intent.putExtra("cert_id", cert_id);
				intent.putExtra("title", "学前测评");
	    		startActivityForResult(intent, 3);
			}
		});
		alertDialogBase.setOnKeyListener(new DialogInterface.OnKeyListener() {   
            @Override  
            public boolean onKey(DialogInterface dialog, int keyCode,  
                    KeyEvent event) {  
                // 禁止点击返回键   
                if (keyCode == KeyEvent.KEYCODE_BACK  
                        && event.getRepeatCount() == 0) {  
                    // Only the first back event is consumed; repeat events with a count above 0
                    // fall through and return false.
                    return true;  
                }  
                return false;  
            }  
        });

        alertDialogBase.setCanceledOnTouchOutside(false);
	}
	@Override
	public void onBackPressed() {
		// For example, opened with class_id "12" and switched to "15", the caller receives result
		// 10 before the default back handling runs.
		if(!class_id.equals(getIntent().getStringExtra("class_id"))){
			setResult(10);
		}
		super.onBackPressed();
	}
	//结束当前页面
	private void finishActivity(){
		// This is the same rule as onBackPressed, so both ways out report a class change.
		if(!class_id.equals(getIntent().getStringExtra("class_id"))){
			setResult(10);
		}
		this.finish();
	}
	/**
	 * 自定义广播接收者
	 *
	 */
	class MyBroadcastReceiver extends BroadcastReceiver{

		/**
		 * Handles "zs_st" by closing the pre-test dialog and marking the pre-test as done. The
		 * next icon click then opens the result page instead of the test.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			//获取广播内容；
			if (intent.getAction().equals("zs_st")) {
				if (alertDialogBase!=null) {
					alertDialogBase.dismiss();
				}
				// indexModel is null until the first successful load, so a broadcast that arrives
				// earlier only dismisses the dialog.
				if (indexModel!=null) {
					for (int i = 0; i < indexModel.getBottom_modlist().size(); i++) {
						switch (indexModel.getBottom_modlist().get(i).getModule_id()) {
						case "105":
							// Every "105" entry writes the same value, so duplicate entries are
							// harmless.
							indexModel.getXqcp().setHasrecord("1");
							break;
						default:
							break;
						}
					}

				}
				
			}
		}

	}
}
