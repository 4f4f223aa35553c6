/*
 * Builds a self-contained course section for a host screen from R.layout.live: a HomeTitleUtil
 * header, a LiveAdapter list of LiveListModel items, and an "again" link. The constructor inflates
 * and wires everything, and callers then embed the result from getView. The "again" link opens
 * CaiSiCourseActivity with class_id and label_ids. A tapped row is handed to
 * KechengListModel.listVaules. setState lets the host change a course's status later and redraw
 * the list.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.kecheng.CaiSiCourseActivity;
import com.zenvafen.kecheng.KechengListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.NoScrollListView;
import com.weltevel.adapter.LiveAdapter;
import com.weltevel.model.LiveListModel;

import java.util.List;

public class CourseUtils implements View.OnClickListener, AdapterView.OnItemClickListener {

	LinearLayout add_view;
	TextView again;
	Context mContext;
	NoScrollListView no_scroll_listview;
	View view;
	ChangeColorUtil changeColorUtil;
	List<LiveListModel> courseListModels;
	String title;
	String class_id;
	LiveAdapter adapter;
	String label_ids;

	public CourseUtils(Context mContext, String title,
			List<LiveListModel> courseListModels, String class_id,
			String label_ids) {
		this.mContext = mContext;
		this.title = title;
		this.class_id = class_id;
		this.label_ids = label_ids;
		// The layout is inflated with no parent, so the caller must attach getView() to its own
		// container.
		view = LayoutInflater.from(mContext).inflate(R.layout.live, null);
		changeColorUtil = new ChangeColorUtil(mContext);
		this.courseListModels = courseListModels;
		initVie(view);
	}

	public View getView() {
		return view;
	}

	public void initVie(View view) {
		HomeTitleUtil util = new HomeTitleUtil(mContext, title);
		add_view = (LinearLayout) view.findViewById(R.id.add_view);
		// Clearing add_view first leaves the header as its only child.
		add_view.removeAllViews();
		add_view.addView(util.getView());
		no_scroll_listview = (NoScrollListView) view
				.findViewById(R.id.no_scroll_listview);
		no_scroll_listview.setFocusable(false);
		adapter = new LiveAdapter(mContext, courseListModels, "2", "0", "0");
		no_scroll_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		again = (TextView) view.findViewById(R.id.again);
		again.setOnClickListener(this);
		no_scroll_listview.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.again:
			Intent intent = new Intent(mContext, CaiSiCourseActivity.class);
			intent.putExtra("class_id", class_id);
			intent.putExtra("label_ids", label_ids);
			mContext.startActivity(intent);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row's course type and id, its position, class_id and "true" are passed on; what
		// opens next is decided by listVaules.
		KechengListModel.listVaules(mContext,
				courseListModels.get(position).getKc_course_type(),
				courseListModels.get(position).getKc_course_id(), position,
				class_id, "true");
	}

	/**
	 * Every item whose kc_course_id matches gets the new status, so duplicate ids are all updated
	 * before the adapter receives the list again.
	 */
	public void setState(String kc_course_id, String string) {
		for (int i = 0; i < courseListModels.size(); i++) {
			if (kc_course_id.equals(courseListModels.get(i).getKc_course_id())) {
				courseListModels.get(i).setKc_course_status(string);
			}
		}
		adapter.setData(courseListModels, "", "");
	}

}
