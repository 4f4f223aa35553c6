/*
 * Supplies the quiz tag grid, taking each cell's text from getCodname of a getTagListModel in
 * list. getView highlights the cell at selectItem with a rounded background and the skin colour,
 * and restores the default look on all others. The caller sets the selection through
 * setSelectItem. The inner click listener passes a position and TextView to the changeTextBac
 * callback given in the constructor.
 */
package com.fenvilor.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;

import java.util.ArrayList;
import java.util.List;

public class CaisiWenDaQuizGridViewAdapter extends BaseAdapter {
    /**
     * Kept as a field and overwritten on every getView call, so it only refers to the cell
     * currently being bound.
     */
    ViewHolder holder = null;

    Context context;
    List<getTagListModel> list = new ArrayList<>();
    changeTextBac textbac;
    String type = "0";
    int selectItem = -1;
    ChangeColorUtil changeColorUtil;
    public CaisiWenDaQuizGridViewAdapter(Context context, List<getTagListModel> list, changeTextBac textbac) {
        this.context = context;
        this.list = list;
        this.textbac = textbac;
        // Supplies the skin colour used for both the highlight border and the highlighted text.
        changeColorUtil = new ChangeColorUtil(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.quiz_gridview_item, null);
            holder = new ViewHolder();
            holder.tv_quiz_item = (TextView) convertView.findViewById(R.id.tv_quiz_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_quiz_item.setText(list.get(position).getCodname());
        // The selected cell gets a drawn background built from the fixed fill colour and the skin
        // colour, and its text takes the skin colour.
        if (position == selectItem) {
            ChangeColorUtil.getBitmap(holder.tv_quiz_item, Color.parseColor("#ccdeee"), 100f, 2,changeColorUtil.color());
            holder.tv_quiz_item.setTextColor(changeColorUtil.color());
        } else {
            // The unselected branch resets both background and text colour, because a recycled
            // cell may still carry the highlight from an earlier position.
            holder.tv_quiz_item.setBackground(context.getResources().getDrawable(R.drawable.huibian_two));
            holder.tv_quiz_item.setTextColor(context.getResources().getColor(R.color.text));
        }
        return convertView;
    }

    /**
     * Holds the position and view from when it was made and hands both to the changeTextBac
     * callback when clicked.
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
        public void onClick(View view) {
            textbac.changeTextBack(position, textView);
        }
    }

    public void setString(String type) {
        this.type = type;
    }

    public class ViewHolder {
        TextView tv_quiz_item;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    //更改背景的接口
    public interface changeTextBac {
        /**
         * Implemented by the owner of the adapter to restyle the clicked cell; it receives the
         * cell's position and its TextView.
         */
        void changeTextBack(int position, TextView textView);
    }
}
