/*
 * Binds ColumnListModel entries to cards with a title, a round image and a subscribed badge.
 * Styling that a reused view keeps is applied only when the view is first inflated. The
 * data-driven text, image and badge are set on every bind. Images go through the shared Universal
 * Image Loader instance using display options held by the application object.
 */
package com.zenvafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.ColumnListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RecommendationAdapter extends BaseAdapter{
Context context;
MyApplication mApplication;
List<ColumnListModel>list;
public RecommendationAdapter(Context context, List<ColumnListModel> list) {
	super();
	this.context = context;
	this.list = list;
	changeColorUtil=new ChangeColorUtil(context);
	// The application context is cast to MyApplication so the shared image display options can be
	// read at bind time.
	mApplication = (MyApplication) context.getApplicationContext();
}
ChangeColorUtil changeColorUtil;
@Override
public int getCount() {
	return list==null?0:list.size();
}

@Override
public Object getItem(int arg0) {
	return list.get(arg0);
}

@Override
public long getItemId(int arg0) {
	return arg0;
}
@SuppressLint("NewApi")
public View getView(int position,View view,ViewGroup arg3){
	ViewHolder holder;
	if(view==null){
		view=LayoutInflater.from(context).inflate(R.layout.recommendation_item,null);
		holder=new ViewHolder();
		holder.text=(TextView) view.findViewById(R.id.text);
		holder.mHaveSubscription=((TextView)view.findViewById(R.id.tv_column_have_subscription));
		// Done only on inflation because a recycled view already carries this black, 10 dp rounded
		// background.
		changeColorUtil.BitmapDraSbfour(holder.text, context.getResources().getColor(R.color.black),DensityUtil.dip2px(context, 10));
		holder.image_logo=(CircleImageView) view.findViewById(R.id.image_logo);


        // An alpha of 150 out of 255 makes the title's background partly see-through over the
        // image.
        holder.text.getBackground().setAlpha(150);
        // Sizes the image from the values 702 and 350 together with 20 dp in pixels, once per
        // inflated view.
        DensityUtil.widthOrhighRelativeLayout(context,holder.image_logo,702,350, DensityUtil.dip2px(context,20));

view.setTag(holder);
	}else{
		holder=(ViewHolder) view.getTag();
	}
	 // A column "A" with subhead "B" shows "A/B". A null or empty subhead shows just "A".
	 if(TextUtils.isEmpty(list.get(position).getSubhead())){
		 holder.text.setText(list.get(position).getColumn_name());
	 }else{
		holder.text.setText(list.get(position).getColumn_name() + "/" + list.get(position).getSubhead());
	 }

    // With a null or empty path, no load starts, any pending load is cancelled and the image and
    // background are cleared. Otherwise the path is appended to a fixed base URL.
    if(TextUtils.isEmpty(list.get(position).getPic_path())) {
        ImageLoader.getInstance().cancelDisplayTask(holder.image_logo);
        holder.image_logo.setImageDrawable(null);
        holder.image_logo.setBackground(null);
    } else {
        ImageLoader.getInstance().displayImage("http://media-bucket.example/" + list.get(position).getPic_path(), holder.image_logo,mApplication.getOptions());
    }

	// The badge shows only when is_subscribe is exactly "1", and a null or empty value hides it.
	// INVISIBLE keeps the badge's space, so the row layout does not shift.
	if(!TextUtils.isEmpty(list.get(position).getIs_subscribe())&&list.get(position).getIs_subscribe().equals("1")){
		holder.mHaveSubscription.setVisibility(View.VISIBLE);
		changeColorUtil.BitmapDraS(holder.mHaveSubscription,changeColorUtil.color(),DensityUtil.dip2px(context, 5),DensityUtil.dip2px(context, 1),changeColorUtil.color());
		
	}else{
		holder.mHaveSubscription.setVisibility(View.INVISIBLE);
	}
	return view;
}
/**
 * Swaps in a new list and redraws right away.
 */
public void setData(List<ColumnListModel> list){
	this.list=list;
	notifyDataSetChanged();
}
class ViewHolder{
	TextView text;
    CircleImageView image_logo;
	TextView mHaveSubscription;
}
}
