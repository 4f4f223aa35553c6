/*
 * Shows a group's performance home page: its notice board, role-dependent action buttons, and a
 * ranking table of members against products. onCreate binds the views, then requests the page for
 * an empty group id, then applies the theme colour. home() fills the page from a loaded model, and
 * Nohome() switches to the create/join layout instead. The right button requests the group list,
 * and righthome() turns that list into a side popup; picking a group there reloads the page for
 * that group. home() stores group_id, role_type, bankcode and notice_id, which the click handlers
 * pass to each child screen. onActivityResult reloads the page when a child screen signals a
 * change.
 */
package com.zenvafen.home.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.Quarovex.R;
import com.baidu.mobstat.StatService;
import com.custom.popupwindow.MyPopupWindow;
import com.ralnenor.performancemanage.BasicInformationActivity;
import com.ralnenor.performancemanage.CalendarActivity;
import com.ralnenor.performancemanage.CompilePostActivity;
import com.ralnenor.performancemanage.GroupInformationActivity;
import com.ralnenor.performancemanage.JixiaoCollectMoreActivity;
import com.ralnenor.performancemanage.MessageProductSureActivity;
import com.ralnenor.performancemanage.PerformanceManageActivity;
import com.ralnenor.performancemanage.RankingFirstActivity;
import com.ralnenor.performancemanage.SmallBlackboardActivity;
import com.ralnenor.performancemanage.SmallBlackboardContentActivity;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.adapter.JiXiaoListviewAdapter;
import com.zenvafen.adapter.PerformacerankinggridviewAdapter;
import com.zenvafen.adapter.PerformacerankingrigthtAdapter;
import com.zenvafen.adapter.PerformancerankingLeftAdapter;
import com.zenvafen.adapter.RightDrawerAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewGetGroupListasyn;
import com.zenvafen.asyn.PerformHomaPageasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.main.activity.JoinGroupActivity;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.AlertDialogBase.OnBtnClickListener;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CustomListview;
import com.zenvafen.view.util.MyGridView;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.galrero.bean.PerformancerankingLeftBean;
import com.galrero.bean.RightDrawerBean;
import com.galrero.model.NewGetGroupListByAreaModel;
import com.galrero.model.NewGetGroupListModel;
import com.galrero.model.PerformHomaPageModel;
import com.galrero.model.PerformHomaPageProListModel;
import com.galrero.model.PerformHomaPageperformListModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 群组首页详情
 */
@SuppressWarnings("deprecation")
@SuppressLint({ "WorldReadableFiles", "WorldWriteableFiles" ,"UseValueOf", "ClickableViewAccessibility" }) @TargetApi(Build.VERSION_CODES.JELLY_BEAN) 
public class ContentframeActivity extends BaseActivity implements OnClickListener{
	// Views looked up in initView and changeColer; most are recoloured or toggled by home() and
	// Nohome().
	TextView redact,product_information,group_information,submit_grade,
	notice_date,tv_ranking,ranking_more,tv_notice_content,textview_create,textview_join,title_text,renqihaoke_pic,
	xhb_pic,redact_pic;   
	CustomListview left_listview;    
	MyGridView mygridview,mygridview_two,mygridview_three;   
	// Member rows for the left list, in ranking order; home() clears and refills it on each load.
	List<PerformancerankingLeftBean> listleft=new ArrayList<PerformancerankingLeftBean>();  
	// One entry per product; its size sets the column count and the width of all three grids.
	List<PerformancerankingLeftBean> listright=new ArrayList<PerformancerankingLeftBean>(); 
	// Per-product values shown in the second grid.
	List<PerformancerankingLeftBean> listgrid=new ArrayList<PerformancerankingLeftBean>(); 
	// Summary values shown in the third grid.
	List<PerformancerankingLeftBean> huiz=new ArrayList<PerformancerankingLeftBean>();  
	List<PerformancerankingLeftBean> listgridtwo=new ArrayList<PerformancerankingLeftBean>(); 
	PerformancerankingLeftAdapter  left_adapter;                                 
	PerformacerankingrigthtAdapter right_adapter; 
	PerformacerankinggridviewAdapter gridadapter;  
	JiXiaoListviewAdapter jx_Adapter;
	PerformancerankingLeftBean bean;    
	LinearLayout.LayoutParams params;  
	Button leftBtn,rightBtn; 
	RelativeLayout title_bar_layout,jixiao_ranking;                                                                                             
	LinearLayout below_linear,notice_content;
	// Only "1" lets ranking_more open the full ranking screen; the jixiao_ranking click sets it
	// back to "1".
	String type="1";   
	SimpleDateFormat dffive;
	boolean isFlag=false;  
	ScrollView scrollview; 
	ImageView share_iv; 
	LinearLayout performanceranking,creat_ll; 
	List<RightDrawerBean> list=new ArrayList<RightDrawerBean>();
	RightDrawerAdapter adapter;  
	// Filled by home() from the loaded model and forwarded as extras to the child screens;
	// group_id stays empty until a page has loaded.
	String role_type="",notice_id="",group_id="",bankcode="";
	int n=0;
	// Today's date as yyyy-MM-dd, fixed when the activity is created; share() uses it in the link
	// and, reformatted, in the share title.
	String df = "";
	// Set by home() to the model it was given.
	List<PerformHomaPageperformListModel> modellist = new ArrayList<PerformHomaPageperformListModel>();
	PerformHomaPageModel homaPageModel = new PerformHomaPageModel();
	@SuppressLint("SimpleDateFormat") @Override  
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contentfragment);   
		dffive = new SimpleDateFormat("yyyy-MM-dd");
		// The date is taken once here, so an activity left open past midnight keeps sharing the
		// old day.
		df = dffive.format(new Date());
		initView();  
		// group_id is still empty here, so the first request asks for the home page without naming
		// a group.
		new PerformHomaPageasyn(ContentframeActivity.this).postHttp(mQueue, group_id);
		// Must come after initView, because it recolours redact, tv_ranking, xhb_pic,
		// renqihaoke_pic, share_iv and redact_pic, which initView assigns; called earlier, those
		// fields would be null.
		changeColer();
	}  
	
	@Override
	protected void onPause() {
		super.onPause(); 
		// Ends the statistics page timing that onResume starts, under the same page name, so each
		// visible period is counted once.
		StatService.onPageEnd(ContentframeActivity.this, "绩效管理器页面");   
	}
	@Override   
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(ContentframeActivity.this, "绩效管理器页面"); 
	}    
	/**
	 * @category 更改内容颜色
	 */
	public void changeColer(){
		ranking_more=(TextView) findViewById(R.id.ranking_more); 
		ranking_more.setOnClickListener(this); 
		// Every themed element takes its colour from changeColorUtil.color(), so a theme change
		// only needs that value to change.
		ranking_more.setTextColor(changeColorUtil.color());
		title_bar_layout=(RelativeLayout)findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color()); 
		redact.setTextColor(changeColorUtil.color());
		tv_ranking.setTextColor(changeColorUtil.color());
		// Tints the two label backgrounds with the theme colour, using a 10dp value converted to
		// pixels for the current screen density.
		changeColorUtil.BitmapDra(xhb_pic,changeColorUtil.color(),DensityUtil.dip2px(this, 10));  
		changeColorUtil.BitmapDra(renqihaoke_pic,changeColorUtil.color(),DensityUtil.dip2px(this, 10));  
		//相应的图片颜色渲染
		Util.newColorPic(ContentframeActivity.this, share_iv, R.drawable.jxglq_fenxiang, changeColorUtil.color());
		// Builds the edit icon from the redact drawable, passing the three components of
		// changeColorUtil.rgb() as separate arguments.
		redact_pic.setBackground(Util.ChangeBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.redact),changeColorUtil.rgb()[0], changeColorUtil.rgb()[1], changeColorUtil.rgb()[2]));  
	}
	
	
	private void initView() {
		share_iv=(ImageView) findViewById(R.id.share_iv);
		share_iv.setOnClickListener(this);
		scrollview=(ScrollView) findViewById(R.id.scrollview);
		renqihaoke_pic=(TextView) findViewById(R.id.renqihaoke_pic);
		xhb_pic=(TextView) findViewById(R.id.xhb_pic);
		below_linear=(LinearLayout) findViewById(R.id.below_linear); 
		// 左面的返回按钮初始化
		leftBtn=(Button) findViewById(R.id.leftBtn);  
		leftBtn.setOnClickListener(this);  
		title_text=(TextView) findViewById(R.id.title_text);    
		//右面的按钮初始化
		rightBtn=(Button) findViewById(R.id.rightBtn);  
		rightBtn.setBackgroundResource(R.drawable.cehua);
		// Hidden until home() confirms the user has a group; Nohome() hides it again.
		rightBtn.setVisibility(View.GONE); 
		rightBtn.setOnClickListener(this); 
		creat_ll=(LinearLayout) findViewById(R.id.creat_ll);  
		redact=(TextView) findViewById(R.id.redact);  
		redact.setOnClickListener(this);     
		redact_pic=(TextView) findViewById(R.id.redact_pic);  
		redact_pic.setOnClickListener(this);     
		notice_content=(LinearLayout) findViewById(R.id.notice_content);  
		notice_content.setOnClickListener(this);  
		jixiao_ranking=(RelativeLayout) findViewById(R.id.jixiao_ranking);
		jixiao_ranking.setOnClickListener(this);
		tv_ranking=(TextView) findViewById(R.id.tv_ranking); 
		group_information=(TextView) findViewById(R.id.group_information);  
		group_information.setOnClickListener(this);  
		product_information=(TextView) findViewById(R.id.product_information);  
		product_information.setOnClickListener(this);   
		submit_grade=(TextView) findViewById(R.id.submit_grade);  
		submit_grade.setOnClickListener(this);  
		left_listview=(CustomListview) findViewById(R.id.left_listview);  
		left_listview.setDividerHeight(1); 
		mygridview=(MyGridView) findViewById(R.id.mygridview);
		mygridview_two=(MyGridView) findViewById(R.id.mygridview_two);
		mygridview_three=(MyGridView) findViewById(R.id.mygridview_three);
		performanceranking=(LinearLayout) findViewById(R.id.performanceranking);
		// The ranking section starts visible, which matches type starting at "1".
		performanceranking.setVisibility(View.VISIBLE);
		textview_create=(TextView) findViewById(R.id.textview_create);  
		textview_join=(TextView) findViewById(R.id.textview_join);  
		textview_create.setOnClickListener(this);
		textview_join.setOnClickListener(this);   
		// Both entry buttons are sized by the same 1053:293 width-to-height pair through imgWHTwo.
		imgWHTwo(textview_create,1053,293);
		imgWHTwo(textview_join,1053,293);   
		tv_notice_content=(TextView) findViewById(R.id.tv_notice_content);
		notice_date=(TextView) findViewById(R.id.notice_date);  
		// The list and the three grids sit inside a ScrollView; taking focus away from them keeps
		// them from grabbing it when their data loads.
		left_listview.setFocusable(false); // 告诉此ListView失去焦点
		mygridview.setFocusable(false);
		mygridview_two.setFocusable(false);
		mygridview_three.setFocusable(false);
	}

	@Override 
	public void onClick(View v) {
		switch (v.getId()) {
		// Opened for a result with request code 1000, so onActivityResult reloads the page when
		// the child returns result code 1000.
		case R.id.product_information: // 消息折算
			Intent intent_mw =new Intent(this,MessageProductSureActivity.class);
			intent_mw.putExtra("type", "1");
			intent_mw.putExtra("group_id", group_id); 
			intent_mw.putExtra("title", title_text.getText());
			intent_mw.putExtra("bankcode",bankcode); 
			intent_mw.putExtra("role_type", role_type);
			startActivityForResult(intent_mw, 1000); 
			break; 
		case R.id.group_information: // 群组信息
			Intent intent_gl =new Intent(this,GroupInformationActivity.class);
			intent_gl.putExtra("group_id", group_id);
			intent_gl.putExtra("title", title_text.getText());  
			intent_gl.putExtra("type", "1");
			startActivityForResult(intent_gl,1000);  
			break; 
		// The edit icon and the edit text fall through to the same case and open the same editor
		// for the current group.
		case R.id.redact_pic:           //编辑图片
		case R.id.redact:  //编辑 
			Intent intent = new Intent(ContentframeActivity.this, SmallBlackboardActivity.class);
			intent.putExtra("group_id", group_id);
			startActivityForResult(intent, 1000);
			break;  
		case R.id.submit_grade:
			Intent intent_tjdjb =new Intent(this,CalendarActivity.class);
			intent_tjdjb.putExtra("group_id", group_id);
			intent_tjdjb.putExtra("title", title_text.getText()); 
			startActivityForResult(intent_tjdjb, 1000);
			break; 
		case R.id.leftBtn:
			// Closes this screen; no result is set for the caller.
			ContentframeActivity.this.finish(); 
			break;  
		case R.id.rightBtn: //切换群组
			// Only requests the group list; the popup appears later, when righthome() is given the
			// list.
			new NewGetGroupListasyn(ContentframeActivity.this).postHttp(mQueue); 
			break;
		case R.id.textview_create://创建群组
			// The application object is handed this activity before the create and join screens
			// open, in both cases.
			MyApplication.getInstance().JoinActivity(this); 
			Intent intent_jx=new Intent(ContentframeActivity.this,BasicInformationActivity.class);
			startActivity(intent_jx);  
			break;
		case R.id.textview_join://加入群组
			MyApplication.getInstance().JoinActivity(this); 
			Intent intent_jx_jo=new Intent(ContentframeActivity.this,JoinGroupActivity.class);
			intent_jx_jo.putExtra("chuanzhi", "0");
			startActivity(intent_jx_jo);    
			break;   
		case R.id.notice_content: // 小黑板
			// The notice detail opens only once a loaded page has supplied a notice id; before
			// that, taps do nothing.
			if(!TextUtils.isEmpty(notice_id)){
				Intent intent2 = new Intent(ContentframeActivity.this,SmallBlackboardContentActivity.class);
				intent2.putExtra("group_id", group_id); 
				intent2.putExtra("notice_id", notice_id); 
				intent2.putExtra("role_type", role_type); 
				startActivity(intent2);  
			}
			break;     
		case R.id.jixiao_ranking: //绩效排名
			// Resets the ranking mode to "1", re-applies the theme colour to the label and makes
			// sure the ranking section is visible.
			type="1";
			tv_ranking.setTextColor(changeColorUtil.color()); 
			performanceranking.setVisibility(View.VISIBLE); 
			break; 
		case R.id.ranking_more://绩效排名更多
			// Only mode "1" has a "more" screen, so other type values ignore the tap.
			if(type.equals("1")){
				Intent intent_ranking =new Intent(ContentframeActivity.this,JixiaoCollectMoreActivity.class);
				intent_ranking.putExtra("group_id", group_id);
				intent_ranking.putExtra("title", title_text.getText());
				intent_ranking.putExtra("role_type", role_type);
				startActivity(intent_ranking);
			}
			break;   
		case R.id.share_iv:      //分享
			// Rebuilds df as year年month月day by inserting a suffix after the first two
			// dash-separated parts. For parts A-B-C the loop appends A, 年, B, 月, C, and the third
			// part gets no suffix because m reaches the array length; share() then adds 日.
			String[] date=new String[]{"年","月"};
			StringBuilder date_two=null;
			String[] date_four=df.split("-");
			date_two=new StringBuilder();
			int m =0;
			for (String mdate : date_four) {
				date_two.append(mdate);
				if(m<date.length){
					date_two.append(date[m]); 
				}
				m++;
			}
			share(date_two); 
			break;  
		}
	}
	
	/** 
	 * @category 按比例设置控件宽高
	 */
	public void imgWHTwo(TextView mytext,int wid,int hig){  
		// Passes the width:height pair and a 24dp value, converted to pixels for this device, to
		// DensityUtil.widthOrhigh, which sets the view's size.
		DensityUtil.widthOrhigh(ContentframeActivity.this, mytext, wid, hig, DensityUtil.dip2px(this,24));
	} 
	
	/**
	 * 
	 * @category 首页有数据
	 */
	public void home(PerformHomaPageModel model,List<PerformHomaPageProListModel> listpro,List<PerformHomaPageperformListModel> infordata,
			List<PerformHomaPageperformListModel> grid,List<PerformHomaPageperformListModel> huizong){
		// Resets the per-load state first, so data from a previously shown group never carries
		// into this one.
		n=0;
		if(m_picDownPop!=null){
			// Closes the group popup if one is open, so choosing a group in it returns straight to
			// the reloaded page.
			m_picDownPop.dismiss();
		}
		isFlag=false;
		listgridtwo.clear();
		listright.clear();
		listleft.clear();
		listgrid.clear();
		huiz.clear();
		homaPageModel =model;
		group_id=model.getGroup_id();
		role_type=model.getRole_type();  
		bankcode=model.getBankcode();  
		title_text.setText(model.getGroup_name());
		// Switches from the create/join layout to the group layout, the reverse of what Nohome()
		// does.
		scrollview.setVisibility(View.VISIBLE);
		creat_ll.setVisibility(View.GONE);
		rightBtn.setVisibility(View.VISIBLE);
		below_linear.setVisibility(View.VISIBLE);
		if(TextUtils.isEmpty(model.getNotice_content())){
			notice_content.setVisibility(View.GONE);
		}else{
			notice_content.setVisibility(View.VISIBLE); 
		}
		// Role "1" sees edit and submit; role "2" sees neither; any other role sees submit but not
		// edit.
		if(model.getRole_type().equals("1")){
			redact.setVisibility(View.VISIBLE);
			redact_pic.setVisibility(View.VISIBLE);
			submit_grade.setVisibility(View.VISIBLE);   
		}else{
			if(model.getRole_type().equals("2")){
				submit_grade.setVisibility(View.GONE);  
			}else{
				submit_grade.setVisibility(View.VISIBLE);
			}
			redact_pic.setVisibility(View.GONE);
			redact.setVisibility(View.GONE);
		}
		notice_id=model.getNotice_id();  
		notice_date.setText(model.getNotice_date());
		tv_notice_content.setText(model.getNotice_content()); 
		for(int j=0;j<listpro.size();j++){
			bean =new PerformancerankingLeftBean();
			bean.setPro_name(listpro.get(j).getPro_name());
			bean.setUnit(listpro.get(j).getUnit());
			bean.setPro_id(listpro.get(j).getPro_id());
			bean.setShort_term(listpro.get(j).getShort_term());
			listright.add(bean);
		} 
		// The grid is made exactly one row wide with a 120dp column per product. For example, 3
		// products give a width of 360dp in pixels and 3 columns, so the row scrolls sideways
		// instead of wrapping.
		params=new LinearLayout.LayoutParams(listright.size()*DensityUtil.dip2px(this, 120), LayoutParams.WRAP_CONTENT);
		mygridview.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键      
		mygridview.setColumnWidth(DensityUtil.dip2px(this, 120)); // 设置列表项宽  
		mygridview.setHorizontalSpacing(0); // 设置列表项水平间距  
		mygridview.setStretchMode(GridView.NO_STRETCH);  
		mygridview.setNumColumns(listright.size());                       
		right_adapter =new PerformacerankingrigthtAdapter(this, listright);      
		mygridview.setAdapter(right_adapter);
		for(int i=0;i<infordata.size();i++){
			PerformancerankingLeftBean bean =new PerformancerankingLeftBean();
			bean.setName(infordata.get(i).getMemname());
			// Ranks are 1-based positions in infordata, so the order the data arrives in decides
			// the ranks: the third member shown gets "3".
			int m=i+1; 
		    bean.setRanking(m+"");  
		    bean.setMemid(infordata.get(i).getMemid());  
		    listleft.add(bean);
		} 
		left_adapter =new PerformancerankingLeftAdapter(this, listleft);  
		left_listview.setAdapter(left_adapter);
		// The values are copied in the order given; they line up with the product columns only if
		// grid follows the same order as listpro.
		for(int k=0;k<grid.size();k++){
			PerformancerankingLeftBean bean =new PerformancerankingLeftBean();
			bean.setSum_perform(grid.get(k).getSum_perform());
			bean.setPro_id(grid.get(k).getPro_id());
			listgrid.add(bean);
		}
		
		for(int k=0;k<huizong.size();k++){
			PerformancerankingLeftBean bean =new PerformancerankingLeftBean();
			bean.setSum_perform(huizong.get(k).getSum_perform());
			bean.setPro_id(huizong.get(k).getPro_id());
			huiz.add(bean);
		}
		
		// The same params and column count as the first grid, so the value and summary columns sit
		// under their product headers.
		mygridview_two.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键      
		mygridview_two.setColumnWidth(DensityUtil.dip2px(this, 120)); // 设置列表项宽  
		mygridview_two.setHorizontalSpacing(0); // 设置列表项水平间距  
		mygridview_two.setStretchMode(GridView.NO_STRETCH);  
		mygridview_two.setNumColumns(listright.size());                       
		gridadapter =new PerformacerankinggridviewAdapter(this, listgrid);   
		mygridview_two.setAdapter(gridadapter);
		
		mygridview_three.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键      
		mygridview_three.setColumnWidth(DensityUtil.dip2px(this, 120)); // 设置列表项宽  
		mygridview_three.setHorizontalSpacing(0); // 设置列表项水平间距  
		mygridview_three.setStretchMode(GridView.NO_STRETCH);  
		mygridview_three.setNumColumns(listright.size());                       
		// gridadapter now points to the summary grid's adapter; the second grid keeps its own
		// through setAdapter.
		gridadapter =new PerformacerankinggridviewAdapter(this, huiz);   
		mygridview_three.setAdapter(gridadapter);
		
		// A member with no job id is asked to pick one at once; the group id is passed as the
		// dialog's pro_id argument.
		if(TextUtils.isEmpty(model.getJob_id())){ 
			dialog("您暂无岗位，请先选择岗位。", "确定",model.getGroup_id());
		}
	}
	 
	/** 
	 * @category 没加入群组
	 */
	public void Nohome(){
		// Shown when there is no group to display: the create/join buttons replace the scroll
		// content, and the group switch button is hidden.
		creat_ll.setVisibility(View.VISIBLE);
		scrollview.setVisibility(View.GONE); 
		rightBtn.setVisibility(View.GONE);
		title_text.setText("创建/加入群组");
		below_linear.setVisibility(View.GONE); 
	}
	
	public void yijian(List<NewGetGroupListByAreaModel> listyi){ 
		if(listyi.size()==0)
			return; 
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { // 返回结果  
		super.onActivityResult(requestCode, resultCode, data); 
		// Both preference files act as one-shot flags that other screens can set; they are read
		// here before being reset below.
		SharedPreferences sharedPreferences = getSharedPreferences("lock",MODE_PRIVATE); 
		SharedPreferences lockTwoPreferences =this.getSharedPreferences("locktwo",MODE_PRIVATE);
		String str =sharedPreferences.getString("code","");
		String code =lockTwoPreferences.getString("name","");
		// Either flag at "1000" clears group_id and reloads, so the page asks for data without
		// naming a group.
		if(str.equals("1000") || code.equals("1000")){
			group_id="";
			new PerformHomaPageasyn(ContentframeActivity.this).postHttp(mQueue, group_id);  
			isFlag=false;
		}else if(requestCode==1000&&resultCode==1000){
			new PerformHomaPageasyn(ContentframeActivity.this).postHttp(mQueue, group_id);
			isFlag=false;
		}else if(resultCode==6000){
			new PerformHomaPageasyn(ContentframeActivity.this).postHttp(mQueue, group_id); 
			isFlag=false;
		}
		// Both flags are set to "2000" after every result, so one "1000" causes only one
		// reset-and-reload.
		SharedPreferences.Editor editor=getSharedPreferences("lock", MODE_PRIVATE).edit();
		editor.putString("code", "2000");
		editor.commit();
		
		SharedPreferences.Editor editors=getSharedPreferences("locktwo", MODE_PRIVATE).edit();
		editors.putString("name", "2000");
		editors.commit();
	}
	
	  
	// Shows a prompt that can't be cancelled and has only an OK button. OK opens the job editor
	// for the given group, with type "10", and forwards the "chuanzhi" extra this activity was
	// started with.
	public void dialog(String message, String sure,final String pro_id) {
		final AlertDialogBase mDialog = new AlertDialogBase(this, 0.80, -1); 
		mDialog.setMessage(message);
		mDialog.setTitle("提示");
		mDialog.setOK(sure);
		mDialog.setOkListner(new OnBtnClickListener() { 
			@Override
			public void onBtnClicked() { 
				Intent intent1 = new Intent(ContentframeActivity.this, CompilePostActivity.class);
				intent1.putExtra("type", "10");
				intent1.putExtra("group_id", pro_id);
				intent1.putExtra("boolean", "false"); 
				intent1.putExtra("chuanzhi", getIntent().getStringExtra("chuanzhi")); 
				// Request code 1000 lets onActivityResult reload the page after the job editor
				// returns result code 1000.
				startActivityForResult(intent1, 1000); 
				mDialog.dismiss();   
			}
		});   
		// Without a cancel path, the user must go to the job editor, which this prompt exists for.
		mDialog.setCancelable(false);       
		mDialog.show();
	}
	
	    
	// Number of groups in which the user's role is "1" or "2"; showDialog uses it to decide
	// whether the ranking entry appears.
	int num=0;  
	/** 
	 * @category 有群组数据
	 */
	public void righthome(List<NewGetGroupListModel> newlist){
		// The count and the list are reset before the empty check, so an empty result leaves an
		// empty list and opens no popup.
		num=0;
		list.clear();  
		if(newlist.size()==0)
			return;   
		for(int i=0;i<newlist.size();i++){
			RightDrawerBean mRightDrawerBean=new RightDrawerBean();
			mRightDrawerBean.setGroup_name(newlist.get(i).getGroup_name());
			mRightDrawerBean.setGroup_id(newlist.get(i).getGroup_id());
			mRightDrawerBean.setRole_type(newlist.get(i).getRole_type());
			if(newlist.get(i).getRole_type().equals("1") || newlist.get(i).getRole_type().equals("2")){
				num++;
			}
			list.add(mRightDrawerBean);  
		}
		// The popup is built after the loop, so num and list are complete when showDialog reads
		// them.
		showDialog();
	}
	
	MyPopupWindow m_picDownPop;        
	// Builds a new popup on every call from the right_drawer layout, anchored to the title bar and
	// sliding in from the right at 80% of the screen width.
	@SuppressLint("InflateParams") private void showDialog() {
		// 显示pop      
		m_picDownPop = new MyPopupWindow(ContentframeActivity.this);
		 
		m_picDownPop.setParentView(title_bar_layout);
		LayoutInflater inflater = LayoutInflater.from(ContentframeActivity.this);  
		View customView = inflater.inflate(R.layout.right_drawer, null);  
		
		LinearLayout add_group_linear=(LinearLayout) customView.findViewById(R.id.add_group_linear);  
		add_group_linear.setOnClickListener(new OnClickListener() {


			@Override
			public void onClick(View v) {
				MyApplication.getInstance().JoinActivity(ContentframeActivity.this);
				Intent intent1 = new Intent(ContentframeActivity.this,PerformanceManageActivity.class); 
				startActivity(intent1); 
				// Dismisses the popup after starting the screen, leaving this activity underneath.
				m_picDownPop.dismiss(); 
			}
		});        
		
		TextView jijian_ranking_pic= (TextView)customView.findViewById(R.id.jijian_ranking_pic); 
		LinearLayout jijian_ranking_linear= (LinearLayout)customView.findViewById(R.id.jijian_ranking_linear); 
		jijian_ranking_linear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent1 = new Intent(ContentframeActivity.this,RankingFirstActivity.class);  
				intent1.putExtra("group_id", group_id);
				// Passes the group count along with the current group's id and title.
				intent1.putExtra("listsize", list.size());   
				intent1.putExtra("title", title_text.getText());
				startActivity(intent1);
				m_picDownPop.dismiss(); 
			}
		});          
		
		Util.newColorPic(this, (TextView)customView.findViewById(R.id.add_group_pic), R.drawable.add_group, changeColorUtil.color()); 
		Util.newColorPic(this, jijian_ranking_pic, R.drawable.yijian_ranking, changeColorUtil.color()); 
		
		TextView add_group=(TextView) customView.findViewById(R.id.add_group);  
		TextView jijian_ranking=(TextView) customView.findViewById(R.id.jijian_ranking);  
		add_group.setTextColor(changeColorUtil.color());
		jijian_ranking.setTextColor(changeColorUtil.color());
		
		CustomListview listview=(CustomListview) customView.findViewById(R.id.rightdrawer_listview);
		listview.setFocusable(false); // 告诉此ListView失去焦点
		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Loads the chosen group, and marks it in the adapter straight away; home() closes
				// the popup once the data arrives.
				new PerformHomaPageasyn(ContentframeActivity.this).postHttp(mQueue, list.get(position).getGroup_id()); 
				adapter.setSelectItem(list.get(position).getGroup_id());
				adapter.notifyDataSetChanged(); 
			}
			
		});
		 
		// The current group_id is passed in so the adapter can mark the group now shown.
		adapter=new RightDrawerAdapter(this, list,group_id);
		listview.setAdapter(adapter);
		// The ranking entry needs more than one group and at least two of them with role "1" or
		// "2". For example, three groups with roles 1, 2 and 3 give num 2, so it shows; one group
		// hides it whatever the role.
		if(list.size()>1){ 
			if(num>=2){
				jijian_ranking_linear.setVisibility(View.VISIBLE);}
			else{
				jijian_ranking_linear.setVisibility(View.GONE); 
			}
		}else{ 
			jijian_ranking_linear.setVisibility(View.GONE); 
		} 
		
		m_picDownPop.setDimBackGroud(true);
		m_picDownPop.setContentView(customView);  
		m_picDownPop.setWindowSize((int) (DensityUtil.getScreenWidth(ContentframeActivity.this)*0.8), LayoutParams.MATCH_PARENT);
		m_picDownPop.setAnimationStyle(R.style.AnimationRightUp); 
		m_picDownPop.showAsLocation(Gravity.RIGHT, 0,0); 
	}         
	 
	/** 
	 * @category 分享
	 */
	public void share(StringBuilder date){
		// Called only from the share click, which always passes a built date.
		if(date!=null){
			try {
				// The link carries the stored token, the group id, the URL-encoded group name,
				// today's yyyy-MM-dd date and fixed type parameters. The share title joins the
				// label, the group name and the reformatted date plus 日.
				ShareDialogUtil.shareDialog(ContentframeActivity.this, "星辰绩效管理器，目标导向，敏捷管理！", ConstGloble.url + "newGroupShare"
						+ "/rank.php" 
						+ "?token="
						+ SPFUtile.getSharePreferensFinals("token", ContentframeActivity.this) 
						+ "&group_id="
						+ group_id   
						+ "&group_name="
						+ URLEncoder.encode(title_text.getText().toString(), "utf-8") 
						+ "&date="
						+ df 
						+ "&typeapp=1"
						+ "&mNewPageNO="+ ""
						+ "&limit="+""  
						+ "&type=10", "【绩效排名】"+title_text.getText()+date.toString()+"日", "2");
			} catch (UnsupportedEncodingException e) {
				// URLEncoder.encode throws this checked exception only for an unknown charset;
				// utf-8 must be supported by every Java platform.
				e.printStackTrace();
			}
		}
	}    
}
