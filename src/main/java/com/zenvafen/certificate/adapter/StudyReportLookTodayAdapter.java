/*
 * Shows one row per ranking entry. getView reuses a row's ViewHolder through the view tag, then
 * fills rank, portrait, name, time, like count and like icon from the PmlistBean at that position.
 * getPm, getStimes, getYdz and getCandz arrive as strings and are parsed here or compared with
 * "0". A tap on the like icon goes out through InnerItemOnclickListener with the row position, so
 * setOnInnerItemOnClickListener must be called before such a tap can happen.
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

public class StudyReportLookTodayAdapter extends BaseAdapter {

    /**
     * Kept by reference and may be null; getCount treats null as an empty list.
     */
    private List<StudyReportLookTodayBean.PmlistBean> mPmlistBeans;
    private Context mContext;
    private ChangeColorUtil mChangeColorUtil;
    private Gson mGson;
    private int mPosition;

    public StudyReportLookTodayAdapter(Context context, List<StudyReportLookTodayBean.PmlistBean> pmlistBeans) {

        mContext=context;
        mPmlistBeans=pmlistBeans;
        mChangeColorUtil=new ChangeColorUtil(mContext);
        mGson=new Gson();
    }

    @Override
    public int getCount() {
        // A null list yields no rows, so getItem and getView, which index the list directly, are
        // not reached.
        return mPmlistBeans == null ? 0 : mPmlistBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return mPmlistBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so an entry's id changes if the list order changes.
        return i;
    }



    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A recycled row is reused only if it carries a tag. Otherwise a fresh row is inflated and
        // its holder is stored as the tag for the next reuse.
        if (view != null && view.getTag() != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(mContext, R.layout.item_study_report_look_today, null);
            // 新建viewholder并查找子视图
            holder = new ViewHolder();
            holder.tvStudyReportLookTodayRank=view.findViewById(R.id.tv_study_report_look_today_rank);
            holder.ivStudyReportLookTodayPortrait=view.findViewById(R.id.iv_study_report_look_today_portrait);
            holder.tvStudyReportLookTodayName=view.findViewById(R.id.tv_study_report_look_today_name);
            holder.tvStudyReportLookTodayTime=view.findViewById(R.id.tv_study_report_look_today_time);
            holder.tvStudyReportLookTodayLikeNum=view.findViewById(R.id.tv_study_report_look_today_like_num);
            holder.ivStudyReportLookTodayLike=view.findViewById(R.id.iv_study_report_look_today_like);

            view.setTag(holder);
        }



        // getPm must be a decimal integer string, or Integer.valueOf throws NumberFormatException.
        // For example, "2" sets img_rank_second as the background, while "12" shows the text "12".
        int pmValue=Integer.valueOf(mPmlistBeans.get(i).getPm());
        if (pmValue<4){
            switch (pmValue){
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
            // Appending "" turns the int into text, because passing the int itself to setText
            // would be read as a string resource id.
            holder.tvStudyReportLookTodayRank.setText(pmValue+"");
        }
        // TextUtils.isEmpty covers both null and "", so a row without a portrait URL gets the
        // default image directly and no Picasso load.
        if (!TextUtils.isEmpty(mPmlistBeans.get(i).getMemimg()))
        {
            // Picasso loads the image asynchronously and puts moren_touxiang in the view if the
            // load fails.
            Picasso.with(mContext).load(mPmlistBeans.get(i).getMemimg()).error(R.drawable.moren_touxiang).into(holder.ivStudyReportLookTodayPortrait);
        } else {
            holder.ivStudyReportLookTodayPortrait.setBackgroundResource(R.drawable.moren_touxiang);
        }
        holder.tvStudyReportLookTodayName.setText(mPmlistBeans.get(i).getMemname());
        // getStimes is parsed the same way as getPm, so it must also be a decimal integer string.
        // The parsed value goes through Util.formatNum before display.
        String time= Util.formatNum(Integer.valueOf(mPmlistBeans.get(i).getStimes()));
        holder.tvStudyReportLookTodayTime.setText(time);
        holder.tvStudyReportLookTodayLikeNum.setText(mPmlistBeans.get(i).getDzs());

        // getYdz must be non-null. "0" shows img_dislike, and any other value shows img_like.
        if (mPmlistBeans.get(i).getYdz().equals("0")){
            holder.ivStudyReportLookTodayLike.setBackgroundResource(R.drawable.img_dislike);
        } else {
            holder.ivStudyReportLookTodayLike.setBackgroundResource(R.drawable.img_like);
        }

        // The listener is attached only when getCandz is not "0" and getYdz is "0", and getCandz
        // must also be non-null.
        if (!mPmlistBeans.get(i).getCandz().equals("0") && mPmlistBeans.get(i).getYdz().equals("0")){
            holder.ivStudyReportLookTodayLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mListener must be set by the time of the tap, or this call throws
                    // NullPointerException.
                    mListener.itemClick(i,view);
                }
            });
        }


        return view;
    }

    /**
     * Callback for a tap on a row's like icon, where view is that icon and postion is the row.
     */
    public interface InnerItemOnclickListener {
        void itemClick(int postion, View view);
    }
    private InnerItemOnclickListener mListener;

    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener){
        this.mListener=listener;
    }

    class ViewHolder {
        @BindView(R.id.tv_study_report_look_today_rank)
        TextView tvStudyReportLookTodayRank;//排名
        @BindView(R.id.iv_study_report_look_today_portrait)
        CircleImageView ivStudyReportLookTodayPortrait;//头像
        @BindView(R.id.tv_study_report_look_today_name)
        TextView tvStudyReportLookTodayName;//名字
        @BindView(R.id.tv_study_report_look_today_time)
        TextView tvStudyReportLookTodayTime;//时间
        @BindView(R.id.tv_study_report_look_today_like_num)
        TextView tvStudyReportLookTodayLikeNum;//点赞数量
        @BindView(R.id.iv_study_report_look_today_like)
        ImageView ivStudyReportLookTodayLike;//是否点赞


    }
}
