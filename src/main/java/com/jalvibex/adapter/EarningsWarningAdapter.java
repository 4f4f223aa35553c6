/*
 * Binds a list of earnings warnings to list rows, each showing the client name, a handling-status
 * badge, the purchase date, the fund code and short name, and a colored profit or loss percentage.
 * Rows reuse inflated views through a tag-held ViewHolder, and setData swaps in a new list and
 * refreshes the view.
 */
package com.jalvibex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.model.EarningsWarningModel;

import java.util.List;

@SuppressLint("InflateParams")
public class EarningsWarningAdapter extends BaseAdapter {


    Context context;
    List<EarningsWarningModel> list;

    ViewHolder holder;

    public EarningsWarningAdapter(Context context, List<EarningsWarningModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of an exception.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its TextViews are cached in a ViewHolder on the view's tag;
        // recycled rows reuse that holder and skip the lookups.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_diagnose_fundmanage_earningwarning_fragment_listview, null);
            holder = new ViewHolder();
            holder.tv_client_name = (TextView) convertView.findViewById(R.id.tv_client_name);
            holder.tv_if_dispose = (TextView) convertView.findViewById(R.id.tv_if_dispose);
            holder.tv_warning_buy_time = (TextView) convertView.findViewById(R.id.tv_warning_buy_time);
            holder.tv_warning_buy_fund = (TextView) convertView.findViewById(R.id.tv_warning_buy_fund);
            holder.tv_warning_Profit_and_loss = (TextView) convertView.findViewById(R.id.tv_warning_Profit_and_loss);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EarningsWarningModel dto = list.get(position);
        holder.tv_client_name.setText(dto.getFund_cif_name());
        // Only status "1" and status "2" set a badge background, and each has its own drawable.
        if (dto.getHandle_status().equals("1")) {
            holder.tv_if_dispose.setBackgroundResource(R.drawable.dcl_pic);
        } else if (dto.getHandle_status().equals("2")) {
            holder.tv_if_dispose.setBackgroundResource(R.drawable.hlyj_pic);
        }
        holder.tv_warning_buy_time.setText(new StringBuilder().append("购买日期 : ").append(dto.getFund_buy_date()));
        // Code "000001" with short name "Fund A" gives "(000001)Fund A".
        holder.tv_warning_buy_fund.setText("(" + dto.getFund_code() + ")" + dto.getFund_short_name());
        // A value containing "-" is shown green through an HTML font tag, for example "-3.2"
        // becomes "盈亏 : -3.2%". Only the exact string "0" is shown in black plain text with
        // leading spaces; anything else, including "0.0", is shown red.
        if (dto.getProfit_losses().contains("-")) {
            String profit = "盈亏 : <font color='#13b471'>" + dto.getProfit_losses() + "%</font>";
            holder.tv_warning_Profit_and_loss.setText(Html.fromHtml(profit));
        } else if (dto.getProfit_losses().equals("0")) {
            holder.tv_warning_Profit_and_loss.setTextColor(context.getResources().getColor(R.color.black));
            holder.tv_warning_Profit_and_loss.setText("    盈亏 : " + dto.getProfit_losses() + "%");
        } else {
            String profit = "盈亏 : <font color='#af2318'>" + dto.getProfit_losses() + "%</font>";
            holder.tv_warning_Profit_and_loss.setText(Html.fromHtml(profit));
        }
        return convertView;
    }

    public void setData(List<EarningsWarningModel> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }


    /**
     * Caches the five row TextViews so getView avoids repeated findViewById calls.
     */
    class ViewHolder {
        TextView tv_client_name, tv_if_dispose,
                tv_warning_buy_time, tv_warning_buy_fund, tv_warning_Profit_and_loss;

    }
}
