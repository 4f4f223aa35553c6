package com.ralnenor.shapan;

import android.content.Context;

import java.util.List;

/**
 * The left menu of the round results: one row per result table, drawn like the decision report's
 * menu (DecisionReportLeftAdapter). The selected row is highlighted.
 */
public class ResultDiaplayLeftAdapter extends DecisionReportLeftAdapter {

	public ResultDiaplayLeftAdapter(Context context, List<String> list) {
		super(context, list);
	}
}
