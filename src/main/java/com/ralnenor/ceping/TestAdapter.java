/*
 * Builds one row per test model with its name, its description and a logo view whose background
 * and size are set in getView. A paper_id of "1" selects one logo drawable and every other id
 * selects the other, and both are sized by the same DensityUtil call.
 */
package com.ralnenor.ceping;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

import java.util.List;

public class TestAdapter extends BaseAdapter {
    Context context;
    /**
     * A single holder field shared by every getView call; it is reassigned from the tag or a new
     * instance each time, so it only refers to the row being bound.
     */
    ViewHolder holder;
    ChangeColorUtil changeColorUtil;
    List<GetCharacterListModel> list;

    /**
     * The context must be an Activity, since getView casts it for DensityUtil.setParamsText.
     */
    public TestAdapter(Context context, List<GetCharacterListModel> list) {
        this.context = context;
        this.changeColorUtil = new ChangeColorUtil(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_test_item, null);
            holder = new ViewHolder();
            holder.test_name = (TextView) view.findViewById(R.id.test_name);
            holder.text_type = (TextView) view.findViewById(R.id.text_type);
            holder.test_logo = (TextView) view.findViewById(R.id.test_logo);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }
        // Compared as a string: only exactly "1" selects siwei_pic, and any other id, including a
        // differently formatted one, gets disc_pic.
        if (list.get(i).getPaper_id().equals("1")) {
            DensityUtil.setParamsText((Activity) context, 1080, 495, holder.test_logo, DensityUtil.dip2px(context, 20));
            holder.test_logo.setBackgroundResource(R.drawable.siwei_pic);
        } else {
            DensityUtil.setParamsText((Activity) context, 1080, 495, holder.test_logo, DensityUtil.dip2px(context, 20));
            holder.test_logo.setBackgroundResource(R.drawable.disc_pic);
        }
        holder.text_type.setText(list.get(i).getDes());
        holder.test_name.setText(list.get(i).getPaper_name());
        return view;
    }

    class ViewHolder {
        TextView test_name, text_type , test_logo;
    }
}
