/*
 * Renders chapter rows, each holding a title, an optional duration, a collapse toggle and a nested
 * NoScrollListView that lists the chapter's child courses through ZSWKDirectoryItemAdapter.
 * is_close "0" shows the nested list with one arrow image and "1" hides it with another. Taps on
 * the toggle go to the updataTextView callback with the chapter position. Taps inside a nested
 * list reach the hosting Activity when it is a ZSWKInformationActivity or an
 * AntiVideoCourseActivity that is not finishing, carrying both the chapter and the child position.
 * setDate swaps the list and redraws.
 */
package com.zenvafen.citypicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.homeutil.AntiVideoCourseActivity;
import com.zenvafen.homeutil.ZSWKInformationActivity;
import com.zenvafen.model.ZSGetSeriesDetaillModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.NoScrollListView;

import java.util.List;

@SuppressLint("InflateParams")
public class ZSWKDirectoryAdapter extends BaseAdapter {
    Context context;
    int posi = -1;

    List<ZSGetSeriesDetaillModel.Plist> list;
    updataTextView textView;

    public ZSWKDirectoryAdapter(Context applicationContext,
                                List<ZSGetSeriesDetaillModel.Plist> list,
                                updataTextView updataTextView2) {
        // The two instanceof checks in getView only match when an Activity is passed here; any
        // other Context, such as the application context, makes nested-list taps do nothing.
        this.context = applicationContext;
        this.list = list;
        this.textView = updataTextView2;
    }

    @Override
    public int getCount() {
        // A null list counts as zero chapters.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    ViewHolder holder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.acrivity_directory_adapter, null);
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
        // Without a duration the time label is hidden; its text is still reset so a recycled row
        // never keeps an old value.
        if (!TextUtils.isEmpty(list.get(position).getDuration())) {
            holder.time_tv.setVisibility(View.VISIBLE);
            // The duration string is parsed with Long.valueOf, so a non-numeric value throws.
            holder.time_tv.setText(DensityUtil.convertSecToTimeString(Long.valueOf(list.get(position).getDuration())));
        } else {
            holder.time_tv.setVisibility(View.GONE);
            holder.time_tv.setText("00:00:00");
        }
        holder.close_iv.setOnClickListener(new ImageClickListener(position, holder.close_iv));
        holder.title_tv.setText(list.get(position).getMenu_title());
        // A fresh child adapter is built on every bind and closes over this row's position, so
        // child callbacks report which chapter they belong to.
        final ZSWKDirectoryItemAdapter adapter = new ZSWKDirectoryItemAdapter(context, list.get(position).getClist(), new ZSWKDirectoryItemAdapter.updataClickTextView() {

            @Override
            public void updataAdapter(int clickposi, TextView textView) {
                // The two checks are independent; the isFinishing guard keeps calls away from an
                // Activity that is closing.
                if (context instanceof ZSWKInformationActivity && !((Activity) context).isFinishing()) {
                    ((ZSWKInformationActivity) context).setClickVideoItem(position, clickposi);
                }
                if (context instanceof AntiVideoCourseActivity && !((Activity) context).isFinishing()) {
                    ((AntiVideoCourseActivity) context).setClickVideoItem(position, clickposi);
                }

            }
        }, new ZSWKDirectoryItemAdapter.updataClickSCTextView() {

            @Override
            public void updataAdapter(int clickposi, ImageView view) {
                if (context instanceof ZSWKInformationActivity && !((Activity) context).isFinishing()) {
                    ((ZSWKInformationActivity) context).setClickSCItem(position, clickposi);
                }
                if (context instanceof AntiVideoCourseActivity && !((Activity) context).isFinishing()) {
                    ((AntiVideoCourseActivity) context).setClickSCItem(position, clickposi);
                }
            }
        });
        holder.no_listview.setAdapter(adapter);
        // Child taps carry the chapter position from this bind plus the child's own position.
        adapter.notifyDataSetChanged();
        // Values of is_close other than "0" and "1" leave the nested list's visibility and arrow
        // as the recycled view had them.
        if (list.get(position).getIs_close().equals("0")) {
            holder.no_listview.setVisibility(View.VISIBLE);
            holder.close_pic.setBackgroundResource(R.drawable.paixu_sanjiao_pic);
        } else if (list.get(position).getIs_close().equals("1")) {
            holder.no_listview.setVisibility(View.GONE);
            holder.close_pic.setBackgroundResource(R.drawable.sj_kcb);
        }
        return convertView;
    }

    class ViewHolder {
        NoScrollListView no_listview;
        TextView title_tv;
        RelativeLayout close_iv;
        ImageView close_pic;
        TextView time_tv;
    }

    public interface updataTextView {
        /**
         * Receives the chapter position and the toggle layout that was tapped.
         */
        void updataAdapter(int position, RelativeLayout view);
    }

    private final class ImageClickListener implements View.OnClickListener {
        private int position;
        private RelativeLayout imageView;

        public ImageClickListener(int position, RelativeLayout imageView) {
            this.position = position;
            this.imageView = imageView;
        }

        public void onClick(View v) {
            textView.updataAdapter(position, imageView);
        }
    }

    /**
     * Passing the same list reference still redraws every row, which is how in-place edits to the
     * chapter models become visible.
     */
    public void setDate(List<ZSGetSeriesDetaillModel.Plist> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }
}
