/*
 * Builds a two-level directory of sections. Each outer row shows a section title, a collapse arrow
 * and a nested list of lessons built by ZSWKXTDirectoryItemAdapter. Header taps go to
 * updataTextView with the section position. Lesson taps go to ListViewItem with both the section
 * and the lesson position. Whether a section is open is read from its is_close field; this adapter
 * never changes it, so the caller must toggle it and call notifyDataSetChanged.
 */
package com.zenvafen.citypicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.model.ZSGetSeriesDetaillModel;
import com.zenvafen.view.util.NoScrollListView;

import java.util.List;

@SuppressLint("InflateParams")
public class ZSWKXTDirectoryAdapter extends BaseAdapter {
    Context context;
    List<ZSGetSeriesDetaillModel.Xtplist> list;
    updataTextView textView;
    ListViewItem listViewItem;
    ViewHolder holder;
    int posi = -1;

    public ZSWKXTDirectoryAdapter(Context context, List<ZSGetSeriesDetaillModel.Xtplist> list, updataTextView textView,ListViewItem listViewItem) {
        this.context = context;
        this.list = list;
        this.textView = textView;
        this.listViewItem = listViewItem;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows; getItem and getView assume a non-null list and a valid
        // index.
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
    public View getView( final int position, View convertView, ViewGroup parent) {
        // New views are inflated and their children found once; recycled views reuse the holder
        // stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.acrivity_directory_adapter, null);

            holder = new ViewHolder();
            holder.title_tv = ((TextView) convertView.findViewById(R.id.title_tv));
            holder.close_iv = (RelativeLayout)convertView.findViewById(R.id.close_iv);
            holder.no_listview = (NoScrollListView)convertView.findViewById(R.id.no_listview);
            holder.close_pic = (ImageView)convertView.findViewById(R.id.close_pic);
            holder.time_tv = (TextView)convertView.findViewById(R.id.time_tv);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The time label is hidden for every section.
        holder.time_tv.setVisibility(View.GONE);

        holder.close_iv.setOnClickListener(new ImageClickListener(position,holder.close_iv));
		holder.title_tv.setText(list.get(position).getMenu_title());
		// A new nested adapter is built on each bind from this section's lessons, so a recycled
		// row never shows another section's lessons.
		ZSWKXTDirectoryItemAdapter adapter = new ZSWKXTDirectoryItemAdapter(context,list.get(position).getXtclist());
		holder.no_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// is_close "0" shows the lessons with the open arrow, and "1" hides them with the closed
		// arrow; any other value keeps the recycled row's state.
		if (list.get(position).getIs_close().equals("0")){
            holder.no_listview.setVisibility(View.VISIBLE);
            holder.close_pic.setBackgroundResource(R.drawable.paixu_sanjiao_pic);
        }else if (list.get(position).getIs_close().equals("1")) {
            holder.no_listview.setVisibility(View.GONE);
            holder.close_pic.setBackgroundResource(R.drawable.sj_kcb);
        }

        // Test types "2" and "3" hide the arrow, but the header click listener is still attached.
        if (list.get(position).getTest_type().equals("2")||list.get(position).getTest_type().equals("3")){
            holder.close_pic.setVisibility(View.GONE);
        }else {
            holder.close_pic.setVisibility(View.VISIBLE);
        }
        // The listener carries the section index, so the callback gets both indices; for example,
        // the third lesson in the second section reports (1, 2).
        holder.no_listview.setOnItemClickListener(new ItemClickListener(position));

        return convertView;
    }
    /**
     * Adds the outer section position to a nested list's item click before calling ListViewItem.
     */
    private final class ItemClickListener implements AdapterView.OnItemClickListener{
        private int posi;
        public ItemClickListener(int posi){
            this.posi = posi;
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            listViewItem.listViewItem(posi,position);
        }

    }
    /**
     * Caches the header views and the nested list of a section row.
     */
    class ViewHolder {
        RelativeLayout close_iv;
        TextView title_tv;
        ImageView close_pic;
		NoScrollListView no_listview;
		TextView time_tv;
    }


    /**
     * Passes header taps to updataTextView with the section position and the header layout.
     */
    private final class ImageClickListener implements View.OnClickListener{
        private int position;
        private RelativeLayout imageView;
        public ImageClickListener(int position,RelativeLayout imageView){
            this.position = position;
            this.imageView = imageView;
        }
        @Override
        public void onClick(View v) {
            textView.updataAdapter(position,imageView);
        }

    }


    //定义接口点击事件
    public interface updataTextView {
        public void updataAdapter(int position, RelativeLayout textView);
    }

    public interface ListViewItem {
        /**
         * parentPosition is the section index and position is the lesson index within it.
         */
        public void listViewItem(int parentPosition,int position);
    }
}
