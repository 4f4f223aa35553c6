/*
 * Lets the user pick a document or media file from external storage and returns its path and name
 * to the caller. onCreate builds the views, shows a progress dialog and starts a background scan
 * that fills two parallel lists of names and paths. When the scan ends, the dialog is dismissed
 * and the names are shown in the list. Tapping a row finishes the activity with result code 1000.
 */
package com.ralnenor.zuoye;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.Util;
import com.tencent.upload.task.VideoInfo;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class WenJianListActivity extends BaseActivity implements View.OnClickListener{
	ImageView leftBtn;
	private TextView title;
	private Button rightBtn;
	ListView wenjian_listview;
	
	/**
	 * name_list and path_list are filled together, so entry n of each describes the same file and
	 * row n of the list.
	 */
	List<String> name_list=new ArrayList<String>();
	List<String> path_list=new ArrayList<String>();
	
	private ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wenjian_list);
		initView();
		changeColer();
	}
	
	public void changeColer()
	{
		// Colors come from skin strings; Color.parseColor throws IllegalArgumentException on a
		// string it cannot read.
		findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
		Util.newColorPicIV(this,leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
		TextView text = (TextView) findViewById(R.id.title_text);
		text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
	}
	
	
	
	private void initView() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// Set after show(), so this view replaces the layout the dialog builds when it is first
		// shown.
		progressDialog.setContentView(DensityUtil.getView(this, "正在获取数据"));
		
		 title= (TextView) findViewById(R.id.title_text);
		 title.setText("文件列表");
		
		leftBtn = (ImageView) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		
		rightBtn = (Button) findViewById(R.id.rightBtn);
		rightBtn.setVisibility(View.GONE);
		
		 wenjian_listview=(ListView) findViewById(R.id.wenjian_listview);
		 wenjian_listview.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent();
				intent.putExtra("path", path_list.get(position).toString());
				intent.putExtra("name", name_list.get(position).toString());
				// The caller reads the extras "path" and "name" under result code 1000.
				WenJianListActivity.this.setResult(1000, intent);
				finish();
			}
		});
		new ScannerAnsyTask().execute();
	}

	
	public class ScannerAnsyTask extends AsyncTask<Void, Integer, List<VideoInfo>>{
		private List<VideoInfo> videoInfos = new ArrayList<VideoInfo>();
		@Override
		protected List<VideoInfo> doInBackground(Void... params) {
			// Scanning starts at the root of external storage and runs off the UI thread.
			videoInfos = getVideoFile(videoInfos, Environment.getExternalStorageDirectory());
			return videoInfos;
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
		
		@Override
		protected void onPostExecute(List<VideoInfo> result) {
			super.onPostExecute(result);
			DensityUtil.dismissDialogs(progressDialog);
			// The adapter gets only the names, so the paths are used only when a row is clicked.
			WenJianAdapter wenjian=new WenJianAdapter(WenJianListActivity.this, name_list);
			wenjian_listview.setAdapter(wenjian);
			wenjian.notifyDataSetChanged();
		}
	}
	
	/**
	 * 文件搜索方法
	 */
	private List<VideoInfo> getVideoFile(final List<VideoInfo> videoInfos, File dir){
		// The array returned by listFiles is ignored; the filter itself records each match in the
		// lists as it runs.
		dir.listFiles(new FileFilter() {
			@Override
			public boolean accept(File paramFile) {
				String absolutePath = paramFile.getName();
				// The suffix starts at the first dot, so "report.v2.pdf" yields ".v2.pdf" and is
				// skipped. Names without a dot are skipped unless they are directories.
				int index = absolutePath.indexOf('.');
				if(index != -1){
					String end = absolutePath.substring(index);
					if(end.equalsIgnoreCase(".txt")||end.equalsIgnoreCase(".mp3")||end.equalsIgnoreCase(".mp4")||end.equalsIgnoreCase(".doc")||end.equalsIgnoreCase(".docx")||end.equalsIgnoreCase(".xls")||end.equalsIgnoreCase(".xlsx")||end.equalsIgnoreCase(".ppt")||end.equalsIgnoreCase(".pptx")||end.equalsIgnoreCase(".pdf")){
						// An empty VideoInfo is added for each match, which only keeps the
						// returned list the same length as the name list.
						VideoInfo videoInfo = new VideoInfo();
						name_list.add(paramFile.getName());
						path_list.add(paramFile.getAbsolutePath());
						videoInfos.add(videoInfo);
						return true;
					}
				}else if(paramFile.isDirectory()){
					// 名称中不含"."的目录递归搜索
					getVideoFile(videoInfos, paramFile);
				}
				return false;
			}
		});
		return videoInfos;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;

		default:
			break;
		}
	}
}
