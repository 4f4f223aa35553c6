/*
 * Collects a name and location for a new group and sends the create request. Tapping the location
 * row requests the province list; getprovince opens SelectAddressPop with it, and getcity and
 * getbank pass later lists to that popup. The popup's finish callback stores areano, bankno and
 * produvt_flag and fills the location and bank labels. The confirm button checks the name and
 * location, then sends them with the encoded name; create shows a dialog that moves on to
 * AddPeopleActivity with the new group_id.
 */
package com.ralnenor.performancemanage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewCreateGroupasyn;
import com.zenvafen.asyn.NewGetBankprovasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.galrero.model.GetBankprovModel;

import java.util.List;

import sad.zzq.com.selectaddressdemo.views.SelectAddressPop;

/**
 * 在线业绩管理（新）--- 群组 -- 基本信息完善
 * 功能描述：创建群组
 */
@SuppressLint("ShowToast")
public class BasicInformationActivity extends BaseActivity implements
		View.OnClickListener {
	RelativeLayout title_bar_layout;
	LinearLayout relative_location, relative_bankname;
	Button leftBtn;
	TextView title, tv_groupname, tv_location, tv_bankname, tv_submit,
			textview_sure;
	EditText ed_groupname;
	/**
	 * Area and bank codes from the address popup; both stay null until its finish callback runs.
	 */
	String areano, bankno;

	SelectAddressPop pop;

	/**
	 * Value the popup reports as markek_id; it is sent along with the create request.
	 */
	String produvt_flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creategroup);
		initView();
		// changeColer runs after initView because it tints textview_sure, which initView looks up.
		changeColer();
	}

	public void changeColer() {
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		ChangeColorUtil.BitmapDra(textview_sure, changeColorUtil.color(), 200);
	}

	/**
	 * 功能描述：初始化控件
	 */
	private void initView() {
		textview_sure = (TextView) findViewById(R.id.textview_sure);
		textview_sure.setVisibility(View.VISIBLE);
		textview_sure.setOnClickListener(this);
		tv_groupname = (TextView) findViewById(R.id.tv_groupname);
		tv_groupname.setText("名称");
		title = (TextView) findViewById(R.id.title_text);
		title.setText("基本信息完善");
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
		ed_groupname = (EditText) findViewById(R.id.ed_groupname);
		relative_location = (LinearLayout) findViewById(R.id.relative_location);
		relative_location.setOnClickListener(this);

		relative_bankname = (LinearLayout) findViewById(R.id.relative_bankname);
		relative_bankname.setOnClickListener(this);

		tv_location = (TextView) findViewById(R.id.tv_location);
		tv_bankname = (TextView) findViewById(R.id.tv_bankname);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);
		// The bottom submit text is hidden; textview_sure in the title bar acts as the confirm
		// control.
		tv_submit.setVisibility(View.GONE);

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.textview_sure:
			// The name is trimmed before the emptiness check, so a whitespace-only name is
			// rejected.
			if (TextUtils.isEmpty(ed_groupname.getText().toString().trim())) {
				Toast.makeText(this, "请填写群组名称", Toast.LENGTH_LONG).show();
				return;
			}
			// In this class the location label is filled only by the popup's finish callback,
			// which sets areano and bankno at the same time.
			if (TextUtils.isEmpty(tv_location.getText().toString())) {
				Toast.makeText(this, "请选择所在地", Toast.LENGTH_LONG).show();
				return;
			}

			NewCreateGroupasyn asyn = new NewCreateGroupasyn(this);
			// Uri.encode percent-encodes the trimmed name before it goes into the request, e.g. a
			// space becomes %20.
			asyn.postHttp(mQueue,
					Uri.encode(ed_groupname.getText().toString()
							.trim()), produvt_flag, areano, bankno);

			break;

		case R.id.relative_location:
			// 调用所在地 接口
			NewGetBankprovasyn gprovasyn = new NewGetBankprovasyn(this);
			// Each tap sends a new province request, and the reply opens a fresh popup through
			// getprovince.
			gprovasyn.postHttp(mQueue);

			break;

		default:
			break;
		}

	}

	/**
	 * 功能描述：创建成功
	 */
	public void create(String group_id) {
		dialog("群组已创建成功,请接着完善其他信息吧", "确定", group_id);
	}

	public void dialog(String message, String okMessage, final String group_id) {
		final AlertDialogBase promptDialogue = new AlertDialogBase(
				BasicInformationActivity.this, 0.8, -1);
		promptDialogue.setMessage(message);
		promptDialogue.setTitle("提示");
		promptDialogue.setOK(okMessage);
		promptDialogue.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {

				MyApplication.getInstance().clearJoinActivity();
				Intent intent = new Intent(BasicInformationActivity.this,
						AddPeopleActivity.class);
				intent.putExtra("type", "0"); // "0"创建群组
				intent.putExtra("group_id", group_id);
				startActivity(intent);
				promptDialogue.dismiss();
				finish();
				// 跳转到 添加人员
			}
		});

		// With cancel turned off, back cannot dismiss the dialog, so OK is the only way on.
		promptDialogue.setCancelable(false);
		promptDialogue.show();
	}

	public void getcity(List<GetBankprovModel> cityModels) {
		// City lists are ignored until getprovince has created the popup.
		if (pop != null) {
			pop.setCityValues(cityModels);
		}
	}

	public void getprovince(List<GetBankprovModel> provinceModels) {

		dialogValue(provinceModels);
	}

	public void getbank(List<GetBankprovModel> bankModels) {
		if (pop != null) {
			pop.setBankValues(bankModels);
		}
	}

	public void dialogValue(final List<GetBankprovModel> provinceModels) {

		// A new popup replaces any earlier one, so getcity and getbank feed the latest instance.
		pop = new SelectAddressPop(this, provinceModels);

		pop.setSelectAddresFinish(new SelectAddressPop.SelectAddresFinish() {

			@Override
			public void finish(String BankId, String areanNo, String codeno,
					String province, String city, String bankname,
					String markek_id) {

				tv_location.setText(province + city);
				tv_bankname.setText(bankname);
				areano = areanNo;
				bankno = codeno;
				produvt_flag = markek_id;
			}
		});
		pop.show(getFragmentManager(), "address");

	}

}
