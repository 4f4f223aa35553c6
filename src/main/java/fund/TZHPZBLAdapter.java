/*
 * Feeds a list view with CPFXListModer rows, putting getLx, getTzh and getTzq of each row into
 * three text views of activity_pz_item. Rows are recycled through a ViewHolder kept in the view
 * tag. setData swaps in a new list and redraws.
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

public class TZHPZBLAdapter extends BaseAdapter {
    Context context;
    List<CPFXListModer> list;

    class ViewHolder {
        TextView name_tv, type_tv, money_tv;
    }

    public TZHPZBLAdapter(Context context, List<CPFXListModer> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows rather than failing.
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
        ViewHolder vh;
        // A recycled view is only reused when it carries a ViewHolder tag; otherwise a fresh row
        // is inflated and tagged.
        if (convertView != null && convertView.getTag() != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_pz_item, null);
            vh = new ViewHolder();
            vh.name_tv = convertView.findViewById(R.id.name_tv);
            vh.type_tv = convertView.findViewById(R.id.type_tv);
            vh.money_tv = convertView.findViewById(R.id.money_tv);
            convertView.setTag(vh);
        }
        vh.name_tv.setText(list.get(position).getLx());
        vh.type_tv.setText(list.get(position).getTzh());
        vh.money_tv.setText(list.get(position).getTzq());
        return convertView;
    }
    public void setData(List<CPFXListModer> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
