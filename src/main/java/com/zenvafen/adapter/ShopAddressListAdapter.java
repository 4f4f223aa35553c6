/*
 * Lists the user's shipping addresses: each row shows the name, the phone and one address line
 * joined from province, city, county and street, plus two text buttons (bj_tv on the left, sc_tv
 * on the right) tinted with ChangeColorUtil's color. A tap on either button is passed to the
 * leftTextClick or rightTextClick callback given to the constructor, together with the row
 * position and the tapped TextView. setData swaps in a new list and redraws the rows.
 */
package com.zenvafen.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.model.ShopAddressModel;
import com.zenvafen.util.ChangeColorUtil;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ShopAddressListAdapter extends BaseAdapter {

    Context context;
    List<ShopAddressModel.AddresslistBean> list;
    leftTextClick leftClick;
    rightTextClick rightClick;
    /**
     * Shared by every getView call and overwritten on each one, so it only refers to the row being
     * bound at that moment.
     */
    ViewHolder holder;
    ChangeColorUtil changeColorUtil;

    public ShopAddressListAdapter(Context context, List<ShopAddressModel.AddresslistBean> list, leftTextClick leftClick, rightTextClick rightClick) {
        this.context = context;
        this.list = list;
        this.leftClick = leftClick;
        this.rightClick = rightClick;
        changeColorUtil = new ChangeColorUtil(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be set before any addresses arrive.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_zs_address_list_item, null);
            holder = new ViewHolder();
            holder.nick_tv = (TextView) view.findViewById(R.id.nick_tv);
            holder.phone_tv = (TextView) view.findViewById(R.id.phone_tv);
            holder.address_tv = (TextView) view.findViewById(R.id.address_tv);
            holder.bj_tv = (TextView) view.findViewById(R.id.bj_tv);
            holder.sc_tv = (TextView) view.findViewById(R.id.sc_tv);
            // The holder rides on the row as its tag, so a recycled row skips the findViewById
            // lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.nick_tv.setText(list.get(i).getName());
        holder.phone_tv.setText(list.get(i).getPhone());
        // The four parts are joined with no separator between them; a null part shows as the text
        // "null" by Java string joining.
        holder.address_tv.setText(list.get(i).getProvince_name() + list.get(i).getCity_name() + list.get(i).getCounty_name() + list.get(i).getAddress());

        holder.bj_tv.setTextColor(changeColorUtil.color());
        holder.sc_tv.setTextColor(changeColorUtil.color());

        // A fresh listener is attached on every bind and holds the current i, so a recycled row
        // reports the position it now shows, not the one it was first built for.
        holder.bj_tv.setOnClickListener(new setOnLeftClickListener(context, i, holder.bj_tv));
        holder.sc_tv.setOnClickListener(new setOnRightClickListener(context, i, holder.sc_tv));

        return view;
    }

    class ViewHolder {
        TextView nick_tv, phone_tv, address_tv, bj_tv, sc_tv;
    }

    class setOnLeftClickListener implements View.OnClickListener {

        Context context;
        TextView textView;
        int position;

        public setOnLeftClickListener(Context context, int position, TextView textView) {
            this.context = context;
            this.position = position;
            this.textView = textView;
        }

        @Override
        public void onClick(View view) {
            // Goes straight to the callback given to the constructor, so that callback must not be
            // null.
            leftClick.onLeftTextClick(position, textView);
        }
    }

    /**
     * Receives the tapped row's index in the current list and the left button itself.
     */
    public interface leftTextClick {
        public void onLeftTextClick(int position,TextView textView);
    }

    class setOnRightClickListener implements View.OnClickListener {

        Context context;
        TextView textView;
        int position;

        public setOnRightClickListener(Context context, int position, TextView textView) {
            this.context = context;
            this.position = position;
            this.textView = textView;
        }

        @Override
        public void onClick(View view) {
            rightClick.onRightTextClick(position, textView);
        }
    }

    public interface rightTextClick {
        public void onRightTextClick(int position,TextView textView);
    }

    public void setData(List<ShopAddressModel.AddresslistBean> list){
        this.list = list;
        // Makes the list bind its visible rows again from the new list.
        super.notifyDataSetChanged();
    }

}
