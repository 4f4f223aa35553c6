/*
 * Binds LiveListModel rows into the live_item2 list layout and picks which fields and badges to
 * show from the type string passed to the constructor. getView reuses recycled rows through a
 * ViewHolder stored as the view tag, then takes one branch per type value. Type "1" reads the live
 * fields (cost, buy flag, live status, cover). Any other value ends in a shared block that reads
 * the course fields prefixed kc_ for title, view count, date, course-type badge and picture. The
 * subscription and show-buy flags are set only by setData, which also swaps the list and redraws,
 * so they stay null until it is first called.
 */
package com.weltevel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevel.R;
import com.weltevel.model.LiveListModel;
import com.weltevel.utils.ChangeColorUtil;
import com.jalvibex.utils.DensityUtil;
import com.weltevel.utils.ImageloaderUtil;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LiveAdapter2 extends BaseAdapter {
    Context context;
    List<LiveListModel> list;
    /**
     * Mode selector compared against "1" to "4" in getView. Any value other than "1" also runs the
     * kc_ block at the end of getView, so type "4" rows still take their title and picture from
     * the course fields.
     */
    String type;
    /**
     * Read only in mode "3": "0" shows the price area, and any other value shows the course-status
     * badge instead.
     */
    String class_id;
    /**
     * Read only in mode "1": "1" shows just the member number, and anything else runs the free,
     * paid and bought logic.
     */
    String live_type;
    /**
     * Null until setData is called; TextUtils.isEmpty treats null as empty, so the not-subscribed
     * path is taken until then.
     */
    String IsSubscription;
    /**
     * Null until setData is called, which TextUtils.isEmpty treats as empty, so the
     * subscription-free view is hidden in mode "3" with class_id "0".
     */
    String ShowBuy;

    /**
     * Built once per adapter and shared by every badge recoloring in getView.
     */
    ChangeColorUtil changeColorUtil;

    public LiveAdapter2(Context context, List<LiveListModel> list, String type, String live_type, String class_id) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.class_id = class_id;
        this.live_type = live_type;
        changeColorUtil = new ChangeColorUtil(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list draws nothing instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row slot, not the item, across
        // setData calls.
        return position;
    }

    @SuppressLint({"NewApi", "InflateParams"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Child views are inflated and looked up only when no recycled row is offered. Rows are
        // reused, so each branch below must set every view it depends on, or the previous row's
        // state stays visible.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.live_item2, null);
            holder = new ViewHolder();
            holder.goumai_tv = (TextView) convertView.findViewById(R.id.goumai_tv);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.state = (TextView) convertView.findViewById(R.id.state);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.jinmi_logo = (TextView) convertView.findViewById(R.id.jinmi_logo);
            holder.jinmi = (TextView) convertView.findViewById(R.id.jinmi);
            holder.jinmi_rl = (RelativeLayout) convertView.findViewById(R.id.jinmi_rl);
            holder.image_logo = (CircleImageView) convertView.findViewById(R.id.image_logo);
            holder.image_logo_state = (TextView) convertView.findViewById(R.id.image_logo_state);
            holder.n_jinmi_new_logo = (TextView) convertView.findViewById(R.id.n_jinmi_new_logo);
            holder.jinmi_mianfei = (TextView) convertView.findViewById(R.id.jinmi_mianfei);
            holder.jinmi_new_logo = (TextView) convertView.findViewById(R.id.jinmi_new_logo);
            holder.time_new = (TextView) convertView.findViewById(R.id.time_new);
            holder.tvColumnSubscriptionFree = (TextView) convertView.findViewById(R.id.tv_column_subscription_free);
            holder.rvLiveItemJm = (RelativeLayout) convertView.findViewById(R.id.rv_live_item_jm);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if ("1".equals(type)) {
            // Live type "1" shows only the member number; the free label, price logos and buy icon
            // are not touched here.
            if ("1".equals(live_type)) {
                holder.jinmi_rl.setVisibility(View.VISIBLE);
                holder.jinmi_logo.setVisibility(View.GONE);
                holder.jinmi.setText(list.get(position).getMemno());
                holder.tvColumnSubscriptionFree.setVisibility(View.GONE);
            } else {
                holder.jinmi_rl.setVisibility(View.VISIBLE);
                holder.jinmi_logo.setVisibility(View.GONE);
                // A cost of exactly "0" counts as free, and the free label replaces the price
                // logos and buy icon. getLive_cost must be non-null because equals is called on
                // its result.
                if (list.get(position).getLive_cost().equals("0")) {
                    holder.jinmi_mianfei.setVisibility(View.VISIBLE);
                    holder.goumai_tv.setVisibility(View.GONE);
                    holder.jinmi_new_logo.setVisibility(View.GONE);
                    holder.n_jinmi_new_logo.setVisibility(View.GONE);
                    holder.jinmi.setText(list.get(position).getMemno());
                    holder.jinmi_mianfei.setText("免费");
                    holder.tvColumnSubscriptionFree.setVisibility(View.GONE);
                } else {
                    holder.tvColumnSubscriptionFree.setVisibility(View.GONE);
                    // INVISIBLE rather than GONE keeps the free label's space in the layout on
                    // paid rows.
                    holder.jinmi_mianfei.setVisibility(View.INVISIBLE);
                    holder.jinmi_new_logo.setVisibility(View.VISIBLE);
                    holder.n_jinmi_new_logo.setVisibility(View.VISIBLE);
                    // Buy flag "0" hides the buy icon and any other value shows it. Both paths
                    // show the cost in the price logo and grey member-number text. getBuy_flag
                    // must be non-null.
                    if (list.get(position).getBuy_flag().equals("0")) {
                        holder.goumai_tv.setVisibility(View.GONE);
                        holder.jinmi.setText(list.get(position).getMemno());
                        holder.jinmi_new_logo.setText(list.get(position).getLive_cost());
                        holder.jinmi.setTextColor(context.getResources().getColor(R.color.color_999999));
                    } else {
                        holder.jinmi.setText(list.get(position).getMemno());
                        holder.jinmi_new_logo.setText(list.get(position).getLive_cost());
                        holder.jinmi.setTextColor(context.getResources().getColor(R.color.color_999999));
                        holder.goumai_tv.setVisibility(View.VISIBLE);
                        holder.goumai_tv.setBackgroundResource(R.drawable.goumai_new_pic);
                    }
                }
            }

            // Live rows hide the course-status badge and show the live status on the image badge.
            // "1", "2" and "0" each get their own text and color, and any other value leaves the
            // badge as the recycled row had it.
            holder.state.setVisibility(View.GONE);
            if ("1".equals(list.get(position).getLive_status())) {
                holder.image_logo_state.setText("直播中");
                changeColorUtil.BitmapDra(holder.image_logo_state, context.getResources().getColor(R.color.hongse), DensityUtil.dip2px(context, 5));
            } else if ("2".equals(list.get(position).getLive_status())) {
                holder.image_logo_state.setText("回放");
                changeColorUtil.BitmapDra(holder.image_logo_state, context.getResources().getColor(R.color.lvse), DensityUtil.dip2px(context, 5));
            } else if ("0".equals(list.get(position).getLive_status())) {
                holder.image_logo_state.setText("未开始");
                changeColorUtil.BitmapDra(holder.image_logo_state, context.getResources().getColor(R.color.yellow), DensityUtil.dip2px(context, 5));
            }

            holder.title.setText(list.get(position).getTitle());
            // Popularity follows a fixed label, e.g. a popularity of 120 shows the label followed
            // by 120.
            holder.time.setText("人气" + list.get(position).getPopularity());
            holder.time_new.setText(list.get(position).getDate());
            // The cover is a path appended to the fixed image host. An empty cover cancels any
            // pending load and clears the image and the background.
            if (TextUtils.isEmpty(list.get(position).getCover())) {
                ImageLoader.getInstance().cancelDisplayTask(holder.image_logo);
                holder.image_logo.setImageDrawable(null);
                holder.image_logo.setBackground(null);
            } else {
                ImageLoader.getInstance().displayImage("http://images.example/" + list.get(position).getCover(), holder.image_logo, ImageloaderUtil.getOptions(context));
            }

        } else if ("2".equals(type)) {
            holder.jinmi_rl.setVisibility(View.GONE);
            holder.state.setVisibility(View.VISIBLE);

            // Status "1" and "10" map to the same drawable; an unlisted status keeps the recycled
            // background.
            if ("0".equals(list.get(position).getKc_course_status())) {
                holder.state.setBackgroundResource(R.drawable.weixue);
            } else if ("1".equals(list.get(position).getKc_course_status())) {
                holder.state.setBackgroundResource(R.drawable.xuexizhong);
            } else if ("10".equals(list.get(position).getKc_course_status())) {
                holder.state.setBackgroundResource(R.drawable.xuexizhong);
            } else if ("2".equals(list.get(position).getKc_course_status())) {
                holder.state.setBackgroundResource(R.drawable.yixue);
            }
            holder.tvColumnSubscriptionFree.setVisibility(View.GONE);
        } else if ("3".equals(type)) {
            // class_id "0" shows the price area. Other ids fall to the status-badge branch, which
            // matches mode "2".
            if ("0".equals(class_id)) {
                holder.jinmi_rl.setVisibility(View.VISIBLE);
                holder.state.setVisibility(View.GONE);
                // Subscription "1" hides the buy icon and the price. jinmi becomes INVISIBLE, so
                // it keeps its space.
                if (!TextUtils.isEmpty(IsSubscription) && IsSubscription.equals("1")) {
                    holder.goumai_tv.setVisibility(View.GONE);
                    holder.jinmi_logo.setVisibility(View.GONE);
                    holder.jinmi.setVisibility(View.INVISIBLE);
                    holder.tvColumnSubscriptionFree.setVisibility(View.GONE);
                } else {
                    // getKc_gold_cost, getKc_custom and getKc_is_payed are each called with equals
                    // on the returned value, so each must be non-null here.
                    if (list.get(position).getKc_gold_cost().equals("0")) {//显示免费并且不显示图标
                        holder.jinmi_logo.setVisibility(View.GONE);
                        holder.jinmi.setText("免费");
                        holder.jinmi.setTextColor(context.getResources().getColor(R.color.juhuang));
                        holder.tvColumnSubscriptionFree.setVisibility(View.GONE);
                    } else {//显示图标和金额
                        holder.jinmi_logo.setVisibility(View.VISIBLE);
                        holder.jinmi.setText(list.get(position).getKc_gold_cost());
                        holder.jinmi.setTextColor(context.getResources().getColor(R.color.color_999999));
                        holder.tvColumnSubscriptionFree.setVisibility(View.VISIBLE);
                    }
                    // Custom "1" wins over payment: the custom icon shows whatever kc_is_payed
                    // holds.
                    if (list.get(position).getKc_custom().equals("1")) {//已经定制了
                        holder.goumai_tv.setVisibility(View.VISIBLE);
                        holder.goumai_tv.setBackgroundResource(R.drawable.dingzhi_new_pic);
                        holder.tvColumnSubscriptionFree.setVisibility(View.GONE);
                    } else {
                        if (list.get(position).getKc_is_payed().equals("1")) {//表示已经支付了，没支付就什么都不显示出来
                            holder.goumai_tv.setVisibility(View.VISIBLE);
                            holder.goumai_tv.setBackgroundResource(R.drawable.goumai_new_pic);
                            holder.tvColumnSubscriptionFree.setVisibility(View.GONE);
                        } else {
                            holder.goumai_tv.setVisibility(View.GONE);
                        }
                    }
                }
                // This runs after the branches above and overwrites every tvColumnSubscriptionFree
                // visibility they set, so within class_id "0" only ShowBuy decides it. For
                // example, a priced course with ShowBuy null ends with the view GONE.
                if (!TextUtils.isEmpty(ShowBuy) && ShowBuy.equals("1")) {
                    holder.tvColumnSubscriptionFree.setVisibility(View.VISIBLE);
                } else {
                    holder.tvColumnSubscriptionFree.setVisibility(View.GONE);
                }

            } else {
                holder.jinmi_rl.setVisibility(View.GONE);
                holder.state.setVisibility(View.VISIBLE);

                if ("0".equals(list.get(position).getKc_course_status())) {
                    holder.state.setBackgroundResource(R.drawable.weixue);
                } else if ("1".equals(list.get(position).getKc_course_status())) {
                    holder.state.setBackgroundResource(R.drawable.xuexizhong);
                } else if ("10".equals(list.get(position).getKc_course_status())) {
                    holder.state.setBackgroundResource(R.drawable.xuexizhong);
                } else if ("2".equals(list.get(position).getKc_course_status())) {
                    holder.state.setBackgroundResource(R.drawable.yixue);
                }
            }

        } else if ("4".equals(type)) {
            // Mode "4" always shows the free label in orange with no price logo, whatever the
            // item's cost.
            holder.jinmi_rl.setVisibility(View.VISIBLE);
            holder.state.setVisibility(View.GONE);
            holder.jinmi_logo.setVisibility(View.GONE);
            holder.jinmi.setText("免费");
            holder.jinmi.setTextColor(context.getResources().getColor(R.color.juhuang));
            holder.tvColumnSubscriptionFree.setVisibility(View.GONE);
        }


        //设置图标角标
        if ("1".equals(type)) {

        } else {
            // Course types "1" to "6" each get their own label, all in the same color. Other
            // values leave the recycled badge text.
            if ("1".equals(list.get(position).getKc_course_type())) {
                holder.image_logo_state.setText("图文");
                changeColorUtil.BitmapDra(holder.image_logo_state, context.getResources().getColor(R.color.juhuang), DensityUtil.dip2px(context, 5));
            } else if ("2".equals(list.get(position).getKc_course_type())) {
                holder.image_logo_state.setText("PPT");
                changeColorUtil.BitmapDra(holder.image_logo_state, context.getResources().getColor(R.color.juhuang), DensityUtil.dip2px(context, 5));
            } else if ("3".equals(list.get(position).getKc_course_type())) {
                holder.image_logo_state.setText("音频图文");
                changeColorUtil.BitmapDra(holder.image_logo_state, context.getResources().getColor(R.color.juhuang), DensityUtil.dip2px(context, 5));
            } else if ("4".equals(list.get(position).getKc_course_type())) {
                holder.image_logo_state.setText("视频");
                changeColorUtil.BitmapDra(holder.image_logo_state, context.getResources().getColor(R.color.juhuang), DensityUtil.dip2px(context, 5));
            } else if ("5".equals(list.get(position).getKc_course_type())) {
                holder.image_logo_state.setText("直播");
                changeColorUtil.BitmapDra(holder.image_logo_state, context.getResources().getColor(R.color.juhuang), DensityUtil.dip2px(context, 5));
            } else if ("6".equals(list.get(position).getKc_course_type())) {
                holder.image_logo_state.setText("音频");
                changeColorUtil.BitmapDra(holder.image_logo_state, context.getResources().getColor(R.color.juhuang), DensityUtil.dip2px(context, 5));
            }

            holder.title.setText(list.get(position).getKc_title());
            // The click count is followed by a fixed suffix, e.g. 35 shows as 35 plus the suffix.
            holder.time.setText(list.get(position).getKc_clicknum() + "人看过");
            holder.time_new.setText(list.get(position).getKc_release_date());

            // Cancelling on an empty path matters with reuse: otherwise an earlier load for this
            // recycled view could still finish and show another row's picture.
            if (TextUtils.isEmpty(list.get(position).getKc_pic_path())) {
                ImageLoader.getInstance().cancelDisplayTask(holder.image_logo);
                holder.image_logo.setImageDrawable(null);
                holder.image_logo.setBackground(null);
            } else {
                ImageLoader.getInstance().displayImage("http://images.example/" + list.get(position).getKc_pic_path(), holder.image_logo, ImageloaderUtil.getOptions(context));
            }
        }

        return convertView;
    }

    /**
     * Caches the child views of one inflated row so that reuse skips findViewById.
     */
    class ViewHolder {
        TextView title, image_logo_state, state, time, jinmi_logo, jinmi, n_jinmi_new_logo, jinmi_new_logo, jinmi_mianfei, time_new, goumai_tv, tvColumnSubscriptionFree;
        CircleImageView image_logo;
        RelativeLayout jinmi_rl, rvLiveItemJm;
    }

    /**
     * The list and both flags are replaced before notifyDataSetChanged, so the redraw sees them
     * together. A null list empties the view through getCount.
     */
    public void setData(List<LiveListModel> newlist, String isSubscription, String showBuy) {
        this.list = newlist;
        this.IsSubscription = isSubscription;
        this.ShowBuy = showBuy;
        notifyDataSetChanged();
    }
}
