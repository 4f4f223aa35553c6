/*
 * Sets up a full-width dialog at the bottom of the screen holding a grid of gifts, the points
 * text, and the send, buy and combo buttons; the caller supplies every click listener. A combo is
 * driven from outside in steps: setVisibility swaps send for the combo button, setadd and setText
 * show the gift, its count and the ticks left, and setItemListerEn and setClickListerEn block
 * choosing and sending. setGone undoes all of that. The highlighted gift is kept as a one-based
 * position string that the grid adapter compares against.
 */
package com.weltevel.view;

import android.app.Dialog;
import android.content.Context;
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

import com.ralnenor.share.IconModel;
import com.weltevel.R;
import com.weltevel.model.GiftListModel;
import com.weltevel.utils.ChangeColorUtil;

import java.util.EventListener;
import java.util.List;

/**
 * Bottom sheet for sending gifts in a live room: a grid of the gifts (name and price in points),
 * the member's points, "send", "buy points" and the combo button ("连发") that shows the ticks
 * left while a combo is running.
 */
public class LianDialog extends Dialog implements AdapterView.OnItemClickListener {
    private final Context mContext;
    private final List<IconModel> icon;
    private final List<GiftListModel> gifts;
    private final GridView grid;
    private final TextView jinmi_count;
    private final TextView tv_buyjinmi;
    private final TextView send;
    private final TextView lianfa;
    private final TextView number_add;
    private final ChangeColorUtil changeColorUtil;
    /**
     * One-based position of the chosen gift, as text; the empty default matches no cell, so
     * nothing is highlighted.
     */
    private String selected = "";
    /**
     * While this is false, grid taps are dropped before they reach the listener.
     */
    private boolean itemsEnabled = true;
    private OnListItemClickListeners itemLister;

    public LianDialog(Context context, int themeId, List<IconModel> icon, List<GiftListModel> gifts, int count) {
        super(context, themeId);
        mContext = context;
        this.icon = icon;
        this.gifts = gifts;
        changeColorUtil = new ChangeColorUtil(context);
        View view = LayoutInflater.from(context).inflate(R.layout.umeng_share_dialogs, null);
        setContentView(view);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window spans the whole display width, and the gravity below pins it to the bottom.
        params.width = display.getWidth();
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
        grid = (GridView) view.findViewById(R.id.umeng_dialog__grid);
        // count sets only the number of columns; the cells come from icon.
        grid.setNumColumns(count);
        grid.setAdapter(new GiftAdapter());
        grid.setOnItemClickListener(this);
        jinmi_count = (TextView) view.findViewById(R.id.jinmi_count);
        tv_buyjinmi = (TextView) view.findViewById(R.id.tv_buyjinmi);
        send = (TextView) view.findViewById(R.id.send);
        lianfa = (TextView) view.findViewById(R.id.lianfa);
        number_add = (TextView) view.findViewById(R.id.number_add);
        send.setBackgroundColor(changeColorUtil.color());
        // The combo button and the combo count stay hidden until a combo starts.
        lianfa.setVisibility(View.GONE);
        number_add.setVisibility(View.GONE);
    }

    /** The member's points as shown. */
    public void setJMText(String text) {
        jinmi_count.setText(text);
    }

    public void setItemListersuccess(OnListItemClickListeners listener) {
        itemLister = listener;
    }

    /** Marks gift "1".."5" (grid position + 1) as chosen. */
    public void changeItemBac(String position) {
        // Storing the choice and redrawing the grid repaints every visible cell's background
        // against it; for example, "3" highlights position 2.
        selected = position;
        ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
    }

    public void setClickLister(View.OnClickListener listener) {
        send.setOnClickListener(listener);
    }

    public void setLFClickLister(View.OnClickListener listener) {
        lianfa.setOnClickListener(listener);
    }

    public void setBuyClickLister(View.OnClickListener listener) {
        tv_buyjinmi.setOnClickListener(listener);
    }

    /** Shows the running combo: gift type (chosen + 5) and how many were sent so far. */
    public void setadd(String type, String count) {
        // The combo type is the one-based gift position plus 5, so type "8" gives index 2, the
        // third gift's title. An index outside icon leaves the name empty, and a non-numeric type
        // throws NumberFormatException.
        int index = Integer.parseInt(type) - 6;
        String name = index >= 0 && index < icon.size() ? icon.get(index).getTitle() : "";
        number_add.setText(name + " x" + count);
        number_add.setVisibility(View.VISIBLE);
    }

    /** The combo button comes up in place of "send". */
    public void setVisibility() {
        send.setVisibility(View.GONE);
        lianfa.setVisibility(View.VISIBLE);
    }

    /** Ticks left in the combo, shown on the combo button. */
    public void setText(String text) {
        // The tick count goes on a second line under the combo label.
        lianfa.setText("连发\n" + text);
    }

    /** No other gift can be chosen while a combo runs. */
    public void setItemListerEn() {
        itemsEnabled = false;
    }

    /** "send" takes no taps while a combo runs. */
    public void setClickListerEn() {
        send.setClickable(false);
    }

    /** The combo is over: back to choosing and sending. */
    public void setGone() {
        lianfa.setVisibility(View.GONE);
        number_add.setVisibility(View.GONE);
        send.setVisibility(View.VISIBLE);
        // Clickability and grid taps are restored here, reversing setClickListerEn and
        // setItemListerEn.
        send.setClickable(true);
        itemsEnabled = true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemsEnabled && itemLister != null) {
            // The listener gets the IconModel at the tapped position as its last argument.
            itemLister.OnItemClick(parent, view, position, id, icon.get(position));
        }
    }

    public interface OnListItemClickListeners extends EventListener {
        void OnItemClick(AdapterView<?> parent, View view, int position, long id, Object object);
    }

    class GiftAdapter extends BaseAdapter {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_umeng_grids, null);
            }
            ImageView img = (ImageView) convertView.findViewById(R.id.item_umeng_img);
            TextView tx = (TextView) convertView.findViewById(R.id.item_umeng_tx);
            IconModel model = icon.get(position);
            // A price line is added only when gifts has an entry at the same position; the newline
            // puts it under the name.
            String price = position < gifts.size() ? "\n" + gifts.get(position).getGold_amt() + "积分" : "";
            tx.setText(model.getTitle() + price);
            // The picture is chosen by the icon's type; types not listed here set no picture, so a
            // reused cell keeps its earlier one.
            switch (model.getType()) {
                case 0:
                    img.setImageResource(R.drawable.hua_two);
                    break;
                case 3:
                    img.setImageResource(R.drawable.momoda_two_zb);
                    break;
                case 4:
                    img.setImageResource(R.drawable.heika);
                    break;
                case 5:
                    img.setImageResource(R.drawable.jicao);
                    break;
                case 6:
                    img.setImageResource(R.drawable.syyf);
                    break;
                default:
                    break;
            }
            // Every cell sets its background on each bind, translucent black for the chosen one
            // and transparent otherwise, so a reused cell drops an old highlight.
            convertView.setBackgroundColor((position + 1 + "").equals(selected) ? 0x33000000 : 0);
            return convertView;
        }
    }
}
