/*
 * ListView adapter that shows each entry's codname as a rounded label. The entry at index
 * positions is drawn filled with the skin colour and white text; every other entry is outlined
 * with dark text. setDate moves that selection and redraws the list.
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

public class ChooseFamilyPeopleAdapter extends BaseAdapter {

	List<DicNameListModer>  list;
	Context context;
	int positions = 0;
	MyApplication mBaseApplication;

	public ChooseFamilyPeopleAdapter(Context context, List<DicNameListModer> list,int positions) {
		this.list = list;
		this.context = context;
		this.positions = positions;
		mBaseApplication = MyApplication.getInstance();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, but getItem and getView still read from list.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is reused only if it carries a ViewHolder tag; otherwise a new row is inflated and
		// tagged.
		if (convertView!=null&& null != convertView.getTag()) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_choose_family_people, null);
			holder = new ViewHolder();
			holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
			convertView.setTag(holder);
		}
			// Both branches set both the text colour and the background, because a recycled row
			// may still carry the other style.
			if(this.positions==position)
			{
				DensityUtil.BitmapDra(holder.name_tv, Color.parseColor(SkinPackageUtil.getSkin_colors()),
						DensityUtil.dip2px(context,5.0F));
				holder.name_tv.setTextColor(context.getResources().getColor(R.color.white));
			}else {
				holder.name_tv.setTextColor(context.getResources().getColor(com.weltevel.R.color.color_333333));
				DensityUtil.BitmapDraS(holder.name_tv ,context.getResources().getColor(R.color.white),
						DensityUtil.dip2px(context,5.0F),
						1,context.getResources().getColor(com.weltevel.R.color.color_333333));
			}

		holder.name_tv.setText(list.get(position).getCodname());

		return convertView;
	}
	/**
	 * An index outside the list leaves no label highlighted.
	 */
	public void setDate(int position){
		this.positions = position;
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView name_tv;
	}
}
