package com.zenvafen.adapter;

import android.content.Context;

import com.zenvafen.model.ZSIndexModel;

import java.util.List;

/**
 * Rows of my own certificate Q&A posts: the Q&A row with its picture (style "1").
 */
public class ZSRMWDListAdapter_Mine extends ZSRMWDListAdapter {

    public ZSRMWDListAdapter_Mine(Context context, List<ZSIndexModel.Wdlist> list) {
        super(context, list, "1");
    }
}
