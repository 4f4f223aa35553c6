package com.zenvafen.homeutil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.adapter.ZSMessageListAdapter;
import com.zenvafen.asyn.ZSMessageListasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.ZSMessageListModel;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

public class ZSMessageListActivity extends BaseActivity implements View.OnClickListener {
	private Button leftBtn;
	MorePageListView listview;
	ZSMessageListAdapter adapter;
	int page = 1;
	List<ZSMessageListModel.Data> list = new ArrayList<ZSMessageListModel.Data>();
	private TextView title;
	String asyn_url="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wenzhangfragment);
		initView();
		changeColor();
		asyn();
	}

	public void asyn() {
		new ZSMessageListasyn(this).postHttp(mQueue, page, asyn_url);
	}

	public void changeColor(){
		RelativeLayout title_bar_layout = ((RelativeLayout) findViewById(R.id.title_bar_layout));
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		if ("1".equals(getIntent().getStringExtra("type"))) {
			asyn_url = ConstGloble.zs_getNoticList;
		} else if (getIntent().getStringExtra("type").equals("2")) {
			asyn_url = ConstGloble.zs_getMyMsg;
		}
	}

	private void initView() {
		title = (TextView) findViewById(R.id.title_text);
		title.setText(getIntent().getStringExtra("title"));
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
		listview = (MorePageListView) findViewById(R.id.mopuwenzhang_listview);
		listview.setDividerHeight(0);
		listview.setCanRefresh(true);
		listview.setCanLoadMore(false);
		listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				page++;
				asyn();
			}
		});
		listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				page = 1;
				asyn();
			}
		});
		adapter = new ZSMessageListAdapter(ZSMessageListActivity.this, list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (getIntent().getStringExtra("type").equals("1")) {
					Intent intent = new Intent(ZSMessageListActivity.this,
							ZSWebViewtActivity.class);
					intent.putExtra("type", "1");
					intent.putExtra("id",
							list.get(position - 1).getMessage_id());
					startActivity(intent);
				} else if (getIntent().getStringExtra("type").equals("2")) {
					Intent intent = new Intent(ZSMessageListActivity.this,
							ZSMyMessageActivity.class);
					intent.putExtra("message_id",
							list.get(position - 1).getMessage_id());
					intent.putExtra("position", position - 1);
					if (list.get(position - 1).getReaded().equals("1")) {
						startActivity(intent);
					} else {
						startActivityForResult(intent, 1);
					}

				}

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 1 && data != null) {
			list.get(data.getIntExtra("position", 0)).setReaded("1");
			adapter.notifyDataSetChanged();
		}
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

	public void overRefresh() {
		listview.onRefreshComplete();
		listview.onLoadMoreComplete();
	}

	public void getValue(ZSMessageListModel data) {
		overRefresh();
		if (page == 1) {
			list.clear();
		}
		list.addAll(data.getData());
		if (data.getData().size() < 10) {
			listview.setCanLoadMore(false);
		} else {
			listview.setCanLoadMore(true);
		}
		adapter.reloadData(list);
	}

}
