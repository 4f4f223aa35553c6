/*
 * Binds a list of MyKHModel records to rows of a ListView, one row per record, and reuses inflated
 * rows through a ViewHolder stored in each row's tag. The list is held by reference, so the rows
 * show whatever the caller's list contains when the ListView next asks for them.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.jalvibex.model.MyKHModel;

import java.util.List;

public class FundManageRightAdapter extends BaseAdapter{
		List<MyKHModel> list;
		Context context;
		public FundManageRightAdapter(Context context,List<MyKHModel> list)
		{
			this.context=context;
			this.list=list;
		}
		@Override
		public int getCount() {
			// A null list counts as empty, so the ListView shows no rows instead of failing.
			return list==null?0:list.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder=null;
			// Inflation and the findViewById lookups run only when no recycled row is offered,
			// because a recycled row already carries its holder in its tag.
			if(convertView == null){
				convertView=LayoutInflater.from(context).inflate(R.layout.activity_fundmanage_right_listview, null);
				holder=new ViewHolder();
				holder.tv_fundnum=(TextView) convertView.findViewById(R.id.tv_fundnum);//产品代码
				holder.tv_market_value=(TextView) convertView.findViewById(R.id.tv_market_value);//市值
				holder.tv_profit_and_loss=(TextView) convertView.findViewById(R.id.tv_profit_and_loss);//盈亏
				holder.tv_buy_time=(TextView) convertView.findViewById(com.jalvibex.R.id.tv_buy_time);//成本
				holder.tv_buy_money=(TextView) convertView.findViewById(com.jalvibex.R.id.tv_buy_money);//日期
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
		    }
			MyKHModel model = list.get(position);
			holder.tv_fundnum.setText(model.getFund_cnt());
			holder.tv_market_value.setText(model.getMarket_value());
			// Any minus sign in the profit text picks the #64cb3f color, so "-3.2" gets that color
			// while "3.2" or "0" gets #ff0000. Html.fromHtml turns the font tag into a colored
			// span on the TextView.
			if(model.getProfits().contains("-")){
				holder.tv_profit_and_loss.setText(Html.fromHtml("<font color='#64cb3f'>"+model.getProfits()+"</font>"));
			}else{
				holder.tv_profit_and_loss.setText(Html.fromHtml("<font color='#ff0000'>"+model.getProfits()+"</font>"));
			}
			holder.tv_buy_time.setText(model.getFund_buy_amt());
			holder.tv_buy_money.setText(model.getFund_buy_date());
			return convertView;
	    }
		class ViewHolder {
			TextView tv_add_up;
			TextView tv_buy_share;
			TextView tv_sale_money;
			TextView tv_sale_share;
			TextView tv_fundnum;
			TextView tv_market_value;
			TextView tv_profit_and_loss;
			TextView tv_buy_time;
			TextView tv_buy_money;
		}
}
