/*
 * Binds WorkListModel entries to zuoye_item rows in one of two modes chosen by the type string
 * given at construction, then picks a file-type icon for each row. Mode "1" shows the work title,
 * memno and a score line. Mode "2" shows the zl_ document title, zl_memno and document content in
 * the score slot. Views are found once per inflated row and kept in a ViewHolder tag, and
 * reloadData replaces the list and redraws.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.WorkListModel;

import java.util.List;

public class ZuoYeAdapter extends BaseAdapter {

    Context context;
    List<WorkListModel> list;
    MyApplication application;

    /**
     * Compared as "1".equals(type), so null is allowed and simply fills no text.
     */
    String type;

    public ZuoYeAdapter(Context context, List<WorkListModel> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
        application = (MyApplication) context.getApplicationContext();
    }

    @Override
    public int getCount() {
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

    @Override
    public View getView(int i, View view, ViewGroup view_group) {
        ZuoYeAdapter.ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.zuoye_item, null);

            holder = new ZuoYeAdapter.ViewHolder();

            holder.logo = (ImageView) view.findViewById(R.id.logo);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.score = (TextView) view.findViewById(R.id.score);
            holder.name = (TextView) view.findViewById(R.id.name);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Any type besides "1" or "2" sets no text, leaving whatever the layout or a recycled row
        // held.
        if ("1".equals(type)) {
            holder.title.setText(list.get(i).getWork_title());
            holder.name.setText(list.get(i).getMemno());
            // For score "8" and count "3" this reads 得分:8    已有3人打分, that is, the score followed
            // by how many people have rated.
            holder.score.setText("得分:" + list.get(i).getScore() + "    已有" + list.get(i).getCount() + "人打分");
        } else if ("2".equals(type)) {
            holder.title.setText(list.get(i).getZl_document_title());
            holder.name.setText(list.get(i).getZl_memno());
            // In this mode the score view carries the document content, not a score.
            holder.score.setText(list.get(i).getZl_document_content());
        }


        // file_type "1" to "8" select word_pic, excel_pic, ppt_pic, pdf, yinyue_pic, shipin_pic,
        // tupian_pic and wenjian_pic in turn. The icon is set as the background, not the image
        // source. Other values, including null, keep the background from a recycled row.
        if ("1".equals(list.get(i).getFile_type())) {
            holder.logo.setBackgroundResource(R.drawable.word_pic);
        } else if ("2".equals(list.get(i).getFile_type())) {

            holder.logo.setBackgroundResource(R.drawable.excel_pic);
        } else if ("3".equals(list.get(i).getFile_type())) {

            holder.logo.setBackgroundResource(R.drawable.ppt_pic);
        } else if ("4".equals(list.get(i).getFile_type())) {

            holder.logo.setBackgroundResource(R.drawable.pdf);
        } else if ("5".equals(list.get(i).getFile_type())) {

            holder.logo.setBackgroundResource(R.drawable.yinyue_pic);
        } else if ("6".equals(list.get(i).getFile_type())) {

            holder.logo.setBackgroundResource(R.drawable.shipin_pic);
        } else if ("7".equals(list.get(i).getFile_type())) {

            holder.logo.setBackgroundResource(R.drawable.tupian_pic);
        } else if ("8".equals(list.get(i).getFile_type())) {

            holder.logo.setBackgroundResource(R.drawable.wenjian_pic);
        }
        return view;
    }

    public void reloadData(List<WorkListModel> list) {
        // Stores the caller's list without copying; notifyDataSetChanged has the widget re-query
        // getCount and getView.
        this.list = list;
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView logo;
        TextView title;
        TextView name;
        TextView score;
    }
}
