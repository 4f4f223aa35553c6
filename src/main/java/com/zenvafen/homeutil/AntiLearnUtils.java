/*
 * Inflates a learning-center card with six fixed slots and fills them from a list of FjbxxBean
 * items. Each slot has a title, an icon and a clickable container. Clicks are routed to a screen
 * chosen by the clicked item's id. The constructor inflates the layout and binds the slots.
 * setValue stores the ids and copies the list. onClick maps a slot's tag back to an item in that
 * list.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.ralnenor.onlinekaoshi.AntiQuesHomeActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.certificate.activity.StudyReportLookLeaderActivity;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习中心
 * 
 * @ClassName: AntiLearnUtils
 * 
 */
@SuppressLint("InflateParams")
public class AntiLearnUtils implements View.OnClickListener {
	Context context;
	View view;
	TextView title_tv;
	ImageView view_logo;//标题logo
	LinearLayout  linear;//线性布局
	RelativeLayout rl;
	/**
	 * A private copy refilled on each setValue call, so clicks always resolve against the most
	 * recent data.
	 */
	List<ZSIndexModel.FjbxxBean> modelList = new ArrayList<ZSIndexModel.FjbxxBean>();

	/**
	 * ids, ids2 and model_ids are parallel. Index i in each refers to the same slot, so all three
	 * need the same length.
	 */
	int[] ids = { R.id.tv_title1, R.id.tv_title2, R.id.tv_title3,
			R.id.tv_title4, R.id.tv_title5, R.id.tv_title6 };
	TextView[] tv_titles = new TextView[ids.length];

	int[] ids2 = { R.id.iv_title1, R.id.iv_title2, R.id.iv_title3,
			R.id.iv_title4, R.id.iv_title5, R.id.iv_title6 };
	ImageView[] iv_titles = new ImageView[ids2.length];

	int[] model_ids = { R.id.view_1, R.id.view_2, R.id.view_3, R.id.view_4,
			R.id.view_5, R.id.view_6 };
	View[] view_models = new View[model_ids.length];
    
	String cert_id,class_id;
	ChangeColorUtil changeColorUtil;
	public AntiLearnUtils(Context context) {
		this.context = context;
		view = LayoutInflater.from(context).inflate(R.layout.activity_anti_learn, null);
		changeColorUtil = new ChangeColorUtil(context);
		initVie(view);
	}

	public View getView() {
		return view;
	}

	/**
	 * 将控件先初始化出来
	 * 
	 * @Title: initVie
	 * @return void
	 */
	public void initVie(View view) {
		rl = (RelativeLayout) view.findViewById(R.id.rl);
		title_tv = (TextView) view.findViewById(R.id.title_tv);
		view_logo = (ImageView) view.findViewById(R.id.view_logo);
		linear = (LinearLayout) view.findViewById(R.id.linear);
		changeColorUtil.BitmapDra(linear, ContextCompat.getColor(context, R.color.white), DensityUtil.dip2px(context, 5));
		for (int i = 0; i < tv_titles.length; i++) {
			tv_titles[i] = (TextView) view.findViewById(ids[i]);
		}
		for (int i = 0; i < iv_titles.length; i++) {
			iv_titles[i] = (ImageView) view.findViewById(ids2[i]);
		}
		for (int i = 0; i < view_models.length; i++) {
			view_models[i] = view.findViewById(model_ids[i]);
			// The tag holds the slot index, and onClick uses it as the index into modelList.
			view_models[i].setTag(i);
			view_models[i].setOnClickListener(this);
		}
	}
	/**
	 * 将控件赋值
	 * 
	 * @Title: setValue
	 * @param title
	 * @param bottom_img
	 * @param modlist_pic
	 * @param cert_id
	 * @param class_id
	 * @return void
	 */
	public void setValue(String title, String bottom_img, List<ZSIndexModel.FjbxxBean> modlist_pic,String cert_id,String class_id) {
		this.cert_id=cert_id;
		this.class_id=class_id;
		title_tv.setText(title);
		// A null list leaves modelList empty, and then every click returns early.
		modelList.clear();
		if (modlist_pic != null) {
			modelList.addAll(modlist_pic);
		}
		// Picasso loads the header icon from the given image URL.
		Picasso.with(context).load(bottom_img).into(view_logo);
		if (modelList != null && modelList.size() > 0) {
			for (int i = 0; i < modelList.size(); i++) {
				// Items past the sixth are not shown. Slots past the list's end keep whatever text
				// and image they held before.
				if (i < tv_titles.length) {
					tv_titles[i].setText(modelList.get(i).getTitle());
					ImageLoader.getInstance().displayImage(modelList.get(i).getPic_url(), iv_titles[i], MyApplication.getInstance().getOptions(), null);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// A missing or non-Integer tag stays -1, which the guard below turns into a return.
		int tag = -1;
		try {
			tag = (Integer) v.getTag();
		} catch (Exception e) {
		}
		int posType = -1;
		// Slots with no matching item do nothing when clicked.
		if (tag == -1|| tag >= modelList.size())
			return;
		// The item's id, not its slot, picks the destination. For example, an item with id "4" in
		// slot 0 gives posType 3 and opens the exam list.
		switch (modelList.get(tag).getId()) {
		case "1":
			posType = 0;
			break;
		case "2":
			posType = 1;
			break;
		case "3":
			posType = 2;
			break;
		case "4":
			posType = 3;
			break;
		case "5":
			posType = 4;
			break;
		case "6":
			posType = 5;
			break;
		default:
			break;
		}
		// An id outside "1" to "6" leaves posType at -1, which falls to default and opens nothing.
		switch (posType) {
		case 0://视频课程：点击跳转到反假货币视频
			Intent intent = new Intent(context, AntiVideoCourseListActivity.class);
			intent.putExtra("cert_id", cert_id);
			intent.putExtra("class_id", class_id);
	        // The screen is started from the context given to the constructor.
	        context.startActivity(intent);
			break;
		case 1://知识库
			Intent intent1=new Intent(context, AntiBaseLearnListActivity.class);
			intent1.putExtra("cert_id", cert_id);
			context.startActivity(intent1);
			break;
		case 2:
			Intent intent3 = new Intent(context, AntiQuesHomeActivity.class);
			context.startActivity(intent3);
			break;
		case 3://反假货币在线考试
			Intent intent4 = new Intent(context, ZSExamListActivity.class);
			intent4.putExtra("cert_id", cert_id);
			intent4.putExtra("asyn_type", "anti");
			intent4.putExtra("title", "反假货币在线考试");
			context.startActivity(intent4);
			break;
		case 4://学习报告
			Intent intent5 = new Intent(context, StudyReportLookLeaderActivity.class);
			intent5.putExtra("themeId", cert_id);
			intent5.putExtra("themeName", "反假货币"); 
			context.startActivity(intent5);
			break;
		case 5: // 考试分析
			Intent intent59 = new Intent(context, EmptyActivity.class);
			intent59.putExtra("title", "考试分析");
			context.startActivity(intent59);
			break;
		default:
			break;
		}
	}
}
