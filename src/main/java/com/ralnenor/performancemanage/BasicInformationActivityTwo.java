/*
 * Edits an existing group's name and location. initView requests the group's current info, and
 * firstpage fills the name, location and bank labels and the areano and bankno codes from it.
 * Tapping the location row reuses the province request and SelectAddressPop flow, whose finish
 * callback overwrites those labels and codes. The confirm button checks the name and location,
 * then sends the group_id, name and codes; submitsuccess closes with result 1000, while the left
 * button and the back key close with 2000.
 */
package com.ralnenor.performancemanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.zenvafen.asyn.NewGetBankprovasyn;
import com.zenvafen.asyn.getBsaicInfoAsyn;
import com.zenvafen.asyn.setBsaicInfoAsyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.galrero.bean.getBsaicInfoBean;
import com.galrero.model.GetBankprovModel;

import java.util.List;

import sad.zzq.com.selectaddressdemo.views.SelectAddressPop;

/***
 *
 *  功能描述：基本信息修改
 */
public class BasicInformationActivityTwo extends BaseActivity implements View.OnClickListener{
	Button leftBtn;
	TextView title,tv_groupname,tv_location,tv_bankname,tv_submit ,textview_sure ;
	EditText ed_groupname ;
	LinearLayout relative_location,relative_bankname;

	SelectAddressPop pop;
	/**
	 * Codes start as empty strings, so an update sent before firstpage or the popup fills them
	 * carries "" rather than null.
	 */
	String produvt_flag="";
	String bankno="";
	String areano="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creategroup);
		initView();
		changeColer();
	}

	public void changeColer(){
		RelativeLayout title_bar_layout = (RelativeLayout)findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		ChangeColorUtil.BitmapDra(textview_sure, changeColorUtil.color(), 200);
	}

	private void initView() {
		// 请求群组基本信息
		getBsaicInfoAsyn asyn = new getBsaicInfoAsyn(this);
		// firstpage writes to ed_groupname, tv_location and tv_bankname, which are looked up
		// below, so it needs initView to have finished.
		asyn.postHttp(mQueue , getIntent().getStringExtra("group_id"));
		textview_sure = (TextView)findViewById(R.id.textview_sure);
		textview_sure.setVisibility(View.VISIBLE);
		textview_sure.setOnClickListener(this);
		tv_groupname = (TextView)findViewById(R.id.tv_groupname);
		tv_groupname.setText("名称");
		title = (TextView)findViewById(R.id.title_text);
		title.setText("基本信息修改");
		leftBtn = (Button)findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
		ed_groupname = (EditText)findViewById(R.id.ed_groupname);

		relative_location = (LinearLayout)findViewById(R.id.relative_location);
		relative_location.setOnClickListener(this);

		relative_bankname = (LinearLayout)findViewById(R.id.relative_bankname);
		relative_bankname.setOnClickListener(this);

		tv_location = (TextView)findViewById(R.id.tv_location);
		tv_bankname = (TextView)findViewById(R.id.tv_bankname);
		tv_submit = (TextView)findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);
		tv_submit.setVisibility(View.GONE);

	}

	@Override
	public void onClick(View view) {


		switch (view.getId()) {
		case R.id.leftBtn:

			// 回传结果
			setResult(2000);
			finish();
			break;
		case R.id.textview_sure:
			// The name is trimmed before the emptiness check, so a whitespace-only name is
			// rejected.
			if(TextUtils.isEmpty(ed_groupname.getText().toString().trim())){
				Toast.makeText(this, "请填写群组名称",Toast.LENGTH_LONG).show();
				return;
			}
			if(TextUtils.isEmpty(tv_location.getText().toString())){
				Toast.makeText(this, "请选择所在地",Toast.LENGTH_LONG).show();
				return;
			}

			setBsaicInfoAsyn infoAsyn = new setBsaicInfoAsyn(this);
			// The name is sent as typed, neither trimmed nor URI-encoded; areano and bankno come
			// from whichever of firstpage or the popup set them last.
			infoAsyn.postHttp(mQueue,getIntent().getStringExtra("group_id") ,ed_groupname.getText().toString(),areano,bankno  );




			break;
		case R.id.relative_location:
			// 调用所在地 接口
			NewGetBankprovasyn gprovasyn = new NewGetBankprovasyn(this);
			gprovasyn.postHttp(mQueue  );
			break;

		default:
			break;
		}

	}
	// 监听返回
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key gives the same 2000 result as the left button. The method returns false for
		// every key and never calls super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// 回传结果
			setResult(2000);
			finish();

		}

		return false;
	}


	public void create(String group_id) {
		dialog("群组已创建成功,请接着完善其他信息吧", "确定" ,group_id );
	}


	/**
	 * Non-cancellable prompt whose only button opens AddPeopleActivity with type "0" and the given
	 * group_id, then finishes this screen.
	 */
	public void dialog(String message, String okMessage,final String group_id) {
		final AlertDialogBase promptDialogue = new AlertDialogBase(
				BasicInformationActivityTwo.this, 0.8, -1);
		promptDialogue.setMessage(message);
		promptDialogue.setTitle("提示");
		promptDialogue.setOK(okMessage);
		promptDialogue.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {

				// 跳转到 添加人员
				Intent intent = new Intent(BasicInformationActivityTwo.this,
						AddPeopleActivity.class);
				intent.putExtra("type", "0"); // "0"创建群组
				intent.putExtra("group_id", group_id);
				startActivity(intent);
				promptDialogue.dismiss();
				finish();
			}
		});

		promptDialogue.setCancelable(false);
		promptDialogue.show();
	}

	public void getcity(List<GetBankprovModel> cityModels) {
		// City lists are ignored until getprovince has created the popup.
		if(pop !=null){
			pop.setCityValues(cityModels);
		}
	}

	public void getprovince(List<GetBankprovModel> provinceModels) {

		dialogValue(provinceModels);
	}

	public void getbank(List<GetBankprovModel> bankModels) {
		if(pop !=null){
			pop.setBankValues(bankModels);
		}
	}

	public void dialogValue(final List<GetBankprovModel> provinceModels) {

		// Each province reply builds a new popup, replacing the previous one.
		pop= new SelectAddressPop(this,provinceModels);

		pop.setSelectAddresFinish(new SelectAddressPop.SelectAddresFinish() {

			@Override
			public void finish(String BankId ,String areanNo ,String codeno ,String  province, String city, String bankname, String markek_id) {

				// Choosing an address replaces the label text and codes loaded by firstpage.
				tv_location.setText(province+city);
				tv_bankname.setText(bankname);
				areano = areanNo;
				bankno = codeno;
				produvt_flag =markek_id;
			}
		});
		pop.show(getFragmentManager(), "address");


	}

	/**
	 * Last group info received; each firstpage call replaces it.
	 */
	getBsaicInfoBean bean = new getBsaicInfoBean();
	public void firstpage(getBsaicInfoBean bean) {
		this.bean = bean;
		// 进行数据展示
		ed_groupname.setText(bean.getGroup_name());
		// The location label is the province name followed by the area name, the same format the
		// popup writes.
		tv_location.setText(bean.getProvname()+bean.getAreaname());
		tv_bankname.setText(bean.getBankname());
		areano = bean.getAreano();
		bankno = bean.getBankcode();
	}

	public void submitsuccess(String string) {
		// 1000 tells the caller the update went through; the string argument is not displayed
		// here.
		setResult(1000);
		finish();
	}
}
