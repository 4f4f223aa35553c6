/*
 * Renders each child course entry of a chapter as one list row, showing its duration, title, an
 * optional detail label and a collect icon. Rows whose is_speed is not "0" get the theme color
 * from ChangeColorUtil on the title and the round marker; other rows are grey. Row views are
 * reused through a ViewHolder kept in the view's tag, and every bind refreshes all state so
 * recycled rows do not keep old values. Taps on the title, the detail label and the collect icon
 * are passed, with the row position and the tapped view, to the three callbacks given to the
 * constructor.
 */
package com.zenvafen.citypicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.model.ZSGetMarketDetailModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.Util;

import java.util.List;

@SuppressLint("InflateParams")
public class ZSSCJDDirectoryItemAdapter extends BaseAdapter {
    Context context;
    ChangeColorUtil changeColorUtil;
    List<ZSGetMarketDetailModel.Plist.Clist> list;
    updataClickTextView uTextView;
    updataClickWebTextView clickTextView;
    updataClickSCTextView clickSCTextView;
    /**
     * The callbacks are stored without null checks, and each click listener calls its callback
     * directly, so a null callback throws when its view is tapped.
     */
    public ZSSCJDDirectoryItemAdapter(Context applicationContext,
                                      List<ZSGetMarketDetailModel.Plist.Clist> list, updataClickTextView updataTextView2, updataClickSCTextView updataclickSCTextView, updataClickWebTextView updataclickWebTextView) {
        changeColorUtil = new ChangeColorUtil(applicationContext);
        this.context = applicationContext;
        this.list = list;
        this.uTextView = updataTextView2;
        this.clickSCTextView = updataclickSCTextView;
        this.clickTextView = updataclickWebTextView;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView never calls getItem or getView for it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The id is just the position, so ids change whenever the list is reordered.
        return arg0;
    }

    /**
     * This holder is a shared field that each getView overwrites; the listeners below take the
     * views as constructor arguments, so they do not depend on this field later.
     */
    ViewHolder holder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent means the layout parameters of the row root are not
            // applied from a parent.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.acrivity_directory_item_adapter, null);
            holder = new ViewHolder();
            holder.yuan_tv = (TextView) convertView.findViewById(R.id.yuan_tv);
            holder.line_top = (ImageView) convertView.findViewById(R.id.line_top);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.lable_one = (TextView) convertView
                    .findViewById(R.id.lable_one);
            holder.lable_two = (TextView) convertView
                    .findViewById(R.id.lable_two);
            holder.type_iv = (ImageView) convertView
                    .findViewById(R.id.type_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The first row hides its top connector line; both branches are needed because a recycled
        // view may come from either kind of row.
        if (position == 0) {
            holder.line_top.setVisibility(View.INVISIBLE);
        } else {
            holder.line_top.setVisibility(View.VISIBLE);
        }
        // The duration string is parsed with Long.valueOf, so a non-numeric value throws
        // NumberFormatException; an empty or null value shows "00:00:00" instead.
        if (!TextUtils.isEmpty(list.get(position).getDuration())) {
            holder.lable_one.setText(DensityUtil.convertSecToTimeString(Long.valueOf(list.get(position).getDuration())));
        } else {
            holder.lable_one.setText("00:00:00");
        }
        // Only "0" gives the grey style; any other value, such as "1", gets the theme color. A
        // null is_speed throws here.
        if (list.get(position).getIs_speed().equals("0")) {
            changeColorUtil.BitmapDra(holder.yuan_tv,
                    ContextCompat.getColor(context, R.color.six_d),DensityUtil.dip2px(context, 200));
            holder.title_tv.setTextColor(ContextCompat.getColor(context, R.color.three_six));
        } else {
            holder.title_tv.setTextColor(changeColorUtil.color());
            changeColorUtil.BitmapDra(holder.yuan_tv,
                 changeColorUtil.color(),DensityUtil.dip2px(context, 200));

        }
        holder.type_iv.setVisibility(View.VISIBLE);
        holder.lable_one.setTextColor(ContextCompat.getColor(context, R.color.nine_six));
        holder.title_tv.setText(list.get(position).getTitle());
        // This label only becomes visible when has_intro is "1"; for any value other than "0" or
        // "1" its visibility stays as a recycled view left it.
        holder.lable_two.setText("课程详情");
        holder.lable_two.setTextColor(changeColorUtil.color());
        if (list.get(position).getHas_intro().equals("0")) {
            holder.lable_two.setVisibility(View.GONE);
        } else if (list.get(position).getHas_intro().equals("1")) {
            holder.lable_two.setVisibility(View.VISIBLE);
        }
        // A collected entry ("1") uses zs_sc tinted with the theme color through Util.newColorPic,
        // while "0" shows the untinted zs_sc_no.
        if (list.get(position).getIs_collect().equals("0")) {
            holder.type_iv.setBackgroundResource(R.drawable.zs_sc_no);
        } else if (list.get(position).getIs_collect().equals("1")) {
            holder.type_iv.setBackgroundResource(R.drawable.zs_sc);
            Util.newColorPic(context, holder.type_iv, R.drawable.zs_sc, changeColorUtil.color());
        }
        // New listeners are created on each bind so they carry the current position, not the one
        // the recycled view showed before.
        holder.type_iv.setOnClickListener(new SCImageClickListener(position, holder.type_iv));
        holder.title_tv.setOnClickListener(new ImageClickListener(position, holder.title_tv));
        holder.lable_two.setOnClickListener(new ImageClickWebListener(position, holder.lable_two));
        return convertView;
    }

    class ViewHolder {
        TextView lable_one;
        TextView lable_two;
        TextView title_tv;
        TextView yuan_tv;
        ImageView type_iv;
        ImageView line_top;
    }

    /**
     * Receives the row position and the tapped title view.
     */
    public interface updataClickTextView {
        void updataAdapter(int position, TextView textView);
    }

    public interface updataClickSCTextView {
        void updataAdapter(int position, ImageView view);
    }

    public interface updataClickWebTextView {
        void updataAdapter(int position, TextView textView);
    }

    /**
     * Bound to the title text and forwarded to uTextView.
     */
    private final class ImageClickListener implements View.OnClickListener {
        private int position;
        private TextView view;

        public ImageClickListener(int position, TextView imageView) {
            this.position = position;
            this.view = imageView;
        }

        public void onClick(View v) {
            uTextView.updataAdapter(position, view);
        }
    }

    /**
     * Bound to the detail label and forwarded to clickTextView.
     */
    private final class ImageClickWebListener implements View.OnClickListener {
        private int position;
        private TextView view;

        public ImageClickWebListener(int position, TextView view) {
            this.position = position;
            this.view = view;
        }

        public void onClick(View v) {
            clickTextView.updataAdapter(position, view);
        }
    }

    /**
     * Bound to the collect icon and forwarded to clickSCTextView.
     */
    private final class SCImageClickListener implements View.OnClickListener {
        private int position;
        private ImageView view;

        public SCImageClickListener(int position, ImageView view) {
            this.position = position;
            this.view = view;
        }

        public void onClick(View v) {
            clickSCTextView.updataAdapter(position, view);
        }
    }
}
