/*
 * Runs the "ask a question" screen, where the user enters a title, picks a tag from a grid and
 * writes a body of text and images in a RichTextEditor. On creation it asks for the tag list of
 * the intent's class_id. getTag fills the grid and then asks for a sign, which getSign stores in
 * signs for later image inserts. Tapping post turns the editor items into a list of text and img
 * maps, checks it with isFlag and sends it as JSON through newDiscussasyn. success() returns
 * result code 100 and closes the screen.
 */
package com.fenvilor.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.asyn.GetSignasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.view.util.MyGridView;
import com.zenvafen.view.util.RichTextEditor;
import com.google.gson.Gson;
import com.tencent.upload.Const;
import com.tencent.upload.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("InflateParams")
public class MyQuizActivity extends BaseActivity implements
		View.OnClickListener {
	TextView title_text, tv_post_name,tvtw_scwj;
	Button leftBtn;
	MyGridView quiz_gridview;
	EditText edtw_headline, edtw_sketch;
	/**
	 * Lets onActivityResult tell a gallery pick apart from other results.
	 */
	private final int REQUEST_CODE_PICK_IMAGE = 500;
	private RichTextEditor richText;
	private FileUtils mFileUtils;
	UploadManager fileUploadMgr;
	Gson gson = new Gson();
	private Handler mUiHandler = new Handler();
	/**
	 * Both stay "" until a grid item is tapped, and isFlag treats an empty tagCode as "no tag
	 * chosen".
	 */
	String codeName = "",tagCode="";
	/**
	 * Nothing in this class reassigns it, so every post is sent with "0".
	 */
	String isPublic = "0";
	CaisiWenDaQuizGridViewAdapter adapter;
	/**
	 * Rebuilt on each post tap from the editor's items; this is the payload serialised to JSON.
	 */
	List<HashMap<String, Object>> list_map_new = new ArrayList<HashMap<String, Object>>();
	/**
	 * geturl (server paths) and url (local paths) are appended together, so the same index refers
	 * to the same image in both.
	 */
	ArrayList<String> geturl = new ArrayList<String>();
	ArrayList<String> url = new ArrayList<String>();
	List<HashMap<String, Object>> list_map = new ArrayList<HashMap<String, Object>>();
	List<getTagListModel> getTagListModels = new ArrayList<getTagListModel>();

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_myquiz);
		initView();
		// The same manager is handed to richText.insertImage for every picked image.
		fileUploadMgr = new UploadManager(this, "YOUR_APP_ID", Const.FileType.File, "zhlcs");
		// getTag below is where a tag list is turned into the grid and where the sign request
		// starts.
		new getTagListasyn(MyQuizActivity.this).postHttp(mQueue,
				getIntent().getStringExtra("class_id"));
		changeColer();
	}

	public void changeColer() {
		RelativeLayout title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	private void initView() {
		tvtw_scwj=(TextView) findViewById(R.id.tvtw_scwj);
		tvtw_scwj.setOnClickListener(this);
		edtw_headline = (EditText) findViewById(R.id.edtw_headline);
		edtw_sketch = (EditText) findViewById(R.id.edtw_sketch);
		tv_post_name = (TextView) findViewById(R.id.tv_post_name_three);
		tv_post_name.setText("发表");
		tv_post_name.setOnClickListener(this);
		tv_post_name.setVisibility(View.VISIBLE);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("我要提问");
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		quiz_gridview = (MyGridView) findViewById(R.id.quiz_gridview);
		quiz_gridview
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// arg2 is the grid position, which indexes getTagListModels; getTag
						// assigns that list and builds the adapter from the same list, so the two
						// stay aligned.
						tagCode=getTagListModels.get(arg2).getCodno();
						codeName=	getTagListModels.get(arg2).getCodname();
						// The adapter must be told the selection and then redrawn, or the
						// highlight would not move to the tapped tag.
						adapter.setSelectItem(arg2);
						adapter.notifyDataSetChanged(); // 通知刷新
					}
				});
		// Resolves picked image Uris to file paths, and onDestroy uses it to delete the editor's
		// images.
		mFileUtils = new FileUtils(this);
		richText = (RichTextEditor) findViewById(R.id.richText);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.tv_post_name_three:
			// All four lists are emptied first so that a second tap after a failed check does not
			// append to the previous attempt's payload.
			list_map.clear();
			list_map_new.clear();
			geturl.clear();
			url.clear();
			// Each item is read below by the keys text, imgUrls, wid and height, with wid and
			// height cast to Integer.
			list_map = richText.getRichEditData();
			// 去掉既无文字也无图片的空项
			for (int i = 0; i < list_map.size(); i++) {
				if ((TextUtils.isEmpty(list_map.get(i).get("text").toString())
						&& TextUtils.isEmpty(list_map.get(i).get("imgUrls")
								.toString())
						&& (Integer) list_map.get(i).get("wid") == 0 && (Integer) list_map
						.get(i).get("height") == 0)) {
					list_map.remove(i);
				}

			}
			// An item becomes a text entry when it has text, no image and zero size. It becomes an
			// img entry when it has no text, an image path and a nonzero width and height. Any
			// other mix, such as text plus an image, adds nothing to the payload.
			for (int i = 0; i < list_map.size(); i++) {

				if (!TextUtils.isEmpty(list_map.get(i).get("text")
						.toString())
						&& TextUtils.isEmpty(list_map.get(i).get("imgUrls")
								.toString())
						&& (Integer) list_map.get(i).get("wid") == 0 && (Integer) list_map
						.get(i).get("height") == 0) {
					HashMap<String, Object> text_map = new HashMap<String, Object>();
					text_map.put("type", "text");
					// The trimmed text is percent-encoded, so " a b " is sent as "a%20b".
					text_map.put("src",
							Uri.encode(list_map.get(i).get("text")
									.toString().trim()));
					list_map_new.add(text_map);
				}
				if (TextUtils.isEmpty(list_map.get(i).get("text")
						.toString())
						&& !TextUtils.isEmpty(list_map.get(i).get("imgUrls")
								.toString())
						&& (Integer) list_map.get(i).get("wid") != 0 && (Integer) list_map
								.get(i).get("height") != 0) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("type", "img");
					// Only the file name is kept, under the same directory passed to insertImage:
					// "/sdcard/x/pic.jpg" becomes "/wealth/discuss/pic.jpg".
					map.put("src",
							"/wealth/discuss/"
									+ new File(list_map.get(i)
											.get("imgUrls").toString())
											.getName());
					map.put("width", ((Integer) list_map.get(i)
							.get("wid")));
					map.put("height", ((Integer) list_map.get(i).get(
							"height")));
					list_map_new.add(map);

					geturl.add("/wealth/discuss/"
							+ new File(list_map.get(i).get("imgUrls")
									.toString()).getName());
					url.add(list_map.get(i).get("imgUrls").toString());
				}
			}

	
			// The check runs after the payload is built because isFlag rejects an empty
			// list_map_new.
			if (!isFlag()) {
				return;
			}
			// Hiding the button stops a second submission while the request is pending; nothing in
			// this class shows it again.
			tv_post_name.setVisibility(View.INVISIBLE);
			// The arguments are the encoded title, the tag code, the payload as JSON (for example
			// [{"type":"text","src":"abc"}]), isPublic, the class id and "0".
			new newDiscussasyn(MyQuizActivity.this).postHttp(mQueue, Uri
					.encode(edtw_headline.getText().toString().trim()), tagCode,
					gson.toJson(list_map_new), isPublic, getIntent()
							.getStringExtra("class_id"), "0");
			break;
			
		case R.id.tvtw_scwj:
			// When a permission is missing, the tap only requests it and returns, so the user must
			// tap again once it is granted; read is checked before write.
			if (ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
						ActivityCompat.requestPermissions(this,new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},4);
					return;
			}
			if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this,new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},4);
					return;
					}
			// The chosen image comes back in onActivityResult under REQUEST_CODE_PICK_IMAGE.
			Intent pickIntent = new Intent(Intent.ACTION_PICK);
			pickIntent.setType("image/*");
			startActivityForResult(pickIntent, REQUEST_CODE_PICK_IMAGE);
			break;
		default:
			break;
		}

	}
/**
 * Checks run in order (title, then tag, then body); the first failure shows its toast and returns
 * false.
 */
public boolean isFlag(){
	if(TextUtils.isEmpty(edtw_headline.getText().toString().trim())){
		Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
		return false;
	}
	// !isEmpty(tagCode)==false is simply isEmpty(tagCode); when no tags were loaded, a tag is not
	// required.
	if(getTagListModels.size()>0&&!TextUtils.isEmpty(tagCode)==false){
		Toast.makeText(this, "请选择标签", Toast.LENGTH_SHORT).show();
		return false;
	}
	if(list_map_new.size()==0){
		Toast.makeText(this, "请填写简述", Toast.LENGTH_SHORT).show();
		return false;
	}
	return true;
	
}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picker closed without a choice usually returns null data, and that ends here.
		if (data == null)
			return;
		final Uri uri = data.getData();

		switch (requestCode) {
		case REQUEST_CODE_PICK_IMAGE:
			// The insert runs on the main thread 200 ms later and reads signs at that moment, so
			// an image picked before getSign has run is inserted with "".
			mUiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					richText.insertImage(mFileUtils.getFilePathFromUri(uri),signs,
							"/wealth/discuss/", MyQuizActivity.this.fileUploadMgr);

				}
			}, 200);
			break;
		}
	}

	/**
	 * Result code 100 tells the launching screen that a post was made.
	 */
	public void success() {
		setResult(100);
		finish();
	}

	/**
	 * Replacing both the list and the adapter here keeps grid positions matching getTagListModels;
	 * the sign is requested only after tags arrive.
	 */
	public void getTag(List<getTagListModel> listModels) {
		this.getTagListModels = listModels;
		adapter = new CaisiWenDaQuizGridViewAdapter(this, listModels,new CaisiWenDaQuizGridViewAdapter.changeTextBac() {
					@Override
					public void changeTextBack(int position, TextView tvtagname) {
					}
				});
		quiz_gridview.setAdapter(adapter);
		new GetSignasyn(MyQuizActivity.this).postHttp(mQueue);
	}
	/**
	 * Empty until getSign stores a value.
	 */
	public String signs="";
	public void getSign(String sign) {
		this.signs=sign;
		
	}
@Override
protected void onDestroy() {
	super.onDestroy();
	// Removes the images the editor left through mFileUtils once the screen is gone.
	mFileUtils.deleteRichTextImage();
}
}
