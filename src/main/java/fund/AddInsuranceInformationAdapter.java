/*
 * List adapter that shows each InsureListModer as a row with its name, amount, payment mode and
 * kind text, using "无" when the mode or kind is empty. Rows reuse an inflated view through a
 * ViewHolder kept in its tag, and setData swaps the backing list and redraws.
 */
package fund;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;

import java.util.List;

public class AddInsuranceInformationAdapter extends BaseAdapter {
	Context context;
	List<InsureListModer> list;

	public AddInsuranceInformationAdapter(Context context, List<InsureListModer> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty here, but getItem and getView still assume a non-null list.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids follow rows only while the list order is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A recycled view is reused only when it carries a holder in its tag; otherwise the item
		// layout is inflated with no parent and a new holder is cached on it.
		if (convertView != null && convertView.getTag() != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_add_insurance_information_item, null);
			viewHolder = new ViewHolder();
			viewHolder.money_tv = (TextView) convertView.findViewById(R.id.money_tv);
			viewHolder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
			viewHolder.mode_tv = (TextView) convertView.findViewById(R.id.mode_tv);
			viewHolder.type_tv = (TextView) convertView.findViewById(R.id.type_tv);
			convertView.setTag(viewHolder);
		}
		viewHolder.name_tv.setText(list.get(position).getInsure_name());
		viewHolder.money_tv.setText(list.get(position).getClassify_amount());
		if (TextUtils.isEmpty(list.get(position).getInsure_type())) {
			viewHolder.mode_tv.setText("无");
		} else {
			viewHolder.mode_tv.setText(list.get(position).getInsure_type());
		}
		if (TextUtils.isEmpty(list.get(position).getClassify_type())) {
			viewHolder.type_tv.setText("无");
		} else {
			viewHolder.type_tv.setText(list.get(position).getClassify_type());
		}
		return convertView;
	}

	class ViewHolder {
		TextView information_tv;
		TextView name_tv;
		TextView type_tv;
		TextView mode_tv;
		TextView money_tv;
	}

	/**
	 * Keeps the given list by reference, so later changes the caller makes to it show on the next
	 * notifyDataSetChanged.
	 */
	public void setData(List<InsureListModer> list) {
		this.list = list;
		notifyDataSetChanged();
	}
}
