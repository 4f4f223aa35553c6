/*
 * Shows a class's homework in two paged lists, one for new work that can be filtered by teacher
 * and one for the user's own work whose rows can be deleted, and two tabs switch between them.
 * getTeacher receives the teacher list, puts a synthetic first entry in front of it and then asks
 * for page one of both lists. The results come back through sp_classlist and sp_classlisttwo,
 * which read the shared page counters: page one replaces a list and later pages are added to it.
 * Search, a teacher chosen in the popup grid and a positive result from the upload screen each
 * reset paging and request again. A delete stores the row index in pos, sends a request, and
 * delect removes the row afterwards.
 */
package com.zenvafen.home.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.baidu.mobstat.StatService;
import com.custom.popupwindow.AddPopBianJiWindow;
import com.jalvibex.utils.SkinPackageUtil;
import com.ralnenor.zuoye.CaisiZuoyeDetailActivity;
import com.ralnenor.zuoye.DelWorkAsyn;
import com.ralnenor.zuoye.GetWorkListAsyn;
import com.ralnenor.zuoye.GetWorkTeacherAsyn;
import com.ralnenor.zuoye.PupGridviewTwoAdapter;
import com.ralnenor.zuoye.TeacherListBean;
import com.ralnenor.zuoye.UploadingDataTwoActivity;
import com.zenvafen.adapter.ZuoYeAdapter;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.WorkListModel;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.view.util.MorePageListView;
import com.renrolin.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the tabs, back button, search button and add entry, and as
 * the key listener for the search box so that Enter runs a search.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CaiSiZuoyeActivity extends BaseActivity implements  View.OnClickListener, View.OnKeyListener{
	Context context;//界面上下文
	ImageView leftBtn;//后退
	MorePageListView listview;
	ZuoYeAdapter adapter;
	ZuoYeAdapter adaptermy;//我的作业适配器
	TextView title_text;//标题
	TextView tv_new;//最新
	ImageView wytw;//我要提问
	TextView tv_quiz;//老师
	TextView tv_newimage;//老师名字下方箭头
	LinearLayout linear_new;//最新
	String mClassID;//班级ID
	ImageView zuixin_xian;//最新的底线
	TextView tv_zuoyebianji;//作业编辑
	RelativeLayout wytw_rl;//提问
	RelativeLayout tv_myrelative;//我的作业
	ImageView my_xian;//我的作业底部的线
	TextView tv_my;//我的作业
	/**
	 * Starts out as the new list's adapter data; once results arrive, the adapter is reloaded with
	 * list_two instead.
	 */
	List<WorkListModel> list=new ArrayList<WorkListModel>();
	/**
	 * Holds the rows of the new tab gathered across pages; item clicks subtract one from the list
	 * position before indexing into it.
	 */
	List<WorkListModel> list_two=new ArrayList<WorkListModel>();
	EditText et_search;//搜索框
	Button btn_clear_search_text;//搜索按钮
	MorePageListView my_listview;
	Drawable arrow_sh;
	Drawable xia_red;//下箭头
	Drawable arrow_three;
	/**
	 * Index of the selected teacher in the popup grid, where 0 means the unfiltered entry; it is
	 * highlighted again each time the popup opens.
	 */
	int position;
	/**
	 * Index into listbean of the row waiting for delete confirmation; onClick(int) sets it and
	 * delect reads it.
	 */
	int pos;
	boolean flag=true;
	boolean flag_two=true;
	PopupWindow popupWindow;//老师
	PupGridviewTwoAdapter pupGridviewAdapter;
	WindowManager.LayoutParams params;
	AddPopBianJiWindow addpopwindow;
	String type="0";//0最新  1我的
	/**
	 * True while the teacher popup counts as open; a tap on the new tab only opens the popup when
	 * this is false.
	 */
	boolean flag_three=false;
	boolean flag_four=false;
	boolean flag_five=false;
	boolean flag_sex=true;//用来判断时候更新数据
	/**
	 * An empty value means no teacher filter; refresh and load-more on the new tab reuse whatever
	 * the popup last set.
	 */
	String teacher_id="";//接口的老师ID
	/**
	 * Page counters for the two tabs; every request asks for 10 rows per page.
	 */
	int mNewPageNO = 1;
	int mMyPageNO = 1;
	/**
	 * Decides which tab's list a search reloads: "my" or anything else for the new tab.
	 */
	String getType="new";
	/**
	 * Element 0 is always the synthetic entry added by getTeacher, so grid position n maps
	 * directly to list_teachertwo.get(n).
	 */
	List<TeacherListBean> list_teachertwo=new ArrayList<TeacherListBean>();//老师名字数组
	List<WorkListModel> listbean=new ArrayList<WorkListModel>();//我的作业集合
	String[] title;//老师数组，显示的名字
	String string="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caisizuoye);
		context=CaiSiZuoyeActivity.this;
		// initView must run first, because changeColer colours views that only initView looks up.
		initView();
		changeColer();
	}
	@Override
	protected void onPause() {
		super.onPause();
		//---百度数据统计
		StatService.onPageEnd(this, "作业页面");
	}
	@Override
	protected void onResume() {
		super.onResume();
		//---百度数据统计
		StatService.onPageStart(this, "作业页面");
	}
	/**
	 * Parses the skin's title colours with Color.parseColor, which throws on a string it cannot
	 * parse, and applies the skin accent colour to the tab label, both underlines, the edit label,
	 * the teacher label and two icons.
	 */
	public void changeColer(){
		findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(context, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        ((TextView)findViewById(R.id.title_text)).setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        tv_new.setTextColor(SkinPackageUtil.getSkin_color());
        zuixin_xian.setBackgroundColor(SkinPackageUtil.getSkin_color());
        my_xian.setBackgroundColor(SkinPackageUtil.getSkin_color());
        tv_zuoyebianji.setTextColor(SkinPackageUtil.getSkin_color());
        tv_quiz.setTextColor(SkinPackageUtil.getSkin_color());
        Util.newColorPic(CaiSiZuoyeActivity.this, wytw, R.drawable.wytw_left_pic, SkinPackageUtil.getSkin_color());
        Util.newColorPic(CaiSiZuoyeActivity.this, tv_newimage, R.drawable.xia_red, SkinPackageUtil.getSkin_color());
	}
	private void initView() {
		// The class id is sent with every teacher, list and upload request on this screen.
		mClassID=getIntent().getStringExtra("class_id");
		wytw_rl=(RelativeLayout) findViewById(R.id.wytw_rl);
		wytw_rl.setOnClickListener(CaiSiZuoyeActivity.this);
		wytw=(ImageView) findViewById(R.id.wytw);
		//最新中的搜索框
		et_search=(EditText) findViewById(R.id.et_search);
		// et_search is looked up just above this request because getTeacher reads its text when it
		// asks for the first pages.
		new GetWorkTeacherAsyn(CaiSiZuoyeActivity.this).postHttp(mQueue,mClassID);
        // Keeps the window's attribute object so the popup code can dim the screen to 0.5 alpha
        // and restore it to 1.
        params = getWindow().getAttributes();
		linear_new=(LinearLayout) findViewById(R.id.new_linear);
		linear_new.setOnClickListener(CaiSiZuoyeActivity.this);//最新
		listview=(MorePageListView) findViewById(R.id.listview);
		title_text=(TextView) findViewById(R.id.title_text);
		tv_new=(TextView) findViewById(R.id.tv_new);
		tv_myrelative=(RelativeLayout) findViewById(R.id.tv_myrelative);
		tv_myrelative.setOnClickListener(CaiSiZuoyeActivity.this);
		tv_quiz=(TextView) findViewById(R.id.tv_quiz);
		tv_newimage=(TextView) findViewById(R.id.tv_newimage);
		tv_zuoyebianji=(TextView) findViewById(R.id.tv_zuoyebianji);
		tv_zuoyebianji.setOnClickListener(CaiSiZuoyeActivity.this);
		zuixin_xian=(ImageView) findViewById(R.id.zuixin_xian);
		my_xian=(ImageView) findViewById(R.id.my_xian);
		title_text.setText("作业");
		leftBtn=(ImageView) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(CaiSiZuoyeActivity.this);
		my_listview=(MorePageListView) findViewById(R.id.my_listview);
		tv_my=(TextView) findViewById(R.id.tv_my);
		  //点击每条事件
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent();
				intent.setClass(CaiSiZuoyeActivity.this, CaisiZuoyeDetailActivity.class);
				intent.putExtra("work_id", ""+list_two.get(position-1).getWork_id());//获取作业ID
				intent.putExtra("type", type);
				intent.putExtra("num","1");
				intent.putExtra("memid", ""+list_two.get(position-1).getMemid());//获取老师ID
				intent.putExtra("class_id",mClassID);
				intent.putExtra("title", list_two.get(position-1).getWork_title());
				// Request code 200 is not handled in onActivityResult, so coming back from the
				// detail screen does not reload anything.
				startActivityForResult(intent, 200);
			}
		});
		listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				onLoadMoreNew();
			}
		});
		listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				onRefreshNew();
			}
		});
		// The adapter's type argument is "1" for both lists; only the data passed later through
		// reloadData tells them apart.
		adapter=new ZuoYeAdapter(CaiSiZuoyeActivity.this, list, "1");
		listview.setAdapter(adapter);  
        //我的作业上拉加载
		my_listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				onLoadMoreMy();
			}
		});
		//我的作业下拉刷新
		my_listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				onRefreshMy();
			}
		});
        //我的作业列表点击事件
		my_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent();
				intent.setClass(CaiSiZuoyeActivity.this, CaisiZuoyeDetailActivity.class);
				intent.putExtra("work_id", ""+listbean.get(position-1).getWork_id());//获取作业ID
				intent.putExtra("type", type);
				intent.putExtra("num","1");
				intent.putExtra("memid", ""+listbean.get(position-1).getMemid());//获取老师ID
				intent.putExtra("class_id",mClassID);
				intent.putExtra("title", listbean.get(position-1).getWork_title());
				startActivityForResult(intent, 200);
			}
		}); 
		//长按删除
		my_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Turns the list position into a zero-based index into listbean, the same shift
				// used for item clicks, and consumes the long press so no click follows.
				onClick(position-1);
				return true;
			}
		});
		adaptermy=new ZuoYeAdapter(CaiSiZuoyeActivity.this, listbean, "1");
		my_listview.setAdapter(adaptermy);
		et_search.setOnKeyListener(CaiSiZuoyeActivity.this);
		btn_clear_search_text=(Button) findViewById(R.id.btn_clear_search_text);
		btn_clear_search_text.setOnClickListener(CaiSiZuoyeActivity.this);
		// Paging and pull refresh stay off for both lists until their first results arrive and the
		// result handlers switch them on.
		listview.setCanLoadMore(false);
		listview.setCanRefresh(false); 
		my_listview.setCanLoadMore(false);
		my_listview.setCanRefresh(false);
	}
	/**
	 * Moves to the next page before requesting, so from page 1 it asks for page 2 with the current
	 * teacher filter and search text.
	 */
	private void onLoadMoreNew(){
		mNewPageNO = mNewPageNO+1;
		new GetWorkListAsyn(CaiSiZuoyeActivity.this).postHttp(mQueue, "new",mClassID,teacher_id,""+mNewPageNO,
				"10",et_search.getText().toString());
	}
	private void onRefreshNew(){
			mNewPageNO = 1;
			new GetWorkListAsyn(CaiSiZuoyeActivity.this).postHttp(mQueue, "new",mClassID,teacher_id,"1",
					"10",et_search.getText().toString());
		}
	/**
	 * Requests for the my tab always send an empty teacher id, so the teacher filter never applies
	 * there.
	 */
	private void onLoadMoreMy() {
		mMyPageNO = mMyPageNO +1;
		new GetWorkListAsyn(CaiSiZuoyeActivity.this).postHttp(mQueue, "my",mClassID,"",""+mMyPageNO,"10",
				et_search.getText().toString());
    }
    private void onRefreshMy() {
		mMyPageNO = 1;
		new GetWorkListAsyn(CaiSiZuoyeActivity.this).postHttp(mQueue, "my",mClassID,"","1","10",
				et_search.getText().toString());
	}
    /**
     * Ends both the refresh and load-more indicators, because a single result handler serves both
     * actions; it does nothing if the list view is not yet assigned.
     */
    public void overRefresh(){
		if(null==listview){
			return;
		}
		listview.onRefreshComplete();
		listview.onLoadMoreComplete();
	}
	public void overRefreshmy(){
		if(null==my_listview){
			return;
		}
		my_listview.onRefreshComplete();
		my_listview.onLoadMoreComplete();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_clear_search_text:
			search();
			break;
		case R.id.leftBtn:
			CaiSiZuoyeActivity.this.finish();
			break;
		case R.id.wytw_rl:
            // Passes the teacher list, including the synthetic first entry, to the upload screen;
            // its result comes back under request code 100.
            Intent intent=new Intent(CaiSiZuoyeActivity.this,UploadingDataTwoActivity.class);
            intent.putExtra("list_teachertwo",(Serializable) list_teachertwo);
            intent.putExtra("class_id",mClassID);
			startActivityForResult(intent, 100);
			break;
		case R.id.new_linear:
			getType="new";
			tv_zuoyebianji.setVisibility(View.INVISIBLE);
			if (tv_zuoyebianji.getVisibility() == View.INVISIBLE) {
				adapter.notifyDataSetChanged();
			}
			type="0";
			zuixin_xian.setVisibility(View.VISIBLE);
			my_xian.setVisibility(View.GONE);
			tv_my.setTextColor(ContextCompat.getColor(this,R.color.text));
			tv_new.setTextColor(SkinPackageUtil.getSkin_color());
			// Example: after the my tab is selected flag_three is true, so the first tap on the
			// new tab only switches back and clears the flag, and a second tap opens the popup.
			if(flag_three){
				flag_three=false;
				params.alpha =1f;
		        getWindow().setAttributes(params);
		        Util.newColorPic(CaiSiZuoyeActivity.this, tv_newimage, R.drawable.xia_red, SkinPackageUtil.getSkin_color());
			}else{
				// The popup hangs below the new tab's underline, and the saved teacher index is
				// marked as selected again.
				pupUp(list_teachertwo,zuixin_xian);
				pupGridviewAdapter.selectItem(position);
				pupGridviewAdapter.notifyDataSetChanged();
				flag_three=true;
				flag_four=true;
			}
			my_listview.setVisibility(View.GONE);
			listview.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_myrelative:
			getType="my";
			flag_sex=false;
			// Setting this makes the next tap on the new tab switch back without opening the
			// teacher popup.
			flag_three=true;
			tv_zuoyebianji.setVisibility(View.GONE);
			type="1";
			my_xian.setVisibility(View.VISIBLE);
			zuixin_xian.setVisibility(View.GONE);
			tv_my.setTextColor(SkinPackageUtil.getSkin_color());
			tv_new.setTextColor(ContextCompat.getColor(this,R.color.text));
			tv_newimage.setBackground(arrow_three);
			my_listview.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
			
			break;
		default:
			break;
		}
	}
    //老师列表，从0开始
	public void pupUp(List<TeacherListBean> list_two,ImageView imageview) {
		flag=false;
		LinearLayout pop_layout = new LinearLayout(this);
		LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		pop_layout.setLayoutParams(para);
		pop_layout.setBackgroundResource(R.color.white);
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = mLayoutInflater.inflate(R.layout.activity_pupupgradelist, null);
		GridView gridview_studygroup = (GridView) v.findViewById(R.id.pupup_grid);
		pupGridviewAdapter = new PupGridviewTwoAdapter(list_two, CaiSiZuoyeActivity.this);
		gridview_studygroup.setAdapter(pupGridviewAdapter);
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        Util.newColorPic(CaiSiZuoyeActivity.this, tv_newimage, R.drawable.xia_red, SkinPackageUtil.getSkin_color());
		
		gridview_studygroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// Position 0 clears the teacher filter; any other position filters by that
				// teacher's member id, and both cases restart at page 1.
				if(position==0){
					mNewPageNO=1;
					teacher_id="";
					new GetWorkListAsyn(CaiSiZuoyeActivity.this).postHttp(mQueue, "new", mClassID, teacher_id , "1","10",et_search.getText().toString());
				}else{
					mNewPageNO=1;
					new GetWorkListAsyn(CaiSiZuoyeActivity.this).postHttp(mQueue, "new", mClassID, ""+list_teachertwo.get(position).getMemid() , "1","10",et_search.getText().toString());
				    teacher_id=""+list_teachertwo.get(position).getMemid();
				}
				CaiSiZuoyeActivity.this.position=position;
				pupGridviewAdapter.selectItem(CaiSiZuoyeActivity.this.position);
				pupGridviewAdapter.notifyDataSetChanged();
				// The tab label shows the chosen teacher's name, or the synthetic entry's label
				// when position 0 is picked.
				tv_new.setText(list_teachertwo.get(position).getTeacher_name());
				popupWindow.dismiss();
				params.alpha=1f;
		        getWindow().setAttributes(params);
		        Util.newColorPic(CaiSiZuoyeActivity.this, tv_newimage, R.drawable.xia_red, SkinPackageUtil.getSkin_color());
			}
		});
		//新建一个弹窗
		popupWindow = new PopupWindow(v, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		//给弹出窗口设置一个背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Focusable and outside-touchable let a tap outside the popup close it, and the background
		// set above is what lets that tap reach it; onDismiss then restores alpha and clears
		// flag_three.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(imageview);//在view的下方显示
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				flag_three=false;
				params.alpha = 1f;
				getWindow().setAttributes(params);
				Util.newColorPic(CaiSiZuoyeActivity.this, tv_newimage, R.drawable.xia_red, SkinPackageUtil.getSkin_color());
			}
		});
	}
	/**
	 * Overload called on long press: it saves the index in pos, so the OK handler and delect later
	 * use the same row, and asks for confirmation in a dialog that cannot be dismissed by touching
	 * outside it.
	 */
	public void onClick(final int pos) {
		this.pos=pos;
		final AlertDialogBase alertDialogBase=new AlertDialogBase(this,0.8,-1.0);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setMessage("确定要删除此作业？");
		alertDialogBase.setCanceledOnTouchOutside(false);
		alertDialogBase.show();
		alertDialogBase.setCancle("取消");
		alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
			//监听事件
			@Override
			public void onBtnClicked() {
				adapter.notifyDataSetChanged();
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setOK("确定");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				// Sends the work id of the stored row; the row stays in the list until delect
				// runs.
				new DelWorkAsyn(CaiSiZuoyeActivity.this).postHttp(mQueue,listbean.get(CaiSiZuoyeActivity.this.pos).getWork_id(),
						ConstGloble.delwork);
				alertDialogBase.dismiss();
			}
		});
	}
	//最新作业列表数据
	public void sp_classlist(List<WorkListModel> list_two) {
		// An empty page turns load-more off; on page 1 the refresh setting is decided again just
		// below.
		if(list_two.size()==0){
			listview.setCanLoadMore(false);
			listview.setCanRefresh(true);
		}
		this.overRefresh();
		// Example: page 1 with no rows clears the list and turns refresh off, while page 3 with no
		// rows keeps the rows already loaded and leaves refresh on.
		if(mNewPageNO==1){
			this.list_two.clear();
			if(list_two.size()<=0){
				listview.setCanRefresh(false);
			}else{
				listview.setCanRefresh(true);
			}
		}
		this.list_two.addAll(list_two);
		// A page shorter than 10 rows counts as the last one: 7 rows stops load-more, while
		// exactly 10 keeps it on even if the next page turns out empty.
		if(list_two.size()<10){
			listview.setCanLoadMore(false);
		}else{
			listview.setCanLoadMore(true);
		}
		adapter.reloadData(this.list_two);
		adapter.notifyDataSetChanged();
	}
	//老师的列表
	public void getTeacher(List<TeacherListBean> list_two) {
		// The first page requests for both tabs are only sent here, once the teacher list has been
		// rebuilt with its synthetic first entry.
		list_teachertwo.clear();
		TeacherListBean teacherlistbean=new TeacherListBean();
		teacherlistbean.setTeacher_name("最新");
		list_teachertwo.add(teacherlistbean);
		if (list_two.size()>0) {
			for(int i=0;i<list_two.size();i++){
				list_teachertwo.add(list_two.get(i));
			}
		}
		new GetWorkListAsyn(CaiSiZuoyeActivity.this).postHttp(mQueue, "new", mClassID, teacher_id , "1","10",et_search.getText().toString());
		new GetWorkListAsyn(CaiSiZuoyeActivity.this).postHttp(mQueue, "my", mClassID, "", "1","10",et_search.getText().toString());
	}
	/**
	 * Removes the confirmed row from the my list by its stored index, then drops any row in the
	 * new tab whose work id, as a string, equals msg.
	 */
	public void delect(String msg) {
		listbean.remove(pos);
		adaptermy.notifyDataSetChanged();
		for (int i = 0; i < list_two.size(); i++) {
			if(msg.equals(""+list_two.get(i).getWork_id())){
				list_two.remove(i);
			}
		}
		adapter.notifyDataSetChanged();
		Toast.makeText(CaiSiZuoyeActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A closed screen that sets no result intent returns here without reloading.
		if(null ==data){
			return;
		}
		if (requestCode ==100) {
			// The upload screen signals a new item with the string "true" under this key, and then
			// both tabs are reloaded from page 1.
			String msg=data.getStringExtra("flag_five");
			flag_sex=false;
			if (msg.equals("true")) {
				mNewPageNO=1;
				mMyPageNO=1;
				onRefreshNew();
				onRefreshMy();
			}
		}
	}
	/**
	 * Works like sp_classlist but for the my tab, using mMyPageNO, listbean and adaptermy.
	 */
	public void sp_classlisttwo(List<WorkListModel> list_two) {
		if(list_two.size()==0){
			my_listview.setCanLoadMore(false);
			my_listview.setCanRefresh(true);
		}
		this.overRefreshmy();
		if(mMyPageNO==1){
			this.listbean.clear();
			if(list_two.size()<=0){
				my_listview.setCanRefresh(false);
			}else{
				my_listview.setCanRefresh(true);
			}
		}
		this.listbean.addAll(list_two);
		if(list_two.size()<10){
			my_listview.setCanLoadMore(false);
		}else{
			my_listview.setCanLoadMore(true);
		}
		adaptermy.reloadData(this.listbean);
		adaptermy.notifyDataSetChanged();
	}
	//搜索
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Reacts only to the Enter key being released, hiding the keyboard before searching and
		// consuming the event; any other key event goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_UP) {
			InputMethodManager inputManager = 
            		 (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);  
            inputManager.hideSoftInputFromWindow(et_search.getWindowToken(),0);
			search();
			return true;
		}
		return false;
	}
	/**
	 * Resets both page counters but reloads only the visible tab, so the other tab's next
	 * load-more asks for page 2 of its old query.
	 */
	private void search(){
		mNewPageNO=1;
		mMyPageNO=1;
		string=et_search.getText().toString();
		if (getType.equals("my")) {
			new GetWorkListAsyn(CaiSiZuoyeActivity.this).postHttp(mQueue, "my", mClassID ,"" , "1","10",et_search.getText().toString());
		}else{
			new GetWorkListAsyn(CaiSiZuoyeActivity.this).postHttp(mQueue, "new", mClassID, teacher_id , "1","10",et_search.getText().toString());
		}
	}
}
