/*
 * Shows one certificate-upgrade image. The constructor inflates the layout and finds the
 * ImageView. setValue loads the URL with Picasso and makes a tap open FIAActivity carrying
 * cert_id.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.Quarovex.R;
import com.squareup.picasso.Picasso;

@SuppressLint("InflateParams")
public class ZSUpgradeUtils {

	View view;
	Context context;
	ImageView imageView;

	public ZSUpgradeUtils(Context context) {
		this.context = context;
		view = LayoutInflater.from(context).inflate(
				R.layout.activity_cert_upgrade, null);
		initVie(view);
	}

	public View getView() {
		return view;
	}

	public void initVie(View view) {
		imageView = (ImageView) view.findViewById(R.id.imageView);
	}

	public void setValue(String url, final String cert_id) {
		Picasso.with(context).load(url).into(imageView);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, FIAActivity.class);
				intent.putExtra("cert_id", cert_id);
				// From an Activity the launch uses request code 7, so that activity's
				// onActivityResult receives the result; any other context simply starts it.
				if (context instanceof Activity) {
					((Activity) context).startActivityForResult(intent, 7);
				} else {
					context.startActivity(intent);
				}
			}
		});
	}

}
