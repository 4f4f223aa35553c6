/*
 * Lists product names for a performance ranking, one PerformancerankingLeftBean per row, with an
 * optional unit in brackets and a warning icon on short-term products. The icon is tinted with the
 * theme color from a ChangeColorUtil built once in the constructor. reloadData swaps the list and
 * redraws.
 */
package com.zenvafen.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.Util;
import com.galrero.bean.PerformancerankingLeftBean;

import java.util.List;

@TargetApi(16)
public class PerformacerankingrigthtAdapter extends BaseAdapter {
	Context context;
	List<PerformancerankingLeftBean> list;
	ChangeColorUtil changeColorUtil;
	public PerformacerankingrigthtAdapter(Context context,List<PerformancerankingLeftBean> list){
		this.context=context;
		this.list=list;
		changeColorUtil=new ChangeColorUtil(context);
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
	class ViewHolder{
		TextView textview_product,warm;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.ringhthhj, null);
			holder = new ViewHolder();
			holder.textview_product=(TextView) convertView.findViewById(R.id.textview_product);
			holder.warm=(TextView) convertView.findViewById(R.id.warm);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		PerformancerankingLeftBean bean=list.get(position);
		// An empty or null unit shows the bare name; otherwise a name "A" with unit "kg" shows as
		// "A(kg)".
		if(TextUtils.isEmpty(bean.getUnit())){
			holder.textview_product.setText(bean.getPro_name());
		}else{
			holder.textview_product.setText(bean.getPro_name()+"("+bean.getUnit()+")");
		}
		// Only a short-term value of exactly "1" shows the tinted icon; any other value hides it,
		// which also clears an icon left on a recycled row.
		if(bean.getShort_term().equals("1")){//短期
			Util.newColorPic(context,holder.warm,R.drawable.warm,changeColorUtil.color());
			holder.warm.setVisibility(View.VISIBLE);
		}else{
			holder.warm.setVisibility(View.GONE);
		}
		return convertView;
	}
	/**
	 * Takes the new list as is and redraws every row.
	 */
	public void reloadData(List<PerformancerankingLeftBean> list){
		this.list=list;
		notifyDataSetChanged();
	}

}
