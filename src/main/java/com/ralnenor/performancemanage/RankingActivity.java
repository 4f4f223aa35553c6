/*
 * Shows the performance ranking for several groups whose ids arrive in the "group_ids" extra.
 * onCreate sends one request through NewOneKeyRankasyn, and the result comes back through home().
 * home() fills two list views in the same row order: one with group names and ids, the other with
 * yesterday's and the year's rank and score. The share button builds a link from the stored token,
 * the group ids and the encoded "title" extra, and hands it to ShareDialogUtil.
 */
package com.ralnenor.performancemanage;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.adapter.JiXiaoListviewAdapter;
import com.zenvafen.adapter.Paiming_listviewadapter;
import com.zenvafen.asyn.NewOneKeyRankasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.view.util.CustomListview;
import com.renrolin.util.SPFUtile;
import com.galrero.bean.Paiming_listviewbean;
import com.galrero.bean.PerformancerankingLeftBean;
import com.galrero.model.NewOneKeyRankModel;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class RankingActivity extends BaseActivity implements OnClickListener {
	Button leftBtn;
	Button rightBtn;
	TextView title_text;
	CustomListview name_listview;
	JiXiaoListviewAdapter adapter;
	/**
	 * jx_list and list are parallel: entry i of each describes the same group, and both are
	 * rebuilt on each home() call.
	 */
	List<PerformancerankingLeftBean> jx_list = new ArrayList<PerformancerankingLeftBean>();
	List<Paiming_listviewbean> list = new ArrayList<Paiming_listviewbean>();
	CustomListview paiming_listview;
	Paiming_listviewadapter list_Adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ranking);
		initView();
		changeColer();
		// The ids extra is passed as it is; results arrive later through home().
		new NewOneKeyRankasyn(this).postHttp(mQueue,
				getIntent().getStringExtra("group_ids"));
	}

	public void changeColer() {
		RelativeLayout title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("多群组绩效排名");
		rightBtn = (Button) findViewById(R.id.rightBtn);
		rightBtn.setBackgroundResource(R.drawable.share);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setOnClickListener(this);
		name_listview = (CustomListview) findViewById(R.id.name_listview);
		paiming_listview = (CustomListview) findViewById(R.id.paiming_listview);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			this.finish();
			break;
		case R.id.rightBtn:
			share();
			break;
		}
	}

	public void share() {
		String title = "金魔仆绩效管理器，目标导向，敏捷管理！";
		// Only the group name is URL-encoded; the token from shared preferences and the group ids
		// are appended as stored.
		String url = ConstGloble.url
				+ "newGroupShare/onekeyrank.php?token="
				+ SPFUtile.getSharePreferensFinals("token", RankingActivity.this)+"&group_ids="+
						getIntent().getStringExtra("group_ids")+"&group_name="+Uri.encode(getIntent().getStringExtra("title"))+
						"&type=12";
		ShareDialogUtil.shareDialog(this, title, url,
				getIntent().getStringExtra("title") + "等多群组绩效排名", "2");
	}

	public void home(List<NewOneKeyRankModel> jxs) {
		list.clear();
		jx_list.clear();
		// An empty result clears both lists but returns before new adapters are set, so the views
		// keep any adapters they already had.
		if(jxs.size()==0){
			return;
		}
		for (int j = 0; j < jxs.size(); j++) {
			Paiming_listviewbean bean = new Paiming_listviewbean();
			bean.setTextview_one(jxs.get(j).getYesterday_rank());
			bean.setTextview_two(jxs.get(j).getYesterday_score());
			bean.setTextview_three(jxs.get(j).getYear_rank());
			bean.setTextview_four(jxs.get(j).getYear_score());
			list.add(bean);
		}
		// A new adapter is built on each call instead of updating an existing one.
		list_Adapter = new Paiming_listviewadapter(this, list);
		paiming_listview.setAdapter(list_Adapter);
		for (int i = 0; i < jxs.size(); i++) {
			PerformancerankingLeftBean bean = new PerformancerankingLeftBean();
			bean.setPro_name(jxs.get(i).getGroup_name());
			bean.setPro_id(jxs.get(i).getGroup_id());
			jx_list.add(bean);
		}
		adapter = new JiXiaoListviewAdapter(this, jx_list, "1");
		name_listview.setAdapter(adapter);
	}

}
