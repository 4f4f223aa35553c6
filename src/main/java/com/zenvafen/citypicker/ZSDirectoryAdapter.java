/*
 * Lists course chapters with a title, an optional duration and a nested NoScrollListView of
 * sub-items built by ZSDirectoryItemAdapter. Taps on a row's expand control go to an
 * updataTextView callback. Taps on a nested item go to a ListViewItem callback with both the
 * chapter and item indices. getView only reads each chapter's is_close flag, so expanding or
 * collapsing happens when the caller changes that flag and redraws.
 */
package com.zenvafen.citypicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.model.ZSGetStCourseDetailModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.NoScrollListView;

import java.util.List;

@SuppressLint("InflateParams")
public class ZSDirectoryAdapter extends BaseAdapter {

    int posi = -1;

    Context context;
    List<ZSGetStCourseDetailModel.Pmenu> list;
    updataTextView textView;
    ListViewItem listViewItem;
    /**
     * Reassigned on each getView call, so it refers only to the row currently being bound.
     */
    ViewHolder holder;

    public ZSDirectoryAdapter(Context context, List<ZSGetStCourseDetailModel.Pmenu> list, updataTextView textView, ListViewItem listViewItem) {
        super();
        this.context = context;
        this.list = list;
        this.textView = textView;
        this.listViewItem = listViewItem;

    }

    @Override
    public int getCount() {
        // A null list shows as an empty directory.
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.acrivity_directory_adapter, null);
            holder = new ViewHolder();
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.close_iv = (RelativeLayout) convertView.findViewById(R.id.close_iv);
            holder.no_listview = (NoScrollListView) convertView.findViewById(R.id.no_listview);

            holder.close_pic = (ImageView) convertView.findViewById(R.id.close_pic);
            holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Duration is a string of seconds, parsed with Long.valueOf and formatted by
        // DensityUtil.convertSecToTimeString; non-numeric text throws NumberFormatException.
        if (!TextUtils.isEmpty(list.get(position).getDuration())) {
            holder.time_tv.setVisibility(View.VISIBLE);
            holder.time_tv.setText(DensityUtil.convertSecToTimeString(Long.valueOf(list.get(position).getDuration())));
        } else {
            holder.time_tv.setVisibility(View.GONE);
            // Resets the hidden text so a recycled row keeps none of the previous chapter's
            // duration.
            holder.time_tv.setText("00:00:00");
        }


        // A new listener is made on every bind, so it carries this row's position and not the
        // position of the row the view last showed.
        holder.close_iv.setOnClickListener(new ImageClickListener(position, holder.close_iv));
        holder.title_tv.setText(list.get(position).getTitle());
        // Builds a fresh nested adapter per bind, so the sub-list always shows this chapter's
        // sub-items.
        ZSDirectoryItemAdapter adapter = new ZSDirectoryItemAdapter(context, list.get(position).getCmenu());
        holder.no_listview.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        // "0" shows the sub-items, and "1" hides them with the collapsed icon. Any other value
        // leaves the visibility and icon the recycled view already had.
        if (list.get(position).getIs_close().equals("0")) {
            holder.no_listview.setVisibility(View.VISIBLE);
            holder.close_pic.setBackgroundResource(R.drawable.paixu_sanjiao_pic);
        } else if (list.get(position).getIs_close().equals("1")) {
            holder.no_listview.setVisibility(View.GONE);
            holder.close_pic.setBackgroundResource(R.drawable.sj_kcb);
        }

        holder.no_listview.setOnItemClickListener(new ItemClickListener(position));


        return convertView;
    }

    class ViewHolder {
        TextView title_tv, time_tv;
        RelativeLayout close_iv;

        NoScrollListView no_listview;

        ImageView close_pic;
    }


    /**
     * Forwards the chapter position and its expand control to the updataTextView callback.
     */
    private final class ImageClickListener implements View.OnClickListener {
        private int position;
        private RelativeLayout imageView;

        public ImageClickListener(int position, RelativeLayout imageView2) {
            this.position = position;
            this.imageView = imageView2;
        }

        @Override
        public void onClick(View v) {
            textView.updataAdapter(position, imageView);
        }
    }


    /**
     * Keeps the chapter index, so the callback gets both the chapter (i) and the nested item (j).
     */
    private final class ItemClickListener implements AdapterView.OnItemClickListener {
        private int posi;

        public ItemClickListener(int posi) {
            this.posi = posi;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            listViewItem.listViewItem(posi, position);
        }
    }

    public interface updataTextView {
        void updataAdapter(int position, RelativeLayout imageView);
    }

    public interface ListViewItem {
        void listViewItem(int i, int j);
    }
}
