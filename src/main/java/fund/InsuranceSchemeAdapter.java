/*
 * Adapter that turns a list of RecommendModer entries into list rows, one row per entry, using the
 * activity_insurance_scheme_item layout. getView fills each row with the product name, a premium
 * line whose label depends on the payment type, the purchase mode and the product type. It shows
 * the arrow view only when the entry has a non-empty detail value.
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

public class InsuranceSchemeAdapter extends BaseAdapter {
	Context context;
	List<RecommendModer> list;

	public InsuranceSchemeAdapter(Context context, List<RecommendModer> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list view draws nothing instead of failing.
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
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if (view == null || view.getTag() != null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.activity_insurance_scheme_item,
					null);
			holder = new ViewHolder();
			holder.insurance_name_tv = (TextView) view
					.findViewById(R.id.insurance_name_tv);
			holder.name_tv = (TextView) view.findViewById(R.id.name_tv);
			holder.money_tv = (TextView) view.findViewById(R.id.money_tv);
			holder.mode_tv = (TextView) view.findViewById(R.id.mode_tv);
			holder.back_pic = (TextView) view.findViewById(R.id.back_pic);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.insurance_name_tv.setText(list.get(position).getInsure_name());
		// getInsure_type() must be non-null because equals is called on it. The literal "趸缴"
		// selects the "应交保费" label and every other type uses "期交保费". Both append 万元 to the raw
		// classify_cost text, so "5" is shown as 5万元.
		if (list.get(position).getInsure_type().equals("趸缴")) {
			holder.money_tv.setText("应交保费:"
					+ list.get(position).getClassify_cost() + "万元");
		}else{
			holder.money_tv.setText("期交保费:"
					+ list.get(position).getClassify_cost() + "万元");
		}
		holder.mode_tv.setText("购买方式:" + list.get(position).getInsure_type());
		holder.name_tv.setText("产品类型:" + list.get(position).getClassify_type());
		if (TextUtils.isEmpty(list.get(position).getDetail())) {
			// INVISIBLE rather than GONE keeps the arrow's space, so rows with and without details
			// line up.
			holder.back_pic.setVisibility(View.INVISIBLE);
		} else {
			holder.back_pic.setVisibility(View.VISIBLE);
		}
		return view;
	}

	/**
	 * Holds the five child views found once per inflated row and is stored as the row's tag.
	 */
	class ViewHolder {
		TextView insurance_name_tv;
		TextView name_tv;
		TextView money_tv;
		TextView mode_tv;
		TextView back_pic;
	}
}
