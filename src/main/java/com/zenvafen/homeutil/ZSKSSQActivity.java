/*
 * Shows and submits an exam application form, filled in by hand or loaded from the server. The
 * "type" intent extra picks the mode. Types "2" and "3" request existing user data for the
 * "cert_id" extra, and getValue copies a ZSUserInfoModel into the fields. A photo comes from the
 * camera or the gallery, and submitPic or getValue sets img_path, the photo path that is sent.
 * SubmitInfo runs only after isFlag finds every field filled, and it posts the form with
 * ZSGetExamApplyasyn; submit() then returns result code 1 and closes the screen.
 */
package com.zenvafen.homeutil;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.custom.popupwindow.MyPopupWindow;
import com.jalvibex.mypicker.DatePickerDialog;
import com.jalvibex.mypicker.DateUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetMemInfoasyn;
import com.zenvafen.asyn.ZSGetExamApplyasyn;
import com.zenvafen.asyn.ZSUserInfoasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.ZSUserInfoModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.UploadPicUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

/**
 * Form screen whose title bar, labels and submit button share one theme color, and whose photo and
 * date fields open pickers on tap.
 */
public class ZSKSSQActivity extends BaseActivity implements OnClickListener {
	private Button leftBtn;

	private Button rightBtn;

	private TextView title;
	
	private TextView lable_tv;
	private TextView ssdw_tv;
	private TextView jjlxr_tv;
	ImageView right_zp_tv;
	
	EditText name_et;
	EditText et_pin_x;
	EditText et_pin_m;
	EditText et_nation;
	EditText et_education;
	TextView data_et;
	EditText phone_et;
	EditText tell_et;
	TextView zjlx_et;
	EditText zjhm_et;
	EditText et_address;
	EditText et_email;
	EditText dwmc_et;
	EditText et_department;
	EditText et_profession;
	EditText et_work_time;
	EditText jj_name_et;
	EditText brlx_et;
	EditText jj_phone_et;
	/***提交按钮***/
	private TextView submit_tv;
	
	UploadPicUtil managerUtil;

	/**
	 * Local file path of the last gallery image, resolved in onActivityResult and handed to
	 * managerUtil for display; it is not what gets submitted.
	 */
	public String _sCurrPicPath = "";

	private Dialog dateDialog;
	
	/**
	 * Photo path sent with the application; an empty value makes isFlag reject the form, so a
	 * photo must be set through getValue or submitPic first.
	 */
	String img_path="";
	
	/**
	 * Mode from the intent: "2" exam application, "3" loaded registration info, anything else
	 * (including null) a blank registration form.
	 */
	String type;
	
	String card_type="1";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zs_kssq);

		// Created before initView so the photo popup and onActivityResult always have a helper; it
		// shares the activity's request queue.
		managerUtil = new UploadPicUtil(this,mQueue);

		initView();
		changeColor();
	}
	
	/**
	 * Tints the title bar with the same color used for the section labels and the submit button.
	 */
	public void changeColor() {
		RelativeLayout title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	// 初始化layout
	private void initView() {

		title = (TextView) findViewById(R.id.title_text);

		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
		
		rightBtn = (Button) findViewById(R.id.rightBtn);
		rightBtn.setOnClickListener(this);
		rightBtn.setVisibility(View.VISIBLE);
		// With no background, only the text set below shows on the right button.
		rightBtn.setBackground(null);
		
		lable_tv = (TextView) findViewById(R.id.lable_tv);
		lable_tv.setTextColor(changeColorUtil.color());
		
		ssdw_tv = (TextView) findViewById(R.id.ssdw_tv);
		ssdw_tv.setTextColor(changeColorUtil.color());
		
		jjlxr_tv = (TextView) findViewById(R.id.jjlxr_tv);
		jjlxr_tv.setTextColor(changeColorUtil.color());

		right_zp_tv = (ImageView) findViewById(R.id.right_zp_tv);
		right_zp_tv.setOnClickListener(this);
		
		submit_tv = (TextView) findViewById(R.id.submit_tv);
		submit_tv.setOnClickListener(this);
		ChangeColorUtil.BitmapDra(submit_tv, changeColorUtil.color(), DensityUtil.dip2px(this, 5));
		
		name_et = (EditText) findViewById(R.id.name_et);
		et_pin_x = (EditText) findViewById(R.id.et_pin_x);
		et_pin_m = (EditText) findViewById(R.id.et_pin_m);
		et_nation= (EditText) findViewById(R.id.et_nation);
		et_education= (EditText) findViewById(R.id.et_education);
		data_et = (TextView) findViewById(R.id.data_et);
		data_et.setOnClickListener(this);
		phone_et = (EditText) findViewById(R.id.phone_et);
		tell_et = (EditText) findViewById(R.id.tell_et);
		zjlx_et = (TextView) findViewById(R.id.zjlx_et);
		// The document type is fixed text showing "ID card"; SubmitInfo always sends card type "1"
		// to match.
		zjlx_et.setText("身份证");
		zjhm_et = (EditText) findViewById(R.id.zjhm_et);
		et_address = (EditText) findViewById(R.id.et_address);
		et_email = (EditText) findViewById(R.id.et_email);
		dwmc_et = (EditText) findViewById(R.id.dwmc_et);
		et_department = (EditText) findViewById(R.id.et_department);
		et_profession= (EditText) findViewById(R.id.et_profession);
		et_work_time= (EditText) findViewById(R.id.et_work_time);
		jj_name_et= (EditText) findViewById(R.id.jj_name_et);
		brlx_et= (EditText) findViewById(R.id.brlx_et);
		jj_phone_et= (EditText) findViewById(R.id.jj_phone_et);
		
		
		type=getIntent().getStringExtra("type");
		// Types "2" and "3" request stored user data for the given cert_id, which getValue can
		// later put into the form. Type "2" shows the bottom submit button and turns the right
		// button into a link to the standard page. Type "3" hides the bottom button and submits
		// from the right button instead.
		if("2".equals(type)){
			new ZSUserInfoasyn(ZSKSSQActivity.this).postHttp(mQueue, getIntent().getStringExtra("cert_id"));
			title.setText("考试申请");
			rightBtn.setText("查看标准");
			submit_tv.setVisibility(View.VISIBLE);
		}else if("3".equals(type)){
			new ZSUserInfoasyn(ZSKSSQActivity.this).postHttp(mQueue, getIntent().getStringExtra("cert_id"));
			title.setText("报名信息");
			rightBtn.setText("提交");
			et_work_time.setHint("只限从事金融相关领域工作年限");
			submit_tv.setVisibility(View.GONE);
		}else{
			title.setText("报名信息");
			rightBtn.setText("提交");
			submit_tv.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.right_zp_tv:
			initPhotoPopWnd();
			break;
		case R.id.data_et:
			// Builds today's date from DensityUtil's year, month and day and lets DateUtil turn it
			// into the list that selectDate reads as year, month and day.
			selectDate(DateUtil.getDateForString(DensityUtil.getYear()+DensityUtil.getMonth()+DensityUtil.getDay()), data_et);
			break;
		case R.id.submit_tv:
			SubmitInfo();
			break;
		case R.id.rightBtn:
			// The right button does one of two things: in mode "2" it opens a web page with the
			// standard; in every other mode it submits, just like the bottom button.
			if("2".equals(type)){
				Intent intent = new Intent(ZSKSSQActivity.this, ZSWebViewtActivity.class);
				intent.putExtra("type", "4");
				intent.putExtra("url", ConstGloble.zs_url + "assets/static/bz.html");
				startActivity(intent);
			}else{
				SubmitInfo();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 提交信息
	 */
	private void SubmitInfo(){
		// Nothing is sent unless every check passes; the values read below are not trimmed, even
		// though the checks trim them.
		if(isFlag()){
			String cert_id=getIntent().getStringExtra("cert_id");
			String name=name_et.getText().toString();
			String pinyin_x=et_pin_x.getText().toString();
			String pinyin_m=et_pin_m.getText().toString();
			String nation=et_nation.getText().toString();
			String education=et_education.getText().toString();
			String birthday=data_et.getText().toString();
			String phone=phone_et.getText().toString();
			String telephone=tell_et.getText().toString();
			String cardno=zjhm_et.getText().toString();
			String address_detail=et_address.getText().toString();
			String email=et_email.getText().toString();
			String org_name=dwmc_et.getText().toString();
			String org_dept=et_department.getText().toString();
			String org_job=et_profession.getText().toString();
			String org_work_year=et_work_time.getText().toString();
			String e_name=jj_name_et.getText().toString();
			String e_phone=jj_phone_et.getText().toString();
			String e_relation=brlx_et.getText().toString();
			// The document type is always sent as "1", and type goes last so the request knows
			// which mode the form came from.
			new ZSGetExamApplyasyn(ZSKSSQActivity.this).postHttp(mQueue, cert_id, img_path, name, pinyin_x, pinyin_m, nation, education, birthday, phone, telephone, "1", cardno, email, address_detail, org_name, org_dept, org_job, org_work_year, e_name, e_phone, e_relation,type);
		}
		
	}

	/**
	 * Shows a date picker limited to 1900–2100 and writes the choice into tv as year-month-day.
	 * Each part of the preset date is reduced by one before it goes to the builder. A one-digit
	 * month or day gets a leading zero: a choice of {1985, 7, 4} becomes "1985-07-04", and {2001,
	 * 11, 23} stays "2001-11-23".
	 */
	private void selectDate(List<Integer> list, final TextView tv) {
		DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
		builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {

			@Override
			public void onDateSelected(int[] select_array) {
				tv.setText(select_array[0] + "-"
						+ (select_array[1] > 9 ? select_array[1] : "0" + select_array[1])
						+ "-"
						+ (select_array[2] > 9 ? select_array[2] : "0" + select_array[2]));
			}

			@Override
			public void onCancel() {
			}
		}).setMinYear(1900).setMaxYear(2100).setSelectYear(list.get(0) - 1).setSelectMonth(list.get(1) - 1)
				.setSelectDay(list.get(2) - 1);
		dateDialog = builder.create();
		dateDialog.show();
	}

	@SuppressLint("InflateParams")
	private void initPhotoPopWnd() {

		final MyPopupWindow m_picDownPop = new MyPopupWindow(this);
		m_picDownPop.setParentView(right_zp_tv);
		LayoutInflater inflater = LayoutInflater.from(this);
		View contentView = inflater.inflate(R.layout.popwnd_photo_layout, null);

		Button btnCaptureImage = (Button) contentView.findViewById(R.id.popwnd_buttonCaptureImage);
		Button btnChooseFromLocal = (Button) contentView.findViewById(R.id.popwnd_buttonChooseFromLocal);
		Button btnCancel = (Button) contentView.findViewById(R.id.popwnd_cancelBtn);
		btnCaptureImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				m_picDownPop.dismiss();
				// 消除之前的照片路径
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("path", "");
				SPFUtile.saveSharePreferensFinals(map, ZSKSSQActivity.this);
				// The camera starts only when both camera and storage read permission are already
				// granted. Otherwise both are requested with code 3, and this tap does not start
				// the camera.
				if (ContextCompat.checkSelfPermission(ZSKSSQActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(ZSKSSQActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
					managerUtil.onStartPhoto();
				} else {
					ActivityCompat.requestPermissions(ZSKSSQActivity.this, new String[] { Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE }, 3);
				}
			}
		});
		btnChooseFromLocal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				m_picDownPop.dismiss();
				// Gallery picking needs only storage read permission. If it is missing, the
				// permission is requested with code 4 and no picker opens on this tap.
				if (ContextCompat.checkSelfPermission(ZSKSSQActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(ZSKSSQActivity.this, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 4);
				} else {
					managerUtil.choosePictureFromLocal();
				}
			}
		});
		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				m_picDownPop.dismiss();
			}
		});
		m_picDownPop.setDimBackGroud(true);
		m_picDownPop.setContentView(contentView);
		m_picDownPop.setWindowSize(DensityUtil.getScreenWidth(this), DensityUtil.dip2px(this, 200));
		m_picDownPop.setAnimationStyle(R.style.AnimationBottomUp);
		m_picDownPop.showAsLocation(Gravity.BOTTOM, 0, 0);
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1000:
			new GetMemInfoasyn(ZSKSSQActivity.this).postHttp(mQueue);
			break;
		case ConstGloble.RESULT_LOCAL_IMAGE:
			// A null intent or a null URI, as when the user cancels the picker, leaves the photo
			// unchanged.
			if (data != null) {
				Uri selectedImage = data.getData();
				if (selectedImage != null) {
					Cursor cursor = getContentResolver().query(selectedImage, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
					// With no cursor, the URI's own path is used as the file path.
					if (cursor == null) {
						_sCurrPicPath = selectedImage.getPath();
					} else {
						// A document URI from KitKat onward has no usable data column, so the
						// image id is taken from the text after the last ':' in the document id
						// (e.g. "image:42" gives "42"). That id is then looked up in external
						// MediaStore images.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(this, selectedImage)) {
							String docId = DocumentsContract.getDocumentId(selectedImage);
							String[] split = docId.split(":");
							String imageId = split[split.length - 1];
							String column = MediaStore.Images.Media.DATA;
							String selection = MediaStore.Images.Media._ID + "=?";
							String[] selectionArgs = { imageId };
							Cursor cursorMedia = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { column }, selection,
									selectionArgs, null);
							int columnIndex = cursorMedia.getColumnIndex(column);
							// If no row matches, _sCurrPicPath keeps its earlier value.
							if (cursorMedia.moveToFirst()) {
								_sCurrPicPath = cursorMedia.getString(columnIndex);
							}
							cursorMedia.close();
						} else {
							// For a plain media URI, the file path comes from the data column of
							// the first row of the first query.
							int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							cursor.moveToFirst();
							_sCurrPicPath = cursor.getString(column_index);
						}
						cursor.close();
					}
					// Mode "1" tells the helper to show the gallery file at the resolved path.
					managerUtil.onShowPhoto("1",right_zp_tv,_sCurrPicPath);
				}
			}
			break;
		case ConstGloble.RESULT_CAMERA_IMAGE:
			// Mode "2" with an empty path means the camera image; the path lives inside the
			// helper, not here.
			managerUtil.onShowPhoto("2",right_zp_tv,"");
			break;
		default:
			break;
		}
	}

	/**
	 * Copies a loaded user record into the form. The photo and img_path change only when the
	 * record has a non-empty image path, so a photo picked earlier survives a record without one.
	 * Every text field, the birthday included, is overwritten with the record's values.
	 */
	public void getValue(ZSUserInfoModel zsUserInfoModel) {
		
		if(!TextUtils.isEmpty(zsUserInfoModel.getUser_info().getImg_path())){
			img_path=zsUserInfoModel.getUser_info().getImg_path();
			ImageLoader.getInstance().displayImage(zsUserInfoModel.getUser_info().getImg_path(), right_zp_tv, MyApplication.getInstance().getOptions(), null);
		}
		name_et.setText(zsUserInfoModel.getUser_info().getName());
		et_pin_x.setText(zsUserInfoModel.getUser_info().getPinyin_x());
		et_pin_m.setText(zsUserInfoModel.getUser_info().getPinyin_m());
		et_nation.setText(zsUserInfoModel.getUser_info().getNation());
		et_education.setText(zsUserInfoModel.getUser_info().getEducation());
		data_et.setText(zsUserInfoModel.getUser_info().getBirthday());
		phone_et.setText(zsUserInfoModel.getUser_info().getPhone());
		tell_et.setText(zsUserInfoModel.getUser_info().getTelephone());
		// Stored card_type comes from the record, but the document-type text stays fixed.
		card_type=zsUserInfoModel.getUser_info().getCard_type();
		zjhm_et.setText(zsUserInfoModel.getUser_info().getCardno());
		et_address.setText(zsUserInfoModel.getUser_info().getAddress_detail());
		et_email.setText(zsUserInfoModel.getUser_info().getEmail());
		dwmc_et.setText(zsUserInfoModel.getUser_info().getOrg_name());
		et_department.setText(zsUserInfoModel.getUser_info().getOrg_dept());
		et_profession.setText(zsUserInfoModel.getUser_info().getOrg_job());
		et_work_time.setText(zsUserInfoModel.getUser_info().getOrg_work_year());
		jj_name_et.setText(zsUserInfoModel.getUser_info().getE_name());
		brlx_et.setText(zsUserInfoModel.getUser_info().getE_relation());
		jj_phone_et.setText(zsUserInfoModel.getUser_info().getE_phone());
	}

	/**
	 * Checks the photo, then each field, in screen order, and stops at the first gap with a toast
	 * that names it. Text is trimmed first, so "   " counts as empty. If the name is filled but
	 * the surname pinyin is blank, the toast asks only for the surname pinyin. Only emptiness is
	 * checked, never format. img_path is not trimmed.
	 */
	public boolean isFlag(){
		if(TextUtils.isEmpty(img_path)){
			Toast.makeText(ZSKSSQActivity.this, "请上传您的照片", Toast.LENGTH_SHORT).show();
			return false;
		}else if(TextUtils.isEmpty(name_et.getText().toString().trim())){
			Toast.makeText(ZSKSSQActivity.this, "请输入您的姓名", Toast.LENGTH_SHORT).show();
			return false;
		}else if(TextUtils.isEmpty(et_pin_x.getText().toString().trim())){
			Toast.makeText(ZSKSSQActivity.this, "请输入您的姓全拼", Toast.LENGTH_SHORT).show();
			return false;
		}else if(TextUtils.isEmpty(et_pin_m.getText().toString().trim())){
			Toast.makeText(ZSKSSQActivity.this, "请输入您的名全拼", Toast.LENGTH_SHORT).show();
			return false;
		}else if(TextUtils.isEmpty(et_nation.getText().toString().trim())){
			Toast.makeText(ZSKSSQActivity.this, "请输入您的民族", Toast.LENGTH_SHORT).show();
			return false;
		}else if(TextUtils.isEmpty(et_education.getText().toString().trim())){
			Toast.makeText(ZSKSSQActivity.this, "请输入您的学历", Toast.LENGTH_SHORT).show();
			return false;
		}
		else if(TextUtils.isEmpty(data_et.getText().toString().trim())){
			Toast.makeText(ZSKSSQActivity.this, "请选择您的出生日期", Toast.LENGTH_SHORT).show();
			return false;
		}else if(TextUtils.isEmpty(phone_et.getText().toString().trim())){
			Toast.makeText(ZSKSSQActivity.this, "请输入您的手机号", Toast.LENGTH_SHORT).show();
			return false;
		}else if(TextUtils.isEmpty(tell_et.getText().toString().trim())){
			Toast.makeText(ZSKSSQActivity.this, "请输入固定电话", Toast.LENGTH_SHORT).show();
			return false;
		}else if(TextUtils.isEmpty(zjhm_et.getText().toString().trim())){
			Toast.makeText(ZSKSSQActivity.this, "请输入您的身份证号", Toast.LENGTH_SHORT).show();
			return false;
		}else if(TextUtils.isEmpty(et_address.getText().toString().trim())){
			Toast.makeText(ZSKSSQActivity.this, "请输入您的邮寄地址", Toast.LENGTH_SHORT).show();
			return false;
		}else if(TextUtils.isEmpty(et_email.getText().toString().trim())){
			Toast.makeText(ZSKSSQActivity.this, "请输入您的邮箱", Toast.LENGTH_SHORT).show();
			return false;
		}else if(TextUtils.isEmpty(dwmc_et.getText().toString().trim())){
			Toast.makeText(ZSKSSQActivity.this, "请输入您的单位名称", Toast.LENGTH_SHORT).show();
			return false;
		}else if(TextUtils.isEmpty(et_department.getText().toString().trim())){
			Toast.makeText(ZSKSSQActivity.this, "请输入您的所在部门", Toast.LENGTH_SHORT).show();
			return false;
		}else if(TextUtils.isEmpty(et_profession.getText().toString().trim())){
			Toast.makeText(ZSKSSQActivity.this, "请输入您的所任职位", Toast.LENGTH_SHORT).show();
			return false;
		}else if(TextUtils.isEmpty(et_work_time.getText().toString().trim())){
			Toast.makeText(ZSKSSQActivity.this, "请输入您的工作年限", Toast.LENGTH_SHORT).show();
			return false;
		}else if(TextUtils.isEmpty(jj_name_et.getText().toString().trim())){
			Toast.makeText(ZSKSSQActivity.this, "请输入紧急联系人姓名", Toast.LENGTH_SHORT).show();
			return false;
		}else if(TextUtils.isEmpty(brlx_et.getText().toString().trim())){
			Toast.makeText(ZSKSSQActivity.this, "请输入与本人关系", Toast.LENGTH_SHORT).show();
			return false;
		}else if(TextUtils.isEmpty(jj_phone_et.getText().toString().trim())){
			Toast.makeText(ZSKSSQActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
			return false;
		}
		// Reached only when the photo path and all eighteen text fields are non-empty.
		return true;
	}
	
	/**
	 * 显示上传的图片并保存图片路径
	 */
	public void submitPic(String path,Bitmap bitptemp) {
		// After this call, the photo check in isFlag passes.
		right_zp_tv.setImageBitmap(bitptemp);
		img_path=path;
	}

	public void submit() {
		// Result code 1 tells the caller the application went through; the screen closes right
		// after.
		setResult(1);
		finish();
	}
	
}
