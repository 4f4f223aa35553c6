package com.zenvafen.adapter;

import android.content.Context;

import com.example.sortlistview.SortModel;

import java.util.List;

/**
 * The group's members, one of whom is picked as the new administrator: the same rows as
 * SortFourAdapter's (letter headers, a check box each).
 */
public class SortFiveAdapter extends SortFourAdapter {

	public SortFiveAdapter(Context context, List<SortModel> list) {
		super(context, list);
	}
}
