package com.zenvafen.adapter;

import android.content.Context;

import com.zenvafen.model.WorkListModel;

import java.util.List;

/**
 * The homework rows of a class home module (the homework list's rows).
 */
public class ZuoYeAdapter2 extends ZuoYeAdapter {

    public ZuoYeAdapter2(Context context, List<WorkListModel> list, String type) {
        super(context, list, type);
    }
}
