/*
 * Builds a questionnaire section for a host screen from R.layout.live: a HomeTitleUtil header, an
 * OnlyKaoShiAdapter list of QuestionnaireListModel items, and an "again" link. The context must be
 * an Activity, because both navigations cast it to call startActivityForResult. An unfinished
 * questionnaire opens PostProceedActivity with request code 5, and the "again" link opens
 * NewExaminationTwoActivity with request code 4. After a submission, the host can call
 * setItemValues to mark it done and rebuild the list.
 */
package com.zenvafen.homeutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.ralnenor.onlinekaoshi.PostProceedActivity;
import com.zenvafen.adapter.OnlyKaoShiAdapter;
import com.zenvafen.home.activity.NewExaminationTwoActivity;
import com.zenvafen.model.QuestionnaireListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class DiaoChaUtils implements View.OnClickListener, AdapterView.OnItemClickListener {

	LinearLayout add_view;
	TextView again;
	Context context;
	NoScrollListView no_scroll_listview;
	View view;
	ChangeColorUtil changeColorUtil;
	/**
	 * The empty ArrayList is replaced by the constructor's list before initVie runs, so a null
	 * argument would leave this null.
	 */
	List<QuestionnaireListModel> questionnaireListModels = new ArrayList<QuestionnaireListModel>();
	String title;
	String class_id;

	public DiaoChaUtils(Context context, String title,
			List<QuestionnaireListModel> questionnaireListModels, String class_id) {
		this.context = context;
		this.title = title;
		this.class_id = class_id;
		view = LayoutInflater.from(context).inflate(R.layout.live, null);
		changeColorUtil = new ChangeColorUtil(context);
		this.questionnaireListModels = questionnaireListModels;
		initVie(view);
	}

	public View getView() {
		return view;
	}

	public void initVie(View view) {
		HomeTitleUtil util = new HomeTitleUtil(context, title);
		add_view = (LinearLayout) view.findViewById(R.id.add_view);
		add_view.removeAllViews();
		add_view.addView(util.getView());
		no_scroll_listview = (NoScrollListView) view
				.findViewById(R.id.no_scroll_listview);
		no_scroll_listview.setFocusable(false);
		// The list is filled before the click listener is attached, through the same setValues
		// path that later refreshes use.
		setValues(questionnaireListModels);
		again = (TextView) view.findViewById(R.id.again);
		again.setOnClickListener(this);
		no_scroll_listview.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.again:
			Intent intent1 = new Intent(context, NewExaminationTwoActivity.class);
			intent1.putExtra("last_class_id", class_id);
			intent1.putExtra("type", "3");
			intent1.putExtra("zs", "1");
			
			((Activity) context).startActivityForResult(intent1, 4);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only hasdone "0" opens the questionnaire, passing subject, title and exam ids with type
		// "2". Any other value, such as "1" set by setItemValues, only shows the already-submitted
		// toast.
		if (questionnaireListModels.get(position).getHasdone().equals("0")) {
			Intent intent = new Intent(context, PostProceedActivity.class);
			intent.putExtra("subject_id",
					questionnaireListModels.get(position).getSubject_id());
			intent.putExtra("type", "2");
			intent.putExtra("zs", "1");
			intent.putExtra("title",
					questionnaireListModels.get(position).getExam_name());
			intent.putExtra("exam_id",
					questionnaireListModels.get(position).getExam_id());
			((Activity) context).startActivityForResult(intent, 5);
		} else {
			
				Toast.makeText(context, "您该调查问卷已提交", Toast.LENGTH_SHORT)
						.show();
			}
	}

	public void setValues(List<QuestionnaireListModel> questionnaireListModels) {
		// Each call creates a new adapter rather than updating the old one.
		OnlyKaoShiAdapter adapter = new OnlyKaoShiAdapter(context,
				questionnaireListModels, "2");
		no_scroll_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	public void setItemValues(String exam) {
		// Every item whose subject_id matches is marked "1", so it can no longer be opened from
		// onItemClick.
		for (int i = 0; i < questionnaireListModels.size(); i++) {
			if (exam.equals(questionnaireListModels.get(i).getSubject_id())) {
				questionnaireListModels.get(i).setHasdone("1");
			}
		}
		setValues(questionnaireListModels);
	}

}
