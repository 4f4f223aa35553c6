/*
 * Binds a list of TeacherListBean to grid cells that show each teacher's name, with at most one
 * cell drawn as selected. getView reuses cells through a ViewHolder kept in the view's tag. It
 * compares each position with selectItem, which selectItem(int) sets, so a new highlight appears
 * only when the cells are next redrawn.
 */
package com.ralnenor.zuoye;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class PupGridviewTwoAdapter extends BaseAdapter {
    /**
     * -1 matches no position, so no cell starts out highlighted.
     */
    public int selectItem = -1;
    private LayoutInflater inflater;
    List<TeacherListBean> list2;
    Context context;
    ChangeColorUtil changeColorUtil;

    public PupGridviewTwoAdapter(List<TeacherListBean> list, Context context) {
        inflater = LayoutInflater.from(context);

        list2=list;
        this.context=context;
        changeColorUtil=new ChangeColorUtil(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, though getItem and getView still index it directly.
        return list2 == null ? 0 : list2.size();
    }

    @Override
    public Object getItem(int position) {
        return list2.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        public TextView title;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.pupgridiveritem, null);

            holder = new ViewHolder();

            holder.title = convertView.findViewById(R.id.title);
            // The holder is cached on the view so recycled cells skip findViewById.
            convertView.setTag(holder);// 给View添加一个格外的数据
        } else {
            holder = (ViewHolder) convertView.getTag();// 把数据取出来
        }

        holder.title.setText(list2.get(position).getTeacher_name());


        // The selected cell gets a ChangeColorUtil-drawn background built from white and color(),
        // and its text takes the same color().
        if (position == selectItem) {
            changeColorUtil.getBitmap(holder.title,context.getResources().getColor(R.color.white), 10, 2, changeColorUtil.color());
            holder.title.setTextColor(changeColorUtil.color());

        }else{
            // Both background and text color are reset because a recycled cell may still carry the
            // highlight from another position.
            holder.title.setBackground(context.getResources().getDrawable(R.drawable.biankuang_one));
            holder.title.setTextColor(context.getResources().getColor(R.color.text));
        }



        return convertView;
    }

    /**
     * Only stores the index. Nothing here redraws the grid.
     */
    public void selectItem(int position) {
        selectItem = position;
    }
}
