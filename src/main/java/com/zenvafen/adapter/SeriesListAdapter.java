package com.zenvafen.adapter;

import android.content.Context;

import com.zenvafen.application.MyApplication;
import com.zenvafen.model.SeriesListModel;

import java.util.List;

/**
 * The rows of a course-series list (the series module and the series list pages).
 */
public class SeriesListAdapter extends ClassSeriesListAdapter {

    public SeriesListAdapter(Context context, List<SeriesListModel> list, MyApplication application, int type) {
        super(context, list, application, type);
    }
}
