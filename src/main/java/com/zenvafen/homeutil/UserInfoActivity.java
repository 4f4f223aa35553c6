/*
 * Lets the member change the avatar and display name. onCreate binds the views and tints the title
 * bar and submit button from the skin package. It then starts a member-info request and a sign
 * request. Tapping the avatar row opens a bottom picker for camera or gallery, but only once
 * getSign has stored a non-empty sign; otherwise the tap asks for the sign again. onActivityResult
 * turns the chosen image into a path and passes it, with the sign, to the upload helper. success
 * records the uploaded path, and suc returns that path and the trimmed name to the caller before
 * finishing.
 */
package com.zenvafen.homeutil;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.Quarovex.R;
import com.baidu.mobstat.StatService;
import com.custom.popupwindow.MyPopupWindow;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetMemInfoasyn;
import com.zenvafen.asyn.GetMemInfoasyn2;
import com.zenvafen.asyn.GetSaveMemberasyn;
import com.zenvafen.asyn.GetSignasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.MemInfoModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.UploadManagerUtil;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
	Context context;
	int screenWidth;
	View rl_image;
	CircleImageView circle_image_view;
	EditText et_name;
	View tv_submit;
	/**
	 * Stays empty until getSign stores a value, and while empty the avatar row will not open the
	 * photo picker.
	 */
	String signs = "";
	/**
	 * Begins as the server photo path from getInfo and is replaced by success after an upload; suc
	 * returns whatever it holds last.
	 */
	String filepath = "";
	UploadManagerUtil managerUtil;
	/**
	 * Last local image path resolved from a gallery result; keeps its earlier value when a lookup
	 * finds no row.
	 */
	public String _sCurrPicPath;
	MyPopupWindow m_picDownPop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_userinfo);
		context = this;
		ButterKnife.bind(this);
		managerUtil = new UploadManagerUtil(this, mQueue);
		changeColorUtil = new ChangeColorUtil(this);
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		this.screenWidth = outMetrics.widthPixels;
		initView();
		changeColor();
		// Both requests start together, and nothing here orders their replies, so the avatar row
		// may be tapped before the sign has arrived.
		new GetMemInfoasyn2(UserInfoActivity.this).postHttp(mQueue);
		new GetSignasyn(UserInfoActivity.this).postHttp(mQueue);
	}

	private void initView() {
		((TextView) findViewById(R.id.title_text)).setText("编辑个人信息");
		findViewById(R.id.leftBtn).setOnClickListener(this);
		rl_image = findViewById(R.id.rl_image);
		rl_image.setOnClickListener(this);
		circle_image_view = (CircleImageView)findViewById(R.id.circle_image_view);

		et_name = (EditText)findViewById(R.id.et_name);
		tv_submit = findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);

	}
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "个人信息页面");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "个人信息页面");
	}
	public void changeColor(){
		findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
		Util.newColorPicIV(context, (ImageView) findViewById(R.id.leftBtn), R.drawable.img_back,Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
		((TextView)findViewById(R.id.title_text)).setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));

		ChangeColorUtil.BitmapDra(tv_submit, SkinPackageUtil.getSkin_color(), 30);
	}
	
	private void initPhotoPopWnd() {
		// A new popup and content view are built on every call, so nothing carries over from an
		// earlier opening.
		m_picDownPop = new MyPopupWindow(UserInfoActivity.this);
		m_picDownPop.setParentView(rl_image);
		View photo_pop = LayoutInflater.from(UserInfoActivity.this).inflate(R.layout.popwnd_photo_layout, null);

		Button btnCaptureImage = (Button) photo_pop.findViewById(R.id.popwnd_buttonCaptureImage);
		Button btnSelectLocalImage = (Button) photo_pop.findViewById(R.id.popwnd_buttonChooseFromLocal);

		Button btnCancel = (Button) photo_pop.findViewById(R.id.popwnd_cancelBtn);

		btnCaptureImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				m_picDownPop.dismiss();
				HashMap<String, String> userMap = new HashMap<String, String>();
				userMap.put("path", "");
				// Resets the stored preference under the key "path" before every camera capture,
				// whether or not permission is already granted.
				SPFUtile.saveSharePreferensFinals(userMap, UserInfoActivity.this);
				// Capture needs both camera and storage permission; if either is missing, both are
				// requested under code 3 and the capture does not start from this tap.
				if (ContextCompat.checkSelfPermission(UserInfoActivity.this,
						Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
						|| ContextCompat.checkSelfPermission(UserInfoActivity.this,
						Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
					ActivityCompat.requestPermissions(UserInfoActivity.this,
							new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
				} else {
					managerUtil.onStartPhoto();
				}
			}
		});
		btnSelectLocalImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				m_picDownPop.dismiss();
				// Gallery picking only needs storage read permission, requested under code 4; as
				// with the camera, a grant does not start picking from the same tap.
				if (ContextCompat.checkSelfPermission(UserInfoActivity.this,
						Manifest.permission.READ_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(UserInfoActivity.this,
							new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE},
							4);
				} else {
					managerUtil.choosePictureFromLocal();
				}
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				m_picDownPop.dismiss();
			}
		});

		m_picDownPop.setDimBackGroud(true);
		m_picDownPop.setContentView(photo_pop);
		int screenWidth = DensityUtil.getScreenWidth(this);
		// The picker spans the full screen width, and its height is 200 dp converted to pixels for
		// this device.
		int itemHeight = DensityUtil.dip2px(this, 200);
		m_picDownPop.setWindowSize(screenWidth, itemHeight);
		m_picDownPop.setAnimationStyle(R.style.AnimationBottomUp);
		m_picDownPop.showAsLocation(Gravity.BOTTOM, 0, 0);
	}
	/**
	 * Trims the name and stops with a toast if nothing is left. Otherwise it URL-encodes the name
	 * before sending, so "Ann Lee" goes out as "Ann%20Lee".
	 */
	private void onSendData() {
		String name = et_name.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
			return;
		}
		new GetSaveMemberasyn(UserInfoActivity.this).postHttp(mQueue,
				Uri.encode(name));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;

		case R.id.rl_image:
			// Without a sign the upload cannot be prepared, so the tap only requests the sign
			// again; the user has to tap once more after it arrives.
			if (TextUtils.isEmpty(signs)) {
				new GetSignasyn(UserInfoActivity.this).postHttp(mQueue);
			} else {
				initPhotoPopWnd();
			}

			break;
		case R.id.tv_submit:
			onSendData();
			break;
		default:
			break;
		}
	}
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request codes: 1000 reloads member info, the album code resolves a picked image to a file path,
		// and the camera code calls onShowPhoto with type "2" and no path.
		switch (requestCode) {
		case 1000:
			new GetMemInfoasyn(UserInfoActivity.this).postHttp(mQueue);
			break;
		case ConstGloble.RESULT_LOCAL_IMAGE:
			// A missing intent or a missing URI ends the case with no upload attempt.
			if (data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					Cursor cursor = this.getContentResolver().query(uri,
							new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
					if (cursor == null) {
						// With no cursor from the resolver, the raw path part of the URI is used
						// as the file path.
						_sCurrPicPath = uri.getPath();
					} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
							&& DocumentsContract.isDocumentUri(this, uri)) {
						// Document ids look like "type:id"; resolve the file path through MediaStore
						String docId = DocumentsContract.getDocumentId(uri);
						String[] split = docId.split(":");
						// Taking the last piece also covers ids without a colon: "image:42" yields
						// "42", and "42" yields "42" unchanged.
						String id = split[split.length - 1];

						String[] column = { MediaStore.Images.Media.DATA };
						String sel = MediaStore.Images.Media._ID + "=?";
						Cursor pathcursor = this.getContentResolver().query(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel,
								new String[] { id }, null);
						int columnIndex = pathcursor.getColumnIndex(column[0]);
						// When no MediaStore row has that id, _sCurrPicPath is left unchanged, so
						// the previous pick's path is uploaded.
						if (pathcursor.moveToFirst()) {
							_sCurrPicPath = pathcursor.getString(columnIndex);
						}
						pathcursor.close();
					} else {
						int column_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
						cursor.moveToFirst();
						_sCurrPicPath = cursor.getString(column_index);
					}
					// The first cursor stays open in the document branch too, so it is closed here
					// on both branches.
					if (cursor != null) {
						cursor.close();
					}
					// Type "1" marks a gallery pick; the current sign is sent along with the path.
					managerUtil.onShowPhoto("1", circle_image_view,signs, _sCurrPicPath);
				}
			}
			break;
		case ConstGloble.RESULT_CAMERA_IMAGE:
			managerUtil.onShowPhoto("2", circle_image_view, signs,"");
			break;

		default:
			break;
		}
	}

	/**
	 * Sets the sign that gates the avatar picker and goes to every onShowPhoto call; it is never
	 * set from within this class.
	 */
	public void getSign(String sign) {
		signs = sign;
	}

	/**
	 * Replaces the loaded photo path with the uploaded one, so a later suc hands back the new
	 * avatar.
	 */
	public void success(String filepath2) {
		filepath = filepath2;
		Toast.makeText(this, "上传头像成功", Toast.LENGTH_SHORT).show();
	}


	/**
	 * Returns result code 1234 with extras "Filepath" and "Name". The name is read from the field
	 * at call time, not taken from the value that was submitted.
	 */
	public void suc() {
		Intent intent = new Intent();
		intent.putExtra("Filepath", filepath);
		intent.putExtra("Name", et_name.getText().toString().trim());
		setResult(1234,
				intent);
		finish();
	}

	/**
	 * An empty or null photo path shows the bundled default avatar instead of loading anything;
	 * the name field is always overwritten with the server value.
	 */
	public void getInfo(MemInfoModel memInfoModel) {
		filepath = memInfoModel.getMem().getPhoto_path();
		if (!TextUtils.isEmpty(filepath)) {
			ImageLoader.getInstance().displayImage(filepath,
					circle_image_view,
					MyApplication.getInstance().getOptions(),
					null);
		} else {
			circle_image_view.setImageResource(R.drawable.moren_touxiang);
		}
		et_name.setText(memInfoModel.getMem().getMemname());
	}

}
