/*
 * Binds a list of questionnaire models to rows that show the name, the creation time and whether
 * the questionnaire was submitted. Rows are recycled through a ViewHolder kept in each view's tag,
 * so the lookups by id run only when a new row is inflated. Unsubmitted entries use the theme
 * color from ChangeColorUtil; submitted ones use a fixed gray and their own icon.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.model.QuestionnaireListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.Util;

import java.util.List;

/**
 * 调查问卷适配器
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SurveyQuestionnaireAdapter extends BaseAdapter {
    Context context;
    List<QuestionnaireListModel> list;
    ChangeColorUtil changeColorUtil;

    public SurveyQuestionnaireAdapter(Context context, List<QuestionnaireListModel> list) {
        this.context = context;
        this.list = list;
        this.changeColorUtil = new ChangeColorUtil(context);
    }

    //此方法返回值表示Item数量
    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view shows nothing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow row order, not the questionnaire.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its holder stored in the tag only when there is no recycled
        // view to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.surveysuestionnaire, null);
            holder = new ViewHolder();
            holder.tv_surveyname = (TextView) convertView.findViewById(R.id.tv_surveyname);
            holder.tv_surveyrefer = (TextView) convertView.findViewById(R.id.tv_surveyrefer);
            holder.tv_surveytime = (TextView) convertView.findViewById(R.id.tv_surveytime);
            holder.new_nosubmit = (TextView) convertView.findViewById(R.id.new_nosubmit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QuestionnaireListModel model = list.get(position);
        holder.tv_surveyname.setText(model.getExam_name());
        holder.tv_surveytime.setText("建立时间：" + model.getCreate_time());
        // Hasdone "0" means not submitted. Both branches set the text, color and icon, because a
        // recycled row still carries the state of the entry it showed before.
        if (model.getHasdone().equals("0")) {
            holder.tv_surveyrefer.setText("未提交");
            Util.newColorPic(context, holder.new_nosubmit, R.drawable.new_nosubmit, changeColorUtil.color());
            holder.tv_surveyrefer.setTextColor(changeColorUtil.color());
        } else {
            holder.tv_surveyrefer.setText("已提交");
            holder.tv_surveyrefer.setTextColor(context.getResources().getColor(R.color.b_six));
            holder.new_nosubmit.setBackground(context.getResources().getDrawable(R.drawable.new_yessubmit));
        }
        return convertView;
    }

    /**
     * Caches a row's child views so getView can rebind without searching the layout again.
     */
    class ViewHolder {
        TextView tv_surveyname, tv_surveyrefer, tv_surveytime, new_nosubmit;
    }

}
