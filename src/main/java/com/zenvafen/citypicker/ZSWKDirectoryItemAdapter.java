/*
 * Builds each row of a chapter list from the Clist entries. Each row shows a connector line, a
 * duration label, a title and a favorite icon, and the is_speed and is_collect fields decide the
 * row's colors and icon. Taps on the title and on the icon are passed to two callback interfaces
 * given in the constructor, along with the row position and the tapped view. The adapter never
 * changes the list itself, so the caller must update the data and call notifyDataSetChanged to
 * redraw.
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
import com.zenvafen.model.ZSGetSeriesDetaillModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.Util;

import java.util.List;

@SuppressLint("InflateParams")
public class ZSWKDirectoryItemAdapter extends BaseAdapter {
    Context context;
    List<ZSGetSeriesDetaillModel.Plist.Clist> list;
    updataClickTextView uTextView;
    updataClickSCTextView clickSCTextView;
    ChangeColorUtil changeColorUtil;
    /**
     * Holds the holder of whichever row getView is binding right now; every call reassigns it, so
     * it is only meaningful during that call.
     */
    ViewHolder holder;

    public ZSWKDirectoryItemAdapter(Context context, List<ZSGetSeriesDetaillModel.Plist.Clist> list, updataClickTextView textView, updataClickSCTextView clickTextView) {
        changeColorUtil = new ChangeColorUtil(context);
        this.context = context;
        this.list = list;
        this.uTextView = textView;
        this.clickSCTextView = clickTextView;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the adapter can be set before data arrives; getItem and
        // getView still need a non-null list and a valid index.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent) {
        // Only new views are inflated and looked up; recycled ones get their cached holder back
        // from the tag, so findViewById runs once per view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.acrivity_directory_item_adapter, null);
            holder = new ViewHolder();

            holder.yuan_tv = ((TextView) convertView.findViewById(R.id.yuan_tv));
            holder.line_top = (ImageView) convertView.findViewById(R.id.line_top);
            holder.title_tv = ((TextView) convertView.findViewById(R.id.title_tv));
            holder.lable_one = ((TextView) convertView.findViewById(R.id.lable_one));
            holder.lable_two = ((TextView) convertView.findViewById(R.id.lable_two));
            holder.type_iv = (ImageView) convertView.findViewById(R.id.type_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // INVISIBLE rather than GONE keeps the line's space on the first row, so every row's dot
        // lines up in the same column.
        if (position == 0) {
            holder.line_top.setVisibility(View.INVISIBLE);
        } else {
            holder.line_top.setVisibility(View.VISIBLE);
        }

        // Empty or null duration shows 00:00:00; otherwise the string is parsed as seconds with
        // Long.valueOf, which throws NumberFormatException on non-numeric text.
        if (!TextUtils.isEmpty(list.get(position).getDuration())){
            String time = DensityUtil.convertSecToTimeString(Long.valueOf(list.get(position).getDuration()));
            holder.lable_one.setText(time);
        }else {
            holder.lable_one.setText("00:00:00");
        }


        // is_speed "0" draws the dot and title in the fixed gray colors; any other value uses the
        // theme color from changeColorUtil for both.
        if (list.get(position).getIs_speed().equals("0")){
            changeColorUtil.BitmapDra(holder.yuan_tv, ContextCompat.getColor(context, R.color.six_d), DensityUtil.dip2px(context,200));
            holder.title_tv.setTextColor(ContextCompat.getColor(context, R.color.three_six));
        }else {
            holder.title_tv.setTextColor(changeColorUtil.color());
            changeColorUtil.BitmapDra(holder.yuan_tv, changeColorUtil.color(), DensityUtil.dip2px(context,200));
        }

        // These properties are set on every bind because a recycled view keeps whatever the
        // previous row set.
        holder.type_iv.setVisibility(View.VISIBLE);
        holder.lable_one.setTextColor(ContextCompat.getColor(context, R.color.nine_six));
        holder.title_tv.setText(list.get(position).getTitle());
        holder.lable_two.setTextColor(changeColorUtil.color());


        // lable_two is hidden on every row of this list.
        holder.lable_two.setVisibility(View.GONE);

        // "0" shows the empty icon and "1" the filled icon tinted with the theme color; any other
        // value leaves the icon from the recycled row.
        if (list.get(position).getIs_collect().equals("0")){
            holder.type_iv.setBackgroundResource(R.drawable.zs_sc_no);
        }else if (list.get(position).getIs_collect().equals("1")){
            holder.type_iv.setBackgroundResource(R.drawable.zs_sc);
            Util.newColorPic(context, holder.type_iv, R.drawable.zs_sc,changeColorUtil.color());
        }

        // Fresh listeners are made on each bind so they carry this row's position, not the
        // position the recycled view last showed.
        holder.type_iv.setOnClickListener(new SCImageClickListener(position,holder.type_iv));
        holder.title_tv.setOnClickListener(new ImageClickListener(position,holder.title_tv));

        return convertView;
    }

    /**
     * Caches the six child views of the row layout, stored as the row view's tag.
     */
    class ViewHolder {
        TextView yuan_tv;
        ImageView line_top;
        TextView title_tv;
        TextView lable_one;
        TextView lable_two;
        ImageView type_iv;
    }

    /**
     * Passes title taps to the updataClickTextView callback with the bound position.
     */
    private final class ImageClickListener implements View.OnClickListener{
        private int position;
        private TextView view;
        public ImageClickListener(int position,TextView view){
            this.position = position;
            this.view = view;
        }
        @Override
        public void onClick(View v) {
            uTextView.updataAdapter(position,view);
        }

    }
    /**
     * Passes favorite-icon taps to the updataClickSCTextView callback with the bound position.
     */
    private final class SCImageClickListener implements View.OnClickListener{
        private int position;
        private ImageView view;
        public SCImageClickListener(int position,ImageView view){
            this.position = position;
            this.view = view;
        }
        @Override
        public void onClick(View v) {
            clickSCTextView.updataAdapter(position,view);
        }

    }


    //定义接口点击事件
    public interface updataClickTextView {
        /**
         * Implemented by the host; it receives the tapped row's position and its title view.
         */
        public void updataAdapter(int position, TextView textView);
    }

    public interface updataClickSCTextView {
        /**
         * Implemented by the host; it receives the tapped row's position and its favorite icon.
         */
        public void updataAdapter(int position, ImageView textView);
    }

}
