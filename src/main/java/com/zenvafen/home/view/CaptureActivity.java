/*
 * Reads a QR code from the live camera preview, sends it to the server, and acts on the reply. The
 * surface callbacks, onPause and onResume open and release the camera, and each preview frame is
 * decoded with one shared ZXing reader. The handling flag is set when a code is sent, so later
 * frames are skipped, and only error clears it.
 */
package com.zenvafen.home.view;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renrolin.util.Location;
import com.renrolin.util.SPFUtile;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.PrivilegeBindasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.home.activity.ExclusiveTwoFragment;
import com.zenvafen.model.SYSModel;

import java.util.HashMap;

/**
 * Scans a privilege code (QR) with the camera and binds it: the server says what the code is for
 * (businessType 6 a located sign-in, 3 a class, 1 an exclusive class page). The "type" extra
 * says where the scan was opened from.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private Camera camera;
	/**
	 * Kept while the surface exists so that onResume can reopen the camera after onPause released
	 * it; surfaceDestroyed clears it.
	 */
	private SurfaceHolder surfaceHolder;
	private final QRCodeReader reader = new QRCodeReader();
	/**
	 * True from the moment a code is sent until error clears it. While it is true every preview
	 * frame is dropped, so one scan sends one request.
	 */
	private boolean handling;
	private Location location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout root = new FrameLayout(this);
		SurfaceView preview = new SurfaceView(this);
		root.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		TextView hint = new TextView(this);
		hint.setText("将二维码放入框内，即可自动扫描");
		hint.setTextColor(Color.WHITE);
		hint.setGravity(Gravity.CENTER);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		lp.bottomMargin = 120;
		root.addView(hint, lp);
		setContentView(root);
		preview.getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		try {
			// Any failure here lands in the catch and only shows a toast, including the null that
			// Camera.open returns on a device with no back camera. A camera opened before a later
			// step failed is still released by releaseCamera.
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceHolder = null;
		releaseCamera();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On first start the surface is not yet created, and surfaceCreated will come from the
		// callback instead; the camera == null check keeps the camera from being opened twice.
		if (surfaceHolder != null && camera == null) {
			surfaceCreated(surfaceHolder);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		releaseCamera();
	}

	private void releaseCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/** Decodes each preview frame until one holds a QR code. */
	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		if (handling || data == null) {
			return;
		}
		// PlanarYUVLuminanceSource takes the first width*height bytes as luminance, the Y plane of
		// the default NV21 preview format. For a 640x480 preview that is 307200 of the 460800
		// bytes, cropped to the whole frame and not mirrored.
		Camera.Size size = cam.getParameters().getPreviewSize();
		try {
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(
					new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
			handleDecode(result.getText());
		} catch (ReaderException | IllegalArgumentException e) {
			// no code in this frame
		} finally {
			// Reset after every attempt, whether a code was found or not, so state from one frame
			// does not carry into the next.
			reader.reset();
		}
	}

	/** A code was read: the server binds it and says what it is for. */
	public void handleDecode(String code) {
		if (TextUtils.isEmpty(code)) {
			return;
		}
		// Set before the request so that frames arriving while it runs are ignored.
		handling = true;
		new PrivilegeBindasyn(this).postHttp(MyApplication.getInstance().getRequestQueue(), code.trim());
		this.code = code.trim();
	}

	private String code;

	/**
	 * Acts on businessType. "3" stores the class id, then broadcasts creat_homefragment only when
	 * no welcome_class_id was stored before, else no_creat_homefragment. "1" opens that class
	 * page, and any other type closes the screen. Only "6" keeps the screen open, starting a
	 * location lookup with the scanned code.
	 */
	public void success(SYSModel model) {
		if ("6".equals(model.getBusinessType())) {
			location = new Location(this, code);
			location.startLocation();
		} else if ("3".equals(model.getBusinessType())) {
			boolean first = TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("welcome_class_id", this));
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("welcome_class_id", model.getBusinessId());
			SPFUtile.saveSharePreferensFinals(map, this);
			sendBroadcast(new Intent(first ? "creat_homefragment" : "no_creat_homefragment"));
			finish();
		} else if ("1".equals(model.getBusinessType())) {
			Intent intent = new Intent(this, ExclusiveTwoFragment.class);
			intent.putExtra("last_class_id", model.getBusinessId());
			startActivity(intent);
			finish();
		} else {
			finish();
		}
	}

	/** The located sign-in was accepted. */
	public void infer() {
		Toast.makeText(this, "签到成功", Toast.LENGTH_SHORT).show();
		finish();
	}

	/** The sign-in was refused: the message, and scanning goes on. */
	public void error(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		// Clearing handling resumes scanning; if the same code is still in view, the next frame
		// that decodes sends it again.
		handling = false;
	}
}
