/*
 * Lists event warnings, one row per IncidentWarningModel, with the warning date, the fund code and
 * short name, the warning content and a read-state badge. getCount treats a null list as empty.
 * setData replaces the list reference and calls notifyDataSetChanged so the ListView rebinds. Rows
 * are recycled through a ViewHolder stored as each view's tag.
 */
package com.jalvibex.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.model.IncidentWarningModel;

import java.util.List;

public class IncidentWarningAdapter extends BaseAdapter {
    Context context;
    List<IncidentWarningModel> list;

    public IncidentWarningAdapter(Context context, List<IncidentWarningModel> list) {
        super();
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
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
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.activity_fundmanage_incidentwarning_fragment_listview, null);
            holder = new ViewHolder();
            holder.warn_date = (TextView) convertView.findViewById(R.id.warn_date);
            holder.has_read = (TextView) convertView.findViewById(R.id.has_read);
            holder.fund_short_name = (TextView) convertView.findViewById(R.id.fund_short_name);
            holder.warn_content = (TextView) convertView.findViewById(R.id.warn_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IncidentWarningModel model = list.get(position);

        holder.warn_date.setText(model.getWarn_date());
        // Html.fromHtml draws the code in parentheses in grey (#999999) before the short name; for
        // example, code X and name Y render as a grey "(X)" followed by "Y". The model strings are
        // joined into the markup as they are, so any HTML characters in them are parsed too.
        holder.fund_short_name.setText(Html.fromHtml("<font color='#999999'>(" + model.getFund_code() + ")</font>" + model.getFund_short_name()));
        // Only "0" and "1" set a badge drawable. For any other value the background is not
        // touched, so a recycled row keeps the badge from the position it showed before. equals is
        // called on the returned value, so getHas_read must not return null.
        if (model.getHas_read().equals("0")) {
            holder.has_read.setBackgroundResource(R.drawable.wd_pic);
        } else if (model.getHas_read().equals("1")) {
            holder.has_read.setBackgroundResource(R.drawable.yd_pic);
        }

        holder.warn_content.setText(model.getWarn_content());
        return convertView;
    }

    public void setData(List<IncidentWarningModel> list) {
        // The old list is dropped, not copied into; passing null empties the ListView, because
        // getCount reports zero rows.
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView warn_date, fund_short_name;
        TextView has_read, warn_content;

    }

}
