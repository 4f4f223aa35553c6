/*
 * Lets the user compose a question from four text fields and a rich text editor that mixes text
 * blocks and picked images, then submits it through ZSAddDiscussasyn_Mine. Tapping the attachment
 * view checks storage permissions and opens the image picker. onActivityResult then inserts the
 * chosen image into the editor. On submit, onClick flattens the editor blocks into list_map_new,
 * isFlag validates the fields, and the list is sent as JSON. success() sets result code 1 and
 * closes the screen, and onDestroy asks FileUtils to delete the rich text images.
 */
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.asyn.ZSAddDiscussasyn_Mine;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.view.util.RichTextEditor;
import com.google.gson.Gson;
import com.fenvilor.activity.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("InflateParams")
public class ZSQuizActivity_Mine extends BaseActivity implements View.OnClickListener {
	ZSQuizGridViewAdapter adapter;
	TextView title_text;
	Button leftBtn;
	private RichTextEditor richText;
	private FileUtils mFileUtils;
	/**
	 * Request code that ties the picker launched in onClick to the branch handled in
	 * onActivityResult.
	 */
	private final int REQUEST_CODE_PICK_IMAGE = 500;
	TextView tvtw_scwj;// 上传附件
	EditText et_name;
	EditText et_contact;
	EditText et_email;
	EditText et_title;
	Gson gson = new Gson();
	private Handler mUiHandler = new Handler();
	/**
	 * Blocks of the question body in send order, each a map with "type" of "text" or "img" and a
	 * "src", serialized with gson on submit.
	 */
	List<HashMap<String, Object>> list_map_new = new ArrayList<HashMap<String, Object>>();
	TextView tv_post_name;
	/**
	 * Server-side paths for each image block, kept in step with the local file paths collected in
	 * url.
	 */
	ArrayList<String> geturl = new ArrayList<String>();
	ArrayList<String> url = new ArrayList<String>();
	

	List<HashMap<String, Object>> list_map = new ArrayList<HashMap<String, Object>>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zs_mine_quiz);
		initView();
		changeColer();
	}
	public void changeColer() {
		RelativeLayout title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	
	private void initView() {
		tvtw_scwj = (TextView) findViewById(R.id.tvtw_scwj);
		tvtw_scwj.setOnClickListener(this);
		
		et_name = (EditText) findViewById(R.id.et_name);
		et_contact = (EditText) findViewById(R.id.et_contact);
		et_email = (EditText) findViewById(R.id.et_email);
		et_title = (EditText) findViewById(R.id.et_title);
		
		tv_post_name = (TextView) findViewById(com.weltevel.R.id.tv_post_name_three);
		tv_post_name.setText("提交");
		tv_post_name.setOnClickListener(this);
		tv_post_name.setVisibility(View.VISIBLE);;
				
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("我要提问");
		
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		
        /*添加图片*/
        mFileUtils = new FileUtils(this);
		/*富文本文本*/
        richText = (RichTextEditor) findViewById(R.id.richText);
        richText.setHintText("请描述您要提问的详细内容");
	
		
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.leftBtn) {
			finish();
		} else if (id == R.id.tvtw_scwj) {//上传附件
			// Read permission is checked before write, and each missing one is requested alone
			// under code 4; the picker opens only once both are granted.
			if (ContextCompat.checkSelfPermission(ZSQuizActivity_Mine.this,
					Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat
						.requestPermissions(
								ZSQuizActivity_Mine.this,
								new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
								4);
	
			} else if (ContextCompat.checkSelfPermission(
					ZSQuizActivity_Mine.this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat
						.requestPermissions(
								ZSQuizActivity_Mine.this,
								new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
								4);
	
			} else {
				Intent getImage = new Intent(Intent.ACTION_PICK);
				getImage.setType("image/*");
				startActivityForResult(getImage, REQUEST_CODE_PICK_IMAGE);
			}
		} else if (id == com.weltevel.R.id.tv_post_name_three) {//提交
			// All four lists are cleared so that a second tap on submit does not append to the
			// previous attempt.
			list_map.clear();
			list_map_new.clear();
			geturl.clear();
			url.clear();
			list_map=richText.getRichEditData();
			
			// Drops editor blocks that carry no text, no image path and zero width and height.
			for (int i = 0; i < list_map.size(); i++) {
				if(TextUtils.isEmpty(list_map.get(i).get("text").toString()) && TextUtils.isEmpty(list_map.get(i).get("imgUrls").toString())
						&& (Integer)list_map.get(i).get("wid")==0 && (Integer)list_map.get(i).get("height")==0){
					list_map.remove(i);
				}
			}
			
			// Keeps only pure text blocks and pure image blocks with non-zero size; a block that
			// has both text and an image matches neither branch and is not sent.
			for(int i=0;i<list_map.size();i++){
					
					if(!TextUtils.isEmpty(list_map.get(i).get("text").toString()) 
							&& TextUtils.isEmpty(list_map.get(i).get("imgUrls").toString())
							&& (Integer)list_map.get(i).get("wid")==0 && (Integer)list_map.get(i).get("height")==0){
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("type", "text");
						// Text is trimmed and percent-encoded, so "how to fix  " becomes
						// "how%20to%20fix".
						map.put("src", Uri.encode(list_map.get(i).get("text").toString().trim()));
						
						list_map_new.add(map);
					}
					
					if(TextUtils.isEmpty(list_map.get(i).get("text").toString()) 
							&& !TextUtils.isEmpty(list_map.get(i).get("imgUrls").toString())
							&& (Integer)list_map.get(i).get("wid")!=0 && (Integer)list_map.get(i).get("height")!=0){
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("type", "img");
						// Only the file name of the local image is kept, under the server prefix,
						// so "/storage/a/pic.jpg" becomes "/client/discuss/pic.jpg".
						map.put("src", "/client/discuss/"+new File(list_map.get(i).get("imgUrls").toString()).getName());
						map.put("width", (Integer)list_map.get(i).get("wid"));
						map.put("height", (Integer)list_map.get(i).get("height"));
						list_map_new.add(map);
						
						geturl.add("/client/discuss/"+new File(list_map.get(i).get("imgUrls").toString()).getName());
						url.add(list_map.get(i).get("imgUrls").toString());
					}
			}
			// Validation runs after list_map_new is built, because isFlag also rejects an empty
			// body.
			if(!isFlag()) return;
			// Hiding the submit view after validation blocks a second post while the request is in
			// flight.
			tv_post_name.setVisibility(View.INVISIBLE);
			
			String name = et_name.getText().toString().trim();//标题
			String contact = et_contact.getText().toString().trim();//联系方式
			String email = et_email.getText().toString().trim();//邮箱
			String title = et_title.getText().toString().trim();
			
			new ZSAddDiscussasyn_Mine(ZSQuizActivity_Mine.this).postHttp(mQueue, name, contact, email, title ,gson.toJson(list_map_new));
		}
	}
	/**
	 * Checks name, contact, email, title and body in that order, shows a toast for the first one
	 * that is empty and returns false. Values are trimmed first, so input made only of spaces
	 * counts as empty.
	 */
	public boolean isFlag(){
		if(TextUtils.isEmpty(et_name.getText().toString().trim())){
			Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		if(TextUtils.isEmpty(et_contact.getText().toString().trim())){
			Toast.makeText(this, "请填写联系方式", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		if(TextUtils.isEmpty(et_email.getText().toString().trim())){
			Toast.makeText(this, "请填写邮箱", Toast.LENGTH_SHORT).show();
			return false;
		}
		if(TextUtils.isEmpty(et_title.getText().toString().trim())){
			Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
			return false;
		}
		if(list_map_new.size()==0){
			Toast.makeText(this, "请填写提问内容", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		return true;
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A null intent, as when the picker is cancelled, ends the handler before getData is read.
		if (intent == null) {
			return;
		}
		Uri uri = intent.getData();
		
		switch (requestCode) {
		case REQUEST_CODE_PICK_IMAGE:
			// 延时后按选中图片的路径插入富文本
			mUiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					
					// The "/client/discuss/" prefix given here is the same one the submit step
					// puts on image sources.
					richText.insertImageNew(mFileUtils.getFilePathFromUri(uri), "/client/discuss/");
				}
			}, 200);
			break;
			default:
				break;
		}

	}
	
	/**
	 * Result code 1 tells the launching screen that the question was posted.
	 */
	public void success(){
		setResult(1);
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mFileUtils.deleteRichTextImage();
	}
	
	/**
	 * Inserts an already decoded bitmap with its path, and does nothing while richText has not
	 * been bound yet.
	 */
	public void submitPic(String roomPath, Bitmap bitmap) {
		if(richText!=null){
			richText.insertImage(bitmap,roomPath);
		}
	}
		
}
