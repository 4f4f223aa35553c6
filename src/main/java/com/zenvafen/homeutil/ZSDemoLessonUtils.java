/*
 * Builds a demo-lesson block from activity_zs_stkc with a title, a logo and a horizontal row of
 * course images. setValue rebuilds that row from the data and tags each image with its cert_id.
 * onClick reads the tag back and opens ZSSTKCInformationActivity for that certificate. The
 * constructor runs initView before anything else, because setValue writes into the views that
 * initView looks up.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class ZSDemoLessonUtils implements View.OnClickListener {
	Context context;
	View view;
	TextView title_tv;
	ImageView logo_iv;
	LinearLayout layout_container,linear;
	ChangeColorUtil changeColorUtil;
	List<ZSIndexModel.Stkclist> list = new ArrayList<ZSIndexModel.Stkclist>();

	public ZSDemoLessonUtils(Context context) {
		this.context = context;
		view = LayoutInflater.from(context).inflate(R.layout.activity_zs_stkc,
				null);
		changeColorUtil = new ChangeColorUtil(context);
		initView(view);
	}

	public View getView() {
		return view;
	}

	public void initView(View view) {
		linear = (LinearLayout) view.findViewById(R.id.linear);
		title_tv = (TextView) view.findViewById(R.id.title_tv);
		logo_iv = (ImageView) view.findViewById(R.id.logo_iv);
		layout_container = (LinearLayout) view
				.findViewById(R.id.layout_container);
		// Styles the outer linear container through ChangeColorUtil.BitmapDra, using white and 5dp
		// converted to pixels for the screen density.
		ChangeColorUtil.BitmapDra(linear, ContextCompat.getColor(context, R.color.white), DensityUtil.dip2px(context, 5));
	}

	public void setValue(String title, String img_url, List<ZSIndexModel.Stkclist> listdata) {
		title_tv.setText(title);
		ImageLoader.getInstance().displayImage(img_url, logo_iv,
				MyApplication.getInstance().getOptions(), null);
		// Clearing first lets setValue run repeatedly without stacking duplicate images; an empty
		// list leaves the row empty.
		layout_container.removeAllViews();
		for (ZSIndexModel.Stkclist list : listdata) {
			ImageView imageView = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			// Each image gets a 12dp left margin, so the first image is also inset from the
			// container edge.
			params.setMargins(DensityUtil.dip2px(context, 12), 0, 0, 0);
			imageView.setLayoutParams(params);
			imageView.setTag(list.getCert_id());
			imageView.setOnClickListener(this);
			ImageLoader.getInstance().displayImage(list.getStk_img(),
					imageView, MyApplication.getInstance().getOptions(), null);
			layout_container.addView(imageView);
		}
	}

	@Override
	public void onClick(View v) {
		String tag = null;
		// A tag that is not a String makes the cast throw; the exception is swallowed and tag
		// stays null, so that view launches nothing, just like a view with a null or empty
		// cert_id.
		try {
			tag = (String) v.getTag();
		} catch (Exception e) {
		}
		if (!TextUtils.isEmpty(tag)) {
			Intent intent = new Intent(context, ZSSTKCInformationActivity.class);
			intent.putExtra("course_id", "");
			intent.putExtra("cert_id", tag);
			context.startActivity(intent);
		}
	}
}
