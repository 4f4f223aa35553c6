/*
 * Supplies circular cover images for either knowledge-base or certificate entries, chosen by the
 * type string given at construction. Each row holds one CircleImageView that is sized once when
 * inflated. It is then loaded through the shared ImageLoader with the application's display
 * options, using the path field of the CertificateListModel that matches the type.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.CertificateListModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 知识库和证书的适配器
 */
public class NewTikuAdapter extends BaseAdapter {
	Context context;//上下文
	List<CertificateListModel> list;//数据集合
	MyApplication application;//加载图片的工具
	String type;//1:是知识库的数据；2,是证书的数据
	public NewTikuAdapter(Context context,String type,List<CertificateListModel> list){
		this.context =context;
		this.list=list;
		this.type=type;
		application=(MyApplication) context.getApplicationContext();
	}
	@Override
	public int getCount() {
		// A null list gives zero rows.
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
	class ViewHolder{
		CircleImageView image_logo;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		// Sizing through DensityUtil.widthOrhigh happens only here, so recycled rows keep the size
		// set when they were inflated.
		if(convertView ==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.new_tiku_item, null);
			holder=new ViewHolder();
			holder.image_logo=(CircleImageView) convertView.findViewById(R.id.image_logo);
			DensityUtil.widthOrhigh(context, holder.image_logo, 702, 150, DensityUtil.dip2px(context, 20));
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// Type "1" loads getKz_pic and "2" loads getPic_path, each appended to the image host; any
		// other type starts no load and leaves the view as it was.
		if("1".equals(type)){
			ImageLoader.getInstance().displayImage("http://images.example/"+list.get(position).getKz_pic(),holder.image_logo, application.getOptions());
		}else if("2".equals(type)){
			ImageLoader.getInstance().displayImage("http://images.example/"+list.get(position).getPic_path(),holder.image_logo, application.getOptions());
		}
		return convertView;
	}
}
