/*
 * Shows the user's paged fund list with pull-to-refresh, load-more, three sort orders and a
 * long-press popup to pin, unpin or delete an entry. Every load goes through asyn, which sends
 * page, order_type and order_seq with MyChooseasyn. getModers and getErrorModers take a loaded
 * page or a failure, and both call overRefresh to end the list view's spinners. Refresh and sort
 * changes reset page to 1, so getModers replaces rather than appends. updateFundTop and isDell
 * apply a pin or delete to list and clear isFlag, so leaving reports result 1.
 */
package com.jalvibex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalvibex.R;
import com.jalvibex.adapter.MyOptionalAdapter;
import com.jalvibex.adapter.ZXAdapter;
import com.jalvibex.base.BaseActivity_Fund;
import com.jalvibex.model.MyChooseModel;
import com.jalvibex.net.IsChooseasyn;
import com.jalvibex.net.MyChooseasyn;
import com.jalvibex.net.UpdateFundTopAsyn;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.ToastUtils;
import com.jalvibex.utils.Util;
import com.jalvibex.view.MorePageListView;

import java.util.ArrayList;
import java.util.List;

public class DiagnoseSingleMoreActivity extends BaseActivity_Fund implements View.OnClickListener {
	LinearLayout dzf_linear, jingzi_linear;// 今日 与 净值
	View leftBtn;
	List<MyChooseModel> list = new ArrayList<MyChooseModel>();
	MorePageListView right_listview;
	ImageView top_pic, bottom_pic;// 涨跌
	ImageView jz_top_pic, jz_bottom_pic;// 净值
	TextView moren_tv, dzf_tv, jz_tv;
	TextView title_text;
	MyOptionalAdapter myOptionalAdapter;
	PopupWindow popupWindow;
	/**
	 * 1-based page counter; refresh and every sort change reset it to 1, and load-more increments
	 * it before requesting.
	 */
	int page = 1; // 页数
	Context context;
	/**
	 * Empty means default order; updateFundTop checks this to decide whether pinning moves rows.
	 */
	String order_type = "";
	String order_seq = "";
	List<String> list_string = new ArrayList<String>();
	/**
	 * Pin value to send for the row the popup was opened on, always the opposite of that row's
	 * current is_top; set in pupUp and read when the popup's first entry is tapped.
	 */
	String is_top = "";
	/**
	 * Per-column toggles where true means the next tap on that column sorts ascending; each column
	 * keeps its own state, so switching columns leaves the other's toggle as it was.
	 */
	boolean order_type_isFlag = true;
	boolean order_seq_isFlag = true;
	boolean isFlag = true;//判断是否更新过 更新过则返回时通知上个页面刷新
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_more);
		// context must be set before changeColor, which passes it to Util.newColorPic.
		context = this;
		initView();
		changeColor();
		// Runs after initView, so right_listview and the adapter exist before any result is
		// handled.
		asyn();
	}

	public void asyn() {
		// Reads page and the order fields at call time, so callers set them first.
		new MyChooseasyn(this).postHttp(mQueue, "10", page, "2", order_type, order_seq);
	}

	public void changeColor() {
		findViewById(R.id.title_bar_layout).setBackgroundColor(
				Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
		Util.newColorPic(context, leftBtn, R.drawable.img_back,
				Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
		title_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
		moren_tv.setTextColor(SkinPackageUtil.getSkin_color());
	}

	private void initView() {
		top_pic = (ImageView) findViewById(R.id.top_pic);
		bottom_pic = (ImageView) findViewById(R.id.bottom_pic);
		dzf_tv = (TextView) findViewById(R.id.dzf_tv);
		jz_tv = (TextView) findViewById(R.id.jz_tv);
		jz_top_pic = (ImageView) findViewById(R.id.jz_top_pic);
		jz_bottom_pic = (ImageView) findViewById(R.id.jz_bottom_pic);
		dzf_linear = (LinearLayout) findViewById(R.id.dzf_linear);
		dzf_linear.setOnClickListener(this);
		jingzi_linear = (LinearLayout) findViewById(R.id.jingzi_linear);
		jingzi_linear.setOnClickListener(this);
		moren_tv = (TextView) findViewById(R.id.moren_tv);
		moren_tv.setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("我的自选");
		leftBtn = findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//执行过操作 再通知上个页面更新
				if(!isFlag) {
					setResult(1);
				}
				finish();
			}
		});
		right_listview = (MorePageListView) findViewById(R.id.right_myoptional_listview);
		right_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(DiagnoseSingleMoreActivity.this,SingleFundInformationActivity.class);
				// The list view's positions run one ahead of list indexes, so position-1 is the
				// tapped fund; the long-press handler uses the same offset.
				intent.putExtra("fund_code", list.get(position-1).getFund_code());
				intent.putExtra("numstring","1");
				startActivity(intent);
			}
		});
		right_listview.setCanRefresh(true);
		right_listview.setCanLoadMore(true);
		right_listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener()
		{

			@Override
			public void onLoadMore() {
				// Incremented before the request, so getModers sees page > 1 and appends.
				page++;
				asyn();
			}
		});
		right_listview.setOnRefreshListener(new MorePageListView.OnRefreshListener()
		{

			@Override
			public void onRefresh() {
				// Back to page 1, so getModers clears the list before adding.
				page=1;
				asyn();
			}
		});
		// This callback receives a list index directly, without the one-position offset the list
		// view listeners apply.
		myOptionalAdapter = new MyOptionalAdapter(this, list,
				new MyOptionalAdapter.updataList() {
					@Override
					public void updataAdapter(int position, ImageView iv_zd) {
						Intent intent = new Intent(DiagnoseSingleMoreActivity.this,
								WarningRemindActivityTwo.class);
						intent.putExtra("type", "two");
						intent.putExtra("name", list.get(position).getFund_short_name());
						intent.putExtra("value", list.get(position).getFund_code());
						startActivity(intent);
					}
				});
		right_listview.setAdapter(myOptionalAdapter);
		//长点击事件 进行编辑
		right_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id){
				// Without network the long press is still consumed by returning true, but no popup
				// appears.
				if (DensityUtil.isHasNetWork(DiagnoseSingleMoreActivity.this)){
					pupUp(parent,view,position-1);
				}
				return true;
			}
		});
		//追踪按下点，按下后记录按下点坐标
		right_listview.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only the down point is stored into pRaw; returning false leaves clicks, long
				// presses and scrolling to the list view.
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					int x = (int) event.getRawX();
					int y  = (int) event.getRawY();
					pRaw.set(x, y);
				}
				return false;
			}

		});

	}

	// 长按事件监听回调后弹框
	public void pupUp(View comeFrom, View view, final int position) {
		// Rebuilds the two menu entries each time: entry 0 pins or unpins depending on the row's
		// is_top, and entry 1 deletes. For a row with is_top "0" the menu reads 置顶 and is_top
		// becomes "1".
		list_string.clear();
		if (list.get(position).getIs_top().equals("0")){
			list_string.add("置顶");
			is_top =  "1";
		}else{
			list_string.add("取消置顶");
			is_top =  "0";
		}
		list_string.add("删除");
		LinearLayout mLayout = new LinearLayout(this);
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mLayout.setLayoutParams(mParams);
		mLayout.setBackgroundResource(R.color.white);
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 加载弹出的界面布局
		View mView = mInflater.inflate(R.layout.activity_zd_list, null);
		ListView mListView = (ListView) mView.findViewById(R.id.pupup_list);
		ZXAdapter mAdapter = new ZXAdapter(DiagnoseSingleMoreActivity.this, list_string);
		mListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int which,
									long id) {
				// which is the menu index in list_string's order; position is the row index
				// captured when the popup opened, and both requests are given it.
				switch (which) {
					case 0:
						new UpdateFundTopAsyn(DiagnoseSingleMoreActivity.this).postHttp(mQueue, list.get(
								position).getFund_code(), is_top, position);
						break;
					case 1:
						new IsChooseasyn(DiagnoseSingleMoreActivity.this).postHttp(mQueue,
								list.get(position).getFund_code(), "0", position,
								"0");
						break;
				}
				popupWindow.dismiss();
			}
		});


		// 创建一个PopupWindow
		popupWindow = new PopupWindow(mView,
				DensityUtil.dip2px(DiagnoseSingleMoreActivity.this, 100),
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// 设置popupWindow 的背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Not focusable, so the activity keeps receiving key events and onKeyDown can dismiss the
		// popup on back.
		popupWindow.setFocusable(false);


		// 点击外部时弹框消失
		popupWindow.setOutsideTouchable(true);
		int[] location = new int[2];
		view.getLocationOnScreen(location);


		// The x offset is half the parent list's width. getHeight() returns the WRAP_CONTENT value
		// -2 here, so the y offset is -2 minus 60dp, e.g. -122px at density 2, which lifts the
		// popup up over the pressed row.
		popupWindow.showAsDropDown(view, comeFrom.getWidth()/2
				,  popupWindow.getHeight() - DensityUtil.dip2px(DiagnoseSingleMoreActivity.this,60) );
	}

	private Point pRaw = new Point();
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back reports result 1 when anything changed, closes an open popup and finishes; the
		// method returns false for every key, so no key is marked consumed.
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK)
		{
			if (!isFlag) {
				setResult(1);
			}
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			finish();

			return false;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// All three sort buttons need network; without it a toast shows and the current order
		// stays.
		if (!DensityUtil.isHasNetWork(this)) {
			ToastUtils.show(this, "无法连接服务器,请检测您的网络");
			return;
		}
		int id = v.getId();
		// Default order clears order_type and order_seq and turns every arrow and label back to
		// black except this one.
		if (id == R.id.moren_tv) {// 默认状态下 进行请求
			page = 1;
			order_type = "";
			order_seq = "";
			moren_tv.setTextColor(SkinPackageUtil.getSkin_color());
			jz_tv.setTextColor(ContextCompat.getColor(this,R.color.black));
			dzf_tv.setTextColor(ContextCompat.getColor(this,R.color.black));
			Util.newColorPic(this, jz_top_pic, R.drawable.sj_kcb,
					ContextCompat.getColor(this,R.color.black));
			Util.newColorPic(this, jz_bottom_pic, R.drawable.paixu_sanjiao_pic,
					ContextCompat.getColor(this,R.color.black));
			Util.newColorPic(this, top_pic, R.drawable.sj_kcb,
					ContextCompat.getColor(this,R.color.black));
			Util.newColorPic(this, bottom_pic, R.drawable.paixu_sanjiao_pic,
					ContextCompat.getColor(this,R.color.black));
			asyn();
		} else if (id == R.id.jingzi_linear) {// 净值
			page = 1;
			order_type = "jingzhi";
			// Alternates per tap: the first tap sorts asc, the second desc, the third asc again;
			// the highlighted arrow shows the direction.
			if (order_type_isFlag) {// 升序
				order_type_isFlag = false;
				order_seq = "asc";
				Util.newColorPic(this, jz_top_pic, R.drawable.sj_kcb,
						SkinPackageUtil.getSkin_color());
				Util.newColorPic(this, jz_bottom_pic, R.drawable.paixu_sanjiao_pic,
						ContextCompat.getColor(this,R.color.black));
			} else {
				// 降序
				order_type_isFlag = true;
				order_seq = "desc";
				Util.newColorPic(this, jz_top_pic, R.drawable.sj_kcb,
						ContextCompat.getColor(this,R.color.black));
				Util.newColorPic(this, jz_bottom_pic, R.drawable.paixu_sanjiao_pic,
						SkinPackageUtil.getSkin_color());
			}
			moren_tv.setTextColor(ContextCompat.getColor(this,R.color.black));
			jz_tv.setTextColor(SkinPackageUtil.getSkin_color());
			dzf_tv.setTextColor(ContextCompat.getColor(this,R.color.black));
			Util.newColorPic(this, top_pic, R.drawable.sj_kcb,
					ContextCompat.getColor(this,R.color.black));
			Util.newColorPic(this, bottom_pic, R.drawable.paixu_sanjiao_pic,
					ContextCompat.getColor(this,R.color.black));
			// 加载数据
			asyn();
		} else if (id == R.id.dzf_linear) {// 今日
			page = 1;
			order_type = "zhangdie";
			// Same alternation as the 净值 column but on its own flag, e.g. 净值 asc followed by 今日
			// still starts 今日 at asc if its flag is true.
			if (order_seq_isFlag) {// 升序
				order_seq_isFlag = false;
				order_seq = "asc";
				Util.newColorPic(this, top_pic, R.drawable.sj_kcb,
						SkinPackageUtil.getSkin_color());
				Util.newColorPic(this, bottom_pic, R.drawable.paixu_sanjiao_pic,
						ContextCompat.getColor(this,R.color.black));
			} else {
				// 降序
				order_seq_isFlag = true;
				order_seq = "desc";
				Util.newColorPic(this, top_pic, R.drawable.sj_kcb,
						ContextCompat.getColor(this,R.color.black));
				Util.newColorPic(this, bottom_pic, R.drawable.paixu_sanjiao_pic,
						SkinPackageUtil.getSkin_color());
			}
			moren_tv.setTextColor(ContextCompat.getColor(this,R.color.black));
			jz_tv.setTextColor(ContextCompat.getColor(this,R.color.black));
			dzf_tv.setTextColor(SkinPackageUtil.getSkin_color());
			Util.newColorPic(this, jz_top_pic, R.drawable.sj_kcb,
					ContextCompat.getColor(this,R.color.black));
			Util.newColorPic(this, jz_bottom_pic, R.drawable.paixu_sanjiao_pic,
					ContextCompat.getColor(this,R.color.black));
			// 加载数据
			asyn();
		}
	}
	public void overRefresh() {
		// Returns quietly if the list view is not yet assigned.
		if (right_listview == null) return;
		right_listview.onRefreshComplete();
		right_listview.onLoadMoreComplete();
	}
	// 上拉刷新总数是否是10;是 loadmore=true
	public void getModers(List<MyChooseModel> moders) {
		overRefresh();
		// Only the first page replaces the list; an empty first page hides the whole list view.
		if (page == 1) {
			list.clear();
			if (moders.size() <= 0) right_listview.setVisibility(View.GONE);
			else   right_listview.setVisibility(View.VISIBLE);
		}
		list.addAll(moders);
		// A page under 10 items means no more data, so load-more is switched off; e.g. 7 items on
		// page 3 stops further paging.
		if (moders.size() < 10) right_listview.setCanLoadMore(false);
		else  right_listview.setCanLoadMore(true);
		myOptionalAdapter.setData(list);
	}

	// 删除返回处理
	public void isDell(int position, String msg) {
		// Marks the list as changed so leaving reports result 1; the size check avoids removing
		// from an empty list, but position must still be in range.
		isFlag = false;
		if (list.size() > 0) {
			list.remove(position);
			myOptionalAdapter.setData(list);
		}
	}

	/**
	 * 置顶处 进行数据更新
	 * @param transitionPosition
	 */
	public void updateFundTop(int transitionPosition) {
		// In default order a pin moves the row to the front and an unpin moves it to the end, e.g.
		// pinning C in [A, B, C] gives [C, A, B], and unpinning A gives [B, C, A]. Under a sort
		// only the flag flips and the row stays in place.
		isFlag = false;
		if (TextUtils.isEmpty(order_type)){//无排序  按照我的自选排序
			if (list.get(transitionPosition).getIs_top().equals("0")){//未置顶 转置顶
				list.get(transitionPosition).setIs_top("1");
				MyChooseModel mo = list.get(transitionPosition);
				list.remove(transitionPosition);
				List<MyChooseModel> top_list = new ArrayList<>();
				top_list.add(mo);
				for (int i = 0;i < list.size();i++){
					top_list.add(list.get(i));
				}
				// The old list is emptied before the field points at the new one, so the adapter
				// must be handed the new list, as setData does next.
				list.clear();
				list = top_list;
				myOptionalAdapter.setData(list);//刷新适配器
			}else if (list.get(transitionPosition).getIs_top().equals("1")){//置顶  转非置顶
				list.get(transitionPosition).setIs_top("0");
				MyChooseModel mo = list.get(transitionPosition);
				list.remove(transitionPosition);
				List<MyChooseModel> top_list = new ArrayList<>();
				for (int i = 0;i < list.size();i++){
					top_list.add(list.get(i));
				}
				top_list.add(mo);
				list.clear();
				list = top_list;
				myOptionalAdapter.setData(list);//刷新适配器的集合
			}
		}else{//按照涨跌  净值 增减  置顶操作后 不变位置  内置停留
			if (list.get(transitionPosition).getIs_top().equals("0")){//未置顶 转置顶
				list.get(transitionPosition).setIs_top("1");
				myOptionalAdapter.setData(list);//刷新适配器
			}else if (list.get(transitionPosition).getIs_top().equals("1")){//置顶  转非置顶
				list.get(transitionPosition).setIs_top("0");
				myOptionalAdapter.setData(list);//刷新适配器的集合
			}
		}


	}

	public void getErrorModers() {
		overRefresh();
		// Load-more stays off after a failure until a later full page switches it back on.
		right_listview.setCanLoadMore(false);
		ToastUtils.show(this, "无法连接服务器,请检测您的网络");
	}
}
