/*
 * Binds MyKHModel customers to rows of activity_fundmanage_left_listview_two, each showing a name
 * and a warning icon chosen from warn_num. The type string switches between two modes: for "1"
 * rows are disabled for normal item clicks and layout1 is shown, and for other values layout1 is
 * hidden. In both modes each row's linearlayout forwards taps to the changeTextBac callback,
 * passing the row position and its image_compile1 view.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.jalvibex.model.MyKHModel;

import java.util.List;

public class FundManageLeftAdapter extends BaseAdapter {
    Context context;
    List<MyKHModel> list;
    String type;
    changeTextBac textBac;
    boolean isTextFlag;

    public FundManageLeftAdapter(Context context, List<MyKHModel> list, String type, changeTextBac textBac, boolean isTextFlag) {
        super();
        this.context = context;
        this.list = list;
        this.type = type;
        this.textBac = textBac;
        this.isTextFlag = isTextFlag;
    }

    @Override
    public boolean isEnabled(int position) {
        // Type "1" disables every row, so the host list does not dispatch item clicks or
        // selection; taps still reach the per-row listener attached in getView.
        if ("1".equals(type)) {
            return false;
        }
        return super.isEnabled(position);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_fundmanage_left_listview_two, null);
            vh = new ViewHolder();
            vh.tv_client = (TextView) convertView.findViewById(R.id.tv_client);
            vh.tv_prompt_image = (ImageView) convertView.findViewById(R.id.tv_prompt_image);
            vh.image_compile1 = (TextView) convertView.findViewById(R.id.image_compile1);
            vh.layout1 = (RelativeLayout) convertView.findViewById(R.id.layout1);
            vh.linearlayout = (LinearLayout) convertView.findViewById(R.id.linearlayout);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        MyKHModel model = list.get(position);
        vh.tv_client.setText(model.getFund_cif_name());
        // warn_num "0", "1" and "2" pick the green, red and yellow icons; other values clear the
        // background here.
        if ("0".equals(model.getWarn_num())) {
            vh.tv_prompt_image.setBackgroundResource(R.drawable.warning_icon_green);
        } else if ("1".equals(model.getWarn_num())) {
            vh.tv_prompt_image.setBackgroundResource(R.drawable.warning_icon_red);
        } else if ("2".equals(model.getWarn_num())) {
            vh.tv_prompt_image.setBackgroundResource(R.drawable.warning_icon_yellow);
        } else {
            vh.tv_prompt_image.setBackgroundResource(0);
        }
        // Visibility is set in both branches so a recycled row matches the current mode.
        if ("1".equals(type)) {
            vh.layout1.setVisibility(View.VISIBLE);
        } else {
            vh.layout1.setVisibility(View.GONE);
        }
        // A fresh listener is attached on every bind and replaces the one a recycled row held, so
        // the reported position is the row now shown.
        vh.linearlayout.setOnClickListener(new setOnClickListener(context, position, vh.image_compile1));
        return convertView;
    }

    class ViewHolder {
        TextView tv_client;
        TextView image_compile1;
        ImageView tv_prompt_image;
        RelativeLayout layout1;
        LinearLayout linearlayout;
    }

    /**
     * Holds the position and the image_compile1 view captured at bind time, and onClick hands both
     * to textBac.
     */
    class setOnClickListener implements View.OnClickListener {

        Context context;
        int position;
        TextView textView;

        public setOnClickListener(Context context, int position, TextView textView) {
            this.context = context;
            this.position = position;
            this.textView = textView;
        }

        @Override
        public void onClick(View arg0) {
            textBac.changeTextBack(position, textView);
        }

    }

    /**
     * Implemented by the host; it receives the tapped row's position and that row's image_compile1
     * TextView.
     */
    public interface changeTextBac {
        void changeTextBack(int position, TextView textView);
    }
}
