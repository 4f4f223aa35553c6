package com.ralnenor.shapan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.Util;

import java.util.List;

/**
 * @ClassName: SelectGroupAdapter.java <br>
 * @Description: 选择分组适配器
 * 
 */
public class SelectGroupAdapter extends BaseAdapter {
	// 上下文
	Context context;
	// 赋值
	List<GetGroupListBean> list;
	
	// 获得颜色
	ChangeColorUtil changeColorUtil;
	/**
	 * 选中
	 */
	private int selectItem = -1;

	/**
	 * @Title: SelectGroupAdapter <br>
	 * @Description: 构造函数，赋值
	 * @param context
	 * @param aAccountsPayables
	 */
	public SelectGroupAdapter(Context context, List<GetGroupListBean> aAccountsPayables ) {
		this.context = context;
		this.list = aAccountsPayables;
		changeColorUtil=new ChangeColorUtil(context);
	}

	/**
	 * @Title: getCount <br>
	 * @Description: 获得数量
	 * @return
	 */
	@Override
	public int getCount() {
		// 如果没有值，返回0，否则，返回数量
		return list == null ? 0 : list.size();
	}

	/**
	 * @Title: getItem <br>
	 * @Description: 获得条目
	 * @param position
	 * @return
	 */
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * @Title: getItemId <br>
	 * @Description: 获得id
	 * @param position
	 * @return
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}


	/**
	 * @Title: getView <br>
	 * @Description: 获得内容
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// 页面加载
			convertView = LayoutInflater.from(context).inflate(R.layout.selectgroup_item, null);
			holder = new ViewHolder();
			holder.tv_choose_group = (TextView) convertView.findViewById(R.id.tv_choose_group);
			holder.tv_choose_group_pic = (TextView) convertView.findViewById(R.id.tv_choose_group_pic);
			
			// 设置tag值
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 获得list
		final GetGroupListBean getgroupl = list.get(position);
		// 赋值
		holder.tv_choose_group.setText(getgroupl.getGroup_name().toString());
		
		if (position == selectItem) {
			 Util.newColorPic(context, holder.tv_choose_group_pic, R.drawable.register_radiobutton, changeColorUtil.color());
		}else{
			holder.tv_choose_group_pic.setBackgroundResource(R.drawable.register_radiobuttons);
		}
		// 返回控件
		return convertView;
	}
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	/**
	 * @ClassName: ViewHolder <br>
	 * @Description: 控件
	 * 
	 */
	public class ViewHolder {
		TextView tv_choose_group;
		TextView tv_choose_group_pic;
		

	}

}
