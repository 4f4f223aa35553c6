package com.zenvafen.homeutil;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.asyn.ZSAddDiscussasyn;
import com.zenvafen.asyn.ZSGetThemeListasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.view.util.MyGridView;
import com.zenvafen.view.util.RichTextEditor;
import com.google.gson.Gson;
import com.fenvilor.activity.FileUtils;
import com.fenvilor.activity.getTagListModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("InflateParams")
public class ZSQuizActivity extends BaseActivity implements View.OnClickListener {
	Button leftBtn;
	TextView tv_post_name;
	TextView title_text;
	MyGridView quiz_gridview;
	ZSQuizGridViewAdapter adapter;
	EditText edtw_headline;// 标题
	EditText edtw_sketch;// 问题描述

	private FileUtils mFileUtils;// 文件处理类
	private final int REQUEST_CODE_PICK_IMAGE = 500;
	TextView tvtw_scwj;
	Gson gson = new Gson();
	private RichTextEditor richText;
	private Handler mUiHandler = new Handler();
	LinearLayout linear_ll;
	ImageView one_line_iv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zs_quiz);
		initView();
		if (TextUtils.isEmpty(getIntent().getStringExtra("cert_id"))) {
			new ZSGetThemeListasyn(this).postHttp(mQueue);
		}
		changeColer();
	}

	public void changeColer() {
		RelativeLayout title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {
		linear_ll = (LinearLayout) findViewById(R.id.linear_ll);
		linear_ll.setVisibility(View.GONE);
		one_line_iv = (ImageView) findViewById(R.id.one_line_iv);
		one_line_iv.setVisibility(View.GONE);
		tvtw_scwj = (TextView) findViewById(R.id.tvtw_scwj);
		tvtw_scwj.setOnClickListener(this);
		edtw_headline = (EditText) findViewById(R.id.edtw_headline);
		edtw_sketch = (EditText) findViewById(R.id.edtw_sketch);
		tv_post_name = (TextView) findViewById(com.weltevel.R.id.tv_post_name_three);
		tv_post_name.setText("发表");
		tv_post_name.setOnClickListener(this);
		tv_post_name.setVisibility(View.VISIBLE);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("我要提问");
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		quiz_gridview = (MyGridView) findViewById(R.id.quiz_gridview);
		quiz_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				tagCode = getTagListModels.get(position).getTheme();
				codeName = getTagListModels.get(position).getTheme_name();
				adapter.setSelectItem(position);
				adapter.notifyDataSetChanged();
			}
		});
		mFileUtils = new FileUtils(this);
		richText = (RichTextEditor) findViewById(R.id.richText);
	}

	String codeName = "";
	String tagCode = "";
	List<HashMap<String, Object>> list_map_new = new ArrayList<HashMap<String, Object>>();
	ArrayList<String> geturl = new ArrayList<String>();
	ArrayList<String> url = new ArrayList<String>();
	List<HashMap<String, Object>> list_map = new ArrayList<HashMap<String, Object>>();

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.leftBtn) {
			finish();
		} else if (id == R.id.tvtw_scwj) {
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 4);
			} else {
				if (ContextCompat.checkSelfPermission(this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this,
							new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 4);
				} else {
					Intent intent = new Intent(Intent.ACTION_PICK);
					intent.setType("image/*");
					startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
				}
			}
		} else if (id == com.weltevel.R.id.tv_post_name_three) { // 发送
			list_map.clear();
			list_map_new.clear();
			geturl.clear();
			url.clear();
			list_map = richText.getRichEditData();

			for (int i = 0; i < list_map.size(); i++) {
				if (TextUtils.isEmpty((list_map.get(i).get("text").toString())) == true
						&& TextUtils.isEmpty((list_map.get(i).get("imgUrls").toString())) == true
						&& (Integer) list_map.get(i).get("wid") == 0 && (Integer) list_map.get(i).get("height") == 0) {
					list_map.remove(i);

				}
			}

			for (int i = 0; i < list_map.size(); i++) {
				if (TextUtils.isEmpty((list_map.get(i).get("text").toString())) == false
						&& TextUtils.isEmpty((list_map.get(i).get("imgUrls").toString())) == true
						&& (Integer) list_map.get(i).get("wid") == 0 && (Integer) list_map.get(i).get("height") == 0) {

					HashMap<String, Object> hm = new HashMap<String, Object>();
					hm.put("type", "text");
					hm.put("src", Uri.encode(list_map.get(i).get("text").toString().trim()));
					list_map_new.add(hm);

				}
				if (TextUtils.isEmpty((list_map.get(i).get("text").toString())) == true
						&& TextUtils.isEmpty((list_map.get(i).get("imgUrls").toString())) == false
						&& (Integer) list_map.get(i).get("wid") != 0 && (Integer) list_map.get(i).get("height") != 0) {

					HashMap<String, Object> hm = new HashMap<String, Object>();
					hm.put("type", "img");

					hm.put("src", "/client/discuss/" + new File(list_map.get(i).get("imgUrls").toString()).getName());
					hm.put("width", (Integer) list_map.get(i).get("wid"));
					hm.put("height", (Integer) list_map.get(i).get("height"));
					list_map_new.add(hm);

					geturl.add("/client/discuss/" + new File(list_map.get(i).get("imgUrls").toString()).getName());
					url.add(list_map.get(i).get("imgUrls").toString());
				}
			}
			if (isFlag() == false) {
				return;
			}
			tv_post_name.setVisibility(View.INVISIBLE);
			if (TextUtils.isEmpty(getIntent().getStringExtra("cert_id"))) {
				new ZSAddDiscussasyn(this).postHttp(mQueue, Uri.encode(edtw_headline.getText().toString().trim()),
						tagCode, gson.toJson(list_map_new), "");
			} else {
				new ZSAddDiscussasyn(this).postHttp(mQueue, Uri.encode(edtw_headline.getText().toString().trim()),
						getIntent().getStringExtra("cert_id"), gson.toJson(list_map_new), "");
			}
		}
	}

	public boolean isFlag() {
		if (TextUtils.isEmpty(edtw_headline.getText().toString().trim()) == true) {
			Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
			return false;
		} else if (getTagListModels.size() > 0 && TextUtils.isEmpty(tagCode) == true) {
			Toast.makeText(this, "请选择标签", Toast.LENGTH_SHORT).show();
			return false;
		} else if (list_map_new.size() == 0) {
			Toast.makeText(this, "请填写简述", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		final Uri uri = data.getData();
		switch (requestCode) {
		case REQUEST_CODE_PICK_IMAGE:
			mUiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					richText.insertImageNew(mFileUtils.getFilePathFromUri(uri), "/client/discuss/");
				}
			}, 200);
			break;
		default:
			break;
		}
	}

	public void success() {
		setResult(1);
		finish();
	}

	List<getTagListModel.Theme_list> getTagListModels = new ArrayList<getTagListModel.Theme_list>();

	public void getTag(getTagListModel data) {
		one_line_iv.setVisibility(View.VISIBLE);
		linear_ll.setVisibility(View.VISIBLE);
		getTagListModels = data.getTheme_list();
		adapter = new ZSQuizGridViewAdapter(this, getTagListModels);
		quiz_gridview.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mFileUtils.deleteRichTextImage();
	}

	public void submitPic(String path, Bitmap bmp) {
		if (richText != null) {
			richText.insertImage(bmp, path);
		}
	}
}
