/*
 * Adapts a list of MessageProductSureBean items to listview_addproduct rows showing name, points,
 * plan and unit text plus a selection marker. Rows are recycled through a ViewHolder stored in
 * each view's tag.
 */
package com.zenvafen.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.Util;
import com.galrero.bean.MessageProductSureBean;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AddProductAdapter extends BaseAdapter {
    /**
     * Holder for the row being bound; reassigned on every getView call, so it only means something
     * inside that call.
     */
    ViewHolder holder;
	List<MessageProductSureBean> list;
	Context context;
	ChangeColorUtil changeColorUtil;

	public AddProductAdapter(Context context, List<MessageProductSureBean> list) {
		this.context = context;
		this.list = list;
		this.changeColorUtil=new ChangeColorUtil(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int id) {
		// The row id is the position itself.
		return id;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent, so the inflater does not apply the layout params of the
			// XML root.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_addproduct, null);
			holder = new ViewHolder();
			holder.product_name = (TextView) convertView.findViewById(R.id.product_name);
			holder.product_jifen = (TextView) convertView.findViewById(R.id.product_jifenw);
			holder.product_plan = (TextView) convertView.findViewById(R.id.product_planw);
			holder.product_danwei = (TextView) convertView.findViewById(R.id.product_danweiw);
			holder.product_alladd = (TextView) convertView.findViewById(R.id.product_alladd);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MessageProductSureBean model=list.get(position);
		holder.product_name.setText(model.getProduct_name());
		holder.product_jifen.setText(model.getProduct_jifen());
		holder.product_danwei.setText(model.getProduct_danwei());
		// A null or empty plan shows the "not set" placeholder instead of a blank cell.
		if(TextUtils.isEmpty(model.getProduct_plan())){
			holder.product_plan.setText("未设置");
		}else {
			holder.product_plan.setText(model.getProduct_plan());
		}

		// Type "1" marks a product already chosen, and its marker is drawn by Util.newColorPic
		// with the color from ChangeColorUtil. Any other type gets the plain not-added background.
		// getType must not return null.
		if (model.getType().equals("1")) {
			// 是否已经被选择加入自选
			Util.newColorPic(context, holder.product_alladd,
					R.drawable.yesselect, changeColorUtil.color());

		} else {

			holder.product_alladd.setBackgroundResource(R.drawable.product_noadd);

		}

		return convertView;
	}

	class ViewHolder {
        /** 商品的名字 */
        private TextView product_name;
        /** 商品的积分 */
        private TextView product_jifen;
        /** 商品的计划 */
        private TextView product_plan ;
        /** 商品的单位 */
        private TextView product_danwei;
        /**
         * Selection marker whose look follows the item's type.
         */
        private TextView product_alladd;

    }

}
