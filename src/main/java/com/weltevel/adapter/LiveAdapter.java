/*
 * Renders one row per LiveListModel in a mode chosen by the type string given to the constructor.
 * Type "1" fills live fields (cost, buy flag, live status, cover). Every other type fills course
 * fields (kc_ title, click count, release date, format label, picture), and types "2", "3" and "4"
 * also set up the price area or study-state badge. live_type and class_id, also fixed at
 * construction, choose sub-modes of "1" and "3", while IsSubscription and ShowBuy stay null until
 * setData, which also swaps the list and calls notifyDataSetChanged. Rows are recycled through a
 * ViewHolder in the tag, so a view keeps what an earlier position set unless this call sets it
 * again.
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

public class LiveAdapter extends BaseAdapter {
    List<LiveListModel> list;
    Context context;
    /**
     * "1" selects live rows and "2", "3" or "4" select course modes. Any other value still takes
     * the course path but skips the price and badge setup.
     */
    String type;
    /**
     * Read only when type is "3". "0" shows price and buy state, and any other value shows the
     * study-state badge.
     */
    String class_id;
    /**
     * Read only when type is "1". "1" shows just memno in the price area, and any other value
     * shows cost and buy state.
     */
    String live_type;
    /**
     * Set only through setData and null before that. Both are checked for emptiness before being
     * compared to "1", so null counts as not "1".
     */
    String IsSubscription,ShowBuy;

    /**
     * Built once from the context and shared by all rows to paint the label backgrounds and text
     * colors.
     */
    ChangeColorUtil changeColorUtil;

    public LiveAdapter(Context context, List<LiveListModel> list, String type,String live_type,String class_id) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.class_id = class_id;
        this.live_type = live_type;
        changeColorUtil = new ChangeColorUtil(context);

    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so nothing is drawn until setData supplies data.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @SuppressLint({"NewApi", "InflateParams"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating with a null parent drops the root layout params from the XML. Caching the
        // children in the holder means findViewById runs only for newly inflated rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.live_item, null);
            holder = new ViewHolder();

            holder.goumai_tv = (TextView) convertView.findViewById(R.id.goumai_tv);

            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.state = (TextView) convertView.findViewById(R.id.state);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.jinmi_logo = (TextView) convertView.findViewById(R.id.jinmi_logo);
            holder.jinmi = (TextView) convertView.findViewById(R.id.jinmi);
            holder.jinmi_rl = (RelativeLayout) convertView.findViewById(R.id.jinmi_rl);
            // 图片
            holder.image_logo = (CircleImageView) convertView.findViewById(R.id.image_logo);
            holder.image_logo_state = (TextView) convertView.findViewById(R.id.image_logo_state);
            holder.n_jinmi_new_logo = (TextView) convertView.findViewById(R.id.n_jinmi_new_logo);
            holder.jinmi_mianfei = (TextView) convertView.findViewById(R.id.jinmi_mianfei);
            holder.jinmi_new_logo = (TextView) convertView.findViewById(R.id.jinmi_new_logo);
            holder.time_new = (TextView) convertView.findViewById(R.id.time_new);
            holder.tvColumnSubscriptionFree = convertView.findViewById(R.id.tv_column_subscription_free);
            
            
            holder.rvLiveItemJm = (RelativeLayout) convertView.findViewById(R.id.rv_live_item_jm);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // In live mode the price area is shown and jinmi_logo is hidden. The remaining fields
        // depend on live_type, cost and buy flag.
        if ("1".equals(type)) {// 直播
            // With live_type "1" only the memno text and the subscription tag are set, and the
            // free, cost-logo and buy views are not touched in this branch.
            if ("1".equals(live_type)) {
                holder.jinmi_rl.setVisibility(View.VISIBLE);
                holder.jinmi_logo.setVisibility(View.GONE);
                holder.jinmi.setText(list.get(position).getMemno());
                
                holder.tvColumnSubscriptionFree.setVisibility(View.GONE);


            } else {
                holder.jinmi_rl.setVisibility(View.VISIBLE);
                holder.jinmi_logo.setVisibility(View.GONE);
                // getLive_cost must be non-null, since equals is called on it. A cost of "0" shows
                // the free label (免费) and hides the buy view and both cost logos. Any other cost,
                // e.g. "30", shows both logos with "30" in jinmi_new_logo.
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
                    holder.jinmi_mianfei.setVisibility(View.INVISIBLE);
                    holder.jinmi_new_logo.setVisibility(View.VISIBLE);
                    holder.n_jinmi_new_logo.setVisibility(View.VISIBLE);
                    // A buy_flag of "0" hides goumai_tv, and any other value shows it with the
                    // goumai_new_pic background. Both paths write memno, the cost and the gray
                    // color_999999 text color the same way.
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

            // Live status chooses the corner label: "1" gives 直播中 (live now) on R.color.hongse,
            // "2" gives 回放 (replay) on R.color.lvse, and "0" gives 未开始 (not started) on
            // R.color.yellow. Each is passed a 5 dp value converted to pixels by DensityUtil.
            holder.state.setVisibility(View.GONE);
            if ("1".equals(list.get(position).getLive_status())) {
                holder.image_logo_state.setText("直播中");
                changeColorUtil.BitmapDra(holder.image_logo_state,context.getResources().getColor(R.color.hongse),DensityUtil.dip2px(context, 5));
            } else if ("2".equals(list.get(position).getLive_status())) {
                holder.image_logo_state.setText("回放");
                changeColorUtil.BitmapDra(holder.image_logo_state,context.getResources().getColor(R.color.lvse),DensityUtil.dip2px(context, 5));
            } else if ("0".equals(list.get(position).getLive_status())) {
                holder.image_logo_state.setText("未开始");
                changeColorUtil.BitmapDra(holder.image_logo_state,context.getResources().getColor(R.color.yellow),DensityUtil.dip2px(context, 5));
            }

            holder.title.setText(list.get(position).getTitle());
            holder.time.setText("人气" + list.get(position).getPopularity());
            holder.time_new.setText(list.get(position).getDate());
            // With an empty cover no image request is made. The background and the image are cleared.
            if (TextUtils.isEmpty(list.get(position).getCover())) {
                // The cancel matters because the row is recycled: a load started for an earlier
                // position could otherwise finish later and set its image here.
                holder.image_logo.setBackground(null);
                ImageLoader.getInstance().cancelDisplayTask(holder.image_logo);
                holder.image_logo.setImageDrawable(null);
            } else {
                ImageLoader.getInstance().displayImage("http://cdn.example/" + list.get(position).getCover(), holder.image_logo, ImageloaderUtil.getOptions(context));
            }

        } else {
            // Type "2" always hides the price area and shows the study-state badge instead.
            if ("2".equals(type)) {

                holder.jinmi_rl.setVisibility(View.GONE);
                holder.state.setVisibility(View.VISIBLE);
                // Course status "0" maps to weixue, "1" or "10" to xuexizhong, and "2" to yixue.
                // Any other value keeps the background the recycled view already had.
                if ("0".equals(list.get(position).getKc_course_status())) {
                    holder.state.setBackgroundResource(R.drawable.weixue);
                } else if ("1".equals(list.get(position).getKc_course_status()) || "10".equals(list.get(position).getKc_course_status())) {
                    holder.state.setBackgroundResource(R.drawable.xuexizhong);
                } else {
                    if ("2".equals(list.get(position).getKc_course_status())) {
                        holder.state.setBackgroundResource(R.drawable.yixue);
                    }
                }
                
                holder.tvColumnSubscriptionFree.setVisibility(View.GONE);

            } else if ("3".equals(type)) {
                // A class_id of "0" shows the price and buy state. Any other class_id falls back
                // to the study-state badge, as in type "2".
                if ("0".equals(class_id)) {
                    holder.jinmi_rl.setVisibility(View.VISIBLE);
                    holder.state.setVisibility(View.GONE);
                    // A subscribed column (IsSubscription "1") hides the buy and logo views and
                    // makes jinmi INVISIBLE, so it still holds its place in the layout.
                    if (!TextUtils.isEmpty(IsSubscription) && IsSubscription.equals("1")) {
                        holder.goumai_tv.setVisibility(View.GONE);

                        holder.jinmi_logo.setVisibility(View.GONE);
                        holder.jinmi.setVisibility(View.INVISIBLE);
                        holder.tvColumnSubscriptionFree.setVisibility(View.GONE);
                    } else {
                        holder.jinmi.setVisibility(View.VISIBLE);
                        // A kc_gold_cost of "0" shows 免费 in R.color.juhuang with no logo. Any
                        // other cost, e.g. "50", shows the logo, "50" in color_999999 and the
                        // subscription tag. getKc_gold_cost must be non-null.
                        if (list.get(position).getKc_gold_cost().equals("0")) {
                            holder.jinmi_logo.setVisibility(View.GONE);
                            holder.jinmi.setText("免费");
                            holder.jinmi.setTextColor(context.getResources().getColor(R.color.juhuang));
                            holder.tvColumnSubscriptionFree.setVisibility(View.GONE);
                        } else {
                            holder.jinmi_logo.setVisibility(View.VISIBLE);
                            holder.jinmi.setText(list.get(position).getKc_gold_cost());
                            holder.jinmi.setTextColor(context.getResources().getColor(R.color.color_999999));
                            holder.tvColumnSubscriptionFree.setVisibility(View.VISIBLE);
                        }

                        // kc_custom "1" takes priority and shows goumai_tv with dingzhi_new_pic.
                        // Otherwise kc_is_payed "1" shows it with goumai_new_pic, and any other
                        // value hides it. Both fields must be non-null, since equals is called on
                        // them.
                        if (list.get(position).getKc_custom().equals("1")) {
                            holder.goumai_tv.setVisibility(View.VISIBLE);
                            holder.goumai_tv.setBackgroundResource(R.drawable.dingzhi_new_pic);
                            holder.tvColumnSubscriptionFree.setVisibility(View.GONE);

                        } else {
                            if (list.get(position).getKc_is_payed().equals("1")) {
                                holder.goumai_tv.setVisibility(View.VISIBLE);
                                holder.goumai_tv.setBackgroundResource(R.drawable.goumai_new_pic);
                                holder.tvColumnSubscriptionFree.setVisibility(View.GONE);
                            } else {
                                holder.goumai_tv.setVisibility(View.GONE);
                            }
                        }

                    }
                    // This runs last in the branch, so ShowBuy alone decides the subscription tag
                    // and overrides every visibility set above. For example, with ShowBuy still
                    // null, a cost of "50" ends with the tag GONE.
                    if (!TextUtils.isEmpty(ShowBuy) && ShowBuy.equals("1")) {
                        holder.tvColumnSubscriptionFree.setVisibility(View.VISIBLE);
                    }else{
                        holder.tvColumnSubscriptionFree.setVisibility(View.GONE);
                    }
                } else {
                    holder.jinmi_rl.setVisibility(View.GONE);
                    holder.state.setVisibility(View.VISIBLE);
                    if ("0".equals(list.get(position).getKc_course_status())) {
                        holder.state.setBackgroundResource(R.drawable.weixue);
                    } else if ("1".equals(list.get(position).getKc_course_status()) || "10".equals(list.get(position).getKc_course_status())) {
                        holder.state.setBackgroundResource(R.drawable.xuexizhong);
                    } else {
                        if ("2".equals(list.get(position).getKc_course_status())) {
                            holder.state.setBackgroundResource(R.drawable.yixue);
                        }
                    }

                }
            } else if ("4".equals(type)) {
                // Type "4" always presents the item as free, whatever its cost fields hold.
                holder.jinmi_rl.setVisibility(View.VISIBLE);
                holder.state.setVisibility(View.GONE);
                holder.jinmi_logo.setVisibility(View.GONE);
                holder.jinmi.setText("免费");
                holder.jinmi.setTextColor(context.getResources().getColor(R.color.juhuang));
                holder.tvColumnSubscriptionFree.setVisibility(View.GONE);

            }

            // For every non-live type the corner label names the course format: "1" 图文, "2" PPT,
            // "3" 音频图文, "4" 视频 (video), "5" 直播 (live), "6" 音频 (audio). All use R.color.juhuang,
            // and any other value sets no label text.
            if ("1".equals(list.get(position).getKc_course_type())) {
                holder.image_logo_state.setText("图文");
                changeColorUtil.BitmapDra(holder.image_logo_state,context.getResources().getColor(R.color.juhuang),DensityUtil.dip2px(context, 5));

            } else if ("2".equals(list.get(position).getKc_course_type())) {
                holder.image_logo_state.setText("PPT");
                changeColorUtil.BitmapDra(holder.image_logo_state,context.getResources().getColor(R.color.juhuang),DensityUtil.dip2px(context, 5));

            } else if ("3".equals(list.get(position).getKc_course_type())) {
                holder.image_logo_state.setText("音频图文");
                changeColorUtil.BitmapDra(holder.image_logo_state,context.getResources().getColor(R.color.juhuang),DensityUtil.dip2px(context, 5));
            } else if ("4".equals(list.get(position).getKc_course_type())) {
                holder.image_logo_state.setText("视频");
                changeColorUtil.BitmapDra(holder.image_logo_state,context.getResources().getColor(R.color.juhuang),DensityUtil.dip2px(context, 5));
            } else if ("5".equals(list.get(position).getKc_course_type())) {
                holder.image_logo_state.setText("直播");
                changeColorUtil.BitmapDra(holder.image_logo_state,context.getResources().getColor(R.color.juhuang),DensityUtil.dip2px(context, 5));
            } else if ("6".equals(list.get(position).getKc_course_type())) {
                holder.image_logo_state.setText("音频");
                changeColorUtil.BitmapDra(holder.image_logo_state,context.getResources().getColor(R.color.juhuang),DensityUtil.dip2px(context, 5));
            }
            
            holder.title.setText(list.get(position).getKc_title());
            // The view count and date come from the kc_ fields here, not the popularity and date
            // used in live mode.
            holder.time.setText(list.get(position).getKc_clicknum() + "人看过");
            holder.time_new.setText(list.get(position).getKc_release_date());
            // The empty-picture handling matches the live cover: cancel any pending load, then
            // clear both the background and the image.
            if (TextUtils.isEmpty(list.get(position).getKc_pic_path())) {
                holder.image_logo.setBackground(null);
                ImageLoader.getInstance().cancelDisplayTask(holder.image_logo);
                holder.image_logo.setImageDrawable(null);
            } else {
                ImageLoader.getInstance().displayImage("http://cdn.example/" + list.get(position).getKc_pic_path(), holder.image_logo, ImageloaderUtil.getOptions(context));
            }

        }

        return convertView;
    }

    /**
     * Holds the row's child views. They are looked up once when the row is inflated and reached
     * later through the view tag.
     */
    class ViewHolder {
        TextView tvColumnSubscriptionFree;

        TextView title;
        TextView state;
        TextView time;
        TextView jinmi_logo;
        TextView jinmi;
        RelativeLayout jinmi_rl;

        TextView n_jinmi_new_logo;
        TextView jinmi_mianfei;
        TextView jinmi_new_logo;

        TextView goumai_tv;

        CircleImageView image_logo;
        TextView image_logo_state;
        TextView time_new;

        RelativeLayout rvLiveItemJm;

    }

    /**
     * The list and both flags are replaced together before notifyDataSetChanged, so the redraw
     * reads the new flags. type, live_type and class_id can only be set in the constructor.
     */
    public void setData(List<LiveListModel> list, String IsSubscription,String ShowBuy) {
        this.list = list;
        this.IsSubscription = IsSubscription;
        this.ShowBuy=ShowBuy;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
