/*
 * Shows one customer's fund holdings in a paged, pull-to-refresh list and sends edits, sales and
 * deletions to other screens or to delete requests. initView reads the name, code and title
 * extras, wires up the list and starts the first page through asynValues. Each page comes back
 * through getYhcjj, which either replaces or extends the shared list that the adapter displays.
 * The page, name and code fields hold the current query and are reset together whenever the search
 * filter changes. Child screens report back through onActivityResult, which patches list at the
 * returned position.
 */
package com.jalvibex.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.adapter.FundListAdapter;
import com.jalvibex.adapter.ZXAdapter;
import com.jalvibex.base.AlertDialogBase;
import com.jalvibex.base.BaseActivity_Fund;
import com.jalvibex.model.YhcjjModel;
import com.jalvibex.net.MyhkDelasyn;
import com.jalvibex.net.MyykDelasyn;
import com.jalvibex.net.Yhcjjasyn;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.Util;
import com.jalvibex.view.MorePageListView;

import java.util.ArrayList;
import java.util.List;

public class FundListActivity extends BaseActivity_Fund implements View.OnClickListener {
	FundListAdapter adapter;
	TextView title_text, no_values_tv;
	MorePageListView listview;
	TextView rightBtn;
	View leftBtn;
	Context context;
	/**
	 * One-based page number sent with each request: a pull-to-refresh sets it back to 1 and each
	 * load-more adds 1, and getYhcjj checks it to decide whether to clear the list.
	 */
	int page = 1;
	/**
	 * name and code are the current filter passed to asynValues; they start as the "name" and
	 * "code" intent extras, so they are null when the caller omits those extras.
	 */
	String name = "";
	String code = "";
	TextView et_search_fund;
	Button btn_clear_fund;
	/**
	 * Rows shown by the adapter; positions exchanged with the fund edit and sale screens are
	 * indexes into this list, not list view positions.
	 */
	List<YhcjjModel> list = new ArrayList<>();
	/**
	 * Raw screen coordinates of the last finger-down on the list, updated by the touch listener in
	 * initView.
	 */
	private Point pRaw = new Point();
	/**
	 * Shared by both menus: each call to addShowDialog or pupUp replaces it, and the menu's item
	 * click dismisses whichever one is current.
	 */
	PopupWindow popupWindow;
	/**
	 * Menu labels reused by both menus and cleared before each one is filled, so only the labels
	 * of the most recent menu are kept.
	 */
	List<String> list_string = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fund_list);
		context = this;
		initView();
		changeColor();
	}

	/**
	 * Color.parseColor throws IllegalArgumentException if the skin package returns a malformed
	 * colour string, which would crash onCreate.
	 */
	public void changeColor() {
		findViewById(R.id.title_bar_layout).setBackgroundColor(
				Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
		Util.newColorPic(context, leftBtn, R.drawable.img_back,
				Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));// 字体颜色改变左滑开按钮颜色
		Util.newColorPic(context, rightBtn, R.drawable.addselect,
				Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
		title_text.setTextColor(Color.parseColor(SkinPackageUtil
				.getFund_title_fontcolor()));
	}

	/**
	 * The first request is started before the adapter exists; the adapter wraps the same list
	 * object, so rows added later by getYhcjj show up in it.
	 */
	private void initView() {
		name = getIntent().getStringExtra("name");
		code = getIntent().getStringExtra("code");
		no_values_tv = (TextView) findViewById(R.id.no_values_tv);
		btn_clear_fund = (Button) findViewById(R.id.btn_clear_fund);
		btn_clear_fund.setOnClickListener(this);
		et_search_fund = (TextView) findViewById(R.id.et_search_fund);
		et_search_fund.setOnClickListener(this);
		leftBtn = findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText(getIntent().getStringExtra("title"));
		rightBtn = (TextView) findViewById(R.id.add_right_btn);
		rightBtn.setOnClickListener(this);
		rightBtn.setBackgroundResource(R.drawable.addselect);
		rightBtn.setVisibility(View.VISIBLE);
		listview = (MorePageListView) findViewById(R.id.listview);
		listview.setCanRefresh(true);
		listview.setCanLoadMore(true);
		listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// Load-more asks for the next page with the same filter, so getYhcjj appends to
				// the list instead of replacing it.
				page = page + 1;
				asynValues(name, code, page);
			}
		});
		listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Refresh resets to page 1, which makes getYhcjj clear the list before the new
				// rows are added.
				page = 1;
				asynValues(name, code, page);
			}
		});
		asynValues(name, code, page);
		adapter = new FundListAdapter(this, list, true, new FundListAdapter.updataList() {

			@Override
			public void updataAdapter(int position, String type,
					LinearLayout layout) {
				// Toggles a row's type flag between "0" and "1"; getYhcjj sets every incoming row
				// to "0", so each row starts in the "0" state.
				if (type.equals("0")) {
					list.get(position).setType("1");
				} else {
					list.get(position).setType("0");
				}
				adapter.notifyDataSetChanged();
			}
		}, new FundListAdapter.updataImage() {

			@Override
			public void updataImageAdapter(int Position) {
				// Opens the warning reminder screen for the tapped row, identified by customer
				// name, customer id and fund code.
				Intent intent = new Intent(FundListActivity.this,
						WarningRemindActivityTwo.class);
				intent.putExtra("type", "one");
				intent.putExtra("name", list.get(Position).getFund_cif_name());
				intent.putExtra("value", list.get(Position).getFund_cif_id());
				intent.putExtra("code", list.get(Position).getFund_code());
				startActivity(intent);
			}
		});
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(FundListActivity.this,
						SingleFundInformationActivity.class);
				// The list view's position is one greater than the list index, so tapping row 1
				// opens list.get(0).
				intent.putExtra("fund_code", list.get(position - 1)
						.getFund_code());
				intent.putExtra("numstring", "10");
				startActivity(intent);

			}
		});
		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Passes the list index, already shifted down by one, so pupUp can use it directly
				// on list.
				pupUp(parent, view, position - 1);
				return true;
			}
		});
		listview.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only finger-down is recorded, and returning false leaves the event to the list
				// view so scrolling, clicks and long clicks still work.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					int x = (int) event.getRawX();
					int y = (int) event.getRawY();
					// 记录按下时的屏幕坐标
					pRaw.set(x, y);
				}
				return false;
			}
		});
	}

	/**
	 * Starts a fund query for the given page; the result is handed back through getYhcjj, and
	 * overRefresh stops the list's loading indicators.
	 */
	protected void asynValues(String name, String code, int page) {
		Yhcjjasyn delasyn = new Yhcjjasyn(FundListActivity.this);
		delasyn.postHttp(getRequestQueue(), code, name, page);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.leftBtn) {
			finish();
		} else if (id == R.id.add_right_btn) {
			addShowDialog(rightBtn);
		} else if (id == R.id.et_search_fund) {
			Intent intent = new Intent(this, DiagonseSingleSearchActivity.class);
			intent.putExtra("type", "3");
			startActivityForResult(intent, 101);
		} else if (id == R.id.btn_clear_fund) {
			// Clearing the search hides the clear button, drops the fund code and sets name to the
			// title extra instead of the name extra, then reloads from page 1.
			btn_clear_fund.setVisibility(View.GONE);
			et_search_fund.setText("");
			code = "";
			name = getIntent().getStringExtra("title");
			page = 1;
			asynValues(name, code, page);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The branch is chosen by resultCode, not requestCode, so each child screen tells the
		// activity what changed through the code it returns.
		switch (resultCode) {
		case 124:
			if (data != null) {
				// A missing "position" extra defaults to 0 and acts on the first row; an index
				// beyond the end makes list.remove throw.
				list.remove(data.getIntExtra("position", 0));
				adapter.notifyDataSetChanged();
			}
			break;
		case 1:
			if (data != null) {
				list.set(data.getIntExtra("position", 0),
						(YhcjjModel) data.getExtras().get("indexModel"));
				adapter.notifyDataSetChanged();
			}
			break;
		case 101:
			if (data != null) {
				et_search_fund.setText("(" + data.getStringExtra("code") + ")"
						+ data.getStringExtra("name"));
				btn_clear_fund.setVisibility(View.VISIBLE);
				name = getIntent().getStringExtra("name");
				code = data.getStringExtra("code");
				page = 1;
				asynValues(name, code, page);
			}

			break;
		case 100:
			page = 1;
			asynValues(name, code, page);
			break;
		case 123:
			if (data != null) {
				YhcjjModel indexModel = (YhcjjModel) data.getExtras().get(
						"indexModel");
				// After a sale, a hold share such as "0.00" removes the row while "12.5" replaces
				// it with the returned model; an empty share leaves the list unchanged, and a
				// non-numeric one makes Double.valueOf throw.
				if (!TextUtils.isEmpty(indexModel.getFund_hold_share())) {
					if (Double.valueOf(indexModel.getFund_hold_share()) <= 0) {
						list.remove(data.getIntExtra("position", 0));
					} else {
						list.set(data.getIntExtra("position", 0),
								(YhcjjModel) data.getExtras().get("indexModel"));
					}
					adapter.notifyDataSetChanged();
				}
			}
			break;
		}
	}

	/**
	 * Asks for confirmation and only sends the delete when OK is pressed. Type 1 deletes the whole
	 * customer and type 2 deletes the fund held at position.
	 */
	public void showDialogs(final int position, final int type) {
		final AlertDialogBase mydialog = new AlertDialogBase(this, 0.8, -1.0);
		mydialog.setTitle("提示");
		mydialog.setMessage("确认删除?");
		mydialog.setCanceledOnTouchOutside(false);
		mydialog.show();

		mydialog.setOK("删除");// 下面是响应监听
		mydialog.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				// The customer delete takes its id and position from this activity's own intent
				// extras, so the position argument has no effect in this branch.
				if (type == 1) {
					MyhkDelasyn delasyn = new MyhkDelasyn(
							FundListActivity.this);
					delasyn.postHttp(getRequestQueue(), getIntent()
							.getStringExtra("fund_cif_id"), getIntent()
							.getIntExtra("position", 0));
				} else if (type == 2) {
					MyykDelasyn delasyn = new MyykDelasyn(
							FundListActivity.this);
					// The fund delete identifies the row by its seq value and passes position
					// along as well.
					delasyn.postHttp(getRequestQueue(), list.get(position)
							.getSeq(), position);
				}

				mydialog.dismiss();
			}
		});

		mydialog.setCancle("取消");

		mydialog.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {

				mydialog.dismiss();

			}
		});

	}

	/**
	 * Stops both the refresh and load-more indicators, since a response can finish either kind of
	 * request.
	 */
	public void overRefresh() {
		listview.onRefreshComplete();
		listview.onLoadMoreComplete();
	}

	@SuppressLint({ "InflateParams", "NewApi" })
	public void addShowDialog(View view) {
		// Builds the title-bar menu: index 0 opens the add-fund screen and index 1 asks to delete
		// the customer.
		list_string.clear();
		list_string.add("增加基金");
		list_string.add("删除客户");
		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		layout.setBackgroundResource(R.color.white);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Neither menu method ever attaches or shows the LinearLayout built above; the popup
		// displays only this inflated view.
		View customView = inflater.inflate(R.layout.activity_zd_list, null);

		ListView listView = (ListView) customView.findViewById(R.id.pupup_list);
		ZXAdapter adapter = new ZXAdapter(this, list_string);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
				case 0:
					Intent intent = new Intent(FundListActivity.this,
							DiagnoseJoinManageActivity.class);
					intent.putExtra("type", "1");
					intent.putExtra("code", "");
					intent.putExtra("name", "");
					intent.putExtra("kehu", getIntent().getStringExtra("title"));
					startActivityForResult(intent, 1);
					break;
				case 1:
					showDialogs(0, 1);
					break;
				}
				popupWindow.dismiss();
			}
		});
		// The popup is 100 dp wide and wraps its content in height; the empty background drawable
		// together with focusable and outside-touchable lets a tap outside dismiss it.
		popupWindow = new PopupWindow(customView,
				DensityUtil.dip2px(this, 100), LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(view);
	}

	@SuppressLint({ "InflateParams", "NewApi" })
	public void pupUp(View parent, View view, final int position) {
		// Builds the long-press menu for the row at position: index 0 edits the fund, index 1
		// sells it and index 2 deletes it.
		list_string.clear();
		list_string.add("修改基金");
		list_string.add("基金卖出");
		list_string.add("删除基金");
		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		layout.setBackgroundResource(R.color.white);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customView = inflater.inflate(R.layout.activity_zd_list, null);

		ListView listView = (ListView) customView.findViewById(R.id.pupup_list);
		ZXAdapter adapter = new ZXAdapter(this, list_string);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int index, long id) {
				Intent intent;
				switch (index) {
				case 0:
					// Edit mode ("type" = "3") sends every field of the row plus its list
					// position, so the result handled in onActivityResult can replace that same
					// row.
					intent = new Intent(FundListActivity.this,
							DiagnoseJoinManageActivity.class);
					intent.putExtra("type", "3");
					// 进入修改基金
					intent.putExtra("position", position);
					intent.putExtra("unit_net", list.get(position)
							.getFund_buy_unit_net());
					intent.putExtra("dt_unit", list.get(position).getDt_unit());
					intent.putExtra("dt_day", list.get(position).getDt_day());
					intent.putExtra("kehu", list.get(position)
							.getFund_cif_name());
					intent.putExtra("code", list.get(position).getFund_code());
					intent.putExtra("name",
							list.get(position).getFund_short_name());
					intent.putExtra("fund_buy_date",
							list.get(position).getFund_buy_date());
					intent.putExtra("fund_share",
							list.get(position).getFund_hold_share());
					intent.putExtra("fund_buy_amt",
							list.get(position).getFund_buy_amt());
					intent.putExtra("profits_rate",
							list.get(position).getFund_buy_fee());
					intent.putExtra("losses_limit_label",
							list.get(position).getLosses_limit_label());
					intent.putExtra("profit_limit_labelb",
							list.get(position).getProfit_limit_label());
					intent.putExtra("seq", list.get(position).getSeq());
					intent.putExtra("warn_profit_limit", list.get(position)
							.getWarn_profit_limit());
					intent.putExtra("warn_losses_limit", list.get(position)
							.getWarn_losses_limit());
					intent.putExtra("isdingtou", list.get(position)
							.getIsdingtou());
					startActivityForResult(intent, 1);
					break;
				case 1:
					Intent intent1 = new Intent(FundListActivity.this,
							FundSaleActivity.class);
					intent1.putExtra("kehu", list.get(position)
							.getFund_cif_name());
					intent1.putExtra("fund_code", list.get(position)
							.getFund_code());
					intent1.putExtra("fund_cif_name", list.get(position)
							.getFund_short_name());
					intent1.putExtra("fund_buy_date", list.get(position)
							.getFund_buy_date());
					intent1.putExtra("fund_share", list.get(position)
							.getFund_hold_share());
					intent1.putExtra("modifytime", list.get(position)
							.getModifytime());
					intent1.putExtra("seq", list.get(position).getSeq());
					intent1.putExtra("position", position);
					// Request code 123 opens the sale screen; its result is handled by the
					// resultCode 123 branch, which removes or updates the row.
					startActivityForResult(intent1, 123);
					break;
				case 2:
					showDialogs(position, 2);
					break;
				}
				popupWindow.dismiss();
			}
		});
		popupWindow = new PopupWindow(customView,
				DensityUtil.dip2px(this, 100), LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Shows the popup next to the pressed row, shifted right by half the list's width and
		// vertically by the popup's height minus 90 dp.
		popupWindow.showAsDropDown(view, parent.getWidth() / 2,
				popupWindow.getHeight() - DensityUtil.dip2px(this, 90));
	}

	// 带回位置结果并关闭页面
	public void delgetinfor(int position) {
		// Returns result code 2 with the position to whichever screen opened this one, then closes
		// this screen.
		Intent intent = new Intent();
		intent.putExtra("position", position);
		setResult(2, intent);
		finish();
	}

	/**
	 * Takes one page of results; on page 1 an empty result shows the "no values" text in place of
	 * the list.
	 */
	public void getYhcjj(List<YhcjjModel> mList) {
		overRefresh();
		listview.setVisibility(View.VISIBLE);
		if (page == 1) {
			list.clear();
			if (mList.size() <= 0) {
				no_values_tv.setVisibility(View.VISIBLE);
				listview.setVisibility(View.GONE);
			} else {
				no_values_tv.setVisibility(View.GONE);
				listview.setVisibility(View.VISIBLE);
			}
		}
		for (int i = 0; i < mList.size(); i++) {
			// Every incoming row starts with type "0", the state toggled by the adapter's
			// updataAdapter callback.
			mList.get(i).setType("0");
		}
		list.addAll(mList);
		// A full page is taken to be 10 rows: a page of 7 turns load-more off, while a page of
		// exactly 10 leaves it on, so one more request may come back empty.
		if (mList.size() < 10) {
			listview.setCanLoadMore(false);
		} else {
			listview.setCanLoadMore(true);
		}
		// Hands the same list object back to the adapter after rows have been cleared or appended.
		adapter.setData(list);
	}

	public void yhdelgetinfor(int position) {
		// Removes the row at a list index, which is the shifted index that pupUp passed into
		// showDialogs.
		list.remove(position);
		adapter.notifyDataSetChanged();
	}

}
