/*
 * Shows a paged, pull-to-refresh list of exams for one certificate and sends a tapped exam to
 * either the web exam page or its subject list. asyn fetches page number page through
 * ZSExamGetListasyn. getValue merges each response into list, toggles the empty image and decides
 * whether more pages may load. A tap stores the exam's id and asks ZSCheckExamStatusAsyn for its
 * status; clickExamItem opens the next screen by type, and onActivityResult chains on or refreshes
 * afterwards. When the asyn_type extra is anti, both request URLs switch to the anti endpoints.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.asyn.ZSCheckExamStatusAsyn;
import com.zenvafen.asyn.ZSExamGetListasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.ZSExamListModel;
import com.zenvafen.view.util.MorePageListView;
import com.renrolin.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ZSExamListActivity extends BaseActivity implements View.OnClickListener {
	Context context;
	private TextView title;
	private Button leftBtn;
	MorePageListView listview;
	ListAdapter adapter;
	/**
	 * 1-based page to request; refresh and a return from the subject list reset it to 1, and
	 * load-more advances it by one.
	 */
	int page = 1;
	/**
	 * Rows accumulated across all loaded pages; after getValue the adapter holds this same list
	 * object.
	 */
	List<ZSExamListModel.ExamListBean> list = new ArrayList<ZSExamListModel.ExamListBean>();
	private ImageView iv_empty;
	String cert_id = "", asyn_type = "";
	/**
	 * Set on each tap and read later by clickExamItem, so the subject list opens for the most
	 * recently tapped exam.
	 */
	String exam_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam_list);
		cert_id = getIntent().getStringExtra("cert_id");
		asyn_type = getIntent().getStringExtra("asyn_type");
		context = this;
		initView();
		changeColor();
		asyn();
	}

	public void asyn() {
		String url = ConstGloble.zs_zxks_getExamList;
		if ("anti".equals(asyn_type)) {
			url = ConstGloble.anti_getExamList;
		}
		ZSExamGetListasyn asyn = new ZSExamGetListasyn(this);
		asyn.postHttp(mQueue, page, cert_id,url);
	}

	/**
	 * 更改主题色
	 */
	public void changeColor() {
		RelativeLayout title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {
		title = (TextView) findViewById(R.id.title_text);
		title.setText(getIntent().getStringExtra("title"));
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);

		iv_empty = (ImageView) findViewById(R.id.iv_empty);
		listview = (MorePageListView) findViewById(R.id.mopuwenzhang_listview);
		listview.setCanRefresh(true);
		// Load-more starts disabled; getValue enables it only after a full page has arrived.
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
		adapter = new ListAdapter();
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int i, long l) {
				// One is subtracted from the position before indexing, so position 1 maps to the
				// first exam; this assumes exactly one row sits ahead of the adapter items.
				exam_id = adapter.getDataList().get(i - 1).getExam_id();
				
				String url = ConstGloble.zs_zxks_checkExamStatus;
				if ("anti".equals(asyn_type)) {
					url = ConstGloble.anti_checkExamStatus;
				}
				new ZSCheckExamStatusAsyn(context).postHttp(mQueue, exam_id,url);
			}
		});
	}

	public void clickExamItem(String type, String url) {
		// Type 1 opens the exam as a web page with request code 1, type 2 opens the subject list
		// with request code 2, and any other type does nothing.
		if ("1".equals(type)) {
			Intent intent_exam = new Intent(context, CheckBoxWebActivity.class);
			intent_exam.putExtra("title", "在线考试");
			intent_exam.putExtra("url", url);
			startActivityForResult(intent_exam, 1);
		} else if ("2".equals(type)) {
			Intent intent_exam = new Intent(context,
					ZSExamSubjectListActivity.class);
			intent_exam.putExtra("exam_id", exam_id);
			intent_exam.putExtra("asyn_type", asyn_type);
			startActivityForResult(intent_exam, 2);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When the web exam finishes with result 1, the flow continues straight to the subject
		// list for the same exam_id; the empty URL is not used on that path.
		if ((requestCode == 1) && (resultCode == 1)) {
			clickExamItem("2", "");
			
		}else if (requestCode == 2) {
			// Returning from the subject list reloads from the first page, which replaces the
			// accumulated rows.
			page = 1;
			asyn();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		}
	}

	public void overRefresh() {
		// Both indicators are stopped because getValue cannot tell whether a refresh or a
		// load-more triggered the response.
		listview.onRefreshComplete();
		listview.onLoadMoreComplete();
	}
	
	public void getValue(ZSExamListModel zsExamListModel) {
		overRefresh();
		// Page 1 replaces the list and later pages append to it; a null exam list adds nothing.
		if (page == 1) {
			list.clear();
		}

		if (zsExamListModel.getExamList() != null) {
			list.addAll(zsExamListModel.getExamList());
		}
		if (list.size() == 0) {
			iv_empty.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
		} else {
			iv_empty.setVisibility(View.GONE);
			listview.setVisibility(View.VISIBLE);
		}
		// Fewer than 10 rows marks the last page: for example, 10 rows returned keeps load-more
		// on, while 7 rows or null turns it off.
		if (zsExamListModel.getExamList() == null || zsExamListModel.getExamList().size() < 10) {
			listview.setCanLoadMore(false);
		} else {
			listview.setCanLoadMore(true);
		}
		adapter.setDataList(list);
	}

	class ListAdapter extends BaseAdapter {
		List<ZSExamListModel.ExamListBean> dataList = new ArrayList<ZSExamListModel.ExamListBean>();

		public void setDataList(List<ZSExamListModel.ExamListBean> dataList) {
			this.dataList = dataList;
			notifyDataSetChanged();
		}

		public List<ZSExamListModel.ExamListBean> getDataList() {
			return dataList;
		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int i) {
			return dataList.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolder viewHolder;
			// Rows are recycled; the holder keeps the four child views in the view's tag, so
			// findViewById runs only when a row is first inflated.
			if (view == null) {
				viewHolder = new ViewHolder();
				view = LayoutInflater.from(context).inflate(
						R.layout.item_exam_list, null);
				viewHolder.tv_title = (TextView) view
						.findViewById(R.id.tv_title);
				viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
				viewHolder.tv_state = (TextView) view
						.findViewById(R.id.tv_state);
				viewHolder.view_state = view.findViewById(R.id.view_state);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			ZSExamListModel.ExamListBean l = dataList.get(i);
			viewHolder.tv_title.setText(l.getExam_name());
			viewHolder.tv_time.setText("考试时间：" + l.getExam_times());
			// Status 1 tints the text and icon with the theme color, while 0, 2 and 3 use the
			// plain text color and fixed icons; any other value leaves whatever state the recycled
			// row already showed.
			if (l.getExam_status() == 0) {// 未开始
				viewHolder.tv_state.setText("未开始");
				viewHolder.tv_state.setTextColor(context.getResources().getColor(
						R.color.text));
				viewHolder.view_state
						.setBackgroundResource(R.drawable.icon_exam_state0);
			} else if (l.getExam_status() == 1) {// 进行中
				viewHolder.tv_state.setText("进行中");
				viewHolder.tv_state.setTextColor(changeColorUtil.color());
				Util.newColorPic(context, viewHolder.view_state, R.drawable.icon_exam_state0, changeColorUtil.color());
			} else if (l.getExam_status() == 2) {// 已提交
				viewHolder.tv_state.setText("已提交");
				viewHolder.tv_state.setTextColor(context.getResources().getColor(
						R.color.text));
				viewHolder.view_state
						.setBackgroundResource(R.drawable.icon_exam_state2);
			} else if (l.getExam_status() == 3) {// 已结束
				viewHolder.tv_state.setText("已结束");
				viewHolder.tv_state.setTextColor(context.getResources().getColor(
						R.color.text));
				viewHolder.view_state
						.setBackgroundResource(R.drawable.icon_exam_state3);
			}
			return view;
		}
	}

	class ViewHolder {
		TextView tv_title, tv_time, tv_state;
		View view_state;
	}

}
