/*
 * Shows InsuranceTypeModel entries as rows of name, type name and money text, one row per list
 * item; setData swaps the backing list and redraws.
 */
package fund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;

import java.util.List;

public class FamilyMoneyAdapter extends BaseAdapter{
List<InsuranceTypeModel> list;
Context context;
public FamilyMoneyAdapter(Context context,List<InsuranceTypeModel> list){
	this.context = context;
	this.list = list;
}
	@Override
	public int getCount() {
		// A null list reports zero rows, so getItem and getView are never asked for a position.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView != null
				&& convertView.getTag() == null) {
			viewHolder = (ViewHolder) convertView.getTag();
			
		} else {
			// The three views are found once per inflated row and kept in the ViewHolder tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_family_money_item, null);
			viewHolder = new ViewHolder();
			viewHolder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
			viewHolder.type_tv = (TextView) convertView.findViewById(R.id.type_tv);
			viewHolder.money_tv = (TextView) convertView.findViewById(R.id.money_tv);
			convertView.setTag(viewHolder);
		}
		viewHolder.name_tv.setText(list.get(position).getName());
		viewHolder.type_tv.setText(list.get(position).getType_name());
		// Money is shown exactly as getMoney returns it; no formatting or currency symbol is added
		// here.
		viewHolder.money_tv.setText(list.get(position).getMoney());
		return convertView;
	}
	public void setData(List<InsuranceTypeModel> list){
		// The caller's list is kept by reference, and notifyDataSetChanged makes the list view ask
		// for its rows again.
		this.list = list;
		this.notifyDataSetChanged();
	}
	class ViewHolder {
		TextView name_tv;
		TextView type_tv;
		TextView money_tv;
	}
}
