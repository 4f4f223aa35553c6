package com.zenvafen.homeutil;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.adapter.YQLBAdapter;
import com.zenvafen.asyn.YQLBasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.YQLBModel;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

public class YQLBActivity extends BaseActivity implements View.OnClickListener {
	private Button leftBtn;
	private Button rightBtn;
	private TextView title;
	private RelativeLayout top_rl;
	private TextView number, money, zwsj;
	private YQLBAdapter yqlbAdapter;
	private MorePageListView yqlb;
	/**
	 * One-based page counter. Load-more sets it to the page after the rows shown (so a failed load
	 * is asked again) and refresh resets it to 1, and getinfor relies on that to decide whether to
	 * clear the list.
	 */
	private int page = 1;
	List<YQLBModel> yqlbModels = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yqlb);
		initView();
		changeColor();
	}

	public void changeColor() {
		RelativeLayout re = (RelativeLayout) findViewById(R.id.title_bar_layout);
		re.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {
		// Every request asks for 20 rows, and getinfor treats a shorter page as the last one and
		// load-more counts pages of 20, so these numbers must change together.
		new YQLBasyn(this).postHttp(mQueue, "20", page + "");
		zwsj = (TextView) findViewById(R.id.zwsj);
		title = (TextView) findViewById(R.id.title_text);
		title.setText("邀请列表");

		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
		rightBtn = (Button) findViewById(R.id.rightBtn);
		rightBtn.setVisibility(View.GONE);

		number = (TextView) findViewById(R.id.number);
		money = (TextView) findViewById(R.id.money);
		top_rl = (RelativeLayout) findViewById(R.id.top_rl);

		yqlb = (MorePageListView) findViewById(R.id.yqlb);
		yqlb.setCanRefresh(true);
		yqlb.setCanLoadMore(true);
		yqlb.setDividerHeight(0);
		yqlb.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				page = yqlbModels.size() / 20 + 1;
				new YQLBasyn(YQLBActivity.this).postHttp(mQueue, "20", page
						+ "");
			}

		});
		yqlb.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				new YQLBasyn(YQLBActivity.this).postHttp(mQueue, "20", page
						+ "");
			}
		});
		yqlbAdapter = new YQLBAdapter(this, yqlbModels);
		yqlb.setAdapter(yqlbAdapter);
		yqlbAdapter.notifyDataSetChanged();
	}

	public void overRefresh() {
		yqlb.onRefreshComplete();
		yqlb.onLoadMoreComplete();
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
	 * Ends both the refresh and load-more spinners before the list is touched. Page 1 replaces the
	 * list; later pages append to it.
	 */
	public void getinfor(List<YQLBModel> data, String yaoqingNum,
			String yaoqingJifen) {
		overRefresh();
		if (page == 1) {
			yqlbModels.clear();
		}
		yqlbModels.addAll(data);
		// With no rows at all, refresh and load-more are switched off and the empty-state view is
		// shown. Nothing in this class turns them back on.
		if (yqlbModels.size() <= 0) {
			top_rl.setVisibility(View.GONE);
			zwsj.setVisibility(View.VISIBLE);
			yqlb.setCanLoadMore(false);
			yqlb.setCanRefresh(false);
			yqlb.setVisibility(View.GONE);
			top_rl.setVisibility(View.GONE);
		} else {
			top_rl.setVisibility(View.VISIBLE);
		}
		// a page shorter than the page size is the last one
		if (data.size() < 20) {
			yqlb.setCanLoadMore(false);
		} else {
			yqlb.setCanLoadMore(true);
		}
		number.setText(Html.fromHtml("已成功邀请<font color='#ff8132'>"
				+ yaoqingNum + "</font>人"));
		money.setText(Html.fromHtml("已获得<font color='#ff8132'>"
				+ yaoqingJifen + "</font>积分"));
		yqlbAdapter.reloadData(yqlbModels);

	}
}
