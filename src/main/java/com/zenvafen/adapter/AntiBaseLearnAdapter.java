/*
 * Binds course items to rows that show a round picture, title, creation time, a colored learner
 * count and a learned or not-learned badge. setData swaps the backing list and asks the list view
 * to redraw. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.zenvafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.AntiBaseListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 反诈基地  已学和未学
 * **/
public class AntiBaseLearnAdapter extends BaseAdapter {
	
	/**
	 * Holder for the row being bound; overwritten on every getView call.
	 */
	ViewHolder holder;
	
	Context context;
	List<AntiBaseListModel.JczsListBean> list;
	String type;
    ChangeColorUtil changeColorUtil;

    public AntiBaseLearnAdapter(Context context, List<AntiBaseListModel.JczsListBean> list, String type) {
		super();
		this.context = context;
		this.list = list;
		this.type = type;
        this.changeColorUtil = new ChangeColorUtil(context);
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
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		if (convertview == null) {
			convertview = LayoutInflater.from(context).inflate(
					R.layout.activity_anti_base_learn_item, null);
			holder = new ViewHolder();
			holder.iv_image = (CircleImageView) convertview.findViewById(R.id.iv_image);
			holder.tv_title = (TextView) convertview.findViewById(R.id.tv_title);
			holder.tv_time = (TextView) convertview.findViewById(R.id.tv_time);
			holder.tv_number = (TextView) convertview.findViewById(R.id.tv_number);
			holder.tv_state = (TextView) convertview.findViewById(R.id.tv_state);
			convertview.setTag(holder);
		} else {
			holder = (ViewHolder) convertview.getTag();
		}
		AntiBaseListModel.JczsListBean bean = list.get(position);
		ImageLoader.getInstance().displayImage(bean.getPic_path(),holder.iv_image, MyApplication.getInstance().getOptions(), null);
		holder.tv_title.setText(bean.getTitle());
		holder.tv_time.setText(bean.getCreatetime());
		// The count is wrapped in a font tag colored with ChangeColorUtil's color string. For
		// example, a count of 12 renders "12" in that color, followed by the plain suffix.
		holder.tv_number.setText(Html.fromHtml("<font color='"+changeColorUtil.getColors()+"'>"+bean.getSl()+"</font>人已学"));
        // The badge background is rebuilt on every bind by passing black and 15dp converted to
        // pixels to BitmapDra. Its alpha is then set to 125 of 255, about 49% opaque.
        ChangeColorUtil.BitmapDra(holder.tv_state, ContextCompat.getColor(context,R.color.black), DensityUtil.dip2px(context,15));
        holder.tv_state.getBackground().setAlpha(125);
        // Only status "2" reads as learned; null or any other value shows not learned. Comparing
        // from the literal keeps a null status from throwing.
        if ("2".equals(bean.getCourse_status())){
            holder.tv_state.setText("已学");
        }else {
            holder.tv_state.setText("未学");
        }
		return convertview;
	}
    /**
     * Stores the caller's list reference directly, so later changes to that list show up after the
     * next notify.
     */
    public void setData(List<AntiBaseListModel.JczsListBean> lst){
        this.list=lst;
        this.notifyDataSetChanged();
    }

	class ViewHolder {
	
		CircleImageView iv_image; //图片
		TextView tv_title;//标题
		TextView tv_time;//上传时间
		TextView tv_number;//学习人数
        TextView tv_state;//已学、未学
	}

}
