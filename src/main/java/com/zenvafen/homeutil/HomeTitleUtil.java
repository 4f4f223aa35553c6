/*
 * Inflates a section-header layout, writes the given title into its name label and paints the
 * companion label with a rounded shape in the theme color; callers add getView() to their own
 * layout.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

public class HomeTitleUtil {

    TextView home_title_pic, home_title_name;
    Context context;
    View view;
    String title;

    ChangeColorUtil changeColorUtil;

    public HomeTitleUtil(Context context, String title) {
        this.context = context;
        this.title = title;
        view = LayoutInflater.from(context).inflate(
                R.layout.activity_modul_title, null);
        changeColorUtil = new ChangeColorUtil(context);
        initView(view);
    }

    public View getView() {
        return view;
    }

    public void initView(View view) {
        home_title_pic = (TextView) view.findViewById(R.id.home_title_pic);
        home_title_name = (TextView) view.findViewById(R.id.home_title_name);
        home_title_name.setText(title);

        // The 10dp corner radius is converted to pixels for the current screen density.
        ChangeColorUtil.BitmapDra(home_title_pic, changeColorUtil.color(),
                DensityUtil.dip2px(context, 10));
    }
}
