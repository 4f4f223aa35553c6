/*
 * Lets the user pick groups for a one-click ranking and hands their ids to RankingActivity.
 * onCreate builds the views and posts NewGetGroupListByAreaasyn; yijian later takes parent rows
 * plus one child list per parent, counts every child into number and creates the adapter, and
 * until then adapter is null. The selection is a list of group_id strings, each ending in a comma,
 * passed to the adapter through changeString and read back through getList. Row taps and the
 * select-all controls flip the "1"/"0" type flags on the beans. They then compare the adapter's
 * selected count with number to choose the select-all icon.
 */
package com.ralnenor.performancemanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.zenvafen.adapter.RankingFirstAdapter;
import com.zenvafen.asyn.NewGetGroupListByAreaasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.Util;
import com.galrero.bean.RankingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 排名选择项
 */
public class RankingFirstActivity extends BaseActivity implements View.OnClickListener {
	Button leftBtn;// 返回按钮
	TextView title_text;// 标题
	ListView listview;
	StringBuffer sb = new StringBuffer();
	String group_ids = "";
	/**
	 * Selected child group ids, each stored as id plus a trailing comma so they can be joined by
	 * plain concatenation.
	 */
	List<String> list_string = new ArrayList<String>();
	StringBuffer sbstring = new StringBuffer();
	boolean condition = false;
	/**
	 * Parent rows shown in the list; the index of a parent here is also the index of its children
	 * in listtwobean, and yijian replaces both lists.
	 */
	List<RankingBean> listbean = new ArrayList<RankingBean>();
	List<List<RankingBean>> listtwobean = new ArrayList<List<RankingBean>>();
	RankingFirstAdapter adapter;
	TextView textview_all;// 下部的"全选"
	int number = 0;// 全选的时候被选中的负责人的数量
	TextView textview;// "完成选择"
	TextView textview_pic;// 中间的选择框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rankingfirst);
		initView();
		new NewGetGroupListByAreaasyn(this).postHttp(mQueue);
		changeColer();
	}

	public void changeColer() {
		RelativeLayout title_bar_layout = (RelativeLayout) this.findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		ChangeColorUtil.BitmapDra(textview, changeColorUtil.color(), 200f);
	}

	private void initView() {
		textview_pic = (TextView) this.findViewById(R.id.textview_pic);
		textview_pic.setOnClickListener(this);
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("一键排名");
		textview_all = (TextView) this.findViewById(R.id.textview_all);
		textview = (TextView) this.findViewById(R.id.textview);
		textview.setOnClickListener(this);
		textview_all.setOnClickListener(this);
		listview = (ListView) this.findViewById(R.id.listview);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				// A parent marked "1" is deselected together with all its children; any other
				// value selects them all.
				if (listbean.get(position).getType().equals("1")) {
					listbean.get(position).setType("0");
					for (int i = 0; i < listtwobean.get(position).size(); i++) {
						listtwobean.get(position).get(i).setType("0");
						// j-- re-checks the index after a removal shifts the list, so repeated
						// entries such as ["5,", "5,", "7,"] are all removed.
						for (int j = 0; j < list_string.size(); j++) {
							if (list_string.get(j).equals(listtwobean.get(position).get(i).getGroup_id() + ",")) {
								list_string.remove(j);
								j--;
							}
						}
					}
					// 并且要把全选图标去掉
					textview_pic.setBackgroundResource(R.drawable.noallselect);
					adapter.changeString(list_string);
				} else {
					listbean.get(position).setType("1");
					for (int i = 0; i < listtwobean.get(position).size(); i++) {
						listtwobean.get(position).get(i).setType("1");
						// Each child id is appended without checking whether it is already in the
						// list.
						list_string.add(listtwobean.get(position).get(i).getGroup_id() + ",");
					}
					adapter.changeString(list_string);
				}
				// 当前的数量
				int compare = adapter.getList().size();
				// Equal counts mean every child is selected. For example, parents with 2, 1 and 3
				// children give number 6, and the icon shows selected only at 6.
				if (compare == number) {
					Util.newColorPic(RankingFirstActivity.this, textview_pic, R.drawable.yesselect,
							changeColorUtil.color());
				} else {
					textview_pic.setBackgroundResource(R.drawable.noallselect);
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.leftBtn:
			this.finish();
			break;
		case R.id.textview:
			// 获取选中人员，每个group_id之间用，隔开
			sbstring.delete(0, sbstring.length());
			// Before yijian has run there is no adapter, so this counts as an empty selection and
			// shows the prompt.
			List<String> list_part = adapter == null ? new ArrayList<String>() : adapter.getList();
			if (list_part.size() == 0) {
				Toast.makeText(this, "请选择选项", Toast.LENGTH_LONG).show();
				return;
			}
			for (int i = 0; i < list_part.size(); i++) {
				sbstring.append(list_part.get(i));
			}
			// Drops the final comma, so entries "3," and "8," become "3,8"; the size check above
			// guarantees there is at least one entry.
			group_ids = sbstring.toString().substring(0, sbstring.toString().length() - 1);
			Intent intent = new Intent(this, RankingActivity.class);
			intent.putExtra("group_ids", group_ids);
			// title and group_id from the incoming intent are forwarded unchanged.
			intent.putExtra("title", getIntent().getStringExtra("title"));
			intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
			startActivity(intent);
			break;
		case R.id.textview_pic:
		case R.id.textview_all:

			// 当前的数量
			if (adapter == null)
				break;
			// condition ends up true only when the selection is non-empty and its size equals the
			// total child count, meaning everything is selected.
			List<String> listtag = adapter.getList();
			if (listtag.size() > 0) {
				condition = false;
				int compare = adapter.getList().size();
				if (compare == number) {
					condition = true;
				} else {
					condition = false;
				}
			} else {
				condition = false;
			}
			// 再首先清空已经选中的选项list集合
			listtag.clear();
			adapter.changeString(listtag);
			if (condition) {
				// 系统已经全选中,操作就是清除选中的
				for (int i = 0; i < listbean.size(); i++) {
					listbean.get(i).setType("0");
				}
				for (int i = 0; i < listtwobean.size(); i++) {
					for (int j = 0; j < listtwobean.get(i).size(); j++) {
						listtwobean.get(i).get(j).setType("0");
					}
				}
				textview_pic.setBackgroundResource(R.drawable.noallselect);
				condition = false;
			} else {
				// 如果没全选中，则全部选中
				for (int i = 0; i < listbean.size(); i++) {
					listbean.get(i).setType("1");
				}
				for (int i = 0; i < listtwobean.size(); i++) {
					for (int j = 0; j < listtwobean.get(i).size(); j++) {
						listtwobean.get(i).get(j).setType("1");
						list_string.add(listtwobean.get(i).get(j).getGroup_id() + ",");
					}
				}
				adapter.changeString(list_string);
				Util.newColorPic(this, textview_pic, R.drawable.yesselect, changeColorUtil.color());
				condition = true;
			}
			adapter.notifyDataSetChanged();
			break;
		}
	}

	public void yijian(List<RankingBean> list_one, List<List<RankingBean>> list_two) {
		// An empty parent list leaves adapter null, so confirm shows the prompt and select-all
		// does nothing.
		if (list_one.size() == 0)
			return;
		this.listtwobean = list_two;
		this.listbean = list_one;
		// number is the total count of children across all parents, the figure that "all selected"
		// is compared against.
		for (int i = 0; i < list_two.size(); i++) {
			for (int j = 0; j < list_two.get(i).size(); j++) {
				number++;
			}
		}
		adapter = new RankingFirstAdapter(this, list_one, list_two, textview_pic, number);
		listview.setAdapter(adapter);
	}
}
