/*
 * Places a FindMediaplayViewUtil's view inside the find_finance_daily layout and exposes the
 * result through getView.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.Quarovex.R;
import com.zenvafen.model.FinancialMapModel;
import com.zenvafen.util.ChangeColorUtil;

public class FindMediaplayUtils {
    LinearLayout add_view ;
    View view;
    Context context;
    ChangeColorUtil changeColorUtil;
    FindMediaplayViewUtil mediaplayViewUtil;
    FinancialMapModel financialMapModel;

    public FindMediaplayUtils(Context context, FinancialMapModel financialMapModel, FindMediaplayViewUtil mediaplayViewUtil){
        this.context = context;
        this.mediaplayViewUtil = mediaplayViewUtil;
        view = LayoutInflater.from(context).inflate(R.layout.find_finance_daily, null);
        changeColorUtil =new ChangeColorUtil(context);
        this.financialMapModel = financialMapModel;
        initVie(view);
    }

    public View getView() {
        return view;
    }

    public void initVie(View view) {
        // Emptied first so the container holds only the media view. That view must not already
        // have a parent, or Android's addView throws IllegalStateException.
        add_view = (LinearLayout) view.findViewById(R.id.add_view);
        add_view.removeAllViews();
        add_view.addView(mediaplayViewUtil.getView());
    }
}
