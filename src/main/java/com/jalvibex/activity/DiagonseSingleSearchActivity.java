/*
 * Fund search screen that matches typed text against a local fund table and shows the server-side
 * search history while the box is empty. onCreate binds the views, applies the skin colours, reads
 * the "from" extra and then calls getSqLite. getSqLite starts network tasks that fill or refresh
 * the local table and fetch the history. The public methods getinfor, del, isChoose and sqlites
 * write results back into the history list, the follow icons and the database. Tapping a match or
 * a history row is handled according to the "type" extra: the screen returns a result, sends a
 * broadcast, or opens another screen.
 */
package com.jalvibex.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvibex.R;
import com.jalvibex.adapter.SingleSearchAdapter;
import com.jalvibex.adapter.SingleSearchsAdapter;
import com.jalvibex.base.BaseActivity_Fund;
import com.jalvibex.db.MSGDBUtil;
import com.jalvibex.model.JinZhiOptimizationBean;
import com.jalvibex.model.MyChooseModel;
import com.jalvibex.model.SearchHistoryModel;
import com.jalvibex.model.SearchSqliteModel;
import com.jalvibex.net.AgainSearchSqliteasyn;
import com.jalvibex.net.DelSearchHistoryasyn;
import com.jalvibex.net.Ischoasyn;
import com.jalvibex.net.SearchHistoryasyn;
import com.jalvibex.net.SearchSqliteasyn;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.SkinPackageUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

@SuppressLint({ "WrongViewCast", "NewApi" })
public class DiagonseSingleSearchActivity extends BaseActivity_Fund implements View.OnClickListener {
	EditText et_search;
	Button btn_clear;
	ListView listview, search_history_listview;
	SingleSearchsAdapter searchAdapter;
	MSGDBUtil msgdbUtil;
	// Current matches from the local table, replaced on every text change; the result list's click
	// handler indexes this same list, so positions line up with the adapter built from it.
	ArrayList<HashMap<String, Object>> hashMaps = new ArrayList<HashMap<String, Object>>();
	List<JinZhiOptimizationBean> list, history_list;
	SingleSearchAdapter history_searchAdapter;
	List<MyChooseModel> choosemodel = new ArrayList<>();
	// History rows shared by the history adapter, its click handler and isChoose; all of them look
	// up rows by position or index in this list.
	List<SearchHistoryModel> models = new ArrayList<>();
	TextView tv_search_delect, tv_clear_searchhistory, tv_history, tv_add;
	Context context;
	// Tracks whether tv_add is shown; image_add flips it on each click.
	boolean flag = false;
	ImageButton image_add;
	LinearLayout linearlayout_hoistory;
	// The "from" extra; when it is non-empty, onPause turns off the transition animation.
	String mFrom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_search);
		// The database helper must exist before the text watcher runs queries and before getSqLite
		// passes it to the download task.
		msgdbUtil = MSGDBUtil.getInstance(this);
		context = this;
		initView();
		// changeColor uses tv_search_delect, so it has to run after initView has bound it.
		changeColor();
		initData();
		getSqLite();
	}
	public void changeColor(){
		// Color.parseColor throws IllegalArgumentException if the skin value is not a parseable
		// colour string.
		findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
		tv_search_delect.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_tagcolor()));
	}

	public void getSqLite() {
		// The preference stored under the key "true" marks whether the table was ever filled; if
		// it is unset, the whole table is downloaded. If it is set and the saved "time" differs
		// from today's getTime string, only changes since msgdbUtil.getLastTime() are requested.
		// On the same day neither request runs.
		if(!"true".equals(SPFUtile.getSharePreferensFinals("true", this))){
			new SearchSqliteasyn(this).postHttp(mQueue,msgdbUtil);
		}else if("true".equals(SPFUtile.getSharePreferensFinals("true", this)) && !SPFUtile.getSharePreferensFinals("time", this).equals(getTime())){
			new AgainSearchSqliteasyn(this).postHttp(mQueue,msgdbUtil.getLastTime());
		}
		// History is requested on every call, whatever happened to the table above.
		new SearchHistoryasyn(this).postHttp(mQueue);
	}

	private void initData() {

		list = new ArrayList<JinZhiOptimizationBean>();
		history_list = new ArrayList<>();
		// This is null when the extra is absent, and TextUtils.isEmpty treats null and "" the same
		// way.
		mFrom = getIntent().getStringExtra("from");
	}

	private void initView() {
		tv_clear_searchhistory = (TextView) findViewById(R.id.tv_clear_searchhistory);
		tv_clear_searchhistory.setOnClickListener(this);
		tv_add = (TextView) findViewById(R.id.tv_add);
		image_add = (ImageButton) findViewById(R.id.image_add);
		image_add.setOnClickListener(this);
		linearlayout_hoistory = (LinearLayout) findViewById(R.id.linearlayout_hoistory);
		tv_history = (TextView) findViewById(R.id.tv_history);
		search_history_listview = (ListView) findViewById(R.id.search_history_listview);
		listview = (ListView) findViewById(R.id.search_listview);
		tv_search_delect = (TextView) findViewById(R.id.tv_search_delect);
		tv_search_delect.setOnClickListener(this);
		btn_clear = (Button) findViewById(R.id.btn_clear_search_text);
		btn_clear.setOnClickListener(this);
		et_search = (EditText) findViewById(R.id.et_search);
		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Reads the field rather than s, re-queries the whole text on every change and
				// builds a fresh adapter each time.
				if (et_search.getText().length() > 0) {
					btn_clear.setVisibility(View.VISIBLE);
					listview.setVisibility(View.VISIBLE);
					linearlayout_hoistory.setVisibility(View.GONE);
					hashMaps = msgdbUtil.getMessageList(et_search.getText().toString());
					searchAdapter = new SingleSearchsAdapter(DiagonseSingleSearchActivity.this, hashMaps);
					listview.setAdapter(searchAdapter);
				} else {
					// The result list is not hidden here; only the clear button's handler hides
					// it.
					btn_clear.setVisibility(View.INVISIBLE);
					linearlayout_hoistory.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// No matches means nothing to select, so a tap does nothing.
				if (hashMaps.size() <= 0) {
					return;
				}
				// The caller picks the behaviour through "type". "true" returns result code 10
				// with name and num. "3" returns 101 and also broadcasts action "zichan" locally.
				// "4" opens ClientListActivity. "jjdm" returns 101. Any other value opens
				// SingleFundInformationActivity without finishing, so Back comes back here.
				if ("true".equals(getIntent().getStringExtra("type"))) {
					Intent i = new Intent();
					// toString throws NullPointerException if a row lacks the fund_short_name or
					// fund_code key.
					i.putExtra("name", hashMaps.get(position).get("fund_short_name").toString());
					i.putExtra("num", hashMaps.get(position).get("fund_code").toString());
					setResult(10, i);
					finish();
				} else if ("3".equals(getIntent().getStringExtra("type"))) {
					// 发送广播
					Intent i = new Intent();
					i.putExtra("name", hashMaps.get(position).get("fund_short_name").toString());
					i.putExtra("code", hashMaps.get(position).get("fund_code").toString());
					setResult(101, i);
					Intent intent = new Intent("zichan");
					intent.putExtra("name", hashMaps.get(position).get("fund_short_name").toString());
					intent.putExtra("code", hashMaps.get(position).get("fund_code").toString());
					LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
					finish();
				} else if ("4".equals(getIntent().getStringExtra("type"))) {
					Intent i = new Intent(DiagonseSingleSearchActivity.this, ClientListActivity.class);
					i.putExtra("name", "");
					i.putExtra("title", hashMaps.get(position).get("fund_short_name").toString());
					i.putExtra("code", hashMaps.get(position).get("fund_code").toString());
					startActivity(i);
					finish();
				} else if ("jjdm".equals(getIntent().getStringExtra("type"))) {
					Intent i = new Intent();
					i.putExtra("name", hashMaps.get(position).get("fund_short_name").toString());
					i.putExtra("code", hashMaps.get(position).get("fund_code").toString());
					setResult(101, i);
					finish();
				} else {
					Intent i = new Intent(DiagonseSingleSearchActivity.this, SingleFundInformationActivity.class);
					i.putExtra("fund_code", hashMaps.get(position).get("fund_code").toString());
					i.putExtra("numstring", "1");
					startActivity(i);
				}
			}
		});
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if(!TextUtils.isEmpty(mFrom)){
			// Passing 0,0 removes the exit animation for screens launched with a "from" extra.
			overridePendingTransition(0,0);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_search_delect) {
			finish();
		} else if (id == R.id.btn_clear_search_text) {
			// setText("") fires onTextChanged, which already hides the button and shows the
			// history; this branch also hides the result list.
			et_search.setText("");
			btn_clear.setVisibility(View.INVISIBLE);
			listview.setVisibility(View.GONE);
		} else if (id == R.id.image_add) {
			if (flag) {
				tv_add.setVisibility(View.INVISIBLE);
				flag = false;
			} else {
				tv_add.setVisibility(View.VISIBLE);
				flag = true;
			}
		} else if (id == R.id.tv_clear_searchhistory) {
			// Clearing history is sent to the server; the on-screen list is emptied separately in
			// del.
			new DelSearchHistoryasyn(this).postHttp(mQueue);
		}

	}

	public void getinfor(final List<SearchHistoryModel> models) {
		// Returns early if the views are not bound yet.
		if (tv_clear_searchhistory == null) {
			return;
		}
		// Replaces the shared list, so later index lookups by the adapter callback and the click
		// handler read the new rows.
		this.models = models;
		// An empty list only hides the header and the clear label; any adapter set earlier stays
		// attached.
		if (models.size() <= 0) {
			tv_clear_searchhistory.setVisibility(View.GONE);
			tv_history.setVisibility(View.GONE);
		} else {
			tv_clear_searchhistory.setVisibility(View.VISIBLE);
			tv_history.setVisibility(View.VISIBLE);
			history_searchAdapter = new SingleSearchAdapter(this, this.models, new SingleSearchAdapter.changeTextBac() {

				@Override
				public void changeTextBack(int index, TextView tv, TextView tv_, String result) {
					// The row's fund code is read from this.models when the tap happens; tv, tv_
					// and index travel with the request so the response can update that same row.
					new Ischoasyn(DiagonseSingleSearchActivity.this).postHttp(mQueue, DiagonseSingleSearchActivity.this.models.get(index).getFund_code(), result, tv, tv_, index);
				}
			});
			search_history_listview.setAdapter(history_searchAdapter);
			search_history_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Same dispatch as the result list, except that "4" also sends setGone "false"
					// and the default case also sends num.
					if ("true".equals(getIntent().getStringExtra("type"))) {
						Intent i = new Intent();
						i.putExtra("name", DiagonseSingleSearchActivity.this.models.get(position).getFund_short_name());
						i.putExtra("num", DiagonseSingleSearchActivity.this.models.get(position).getFund_code());
						setResult(10, i);
						finish();
					} else if ("3".equals(getIntent().getStringExtra("type"))) {
						Intent i = new Intent();
						i.putExtra("name", DiagonseSingleSearchActivity.this.models.get(position).getFund_short_name());
						i.putExtra("code", DiagonseSingleSearchActivity.this.models.get(position).getFund_code());
						setResult(101, i);
						Intent intent = new Intent("zichan");
						intent.putExtra("name", DiagonseSingleSearchActivity.this.models.get(position).getFund_short_name());
						intent.putExtra("code", DiagonseSingleSearchActivity.this.models.get(position).getFund_code());
						LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
						finish();
					} else if ("4".equals(getIntent().getStringExtra("type"))) {
						Intent i = new Intent(DiagonseSingleSearchActivity.this, ClientListActivity.class);
						i.putExtra("title", DiagonseSingleSearchActivity.this.models.get(position).getFund_short_name());
						i.putExtra("name", "");
						i.putExtra("code", DiagonseSingleSearchActivity.this.models.get(position).getFund_code());
						i.putExtra("setGone", "false");
						startActivity(i);
						finish();
					} else if ("jjdm".equals(getIntent().getStringExtra("type"))) {
						Intent i = new Intent();
						i.putExtra("name", DiagonseSingleSearchActivity.this.models.get(position).getFund_short_name());
						i.putExtra("code", DiagonseSingleSearchActivity.this.models.get(position).getFund_code());
						setResult(101, i);
						finish();
					} else {
						Intent i = new Intent(DiagonseSingleSearchActivity.this, SingleFundInformationActivity.class);
						i.putExtra("fund_code", DiagonseSingleSearchActivity.this.models.get(position).getFund_code());
						i.putExtra("num", DiagonseSingleSearchActivity.this.models.get(position).getFund_code());
						i.putExtra("numstring", "1");
						startActivity(i);
					}
				}
			});
		}

	}

	public void del() {
		// A null adapter means the history was never shown, so there is nothing to clear.
		if (history_searchAdapter == null) {
			return;
		}
		// Clears the very list instance the adapter holds, so notifyDataSetChanged empties the
		// view.
		models.clear();
		history_searchAdapter.notifyDataSetChanged();
		tv_clear_searchhistory.setVisibility(View.GONE);
		tv_history.setVisibility(View.GONE);
	}

	public void isChoose(String result, TextView up, TextView tv_, int index) {
		// "1" shows add_pic and tv_ and marks the row followed ("1"); any other result shows minus
		// and marks it "0".
		if ("1".equals(result)) {
			up.setBackgroundResource(R.drawable.add_pic);
			tv_.setVisibility(View.VISIBLE);
			models.get(index).setIsfollow("1");
		} else {
			up.setBackgroundResource(R.drawable.minus);
			tv_.setVisibility(View.INVISIBLE);
			models.get(index).setIsfollow("0");
		}
		// Requires getinfor to have created the adapter first; otherwise this throws
		// NullPointerException.
		history_searchAdapter.notifyDataSetChanged();
	}

	public void getModer(List<MyChooseModel> models) {
		choosemodel = models;
	}

	// Current date as yyyyMMdd, used to refresh the local fund table once a day
	public String getTime() {
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH is zero-based, hence the +1; zero padding turns month index 0 into "01"
		// and day 7 into "07", giving eight digits for a four-digit year.
		String time = String.format("%04d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
		return time;
	}

	public void sqlites(List<SearchSqliteModel> list) {
		HashMap<String, String> HashMap = new HashMap<String, String>();
		// Today's date is saved before the rows are processed, so later getSqLite calls on the
		// same day skip the refresh.
		HashMap.put("time", getTime());
		SPFUtile.saveSharePreferensFinals(HashMap, this);
		if (list.size() < 0) {
			return;
		}
		// Insert funds not yet stored, update the stored ones
		for (int rows = 0; rows < list.size(); rows++) {
			String fundcode = list.get(rows).getFund_code();
			// hasInfor returning 1 means the code is already stored; any other value inserts the
			// row as a one-element list, and 1 updates the stored row's fields.
			if (msgdbUtil.hasInfor(fundcode) != 1) {
				List<SearchSqliteModel> model = new ArrayList<SearchSqliteModel>();
				new SearchSqliteModel();
				model.add(list.get(rows));
				msgdbUtil.insertBySql(model);
			} else if (msgdbUtil.hasInfor(fundcode) == 1) {
				msgdbUtil.updateMessage(list.get(rows).getFund_code(), list.get(rows).getFund_short_name(), list.get(rows).getFund_short_spell(),
						list.get(rows).getFund_type(), list.get(rows).getServer_fund_code(), list.get(rows).getUpdate_time());
			}
		}
	}
}
