/*
 * Builds a class home screen. onCreate reads cert_id and class_id from the launching intent, sets
 * up the header and scroll views, then postAsyn sends the index request. setValue renders a
 * ZSIndexModel into two areas. The top area is a module grid. The bottom area holds section cards
 * in the order given by the model's bottom module list. Refresh, a class change or result code 5
 * sends the request again. The section helpers are built once and their views are detached and
 * re-added on each render. Leaving sets result 10 when class_id no longer matches the launch
 * extra.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.zenvafen.asyn.ZSFIAIndexasyn;
import com.zenvafen.base.BaseOtherActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.ZSGetExamApplyInfoModel;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.AntiGridViewGallery;
import com.zenvafen.view.util.CustomSwipe;
import com.zenvafen.view.util.ObservableScrollView;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;

/**
 * 反假货币类部Activity
 */
@SuppressLint({ "ClickableViewAccessibility", "InflateParams" })
public class AntiClassActivity extends BaseOtherActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener{
	Button leftBtn;
	TextView title_tv,class_change_tv,user_name_tv,number_tv;
	LinearLayout add_view_linear,gridview_linear;
	CustomSwipe swipe_ly;
	Context context;
	ImageView top_bac_iv,xqcp_iv;
	RelativeLayout logo_name;
	ObservableScrollView scrollview;
	// Pixel height of the top background image, set once in initView; setValue reuses it, minus
	// 70dp, as the distance for the header color effect.
	int height=0;
	// class_id is overwritten by setValue and by class change results, and on exit it is compared
	// with the original launch extra.
	String class_id = "",cert_id = "";
	ZSIndexModel indexModel;
	ZSHotQuestionUtils hotQuestionUtils;//热门问答与指南
	ZSMsgUtils zsMsgUtils;//消息通知
	LearnProgressUtils learnProgressUtils;//学习进度
	AntiLearnUtils antiLearnUtils;//学习部分
	AntiPolicyUtils antiPolicyUtils;//政策通知 
    RelativeLayout right_rl;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_anti_class);
		context = this;
		// Either extra can be null when the launcher omits it; both are passed as-is to the
		// request.
		cert_id = getIntent().getStringExtra("cert_id");
		class_id = getIntent().getStringExtra("class_id");
		initView();
		// initView has to run first, because rendering the response touches the views it binds.
		postAsyn();
	}
	
	public void postAsyn() {
		// Sends the index request for the current class and certificate ids; mQueue comes from the
		// base activity.
		new ZSFIAIndexasyn(this).postHttp(mQueue,class_id, cert_id);//反假货币首页
	}

	public void initView() {
		//点击切换班级
		class_change_tv = (TextView) findViewById(R.id.class_change_tv);
		class_change_tv.setOnClickListener(this);
		xqcp_iv = (ImageView) findViewById(R.id.xqcp_iv);
		number_tv = (TextView) findViewById(R.id.number_tv);
		user_name_tv = (TextView) findViewById(R.id.user_name_tv);
		right_rl = (RelativeLayout) findViewById(R.id.right_rl);
		title_tv =  (TextView) findViewById(R.id.title_tv);
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
		add_view_linear = (LinearLayout) findViewById(R.id.add_view_linear);
		swipe_ly = (CustomSwipe) findViewById(R.id.swipe_ly);
		swipe_ly.setOnRefreshListener(this);
		logo_name = (RelativeLayout) findViewById(R.id.logo_name);
		top_bac_iv =(ImageView) findViewById(R.id.top_bac_iv);
		changeColorUtil.BitmapDra(top_bac_iv, changeColorUtil.color(), 0);
		// The height comes from DensityUtil and is applied to the image's layout params below, so
		// the header scales with the screen.
		height=DensityUtil.widthOrhighNoView(this, 750, 360, 0);//利用自己的工具可以让各个机型适配的优美一点
		RelativeLayout.LayoutParams layoutParams =(RelativeLayout.LayoutParams) top_bac_iv.getLayoutParams();
		layoutParams.height=height;
		top_bac_iv.setLayoutParams(layoutParams);
		// Returning false consumes nothing, so touches still reach the swipe layout's own gesture
		// handling.
		swipe_ly.setOnTouchListener(new View.OnTouchListener() {  
            @Override  
            public boolean onTouch(View v, MotionEvent event) {  
                return false;  
            }  
        }); 
		scrollview = (ObservableScrollView) findViewById(R.id.scrollview);
		// Pull-to-refresh is enabled only while the page sits at scroll 0. This stops a downward
		// drag mid-page from starting a reload.
		scrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener(){
			@Override
			public void onScrollChanged() {
				swipe_ly.setEnabled(scrollview.getScrollY() == 0); // 判断scrollview是否滑动到顶部
			}
		});
		gridview_linear = (LinearLayout) findViewById(R.id.gridview_linear);
	}

	@Override
	public void onRefresh() {
		postAsyn();
	}

	/** 
	 * 学习中心
	 */
	public void setValue(ZSIndexModel model) {
		// Stops the spinner when this render follows a pull-to-refresh.
		if (swipe_ly.isRefreshing()) {this.swipe_ly.setRefreshing(false);}
		this.indexModel = model;
		// From here on, requests, child screens and the exit check use the class id sent by the
		// server.
		class_id = indexModel.getJbxx().getClass_id();
		// Both containers are emptied first. The reused section views must be detached before they
		// are added again, and otherwise each refresh would stack another copy.
		gridview_linear.removeAllViews();
		add_view_linear.removeAllViews();
		//切换图片效果
		Util.old_alpha_index=0;
		Util.initListenersindex(changeColorUtil.rgb()[0], changeColorUtil.rgb()[1], changeColorUtil.rgb()[2], top_bac_iv, scrollview, logo_name,height-DensityUtil.dip2px(this, 70));
		//生成列表
		AntiGridViewGallery viewGallery= new AntiGridViewGallery(this, this.indexModel.getTop_modlist(),cert_id,this.indexModel.getJbxx().getClass_id());
		gridview_linear.addView(viewGallery);
        right_rl.setVisibility(View.VISIBLE);
        title_tv.setText(indexModel.getJbxx().getClass_name());
        user_name_tv.setText(indexModel.getJbxx().getUsername());
        number_tv.setText("学号:"+indexModel.getJbxx().getStudent_no());
        xqcp_iv.setVisibility(View.GONE);
		// Each helper is created on the first render only and then reused, so its inflated view
		// persists across refreshes.
		if (this.hotQuestionUtils==null) {
			hotQuestionUtils = new ZSHotQuestionUtils(this);
		}
		if (this.zsMsgUtils==null) {
			zsMsgUtils = new ZSMsgUtils(this);
		}
		if (learnProgressUtils==null) {
			learnProgressUtils = new LearnProgressUtils(this);
		}
		if (antiLearnUtils==null) {
			antiLearnUtils = new AntiLearnUtils(this);
		}
		if (antiPolicyUtils==null) {
			antiPolicyUtils = new AntiPolicyUtils(this);
		}
		// Cards appear in bottom_modlist order. A module whose data is missing or empty, or whose
		// id matches no case, adds nothing.
		for (int j=0;j<this.indexModel.getBottom_modlist().size();j++) {
			switch (this.indexModel.getBottom_modlist().get(j).getModule_id()) {
			case "104"://热门问答与指南
				if (this.indexModel.getWdlist()!=null&&this.indexModel.getWdlist().size()>0) {
					add_view_linear.addView(hotQuestionUtils.getView());
					hotQuestionUtils.setValue(this.indexModel.getBottom_modlist().get(j).getModule_name(),this.indexModel.getBottom_modlist().get(j).getModule_pic(), this.indexModel.getWdlist(), cert_id);
				}
				break;
			case "106"://消息通知
				if (this.indexModel.getXxBean()!=null&&!TextUtils.isEmpty(this.indexModel.getXxBean().getContent())) {
					add_view_linear.addView(zsMsgUtils.getView());
					zsMsgUtils.setValue(this.indexModel.getBottom_modlist().get(j).getModule_name(),this.indexModel.getBottom_modlist().get(j).getModule_pic(), this.indexModel.getXxBean());
				}
				break;
			case "108"://学习进度
				if (this.indexModel.getXxjd()!=null) {
					add_view_linear.addView(learnProgressUtils.getView());
					learnProgressUtils.setValue(this.indexModel.getBottom_modlist().get(j).getModule_name(),this.indexModel.getBottom_modlist().get(j).getModule_pic(), this.indexModel.getXxjd());
				}
				break;
			case "109"://学习部分
				if (this.indexModel.getFjbxx()!=null&&this.indexModel.getFjbxx().size()>0) {
					add_view_linear.addView(antiLearnUtils.getView());
					// This call gets class_id after it was replaced by the server value above.
					antiLearnUtils.setValue(this.indexModel.getBottom_modlist().get(j).getModule_name(),this.indexModel.getBottom_modlist().get(j).getModule_pic(),  this.indexModel.getFjbxx(), cert_id, class_id);
				}
				break;
			case "110"://政策通知
				if (this.indexModel.getZxlist()!=null&&this.indexModel.getZxlist().size()>0) {
					add_view_linear.addView(antiPolicyUtils.getView());
					antiPolicyUtils.setValue(this.indexModel.getBottom_modlist().get(j).getModule_name(),this.indexModel.getBottom_modlist().get(j).getModule_pic(),  this.indexModel.getZxlist(), cert_id, class_id);
				}
				break;
			default:
				break;
			}
		}
	}

	//关闭刷新
	public void getErrorZSIndex() {
		// On a failed request only the spinner stops, and the content already shown stays.
		if (swipe_ly.isRefreshing()) {this.swipe_ly.setRefreshing(false);}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.class_change_tv:
			Intent intent = new Intent(this, ZSClassChangeActivity.class);
			intent.putExtra("cert_id", cert_id);
			intent.putExtra("class_id", class_id);
			// Request code 1 pairs with the branch in onActivityResult that reloads with the
			// chosen ids.
			startActivityForResult(intent, 1);
			break;
		case R.id.leftBtn:
			finishActivity();
			break;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 with data switches ids. Any other outcome leaves the current class
		// shown.
		if(requestCode==1&&resultCode==1){
			if (data!=null) {
				cert_id = data.getStringExtra("cert_id");
				class_id = data.getStringExtra("class_id");
				// Reloads with the ids just returned. setValue will then set class_id again from
				// the response.
				new ZSFIAIndexasyn(this).postHttp(mQueue,class_id, cert_id);
			}
		}else if (requestCode==5&&resultCode==1) {
			postAsyn();
		}else if (requestCode==6&&resultCode==2) {
			// The count goes to the message card only when it is non-empty and that card has been
			// created by a render.
			String number = data.getStringExtra("number");
			if (!TextUtils.isEmpty(number)&&zsMsgUtils!=null) {
				zsMsgUtils.setNumText(number);
			}
		}
	}
	
	/**
	 * 跳转到考试界面
	 * @param model
	 */
	public void getExamApplyInfo(ZSGetExamApplyInfoModel model) {
		// A null or empty status returns with no navigation.
		if (model.getApply_stauts()==null||TextUtils.isEmpty(model.getApply_stauts())) {
			return;
		}
		switch (model.getApply_stauts()) {
		case "0"://未报名
			Intent intent = new Intent(this, ZSKSSQNOActivity.class);
			intent.putExtra("type", "1");
			startActivity(intent);
			break;
		case "1"://报名失败
		    showDialog(model.getMsg());	
			break;
		case "2"://报名成功 确认到场
			Intent intent1 = new Intent(this, ZSKSSQNOActivity.class);
			intent1.putExtra("type", "3");
			// The ticket image URL joins the base URL, the image path and the stored cert_token as
			// a query parameter.
			intent1.putExtra("ticketInfo_img", ConstGloble.zs_url+model.getTicketInfo_img()+"&cert_token="+SPFUtile.getSharePreferensFinals("cert_token", this));
			startActivity(intent1);
			break;
		case "3"://审核中
			Intent intent2 = new Intent(this, ZSKSSQNOActivity.class);
			intent2.putExtra("type", "2");
			intent2.putExtra("msg", model.getMsg());
			intent2.putExtra("cert_id", cert_id);
			startActivity(intent2);
			break;
		case "4"://可以报名
			Intent intent3 = new Intent(this, ZSKSSQActivity.class);
			intent3.putExtra("type", "2");
			intent3.putExtra("cert_id", cert_id);
			startActivity(intent3);
			break;
		default:
			break;
		}
	}
	
	public void showDialog(String msg){
		final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8, -1);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setMessage(msg);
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
	
	@Override
	public void onBackPressed() {
		// Result 10 tells the caller the class changed. When the id still matches the launch
		// extra, no result is set.
		if (!class_id.equals(getIntent().getStringExtra("class_id"))) {
			setResult(10);
		}
		super.onBackPressed();
	}
	
	// Used by the toolbar back button and applies the same class change result rule as the system
	// back key.
	private void finishActivity() {
		if (!class_id.equals(getIntent().getStringExtra("class_id"))) {
			setResult(10);
		}
		finish();
	}
}
