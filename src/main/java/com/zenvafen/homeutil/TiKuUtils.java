/*
 * Builds the question-bank panel for a class: a HomeTitleUtil header, then a round logo image
 * sized by DensityUtil. Tapping the logo opens NewExaminationTwoActivity for the stored class id.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.home.activity.NewExaminationTwoActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;

public class TiKuUtils implements View.OnClickListener{

	View view;
	LinearLayout add_view;
	Context context;
	String title;
	CircleImageView image_logo;
	ChangeColorUtil changeColorUtil;
	String class_id;
	MyApplication application;
	public TiKuUtils(Context context, String title, String class_id) {
		this.context = context;
		this.title = title;
		this.class_id = class_id;
		view = LayoutInflater.from(context).inflate(R.layout.tiku, null);
		application = (MyApplication)context.getApplicationContext();
		changeColorUtil = new ChangeColorUtil(context);
		initVie(view);
	}
	
	public View getView(){
		return view;
	}
	
	public void initVie(View view){
		HomeTitleUtil titleUtil = new HomeTitleUtil(context, title);
		add_view = (LinearLayout)view.findViewById(R.id.add_view);
		// Clears existing children before adding the header, so calling initVie again does not
		// leave two headers.
		add_view.removeAllViews();
		add_view.addView(titleUtil.getView());
		image_logo = (CircleImageView)view.findViewById(R.id.image_logo);
		image_logo.setOnClickListener(this);
		DensityUtil.widthOrhigh(context, image_logo,702,280 ,DensityUtil.dip2px(context, 20));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) { 
		case R.id.image_logo:
			// All extras are passed as strings, with the class id under "last_class_id".
			Intent intent = new Intent(context,NewExaminationTwoActivity.class);
			intent.putExtra("last_class_id", class_id);
			intent.putExtra("type", "1");
			intent.putExtra("name", "0");
			intent.putExtra("item", "0");
			intent.putExtra("zs", "1");
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
