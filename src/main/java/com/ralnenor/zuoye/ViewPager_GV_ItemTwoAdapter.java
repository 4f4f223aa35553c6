/*
 * Feeds one page of a paged grid of file items, each cell showing two images chosen from a bean's
 * fields. The four-argument constructor copies the items from the page's first one to the end of
 * the list, and getCount() limits what the grid shows to one full page or the remainder on the
 * last page. getView() reuses cells through a ViewHolder and clears both backgrounds before
 * choosing new ones.
 */
package com.ralnenor.zuoye;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Quarovex.R;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ViewPager_GV_ItemTwoAdapter extends BaseAdapter{
	private Context context;
	private List<ZuoyeDetailGridviewBean> list_info;
	private int index;
	private int pageItemCount;
    private int totalSize;//记录数据总数
	public ViewPager_GV_ItemTwoAdapter(Context context, List<?> list_info){
		this.context=context;
		// The list is kept as given, and its elements are cast to the bean type only when they are
		// read.
		this.list_info= (List<ZuoyeDetailGridviewBean>) list_info;
	}
	public ViewPager_GV_ItemTwoAdapter(Context context, List<?> list_info, int index, int pageItemCount){
		this.context=context;
        this.index = index;
        this.pageItemCount = pageItemCount;
		this.list_info= new ArrayList<ZuoyeDetailGridviewBean>();

        totalSize=  list_info.size();

        // 从当前页的第一项开始取数据
        for(int i=index*pageItemCount;i<list_info.size();i++){
            this.list_info.add((ZuoyeDetailGridviewBean)list_info.get(i));
        }
	}
	@Override
	public int getCount() {
		// flag is the number of full pages. Example: 20 items and 8 per page give flag 2; pages 0
		// and 1 show 8 and page 2 shows 20 - 16 = 4. With 16 items, page index 2 would show 0.
		int flag = totalSize / pageItemCount;
        if (index == flag) {
             return totalSize - pageItemCount * index;
        } else {
             return pageItemCount;
         }
	}

	@Override
	public Object getItem(int position) {
		return list_info.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position within this page, not within the whole list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder =null;
		if(convertView==null){
			holder =new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.channel_gridview_itemtwo, null);
			holder.image_zuoye_two=(ImageView) convertView.findViewById(R.id.image_zuoye_two);
			holder.image_zuoye_below_two=(ImageView) convertView.findViewById(R.id.image_zuoye_below_two);
			convertView.setTag(holder);	
			
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		 ZuoyeDetailGridviewBean info = list_info.get(position);
		// A recycled cell still carries the previous item's images, so both are cleared first.
		holder.image_zuoye_two.setBackgroundResource(0);
		holder.image_zuoye_below_two.setBackgroundResource(0);
		if(!TextUtils.isEmpty(info.getFile_type_name())){
			// A non-empty type name alone turns on the upper image; its text is not shown.
			holder.image_zuoye_two.setBackgroundResource(R.drawable.wenjian_suoluo);
		}

		// Codes "1" to "7" each pick one drawable for the lower image. Any other code leaves it
		// without a background.
		if( !TextUtils.isEmpty(info.getSingle_file_type())){
			if("1".equals(info.getSingle_file_type())){

				holder.image_zuoye_below_two.setBackgroundResource(R.drawable.word_pic);
			}


			if("3".equals(info.getSingle_file_type())){

				holder.image_zuoye_below_two.setBackgroundResource(R.drawable.ppt_pic);
			}


			if("2".equals(info.getSingle_file_type())){

				holder.image_zuoye_below_two.setBackgroundResource(R.drawable.excel_pic);
			}
			if("4".equals(info.getSingle_file_type())){

				holder.image_zuoye_below_two.setBackgroundResource(R.drawable.pdf);
			}

			if("5".equals(info.getSingle_file_type())){

				holder.image_zuoye_below_two.setBackgroundResource(R.drawable.yinyue_pic);
			}
			if("6".equals(info.getSingle_file_type())){

				holder.image_zuoye_below_two.setBackgroundResource(R.drawable.shipin_pic);
			}
			if("7".equals(info.getSingle_file_type())){

				holder.image_zuoye_below_two.setBackgroundResource(R.drawable.tupian_pic);
			}

		}
		return convertView;
	}
	class ViewHolder {
		 ImageView image_zuoye_two;
		 ImageView image_zuoye_below_two;
	}

}
