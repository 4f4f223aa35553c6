/*
 * Lists search-history keywords from ClassListModel and passes taps back to the host through two
 * callbacks. A tap on cp_name calls changeTextBac, and a tap on the keyword calls
 * changeTextLeftBac. Each callback receives the row position and the tapped TextView. New
 * listeners are set on every bind, so a recycled row reports its current position.
 */
package com.zenvafen.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.galrero.model.ClassListModel;

import java.util.List;

@TargetApi(16)
public class SearchLsjlListAdapter extends BaseAdapter{
Context context;
changeTextBac textBac;
	List<ClassListModel> list;
	changeTextLeftBac textLeftBac;
	@SuppressWarnings("unused")
	public SearchLsjlListAdapter(Context context, List<ClassListModel> list, changeTextBac textBac, changeTextLeftBac textLeftBac) {
		super();
		this.context = context;
		this.list= list;
		this.textBac = textBac;
		this.textLeftBac=textLeftBac;
		
	}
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
	ViewHolder holder;
	@Override
	public View getView(int position,  View view,  ViewGroup arg2) {
		if(view==null){
			view = LayoutInflater.from(context).inflate(R.layout.acrivity_search_list, null);
			holder = new ViewHolder();
			holder.title_tv=(TextView) view.findViewById(R.id.title_tv);
			holder.cp_name=(TextView) view.findViewById(R.id.cp_name);
			view.setTag(holder);
		}else{
			holder=(ViewHolder) view.getTag();
		}
		holder.title_tv.setText(list.get(position).getKeyword());
		// Replaces any listener from the row's earlier position, so the position sent is the one
		// bound now.
		holder.cp_name.setOnClickListener(new setOnClickListener(context,position,holder.cp_name));
		//搜索内容
	holder.title_tv.setOnClickListener(new setOnLeftClickListener(context,position,holder.title_tv));
	
	
		
		return view;
		
	}

	public void setData(List<ClassListModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	
	/**
	 * Holds the row position and view captured at bind time, and passes them to changeTextBack on
	 * click.
	 */
	class setOnClickListener implements View.OnClickListener{
		Context context;
		int arg0;
		TextView textView;
		public setOnClickListener(Context context, int i,TextView textView) {
			this.context=context;
			this.arg0=i;
			this.textView=textView;
		
		}
		@Override
		public void onClick(View v) {
			textBac.changeTextBack(arg0, textView);
		}
	}
	
	//textview事件
	public interface changeTextBac{
		/**
		 * Implemented by the host to handle taps on the cp_name view of a row.
		 */
		void changeTextBack(int i,TextView TextView);
	}
	
	/**
	 * Same as the other listener, but it sends taps on the keyword text to changeTextLeftBack.
	 */
	class setOnLeftClickListener implements View.OnClickListener{
		Context context;
		int arg0;
		TextView textView;
		public setOnLeftClickListener(Context context, int i,TextView textView) {
			this.context=context;
			this.arg0=i;
			this.textView=textView;
		
		}
		@Override
		public void onClick(View v) {
			textLeftBac.changeTextLeftBack(arg0, textView);
		}
	}
	//textview事件
	
	public interface changeTextLeftBac{
		/**
		 * Implemented by the host to handle taps on the keyword text of a row.
		 */
		void changeTextLeftBack(int i,TextView textView);
	}

	
	class ViewHolder{
		TextView title_tv,cp_name;
	}
}
