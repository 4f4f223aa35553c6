/*
 * Feeds a list view with DicNameListModer rows, each drawn as one text label whose look depends on
 * the row's type. A type "1" row gets a filled color_826025 background with white text, and any
 * other row gets a white background with color_826025 text. Rows come from the list given to the
 * constructor, or later to setDate, which swaps the list and asks the view to redraw.
 */
package fund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.DensityUtil;

import java.util.List;

public class ChooseInsuranceTypeAdapter extends BaseAdapter{
	List<DicNameListModer> list;
	Context context;
	MyApplication mBaseApplication;
	public ChooseInsuranceTypeAdapter(Context context,List<DicNameListModer> list){
		this.context = context;
		this.list = list;
		mBaseApplication = MyApplication.getInstance();
	}
	@Override
	public int getCount() {
		// A null list reports zero rows, so the list view never asks getItem or getView for a
		// position while no data is set.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when setDate supplies the same items in
		// another order.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView != null
				&& convertView.getTag() == null) {
			viewHolder = (ViewHolder) convertView.getTag();

		} else {
			// Inflating with a null parent means the root of the row layout does not get the
			// layout params declared for it in XML.
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_choose_family_people, null);
			viewHolder = new ViewHolder();
			viewHolder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
			convertView.setTag(viewHolder);
		}
		// type "1" marks the selected item: filled background, white text
		if (list.get(position).getType().equals("1")) {
			DensityUtil.BitmapDra(viewHolder.name_tv, context.getResources().getColor(R.color.color_826025), DensityUtil.dip2px(context, 5));
			viewHolder.name_tv.setTextColor(context.getResources().getColor(R.color.white));
		}else{
			// Each branch sets both the text color and the background, so a reused row never
			// carries over the other state's look.
			viewHolder.name_tv.setTextColor(context.getResources().getColor(R.color.color_826025));
			DensityUtil.BitmapDraS(viewHolder.name_tv, context.getResources().getColor(R.color.white), DensityUtil.dip2px(context, 5),1,context.getResources().getColor(R.color.color_826025));
		}
		// getType is called without a null check above, so every item needs a type;
		// DicNameListModer rows built by DicNameListasyn start as "0".
		viewHolder.name_tv.setText(list.get(position).getCodname());
		return convertView;
	}
	public void setDate(List<DicNameListModer> list){
		// The list is held by reference, not copied, so the caller's later edits show once
		// notifyDataSetChanged runs again.
		this.list = list;
		notifyDataSetChanged();
	}
	class ViewHolder {
		TextView name_tv;
	}
}
