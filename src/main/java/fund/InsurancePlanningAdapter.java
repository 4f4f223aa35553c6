/*
 * Turns a list of InsureListModer records into rows of three text views, showing each record's
 * insure name, classify cost and classify amount. A ViewHolder kept as the row's tag holds the
 * three views.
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

public class InsurancePlanningAdapter extends BaseAdapter {
	Context context;
	List<InsureListModer> list;

	public InsurancePlanningAdapter(Context context,
			List<InsureListModer> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty; getItem and getView index the list directly and rely on the
		// list view asking only for positions below this count.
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
		ViewHolder holder;
		if (convertView != null && convertView.getTag() == null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			// Inflated with no parent, so the layout params of the row's root in the XML are not
			// resolved against the list. The holder keeps the lookups for the setText calls below.
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_insurance_planning_item,null);
			holder = new ViewHolder();
			holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
			holder.money_tv = (TextView) convertView.findViewById(R.id.money_tv);
			holder.mode_tv = (TextView) convertView.findViewById(R.id.mode_tv);

			convertView.setTag(holder);
		}
		holder.name_tv.setText(list.get(position).getInsure_name());
		holder.money_tv.setText(list.get(position).getClassify_cost());
		holder.mode_tv.setText(list.get(position).getClassify_amount());
		return convertView;
	}

	class ViewHolder {
		TextView name_tv;
		TextView money_tv;
		TextView mode_tv;
	}

}
