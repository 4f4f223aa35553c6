/*
 * Shows one assignment's detail (title, author, score, attached files and comments) and lets other
 * users score it, report it, or report or copy a comment. initView sends the detail request,
 * choosing the endpoint from the "num" extra, and decides which controls appear. sp_classlist then
 * fills the header, the file gallery and the comment list from the loaded data. Scoring runs in
 * CaisiZuoyeDafenActivity under request code 100. A returned type of "1" triggers a reload and
 * marks the result passed back when the user leaves.
 */
package com.ralnenor.zuoye;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.custom.popupwindow.MyPopupWindow;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.kecheng.CaisiZuoyeDafenActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.NoScrollListView;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.fenvilor.activity.CaisiReportActivity;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN) 
public class CaisiZuoyeDetailActivity extends BaseActivity  implements View.OnClickListener{
       TextView title_text,tv_zuoye_title,tv_zuoyescore,tv_zuoye_teacher,tv_zuoyepeople,tv_zuoyescore_number,tv_tashuo;
       NoScrollListView zuoyedetail_listview;
       CaisiZuoyeDetailListViewAdapter adapter;
       LinearLayout baidian_linear;
       ImageView leftBtn;
       /**
        * Comments used by the row popup; sp_classlist replaces this list only when it receives a
        * non-empty one.
        */
       List<GetWorkDetailBean> list=new ArrayList<GetWorkDetailBean>();
       /**
        * Work id taken from the loaded bean and passed on to the scoring screen.
        */
       String work_id="";
       GetWorkDetailBean bean=new GetWorkDetailBean();
       /**
        * The current user's own score from the last load; a value above zero means the user has
        * already scored this work.
        */
       int myscore=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caisizuoyedetail);
		initView();
		changeColer();
	}
	
	public  void changeColer(){
		
	
		findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
		Util.newColorPicIV(this, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));	
		TextView title=(TextView)findViewById(R.id.title_text);
		title.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
		tv_zuoyescore_number.setTextColor(SkinPackageUtil.getSkin_color());
		ChangeColorUtil.BitmapDra(tv_zuoyescore, SkinPackageUtil.getSkin_color(),24);
	}
	
	
	RatingBar total_room_ratingbar;
	private void initView(){
		
		// "num" selects the endpoint: "1" and "2" map to the two detail URLs in ConstGloble, and
		// any other value sends no request, leaving the screen unfilled.
		if("1".equals(getIntent().getStringExtra("num"))){
		    new GetWorkDetailAsyn(this).postHttp(mQueue, getIntent().getStringExtra("work_id"),ConstGloble.getWorkDetail);
		}else if("2".equals(getIntent().getStringExtra("num"))){
		    new GetWorkDetailAsyn(this).postHttp(mQueue, getIntent().getStringExtra("work_id"),ConstGloble.zs_getWorkDetail);
		}

		total_room_ratingbar=(RatingBar)findViewById(R.id.total_room_ratingbar);
		
		tv_zuoye_title=(TextView)findViewById(R.id.tv_zuoye_title);
		tv_zuoye_teacher=(TextView)findViewById(R.id.tv_zuoye_teacher);
		tv_zuoyescore_number=(TextView)findViewById(R.id.tv_zuoyescore_number);
		tv_zuoyepeople=(TextView)findViewById(R.id.tv_zuoyepeople); 
		tv_tashuo=(TextView)findViewById(R.id.tv_tashuo);
		
		tv_zuoyescore=(TextView)findViewById(R.id.tv_zuoyescore);
		tv_zuoyescore.setOnClickListener(this);
		
		ll_gallery = (LinearLayout) findViewById(R.id.ll_gallery);
		
		title_text=(TextView)findViewById(R.id.title_text);
		title_text.setText(getIntent().getStringExtra("title"));
		leftBtn=(ImageView)findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		zuoyedetail_listview=(NoScrollListView)findViewById(R.id.zuoyedetail_listview);
		zuoyedetail_listview.setFocusable(false);
		
		baidian_linear=(LinearLayout)findViewById(com.weltevel.R.id.baidian_linear);
		baidian_linear.setVisibility(View.VISIBLE);
		baidian_linear.setOnClickListener(this);
		
		// A "type" extra of "1" hides scoring and reporting of the work; comments can still be
		// reported from their rows.
		if(getIntent().getStringExtra("type").equals("1")){
			tv_zuoyescore.setVisibility(View.GONE);
			baidian_linear.setClickable(false);
			baidian_linear.setVisibility(View.GONE);
		}
		
		// The author of the work can neither rate nor report it
		if(getIntent().getStringExtra("memid").equals(SPFUtile.getSharePreferensFinals("memid", this))){
			tv_zuoyescore.setVisibility(View.GONE);
			baidian_linear.setVisibility(View.GONE);
		}
		
		// Tapping a comment row opens the action popup for that row's index in list.
		zuoyedetail_listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				jubao(position);
			}
			
		});
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn: 
			// Tells the caller through "name" whether a score was submitted here: "1" after a
			// scoring screen returned type "1", otherwise "0"; the result code is 200.
			Intent intent=new Intent();
			intent.putExtra("name", name);
			setResult(200, intent);
			finish();
			break;
		case com.weltevel.R.id.baidian_linear: 
			// Reports the work itself with report_type "1", never flagged anonymous, using the
			// author data from the last loaded bean.
			intent = new  Intent(this,CaisiReportActivity.class);
			intent.putExtra("nick", bean.getMemno());
			intent.putExtra("num", getIntent().getStringExtra("num"));
			intent.putExtra("memings", bean.getMemimg());
			intent.putExtra("content", bean.getWork_title());
			intent.putExtra("comment_id", ""+bean.getWork_id());
			intent.putExtra("report_type", "1");
			intent.putExtra("isanonymous", "0");
			startActivity(intent);
			break;
		case R.id.tv_zuoyescore: 
			// Opens scoring with the user's existing score and comment; its result comes back to
			// onActivityResult under request code 100.
			intent = new  Intent(this,CaisiZuoyeDafenActivity.class);
			intent.putExtra("num", getIntent().getStringExtra("num"));
			intent.putExtra("work_id", work_id);
			intent.putExtra("type", "0");
			intent.putExtra("score", 0);
			intent.putExtra("myscore", myscore);
			intent.putExtra("mycomment", bean.getMycomment());
			intent.putExtra("class_id",getIntent().getStringExtra("class_id"));
			startActivityForResult(intent, 100);
			break;
		}
	}
	
	List<ZuoyeDetailGridviewBean> list_bean=new ArrayList<ZuoyeDetailGridviewBean>();
	
	LinearLayout ll_gallery;
	protected MyPopupWindow m_picDownPop;
	/**
	 * Builds a bottom popup for the comment at pos with report, copy and cancel buttons; the reply
	 * button is hidden.
	 */
	private void jubao(final int pos) {
		m_picDownPop = new MyPopupWindow(this);
		View popupWindow = LayoutInflater.from(this).inflate(
				R.layout.popwnd_cancle_layout, null);
		Button buttonCaptureImage = (Button) popupWindow
				.findViewById(R.id.popwnd_buttonCaptureImage);
		Button buttonChooseFromLocal = (Button) popupWindow
				.findViewById(R.id.popwnd_buttonChooseFromLocal);
		Button huifu = (Button) popupWindow
				.findViewById(R.id.huifu);
		huifu.setVisibility(View.GONE);
		Button fuzhi = (Button) popupWindow
				.findViewById(R.id.fuzhi);
		buttonCaptureImage.setText("举报");
		buttonCaptureImage.setTextColor(changeColorUtil.color());
		buttonCaptureImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				m_picDownPop.dismiss();
				// Comment reports use report_type "3" and carry the comment's own anonymity flag
				// instead of a fixed "0".
				Intent intent = new Intent(CaisiZuoyeDetailActivity.this,
						CaisiReportActivity.class);
				intent.putExtra("nick", list.get(pos).getMemno());
				intent.putExtra("memings", list.get(pos).getMemimg());
				intent.putExtra("content", list.get(pos).getComment());
				intent.putExtra("comment_id", list.get(pos).getComment_id());
				intent.putExtra("report_type", "3");
				intent.putExtra("num", getIntent().getStringExtra("num"));
				intent.putExtra("isanonymous", list.get(pos).getIsAnonymous());
				startActivity(intent);

			}
		});
		buttonChooseFromLocal.setText("取消");
		buttonChooseFromLocal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				m_picDownPop.dismiss();
			}
		});
		
		fuzhi.setText("复制");
		fuzhi.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// Copies the comment text to the system clipboard and confirms with a short toast.
				ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE); 
				 cmb.setText(list.get(pos).getComment());
				 Toast.makeText(CaisiZuoyeDetailActivity.this, "已复制到剪切板", Toast.LENGTH_SHORT).show();
				m_picDownPop.dismiss();
			}
		});

		m_picDownPop.setParentView(zuoyedetail_listview);
		m_picDownPop.setDimBackGroud(true);
		m_picDownPop.setContentView(popupWindow);
		
		// Own comments cannot be reported, so the popup is shorter
		if ((list.get(pos).getMemid()+"")
				.equals(SPFUtile.getSharePreferensFinals("memid", this))) {
			buttonCaptureImage.setVisibility(View.GONE);
		    // 140dp here against 190dp below, so the height drops by one button's worth when
		    // report is gone.
		    m_picDownPop.setWindowSize(DensityUtil.getScreenWidth(this), DensityUtil.dip2px(this, 140));
		}else{
			 m_picDownPop.setWindowSize(DensityUtil.getScreenWidth(this), DensityUtil.dip2px(this, 190));
		}
		m_picDownPop.setAnimationStyle(R.style.AnimationBottomUp);
		m_picDownPop.showAsLocation(Gravity.BOTTOM, 0, 0);
	}

	
	/**
	 * Fills the screen from a detail bean and its comment list. The gallery splits file_path and
	 * single_file_type on commas and pairs them by index, so paths "a.jpg,b.mp4" with types "x,y"
	 * give two items; the type string needs at least as many entries as the path string. The old
	 * gallery views and items are cleared first, so a reload does not duplicate them.
	 */
	public void sp_classlist(List<GetWorkDetailBean> list_bean2,GetWorkDetailBean bean2) {
		if(list_bean2.size()>0){
			list=list_bean2;
		}
		bean=bean2;
		String[] path = bean.getFile_path().split(",");
		String[] file_types = bean.getSingle_file_type().split(",");
		list_bean.clear();
		ll_gallery.removeAllViews();
		for (int j = 0; j < path.length; j++) {
			ZuoyeDetailGridviewBean b = new ZuoyeDetailGridviewBean();
			b.setFile_type_name(path[j]);
			b.setSingle_file_type(file_types[j]);
			list_bean.add(b);
		}
		// num "1" and "2" pick different gallery views, each full width and 110dp tall; any other
		// value adds no gallery.
		if(getIntent().getStringExtra("num").equals("1")){
			GridViewGalleryTwo gvg = new GridViewGalleryTwo(this, list_bean,getIntent()
					.getStringExtra("title"),mQueue,"Operation_Information");
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this,110));
			ll_gallery.addView(gvg, layoutParams);
		}else if(getIntent().getStringExtra("num").equals("2")){
			GridViewGalleryThree gvg = new GridViewGalleryThree(this, list_bean,getIntent()
					.getStringExtra("title"),mQueue,"Operation_Information");
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this,110));
			ll_gallery.addView(gvg, layoutParams);
		}
		myscore=bean.getMyscore();
		// An existing score relabels the button to view that score instead of giving one.
		if(myscore>0){
			tv_zuoyescore.setText("查看打分");
		}
		work_id=bean.getWork_id()+"";
		tv_zuoye_title.setText(bean.getWork_title());
		tv_zuoye_teacher.setText(bean.getMemno());
		if(bean.getScoreMemNum()==0){
			tv_zuoyepeople.setText("暂无人打分");
		}else{
			tv_zuoyepeople.setText("已有"+bean.getScoreMemNum()+"人打分");
		}
		tv_zuoyescore_number.setText(bean.getScore()+"分");
		// The rating bar shows half the score, so a score of "8" gives 4 stars; the score must be
		// a numeric string for parseFloat.
		total_room_ratingbar.setRating(Float.parseFloat(bean.getScore())/2);
		// The comment count and the adapter use list_bean2 directly, even when it is empty.
		tv_tashuo.setText("对他说("+list_bean2.size()+")");
		adapter = new CaisiZuoyeDetailListViewAdapter(this, list_bean2);
		zuoyedetail_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	String name="0";
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// A null data Intent ends handling here, before super.onActivityResult is reached.
		if(data==null)
		{
			return;
		}
		// Reload the details after a score was submitted
		if(requestCode == 100) {
			// Only type "1" counts as a submitted score; it sets name for the exit result and
			// reloads from the same endpoint initView chose.
			if(data.getStringExtra("type").equals("1")){
				name="1";
				if(getIntent().getStringExtra("num").equals("1")){
				    new GetWorkDetailAsyn(this).postHttp(mQueue, getIntent().getStringExtra("work_id"),ConstGloble.getWorkDetail);
				}else if(getIntent().getStringExtra("num").equals("2")){
				    new GetWorkDetailAsyn(this).postHttp(mQueue, getIntent().getStringExtra("work_id"),ConstGloble.zs_getWorkDetail);
				}
			}
		
		}
		
	super.onActivityResult(requestCode, resultCode, data);
					
	}
}
