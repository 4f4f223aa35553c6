/*
 * Feeds a ranking list of StudyReportLookTodayBean.PmlistBean entries to a list widget, one
 * inflated item_study_report_look_total row per entry. getView reads each entry's pm, memimg,
 * memname and stimes strings and converts pm and stimes to integers. It writes rank, portrait,
 * name and formatted time into four views that a ViewHolder keeps as the row's tag. The list
 * passed to the constructor is kept by reference, so each getView call reads whatever the list
 * holds at that moment.
 */
package com.zenvafen.certificate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.Quarovex.R;
import com.zenvafen.certificate.bean.StudyReportLookTodayBean;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.CircleImageView;
import com.renrolin.util.Util;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StudyReportLookTotalAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Rows in display order; may be null, which getCount treats as an empty list.
     */
    private List<StudyReportLookTodayBean.PmlistBean> mPmlistBeans;
    private ChangeColorUtil mChangeColorUtil;
    private int mPosition;
    private InnerItemOnclickListener mListener;
    private Gson mGson;

    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
        this.mListener = listener;
    }

    public StudyReportLookTotalAdapter(Context context, List<StudyReportLookTodayBean.PmlistBean> pmlistBeans) {
        this.mContext = context;
        this.mPmlistBeans = pmlistBeans;
        mChangeColorUtil = new ChangeColorUtil(mContext);
        mGson = new Gson();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the host has no position for which to request an
        // item or view.
        return mPmlistBeans == null ? 0 : mPmlistBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // Valid only for positions below getCount; an out-of-range position throws from List.get.
        return mPmlistBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow an entry if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null && convertView.getTag()
                == null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // A new row is inflated without a parent, and its first four views are looked up
            // directly by id; the holder is stored as the tag so later calls can reuse these
            // lookups.
            convertView = View.inflate(mContext, R.layout.item_study_report_look_total, null);
            holder = new ViewHolder();
            holder.tvStudyReportLookTodayRank = (TextView) convertView.findViewById(R.id.tv_study_report_look_today_rank);
            holder.ivStudyReportLookTodayPortrait = (CircleImageView) convertView.findViewById(R.id.iv_study_report_look_today_portrait);
            holder.tvStudyReportLookTodayName = (TextView) convertView.findViewById(R.id.tv_study_report_look_today_name);
            holder.tvStudyReportLookTodayTime = (TextView) convertView.findViewById(R.id.tv_study_report_look_today_time);
            convertView.setTag(holder);
        }

        // Ranks 1-3 get a medal background, the rest show the number
        final int rank = Integer.valueOf(mPmlistBeans.get(position).getPm());
        // Ranks 1 to 3 change only the background and leave the text untouched; a rank of 0 or
        // below also enters this branch but matches no case, so nothing on the view is set.
        // Example: pm "2" selects img_rank_second, while pm "7" takes the else branch and shows
        // "7".
        if (rank < 4) {
            switch (rank) {
                case 1:
                    holder.tvStudyReportLookTodayRank.setBackgroundResource(R.drawable.img_rank_first);
                    break;
                case 2:
                    holder.tvStudyReportLookTodayRank.setBackgroundResource(R.drawable.img_rank_second);
                    break;
                case 3:
                    holder.tvStudyReportLookTodayRank.setBackgroundResource(R.drawable.img_rank_third);
                    break;
            }
        } else {
            holder.tvStudyReportLookTodayRank.setText(rank + "");
        }
        // A non-empty memimg is loaded by Picasso, which shows moren_touxiang if loading fails; an
        // empty or null value sets moren_touxiang as the background and loads nothing.
        if (!TextUtils.isEmpty(mPmlistBeans.get(position).getMemimg())) {
            Picasso.with(mContext)
                    .load(mPmlistBeans.get(position).getMemimg())
                    .error(R.drawable.moren_touxiang)
                    .into(holder.ivStudyReportLookTodayPortrait);
        } else {
            holder.ivStudyReportLookTodayPortrait.setBackgroundResource(R.drawable.moren_touxiang);
        }
        holder.tvStudyReportLookTodayName.setText(mPmlistBeans.get(position).getMemname());
        // stimes is parsed the same way as pm, so it must also be an integer string; the number is
        // then passed to Util.formatNum before it is displayed.
        String format = Util.formatNum(Integer.valueOf(mPmlistBeans.get(position).getStimes()));
        holder.tvStudyReportLookTodayTime.setText(format);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_study_report_look_today_rank)
        TextView tvStudyReportLookTodayRank;
        @BindView(R.id.iv_study_report_look_today_portrait)
        CircleImageView ivStudyReportLookTodayPortrait;
        @BindView(R.id.tv_study_report_look_today_name)
        TextView tvStudyReportLookTodayName;
        @BindView(R.id.tv_study_report_look_today_time)
        TextView tvStudyReportLookTodayTime;
        @BindView(R.id.tv_study_report_look_today_like_num)
        TextView tvStudyReportLookTodayLikeNum;
        @BindView(R.id.iv_study_report_look_today_like)
        ImageView ivStudyReportLookTodayLike;
    }

    /**
     * Callback that receives a row position and the clicked view; it is stored by
     * setOnInnerItemOnClickListener.
     */
    public interface InnerItemOnclickListener {
        void itemClick(int position, View view);
    }
}
