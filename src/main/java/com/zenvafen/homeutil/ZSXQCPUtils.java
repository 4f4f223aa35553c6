/*
 * Inflates the zs_xqcp layout once per instance and shows a LearnHistory item's picture in it. The
 * constructor inflates and binds the views, getView returns that same view each time, and setValue
 * loads pic_path into the image using the app's shared image options.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.MarqueeView;
import com.nostra13.universalimageloader.core.ImageLoader;

@SuppressLint("InflateParams")
public class ZSXQCPUtils {
	Context context;
	View view;
	MarqueeView noticetext;
	TextView time_tv;
	ImageView xqcp_lable_tv;
	ChangeColorUtil changeColorUtil;
	
	public ZSXQCPUtils(Context context)
	{
		this.context=context;
		// Inflated with a null parent, so its layout params apply only once the caller adds
		// getView() to a container.
		view=LayoutInflater.from(context).inflate(R.layout.zs_xqcp, null);
		changeColorUtil=new ChangeColorUtil(context);
		initVie(view);
	}
	
	public View getView()
	{
		return view;
	}
	
	public void initVie(View view)
	{
		time_tv=(TextView) view.findViewById(R.id.time_tv);
		xqcp_lable_tv=(ImageView) view.findViewById(R.id.xqcp_lable_tv);
	}
	
	
	public void setValue(ZSIndexModel.LearnHistory model)
	{
		// The image loads asynchronously, and the null listener means no completion callback.
		ImageLoader.getInstance().displayImage(model.getPic_path(),
				xqcp_lable_tv, MyApplication.getInstance().getOptions(),
				null);
	}
}
