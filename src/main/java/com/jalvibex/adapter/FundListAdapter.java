/*
 * Binds a list of fund holdings to expandable rows showing market value, profit or loss, unit net
 * value, a warning icon and a detail section with shares, amounts, dates and warning lines. isFlag
 * chooses whether the header shows the fund name and code or the client name. Each row's type
 * string decides whether its details are collapsed. Taps on the arrow area and on the warning icon
 * are passed back to the host through the updataList and updataImage callbacks, and the host
 * refreshes the rows with setData.
 */
package com.jalvibex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.model.YhcjjModel;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.Util;

import java.util.List;

public class FundListAdapter extends BaseAdapter {

    Context context;
    List<YhcjjModel> list;
    /**
     * True shows the fund short name and code in the row header; false shows the client name
     * instead.
     */
    boolean isFlag;
    /**
     * Host callbacks: lists receives taps on the expand arrow and imageClick receives taps on the
     * warning icon.
     */
    updataList lists;
    updataImage imageClick;

    public FundListAdapter(Context context, List<YhcjjModel> list, boolean isFlag, updataList lists, updataImage imageClick) {
        this.context = context;
        this.list = list;
        this.lists = lists;
        this.isFlag = isFlag;
        this.imageClick = imageClick;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_fund_list_item, null);
            holder.tv_netvalue = (TextView) convertView
                    .findViewById(R.id.tv_netvalue);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_change = (TextView) convertView.findViewById(R.id.tv_change);
            holder.tv_since = (TextView) convertView.findViewById(R.id.tv_since);
            holder.jing_iv = (ImageView) convertView.findViewById(R.id.jing_iv);

            holder.left_fundname = (TextView) convertView.findViewById(R.id.left_fundname);
            holder.left_fundcode = (TextView) convertView.findViewById(R.id.left_fundcode);
            holder.linear = (LinearLayout) convertView.findViewById(R.id.linear);
            holder.yk_tv = (TextView) convertView.findViewById(R.id.yk_tv);
            holder.gmje_tv = (TextView) convertView.findViewById(R.id.gmje_tv);
            holder.ljmr_tv = (TextView) convertView.findViewById(R.id.ljmr_tv);
            holder.gmrq_tv = (TextView) convertView.findViewById(R.id.gmrq_tv);
            holder.mcje_tv = (TextView) convertView.findViewById(R.id.mcje_tv);
            holder.yjx_tv = (TextView) convertView.findViewById(R.id.yjx_tv);
            holder.jt_tv = (TextView) convertView.findViewById(R.id.jt_tv);
            holder.jt_linear = (LinearLayout) convertView.findViewById(R.id.jt_linear);
            holder.cyfe_tv = (TextView) convertView.findViewById(R.id.cyfe_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With isFlag true the header reads, for example, "Fund A" and "(000001)"; with it false
        // the name view is blanked and the client name takes the code view.
        if (isFlag) {
            holder.left_fundname.setText(list.get(position).getFund_short_name());
            holder.left_fundcode.setText("(" + list.get(position).getFund_code() + ")");
        } else {
            holder.left_fundname.setText("");
            holder.left_fundcode.setText(list.get(position).getFund_cif_name());
        }

        holder.tv_netvalue.setText(list.get(position).getMarket_value());
        holder.tv_time.setText("市值");
        // An exact "-" means no profit figure and is shown in black without a rate. A value
        // containing "-" is a loss and is shown green; for example "-120.5" with rate "-2.1" gives
        // "盈亏 : -120.5元(-2.1%)". Any other value is shown red. tv_change takes the matching color
        // before its text is set below.
        if (list.get(position).getProfits().equals("-")) {
            holder.tv_change.setTextColor(context.getResources().getColor(R.color.black));
            String profit = "盈亏 : <font color='#333333'>" + list.get(position).getProfits() + "</font>";
            holder.yk_tv.setText(Html.fromHtml(profit));
        } else if (list.get(position).getProfits().contains("-")) {
            holder.tv_change.setTextColor(context.getResources().getColor(R.color.lv_fund));
            String profit = "盈亏 : <font color='#63ca3d'>" + list.get(position).getProfits() + "</font>元<font color='#63ca3d'>(" + list.get(position).getProfits_rate() + "%)</font>";
            holder.yk_tv.setText(Html.fromHtml(profit));
        } else {
            holder.tv_change.setTextColor(context.getResources().getColor(R.color.red_fund));
            String profit = "盈亏 : <font color='#af2318'>" + list.get(position).getProfits() + "</font>元<font color='#af2318'>(" + list.get(position).getProfits_rate() + "%)</font>";
            holder.yk_tv.setText(Html.fromHtml(profit));
        }
        holder.tv_change.setText(list.get(position).getProfits());
        holder.tv_since.setText(list.get(position).getUnit_net());


        // The warning icon is hidden only when warn_num is exactly "0"; any other string shows it.
        if (list.get(position).getWarn_num().equals("0")) {
            holder.jing_iv.setVisibility(View.GONE);
        } else {
            holder.jing_iv.setVisibility(View.VISIBLE);
        }


        String cyfe = "持有份额 : <font color='#333333'>" + list.get(position).getFund_hold_share() + "份额</font>";
        holder.cyfe_tv.setText(Html.fromHtml(cyfe));
        String gmje = "购买金额 : <font color='#333333'>" + list.get(position).getFund_buy_amt() + "元</font>";
        holder.gmje_tv.setText(Html.fromHtml(gmje));
        // isdingtou "0" uses the plain cumulative-buy label and "1" the label marked 定投; any other
        // value leaves ljmr_tv unchanged.
        if (list.get(position).getIsdingtou().equals("0")) {
            String ljmr = "累计买入 : <font color='#333333'>" + list.get(position).getFund_buy_amt_() + "(" + list.get(position).getFund_buy_share_sum() + "份额)</font>";
            holder.ljmr_tv.setText(Html.fromHtml(ljmr));

        } else if (list.get(position).getIsdingtou().equals("1")) {
            String ljmr = "累计买入(定投) : <font color='#333333'>" + list.get(position).getFund_buy_amt_() + "(" + list.get(position).getFund_buy_share_sum() + "份额)</font>";
            holder.ljmr_tv.setText(Html.fromHtml(ljmr));
        }
        String gmrq = "购买日期 : <font color='#333333'>" + list.get(position).getFund_buy_date() + "</font>";
        holder.gmrq_tv.setText(Html.fromHtml(gmrq));
        String mcje = "卖出金额 : <font color='#333333'>" + list.get(position).getFund_sell_amt() + "元(" + list.get(position).getFund_sell_share() + "份额)</font>";
        holder.mcje_tv.setText(Html.fromHtml(mcje));
        // Joins the loss and profit warning-line labels with "/".
        String yjx = "亏损/盈利预警线 : <font color='#333333'>" + list.get(position).getLosses_limit_label() + "/" + list.get(position).getProfit_limit_label() + "</font>";
        holder.yjx_tv.setText(Html.fromHtml(yjx));

        // Type "0" collapses the detail layout and shows the down arrow; any other type expands it
        // and shows the up arrow, both tinted with the skin color.
        if (list.get(position).getType().equals("0")) {
            holder.linear.setVisibility(View.GONE);
            Util.newColorPic(context, holder.jt_tv, R.drawable.xia_jt, SkinPackageUtil.getSkin_color());
        } else {
            holder.linear.setVisibility(View.VISIBLE);
            Util.newColorPic(context, holder.jt_tv, R.drawable.shang_jt, SkinPackageUtil.getSkin_color());
        }

        // New listeners are made on every bind, so a recycled row reports its current position,
        // and the type as it was at bind time.
        holder.jt_linear.setOnClickListener(new setOnClickListener(context, position, list.get(position).getType(), holder.linear));
        holder.jing_iv.setOnClickListener(new setImageOnClickListener(context, position));

        return convertView;
    }

    /**
     * Sends only the row position to imageClick; the stored context is not used by onClick.
     */
    class setImageOnClickListener implements View.OnClickListener {
        Context context;
        int postion;

        public setImageOnClickListener(Context context, int postion) {
            this.context = context;
            this.postion = postion;
        }

        @Override
        public void onClick(View v) {
            imageClick.updataImageAdapter(postion);
        }
    }

    /**
     * Sends the row position, its bind-time type and its detail layout to the updataList callback.
     */
    class setOnClickListener implements View.OnClickListener {
        Context context;
        int position;
        String type;
        LinearLayout linearLayout;

        public setOnClickListener(Context context, int position, String type, LinearLayout linearLayout) {
            this.context = context;
            this.position = position;
            this.type = type;
            this.linearLayout = linearLayout;
        }

        @Override
        public void onClick(View v) {
            lists.updataAdapter(position, type, linearLayout);
        }
    }

    /**
     * Implemented by the host to react to taps on the expand arrow.
     */
    public interface updataList {
        public void updataAdapter(int postion, String type, LinearLayout linearLayout);
    }


    /**
     * Implemented by the host to react to taps on a row's warning icon.
     */
    public interface updataImage {
        public void updataImageAdapter(int postion);
    }


    /**
     * Replaces the list reference and asks the ListView to rebind every visible row.
     */
    public void setData(List<YhcjjModel> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * Caches every row view that getView fills, so recycled rows skip the lookups.
     */
    class ViewHolder {
        TextView tv_netvalue, tv_time, tv_change, tv_since;


        ImageView jing_iv;

        LinearLayout linear;
        TextView left_fundname, left_fundcode, yk_tv, gmje_tv, ljmr_tv, gmrq_tv, mcje_tv, yjx_tv, jt_tv, cyfe_tv;

        LinearLayout jt_linear;
    }

}
