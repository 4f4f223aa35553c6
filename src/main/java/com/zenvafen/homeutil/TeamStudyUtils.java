/*
 * Builds the team-study progress panel from a list of counts. It has four status icons with
 * labels, three connecting lines and five people counts. The constructor inflates the layout and
 * initVie finds every view. When the list has exactly five entries, each count is written, and a
 * zero count greys its arrow and the matching stage parts. An underlined link opens the learning
 * explanation page in StudyWebViewtActivity.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.GetClassLearnInfoModel;
import com.renrolin.util.SPFUtile;

import java.util.List;

/**
 * 团队学习
 * 
 * 
 */
@SuppressLint("InflateParams")
public class TeamStudyUtils implements View.OnClickListener {

	View view;
	Context context;
	TextView statue_sm;
	/**
	 * Each view array below is filled from the id array declared next to it, so index i of a view
	 * array holds the view with id i.
	 */
	TextView[] tv_statue =  new TextView[4];
	int[] tv_statue_id = new int[] {
			R.id.one_statue_tv,
			R.id.two_statue_tv,
			R.id.three_statue_tv,
			R.id.four_statue_tv
	};
	
	TextView[] tv_statue_logo =  new TextView[4];
	int[] tv_statue_logo_id = new int[] {
			R.id.one_statue_logo,
			R.id.two_statue_logo,
			R.id.three_statue_logo,
			R.id.four_statue_logo
	};
	
	
	
	TextView[] tv_line =  new TextView[3];
	int[] tv_id_line = new int[] {
			R.id.one_line,
			R.id.two_line,
			R.id.three_line
	};
	
	/**
	 * Five count cells, matched one-to-one with the list entries.
	 */
	TextView[] tv_people = new TextView[5];
	int[] tv_id_people = new int[]{
			R.id.one_people,
			R.id.two_people,
			R.id.three_people,
			R.id.four_people,
			R.id.five_people
	};
	
	
	List<GetClassLearnInfoModel> list;
	
	/**
	 * The list must not be null, because initVie calls size on it. The single model parameter is
	 * not stored.
	 */
	public TeamStudyUtils(Context context, GetClassLearnInfoModel getClassLearnInfoModel, List<GetClassLearnInfoModel> list) {
		this.context = context;
		this.list = list;
		view = LayoutInflater.from(context).inflate(
				R.layout.activity_team_study, null);
		initVie(view);
	}

	public View getView() {
		return view;
	}
	
	@SuppressLint({ "NewApi", "NewApi" })
	private void initVie(View view) {
		statue_sm = (TextView) view.findViewById(R.id.statue_sm);
		statue_sm.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		statue_sm.setOnClickListener(this);
		
		for (int i = 0; i < tv_line.length; i++) {
			tv_line[i] = (TextView) view.findViewById(tv_id_line[i]);
		}
		
		for (int i = 0; i < tv_statue.length; i++) {
			tv_statue[i] = (TextView) view.findViewById(tv_statue_id[i]);
			tv_statue_logo[i] = (TextView) view.findViewById(tv_statue_logo_id[i]);
		}
		
		for (int i = 0; i < tv_id_people.length; i++) {
			tv_people[i] = (TextView) view.findViewById(tv_id_people[i]);
			// Counts are filled only when the list has exactly five entries. Otherwise the five
			// cells keep whatever the layout defines.
			if (list.size() == tv_id_people.length) {
				tv_people[i].setText(list.get(i).getSl() + "人");
				
				// sl is compared as the string "0", so a null sl would throw here.
				if (list.get(i).getSl().equals("0")) {
					tv_people[i].setBackgroundResource(R.drawable.hui_jiantou_pic);
					if (i == 0) {
						tv_statue[0].setBackgroundResource(R.drawable.one_hui_pic_right);
						tv_statue_logo[0].setBackgroundResource(R.drawable.one_hui_pic);
					}
					
					if (i == 1) {
						tv_line[0].setBackgroundResource(R.drawable.weiwancheng_line_pic);
					}
					
					if (i == 2) {
						tv_line[1].setBackgroundResource(R.drawable.weiwancheng_line_pic);
						tv_statue[1].setBackgroundResource(R.drawable.one_hui_pic_right);
						tv_statue_logo[1].setBackgroundResource(R.drawable.one_hui_pic);
					}
					
					if (i == 3) {
						tv_line[2].setBackgroundResource(R.drawable.weiwancheng_line_pic);
						tv_statue[2].setBackgroundResource(R.drawable.one_hui_pic_right);
						tv_statue_logo[2].setBackgroundResource(R.drawable.one_hui_pic);
					}
					
					if (i == 4) {
						tv_statue[3].setBackgroundResource(R.drawable.one_hui_pic_right);
						tv_statue_logo[3].setBackgroundResource(R.drawable.one_hui_pic);
					}
				} else {
					tv_people[i].setBackgroundResource(R.drawable.hei_jiantou_pic);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.statue_sm:
			// The URL is ConstGloble.url plus the explanation path, with the token from shared
			// preferences appended as a query parameter.
			Intent intent = new Intent(context, StudyWebViewtActivity.class);
			intent.putExtra("title", "学习说明");
			intent.putExtra("type", "0");
			intent.putExtra(
					"url",
					ConstGloble.url
							+ "classLearn/LearnExplain.php?token="
							+ SPFUtile.getSharePreferensFinals("token",
									context));
			context.startActivity(intent);
			break;

		default:
			break;
		}
	}

}
