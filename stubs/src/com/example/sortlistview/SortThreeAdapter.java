/*
 * Stand-in for the sortlistview sample library (not served by any registry): the letter-sorted
 * member list of the "choose students" screen. Each row shows the name, under a letter header on
 * the first row of each letter, and is ticked when the member's type is "1" (when the list's type
 * is "0", the selectable mode).
 */
package com.example.sortlistview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;

public class SortThreeAdapter extends BaseAdapter implements SectionIndexer {

    private final Context context;
    private final List<SortModel> list;
    private final String type;

    public SortThreeAdapter(Context context, List<SortModel> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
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

    private static final class Row {
        TextView letter;
        TextView name;
        CheckBox tick;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Row row;
        if (view == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            row = new Row();
            row.letter = new TextView(context);
            row.letter.setBackgroundColor(Color.parseColor("#eeeeee"));
            layout.addView(row.letter);
            LinearLayout line = new LinearLayout(context);
            line.setGravity(Gravity.CENTER_VERTICAL);
            row.name = new TextView(context);
            row.tick = new CheckBox(context);
            row.tick.setClickable(false);
            row.tick.setFocusable(false);
            line.addView(row.name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            line.addView(row.tick);
            layout.addView(line);
            layout.setTag(row);
            view = layout;
        } else {
            row = (Row) view.getTag();
        }
        SortModel model = list.get(position);
        if (position == getPositionForSection(getSectionForPosition(position))) {
            row.letter.setVisibility(View.VISIBLE);
            row.letter.setText(model.getSortLetters());
        } else {
            row.letter.setVisibility(View.GONE);
        }
        row.name.setText(model.getMem_group_name());
        row.tick.setVisibility("0".equals(type) ? View.VISIBLE : View.GONE);
        row.tick.setChecked("1".equals(model.getType()));
        return view;
    }

    @Override
    public int getSectionForPosition(int position) {
        String letters = list.get(position).getSortLetters();
        return letters == null || letters.isEmpty() ? '#' : letters.charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String letters = list.get(i).getSortLetters();
            if (letters != null && !letters.isEmpty() && Character.toUpperCase(letters.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
