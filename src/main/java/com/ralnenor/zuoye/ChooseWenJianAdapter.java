/*
 * Shows a list of strings, one per row, in a single TextView, and reuses row views through a
 * ViewHolder stored as the view's tag.
 */
package com.ralnenor.zuoye;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;

import java.util.List;

public class ChooseWenJianAdapter extends BaseAdapter {
	Context context;
	List<String> list_item;

	public ChooseWenJianAdapter(Context context, List<String> list_item) {
		this.context = context;
		this.list_item = list_item;
	}

	@Override
	public int getCount() {
		int count=0;
		// A null list gives zero rows instead of failing, so reloadData may be passed null.
		if (list_item==null) {
			count=0;
		}else{
			count=list_item.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return list_item.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_wenjian_item, null);
			holder = new ViewHolder();
			holder.cs_name = (TextView) convertView
					.findViewById(R.id.cs_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// toString() is called on the element, so a null entry in the list throws here.
		holder.cs_name.setText(list_item.get(position)
				.toString());
		return convertView;
	}
	
	
	
	 /**
	  * Swaps the backing list reference and asks the ListView to rebind, so later edits to the
	  * passed list show up on the next refresh.
	  */
	 public void reloadData(List<String> list_item) {
	        this.list_item = list_item;
	        notifyDataSetChanged();
	    }
	
	class ViewHolder {
		TextView cs_name;
		
	}

}
