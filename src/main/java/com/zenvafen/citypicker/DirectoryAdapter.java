/*
 * Adapter for a two-level directory. Each row shows a section title, an expand control and a
 * non-scrolling nested list built from a DirectoryItemAdapter. A section whose getClose is "0"
 * shows its items; any other value gets an empty nested list and a different arrow. The adapter
 * never changes that flag itself: control taps go to updataTextView and item taps go to
 * ListViewItem as (section, item), and the caller updates the list and calls setDate.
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
import com.zenvafen.model.GetSeriesCourseDetailModel;
import com.zenvafen.view.util.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录
 */
@SuppressLint("InflateParams")
public class DirectoryAdapter extends BaseAdapter {

    Context context;

    List<DirectoryModel> list;

    updataTextView textView;

    ListViewItem listViewItem;

    GetSeriesCourseDetailModel getSeriesCourseDetailModel;

    /**
     * Passed to every nested adapter together with its section index.
     */
    DirectoryItemAdapter.OnDetailsClickListener onDetailsClickListener;

    int posi = -1;

    /**
     * A field rather than a local, so it holds whichever row was bound most recently.
     */
    ViewHolder holder;

    public DirectoryAdapter(Context context,
                            GetSeriesCourseDetailModel getSeriesCourseDetailModel,
                            List<DirectoryModel> list, updataTextView textView, ListViewItem listViewItem,
                            DirectoryItemAdapter.OnDetailsClickListener onDetailsClickListener) {
        super();
        this.context = context;
        this.list = list;
        this.textView = textView;
        this.listViewItem = listViewItem;
        this.getSeriesCourseDetailModel = getSeriesCourseDetailModel;
        this.onDetailsClickListener = onDetailsClickListener;

    }

    @Override
    public int getCount() {

        // A null list reports zero rows instead of failing.
        return null == list ? 0 : list.size();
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
            // Inflated without a parent; the holder is cached in the tag so recycled rows skip
            // findViewById.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.acrivity_directory_adapter, null);
            holder = new ViewHolder();

            holder.title_tv = convertView.findViewById(R.id.title_tv);
            holder.close_iv = convertView.findViewById(R.id.close_iv);
            holder.no_listview = convertView.findViewById(R.id.no_listview);
            holder.close_pic = convertView.findViewById(R.id.close_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // Listeners are rebuilt on every bind because a recycled view would otherwise keep its
        // previous position.
        holder.close_iv.setOnClickListener(new ImageClickListener(position, holder.close_iv));
        holder.title_tv.setText(list.get(position).getMenu_title());

        // "0" means expanded: the nested list gets this section's items and the expanded arrow.
        if (list.get(position).getClose().equals("0")) {

            DirectoryItemAdapter adapter = new DirectoryItemAdapter(context,
                    getSeriesCourseDetailModel, list.get(position).getList_item());
            adapter.setOnDetailsClickListener(onDetailsClickListener, position);
            holder.no_listview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            holder.close_pic.setBackgroundResource(R.drawable.paixu_sanjiao_pic);

        } else {

            // Collapsed sections still get an adapter, backed by an empty list, so the nested view
            // shows no rows.
            List<DirectoryItemModel> list = new ArrayList<DirectoryItemModel>();
            DirectoryItemAdapter adapter = new DirectoryItemAdapter(context,
                    getSeriesCourseDetailModel, list);
            adapter.setOnDetailsClickListener(onDetailsClickListener, position);
            holder.no_listview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            holder.close_pic.setBackgroundResource(R.drawable.sj_kcb);

        }

        // Forwards nested taps together with this section's index.
        holder.no_listview.setOnItemClickListener(new ItemClickListener(position));

        return convertView;
    }

    /**
     * Only the list is replaced; the detail model keeps the constructor value, and the second
     * argument is ignored.
     */
    public void setDate(List<DirectoryModel> list, GetSeriesCourseDetailModel getSeriesCourseDetailModel) {

        this.list = list;

        notifyDataSetChanged();
    }

    public List<DirectoryModel> getList() {

        return list;
    }

    private final class ItemClickListener implements
            AdapterView.OnItemClickListener {

        private int posi;

        public ItemClickListener(int posi) {
            this.posi = posi;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int itemPosition,
                                long id) {

            // Reports (section, item). For example, tapping the third item of the second section
            // gives (1, 2).
            listViewItem.listViewItem(posi, itemPosition);

        }

    }

    public interface updataTextView {

        /**
         * Receives the section index and its control view when the expand control is tapped.
         */
        void updataAdapter(int position, RelativeLayout imageView);
    }

    public interface ListViewItem {

        void listViewItem(int postion, int itemPostion);
    }

    private final class ImageClickListener implements android.view.View.OnClickListener {

        private RelativeLayout imageView;

        private int position;

        public ImageClickListener(int position, RelativeLayout close_iv) {
            this.position = position;
            this.imageView = close_iv;
        }

        @Override
        public void onClick(View v) {

            textView.updataAdapter(position, imageView);

        }
    }

    /**
     * Caches a row's child views between binds.
     */
    class ViewHolder {

        TextView title_tv;
        RelativeLayout close_iv;
        NoScrollListView no_listview;
        ImageView close_pic;
    }

}
