/*
 * Screen for starting a live broadcast: it shows a camera preview, lets the user pick at most one
 * share channel, and asks the server for a stream with the entered key. choose() opens the camera.
 * It runs when the surface changes, on resume and from the switch button. cameraPosition records
 * which side to open next, and onPause flips it so that resume reopens the same side. Start checks
 * the camera flag and audio permission, then posts class id, key and token. On returncode "0",
 * succe() opens LiveMainStreamingActivity with the returned stream data, releases the camera and
 * finishes.
 */
package com.weltevel.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.weltevel.R;
import com.weltevel.model.SponsorRTMPLiveBean;
import com.weltevel.utils.CameraUtil;
import com.weltevel.utils.ChangeColorUtil;
import com.jalvibex.utils.DensityUtil;
import com.renrolin.util.OkHttpUtilsM;
import com.renrolin.util.SPFUtile;
import com.weltevel.utils.ToastUtils;
import com.tencent.upload.Const;
import com.tencent.upload.UploadManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 发起直播界面
 */
@TargetApi(16)
public class SponsorRTMPLiveActivity extends BaseOtherActivity implements View.OnClickListener,SurfaceHolder.Callback {

	EditText etSponsorRtmpKey;
	TextView tv_exit;
	String mClassId;
	Context mContext;
	TextView tv_start;
	TextView tv_qiehuan;
	SurfaceView surfaceview;
	Camera camera;
	boolean isPreview;

	RelativeLayout relative_weixin;
	RelativeLayout relative_moments;
	RelativeLayout relative_qq;
	RelativeLayout relative_kj;



	ImageView image_weixin;
	ImageView image_moments;
	ImageView image_qq;
	ImageView image_space;
	ImageView image_kj;

	/**
	 * Selection flags for the share tiles. Selecting a tile clears the others, so at most one is
	 * true; falg_four is only ever cleared.
	 */
	boolean falg = false;
	boolean falg_one = false;
	boolean falg_two = false;
	boolean falg_three = false;
	boolean falg_four = false;

	/**
	 * Chosen share channel passed on as "stype": "" for none, otherwise "1" to "4" for the WeChat,
	 * moments, QQ and space tiles.
	 */
	String stype= "";
	/**
	 * Cleared when choose() fails to open a camera; start is refused while it is false.
	 */
	private boolean isFlag = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on for the whole preview.
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_sponsor_rtmp_live);
		mContext = this;
		initView();

		fileUploadMgr = new UploadManager(this , "YOUR_APP_ID" , Const.FileType.File, "zhlcs");
	}

	private void initView() {
		mClassId = getIntent().getStringExtra("class_id");
		new ChangeColorUtil(this);
		etSponsorRtmpKey = (EditText) findViewById(R.id.et_sponsor_rtmp_key);
		tv_qiehuan = (TextView) findViewById(R.id.tv_qiehuan);
		tv_qiehuan.setOnClickListener(this);
		surfaceview = (SurfaceView) findViewById(R.id.surfaceview);
		// Fixes the surface buffer at 800 by 480 whatever size the view is laid out at.
		surfaceview.getHolder().setFixedSize(800, 480);//预览画面固定为800*480
		surfaceview.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		surfaceview.getHolder().addCallback(this);

		relative_weixin = (RelativeLayout) findViewById(R.id.relative_weixin);
		relative_moments = (RelativeLayout) findViewById(R.id.relative_moments);
		relative_qq = (RelativeLayout) findViewById(R.id.relative_qq);
		relative_kj = (RelativeLayout) findViewById(R.id.relative_kj);

		relative_weixin.setOnClickListener(this);
		relative_moments.setOnClickListener(this);
		relative_qq.setOnClickListener(this);
		relative_kj.setOnClickListener(this);



		image_weixin = (ImageView) findViewById(R.id.image_weixin);
		image_moments = (ImageView) findViewById(R.id.image_moments);
		image_qq = (ImageView) findViewById(R.id.image_qq);
		image_kj = (ImageView) findViewById(R.id.image_kj);


		tv_exit = (TextView) findViewById(R.id.tv_exit);
		tv_exit.setOnClickListener(this);
		tv_start = (TextView) findViewById(R.id.tv_start);
		tv_start.setOnClickListener(this);
		getIntent().getStringExtra("type").equals("1");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// choose() always opens the camera opposite to cameraPosition. Flipping it here makes the
		// next choose() reopen the camera that was open before pausing.
		if (cameraPosition == 1){
			// For example, if the back camera was open (1), it becomes 0, and the next choose()
			// opens the back camera again.
			cameraPosition =0;
		}else {
			cameraPosition =1;
		}
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When the surface outlived the pause, surfaceChanged does not run again, so reopen here.
		if (camera == null && surfaceview.getHolder().getSurface() != null && surfaceview.getHolder().getSurface().isValid()) {
			choose();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_qiehuan) {

			choose();

		} else if (v.getId() == R.id.tv_exit) {
			finish();
		} else if (v.getId() == R.id.tv_start) {

			if(!isFlag){
				Toast.makeText(this, "请先打开摄像头", Toast.LENGTH_LONG).show();
				return;
			}
			// Without audio permission the request goes out with request code 5 and the press is
			// dropped, so the user has to press start again once permission is granted.
			if (!DensityUtil.hasPermission(SponsorRTMPLiveActivity.this, android.Manifest.permission.RECORD_AUDIO)) {
				DensityUtil.requestPermission(SponsorRTMPLiveActivity.this, 5, android.Manifest.permission.RECORD_AUDIO);

				return;
			}

					mKey = etSponsorRtmpKey.getText().toString();


					if (TextUtils.isEmpty(mKey)) {
						ToastUtils.show(mContext, "请输入秘钥");
					} else {
						// Posts the class id, the entered key and the token from shared
						// preferences; the reply is JSON parsed into SponsorRTMPLiveBean.
						OkHttpUtils.post()
								.url("https://api.example/live_module/live/applyLive.php")
								.headers(OkHttpUtilsM.getHeaders(mContext))
								.addParams("class_id", mClassId)
								.addParams("live_secret", mKey)
								.addParams("token", SPFUtile.getSharePreferensFinals("token", mContext))
								.build().execute(new StringCallback() {
							// A network failure is printed and shown to the user; the screen stays as it is.
							@Override
							public void onError(Call call, Exception e, int id) {
								e.printStackTrace();
								ToastUtils.show(mContext, "网络请求失败，请重试");
							}

							@Override
							public void onResponse(String response, int id) {
								Gson gson = new Gson();
								SponsorRTMPLiveBean bean = gson.fromJson(response, SponsorRTMPLiveBean.class);
								// Only returncode "0" counts as success; any other code shows the
								// server's returnmsg and stays on this screen.
								if ("0".equals(bean.getReturncode())) {
									succe(bean.getMemno(), bean.getRtmpurl(), bean.getGroupid(), bean.getLive_id(), bean.getShareContent(),
											bean.getShareTitle(), bean.getShareUrl(), bean.getShareImg());
								} else {
									ToastUtils.show(mContext, bean.getReturnmsg());
								}
							}
						});
					}
		}  else if (v.getId() == R.id.relative_weixin) {
			// Each tile toggles. Pressing the selected tile clears it and stype; pressing another
			// selects it, resets the other icons and flags, and sets stype.
			if(falg){
				falg = false;
				image_weixin.setBackgroundResource(R.drawable.weixin);
				stype= "";
			}else{
				image_weixin.setBackgroundResource(R.drawable.weixin_l);
				image_moments.setBackgroundResource(R.drawable.friend);
				image_qq.setBackgroundResource(R.drawable.qq);
				image_kj.setBackgroundResource(R.drawable.kongjian);
				falg_one = false;
				falg_two = false;
				falg_three = false;
				falg_four = false;
				stype= "1";
				falg = true;
			}
		}else if (v.getId() == R.id.relative_moments) {
			if(falg_one){
				falg_one = false;
				image_moments.setBackgroundResource(R.drawable.friend);
				stype= "";
			}else{
				image_moments.setBackgroundResource(R.drawable.friend_l);
				image_qq.setBackgroundResource(R.drawable.qq);
				image_kj.setBackgroundResource(R.drawable.kongjian);
				image_weixin.setBackgroundResource(R.drawable.weixin);
				stype= "2";
				falg_one = true;
				falg = false;
				falg_two = false;
				falg_three = false;
				falg_four = false;
			}
		}else if (v.getId() == R.id.relative_qq) {
			if(falg_two){
				falg_two = false;
				stype= "";
				image_qq.setBackgroundResource(R.drawable.qq);
			}else{
				image_qq.setBackgroundResource(R.drawable.qq_l);
				image_kj.setBackgroundResource(R.drawable.kongjian);
				image_weixin.setBackgroundResource(R.drawable.weixin);
				image_moments.setBackgroundResource(R.drawable.friend);
				stype= "3";
				falg_two = true;
				falg = false;
				falg_one = false;
				falg_three = false;
				falg_four = false;
			}
		}else if (v.getId() == R.id.relative_kj) {
			if(falg_three){
				falg_three = false;
				image_kj.setBackgroundResource(R.drawable.kongjian);
				stype= "";
			}else{
				image_qq.setBackgroundResource(R.drawable.qq);
				image_kj.setBackgroundResource(R.drawable.kongjian_l);
				image_weixin.setBackgroundResource(R.drawable.weixin);
				image_moments.setBackgroundResource(R.drawable.friend);
				stype= "4";
				falg_three = true;
				falg = false;
				falg_one = false;
				falg_two = false;
				falg_four = false;
			}

		}
	}



	UploadManager fileUploadMgr;
	/**
	 * Defaults used until the price screen returns: record_cost and live_cost stay "0" unless
	 * request 1000 delivers values.
	 */
	String record_cost = "0";
	String live_cost = "0";
	String play_type = "1";
	String file = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null intent, for example when the opened screen returned nothing, leaves every field
		// unchanged.
		if (data == null) {
			return;
		}
		switch (requestCode) {
			case 100:
				// Keeps only the first entry of the "select_result" list.
				file = data.getStringArrayListExtra("select_result").get(0);

				break;
			case 1000:
				// The price screen sends "0" for empty inputs, so these stay non-null when it
				// returns through its confirm button.
				record_cost = data.getStringExtra("moneyhf");
				live_cost = data.getStringExtra("money");
				break;
		}
	}

	String mKey;
	String signs = "";

	public void getSign(String sign) {
		signs = sign;
	}

	/**
	 * Hands the server's stream data, the chosen share channel and the current camera side to the
	 * streaming screen, then closes this one.
	 */
	public void succe(String memno, String rtmpurl, String groupid, String liveid, String shareContent,
					  String shareTitle, String shareUrl, String shareImg) {
		Intent intent = new Intent(this, LiveMainStreamingActivity.class);
		intent.putExtra("shareContent", shareContent);
		intent.putExtra("shareTitle", shareTitle);
		intent.putExtra("shareUrl", shareUrl);
		intent.putExtra("shareImg", shareImg);
		intent.putExtra("rtmpurl", rtmpurl);
		intent.putExtra("stype", stype);
		intent.putExtra("groupid", groupid);
		intent.putExtra("live_id", liveid);
		// Passed as a string; after choose(), 0 means the front camera is open and 1 the back.
		intent.putExtra("cameraPosition", cameraPosition+"");
		intent.putExtra("cover", shareImg);
		intent.putExtra("play_type", play_type);
		intent.putExtra("teacher_name", memno);
		// Sent as a boolean that is true only when the incoming "type" is "1".
		intent.putExtra("type", getIntent().getStringExtra("type").equals("1"));
		intent.putExtra("class_id", mClassId);
		startActivity(intent);
		// Releases the camera before finishing, so the device is free for another Camera.open.
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		finish();
	}

	public void error() {
		tv_start.setOnClickListener(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// choose() opens the side opposite to cameraPosition, so every surface change switches
		// cameras.
		choose();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Releases only when a preview was started.
		if (camera != null && isPreview) {
			camera.stopPreview();
			camera.release();
		}
	}

	int cameraPosition = 1;//0代表前置摄像头，1代表后置摄像头
	/**
	 * Id of the camera that is currently open, used only for display orientation.
	 */
	private  int mCameraId = 1;
	/**
	 * Walks the cameras by index and acts on the first one facing the wanted side: front when
	 * cameraPosition is 1, back otherwise. If there is no such camera, nothing changes. The open
	 * camera is released first, then the new one is opened, oriented and previewed. Example: with
	 * cameraPosition 1 and the front camera at index 1, camera 1 opens, mCameraId becomes 1 and
	 * cameraPosition becomes 0.
	 */
	public void choose() {
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		int cameraCount = Camera.getNumberOfCameras();
		for(int i = 0; i < cameraCount; i++) {
			Camera.getCameraInfo(i, cameraInfo);
			if(cameraPosition == 1) {
				if(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					if (camera != null) {
						camera.stopPreview();
						camera.release();
						camera = null;
					}
					try {
						camera = Camera.open(i);
						WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
						wm.getDefaultDisplay();
						Camera.Parameters parameters = camera.getParameters();
						//mCameraId取当前打开的摄像头的系统编号，用于设置预览方向
						mCameraId = i;
						CameraUtil.getInstance().setCameraDisplayOrientation(this, mCameraId, camera);

						parameters.setFlashMode("on");
						parameters.setPreviewFrameRate(3);
						parameters.setJpegQuality(85);
						camera.setPreviewDisplay(surfaceview.getHolder());
						camera.startPreview();
						isPreview = true;
						isFlag = true;
						cameraPosition = 0;
					} catch (Exception e) {
						Toast.makeText(this, "请打开设置找到权限管理开启该APP调用摄像头权限", Toast.LENGTH_LONG).show();
						isFlag = false;
						e.printStackTrace();

					}
					break;
				}
			} else {
				if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					if (camera != null) {
						camera.stopPreview();
						camera.release();
						camera = null;
					}
					try {
						camera = Camera.open(i);
						WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
						wm.getDefaultDisplay();
						Camera.Parameters parameters = camera.getParameters();
						//mCameraId取当前打开的摄像头的系统编号，用于设置预览方向
						mCameraId = i;
						CameraUtil.getInstance().setCameraDisplayOrientation(this, mCameraId, camera);


						parameters.setFlashMode("on");
						parameters.setPreviewFrameRate(3);
						parameters.setJpegQuality(85);
						camera.setPreviewDisplay(surfaceview.getHolder());
						camera.startPreview();
						isPreview = true;
						isFlag = true;
						camera.setPreviewDisplay(surfaceview.getHolder());
					} catch (Exception e) {
						Toast.makeText(this, "请打开设置找到权限管理开启该APP调用摄像头权限", Toast.LENGTH_LONG).show();
						isFlag = false;
						e.printStackTrace();
					}
					// Set after the try, so it becomes 1 whether or not the back camera opened.
					cameraPosition = 1;
					break;
				}
			}
		}

	}





}
