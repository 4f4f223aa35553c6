/*
 * Builds a two-tab panel for the ICAP and FIA training introductions from one inflated layout. The
 * constructor inflates the layout and wires its views through initVie. setValue then fills the
 * title, logo, both grids and the two submit labels from a ZSIndexModel, and calls changeColor to
 * style the tab stored in type. Tab clicks in onClick switch type and which grid and submit button
 * are visible. Submit clicks read the model's getCertZt entries to choose the activity to open,
 * while grid taps either show an image dialog or open a web page.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.adapter.ZSPXJSListAdapter;
import com.zenvafen.adapter.ZSPXJSListRightAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.MyGridView;
import com.renrolin.util.AlertDialogJSBase;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflating with a null parent, as the constructor does, raises a lint warning; the root is handed
 * out through getView instead of being attached here.
 */
@SuppressLint("InflateParams")
public class ZSTrainingIntroducedUtils implements View.OnClickListener {

	View view;
	Context context;
	ChangeColorUtil changeColorUtil;
	AlertDialogJSBase alertDialogJSBase;
	LinearLayout linear;
	TextView title_tv;
	ImageView logo_iv;
	RelativeLayout change_relative;
	TextView left_tv;
	TextView right_tv;
	MyGridView left_no_gridview;// 第一条list
	MyGridView right_no_gridview;// 第二条list
	TextView left_submit_tv;
	TextView right_submit_tv;

	ZSPXJSListAdapter left_adapter;
	ZSPXJSListRightAdapter right_adapter;
	/**
	 * Both lists start empty so the adapters built in initVie have a list before setValue runs;
	 * setValue later replaces both references with the model's lists.
	 */
	List<ZSIndexModel.Icap_introlist> icap_list = new ArrayList<>();
	List<ZSIndexModel.Fia_introlist> fia_list = new ArrayList<>();

	/**
	 * Selected tab: "1" is the left (ICAP) tab and "2" the right (FIA) tab. onClick sets it and
	 * changeColor restyles by it.
	 */
	String type = "1";
	/**
	 * Null until setValue runs; onClick skips submit handling while it is null.
	 */
	ZSIndexModel indexModel;

	/**
	 * Inflates and wires every view once, before any setValue call; changeColorUtil and
	 * alertDialogJSBase are created first because initVie and the item clicks use them.
	 */
	public ZSTrainingIntroducedUtils(Activity context) {
		this.context = context;
		view = LayoutInflater.from(context).inflate(R.layout.activity_zs_pxjs,
				null);
		changeColorUtil = new ChangeColorUtil(context);
		alertDialogJSBase = new AlertDialogJSBase(context);
		initVie(view);
	}

	public View getView() {
		return view;
	}

	public void initVie(View view) {
		linear = (LinearLayout) view.findViewById(R.id.linear);
		// Gives the outer container a white background, passing 5 dp converted to pixels by
		// DensityUtil.dip2px.
		changeColorUtil.BitmapDra(linear,
				ContextCompat.getColor(context, R.color.white),
				DensityUtil.dip2px(context, 5));

		title_tv = (TextView) view.findViewById(R.id.title_tv);

		logo_iv = (ImageView) view.findViewById(R.id.logo_iv);

		change_relative = (RelativeLayout) view
				.findViewById(R.id.change_relative);
		left_tv = (TextView) view.findViewById(R.id.left_tv);
		left_tv.setOnClickListener(this);
		right_tv = (TextView) view.findViewById(R.id.right_tv);
		right_tv.setOnClickListener(this);

		left_submit_tv = (TextView) view.findViewById(R.id.left_submit_tv);
		left_submit_tv.setOnClickListener(this);

		right_submit_tv = (TextView) view.findViewById(R.id.right_submit_tv);
		right_submit_tv.setOnClickListener(this);

		left_no_gridview = (MyGridView) view.findViewById(R.id.left_no_gridview);
		// The grid does not take focus, and the transparent selector set below removes the pressed
		// highlight.
		left_no_gridview.setFocusable(false);
		left_adapter = new ZSPXJSListAdapter(context, icap_list);
		left_no_gridview.setAdapter(left_adapter);
		left_no_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The listener reads the icap_list field at click time, so after setValue it indexes the
		// same list that was passed to left_adapter.setData.
		left_no_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A null or empty intro URL shows the intro image in a dialog. Otherwise the URL
				// is appended to ConstGloble.zs_url, so "intro/1.html" becomes zs_url +
				// "intro/1.html", and opened in ZSWebViewtActivity with type "3".
				if (TextUtils.isEmpty(icap_list.get(position).getIntro_url())) {
					alertDialogJSBase.initView(icap_list.get(position)
							.getIntro_img());
				} else {
					Intent intent = new Intent(context,
							ZSWebViewtActivity.class);
					intent.putExtra("type", "3");
					intent.putExtra("url", ConstGloble.zs_url
							+ icap_list.get(position).getIntro_url());
					context.startActivity(intent);
				}
			}
		});

		right_no_gridview = (MyGridView) view
				.findViewById(R.id.right_no_gridview);
		right_no_gridview.setFocusable(false);
		right_adapter = new ZSPXJSListRightAdapter(context, fia_list);
		right_no_gridview.setAdapter(right_adapter);
		right_no_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Same rule as the left grid, applied to fia_list.
		right_no_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (TextUtils.isEmpty(fia_list.get(position).getIntro_url())) {
					alertDialogJSBase.initView(fia_list.get(position)
							.getIntro_img());
				} else {
					Intent intent = new Intent(context,
							ZSWebViewtActivity.class);
					intent.putExtra("type", "3");
					intent.putExtra("url", ConstGloble.zs_url
							+ fia_list.get(position).getIntro_url());
					context.startActivity(intent);
				}
			}
		});

	}

	/**
	 * indexModel and its getCertZt list must be non-null, since both are dereferenced without a
	 * check. Both list fields are reassigned to the model's own lists rather than filled.
	 */
	public void setValue(String title, String imgurl,
			final ZSIndexModel indexModel) {
		this.indexModel = indexModel;
		icap_list = indexModel.getIcap_introlist();
		fia_list = indexModel.getFia_introlist();
		title_tv.setText(title);
		ImageLoader.getInstance().displayImage(imgurl, logo_iv,
				MyApplication.getInstance().getOptions(), null);
		left_tv.setText("ICAP");
		right_tv.setText("FIA");
		// An entry with cert_id "1" sets the left label and one with "2" sets the right label.
		// has_sign "0" or "1" gives the sign-up label, "2" or "3" gives the study label, and any
		// other value leaves the label unchanged. If several entries share a cert_id, the last one
		// wins.
		for (int i = 0; i < indexModel.getCertZt().size(); i++) {
			if (indexModel.getCertZt().get(i).getCert_id().equals("1")) {
				if (indexModel.getCertZt().get(i).getHas_sign().equals("0")
						|| indexModel.getCertZt().get(i).getHas_sign()
								.equals("1")) {
					left_submit_tv.setText("立即报名");
				}
				if (indexModel.getCertZt().get(i).getHas_sign().equals("2")
						|| indexModel.getCertZt().get(i).getHas_sign()
								.equals("3")) {
					left_submit_tv.setText("进入学习");
				}
			}
			if (indexModel.getCertZt().get(i).getCert_id().equals("2")) {
				if (indexModel.getCertZt().get(i).getHas_sign().equals("0")
						|| indexModel.getCertZt().get(i).getHas_sign()
								.equals("1")) {
					right_submit_tv.setText("立即报名");
				}
				if (indexModel.getCertZt().get(i).getHas_sign().equals("2")
						|| indexModel.getCertZt().get(i).getHas_sign()
								.equals("3")) {
					right_submit_tv.setText("进入学习");
				}
			}
		}

		// Hand the new lists to the adapters so the grids show the model's rows.
		left_adapter.setData(icap_list);
		right_adapter.setData(fia_list);

		changeColor();
	}

	/**
	 * Restyles the tabs for the current type, then both submit buttons and the tab frame; with any
	 * type other than "1" or "2" only the last three are restyled. It never changes visibility;
	 * only onClick does.
	 */
	public void changeColor() {
		if (type.equals("1")) {
			changeColorUtil.BitmapDraSbtwo(left_tv, changeColorUtil.color(),
					DensityUtil.dip2px(context, 5));
			right_tv.setBackground(null);
			left_tv.setTextColor(ContextCompat.getColor(context, R.color.white));
			right_tv.setTextColor(ContextCompat.getColor(context,
					R.color.black));
		} else if (type.equals("2")) {
			changeColorUtil.BitmapDraSbthree(right_tv,
					changeColorUtil.color(), DensityUtil.dip2px(context, 5));
			left_tv.setBackground(null);
			right_tv.setTextColor(ContextCompat.getColor(context,
					R.color.white));
			left_tv.setTextColor(ContextCompat.getColor(context, R.color.black));
		}
		// Both submit buttons get the background color as fill and changeColorUtil.color() as
		// their text color.
		changeColorUtil.BitmapDraSbtwo(left_submit_tv, //
				ContextCompat.getColor(context, R.color.background), //
				DensityUtil.dip2px(context, 5));
		changeColorUtil.BitmapDraSbtwo(right_submit_tv, //
				ContextCompat.getColor(context, R.color.background), //
				DensityUtil.dip2px(context, 5));

		left_submit_tv.setTextColor(changeColorUtil.color());
		right_submit_tv.setTextColor(changeColorUtil.color());

		// The frame around both tabs is drawn white with changeColorUtil.color() as its accent,
		// sized by 5 dp and 1 dp.
		changeColorUtil.BitmapDraS(change_relative,
				ContextCompat.getColor(context, R.color.white),
				DensityUtil.dip2px(context, 5),
				DensityUtil.dip2px(context, 1), changeColorUtil.color());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_tv:
			// Same styling that changeColor applies for type "1", plus showing only the left grid
			// and the left submit button.
			type = "1";
			changeColorUtil.BitmapDraSbtwo(left_tv, changeColorUtil.color(),
					DensityUtil.dip2px(context, 5));
			right_tv.setBackground(null);
			left_tv.setTextColor(ContextCompat.getColor(context, R.color.white));
			right_tv.setTextColor(ContextCompat.getColor(context,
					R.color.black));

			left_submit_tv.setVisibility(View.VISIBLE);
			right_submit_tv.setVisibility(View.GONE);
			left_no_gridview.setVisibility(View.VISIBLE);
			right_no_gridview.setVisibility(View.GONE);
			break;
		case R.id.left_submit_tv:
			// Before setValue nothing happens. For an entry with cert_id "1": has_sign "0" or "1"
			// opens FIAActivity with the cert_id, "3" opens FIAIndexActivity with it, and "2"
			// opens FIANoActivity without extras. For example, has_sign "3" starts
			// FIAIndexActivity with cert_id "1". Each matching entry starts its own activity.
			if (indexModel != null) {
				for (int i = 0; i < indexModel.getCertZt().size(); i++) {
					if (indexModel.getCertZt().get(i).getCert_id().equals("1")) {
						if (indexModel.getCertZt().get(i).getHas_sign()
								.equals("0")
								|| indexModel.getCertZt().get(i).getHas_sign()
										.equals("1")) {
							Intent intent = new Intent(context,
									FIAActivity.class);
							intent.putExtra("cert_id", indexModel.getCertZt()
									.get(i).getCert_id());
							context.startActivity(intent);
						}
						if (indexModel.getCertZt().get(i).getHas_sign()
								.equals("3")) {
							Intent intent = new Intent(context,
									FIAIndexActivity.class);
							intent.putExtra("cert_id", indexModel.getCertZt()
									.get(i).getCert_id());
							context.startActivity(intent);
						}

						if (indexModel.getCertZt().get(i).getHas_sign()
								.equals("2")) {
							Intent intent = new Intent(context,
									FIANoActivity.class);
							context.startActivity(intent);
						}
					}
				}

			}
			break;
		case R.id.right_tv:
			// Mirror of the left tab: sets type "2" and shows only the right grid and the right
			// submit button.
			type = "2";
			changeColorUtil.BitmapDraSbthree(right_tv,
					changeColorUtil.color(), DensityUtil.dip2px(context, 5));
			left_tv.setBackground(null);
			right_tv.setTextColor(ContextCompat.getColor(context,
					R.color.white));
			left_tv.setTextColor(ContextCompat.getColor(context, R.color.black));

			left_submit_tv.setVisibility(View.GONE);
			right_submit_tv.setVisibility(View.VISIBLE);
			left_no_gridview.setVisibility(View.GONE);
			right_no_gridview.setVisibility(View.VISIBLE);
			break;
		case R.id.right_submit_tv:
			// Same dispatch as the left button, applied to the entry with cert_id "2".
			if (indexModel != null) {
				for (int i = 0; i < indexModel.getCertZt().size(); i++) {
					if (indexModel.getCertZt().get(i).getCert_id().equals("2")) {
						if (indexModel.getCertZt().get(i).getHas_sign()
								.equals("0")
								|| indexModel.getCertZt().get(i).getHas_sign()
										.equals("1")) {
							Intent intent = new Intent(context,
									FIAActivity.class);
							intent.putExtra("cert_id", indexModel.getCertZt()
									.get(i).getCert_id());
							context.startActivity(intent);
						}
						if (indexModel.getCertZt().get(i).getHas_sign()
								.equals("3")) {
							Intent intent = new Intent(context,
									FIAIndexActivity.class);
							intent.putExtra("cert_id", indexModel.getCertZt()
									.get(i).getCert_id());
							context.startActivity(intent);
						}

						if (indexModel.getCertZt().get(i).getHas_sign()
								.equals("2")) {
							Intent intent = new Intent(context,
									FIANoActivity.class);
							context.startActivity(intent);
						}
					}
				}
			}
			break;
		}

	}

}
