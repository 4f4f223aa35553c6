/*
 * Wraps a media player panel in a module card that shows the module's name and description and
 * places the panel built by FinancialMediaPlayViewUtils inside its container.
 */
package com.pelvelin.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.pelvelin.model.FinancialHomeUtilsModel;

public class FinancialMediaPlayView {

    View view;
    Context context;
    LinearLayout add_view;

    FinancialMediaPlayViewUtils mediaplayViewUtil;
    TextView tv_module_name, tv_module_desc;

    public FinancialMediaPlayView(Context context, FinancialHomeUtilsModel.ModuleListBean moduleListBean, FinancialMediaPlayViewUtils mediaplayViewUtil) {
        this.context = context;
        this.mediaplayViewUtil = mediaplayViewUtil;
        view = LayoutInflater.from(context).inflate(R.layout.view_financial_media_play, null);
        tv_module_name = (TextView) view.findViewById(R.id.tv_module_name);
        tv_module_name.setText(moduleListBean.getModule_name());
        tv_module_desc = (TextView) view.findViewById(R.id.tv_module_desc);
        tv_module_desc.setText(moduleListBean.getModule_desc());
        initView(view);
    }

    public View getView() {
        return view;
    }

    public void initView(View view) {
        add_view = (LinearLayout) view.findViewById(R.id.add_view);
        // The container is cleared first so the player panel is its only child. The panel view
        // must not already have a parent, because ViewGroup.addView throws in that case.
        add_view.removeAllViews();
        add_view.addView(mediaplayViewUtil.getView());
    }

}
