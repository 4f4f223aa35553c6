/*
 * Shows one shared material entry. On creation it requests the entry's detail by the document_id
 * extra, and getDocumentDetailAsyn later calls back into sp_member_id on success or into error on
 * a "-2" code. sp_member_id fills the uploader and content labels and turns the comma-separated
 * path and type lists into grid items. Tapping an item picks a viewer by its type code. The
 * list_bean list is shared by the adapter and the click handler, so a grid position indexes
 * straight into it.
 */
package com.ralnenor.ziliao;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.ralnenor.zuoye.ImageActivity;
import com.ralnenor.zuoye.WenJianWebViewtActivity;
import com.zenvafen.asyn.Getasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.view.util.AlertDialogUtil;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.List;

/**资料-文件 详情
 * 
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CaisiZiliaoDetailActivity extends BaseActivity implements View.OnClickListener{
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_cisaiziliao_detail);
		initView();
		changeColer();
	}
	/**
	 * Tints the title bar with the color from changeColorUtil; onCreate runs it after initView,
	 * once the layout has been set.
	 */
	public void changeColer() {
		RelativeLayout title=(RelativeLayout) findViewById(R.id.title_bar_layout);
		
		title.setBackgroundColor(changeColorUtil.color());
	} 
	Button leftBtn;
	TextView title_text,tv_ziliaodetail_teacher,tv_ziliaodetail_title;
	GridView ziliaodetail_gridview;
	List<getDocumentDetailBean> list=new ArrayList<getDocumentDetailBean>(); 
	List<ZiLiaoDetailBean> list_bean =new ArrayList<ZiLiaoDetailBean>();
	ZiLiaoDetailAdapter adapter;
	Intent intent;
	/**
	 * The request is queued before the views are looked up. Its response comes back through the
	 * queue later, after initView has bound the labels and the grid that sp_member_id writes to.
	 */
	private void initView() { 
		//网络请求
		getDocumentDetailAsyn  getDocumentDetailAsyn =new getDocumentDetailAsyn(this);
		getDocumentDetailAsyn.postHttp(mQueue,getIntent().getStringExtra("document_id"));
		
		tv_ziliaodetail_teacher=(TextView) findViewById(R.id.tv_ziliaodetail_teacher);//老师
		tv_ziliaodetail_title=(TextView) findViewById(R.id.tv_ziliaodetail_title);//标题
		
		ziliaodetail_gridview=(GridView) findViewById(R.id.ziliaodetail_gridview);
 		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText(getIntent().getStringExtra("title"));
		ziliaodetail_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override 
			public void onItemClick(AdapterView<?> arg0, View arg1,final int position,long arg3) {
					Getasyn getasyn=new Getasyn(CaisiZiliaoDetailActivity.this);
					// Sent on every tap, with fixed arguments, before the viewer is chosen.
					getasyn.postHttps(mQueue, "data", "Material_information");
					
					//判断音乐，视频以及图片
					if(list_bean.get(position).getImage_ziliaodetail_gridview_below().equals("5") ||
							list_bean.get(position).getImage_ziliaodetail_gridview_below().equals("6")){
						intent = new Intent(CaisiZiliaoDetailActivity.this,
								WenJianWebViewtActivity.class);
						intent.putExtra("title", getIntent().getStringExtra("title"));
						intent.putExtra("detail",
								list_bean.get(position).getImage_ziliaodetail_gridview_below());  
						intent.putExtra("url", ConstGloble.url + "cos/getMedia.php?filepath=" + list_bean.get(position).getImage_ziliaodetail_gridview() + "&token=" + SPFUtile.getSharePreferensFinals("token", CaisiZiliaoDetailActivity.this));
						startActivity(intent);
					}else if(list_bean.get(position).getImage_ziliaodetail_gridview_below().equals("7")){
						intent = new Intent(CaisiZiliaoDetailActivity.this,
								ImageActivity.class);
						intent.putExtra("title", getIntent().getStringExtra("title"));
						intent.putExtra("detail",
								list_bean.get(position).getImage_ziliaodetail_gridview_below()); 
						intent.putExtra("url", "http://media-bucket.example/" + list_bean.get(position).getImage_ziliaodetail_gridview());
						startActivity(intent);
					}else{
					Intent intent = new Intent(); 
					intent.setAction("android.intent.action.VIEW");  
					intent.setData(Uri.parse("http://media-bucket.example/" + list_bean.get(position).getImage_ziliaodetail_gridview()));
						startActivity(intent);
					}
			}
		});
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
	/**
	 * Called back with the parsed detail. Entry i of file_path pairs with entry i of
	 * single_file_type, so the type list needs at least as many entries as the path list. For
	 * example, "a.doc,b.mp3" with "1,5" gives two items, one with the word_pic icon and one with
	 * the yinyue_pic icon. An empty path string still splits into one empty item, which the
	 * adapter shows with no icons.
	 */
	public void sp_member_id(getDocumentDetailBean activity)
	{
		tv_ziliaodetail_teacher.setText("上传人 : " +activity.getMemname());//老师
		tv_ziliaodetail_title.setText(activity.getDocument_content());//标题

		String[] img = activity.getFile_path().split(",");
		String[] img_below = activity.getSingle_file_type().split(",");
		for(int i=0;i<img.length;i++){
			ZiLiaoDetailBean bean =new  ZiLiaoDetailBean();
			bean.setImage_ziliaodetail_gridview(img[i]);
			bean.setImage_ziliaodetail_gridview_below(img_below[i]);
			list_bean.add(bean);
		}
		adapter=new ZiLiaoDetailAdapter(CaisiZiliaoDetailActivity.this, list_bean);
		ziliaodetail_gridview.setAdapter(adapter);
	}
	/**
	 * Shown for the "-2" return code, with the server's returnmsg as its text.
	 */
	public void error(String msg)
	{
		AlertDialogUtil.dialogShow(this, 6, msg,"提示","确定");
	}

}
