/*
 * Shows and submits the member's extended profile: nickname, real name, city, email, QQ, three
 * organisation fields, job, gender, birthday and work start date. onCreate binds four fields
 * through ButterKnife and the rest by id, tints the title bar and submit button, and requests
 * member info, which getInfo copies into the form. Gender is picked from a bottom popup list, and
 * both dates come from a DatePickerDialog that shares one Calendar. Submit derives the gender code
 * from the label and sends every field through SaveMemberasyn. success then sets result code 1000
 * and finishes.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Quarovex.R;
import com.custom.popupwindow.MyPopupWindow;
import com.zenvafen.adapter.StringAdapter;
import com.zenvafen.asyn.GetMemInfoasyn;
import com.zenvafen.asyn.SaveMemberasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.GetMemInfoModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.weltevel.model.getTeacherTypeListBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UserInfoMessageActivity extends BaseActivity implements
		View.OnClickListener {
	Button buttonleft;
	private Button userupd_submit_message_btn;
	private TextView my_message_birthday,my_message_sex;
	private TextView my_message_time;
	TextView title;
	private EditText my_message_nick,my_message_name,my_message_city,
					my_message_email,my_message_qq;
	@BindView(R.id.et_me_userinfo_province_branch)
	EditText etMeUserinfoProvinceBranch;
	@BindView(R.id.et_me_userinfo_second_branch)
	EditText etMeUserinfoSecondBranch;
	@BindView(R.id.et_me_userinfo_sub_branch)
	EditText etMeUserinfoSubBranch;
	@BindView(R.id.et_me_userinfo_job)
	EditText etMeUserinfoJob;
	/**
	 * Shared by both date pickers, so after a birthday is picked the work-start picker opens on
	 * that same date.
	 */
	Calendar cd;
	/**
	 * Set when a popup row is tapped, but recomputed from the label on submit, so the label
	 * decides what is sent.
	 */
	String sex;
	protected MyPopupWindow m_picDownPop;
	MyPopupWindow myPopupWindow2;
	int screenWidth;
	TextView textview_wancheng,textview_quxiao;
	ListView listview;
	View contentView;
	String array[]={"男","女"};
	/**
	 * Rebuilt from scratch on each grade call, so it always holds exactly the two gender entries.
	 */
	List<getTeacherTypeListBean> list = new ArrayList<getTeacherTypeListBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_message);
		ButterKnife.bind(this);
		cd = Calendar.getInstance();
		my_message_nick = (EditText)findViewById(R.id.my_message_nick);
		my_message_name = (EditText)findViewById(R.id.my_message_name);
		my_message_city = (EditText)findViewById(R.id.my_message_city);
		my_message_email = (EditText)findViewById(R.id.my_message_email);
		my_message_qq = (EditText)findViewById(R.id.my_message_qq);
		my_message_sex = (TextView)findViewById(R.id.my_message_sex);
		my_message_birthday = (TextView)findViewById(R.id.my_message_birthday);
		my_message_time = (TextView)findViewById(R.id.my_message_time);
		title = (TextView) findViewById(R.id.title_text);
		title.setText("完善信息");
		buttonleft = (Button) findViewById(R.id.leftBtn);
		buttonleft.setOnClickListener(this);
		my_message_sex.setOnClickListener(this);
		my_message_birthday.setOnClickListener(this);
		my_message_time.setOnClickListener(this);
		userupd_submit_message_btn = (Button) findViewById(R.id.userupd_submit_message_btn);
		userupd_submit_message_btn.setOnClickListener(this);
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		this.screenWidth = outMetrics.widthPixels;
		changeColor();
		new GetMemInfoasyn(UserInfoMessageActivity.this).postHttp(mQueue);
	}
	
	public void changeColor(){
		RelativeLayout relaTitle = (RelativeLayout)findViewById(R.id.title_bar_layout);
		relaTitle.setBackgroundColor(changeColorUtil.color());
		ChangeColorUtil.BitmapDra(userupd_submit_message_btn, changeColorUtil.color(), 30);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.leftBtn:
			this.finish();
			break;
		case R.id.my_message_sex:
			grade();
			break;
		case R.id.my_message_birthday:
			showTimeDia(my_message_birthday);
			break;
		case R.id.my_message_time:
			showTimeDia(my_message_time);
			break;
		case R.id.userupd_submit_message_btn:
			// Any label other than the first option, including a blank one left by getInfo when
			// the server sex is neither "1" nor "2", is sent as "2".
			if ("男".equals(my_message_sex.getText().toString())){
				sex = "1";
			}else {
				sex = "2";
			}
			String firsrstr = etMeUserinfoProvinceBranch.getText().toString();
			String secondstr =  etMeUserinfoSecondBranch.getText().toString();
			String substr = etMeUserinfoSubBranch.getText().toString();
			// Only nickname, real name and city are trimmed and URL-encoded. Email, dates, job, QQ
			// and the three organisation fields go untrimmed and unencoded. The second argument is
			// always empty.
			new SaveMemberasyn(UserInfoMessageActivity.this).postHttp(mQueue,
					Uri.encode(my_message_nick.getText().toString().trim()),
					"",
					Uri.encode(my_message_name.getText().toString().trim()),
					sex,
					my_message_email.getText().toString(),
					my_message_birthday.getText().toString(),
					Uri.encode(my_message_city.getText().toString().trim()),
					etMeUserinfoJob.getText().toString(),
					my_message_time.getText().toString(),
					my_message_qq.getText().toString(),
					firsrstr,secondstr,substr);
			break;
		

		}
	}

	/**
	 * Opens the dialog at the shared Calendar's current date. On confirm, it stores the picked
	 * date back into that Calendar and writes the formatted text into the given view.
	 */
	public void showTimeDia(final TextView textView) {

		DatePickerDialog datePickerDialog = new DatePickerDialog(
				UserInfoMessageActivity.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker arg0, int year,
							int monthOfYear, int dayOfMonth) {
						// DatePicker months are zero-based, the same as Calendar, so monthOfYear
						// is passed in unchanged.
						cd.set(year, monthOfYear, dayOfMonth);
						textView.setText(DateFormat
								.format("yyy-MM-dd", cd));
					}
				}, cd.get(Calendar.YEAR), cd.get(Calendar.MONTH),
				cd.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();

	}

	/**
	 * Ignores the path argument and only returns result code 1000 before closing.
	 */
	public void success(String filepath2) {
		this.setResult(1000);
		finish();
		
	}

	/**
	 * Builds two entries, the first label with code "1" and the second with "2", shown in a new
	 * popup each time. Cancel and done are hidden, so a choice is made by tapping a row, which
	 * sets the label and code and dismisses the popup. The height is 120 dp, and the width is the
	 * screen width measured in onCreate.
	 */
	@SuppressLint("InflateParams")
	private void grade(){
		list.clear();
		for (int i=0;i<2;i++){
			if (i == 0){
				bean = new getTeacherTypeListBean();
				bean.setCodname("男");
				bean.setTeacher_type("1");
			}else {
				bean = new getTeacherTypeListBean();
				bean.setCodname("女");
				bean.setTeacher_type("2");
			}
			list.add(bean);
		}
		myPopupWindow2 = new MyPopupWindow(UserInfoMessageActivity.this);
		contentView = LayoutInflater.from(UserInfoMessageActivity.this).inflate(
				R.layout.shenfentankuang, null);
		textview_quxiao = (TextView)contentView.findViewById(R.id.textview_quxiao);
		textview_wancheng = (TextView)contentView.findViewById(R.id.textview_wancheng);
		textview_quxiao.setVisibility(View.GONE);
		textview_wancheng.setVisibility(View.GONE);
		listview = (ListView) contentView.findViewById(R.id.listview);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				my_message_sex.setText(list.get(position).getCodname());
				sex = list.get(position).getTeacher_type();
				myPopupWindow2.dismiss();
			}
		});
		StringAdapter adapter = new StringAdapter(UserInfoMessageActivity.this,list);
		listview.setAdapter(adapter);
		myPopupWindow2.setParentView(userupd_submit_message_btn);
		myPopupWindow2.setDimBackGroud(true);
		myPopupWindow2.setContentView(contentView);
		myPopupWindow2.setWindowSize(screenWidth,DensityUtil.dip2px(UserInfoMessageActivity.this, 120));
		myPopupWindow2.setAnimationStyle(R.style.AnimationBottomUp);
		myPopupWindow2.setOutsideTouchable(true);
		myPopupWindow2.showAsLocation(Gravity.BOTTOM, 0, 0);
	}
	/**
	 * Reused as the scratch entry while grade fills the list; each pass assigns a new instance, so
	 * the list entries stay distinct.
	 */
	getTeacherTypeListBean bean;
	public void getInfo(GetMemInfoModel getmeminfo) {
		my_message_nick.setText(getmeminfo.getMemname());
		my_message_name.setText(getmeminfo.getRealname());
		my_message_city.setText(getmeminfo.getLocation());
		etMeUserinfoProvinceBranch.setText(getmeminfo.getFirst_branch());
		etMeUserinfoSecondBranch.setText(getmeminfo.getOrganization());
		etMeUserinfoSubBranch.setText(getmeminfo.getDept());
		etMeUserinfoJob.setText(getmeminfo.getJob());
		my_message_email.setText(getmeminfo.getEmail());
		my_message_qq.setText(getmeminfo.getQq());
		// The label changes only for "1" or "2"; any other value leaves whatever text the sex view
		// already shows.
		if ("1".equals(getmeminfo.getSex())){
			my_message_sex.setText("男");
		}else if ("2".equals(getmeminfo.getSex())){
			my_message_sex.setText("女");
		}
		my_message_birthday.setText(getmeminfo.getBirthday());
		my_message_time.setText(getmeminfo.getStartworktime());
	}

}
