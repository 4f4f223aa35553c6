/*
 * Lists exams or questionnaires as code-built rows of three stacked texts: the name, the begin and
 * end times joined by " - ", and a state label. The label depends on two things: whether the
 * item's hasdone is "1", and whether the adapter's type is "2", which picks questionnaire wording
 * over exam wording.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zenvafen.model.QuestionnaireListModel;

import java.util.List;

/**
 * The exams ("1") or questionnaires ("2") of a class module: name, time span and whether it is done.
 */
public class OnlyKaoShiAdapter extends BaseAdapter {

    Context context;
    List<QuestionnaireListModel> list;
    /**
     * Only the value "2" changes anything; any other value, null included, gives the exam labels.
     */
    String type;

    public OnlyKaoShiAdapter(Context context, List<QuestionnaireListModel> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            holder.name_tv = new TextView(context);
            row.addView(holder.name_tv);
            holder.time_tv = new TextView(context);
            row.addView(holder.time_tv);
            holder.state_tv = new TextView(context);
            row.addView(holder.state_tv);

            view = row;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        QuestionnaireListModel item = list.get(i);
        holder.name_tv.setText(item.getExam_name());
        holder.time_tv.setText(item.getBegin_time() + " - " + item.getEnd_time());
        // The check is written as "1".equals, so a null hasdone falls to the not-done branch
        // instead of failing. For example, hasdone "1" with type "2" gives 已填写, and hasdone "0"
        // with type "1" gives 去考试.
        if ("1".equals(item.getHasdone())) {
            holder.state_tv.setText("2".equals(type) ? "已填写" : "已完成");
        } else {
            holder.state_tv.setText("2".equals(type) ? "去填写" : "去考试");
        }

        return view;
    }

    /**
     * This does not call notifyDataSetChanged, so rows already on screen keep their labels until
     * the list binds them again.
     */
    public void setType(String type) {
        this.type = type;
    }

    class ViewHolder {
        TextView name_tv;
        TextView time_tv;
        TextView state_tv;
    }
}
