package com.weltevel.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.weltevel.R;

/**
 * Title row of a home block drawn as a picture (e.g. icon_title_live) instead of a text title.
 */
public class ImageTitleUtil {
    View view;

    public ImageTitleUtil(Context context, int picId) {
        view = LayoutInflater.from(context).inflate(R.layout.activity_modul_image_title, null);
        ImageView home_title_pic = (ImageView) view.findViewById(R.id.home_title_pic);
        home_title_pic.setImageResource(picId);
    }

    public View getView() {
        return view;
    }
}
