/*
 * Turns a list of FamilyModer records into list rows, one row per record. Each row shows the
 * record's codname and member name in two text views, and a ViewHolder stored as the row's tag
 * keeps those two views.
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

public class InsurancePlaningInformationAdapter extends BaseAdapter {
	Context context;
	List<FamilyModer> list;
	
	public InsurancePlaningInformationAdapter(Context context,
			List<FamilyModer> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view draws no rows instead of failing on
		// size().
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView != null && convertView.getTag() == null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			// Inflates a fresh row and stores its two text views in a new holder, so the setText
			// calls below can reach them without looking them up again.
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_insurance_planing_information,null);
			holder = new ViewHolder();
			holder.son_name = (TextView) convertView.findViewById(R.id.son_name);
			holder.son_tv = (TextView) convertView.findViewById(R.id.son_tv);

			convertView.setTag(holder);
			}
			holder.son_tv.setText(list.get(position).getCodname());
			holder.son_name.setText(list.get(position).getMember_name());
			return convertView;
	}

	class ViewHolder {
		TextView son_name;
		TextView son_tv;
	}

}
