/*
 * Renders one row per member bean with the memno text and an avatar, either loaded with
 * ImageLoader or a default drawable. A score view is shown only when the member's is_evaluate
 * value is "1". Rows reuse views through a ViewHolder kept in the view tag, and setData swaps in a
 * new list and refreshes.
 */
package com.ralnenor.ceping;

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
import com.zenvafen.application.MyApplication;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class StudentAdapter extends BaseAdapter {
    Context context;
    List<getMemListBean> list = new ArrayList<>();
    MyApplication application;
    public StudentAdapter(Context context, List<getMemListBean> list) {
        this.context = context;
        this.list = list;
        // The cast requires the app's Application class to be MyApplication; its getOptions
        // supplies the image display options used in getView.
        application = (MyApplication) context.getApplicationContext();
    }

    @Override
    public int getCount() {
        // A null list, which setData can pass in, counts as zero rows.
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.student_item, null);
            holder = new ViewHolder();
            holder.student_name = (TextView) view.findViewById(R.id.student_name);
            holder.score = (TextView) view.findViewById(R.id.score);
            holder.student_image = (CircleImageView) view.findViewById(R.id.student_image);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.student_name.setText(list.get(i).getMemno());
        // Both branches set the image, and the score visibility below is set both ways, so a
        // recycled row gets its avatar and score state reset instead of keeping the previous
        // member's.
        if (TextUtils.isEmpty(list.get(i).getMemimg())) {
            holder.student_image.setImageResource(R.drawable.moren_touxiang);
        } else {
            ImageLoader.getInstance().displayImage("http://images.example/" + list.get(i).getMemimg(), holder.student_image
                    , application.getOptions());
        }

        // Compared as a string: anything other than exactly "1" hides the score view.
        if (list.get(i).getIs_evaluate().equals("1")) {
            holder.score.setVisibility(View.VISIBLE);
        } else {
            holder.score.setVisibility(View.GONE);
        }

        return view;
    }

    class ViewHolder{
        TextView student_name,score;
        CircleImageView student_image;
    }

    public void setData(List<getMemListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
