/*
 * Runs the lecturer certification form: name, phone, email, an identity picked from a bottom popup
 * list, teaching direction and introduction. onCreate starts the identity-list request, and its
 * result reaches getInfor, which stores it in list and gives it to the popup's ListView. Tapping
 * the identity row calls grade() to open the popup, and picking an entry writes its display name
 * into edittext_rank and keeps its teacher_type code for submission. The submit button runs isFlag
 * and then sends every field with teacher_type through commitTeacherInfoAsyn. commit() shows a
 * confirmation dialog whose OK button opens the status screen with is_authorised "0".
 */
package com.weltevel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltevel.R;
import com.weltevel.adapter.StringAdapter;
import com.weltevel.model.getTeacherTypeListBean;
import com.weltevel.net.commitTeacherInfoAsyn;
import com.weltevel.net.getTeacherTypeListAsyn;
import com.weltevel.utils.AlertDialogBase;
import com.weltevel.utils.ChangeColorUtil;
import com.jalvibex.utils.DensityUtil;
import com.custom.popupwindow.MyPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FillInLectureRapproveActivity extends BaseActivity implements View.OnClickListener {
	TextView title_text;// 标题
	Button leftBtn;// 返回
	EditText edittext_name,eduttext_phone,edittext_meail,edittext_direction,edittext_good;
	TextView edittext_rank;//身份
	TextView textview_quxiao,textview_wancheng;
	LinearLayout linear_ranl;
	TextView textview_invite;//按钮
	View contentView;
	String teacher_type;
	ListView listview;
	int screenWidth;
	/**
	 * Starts empty and is replaced only when getInfor receives a non-empty result; both popup
	 * handlers index into it.
	 */
	List<getTeacherTypeListBean> list=new ArrayList<getTeacherTypeListBean>();
	MyPopupWindow myPopupWindow2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fillininformation);
		// The identity list arrives later through getInfor, which sets the adapter on the listview
		// that initView creates.
		new getTeacherTypeListAsyn(this).postHttp(mQueue);//获取讲师身份

		initView();
		changeColor();
	}
	
	@SuppressWarnings("deprecation")
	public void changeColor(){
		RelativeLayout rel_top=(RelativeLayout) findViewById(R.id.title_bar_layout);
		rel_top.setBackgroundColor(changeColorUtil.color());
		// The 20dp value is converted to pixels for this screen's density before it is passed on.
		ChangeColorUtil.BitmapDra(textview_invite, changeColorUtil.color(), DensityUtil.dip2px(this, 20));
	}
	//初始化控件
	private void initView() {
		// Gives the item-click handler an instance to dismiss; grade() replaces it each time the
		// popup is opened.
		myPopupWindow2 = new MyPopupWindow(FillInLectureRapproveActivity.this);

		DisplayMetrics dm =new DisplayMetrics();
		
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		//得到宽度
		screenWidth =dm.widthPixels;
		
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("填写认证信息");
		
		edittext_name=(EditText) findViewById(R.id.edittext_name);//姓名
		eduttext_phone=(EditText) findViewById(R.id.eduttext_phone);//手机号
		edittext_meail=(EditText) findViewById(R.id.edittext_meail);//邮箱
		edittext_rank=(TextView) findViewById(R.id.edittext_rank);//身份
		edittext_direction=(EditText) findViewById(R.id.edittext_direction);//授课方向
		edittext_good=(EditText) findViewById(R.id.edittext_good);//擅长
		textview_invite=(TextView) findViewById(R.id.textview_invite);//一键认证
		textview_invite.setOnClickListener(this);
		
		linear_ranl=(LinearLayout) findViewById(R.id.linear_ranl);
		linear_ranl.setOnClickListener(this);
		
		// Inflated once and reused by every popup instance, so listview and its adapter survive
		// between openings.
		contentView = LayoutInflater.from(this).inflate(R.layout.shenfentankuang, null);
		edittext_rank.setOnClickListener(this);
		textview_quxiao=(TextView) contentView.findViewById(R.id.textview_quxiao);//取消
		textview_wancheng=(TextView) contentView.findViewById(R.id.textview_wancheng);//完成
		listview=(ListView) contentView.findViewById(R.id.listview);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes the same list the adapter was built from in getInfor; the name
				// is only shown, while teacher_type is the value that is submitted.
				edittext_rank.setText(list.get(position).getCodname());
				teacher_type=list.get(position).getTeacher_type();
				myPopupWindow2.dismiss();
			}
		});
	}
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.leftBtn) {// 返回
			finish();
		} else if (id == R.id.textview_invite) {//一键认证
			// On the first empty field a toast is shown and no request is sent.
			if(!isFlag())return;
			// Text is sent as typed, without trimming; teacher_type is the code of the chosen
			// entry, not the displayed name.
			new commitTeacherInfoAsyn(this).postHttp(mQueue,edittext_name.getText().toString(),eduttext_phone.getText().toString(),edittext_meail.getText().toString(),teacher_type,edittext_direction.getText().toString(),edittext_good.getText().toString());
		} else if (id == R.id.edittext_rank || id == R.id.linear_ranl) {//讲师身份
			grade();
		}
		
	}
	
	//判断
	public boolean isFlag(){
		// Checks run in form order and stop at the first empty field, so with name and email both
		// empty only the name message appears.
		if(TextUtils.isEmpty(edittext_name.getText())){
			Toast.makeText(this, "请填写您的真实姓名", Toast.LENGTH_SHORT).show();
			return false;
		}else if(TextUtils.isEmpty(eduttext_phone.getText())){
			Toast.makeText(this, "请填写您的手机号码", Toast.LENGTH_SHORT).show();
			return false;
		}else if(TextUtils.isEmpty(edittext_meail.getText())){
			Toast.makeText(this, "请填写您的电子邮箱", Toast.LENGTH_SHORT).show();
			return false;
		}else if(TextUtils.isEmpty(edittext_rank.getText())){
			Toast.makeText(this, "请选择您的身份", Toast.LENGTH_SHORT).show();
			return false;
		}else if(TextUtils.isEmpty(edittext_direction.getText())){
			Toast.makeText(this, "请填写您的授课方向", Toast.LENGTH_SHORT).show();
			return false;
		}else if(TextUtils.isEmpty(edittext_good.getText())){
			Toast.makeText(this, "请填写您的简介", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	 
	/** 
	  * 验证邮箱地址是否正确 
	  */ 
	public static boolean isEmail(String s)
	{ 
	   Boolean b = false; 
	   Pattern p = Pattern.compile("^[a-zA-Z][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$"); 
	   Matcher m = p.matcher(s); 
	   b = m.matches(); 
	   return b;
	} 
	//提交提示
	public void commit(){
		final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8, -1);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setMessage("    你已成功提交认证信息,工作人员将会在3个工作日内联系您!请静候佳音！");
		alertDialogBase.setCanceledOnTouchOutside(false);
		alertDialogBase.show();
		alertDialogBase.setOK("好的");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				Intent intent= new Intent(FillInLectureRapproveActivity.this,LectureRapproveActivity.class);
				// "0" makes LectureRapproveActivity show the under-review state and hide the apply
				// and invite buttons.
				intent.putExtra("is_authorised", "0");//0表示申请中
				startActivity(intent);
				alertDialogBase.dismiss();
				// Finishing after starting the status screen means going back from it does not
				// return to this form.
				finish();
			}
		});
	}
	//讲师等级 
	private void grade() {
		// A new popup is built on each opening, and the buttons of the shared contentView are
		// rebound so they dismiss this current instance.
		myPopupWindow2 = new MyPopupWindow(FillInLectureRapproveActivity.this);
		textview_quxiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				myPopupWindow2.dismiss();

			}
		});
		textview_wancheng.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// 身份列表可能尚未加载
				if(!list.isEmpty()){
					// Pressing done without tapping an item selects the first entry; with no list
					// loaded it only closes the popup.
					edittext_rank.setText(list.get(0).getCodname());
					teacher_type=list.get(0).getTeacher_type();
				}
				myPopupWindow2.dismiss();
			}
		});
		myPopupWindow2.setParentView(textview_invite);
		// 设置半透明背景
		myPopupWindow2.setDimBackGroud(true);
		myPopupWindow2.setContentView(contentView);
		// Full screen width by 200dp, shown from the bottom with the bottom-up animation.
		myPopupWindow2.setWindowSize(screenWidth, DensityUtil.dip2px(this,200));
		myPopupWindow2.setAnimationStyle(R.style.AnimationBottomUp);
		myPopupWindow2.setOutsideTouchable(true);
		myPopupWindow2.showAsLocation(Gravity.BOTTOM, 0, 0);
	}
	public void getInfor(List<getTeacherTypeListBean> listBean){
		// An empty result is ignored, keeping the previous list and adapter.
		if(listBean.size()==0)return;
		list=listBean;
		StringAdapter adapter = new StringAdapter(this, list);
		listview.setAdapter(adapter);
	}
}
