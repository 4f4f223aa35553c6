/*
 * Supplies the subscription plan cells for the grid from the list it is given. getView inflates
 * item_subscription_prepaid_grid only when there is no view to reuse and caches the cell's views
 * in a ViewHolder tag. It then writes the title and prices of the plan at that position and draws
 * either the selected frame or the plain one. setSelection sets the single selectedPosition from
 * outside, and the owner must call notifyDataSetChanged before the new highlight appears.
 */
package com.zenvafen.found.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Quarovex.R;
import com.zenvafen.found.bean.SubscriptionPrepaidBean;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * @Description: 订阅套餐选择
 */
public class SubscriptionPrepaidGridAdapter extends BaseAdapter {
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * Supplies the theme color used for the flash-sale tint, the current price text and the
     * selected frame.
     */
    private ChangeColorUtil mChangeColorUtil;
    /**
     * 标记点击位置
     */
    private int selectedPosition = -1;

    //数据
    private List<SubscriptionPrepaidBean.PricelistBean> mPricelistBeans;

    /**
     * Stores the given list reference, so later changes to that list appear after the next
     * notifyDataSetChanged.
     */
    public SubscriptionPrepaidGridAdapter(Context mContext, List<SubscriptionPrepaidBean.PricelistBean> pricelistBeans) {
        this.mContext = mContext;
        mChangeColorUtil = new ChangeColorUtil(mContext);
        mPricelistBeans = pricelistBeans;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid; getItem and getView assume the list is non-null.
        return mPricelistBeans != null ? mPricelistBeans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mPricelistBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id changes when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_subscription_prepaid_grid, null);

            //绑定
            viewHolder = new ViewHolder(convertView);
            // The tint and text color are set only when a cell is first created. Reused cells keep
            // them, so they are not set again below.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.img_flash_sale);
            drawable.setColorFilter(mChangeColorUtil.color(), PorterDuff.Mode.SRC_ATOP);
            viewHolder.ivSubscriptionFlashSale.setBackground(drawable);
            viewHolder.tvSubscriptionFlashPrice.setTextColor(mChangeColorUtil.color());

            // The tag carries the holder so that a reused convertView skips the view lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //设置时间
        viewHolder.tvSubscriptionTime.setText(mPricelistBeans.get(position).getTitle());
        //设置价格隐藏
        if (mPricelistBeans.get(position).getHasyh().equals("0")) {
            // hasyh "0" means no discount, so gold_cost is the only price shown and the flash-sale
            // image, original price and strike line are hidden. INVISIBLE keeps their space, so
            // all cells keep the same layout.
            viewHolder.ivSubscriptionFlashSale.setVisibility(View.INVISIBLE);
            viewHolder.tvSubscriptionFlashPrice.setText(mPricelistBeans.get(position).getGold_cost() + "积分");
            viewHolder.tvSubscriptionPrice.setVisibility(View.INVISIBLE);
            viewHolder.tvSubscriptionLine.setVisibility(View.INVISIBLE);
        } else {
            // For any other hasyh, pre_gold_cost is the current price and gold_cost is the
            // crossed-out original. All three views are made visible again because a reused cell
            // may have hidden them.
            viewHolder.ivSubscriptionFlashSale.setVisibility(View.VISIBLE);
            viewHolder.tvSubscriptionPrice.setVisibility(View.VISIBLE);
            viewHolder.tvSubscriptionLine.setVisibility(View.VISIBLE);
            viewHolder.tvSubscriptionFlashPrice.setText(mPricelistBeans.get(position).getPre_gold_cost() + "积分");
            viewHolder.tvSubscriptionPrice.setText(mPricelistBeans.get(position).getGold_cost() + "积分");
        }

        //设置布局颜色
        if (selectedPosition == position) {
            // Both branches run on every call, so a reused cell that was once selected loses its
            // frame. The selected cell gets the theme background and a BitmapDraS call with white,
            // 5dp and 1dp converted by dip2px, and the theme color. Other cells get 5dp, 0 and
            // white in both color slots.
            convertView.setBackgroundColor(mChangeColorUtil.color());
            mChangeColorUtil.BitmapDraS(convertView, mContext.getResources().getColor(R.color.white),
                    DensityUtil.dip2px(mContext, 5), DensityUtil.dip2px(mContext, 1), mChangeColorUtil.color());
        } else {
            mChangeColorUtil.BitmapDraS(convertView, mContext.getResources().getColor(R.color.white),
                    DensityUtil.dip2px(mContext, 5), 0, mContext.getResources().getColor(R.color.white));
        }

        return convertView;
    }

    /**
     * Only stores the index. The starting -1, or any index outside the list, highlights nothing.
     */
    public void setSelection(int position) {
        selectedPosition = position;
    }

    /**
     * Holds one cell's views, which ButterKnife.bind fills in the constructor.
     */
    static class ViewHolder {
        /**
         * 整体
         */
        @BindView(R.id.lv_item_subscription)
        LinearLayout lvItemSubscription;
        /**
         * 图片 限时优惠
         */
        @BindView(R.id.iv_subscription_flash_sale)
        ImageView ivSubscriptionFlashSale;
        /**
         * 时间
         */
        @BindView(R.id.tv_subscription_time)
        TextView tvSubscriptionTime;
        /**
         * 现价
         */
        @BindView(R.id.tv_subscription_flash_price)
        TextView tvSubscriptionFlashPrice;
        /**
         * 原价
         */
        @BindView(R.id.tv_subscription_price)
        AutofitTextView tvSubscriptionPrice;
        /**
         * 套餐布局
         */
        @BindView(R.id.rv_subscription_plan)
        RelativeLayout rvSubscriptionPlan;
        /**
         * 横划线
         */
        @BindView(R.id.tv_subscription_line)
        TextView tvSubscriptionLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
