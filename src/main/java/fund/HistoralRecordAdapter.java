/*
 * Binds a list of report records to rows of a list view, showing each record's username and save
 * time beside a fixed label. The owner passes a list at construction and can swap in another
 * through setData, which redraws the rows. A null list counts as empty.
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

public class HistoralRecordAdapter extends BaseAdapter {

    public HistoralRecordAdapter(Context context, List<GetReportModer> list) {
        this.context = context;
        this.list = list;
    }

    Context context;
    List<GetReportModer> list;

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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A recycled row is reused only if it carries a holder in its tag. Otherwise a fresh row
        // is inflated and its three text views are cached in a new holder.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.activity_historal_record_item, null);
            holder = new ViewHolder();

            holder.money_tv = (TextView) convertView
                    .findViewById(R.id.money_tv);

            holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.mode_tv = (TextView) convertView.findViewById(R.id.mode_tv);
            convertView.setTag(holder);
        }
        holder.name_tv.setText(list.get(position).getUsername());
        holder.money_tv.setText(list.get(position).getSavetime());
        // Every row shows the same fixed text, meaning "view details".
        holder.mode_tv.setText("查看详情");


        return convertView;
    }

    class ViewHolder {
        TextView money_tv;

        TextView name_tv;

        TextView mode_tv;

    }

    /**
     * Keeps the given list by reference, then redraws. Later changes to that list show up on the
     * next redraw.
     */
    public void setData(List<GetReportModer> list) {
        this.list = list;
        notifyDataSetChanged();
    }

}
