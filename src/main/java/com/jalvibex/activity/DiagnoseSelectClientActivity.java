/*
 * Lets the user pick one client from a list fetched by request, filter it by typing, and hand the
 * pick on as the "activity" extra directs. initView sends the SelectClientasync request, and infer
 * later installs the returned clients as list1. A TextWatcher copies matching entries into list2.
 * isFlag records which of the two lists the ListView shows, so onItemClick can map a tapped
 * position back to the right entry. Modes "1" to "3" and "5" return the client through setResult
 * and finish; mode "4" opens FundListActivity instead.
 */
package com.jalvibex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.adapter.SelectClientAdapter;
import com.jalvibex.base.BaseActivity_Fund;
import com.jalvibex.model.GroupFundBean;
import com.jalvibex.model.SelectClientBean;
import com.jalvibex.net.SelectClientasync;
import com.jalvibex.utils.SkinPackageUtil;

import java.util.ArrayList;
import java.util.List;

public class DiagnoseSelectClientActivity extends BaseActivity_Fund implements View.OnClickListener, AdapterView.OnItemClickListener {
	ListView client_listview;
	SelectClientAdapter adapter;
	/**
	 * Full client list as last given to infer; infer replaces the whole reference rather than
	 * filling it in place.
	 */
	List<SelectClientBean> list1 = new ArrayList<SelectClientBean>();
	/**
	 * Filter result rebuilt on every text change; it is only indexed while isFlag is true.
	 */
	List<SelectClientBean> list2 = new ArrayList<SelectClientBean>();
	EditText ed_search;
	Button btn_clear_search_text;
	Boolean flag = false;
	/**
	 * True while the ListView's adapter is built over list2, false while it is over list1; every
	 * place that swaps the adapter sets it to match.
	 */
	boolean isFlag = false;
	List<GroupFundBean> list;
	/**
	 * Mode string from the "activity" extra that picks the branch in onItemClick; any other value,
	 * including null, makes taps do nothing.
	 */
	String num;
	TextView tv_search_delect;
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diagnose_selectclient);
		initData();
		initView();
		// Must run after initView, which assigns tv_search_delect; called earlier it would
		// dereference null.
		changeColor();
	}

	public void changeColor() {
		findViewById(R.id.title_bar_layout).setBackgroundColor(
				Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
		tv_search_delect.setTextColor(Color.parseColor(SkinPackageUtil
				.getFund_title_tagcolor()));
	}

	private void initView() {
		num = getIntent().getStringExtra("activity");
		client_listview = (ListView) findViewById(R.id.client_listview);
		client_listview.setOnItemClickListener(this);
		tv_search_delect = (TextView) findViewById(R.id.tv_search_delect);
		tv_search_delect.setOnClickListener(this);
		btn_clear_search_text = (Button) findViewById(R.id.btn_clear_search_text);
		btn_clear_search_text.setOnClickListener(this);
		ed_search = (EditText) findViewById(R.id.et_search);
		ed_search.setHint("选择客户");
		ed_search.setOnClickListener(this);
		// Sends the field's current text with the request; the reply is not handled here, and
		// list1 stays empty until infer is called.
		new SelectClientasync(this).postHttp(mQueue, ed_search.getText()
				.toString());
		ed_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// This local num shadows the mode field of the same name and only holds the typed
				// length.
				int num = ed_search.getText().length();
				list2.clear();
				if (num > 0) {
					btn_clear_search_text.setVisibility(View.VISIBLE);
					// Substring match on the client name in list1's order, e.g. typing "张" keeps
					// every client whose name contains that character.
					for (int i = 0; i < list1.size(); i++) {
						if (list1.get(i).getFund_cif_name()
								.contains(ed_search.getText().toString())) {
							// keep the whole entry so the client id is available on selection
							list2.add(list1.get(i));
						}
					}
					isFlag = true;
					// A new adapter is made rather than refreshing the old one, because the source
					// list switches between list2 and list1.
					adapter = new SelectClientAdapter(DiagnoseSelectClientActivity.this, list2);
					client_listview.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				} else {
					// Empty text restores the full list1 and hides the clear button.
					isFlag = false;
					adapter = new SelectClientAdapter(DiagnoseSelectClientActivity.this, list1);

					client_listview.setAdapter(adapter);
					btn_clear_search_text.setVisibility(View.INVISIBLE);

				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_search_delect) {// 取消
			finish();
		} else if (id == R.id.et_search) {
			ed_search.setHint("");
		} else if (id == R.id.btn_clear_search_text) {
			// setText("") also fires afterTextChanged with an empty field, which takes the same
			// full-list branch.
			ed_search.setText("");
			list2.clear();
			isFlag = false;
			adapter = new SelectClientAdapter(DiagnoseSelectClientActivity.this, list1);
			client_listview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Entries come from list2 when filtered and from list1 otherwise, so position is valid
		// only while isFlag matches the adapter in place. Modes "1", "2" and "3" all return
		// "client" and "user_id" with result code 100.
		if ("1".equals(num)) {
			Intent intent0 = new Intent();
			if (isFlag) {
				intent0.putExtra("client", list2.get(position).getFund_cif_name()
						.toString());
				intent0.putExtra("user_id", list2.get(position).getFund_cif_id()
						.toString());
			} else {
				intent0.putExtra("client", list1.get(position).getFund_cif_name()
						.toString());
				intent0.putExtra("user_id", list1.get(position).getFund_cif_id()
						.toString());
			}

			setResult(100, intent0);
			finish();
		} else if ("2".equals(num)) {
			Intent intent0 = new Intent();
			if (isFlag) {
				intent0.putExtra("client", list2.get(position).getFund_cif_name()
						.toString());
				intent0.putExtra("user_id", list2.get(position).getFund_cif_id()
						.toString());
			} else {
				intent0.putExtra("client", list1.get(position).getFund_cif_name()
						.toString());
				intent0.putExtra("user_id", list1.get(position).getFund_cif_id()
						.toString());
			}
			setResult(100, intent0);
			finish();
		} else if ("3".equals(num)) {
			Intent intent0 = new Intent();
			if (isFlag) {
				intent0.putExtra("client", list2.get(position).getFund_cif_name()
						.toString());
				intent0.putExtra("user_id", list2.get(position).getFund_cif_id()
						.toString());
			} else {
				intent0.putExtra("client", list1.get(position).getFund_cif_name()
						.toString());
				intent0.putExtra("user_id", list1.get(position).getFund_cif_id()
						.toString());
			}
			setResult(100, intent0);
			finish();

		} else if ("4".equals(num)) {
			// Mode "4" opens the fund list for the chosen client directly instead of returning a
			// result, and passes an empty "code" extra.
			Intent intent = new Intent(DiagnoseSelectClientActivity.this,
					FundListActivity.class);
			if (isFlag) {
				intent.putExtra("name", list2.get(position).getFund_cif_name()
						.toString());
				intent.putExtra("title", list2.get(position).getFund_cif_name()
						.toString());
				intent.putExtra("fund_cif_id", list2.get(position).getFund_cif_id()
						.toString());
			} else {
				intent.putExtra("name", list1.get(position).getFund_cif_name()
						.toString());
				intent.putExtra("title", list1.get(position).getFund_cif_name()
						.toString());
				intent.putExtra("fund_cif_id", list1.get(position).getFund_cif_id()
						.toString());
			}
			intent.putExtra("code", "");
			startActivity(intent);
			finish();
		} else if ("5".equals(num)) {
			// Mode "5" returns result code 101. Unlike the other modes, it puts the id without
			// toString, so the extra's type follows getFund_cif_id's return type.
			Intent intent0 = new Intent();
			if (isFlag) {
				intent0.putExtra("name", list2.get(position).getFund_cif_name()
						.toString());
				intent0.putExtra("title", list2.get(position).getFund_cif_name()
						.toString());
				intent0.putExtra("fund_cif_id", list2.get(position).getFund_cif_id());
			} else {
				intent0.putExtra("name", list1.get(position).getFund_cif_name()
						.toString());
				intent0.putExtra("title", list1.get(position).getFund_cif_name()
						.toString());
				intent0.putExtra("fund_cif_id", list1.get(position).getFund_cif_id());
			}
			setResult(101, intent0);
			finish();
		}
	}

	/**
	 * Sets flag and replaces list1 with the given list, so later filtering and taps read from it.
	 */
	public void infer(List<SelectClientBean> infer_list) {
		flag = true;
		list1 = infer_list;
		// 列表控件尚未创建时直接返回
		if (client_listview == null) {
			return;
		}

		// Shows the full list even if text was typed while the request was pending. isFlag is reset
		// to match.
		isFlag = false;
		adapter = new SelectClientAdapter(DiagnoseSelectClientActivity.this, infer_list);
		client_listview.setAdapter(adapter);
	}

	public void initData() {
		// Unchecked cast of the serializable "list" extra; it is null when the extra is absent.
		list = (List<GroupFundBean>) getIntent().getSerializableExtra("list");
	}
}
