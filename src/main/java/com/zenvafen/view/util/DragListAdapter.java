package com.zenvafen.view.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.model.ModuleListModel;

import java.util.List;

/**
 * Rows of the column settings: the module name and a button that moves it to the other list
 * (type "1": shown modules, a remove button; type "2": hidden modules, an add button). Shown
 * modules can be reordered by dragging (DragListView calls move).
 */
public class DragListAdapter extends BaseAdapter {

	public interface ClickImage {
		void changeTextBack(int position);
	}

	private final Context context;
	private final List<ModuleListModel> list;
	private final ClickImage clickImage;
	private final String type;

	public DragListAdapter(Context context, List<ModuleListModel> list, ClickImage clickImage, String type) {
		this.context = context;
		this.list = list;
		this.clickImage = clickImage;
		this.type = type;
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

	/** Moves the row at from to to (after a drag). */
	public void move(int from, int to) {
		if (from == to || from < 0 || to < 0 || from >= list.size() || to >= list.size()) {
			return;
		}
		list.add(to, list.remove(from));
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(pad, pad, pad, pad);
		TextView name = new TextView(context);
		name.setText(list.get(position).getModule_name());
		name.setTextSize(15);
		row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		ImageView button = new ImageView(context);
		button.setImageResource("1".equals(type) ? R.drawable.img_delete : R.drawable.img_add);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickImage.changeTextBack(position);
			}
		});
		row.addView(button);
		return row;
	}
}
