/*
 * Shows a paged, pull-to-refresh list of discussion posts for the class_id passed in the launching
 * intent, with three tabs chosen through the name field ("new", "hot", "my"). Tab clicks, refresh,
 * load-more and a return from MyQuizActivity each send a geniifrontgetDiscussListasyn request
 * built from name, page and a page size of "10". getInfor takes a fetched page and copies each
 * post's JSON content into its text and image fields. It then replaces or extends list and decides
 * whether load-more stays on. errorwd undoes a failed page advance, and deletion runs from
 * delDialog through delDiscussasyn to deldiscuss.
 */
package com.zenvafen.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.baidu.mobstat.StatService;
import com.zenvafen.adapter.NiwenWodaAdapter;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.DiscussListModel;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.view.util.MorePageListView;
import com.renrolin.util.Util;
import com.fenvilor.activity.CaiSiWenDaDetailActivity;
import com.fenvilor.activity.MyQuizActivity;
import com.fenvilor.activity.delDiscussasyn;
import com.fenvilor.activity.geniifrontgetDiscussListasyn;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 问答界面
 */
public class WenDaActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Backing rows for the list view; the adapter is built on it and is also handed it again
	 * through reloadData after each change.
	 */
	List<DiscussListModel> list = new ArrayList<>();
	private MorePageListView cs_wd_listview;
	TextView title;
	private Button leftBtn;
	private RelativeLayout wytw_rl;
	String[] string;
	ImageView wytw;
	private TextView wytw_tv;// 我要提问
	private TextView zuixin;// 最新
	private TextView zuire;// 最热
	private ImageView zx_red;
	private ImageView zr_red;
	private ImageView wd_red;
	private TextView wd;// 我的
	NiwenWodaAdapter adapter;
	private RelativeLayout wode;

	/**
	 * Key of the selected tab; load-more, refresh and onActivityResult compare it with "new",
	 * "hot" and "my" to decide which list to request.
	 */
	String name = "new";
	/**
	 * One-based number of the last page requested; getInfor treats 1 as "replace the list" and
	 * anything higher as "append".
	 */
	int page = 1;
	DiscussListModel detailModel = new DiscussListModel();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wendafragmentactivity);
		initView();
		changeColor();
	}

	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(WenDaActivity.this, "问答页面");
	};

	protected void onResume() {
		super.onResume();
		StatService.onPageStart(WenDaActivity.this, "问答页面");
	};

	public void initView() {
		title = (TextView) findViewById(R.id.title);
		title.setText(getIntent().getStringExtra("title"));
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);

		wytw = (ImageView) findViewById(R.id.wytw);
		wytw_rl = (RelativeLayout) findViewById(R.id.wytw_rl);
		wytw_rl.setOnClickListener(this);
		wytw_tv = (TextView) findViewById(R.id.wytw_tv);
		zuixin = (TextView) findViewById(R.id.zuixin);
		zuixin.setOnClickListener(this);
		zuire = (TextView) findViewById(R.id.zuire);
		zuire.setOnClickListener(this);
		wode = (RelativeLayout) findViewById(R.id.wode);
		wode.setOnClickListener(this);

		zx_red = (ImageView) findViewById(R.id.zx_red);
		zr_red = (ImageView) findViewById(R.id.zr_red);
		wd_red = (ImageView) findViewById(R.id.wd_red);

		RelativeLayout title_bar_layout = (RelativeLayout)findViewById(R.id.title_bar_layout);
		// The title bar takes the theme colour from changeColorUtil, the same colour changeColor
		// applies to the tab widgets.
		title_bar_layout.setBackgroundColor(changeColorUtil.color());

		wd = (TextView) findViewById(R.id.wd);

		cs_wd_listview = (MorePageListView) findViewById(R.id.cs_wd_listview);
		// Both gestures are enabled at start; getInfor later switches load-more off when a page
		// comes back short.
		cs_wd_listview.setCanRefresh(true);
		cs_wd_listview.setCanLoadMore(true);
		cs_wd_listview
				.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {

					@Override
					public void onLoadMore() {
						// The page is advanced before the request is sent, so a failed request
						// must be rolled back by errorwd or the next load-more would skip a page.
						page++;
						// Separate checks for each tab key; a name outside these three sends no
						// request.
						if (name.equals("new")) {
							new geniifrontgetDiscussListasyn(WenDaActivity.this)
									.postHttp(mQueue, "new", getIntent()
											.getStringExtra("class_id"), ""
											+ page, "10", 1);
						}
						if (name.equals("hot")) {
							new geniifrontgetDiscussListasyn(WenDaActivity.this)
									.postHttp(mQueue, "hot", getIntent()
											.getStringExtra("class_id"), ""
											+ page, "10", 1);
						}
						if (name.equals("my")) {
							new geniifrontgetDiscussListasyn(WenDaActivity.this)
									.postHttp(mQueue, "my", getIntent()
											.getStringExtra("class_id"), ""
											+ page, "10", 1);
						}
					}
				});
		cs_wd_listview
				.setOnRefreshListener(new MorePageListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// Resetting to 1 makes getInfor clear list when the result arrives instead
						// of appending to it.
						page = 1;
						if (name.equals("new")) {
							new geniifrontgetDiscussListasyn(WenDaActivity.this)
									.postHttp(mQueue, "new", getIntent()
											.getStringExtra("class_id"), ""
											+ page, "10", 1);
						}
						if (name.equals("hot")) {
							new geniifrontgetDiscussListasyn(WenDaActivity.this)
									.postHttp(mQueue, "hot", getIntent()
											.getStringExtra("class_id"), ""
											+ page, "10", 1);
						}
						if (name.equals("my")) {
							new geniifrontgetDiscussListasyn(WenDaActivity.this)
									.postHttp(mQueue, "my", getIntent()
											.getStringExtra("class_id"), ""
											+ page, "10", 1);
						}
					}
				});
		adapter = new NiwenWodaAdapter(this, list, new NiwenWodaAdapter.changeTextBac() {

			@Override
			public void changeTextBack(final int postion, TextView txt) {
				// The adapter reports the row position, which delDialog uses both to read the
				// discuss_id and to remove the row afterwards.
				delDialog(postion);
			}
		}, "2");
		cs_wd_listview.setAdapter(adapter);
		cs_wd_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int index,
					long arg3) {
				// Positions from the list view are one past the list index, so a tap at index 1
				// opens list.get(0); every lookup below subtracts one.
				Intent intent = new Intent(WenDaActivity.this,
						CaiSiWenDaDetailActivity.class);
				intent.putExtra("Createtime",
						list.get(index - 1).getCreatetime());
				intent.putExtra("Content", list.get(index - 1).getContent()
						.toString());
				
				intent.putExtra("discuss_id", list.get(index - 1)
						.getDiscuss_id());
				intent.putExtra("class_id", getIntent().getStringExtra(
						"class_id"));
				intent.putExtra("title", list.get(index - 1).getTitle());
				intent.putExtra("tagname", list.get(index -1).getTagname());	
				intent.putExtra("type", "0");
				startActivity(intent);
			}
		});
		changeColor();
		// Initial load of page 1 for "new", matching the default value of name.
		new geniifrontgetDiscussListasyn(this).postHttp(mQueue, "new",
				getIntent().getStringExtra("class_id"), "" + page, "10", 0);
	}

	public void delDialog(final int postion) {
		final AlertDialogBase dalog = new AlertDialogBase(
				WenDaActivity.this, 0.8, -1.0);
		dalog.setTitle("提示");
		dalog.setMessage("是否确定删除此问答");
		dalog.setCanceledOnTouchOutside(false);
		// The dialog cannot be dismissed by touching outside it, so only the two buttons close it.
		dalog.show();
		dalog.setCancle("取消");
		dalog.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				dalog.dismiss();
			}
		});
		dalog.setOK("确定");
		dalog.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				// The discuss_id is read from list at confirm time, and the same position is
				// passed along so the row can be removed later.
				new delDiscussasyn(WenDaActivity.this).postHttp(
						WenDaActivity.this.mQueue, list.get(postion)
								.getDiscuss_id(), postion);
				dalog.dismiss();
			}
		});
	}

	/**
	 * Tints the zuixin text, all three indicator bars and the wytw text and icon; only zuixin's
	 * text is coloured because "new" is the tab shown first.
	 */
	public void changeColor() {
		zuixin.setTextColor(changeColorUtil.color());
		zx_red.setBackgroundColor(changeColorUtil.color());
		zr_red.setBackgroundColor(changeColorUtil.color());
		wd_red.setBackgroundColor(changeColorUtil.color());
		wytw_tv.setTextColor(changeColorUtil.color());
		Util.newColorPic(WenDaActivity.this, wytw, R.drawable.wytw_left_pic,
				changeColorUtil.color());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;

		case R.id.wytw_rl:
			Intent intent1 = new Intent(WenDaActivity.this,
					MyQuizActivity.class);
			intent1.putExtra("class_id", getIntent().getStringExtra("class_id"));
			// Request code 100; onActivityResult reloads the current tab when the result code is
			// 100.
			startActivityForResult(intent1, 100);
			break;
		case R.id.zuixin:
			adapter.setType("0");
			// Clearing and notifying first empties the old tab's rows on screen before the new
			// request returns.
			list.clear();
			adapter.notifyDataSetChanged();
			name = "new";
			zuixin.setTextColor(changeColorUtil.color());
			zuire.setTextColor(getResources().getColor(R.color.text));
			wd.setTextColor(getResources().getColor(R.color.text));
			zx_red.setVisibility(View.VISIBLE);
			zr_red.setVisibility(View.INVISIBLE);
			wd_red.setVisibility(View.INVISIBLE);

			// Each tab switch starts again from page 1 so getInfor replaces the list.
			page = 1;
			new geniifrontgetDiscussListasyn(WenDaActivity.this).postHttp(
					this.mQueue, "new", getIntent().getStringExtra("class_id"),
					"" + page, "10", 0);
			break;
		case R.id.zuire:
			// Same flow as the zuixin case with "hot" as the key; only the highlighted text and
			// visible bar differ.
			adapter.setType("0");
			list.clear();
			adapter.notifyDataSetChanged();
			name = "hot";

			zuixin.setTextColor(getResources().getColor(R.color.text));
			zuire.setTextColor(changeColorUtil.color());
			wd.setTextColor(getResources().getColor(R.color.text));
			zx_red.setVisibility(View.INVISIBLE);
			zr_red.setVisibility(View.VISIBLE);
			wd_red.setVisibility(View.INVISIBLE);

			page = 1;
			new geniifrontgetDiscussListasyn(WenDaActivity.this).postHttp(
					this.mQueue, "hot", getIntent().getStringExtra("class_id"),
					"" + page, "10", 0);
			break;
		case R.id.wode:
			// The "my" tab gives the adapter type "1", while the other two tabs give "0".
			adapter.setType("1");
			list.clear();
			adapter.notifyDataSetChanged();
			name = "my";
			zuixin.setTextColor(getResources().getColor(R.color.text));
			zuire.setTextColor(getResources().getColor(R.color.text));
			wd.setTextColor(changeColorUtil.color());
			zx_red.setVisibility(View.INVISIBLE);
			zr_red.setVisibility(View.INVISIBLE);
			wd_red.setVisibility(View.VISIBLE);

			page = 1;
			new geniifrontgetDiscussListasyn(WenDaActivity.this).postHttp(
					this.mQueue, "my", getIntent().getStringExtra("class_id"),
					"" + page, "10", 0);
			break;

		}
	}

	public void getInfor(List<DiscussListModel> listDatas) {
		// Stops both the refresh and load-more spinners before the data is applied.
		overRefresh();
		// Example: after a refresh page is 1, so 10 new rows replace the old ones; after two
		// load-mores page is 3 and the rows are appended.
		if (page == 1) {
			list.clear();
		}

		// For each post, scans its content array; later non-empty "text" or "img" entries
		// overwrite earlier ones, so the last of each kind wins.
		for (int i = 0; i < listDatas.size(); i++) {
			JSONArray jsonArray = listDatas.get(i).getContent();
			for (int j = 0; j < jsonArray.length(); j++) {
				try {
					// getString throws JSONException when "type" or "src" is missing; the catch
					// covers one entry at a time, so the scan goes on with the next entry.
					if (jsonArray.getJSONObject(j).getString("type")
							.equals("text")) {
						if (!TextUtils.isEmpty(jsonArray.getJSONObject(j)
								.getString("src"))) {
							listDatas.get(i).setText(
									jsonArray.getJSONObject(j).getString("src"));
						}
					} else if (jsonArray.getJSONObject(j).getString("type")
							.equals("img")) {
						if (!TextUtils.isEmpty(jsonArray.getJSONObject(j)
								.getString("src"))) {
							listDatas.get(i).setSrc(
									jsonArray.getJSONObject(j).getString("src"));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		list.addAll(listDatas);
		// A page with fewer than 10 rows is taken as the last one; for example, 7 rows turn
		// load-more off, while 10 rows keep it on.
		if (listDatas.size() < 10) {
			if (cs_wd_listview != null) {
				cs_wd_listview.setCanLoadMore(false);
			}
		} else {
			if (cs_wd_listview != null) {
				cs_wd_listview.setCanLoadMore(true);
			}
		}
		if (adapter != null) {
			adapter.reloadData(list);
			adapter.notifyDataSetChanged();
		}
	}

	public void deldiscuss(int poition) {
		// Removes by position and pushes the shortened list to the adapter so the row disappears
		// at once.
		list.remove(poition);
		adapter.reloadData(list);
		adapter.notifyDataSetChanged();
	}
	
	public void overRefresh() {
		// A no-op until initView has bound the list view.
		if (cs_wd_listview == null)
			return;
		cs_wd_listview.onRefreshComplete();
		cs_wd_listview.onLoadMoreComplete();
	}

	public void errorwd() {
		overRefresh();
		// Example: a failed load of page 3 sets page back to 2, so the next load-more asks for 3
		// again; page 1 is never lowered.
		if (page > 1) {
			page--;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, against the value 100.
		if (resultCode == 100) {
			// the first page is reloaded, so the list must be replaced
			page = 1;
			// Requests page "1" for whichever tab is selected, so getInfor replaces the list.
			if (name.equals("new")) {
				new geniifrontgetDiscussListasyn(WenDaActivity.this)
						.postHttp(mQueue, "new", getIntent().getStringExtra(
								"class_id"), "1", "10", 0);
			}
			if (name.equals("hot")) {
				new geniifrontgetDiscussListasyn(WenDaActivity.this)
						.postHttp(mQueue, "hot", getIntent().getStringExtra(
								"class_id"), "1", "10", 0);
			}
			if (name.equals("my")) {
				new geniifrontgetDiscussListasyn(WenDaActivity.this)
						.postHttp(mQueue, "my", getIntent().getStringExtra(
								"class_id"), "1", "10", 0);
			}
		}

	}
}
