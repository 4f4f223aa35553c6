/*
 * Shows a bottom-anchored, full-width dialog that holds a grid of icon entries and a separate text
 * view, built from a list of IconModel. The constructor inflates the layout, sizes and places the
 * window, then attaches an inner adapter over the shared icon list to the grid. A grid tap passes
 * the tapped model to the listener set through setItemLister. A tap on the text view goes to the
 * listener set through setClickLister. Either way the dialog then dismisses itself, so a tap with
 * no listener set only closes it.
 */
package com.weltevel.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevel.R;
import com.ralnenor.share.IconModel;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

public class UmengDialog extends Dialog implements
        AdapterView.OnItemClickListener, View.OnClickListener {

    private List<IconModel> icon = new ArrayList<IconModel>();
    private Context mContext;
    private View view;

    private GridView grid;
    private TextView quxiao;

    /**
     * A theme id of 0 makes Dialog fall back to the context's default dialog theme.
     */
    public UmengDialog(Context context, ArrayList<IconModel> arrayList) {
        this(context, 0, arrayList);
    }

    public UmengDialog(Context context, int themeId, List<IconModel> icon) {
        super(context, themeId);
        mContext = context;
        // The list is kept by reference, so the adapter reads whatever this list holds when the
        // grid draws.
        this.icon = icon;
        view = LayoutInflater.from(mContext).inflate(
                R.layout.umeng_share_dialog, null);
        // This must be assigned before the text view below reads its color, even though the field
        // is declared at the bottom of the class.
        changeColorUtil = new ChangeColorUtil(context);
        setContentView(view);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width equals the full display width in pixels. With bottom gravity, the dialog spans
        // the screen edge to edge along the bottom.
        params.width = 1 * display.getWidth();
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(
                R.style.umeng_socialize_popup_dialog_anim);

        grid = (GridView) view.findViewById(R.id.umeng_dialog__grid);
        // The adapter is an inner class, so it reads this dialog's icon list and context directly.
        grid.setAdapter(new IconAdapter());
        grid.setOnItemClickListener(this);
        quxiao = (TextView) view.findViewById(R.id.quxiao);
        quxiao.setTextColor(changeColorUtil.color());
        quxiao.setOnClickListener(this);
        quxiao.setTextColor(changeColorUtil.color());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    public void setcancle() {
        dismiss();
    }

    /**
     * The position indexes straight into the icon list, so the model passed on is the one drawn in
     * that cell. The dialog dismisses after every tap, whether or not a listener is set.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
            long arg3) {

        if (null != itemLister) {
            itemLister
                    .OnItemClick(arg0, arg1, position, arg3, icon.get(position));
        }
        dismiss();
    }

    private OnListItemClickListener itemLister;

    public void setItemLister(OnListItemClickListener listener) {
        itemLister = listener;
    }

    /**
     * The last argument receives the IconModel at the tapped position, typed as Object, so callers
     * must cast it back.
     */
    public interface OnListItemClickListener extends EventListener {
        void OnItemClick(AdapterView<?> arg0, View arg1, int position,
                long arg3, Object otherObject);
    };

    public class IconAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            return icon.size();
        }

        @Override
        public Object getItem(int position) {

            return icon.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so an id carries no meaning beyond the cell's index.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            IconModel model = icon.get(position);

            // This is the holder pattern. A new cell inflates the item layout once and caches its
            // image and text views in the tag. A recycled cell reuses those cached views instead
            // of looking them up again.
            Hodler hodler = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_umeng_grid, null);
                hodler = new Hodler();
                hodler.img = (ImageView) convertView
                        .findViewById(R.id.item_umeng_img);
                hodler.tx = (TextView) convertView
                        .findViewById(R.id.item_umeng_tx);
                convertView.setTag(hodler);
            } else {
                hodler = (Hodler) convertView.getTag();
            }

            hodler.tx.setText(model.getTitle());

            // Types 3 to 6 each choose one drawable, and any other type sets no image in this
            // call. For example, a model of type 5 gets umeng_socialize_wxcircle.
            switch (model.getType()) {

                case 3:
                    hodler.img.setImageResource(R.drawable.umeng_socialize_qq_on);
                    break;

                case 4:
                    hodler.img.setImageResource(R.drawable.umeng_socialize_wechat);
                    break;

                case 5:
                    hodler.img.setImageResource(R.drawable.umeng_socialize_wxcircle);
                    break;

                case 6:
                    hodler.img.setImageResource(R.drawable.fabugonggao);
                    break;
            }


            return convertView;
        }

    }

    public class Hodler {
        public ImageView img;
        public TextView tx;
    }

    /**
     * This holds a View.OnClickListener, not the nested OnClickListener interface below. Only a
     * text view click reaches it.
     */
    private View.OnClickListener clickListener;

    public void setClickLister(View.OnClickListener listener) {
        clickListener = listener;
    }

    public interface OnClickListener extends EventListener {
        void onClick(View view);
    };

    /**
     * Only the text view registers this dialog as its click listener, so v is that view. The
     * dialog dismisses after forwarding the click.
     */
    @Override
    public void onClick(View v) {
        if (null != clickListener) {
            clickListener.onClick(v);
        }
        dismiss();
    }
    ChangeColorUtil changeColorUtil;
}
