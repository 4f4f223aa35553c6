/*
 * Shows the products of one recommendation category, one row each, with the name, the purchase
 * amount in units of ten thousand yuan and the purchase method. The back_pic marker is shown or
 * hidden from the product's is_fund and detail values.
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

public class AssetAllocationRecommendationsListAdapter extends BaseAdapter {
    Context context;
    List<TZTJMapModer> list;

    public AssetAllocationRecommendationsListAdapter(Context _context, List<TZTJMapModer> _list) {
        this.context = _context;
        this.list = _list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty; the other methods index it without a check.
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
        if (convertView != null && convertView.getTag() == null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_asset_allocation_recommendations_itemlist, null);
            holder = new ViewHolder();
            holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.money_tv = (TextView) convertView.findViewById(R.id.money_tv);
            holder.mode_tv = (TextView) convertView.findViewById(R.id.mode_tv);
            holder.back_pic = (TextView) convertView.findViewById(R.id.back_pic);
            convertView.setTag(holder);
        }
        holder.name_tv.setText(list.get(position).getProduct_name());
        holder.money_tv.setText("购买金额:" + list.get(position).getTjje() + "万元");
        holder.mode_tv.setText("购买方式:" + list.get(position).getBuytype());

        // getIs_fund must not be null here. The outer adapter's optString defaults ensure that for
        // entries it builds. For example, is_fund "0" with detail "" hides the marker, while
        // is_fund "1" shows it whatever detail holds.
        if (list.get(position).getIs_fund().equals("0")) {
            if (TextUtils.isEmpty(list.get(position).getDetail())) {
                // INVISIBLE rather than GONE keeps the marker's space, so rows stay aligned.
                holder.back_pic.setVisibility(View.INVISIBLE);
            } else {
                holder.back_pic.setVisibility(View.VISIBLE);
            }
        } else {
            holder.back_pic.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView name_tv, money_tv, mode_tv, back_pic;
    }
}
