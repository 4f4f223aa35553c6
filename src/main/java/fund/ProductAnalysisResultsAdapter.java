/*
 * Lists product-analysis rows, showing each row's product name, advice and composite score in a
 * recycled item view held by a ViewHolder.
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

public class ProductAnalysisResultsAdapter extends BaseAdapter {

	Context context;
	List<CPFXListModer> list;
	public ProductAnalysisResultsAdapter(Context context, List<CPFXListModer> list) {

		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list shows as empty rather than failing.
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

		ViewHolder holder = null;
		// A recycled view without a holder tag is inflated again; passing a null parent means the
		// item root's XML layout parameters are not applied.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_product_analysis_results_item,null);
			holder = new ViewHolder();
			holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
			holder.type_tv = (TextView) convertView.findViewById(R.id.type_tv);
			holder.money_tv = (TextView) convertView.findViewById(R.id.money_tv);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name_tv.setText(list.get(position).getProduct_name());
		// The view named type_tv shows the advice text, and money_tv shows the composite score.
		holder.type_tv.setText(list.get(position).getAdvise());
		holder.money_tv.setText(list.get(position).getComp_score());
		return convertView;
	}

	class ViewHolder {
		TextView name_tv, type_tv,money_tv;
	}
}
