/*
 * Shows a list of medal-style choices, one view_select_medal_style_item row per LevelTypeBean. The
 * chosen entry is drawn in the theme colour and the others in white and datecolor. Rows are
 * inflated once and reused through the ViewHolder tag, and ButterKnife fills the holder's two
 * views when the holder is built. getView reads only each entry's checked flag and level_names, so
 * the selection state lives entirely in the list passed in.
 */
package com.zenvafen.certificate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Quarovex.R;
import com.zenvafen.certificate.bean.ViewSelectMedalStyleBean;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

import java.util.List;

public class ViewSelectMedalStyleAdapter extends BaseAdapter {
    private Context mContext;
    private List<ViewSelectMedalStyleBean.LevelTypeBean> mLevelTypeBean;
    private ChangeColorUtil mChangeColorUtil;

    public ViewSelectMedalStyleAdapter(Context context, List<ViewSelectMedalStyleBean.LevelTypeBean> levelTypeBean) {
        this.mContext = context;
        this.mLevelTypeBean = levelTypeBean;
        mChangeColorUtil = new ChangeColorUtil(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, and so no calls to getItem or getView.
        return mLevelTypeBean == null ? 0 : mLevelTypeBean.size();
    }

    @Override
    public Object getItem(int position) {
        return mLevelTypeBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a null convertView leads to inflation; a recycled view is expected to carry the
        // ViewHolder tag that this branch sets.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_select_medal_style_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // checked must be non-null because equals is called on it; only the exact string "1" marks
        // the entry as selected, while "0", "" or any other value takes the unselected branch.
        if (mLevelTypeBean.get(position).getChecked().equals("1")) {
            // Both dip sizes, 15 and 1, are converted to pixels for the current screen density.
            // The selected style passes the ChangeColorUtil theme colour in both colour positions
            // and turns the label black.
            ChangeColorUtil.BitmapDraS(viewHolder.ivViewSelectMedalStyle, mChangeColorUtil.color(), DensityUtil.dip2px(mContext, 15.0F), DensityUtil.dip2px(mContext, 1.0F), mChangeColorUtil.color());
            viewHolder.tvViewSelectMedalStyle.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            // Unselected style: white in the first colour slot and datecolor in the last, with
            // datecolor also used for the label text.
            ChangeColorUtil.BitmapDraS(viewHolder.ivViewSelectMedalStyle, mContext.getResources().getColor(R.color.white), DensityUtil.dip2px(mContext, 15.0F), DensityUtil.dip2px(mContext, 1.0F), mContext.getResources().getColor(R.color.datecolor));
            viewHolder.tvViewSelectMedalStyle.setTextColor(mContext.getResources().getColor(R.color.datecolor));
        }
        viewHolder.tvViewSelectMedalStyle.setText(mLevelTypeBean.get(position).getLevel_names());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_view_select_medal_style)
        ImageView ivViewSelectMedalStyle;
        @BindView(R.id.tv_view_select_medal_style)
        TextView tvViewSelectMedalStyle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
