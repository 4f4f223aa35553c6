/*
 * Renders family members as rows of three text fields: the relation name from getCodname, the
 * member's name and the member's age. A blank name is shown as "-". setData swaps the backing list
 * and redraws.
 */
package fund;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;

import java.util.List;

/**
 * The lint suppression covers getView inflating rows with a null parent.
 */
@SuppressLint("InflateParams")
public class FamilyInformationAdapter extends BaseAdapter{
List<AddFamilyPeopleModer> list;
Context context;
public FamilyInformationAdapter(Context context,List<AddFamilyPeopleModer> list){
	this.context = context;
	this.list = list;
}
	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is never reached without data.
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
			// Each inflated row looks up its three views once and stores them in the ViewHolder
			// tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_family_information, null);
			viewHolder = new ViewHolder();
			viewHolder.guanxi_tv = (TextView) convertView.findViewById(R.id.guanxi_tv);
			viewHolder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
			viewHolder.age_tv = (TextView) convertView.findViewById(R.id.age_tv);
			convertView.setTag(viewHolder);
		}
		viewHolder.guanxi_tv.setText(list.get(position).getCodname());
		// TextUtils.isEmpty is true for both null and "", so either case shows the dash.
		if (TextUtils.isEmpty(list.get(position).getMember_name())) {
			viewHolder.name_tv.setText("-");
		}else{
			viewHolder.name_tv.setText(list.get(position).getMember_name());
		}
		// Age is shown exactly as returned, with no placeholder when it is empty.
		viewHolder.age_tv.setText(list.get(position).getMember_age());
		return convertView;
	}
	public void setData(List<AddFamilyPeopleModer> list){
		// The new list replaces the old one by reference; notifyDataSetChanged makes the list view
		// rebuild its visible rows.
		this.list = list;
		notifyDataSetChanged();
	}
	class ViewHolder {
		TextView guanxi_tv;
		TextView name_tv;
		TextView age_tv;
	}
}
