/*
 * Shows the status of one certificate request identified by the cert_id intent extra. onCreate
 * builds and tints the views, then posts a status request through ZSApplyCertStatusasyn with
 * mQueue and that id. getValuesStatus takes a ZSApplyCertStatusModel, keeps its file path and
 * image list, and picks which layout blocks are visible from its status string. Clicks open the
 * kept file path, or start ZSWLXXActivity or ZSAddressActivity with the same cert_id, and a return
 * with result code 1 posts the status request again. A worker thread can fetch each kept image URL
 * and save it as a JPEG on external storage, reporting progress to the UI thread through mHandler.
 */
package com.zenvafen.homeutil;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.adapter.ZSXXXQAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.ZSApplyCertStatusasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.ZSApplyCertStatusModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ZSZSSQActivity extends BaseActivity implements View.OnClickListener {

	private TextView title;
	private Button leftBtn;
	ImageView logo_iv, pic_iv, head_iv;
	NoScrollListView listview;
	private TextView text_tv, submit_tv;
	TextView wlxx_tv, tv_apply, tv_down, tv_apply_text, tv_down_text;
	ScrollView scrollview;
	LinearLayout linear, ll_down, ll_down_top;
	/**
	 * Replaced on every status update from getTjx_file; tv_down acts only when it is neither null
	 * nor empty, so otherwise tapping it does nothing.
	 */
	String filePath;
	View view_down1, view_down2;
	Context context;
	/**
	 * Message codes for mHandler; SAVE_BEGIN makes submit_tv unclickable and the other two make it
	 * clickable again.
	 */
	private static final int SAVE_SUCCESS = 0;
	private static final int SAVE_FAILURE = 1;
	private static final int SAVE_BEGIN = 2;
	/**
	 * Cleared and refilled by getValuesStatus on the UI thread, and read by the download worker
	 * thread in StartDownLoad.
	 */
	List<ZSApplyCertStatusModel.TjxImgBean> imageList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zs_zssq);
		context = this;
		initView();
		changeColor();
		// The cert_id extra is read from the intent each time it is needed rather than kept in a
		// field; onActivityResult repeats this same request.
		new ZSApplyCertStatusasyn(this).postHttp(mQueue, getIntent().getStringExtra("cert_id"));
	}

	public void changeColor() {
		((RelativeLayout) findViewById(R.id.title_bar_layout)).setBackgroundColor(changeColorUtil.color());
	};

	private void initView() {
		wlxx_tv = (TextView) findViewById(R.id.wlxx_tv);
		wlxx_tv.setOnClickListener(this);
		submit_tv = (TextView) findViewById(R.id.submit_tv);
		submit_tv.setOnClickListener(this);
		text_tv = (TextView) findViewById(R.id.text_tv);

		// The second argument is the theme colour and the third is 5 dp converted to pixels for
		// the screen density, the same pair used for submit_tv and tv_apply.
		changeColorUtil.BitmapDra(wlxx_tv, changeColorUtil.color(), DensityUtil.dip2px(this, 5));
		changeColorUtil.BitmapDra(submit_tv, changeColorUtil.color(), DensityUtil.dip2px(this, 5));

		title = (TextView) findViewById(R.id.title_text);
		title.setText(getIntent().getStringExtra("title"));
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);

		logo_iv = (ImageView) findViewById(R.id.logo_iv);
		pic_iv = (ImageView) findViewById(R.id.pic_iv);
		linear = (LinearLayout) findViewById(R.id.linear);
		scrollview = (ScrollView) findViewById(R.id.scrollview);
		head_iv = (ImageView) findViewById(R.id.head_iv);
		listview = (NoScrollListView) findViewById(R.id.listview);
		listview.setFocusable(false);
		listview.setDividerHeight(0);
		DensityUtil.widthOrhigh(this, pic_iv, 650, 200, DensityUtil.dip2px(this, 50));
		ll_down = (LinearLayout) findViewById(R.id.ll_down);
		ll_down_top = (LinearLayout) findViewById(R.id.ll_down_top);
		tv_down_text = (TextView) findViewById(R.id.tv_down_text);
		tv_down = (TextView) findViewById(R.id.tv_down);
		tv_down.setTextColor(changeColorUtil.color());
		tv_down.setOnClickListener(this);
		view_down1 = findViewById(R.id.view_down1);
		view_down1.setBackgroundColor(changeColorUtil.color());
		view_down2 = findViewById(R.id.view_down2);
		view_down2.setBackgroundColor(changeColorUtil.color());
		tv_apply_text = (TextView) findViewById(R.id.tv_apply_text);
		tv_apply = (TextView) findViewById(R.id.tv_apply);
		tv_apply.setOnClickListener(this);
		changeColorUtil.BitmapDra(tv_apply, changeColorUtil.color(), DensityUtil.dip2px(this, 5));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, so any activity started for a result that returns 1
		// refreshes the status, whatever its request code.
		if (resultCode == 1) {
			new ZSApplyCertStatusasyn(this).postHttp(mQueue, getIntent().getStringExtra("cert_id"));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.wlxx_tv:
			Intent intent = new Intent(ZSZSSQActivity.this, ZSWLXXActivity.class);
			intent.putExtra("cert_id", getIntent().getStringExtra("cert_id"));
			startActivity(intent);
			break;
		case R.id.tv_down:
			if (!TextUtils.isEmpty(filePath)) {
				Intent intent2 = new Intent();
				intent2.setAction("android.intent.action.VIEW");
				// The intent carries no MIME type, so the app that opens it is chosen from this
				// URI alone.
				Uri content_url = Uri.parse(filePath);
				intent2.setData(content_url);
				context.startActivity(intent2);
			}

			break;
		case R.id.tv_apply:
			Intent intent_up = new Intent(ZSZSSQActivity.this, ZSAddressActivity.class);
			intent_up.putExtra("cert_id", getIntent().getStringExtra("cert_id"));
			// Request code 1 is not checked on return; onActivityResult reacts only to result code
			// 1.
			startActivityForResult(intent_up, 1);
			break;
		}
	}

	/**
	 * Without WRITE_EXTERNAL_STORAGE it only requests both storage permissions with request code 1
	 * and returns; it does not resume the download itself, so it must be called again once
	 * permission is granted.
	 */
	private void StartDownLoad() {
		String[] PERMISSIONS_STORAGE = new String[] { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" };
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
		} else {
			// Made unclickable before the thread starts so a second tap cannot start a parallel
			// download; mHandler makes it clickable again on SAVE_SUCCESS.
			submit_tv.setClickable(false);
			new Thread(new Runnable() {

				@Override
				public void run() {
					mHandler.obtainMessage(SAVE_BEGIN).sendToTarget();
					// Images are fetched and saved one after another in list order; SAVE_SUCCESS
					// is sent once after the loop, so with an empty list begin and success are
					// sent back to back.
					for (int i = 0; i < imageList.size(); i++) {
						Bitmap bitmap = returnBitMap(imageList.get(i).getImg());
						saveImageToPhotos(context, bitmap);
					}
					mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
				}
			}).start();

		}
	}

	/**
	 * filePath and imageList are updated before the switch, so they change even for a status with
	 * no case, which leaves every view's visibility as it was.
	 */
	public void getValuesStatus(ZSApplyCertStatusModel items) {
		filePath = items.getTjx_file();
		imageList.clear();
		// A null image list leaves imageList empty instead of failing in addAll.
		if (items.getTjx_img() != null) {
			imageList.addAll(items.getTjx_img());
		}
		switch (items.getStatus()) {
		// Status "0" and status "4" show only logo_iv with a fixed drawable and hide the other
		// blocks.
		case "0":
			ll_down.setVisibility(View.GONE);
			scrollview.setVisibility(View.GONE);
			logo_iv.setVisibility(View.VISIBLE);
			submit_tv.setVisibility(View.GONE);
			linear.setVisibility(View.GONE);
			text_tv.setVisibility(View.GONE);
			logo_iv.setBackgroundResource(R.drawable.zs_zwfhsqbz_pic);
			break;
		// Status "1" shows ll_down with ll_down_top and both messages; submit_tv gets text but
		// stays hidden.
		case "1":
			scrollview.setVisibility(View.GONE);
			submit_tv.setVisibility(View.GONE);
			submit_tv.setText("下载");
			logo_iv.setVisibility(View.GONE);
			linear.setVisibility(View.GONE);
			text_tv.setText(items.getMsg());
			text_tv.setVisibility(View.GONE);
			tv_down_text.setText(items.getMsg());
			tv_apply_text.setText(items.getYjdz_msg());
			ll_down.setVisibility(View.VISIBLE);
			ll_down_top.setVisibility(View.VISIBLE);
			break;
		// Like "1", but ll_down_top is hidden and pic_url is loaded into pic_iv.
		case "2":
			scrollview.setVisibility(View.GONE);
			linear.setVisibility(View.GONE);
			submit_tv.setVisibility(View.GONE);
			logo_iv.setVisibility(View.GONE);
			submit_tv.setText("填写地址");
			text_tv.setVisibility(View.GONE);
			text_tv.setText(items.getMsg());
			ImageLoader.getInstance().displayImage(items.getPic_url(), pic_iv, MyApplication.getInstance().getOptions(), null);
			tv_down_text.setText(items.getMsg());
			tv_apply_text.setText(items.getYjdz_msg());
			ll_down.setVisibility(View.VISIBLE);
			ll_down_top.setVisibility(View.GONE);
			break;
		// Shows linear with the message in text_tv and loads pic_url into pic_iv.
		case "3":
			ll_down.setVisibility(View.GONE);
			scrollview.setVisibility(View.GONE);
			submit_tv.setVisibility(View.GONE);
			logo_iv.setVisibility(View.GONE);
			linear.setVisibility(View.VISIBLE);
			text_tv.setText(items.getMsg());
			text_tv.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(items.getPic_url(), pic_iv, MyApplication.getInstance().getOptions(), null);
			break;
		case "4":
			ll_down.setVisibility(View.GONE);
			scrollview.setVisibility(View.GONE);
			linear.setVisibility(View.GONE);
			text_tv.setVisibility(View.GONE);
			submit_tv.setVisibility(View.GONE);
			logo_iv.setVisibility(View.VISIBLE);
			logo_iv.setBackgroundResource(R.drawable.zs_zszzz_pic);
			break;
		// Shows scrollview with the head image and a list built by a new ZSXXXQAdapter from
		// getCertInfo.
		case "5":
			ll_down.setVisibility(View.GONE);
			logo_iv.setVisibility(View.GONE);
			linear.setVisibility(View.GONE);
			text_tv.setVisibility(View.GONE);
			submit_tv.setVisibility(View.GONE);
			scrollview.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(items.getImg_path(), head_iv, MyApplication.getInstance().getOptions(), null);
			ZSXXXQAdapter adapter = new ZSXXXQAdapter(ZSZSSQActivity.this, items.getCertInfo());
			listview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			break;
		}
	}

	// 网络图片转Bitmap
	public static final Bitmap returnBitMap(String url) {
		// Blocking network read, so it runs only off the UI thread, as in StartDownLoad; returns
		// null for a malformed URL, an IO error or data BitmapFactory cannot decode.
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoInput(true);
			conn.connect();
			return BitmapFactory.decodeStream(conn.getInputStream());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public void saveImageToPhotos(Context context, Bitmap bitmap) {
		// mkdir creates only this one directory level under the external storage root.
		File file = new File(Environment.getExternalStorageDirectory(), "Boohee");
		if (!file.exists()) {// 如果图片存放的路径不存在，则创建一个
			file.mkdir();
		}
		// Names come from the current millisecond count, so two images saved in the same
		// millisecond get the same name and the later write replaces the earlier file.
		String fileName = System.currentTimeMillis() + ".jpg";
		File currentFile = new File(file, fileName);
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(currentFile);
			// 100 is the highest JPEG quality setting, giving the least compression loss.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The scan broadcast asks the media scanner to index the new file so it appears in the
		// gallery; it is sent even when the write above threw.
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(currentFile);
		intent.setData(uri);
		context.sendBroadcast(intent);// 更新图库
	}

	/**
	 * A Handler built without a Looper binds to the thread that creates it; this field is set up
	 * with the activity on the main thread, so handleMessage runs on the UI thread and may touch
	 * views.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SAVE_FAILURE:
				Toast.makeText(context, "图片保存失败,请稍后再试...", Toast.LENGTH_SHORT).show();
				submit_tv.setClickable(true);
				break;
			case SAVE_SUCCESS:
				Toast.makeText(context, "图片保存成功,请到相册查找", Toast.LENGTH_SHORT).show();
				submit_tv.setClickable(true);
				break;
			case SAVE_BEGIN:
				Toast.makeText(context, "开始保存图片...", Toast.LENGTH_SHORT).show();
				submit_tv.setClickable(false);
				break;
			}
		}

	};
}
