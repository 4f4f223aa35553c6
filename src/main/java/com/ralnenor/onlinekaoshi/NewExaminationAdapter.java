/*
 * Feeds an expandable list of certificate entries. Groups come from list, and the children of
 * group i come from list_list at index i, so list_list needs one entry per group. Both row kinds
 * reuse recycled views through a ViewHolder tag, then set per-item visibility from the item's
 * type, price and buy flag, and tint their icons and lines with the ChangeColorUtil color. Group
 * and child ids are simply their positions.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.Util;

import java.util.List;

@TargetApi(16)
public class NewExaminationAdapter extends BaseExpandableListAdapter {

    Context context;
    List<getCertificateListBean> list;
    List<List<getCertificateListBean>> list_list;
    ChangeColorUtil changeColorUtil;

    /**
     * Both lists are kept by reference, not copied.
     */
    public NewExaminationAdapter(Context context, List<getCertificateListBean> list, List<List<getCertificateListBean>> list_list) {
        this.context = context;
        this.list = list;
        this.list_list = list_list;
        this.changeColorUtil = new ChangeColorUtil(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return list_list.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are looked up once per inflated row and cached in the tag; recycled rows reuse
        // that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.child_expandable, null);
            holder.tv_childname = (TextView) convertView
                    .findViewById(R.id.tv_childname);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv = (TextView) convertView.findViewById(R.id.tv);
            holder.view = convertView.findViewById(R.id.view);
            holder.view_two = convertView.findViewById(R.id.view_two);
            holder.exam_yuan = (TextView) convertView.findViewById(R.id.exam_yuan);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        getCertificateListBean getCertificateListBean = list_list.get(groupPosition).get(
                childPosition);
        holder.tv_childname.setText(getCertificateListBean.getSubject_name());
        holder.tv_price.setText(getCertificateListBean.getPrice());
        // Bought subjects (buy_flag "1") and free ones (price "0") hide the price and show tv
        // instead; an unbought subject priced "30" shows its price.
        if (getCertificateListBean.getBuy_flag().equals("1") || getCertificateListBean.getPrice().equals("0")) {
            holder.tv_price.setVisibility(View.GONE);
            holder.tv.setVisibility(View.VISIBLE);
        } else {
            holder.tv_price.setVisibility(View.VISIBLE);
            holder.tv.setVisibility(View.GONE);
        }

        // Type "1" makes view INVISIBLE, which keeps its space in the row, unlike GONE.
        if (getCertificateListBean.getType().equals("1")) {
            holder.view.setVisibility(View.INVISIBLE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
        // Tinting runs on every bind, so recycled rows always take the current theme color.
        Util.newColorPic(context, holder.exam_yuan, R.drawable.exam_yuan, changeColorUtil.color());
        Util.newColorPic(context, holder.tv, R.drawable.new_examzuoti, changeColorUtil.color());
        Util.newColorPic(context, holder.view, R.drawable.exam_line, changeColorUtil.color());
        Util.newColorPic(context, holder.view_two, R.drawable.exam_line, changeColorUtil.color());

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list_list.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @SuppressLint("NewApi")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.group_expandable, null);
            holder.tv_groupname = (TextView) convertView.findViewById(R.id.tv_groupname);
            holder.tv_groupname_image = (TextView) convertView.findViewById(R.id.tv_groupname_image);
            holder.line = convertView.findViewById(R.id.line);
            holder.linetwo = convertView.findViewById(R.id.linetwo);
            holder.group_view = convertView.findViewById(R.id.group_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        getCertificateListBean mExaminationItemBean = list.get(groupPosition);
        holder.tv_groupname.setText(mExaminationItemBean.getCodname());
        // Type "1" groups get the fixed closed icon, show line instead of linetwo, and hide
        // group_view. Other types get a tinted open icon, a tinted visible group_view and linetwo.
        if (mExaminationItemBean.getType().equals("1")) {
            holder.tv_groupname_image.setBackground(context.getResources().getDrawable(R.drawable.new_examclose));
            holder.linetwo.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
            holder.group_view.setVisibility(View.INVISIBLE);
        } else {
            holder.linetwo.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.GONE);
            Util.newColorPic(context, holder.group_view, R.drawable.exam_line, changeColorUtil.color());
            Util.newColorPic(context, holder.tv_groupname_image, R.drawable.new_examopen, changeColorUtil.color());
            holder.group_view.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Shared by both row kinds: group rows fill only the group fields and child rows only the
     * child fields, so the other kind's fields stay null.
     */
    public class ViewHolder {
        TextView tv_groupname;
        TextView tv_groupname_image;
        TextView tv_childname;
        TextView tv_price;
        TextView tv;
        TextView exam_yuan;
        View line;
        View linetwo;
        View view;
        View view_two;
        View group_view;
    }

}
