/*
 * Binds comment rows, showing each row's avatar, nickname (with a reply target when there is one),
 * text, like state and count, and a best-answer badge. Taps go back to the owner in two ways. A
 * tap on the comment text or like icon sends a message to the Handler given as mhander. A tap on
 * the action area calls updataList.updataAdapter. The type string passed at construction picks how
 * the action area looks: "1" turns it into a reply button, and "10" hides it. reloadData swaps in
 * a new list and redraws.
 */
package com.fenvilor.activity;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.CircleImageView;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private List<getDiscussDetailModel> list;
    private Context context;
    private LayoutInflater inflater;
    private Handler handler;
    private int resourceId;
    ChangeColorUtil changeColorUtil;
    MyApplication application;
    updataList lists;
    String type;
    public CommentAdapter(Context context, List<getDiscussDetailModel> list,
                          int resourceId, Handler mhander, Handler handler, updataList listener,String type) {
        this.list = list;
        this.context = context;
        // Row click messages go to the mhander argument; the last Handler parameter is not stored.
        this.handler = mhander;
        this.resourceId = resourceId;
        this.lists = listener;
        this.type=type;
        inflater = LayoutInflater.from(context);
        changeColorUtil=new ChangeColorUtil(context);
        application=(MyApplication)context.getApplicationContext();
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(resourceId, null);
            holder.commentItemImg = (CircleImageView) convertView
                    .findViewById(R.id.commentItemImg);
            holder.commentNickname = (TextView) convertView
                    .findViewById(R.id.commentNickname);
            holder.commentItemContent = (TextView) convertView
                    .findViewById(R.id.commentItemContent);
            holder.dian_text = (TextView) convertView.findViewById(R.id.dian_text);
            holder.dashang = (ImageView) convertView.findViewById(R.id.dashang);
            holder.dashang_tetx = (TextView) convertView.findViewById(R.id.dashang_text);
            holder.isbest = (TextView) convertView.findViewById(R.id.isbest);
            holder.linear=(LinearLayout)convertView.findViewById(R.id.linear);
            holder.dian = (TextView) convertView.findViewById(R.id.dian);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rows with no image path show the built-in default avatar; otherwise the path is appended
        // to the image host.
        if (TextUtils.isEmpty(list.get(position).getMemimg())) {
            holder.commentItemImg.setImageResource(R.drawable.moren_touxiang);
        } else {
            ImageLoader.getInstance().displayImage("http://img.app.example/"+ list.get(position).getMemimg(), holder.commentItemImg, application.getOptions(),null);
        }
        // Treats both an empty value and the literal text "null" as no reply target, showing only
        // the author's name; otherwise the author and target are joined by a reply marker.
        if (TextUtils.isEmpty(list.get(position).getTo_memno()) || list.get(position).getTo_memno().toString().equals("null")) {
            holder.commentNickname.setText(list.get(position).getMemno());
        } else {
            holder.commentNickname.setText(list.get(position).getMemno() + "  回复  " + list.get(position).getTo_memno());
        }
        holder.commentItemContent.setText(list.get(position).getComment());

        // An isclickgood of 1 shows the tinted liked icon; any other value shows the grey one.
        if (list.get(position).getIsclickgood() == 1) {
            Util.newColorPic(context, holder.dian, R.drawable.newgood_h, changeColorUtil.color());
        } else {
            holder.dian.setBackgroundResource(R.drawable.newgood_hui);
        }
        if (list.get(position).getIsbest().equals("1")) {
            holder.isbest.setVisibility(View.VISIBLE);
        } else {
            holder.isbest.setVisibility(View.GONE);
        }
        // Prefixing "" turns the count into a String; passing the int straight to setText would
        // make it look up a string resource with that id.
        holder.dian_text.setText("" + list.get(position).getClickgoodcount());
        // New listeners are made on every bind so a recycled row always reports its current
        // position and like state.
        CommentAdapter.TextviewClickListener listener = new CommentAdapter.TextviewClickListener(position);
        holder.commentItemContent.setOnClickListener(listener);
        CommentAdapter.TextviewClickListener listener1 = new CommentAdapter.TextviewClickListener(position, list.get(position).getIsclickgood(), holder.dian);
        holder.dian.setOnClickListener(listener1);
        holder.linear.setOnClickListener(new setOnClickListener(context,position,holder.linear));
        // Type "1" makes the action area a reply button by swapping in the comment icon and the
        // reply label.
        if(type.equals("1")){
            holder.linear.setVisibility(View.VISIBLE);
            holder.dashang.setBackgroundResource(R.drawable.pinglun_new_pic);
            holder.dashang_tetx.setText("回复");
        }
        // Only type "10" hides the action area; every other type, "1" included, leaves it visible.
        if (type.equals("10")) {
            holder.linear.setVisibility(View.GONE);
        }else {
            holder.linear.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Forwards the row position and its action area to the updataList callback.
     */
    class setOnClickListener implements View.OnClickListener{
        Context context;
        int position;
        LinearLayout textView;
        public setOnClickListener(Context context,int position,LinearLayout textView){
            this.context=context;
            this.position=position;
            this.textView=textView;
        }

        @Override
        public void onClick(View v) {
            lists.updataAdapter(position,textView);
        }
    }

    /**
     * Replaces the backing list and refreshes, so the caller can pass a new list rather than
     * changing the old one.
     */
    public void reloadData(List<getDiscussDetailModel> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    private final class TextviewClickListener implements View.OnClickListener {
        private int position;
        private int isclick;
        private TextView textView;

        public TextviewClickListener(int i) {
            position = i;
        }

        public TextviewClickListener(int i, int j, TextView textView) {
            position = i;
            isclick = j;
            this.textView = textView;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.commentItemContent:
                    // Message 10 carries the row position boxed as an Integer in obj.
                    handler.sendMessage(handler.obtainMessage(10, position));
                    break;
                case R.id.dian:
                    // Message 11 carries the position in arg1, the like state from bind time in
                    // arg2 and the like icon view in obj, so the handler can toggle the right row.
                    handler.sendMessage(handler.obtainMessage(11, position, isclick, textView));
                    break;
            }
        }
    }

    private final class ViewHolder {
        public CircleImageView commentItemImg;
        public TextView commentNickname, commentItemContent, dian_text, dashang_tetx, isbest;
        public ImageView dashang;
        public TextView dian;
        public LinearLayout linear;
    }

    public interface updataList {
        /**
         * Called with the row position and the row's action area when that area is tapped.
         */
        void updataAdapter(int position, LinearLayout textView);
    }
}
