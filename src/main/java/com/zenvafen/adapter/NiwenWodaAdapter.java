/*
 * Lists question-and-answer discussions, filling each row from a DiscussListModel with title,
 * answer count, optional text, topic, member number, avatar and optional cover image. Two flags
 * steer each row: typeIntent, fixed at construction, where "1" suppresses the cover image, and
 * type, changed through setType, where "0" hides the delete link. When the delete link shows,
 * tapping it passes the row position and the link's TextView to the changeTextBac callback
 * supplied by the host. reloadData swaps in a new list and redraws.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.DiscussListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 这个是你问我答，还有我的答的数据
 */
public class NiwenWodaAdapter extends BaseAdapter{
	Context context;//上下文
	List<DiscussListModel> list;//数据集合
	ChangeColorUtil changeColorUtil;//改变颜色的工具
	MyApplication application;//加载图片的工具
	String typeIntent;//1:不显示封面图
	/**
	 * Defaults to "0", so the delete link stays hidden until setType passes another value.
	 */
	String type="0";
	changeTextBac textbac;
	public NiwenWodaAdapter(Context context,List<DiscussListModel> list,changeTextBac textbac,String type){
		this.context=context;
		this.list=list;
		this.textbac=textbac;
		this.typeIntent=type;
		changeColorUtil=new ChangeColorUtil(context);
		application=(MyApplication) context.getApplicationContext();
	}
	/**
	 * 对方个人详情
	 * @param context
	 * @param list
	 */
	public NiwenWodaAdapter(Context context,List<DiscussListModel> list,String type){
		this.context=context;
		this.list=list;
		this.typeIntent=type;
		changeColorUtil=new ChangeColorUtil(context);
		application=(MyApplication) context.getApplicationContext();
	}
	@Override
	public int getCount() {
		return list==null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	class ViewHolders{
		CircleImageView image_logo,imageview;
		TextView answer,title,include,user_name,infor,delete;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolders holders=null;
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_niwenwoda_item, null);
			holders=new ViewHolders();
			holders.image_logo=(CircleImageView) convertView.findViewById(R.id.image_logo);
			holders.imageview=(CircleImageView) convertView.findViewById(R.id.imageview);
			holders.title=(TextView) convertView.findViewById(R.id.title);
			holders.answer=(TextView) convertView.findViewById(R.id.answer);
			holders.infor=(TextView) convertView.findViewById(R.id.infor);
			holders.user_name=(TextView) convertView.findViewById(R.id.user_name);
			holders.include=(TextView) convertView.findViewById(R.id.include);
			holders.delete=(TextView) convertView.findViewById(R.id.delete);
			convertView.setTag(holders);
		}else{
			holders=(ViewHolders) convertView.getTag();
		}
		if("0".equals(type)){
			holders.delete.setVisibility(View.GONE);
		}else{
			holders.delete.setVisibility(View.VISIBLE);
			// A new listener is attached on every bind so it holds the current position; a
			// recycled row would otherwise keep the position of its earlier item.
			holders.delete.setOnClickListener(new setOnClickListener(context, position, holders.delete));
			holders.delete.setTextColor(changeColorUtil.color());
		}
		// Empty or null text hides the text line entirely.
		if(TextUtils.isEmpty(list.get(position).getText())){
			holders.infor.setVisibility(View.GONE);
		}else{
			holders.infor.setVisibility(View.VISIBLE);
		}
		holders.answer.setText(list.get(position).getCommentcount()+"回答");
		holders.infor.setText(list.get(position).getText());
		holders.title.setText(list.get(position).getTitle());
		holders.include.setText("来自话题:"+list.get(position).getTagname());
		holders.user_name.setText(list.get(position).getMemno());
		// INVISIBLE rather than GONE keeps the avatar's space, so the row layout does not shift
		// when a member has no image.
		if(TextUtils.isEmpty(list.get(position).getMemimg())){
			holders.image_logo.setVisibility(View.INVISIBLE);
		}else{
			holders.image_logo.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage("http://images.example/"+list.get(position).getMemimg(), holders.image_logo,application.getOptions(),null);
		}
		if (typeIntent.equals("1")) {
			holders.imageview.setVisibility(View.GONE);
		} else {
			// Unlike the avatar, a missing cover removes the view from the layout; when a cover is
			// present, the view is resized on every bind before loading.
			if(TextUtils.isEmpty(list.get(position).getCover_img())){
				holders.imageview.setVisibility(View.GONE);
			}else{
				DensityUtil.widthOrhigh(context, holders.imageview, 702, 320, DensityUtil.dip2px(context, 20));
	            holders.imageview.setVisibility(View.VISIBLE);
	            ImageLoader.getInstance().displayImage("http://images.example/"+ list.get(position).getCover_img(), holders.imageview,application.getOptions(),null);
			}
            
        }
		return convertView;
	}
	/**
	 * Holds the position and delete TextView from the bind that created it and forwards both to
	 * the adapter's textbac on click.
	 */
	class setOnClickListener implements View.OnClickListener{
		Context context;
		int position;
		TextView textView;
		public setOnClickListener(Context context,int position,TextView textView){
			this.context=context;
			this.position=position;
			this.textView=textView;
		}
		@Override
		public void onClick(View view) {
			textbac.changeTextBack(position,textView);//删除我自己的话题
		}
	}
	/**
	 * Implemented by the host; receives the tapped row position and that row's delete TextView.
	 */
	public interface changeTextBac{
		public void changeTextBack(int posination,TextView textView);
	}
	public void setType(String type){
		this.type=type;
	}
	/**
	 * Replaces the list reference, not its contents, and redraws all rows.
	 */
	public void reloadData(List<DiscussListModel> list){
		this.list=list;
		notifyDataSetChanged();
	}
}
