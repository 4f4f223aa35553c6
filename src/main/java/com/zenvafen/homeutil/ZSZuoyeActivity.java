/*
 * Shows two paged lists of assignments for the class id in the launching intent: a latest list
 * filled by "new" requests and a personal list filled by "my" requests, switched by two tabs so
 * only one list view is visible at a time. Every fetch goes through ZSGetWorkListAsyn with the
 * class id, a page number and the current search text. sp_classlist and sp_classlisttwo merge each
 * returned page into list_two and listbean. The personal list is first fetched when its tab is
 * opened, and my_type records that. Long-pressing a personal row asks for confirmation, then sends
 * a delete request; delect removes the row from both lists.
 */
package com.zenvafen.homeutil;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.custom.popupwindow.AddPopBianJiWindow;
import com.ralnenor.zuoye.CaisiZuoyeDetailActivity;
import com.ralnenor.zuoye.DelWorkAsyn;
import com.ralnenor.zuoye.PupGridviewTwoAdapter;
import com.zenvafen.adapter.ZuoYeAdapter;
import com.zenvafen.asyn.ZSGetWorkListAsyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.WorkListModel;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.view.util.MorePageListView;
import com.renrolin.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *  作业
 *
 */
@TargetApi(16)
public class ZSZuoyeActivity extends BaseActivity  implements View.OnClickListener,View.OnKeyListener{

	WindowManager.LayoutParams params;
	PupGridviewTwoAdapter pupGridviewAdapter;// 设置adapter
	Drawable xia_red;
	PopupWindow popupWindow;// 设置PopupWindow
	String[] title;
	ZuoYeAdapter adapter,adaptermy;// 设置adapter
	Drawable arrow_sh, arrow_three;

	ImageView  leftBtn;
	TextView  tv_new;//最新
	LinearLayout  linear_new;//最新

	MorePageListView listview;// 获取最新数据
	List<WorkListModel> list = new ArrayList<WorkListModel>();
	/**
	 * Rows of the latest list; adapter holds this same list object, so it is cleared and refilled
	 * in place, never replaced.
	 */
	List<WorkListModel> list_two = new ArrayList<WorkListModel>();
	AddPopBianJiWindow addpopwindow;//弹框

	/**
	 * Index into listbean of the row picked for deletion; onClick(int) sets it, and the OK
	 * listener and delect both read it.
	 */
	int position,pos;

	boolean flag = true;
	boolean flag_two = true;

	/**
	 * Passed unchanged as the "type" extra to the detail screen; nothing here changes it from "0".
	 */
	String type="0";
	String my_type="";// 非空表示“我的”列表已加载过
	boolean flag_three = false;
	boolean flag_four = false;
	boolean flag_five = false;
	boolean flag_sex = true;

	/**
	 * Page number of the latest list, starting at 1; when it is 1, sp_classlist clears list_two
	 * before adding rows.
	 */
	int page = 1;
	/**
	 * Page number of the personal list, used by sp_classlisttwo in the same way.
	 */
	int pagetwo = 1;
	String getType = "latest";// "my" 表示当前显示我的列表，其余为最新列表

	MorePageListView my_listview;
	List<WorkListModel> listbean = new ArrayList<WorkListModel>();
	TextView title_text,tv_quiz,tv_zuoyebianji,tv_newimage,tv_my;
	Button btn_clear_search_text;
	RelativeLayout tv_myrelative;
	/**
	 * Copy of the search text taken in search and onActivityResult; the requests themselves read
	 * et_search directly.
	 */
	String string="";
	ImageView zuixin_xian,my_xian,wytw;
	EditText et_search;
	RelativeLayout wytw_rl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caisizuoye);
		initView();
		// changeColer uses views bound by initView, so it must run after it.
		changeColer();
		// Only the latest list is loaded at start: page 1, with whatever text the search field
		// holds.
		new ZSGetWorkListAsyn(this).postHttp(mQueue,"new", getIntent().getStringExtra("class_id"),"1",et_search.getText().toString());
	}

	/**
	 * Tints the title bar, the latest tab text, both underline bars, two text buttons and the wytw
	 * image with changeColorUtil's color.
	 */
	public void changeColer(){
		((RelativeLayout)findViewById(R.id.title_bar_layout)).setBackgroundColor(changeColorUtil.color());
		tv_new.setTextColor(changeColorUtil.color());
		zuixin_xian.setBackgroundColor(changeColorUtil.color());
		my_xian.setBackgroundColor(changeColorUtil.color());
		tv_zuoyebianji.setTextColor(changeColorUtil.color());
		tv_quiz.setTextColor(changeColorUtil.color());
		Util.newColorPic(this, wytw, R.drawable.wytw_left_pic, changeColorUtil.color());
	}

	/**
	 * For each list, load-more increments that list's own page counter and refresh resets it to 1
	 * before sending a new request with the current search text.
	 */
	private void initView() {
		wytw_rl=(RelativeLayout)findViewById(R.id.wytw_rl);
		wytw_rl.setOnClickListener(this);
		wytw=(ImageView)findViewById(R.id.wytw);
		et_search=(EditText)findViewById(R.id.et_search);
		params = getWindow().getAttributes();

		linear_new=(LinearLayout)findViewById(R.id.new_linear);
		linear_new.setOnClickListener(this);
		listview=(MorePageListView)findViewById(R.id.listview);
		title_text=(TextView)findViewById(R.id.title_text);
		tv_new = (TextView)findViewById(R.id.tv_new);
		//最新与我的权限改变
		tv_myrelative=(RelativeLayout)findViewById(R.id.tv_myrelative);
		tv_myrelative.setOnClickListener(this);
		tv_quiz=(TextView)findViewById(R.id.tv_quiz);
		tv_newimage=(TextView)findViewById(R.id.tv_newimage);
		tv_newimage.setVisibility(View.GONE);
		tv_zuoyebianji=(TextView)findViewById(R.id.tv_zuoyebianji);
		tv_zuoyebianji.setOnClickListener(this);

		zuixin_xian=(ImageView)findViewById(R.id.zuixin_xian);
		my_xian=(ImageView)findViewById(R.id.my_xian);

		title_text.setText(getIntent().getStringExtra("title"));
		leftBtn = (ImageView) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);

		my_listview=(MorePageListView)findViewById(R.id.my_listview);
		tv_my=(TextView)findViewById(R.id.tv_my);


		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.setClass(ZSZuoyeActivity.this, CaisiZuoyeDetailActivity.class);
				// Clicked positions are one ahead of list_two, so position 1 reads index 0.
				intent.putExtra("work_id", list_two.get(position-1).getWork_id() + "");
				intent.putExtra("type", type);
				intent.putExtra("num", "2");
				intent.putExtra("memid", list_two.get(position-1).getMemid() + "");
				intent.putExtra("class_id", getIntent().getStringExtra("class_id"));
				intent.putExtra("title", list_two.get(position-1).getWork_title());
				// onActivityResult checks only resultCode 100, whatever request code was used.
				startActivityForResult(intent, 200);
			}
		});

		// 刷新
		listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				page++;
				new ZSGetWorkListAsyn(ZSZuoyeActivity.this).postHttp(mQueue,"new", getIntent().getStringExtra("class_id"),page+"",et_search.getText().toString());
			}
		});
		listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				new ZSGetWorkListAsyn(ZSZuoyeActivity.this).postHttp(mQueue,"new", getIntent().getStringExtra("class_id"),"1",et_search.getText().toString());
			}
		});
		adapter=new ZuoYeAdapter(ZSZuoyeActivity.this, list_two, "1");
		listview.setAdapter(adapter);



		my_listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				pagetwo++;
				new ZSGetWorkListAsyn(ZSZuoyeActivity.this).postHttp(mQueue,"my", getIntent().getStringExtra("class_id"),pagetwo+"",et_search.getText().toString());
			}
		});
		my_listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				pagetwo = 1;
				new ZSGetWorkListAsyn(ZSZuoyeActivity.this).postHttp(mQueue,"my", getIntent().getStringExtra("class_id"),"1",et_search.getText().toString());

			}
		});
		my_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent intent = new Intent();
				intent.setClass(ZSZuoyeActivity.this, CaisiZuoyeDetailActivity.class);
				intent.putExtra("work_id", listbean.get(position-1).getWork_id() + "");
				intent.putExtra("type", type);
				intent.putExtra("num", "2");
				intent.putExtra("memid", listbean.get(position-1).getMemid() + "");
				intent.putExtra("class_id", getIntent().getStringExtra("class_id"));
				intent.putExtra("title", listbean.get(position-1).getWork_title());
				startActivityForResult(intent, 200);
			}
		});
		// Returning true consumes the long press, so the same touch does not also fire the item
		// click that opens the detail screen.
		my_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Shifts by one, as in the click handlers, to get the listbean index.
				onClick(position - 1);
				return true;
			}
		});
		adaptermy=new ZuoYeAdapter(ZSZuoyeActivity.this, listbean, "1");
		my_listview.setAdapter(adaptermy);
		et_search.setOnKeyListener(this);
		btn_clear_search_text=(Button)findViewById(R.id.btn_clear_search_text);
		btn_clear_search_text.setOnClickListener(this);


		// Both lists start with paging and pull-to-refresh off. The sp_classlist methods turn
		// refresh on once a page arrives, and turn load-more on only for a full page.
		listview.setCanLoadMore(false);
		listview.setCanRefresh(false);

		my_listview.setCanLoadMore(false);
		my_listview.setCanRefresh(false);

	}


	/**
	 * Stops any refresh or load-more indicator on the latest list. The null check covers a call
	 * made before initView has bound the view.
	 */
	public void overRefresh() {
		if (listview == null) {
			return;
		}
		listview.onRefreshComplete();
		listview.onLoadMoreComplete();
	}

	public void overRefreshmy() {
		if (my_listview == null) {
			return;
		}
		my_listview.onRefreshComplete();
		my_listview.onLoadMoreComplete();
	}


	// 点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.wytw_rl:
				// Opens the add screen with request code 100; a result code of 100 triggers a
				// reload in onActivityResult.
				Intent intent=new Intent(this,ZSAddZYActivity.class);
				intent.putExtra("class_id", getIntent().getStringExtra("class_id"));
				startActivityForResult(intent,100);
				break;
			case R.id.leftBtn:
				finish();
				break;
			case R.id.new_linear:
				// Switching to the latest tab changes only visibility and colors; no request is
				// sent.
				getType = "new";
				zuixin_xian.setVisibility(View.VISIBLE);
				my_xian.setVisibility(View.GONE);
				tv_my.setTextColor(ContextCompat.getColor(this, R.color.text));
				tv_new.setTextColor(changeColorUtil.color());
				my_listview.setVisibility(View.GONE);
				listview.setVisibility(View.VISIBLE);
				break;
			case R.id.tv_myrelative:
				getType="my";
				my_xian.setVisibility(View.VISIBLE);
				zuixin_xian.setVisibility(View.GONE);
				tv_my.setTextColor(changeColorUtil.color());
				tv_new.setTextColor(ContextCompat.getColor(this, R.color.text));
				my_listview.setVisibility(View.VISIBLE);
				listview.setVisibility(View.GONE);
				// Only the first opening of the personal tab sends a request (page 1); later
				// switches just toggle visibility.
				if(TextUtils.isEmpty(my_type)){
					my_type="1";
					new ZSGetWorkListAsyn(this).postHttp(mQueue,"my", getIntent().getStringExtra("class_id"),"1",et_search.getText().toString());
				}

				break;
			case R.id.btn_clear_search_text:
				// Runs search with the field's current text.
				search();
				break;
			default:
				break;
		}
	}

	/**
	 * Shows a confirmation dialog for deleting listbean[position]. The index is stored in pos so
	 * the OK listener and delect work on the same row.
	 */
	public void onClick(int position) {
		pos = position;
		AlertDialogBase builder = new AlertDialogBase(this,0.8,-1.0);
		builder.setTitle("提示");
		builder.setMessage("确定要删除此作业？");
		builder.setCanceledOnTouchOutside(false);
		builder.show();
		builder.setCancle("取消");
		builder.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				adapter.notifyDataSetChanged();
				builder.dismiss();
			}
		});
		builder.setOK("确定");
		builder.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				// Deletes using the work_id of the row at pos, posted to ConstGloble.zs_delWork.
				new DelWorkAsyn(ZSZuoyeActivity.this).postHttp(mQueue, listbean.get(pos).getWork_id(), ConstGloble.zs_delWork);
				builder.dismiss();
			}
		});


	}

	/**
	 * Merges one page of latest rows: page 1 replaces list_two, and later pages are appended. A
	 * page of fewer than 21 rows is treated as the last, so 20 rows turns load-more off and 21
	 * leaves it on. Refresh stays enabled in both cases.
	 */
	public void sp_classlist(List<WorkListModel> list_tw) {
		if(list_tw.size()==0){
			listview.setCanLoadMore(false);
			listview.setCanRefresh(true);
		}
		// Ends the loading indicators before the data changes.
		overRefresh();
		if (page == 1) {
			list_two.clear();
		}
		list_two.addAll(list_tw);

		if(list_tw.size()<21){
			listview.setCanLoadMore(false);
			listview.setCanRefresh(true);
		}else{
			listview.setCanLoadMore(true);
			listview.setCanRefresh(true);
		}
		adapter.notifyDataSetChanged();
	}


	/**
	 * Removes the listbean row at pos, which must still point at the row confirmed in
	 * onClick(int). It then drops latest-list rows whose work_id equals the deleted one and
	 * refreshes both adapters.
	 */
	public void delect(String work_id){
		listbean.remove(pos);
		adaptermy.notifyDataSetChanged();

		for (int i = 0; i < list_two.size(); i++) {
			if (work_id.equals(list_two.get(i).getWork_id())) {
				list_two.remove(i);
			}
		}
		adapter.notifyDataSetChanged();
		Toast.makeText(this,"删除成功",Toast.LENGTH_SHORT).show();
	}


	/**
	 * Same merging as sp_classlist, applied to listbean with pagetwo, including the same 21-row
	 * threshold for load-more.
	 */
	public void sp_classlisttwo(List<WorkListModel> list_tw) {
		if(list_tw.size()==0){
			my_listview.setCanLoadMore(false);
			my_listview.setCanRefresh(true);
		}
		overRefreshmy();
		if (pagetwo == 1) {
			listbean.clear();
		}
		listbean.addAll(list_tw);
		if(list_tw.size()<21){
			my_listview.setCanLoadMore(false);
			my_listview.setCanRefresh(true);
		}else{
			my_listview.setCanLoadMore(true);
			my_listview.setCanRefresh(true);
		}
		adaptermy.notifyDataSetChanged();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Acts only on Enter when the key is released, so the key-down event does not start a
		// second search. Returning false for other keys lets the field handle normal typing.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
			search();
			return true;
		}
		return false;
	}

	/**
	 * Resets both page counters but reloads page 1 only of the list chosen by getType; the other
	 * list keeps its old rows until it is refreshed itself.
	 */
	private void search() {
		page = 1;
		pagetwo = 1;
		string=et_search.getText().toString();
		if(getType.equals("my")){
			new ZSGetWorkListAsyn(this).postHttp(mQueue,"my", getIntent().getStringExtra("class_id"),"1",et_search.getText().toString());
		}else{
			new ZSGetWorkListAsyn(this).postHttp(mQueue,"new", getIntent().getStringExtra("class_id"),"1",et_search.getText().toString());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 100 from any started screen reloads page 1 of the latest list, and of the
		// personal list only if my_type shows it has already been opened.
		if(resultCode==100){
			page = 1;
			pagetwo = 1;
			string=et_search.getText().toString();
			new ZSGetWorkListAsyn(this).postHttp(mQueue,"new", getIntent().getStringExtra("class_id"),"1",et_search.getText().toString());
			if(!TextUtils.isEmpty(my_type)){
				new ZSGetWorkListAsyn(this).postHttp(mQueue,"my", getIntent().getStringExtra("class_id"),"1",et_search.getText().toString());
			}
		}
	}
}
