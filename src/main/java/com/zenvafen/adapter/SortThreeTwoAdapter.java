package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.Quarovex.R;
import com.example.sortlistview.SortModel;

import java.util.HashMap;
import java.util.List;

/**
 * The phone's contacts to add to a group; a contact marked type "1" is ticked (when the list's type is "1").
 * Rows are sorted by their letter; the first row of each letter shows the letter as a header.
 */
public class SortThreeTwoAdapter extends BaseAdapter implements SectionIndexer {
	Context context;
	List<SortModel> list;
	String type;

	public SortThreeTwoAdapter(Context context, List<SortModel> list, String type) {
		this.context = context;
		this.list = list;
		this.type = type;
	}

	/** Shows the given (filtered) list. */
	public void updateListView(List<SortModel> list) {
		this.list = list;
		notifyDataSetChanged();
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

	public class ViewHolder {
		public TextView tvLetter, tvTitle, tvPhone;
		public CheckBox radioButton_two;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.sort_three_two_item, null);
			holder = new ViewHolder();
			holder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			holder.tvTitle = (TextView) view.findViewById(R.id.title);
			holder.tvPhone = (TextView) view.findViewById(R.id.phone);
			holder.radioButton_two = (CheckBox) view.findViewById(R.id.radioButton_two);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		SortModel model = list.get(position);
		if (position == getPositionForSection(getSectionForPosition(position))) {
			holder.tvLetter.setVisibility(View.VISIBLE);
			holder.tvLetter.setText(model.getSortLetters());
		} else {
			holder.tvLetter.setVisibility(View.GONE);
		}
		holder.tvTitle.setText(model.getMem_group_name());
		holder.tvPhone.setText(model.getPhone());
		holder.radioButton_two.setChecked(type.equals("1") && "1".equals(model.getType()));
		return view;
	}

	/** The letter of the row at this position (its first char). */
	public int getSectionForPosition(int position) {
		return list.get(position).getSortLetters().charAt(0);
	}

	/** The first row whose letter is this section, or -1. */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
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
