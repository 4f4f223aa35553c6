/*
 * Lists recommended items with a picture, title, price and learner count. When is_preferential is
 * "1", the main price shows the preferential price and a second view shows the training price
 * struck through. When it is "0", the main price is the training price and the second view is
 * hidden. Price and count colors come from ChangeColorUtil.
 */
package com.zenvafen.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.CertInfoModel;
import com.zenvafen.util.ChangeColorUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class XGTJAdapter extends BaseAdapter {
	Context context;
	List<CertInfoModel.Xgtj> list;
	/**
	 * Shared by all getView calls and reassigned on each one, so it only ever refers to the row
	 * being bound.
	 */
	ViewHolder holder;
	ChangeColorUtil changeColorUtil;

	public XGTJAdapter(Context context, List<CertInfoModel.Xgtj> list) {
		super();
		this.context = context;
		this.list = list;
		changeColorUtil = new ChangeColorUtil(context);

	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.acrivity_xgtj_item, null);
			holder = new ViewHolder();
			holder.icon_iv = (ImageView) view.findViewById(R.id.icon_iv);

			holder.xgtj_title_tv = (TextView) view.findViewById(R.id.xgtj_title_tv);
			holder.xgtj_money_tv = (TextView) view.findViewById(R.id.xgtj_money_tv);

			holder.xgtj_people_tv = (TextView) view.findViewById(R.id.xgtj_people_tv);
			holder.xgtj_money_yj_tv = (TextView) view.findViewById(R.id.xgtj_money_yj_tv);


			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}



		// A null flag throws NullPointerException; a value other than "0" or "1" leaves both price
		// views as a reused row last set them.
		if (list.get(i).getIs_preferential().equals("0")) {
			// Clearing the paint flags removes a strike-through left on a reused view; this also
			// clears anti-aliasing.
			holder.xgtj_money_yj_tv.getPaint().setFlags(0);
			holder.xgtj_money_tv.setText("¥" + list.get(i).getTrain_money());
			holder.xgtj_money_yj_tv.setVisibility(View.GONE);
		} else if (list.get(i).getIs_preferential().equals("1")) {
			holder.xgtj_money_tv.setText("¥" + list.get(i).getPre_money());

			holder.xgtj_money_yj_tv.setText("¥" + list.get(i).getTrain_money());
			//设置中间线
			holder.xgtj_money_yj_tv.getPaint().setFlags(
					Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.xgtj_money_yj_tv.setVisibility(View.VISIBLE);
		}



		holder.xgtj_title_tv.setText(list.get(i).getAll_name());
		holder.xgtj_money_tv.setTextColor(changeColorUtil.color());
		// The learner count is wrapped in a font tag using the color string from ChangeColorUtil.
		holder.xgtj_people_tv.setText(Html.fromHtml("<font color='"+changeColorUtil.getColors()+"'>"+list.get(i).getYx()+"</font>人已学"));
		// Uses the application singleton's display options rather than the adapter's context.
		ImageLoader.getInstance().displayImage(list.get(i).getCert_pic(),holder.icon_iv,MyApplication.getInstance().getOptions(),null);
		return view;
	}

	/**
	 * Replaces the list and redraws; a null list gives zero rows through getCount.
	 */
	public void setData(List<CertInfoModel.Xgtj> list) {
		this.list=list;
		notifyDataSetChanged();
	}

	class ViewHolder {
		ImageView icon_iv;
		TextView xgtj_title_tv;
		TextView xgtj_money_tv;
		TextView xgtj_people_tv;
		TextView xgtj_money_yj_tv;


	}

}
