/*
 * Lays out CompilePostBean job names in cells of compilepost_gridview, in one of two modes chosen
 * by the type string. For type "2", "10" or "11" a cell looks selected when its position equals
 * selectItem, which the host sets through setSelectItem. For other types, cells whose bean type is
 * "1" show a delete label and forward taps to the updataList callback given at construction.
 * addData replaces the list and triggers a redraw.
 */
package com.zenvafen.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;
import com.galrero.bean.CompilePostBean;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CompilePostAdapter extends BaseAdapter {
    Context context;
    List<CompilePostBean> list;
    updataList lists;
    /**
     * Mode string; getView calls equals on it, so it must not be null.
     */
    String type;
    /**
     * -1 marks that no cell is selected, since no position is negative.
     */
    private int selectItem = -1;
    ChangeColorUtil changeColorUtil;

    public CompilePostAdapter(Context context, List<CompilePostBean> list, updataList lists, String type) {
        super();
        this.context = context;
        this.list = list;
        this.lists = lists;
        this.type = type;
        changeColorUtil = new ChangeColorUtil(context);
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
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.compilepost_gridview, null);
            holder = new ViewHolder();
            holder.textview_post = (TextView) convertView.findViewById(R.id.textview_post);
            holder.textview_delect = (TextView) convertView.findViewById(R.id.textview_delect);
            holder.relativelayout = (RelativeLayout) convertView.findViewById(R.id.relativelayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CompilePostBean modle = list.get(position);
        /** 类型2、10、11 不带删除按钮，只显示选中状态 **/
        if (type.equals("2") || type.equals("10") || type.equals("11")) {
            // Both branches set the background and the text colour, so a recycled cell drops the
            // selected look when it is bound to another position.
            if (position == selectItem) {
                // BitmapDraS gets a fill parsed from #ccdeee, two numeric arguments and the colour
                // from changeColorUtil.color(), and the label takes that same colour.
                changeColorUtil.BitmapDraS(holder.relativelayout, Color.parseColor("#ccdeee"), 200, 2, changeColorUtil.color());
                holder.textview_post.setTextColor(changeColorUtil.color());
            } else {
                holder.relativelayout.setBackground(context.getResources().getDrawable(R.drawable.huibian_seven));
                holder.textview_post.setTextColor(context.getResources().getColor(R.color.text));
            }
        } else {
            // In the editable mode the bean's own type decides: "1" shows the delete label and
            // attaches a listener bound to this position, and any other value hides it and clears
            // the listener and clickability, so a recycled cell cannot report the wrong row;
            // getType must not return null.
            if (modle.getType().equals("1")) {
                holder.textview_delect.setVisibility(View.VISIBLE);
                holder.relativelayout.setOnClickListener(new setOnClickListener(context, position, holder.textview_post));
            } else {
                holder.textview_delect.setVisibility(View.GONE);
                holder.relativelayout.setOnClickListener(null);
                holder.relativelayout.setClickable(false);
            }
        }
        holder.textview_post.setText(modle.getJob_name());
        return convertView;
    }

    public void addData(List<CompilePostBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Only records the position and does not call notifyDataSetChanged, so the host must refresh
     * the adapter before the new selection is drawn.
     */
    public void setSelectItem(int position) {
        selectItem = position;
    }

    /**
     * Captures the position and the cell's label at bind time; onClick always passes "1" as the
     * third argument to updataAdapter.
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
            lists.updataAdapter(position, textView, "1");
        }

    }

    class ViewHolder {
        TextView textview_post;
        TextView textview_delect;
        RelativeLayout relativelayout;
    }

    /**
     * Implemented by the host to react to a tap on an editable cell; it receives the position, the
     * label view and a type string.
     */
    public interface updataList {
        void updataAdapter(int position, TextView textView, String type);
    }
}
