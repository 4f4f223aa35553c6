/*
 * Binds hotListBean items to list rows that show a title, a brief, a teacher name, a creation time
 * and a round image. Rows are recycled through a ViewHolder kept in each row's tag. Images load
 * asynchronously through the Universal Image Loader singleton, using display options from
 * MyApplication. The list passed in is used directly, so the caller and the adapter see the same
 * items.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.view.util.CircleImageView;
import com.galrero.bean.hotListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FinancebulletinAdapter extends BaseAdapter {

    Context context;
    List<hotListBean> list;
    MyApplication application;
    public FinancebulletinAdapter(Context context, List<hotListBean> list) {
        this.context = context;
        this.list = list;
        // The application context must be a MyApplication, or this cast throws ClassCastException.
        application=(MyApplication)context.getApplicationContext();
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of failing.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        FinancebulletinAdapter.ViewHolder viewHolder;
        // A recycled row is reused only if its tag holds a holder; otherwise a fresh row is
        // inflated and its child views are looked up once.
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (FinancebulletinAdapter.ViewHolder) convertView.getTag();
        }else {
            convertView = LayoutInflater.from(context).inflate(R.layout.financebullet_listview, null);
            viewHolder = new FinancebulletinAdapter.ViewHolder();
            viewHolder.wenzhang_title = (TextView) convertView
                    .findViewById(R.id.wenzhang_titletwo);
            viewHolder.wenzhang_content = (TextView) convertView
                    .findViewById(R.id.wenzhang_contenttwo);
            viewHolder.wenzhang_mome = (TextView) convertView
                    .findViewById(R.id.wenzhang_mometwo);
            viewHolder.wenzhang_time = (TextView) convertView
                    .findViewById(R.id.wenzhang_timetwo);
            viewHolder.wenzhang_image = (CircleImageView) convertView
                    .findViewById(R.id.wenzhang_imagetwo);
            convertView.setTag(viewHolder);
        }
        hotListBean data = list.get(position);
        viewHolder.wenzhang_title.setText(data.getTitle());
        viewHolder.wenzhang_content.setText(data.getCourse_brief());
        viewHolder.wenzhang_mome.setText(data.getTeacher_name());
        viewHolder.wenzhang_time.setText(data.getCreate_time());
        if (!TextUtils.isEmpty(data.getPic_path())) {
            // pic_path is joined after a fixed host prefix to form the full image address.
            ImageLoader.getInstance().displayImage("http://images.example/" + data.getPic_path(),
                    viewHolder.wenzhang_image, application.getOptions(), null);
        } else {
            // A recycled row may still show, or still be loading, the previous item's image.
            // Cancelling the pending load and clearing the drawable leaves a picture-less item
            // blank.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.wenzhang_image);
            viewHolder.wenzhang_image.setImageDrawable(null);
        }
        return convertView;
    }
    public void reloadData(List<hotListBean> list) {
        // Swaps in the new list reference and redraws. When it is given the list it already holds,
        // as the activity does, only the redraw has an effect.
        this.list = list;
        notifyDataSetChanged();
    }
    class ViewHolder {
        TextView wenzhang_title,wenzhang_content,wenzhang_mome,wenzhang_time;
        CircleImageView wenzhang_image;
    }

}
