/*
 * Draws DicNameListModer rows the same way as ChooseInsuranceTypeAdapter, with two differences. A
 * type "1" row takes its background color from the current skin through SkinPackageUtil. Rows of
 * any other type use gray instead of color_826025 for both the text and the second color passed to
 * BitmapDraS. The list can be replaced through setDate, which triggers a redraw.
 */
package fund;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.DensityUtil;

import java.util.List;

public class ChooseInsuranceTypeAdapter2 extends BaseAdapter{
	List<DicNameListModer> list;
	Context mContext;
	MyApplication mBaseApplication;
	public ChooseInsuranceTypeAdapter2(Context mContext,List<DicNameListModer> list){
		this.mContext = mContext;
		this.list = list;
		mBaseApplication = MyApplication.getInstance();
	}
	@Override
	public int getCount() {
		// A null list counts as zero rows, which keeps getItem and getView from being called.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions and are not stable across a setDate that reorders items.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView != null
				&& convertView.getTag() == null) {
			viewHolder = (ViewHolder) convertView.getTag();

		} else {
			// The row is inflated without a parent, so its root's XML layout params are not
			// applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_choose_family_people, null);
			viewHolder = new ViewHolder();
			viewHolder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
			convertView.setTag(viewHolder);
		}
		// type "1" marks the selected item: skin-colored background, white text
		if (list.get(position).getType().equals("1")) {
			// Color.parseColor throws IllegalArgumentException for text it cannot read as a color,
			// so getSkin_colors must return a form such as "#RRGGBB" or this row fails to draw.
			DensityUtil.BitmapDra(viewHolder.name_tv, Color.parseColor(SkinPackageUtil.getSkin_colors()), DensityUtil.dip2px(mContext, 5));
			viewHolder.name_tv.setTextColor(mContext.getResources().getColor(R.color.white));
		}else{
			viewHolder.name_tv.setTextColor(mContext.getResources().getColor(R.color.gray));
			// Text color and background are both set here too, so a recycled row that was selected
			// loses its skin background.
			DensityUtil.BitmapDraS(viewHolder.name_tv, mContext.getResources().getColor(R.color.white), DensityUtil.dip2px(mContext, 5),1,mContext.getResources().getColor(R.color.gray));
		}
		viewHolder.name_tv.setText(list.get(position).getCodname());
		return convertView;
	}
	public void setDate(List<DicNameListModer> list){
		// The caller's list object is kept as is; notifyDataSetChanged makes the list view ask for
		// counts and rows again.
		this.list = list;
		notifyDataSetChanged();
	}
	class ViewHolder {
		TextView name_tv;
	}
}
